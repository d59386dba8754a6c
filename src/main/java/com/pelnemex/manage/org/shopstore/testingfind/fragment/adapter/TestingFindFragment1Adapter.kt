/*
 * Binds each row of an editable list where the user enters a scrappage value, a count and a reason
 * of up to 50 characters, writing every edit straight back into that row's model object. onBind
 * first fills each field from the model, then attaches fresh TextWatchers. detachWatcher and
 * attachWatcher keep at most one watcher per EditText by storing it in the view's tag under the
 * field's own id. Rows are recycled, so the old watcher must come off before setText, or the new
 * text would be written into the previous row's model.
 */
package com.pelnemex.manage.org.shopstore.testingfind.fragment.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.testingfind.TestingFindActivity
import com.pelnemex.manage.org.shopstore.testingfind.fragment.model.TestingFindFragment1ListModel

class TestingFindFragment1Adapter(context : Context,
                                  items: MutableList<TestingFindFragment1ListModel>)
    : SuperAdapter<TestingFindFragment1ListModel>(context, items, R.layout.tm_item_testing_history_fargment1_list_layout ) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TestingFindFragment1ListModel?) {

        // Row numbers are 1-based, so layoutPosition 0 shows as 1.
        helper?.setText(R.id.tm_testing_history_item_layout_num,
                (layoutPosition + 1).toString())

        helper?.setText(R.id.tm_testing_history_item_layout_name, item?.name)

        // Detached before setText so filling the field cannot fire a watcher still bound to
        // another row's item.
        detachWatcher(helper, R.id.tm_testing_history_item_layout_num2)
        // The else branch clears the field, so a recycled row never keeps the previous row's
        // scrappage.
        if(CcStringUtil.checkNotEmpty(item?.scrappage)) {
            helper?.setText(R.id.tm_testing_history_item_layout_num2,
                    item?.scrappage.toString())
        }else{
            helper?.setText(R.id.tm_testing_history_item_layout_num2,
                    "")
        }

        // Tapping the time area passes the position as a string to the hosting activity; the cast
        // requires the adapter's context to be a TestingFindActivity.
        helper?.setOnClickListener(R.id.tm_testing_history_item_layout_time_layout, View.OnClickListener {
            (context as TestingFindActivity).star(layoutPosition.toString())
        })

        // The recycled row's fields show this row's count and reason, set while no watcher is on.
        detachWatcher(helper, R.id.tm_testing_history_item_layout_shopnum)
        helper?.setText(R.id.tm_testing_history_item_layout_shopnum, item?.num)
        detachWatcher(helper, R.id.tm_testing_history_item_layout_cont)
        helper?.setText(R.id.tm_testing_history_item_layout_cont, item?.factor)
        // The counter starts from the stored reason: a null factor shows "0/50", and "abc" shows
        // "3/50".
        helper?.setText(R.id.tm_testing_history_item_layout_cont_num, "${item?.factor?.length ?: 0}/50")

        // Each watcher captures this row's item, so typed text reaches the right model until the
        // view is rebound and the watcher replaced.
        attachWatcher(helper, R.id.tm_testing_history_item_layout_shopnum, object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // An emptied field stores an empty string, so the model does not keep text the
                // user just deleted.
                if(CcStringUtil.checkNotEmpty(s)) {
                    item?.num = s!!.toString()
                }else{
                    item?.num = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        attachWatcher(helper, R.id.tm_testing_history_item_layout_num2, object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(CcStringUtil.checkNotEmpty(s)){
                    item?.scrappage = s!!.toString()
                }else{
                    item?.scrappage = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        attachWatcher(helper, R.id.tm_testing_history_item_layout_cont, object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(CcStringUtil.checkNotEmpty(s)) {
                    // The counter follows every edit, e.g. typing "hello" shows "5/50"; the
                    // counter view has no watcher, so this does not loop back.
                    helper?.setText(R.id.tm_testing_history_item_layout_cont_num, s!!.toString().length.toString() +"/50")
                    item?.factor = s!!.toString()
                }else{
                    helper?.setText(R.id.tm_testing_history_item_layout_cont_num, "0/50")
                    item?.factor = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }

    /**
     * Removes the watcher kept in the tag under key id and clears the tag; returns quietly if the
     * holder or view is missing.
     */
    private fun detachWatcher(helper: SuperViewHolder?, id: Int) {
        val edit = helper?.itemView?.findViewById<EditText>(id) ?: return
        (edit.getTag(id) as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
        edit.setTag(id, null)
    }

    /**
     * Detaching first means repeated binds never stack watchers on one field.
     */
    private fun attachWatcher(helper: SuperViewHolder?, id: Int, watcher: TextWatcher) {
        detachWatcher(helper, id)
        val edit = helper?.itemView?.findViewById<EditText>(id) ?: return
        edit.addTextChangedListener(watcher)
        edit.setTag(id, watcher)
    }

    /**
     * Replaces the backing list and redraws all rows; watchers attached from then on write into
     * the new list's items.
     */
    fun setListData(_list: ArrayList<TestingFindFragment1ListModel>){
        mData = _list
        notifyDataSetHasChanged()
    }


}
