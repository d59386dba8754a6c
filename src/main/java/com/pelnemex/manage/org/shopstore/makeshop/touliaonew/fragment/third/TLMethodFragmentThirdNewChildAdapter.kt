/*
 * Shows the keywords of one step as rows that are either an inline text field (typeId "1") or a
 * tappable field whose value is picked elsewhere (any other typeId). Typed text is written
 * straight into the item's contents through a TextWatcher. That watcher is kept in the EditText's
 * tag so the next bind can detach it. Taps on the picker row go to the registered listener with
 * the parent step index and the row index. The parent adapter builds one of these per step and
 * registers the hosting activity as the listener.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class TLMethodFragmentThirdNewChildAdapter :
        SuperAdapter<TLMethodFragmentThirdModelNew.StepKeyWordsModel>{

    /**
     * Index of the parent step in TLMethodFragmentThirdNewAdapter; it is only passed back in the
     * click callback.
     */
    var firstPosition:Int = 0
    constructor(context: Context, items: MutableList<TLMethodFragmentThirdModelNew.StepKeyWordsModel>,firstPosition:Int) : super(
        context,
        items,
        R.layout.tm_item_tl_methodfragment_third_new_child_layout
    ){
        this.firstPosition = firstPosition
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TLMethodFragmentThirdModelNew.StepKeyWordsModel) {
        // Views are recycled, so a watcher left from an earlier bind would keep writing into a
        // different item. It is removed first and its tag cleared, keyed by the field's own id.
        val contEdit = helper?.findViewById<EditText?>(R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont)
        (contEdit?.getTag(R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont) as? TextWatcher)?.let {
            contEdit.removeTextChangedListener(it)
            contEdit.setTag(R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont, null)
        }
        // The divider line is hidden above the first keyword only.
        if (layoutPosition == 0) {
            helper?.setViewVisible(
                R.id.tm_item_tl_methodfragment_third_new_child_layout_line, View.GONE
            )
        } else {
            helper?.setViewVisible(
                R.id.tm_item_tl_methodfragment_third_new_child_layout_line, View.VISIBLE
            )
        }

        if (item.typeId == "1") {
            helper?.setViewVisible(
                R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1, View.VISIBLE
            )
            helper?.setViewVisible(
                R.id.tm_item_tl_methodfragment_third_new_child_layout_layout2, View.GONE
            )
            helper?.setText(
                R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_title, item.keyWordsName.toString() + ""
            )
            // A field that already has contents gets its text and the dark colour but no watcher,
            // so later edits to it are not copied into the item.
            if (CcStringUtil.checkNotEmpty(item.contents)) {
                helper?.setText(
                    R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont,
                    item.contents
                )
                helper?.setTextColor(
                    R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont,
                    context.resources.getColor(R.color.invite_edit_content_black)
                )
            } else {
                // Empty contents show in the grey colour, and a watcher is attached to copy typed
                // text into item.contents.
                helper?.setTextColor(
                    R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont,
                    context.resources.getColor(R.color.text_default124)
                )
                val contWatcher = object :TextWatcher{
                        override fun afterTextChanged(s: Editable?) {
                            // Only non-empty text is saved: clearing the field turns it grey again
                            // but leaves the last saved contents in the item.
                            if (CcStringUtil.checkNotEmpty(s)) {
                                item.contents = s?.toString()
                                helper?.setTextColor(
                                    R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont,
                                    context.resources.getColor(R.color.invite_edit_content_black)
                                )
                            } else {
                                helper?.setTextColor(
                                    R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont,
                                    context.resources.getColor(R.color.text_default124)
                                )
                            }
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }
                    }
                // The watcher is stored in the tag so the start of the next onBind can remove it.
                contEdit?.addTextChangedListener(contWatcher)
                contEdit?.setTag(R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1_cont, contWatcher)

            }
        } else {
            helper?.setViewVisible(
                R.id.tm_item_tl_methodfragment_third_new_child_layout_layout1, View.GONE
            )
            helper?.setViewVisible(
                R.id.tm_item_tl_methodfragment_third_new_child_layout_layout2, View.VISIBLE
            )
            helper?.setText(
                R.id.tm_item_tl_methodfragment_third_new_child_layout_layout2_title, item.keyWordsName.toString() + ""
            )
            // The picker row shows saved contents in the dark colour, or else a grey prompt chosen
            // by typeId: "2" asks for a time, "3" for a temperature and "4" for a person.
            if (CcStringUtil.checkNotEmpty(item.contents)) {
                helper?.setTextColor(
                    R.id.tm_item_tl_methodfragment_third_new_child_layout_layout2_cont,
                    context.resources.getColor(R.color.invite_edit_content_black)
                )
                helper?.setText(
                    R.id.tm_item_tl_methodfragment_third_new_child_layout_layout2_cont,
                    item.contents
                )
            } else {
                helper?.setTextColor(
                    R.id.tm_item_tl_methodfragment_third_new_child_layout_layout2_cont,
                    context.resources.getColor(R.color.text_default124)
                )
                when (item.typeId) {
                    "2" -> helper?.setText(
                        R.id.tm_item_tl_methodfragment_third_new_child_layout_layout2_cont,
                        "请选择时间"
                    )

                    "3" -> helper?.setText(
                        R.id.tm_item_tl_methodfragment_third_new_child_layout_layout2_cont,
                        "请选择温度"
                    )

                    "4" -> helper?.setText(
                        R.id.tm_item_tl_methodfragment_third_new_child_layout_layout2_cont,
                        "请选择人员"
                    )
                }
            }
        }
        // The listener is attached on every bind, whatever the typeId, and captures this bind's
        // layoutPosition and item; with no registered listener a tap does nothing.
        helper?.setOnClickListener(
            R.id.tm_item_tl_methodfragment_third_new_child_layout_layout2,
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (_TLMethodFragmentThirdNewChildAdapterListener != null) {
                        _TLMethodFragmentThirdNewChildAdapterListener?._TLMethodFragmentThirdNewChildAdapterCallback(
                            firstPosition,
                            layoutPosition,
                            item
                        )
                    }
                }

            }

        )
    }


    /**
     * Receives picker-row taps; firstPosition is the step index and layoutPosition is the keyword
     * index within that step.
     */
    interface TLMethodFragmentThirdNewChildAdapterAdapterListener {
        fun _TLMethodFragmentThirdNewChildAdapterCallback(
            firstPosition: Int,
            layoutPosition: Int,
            item: TLMethodFragmentThirdModelNew.StepKeyWordsModel?
        )
    }

    var _TLMethodFragmentThirdNewChildAdapterListener: TLMethodFragmentThirdNewChildAdapterAdapterListener? =
        null

    /**
     * Replaces any earlier listener; the parent adapter passes the hosting activity here before
     * setting this adapter on the list.
     */
    fun setTLMethodFragmentThirdNewChildAdapterListener(
        _TLMethodFragmentThirdNewChildAdapterListener: TLMethodFragmentThirdNewChildAdapterAdapterListener
    ) {
        this._TLMethodFragmentThirdNewChildAdapterListener =
                _TLMethodFragmentThirdNewChildAdapterListener
    }
}
