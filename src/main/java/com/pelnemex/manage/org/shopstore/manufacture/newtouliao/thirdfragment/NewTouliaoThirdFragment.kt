/*
 * Fragment for the third step of a multi-step form: it collects process steps, each a name plus a
 * keyword list, and a shelf-life value. Keywords for the step being entered are read from the host
 * activity NewTouLiaoMian's _ProcedureChildModel, and setChildData shows a keyword list in the
 * child RecyclerView. addItem puts the typed step at the front of _Procedurelist, which _adapter
 * displays. thirdData briefly counts the unsaved input too, copies the valid steps into the
 * parallel lists _stepNames and _stepKeyWords, and then puts _Procedurelist back as it was.
 */
package com.pelnemex.manage.org.shopstore.manufacture.newtouliao.thirdfragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.shopstore.manufacture.adapter.NewMethodProcedureAdapter
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.NewTouLiaoMian
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ProcedureChildAdapter
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ProcedureChildModel
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ProcedureModel
import com.pelnemex.manage.org.shopstore.manufacture.procedure.SelectTypeDialog
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ShelfLifeDialog

/**
 * The host activity must be NewTouLiaoMian: onClick, addItem, getListData and setSelectData cast
 * requireActivity() to it and would throw ClassCastException otherwise.
 */
class NewTouliaoThirdFragment : BaseFragment(R.layout.tm_new_main_touliao_third_fragment_layout),
    View.OnClickListener, ShelfLifeDialog.ShelfLifeDialogListener {
    /**
     * This same instance is handed to _adapter in initView, so it is only changed in place with
     * clear/addAll. Assigning a new list would leave the adapter showing the old one.
     */
    var _Procedurelist: ArrayList<ProcedureModel> = ArrayList()
    /**
     * Scratch buffer that addItem and getListData use to build the new order with the new step
     * first; its contents mean nothing between calls.
     */
    var _Procedurelist_temporary: ArrayList<ProcedureModel> = ArrayList()
    var _adapter_child: ProcedureChildAdapter? = null
    var _adapter: NewMethodProcedureAdapter? = null
    var _ProcedureChildModel //步骤关键词列表
            : ArrayList<ProcedureChildModel>? = null
    var _methodName: String? = null //工艺名称

    var _goodsExpirationDate // 半成品保质期天数
            : String? = null
    var _ged // 半成品保质期单位
            : String? = null
    var _goodsId //选择材料（可投料配料）
            : String? = null
    var _output //产出数量
            = 1
    /**
     * Step name most recently read from the name field by addItem or getListData.
     */
    var ss: String? = null

    /**
     * Filled only by thirdData and kept index-aligned with _stepKeyWords: entry i of each belongs
     * to the same step.
     */
    var _stepNames // 工艺步骤名称
            : ArrayList<String>? = ArrayList<String>()
    var _stepKeyWords // 工艺步骤关键字列表
            : ArrayList<ArrayList<ProcedureChildModel>>? = ArrayList<ArrayList<ProcedureChildModel>>()

    /**
     * The passed view is ignored; initView reads requireView(), so this must run after the view
     * exists.
     */
    override fun firstInitViews(findViewById: View) {
        initView()
    }

    fun initView() {
        //选择材料
        requireView().findViewById<LinearLayout>(R.id.tm_method_detail_layout_material)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ttm_method_detail_layout_target_time_layout)
            .setOnClickListener(this)
        val tm_supperlier_add_layout_add = requireView().findViewById<ImageView?>(R.id.tm_supperlier_add_layout_add)
        tm_supperlier_add_layout_add?.setOnClickListener(this)
        val tm_supperlier_add_layout_add_child_addtext_add =
            requireView().findViewById<ImageView?>(R.id.tm_supperlier_add_layout_add_child_addtext_add)
        tm_supperlier_add_layout_add_child_addtext_add?.setOnClickListener(this)
        //设置工序关键词列表
        commomUtil.setRecyclerView(
            requireView().findViewById(R.id.tm_supperlier_add_layout_add_child_list),
            1
        )
        //设置工序列表
        commomUtil.setRecyclerView(
            requireView().findViewById(R.id.tm_method_detail_layout_material_list),
            1
        )
        // The adapter and this fragment share _Procedurelist, so adapter refreshes after in-place
        // changes are enough.
        _adapter = NewMethodProcedureAdapter(baseContext, _Procedurelist)
        val tm_method_detail_layout_material_list =
            requireView().findViewById<RecyclerView?>(R.id.tm_method_detail_layout_material_list)
        tm_method_detail_layout_material_list?.setAdapter(_adapter)
    }

    /**
     * 设置步骤关键词数据
     *
     * @param addDialogModelList
     */
    fun setChildData(addDialogModelList: ArrayList<ProcedureChildModel>) {
        // The old list is emptied before it is replaced by a copy, so any other holder of that old
        // instance will see it empty.
        _ProcedureChildModel?.clear()
        _ProcedureChildModel = ArrayList(addDialogModelList)
        val addtext = requireView().findViewById<EditText?>(R.id.tm_supperlier_add_layout_add_child_addtext)
        addtext?.setText("")
        val tm_procedure_child_item_layout_num =
            requireView().findViewById<TextView?>(R.id.tm_procedure_child_item_layout_num)
        // Shows the number of the next keyword, e.g. 2 keywords already present gives "3".
        tm_procedure_child_item_layout_num?.setText(
            (addDialogModelList.size + 1).toString()
        )
        // The adapter is bound to the caller's list, not the copy kept in _ProcedureChildModel, so
        // later changes to the caller's list appear on refresh.
        _adapter_child = ProcedureChildAdapter(requireContext(), addDialogModelList)
        val tm_supperlier_add_layout_add_child_list =
            requireView().findViewById<RecyclerView?>(R.id.tm_supperlier_add_layout_add_child_list)
        tm_supperlier_add_layout_add_child_list?.setAdapter(_adapter_child)
    }

    override fun onClick(v: View) {
        // Each click finds the views again and matches by reference identity.
        if (v === requireView().findViewById<View?>(R.id.ttm_method_detail_layout_target_time_layout)) {
            //保质期
            val shelfLifeDialog = ShelfLifeDialog(requireActivity(), 1, "", "")
            // The chosen value comes back through _ShelfLifeDialogCallbacl.
            shelfLifeDialog.setShelfLifeDialogListener(this)
            shelfLifeDialog.show()
        } else if (v === requireView().findViewById<View?>(R.id.tm_supperlier_add_layout_add)) {
            //添加工序
            val ada = requireView().findViewById<EditText?>(R.id.tm_supperlier_add_layout_add_ada_name)
            val name = ada?.getText()?.toString()
            // A step needs a name and at least one keyword. Keywords are checked on the activity's
            // list, not on this fragment's _ProcedureChildModel.
            if (CcStringUtil.checkNotEmpty(name)) {
                if (CcStringUtil.checkListNotEmpty((requireActivity() as NewTouLiaoMian)._ProcedureChildModel)) {
                    addItem()
                } else {
                    showToast("至少添加一个关键字")
                }
            } else {
                showToast("请先输入工序名称！")
            }
        } else if (v === requireView().findViewById<View?>(R.id.tm_supperlier_add_layout_add_child_addtext_add)) {
            //添加步骤关键词
            val child_addtext =
                requireView().findViewById<EditText?>(R.id.tm_supperlier_add_layout_add_child_addtext)
            val name = child_addtext?.getText()?.toString()
            if (CcStringUtil.checkNotEmpty(name)) {
                val selectTypeDialog = SelectTypeDialog(
                    requireContext(), 0,
                    requireView().findViewById<EditText?>(R.id.tm_supperlier_add_layout_add_child_addtext)
                        ?.getText()?.toString()!!
                )
                // The activity, not this fragment, receives the dialog's result for the new
                // keyword.
                selectTypeDialog.setSelectTypeDialogListener(requireContext() as NewTouLiaoMian)
                selectTypeDialog.show()
            } else {
                showToast("请先输入关键词！")
            }
        } else if (v === requireView().findViewById<View?>(R.id.tm_method_detail_layout_material)) {
            //选择材料
            (requireActivity() as NewTouLiaoMian)._fragment2?.getSelectList()

            // The second fragment's selection is refreshed first. With an empty selection nothing
            // opens and no message is shown.
            if (CcStringUtil.checkListNotEmpty((requireActivity() as NewTouLiaoMian)._fragment2?._NewTouliaoSecondFragmentModel_Select)) {
                val yuanLiaoDialog = YuanLiaoDialog(
                    requireActivity(),
                    (requireActivity() as NewTouLiaoMian)._fragment2?._NewTouliaoSecondFragmentModel_Select!!
                )
                yuanLiaoDialog.show()
            }
        }
    }


    /**
     * Puts the typed step in front of the existing ones and resets the input. Example: list [B, A]
     * and name C give [C, B, A], and the order label is built from 3 + 1 = 4.
     */
    fun addItem() {
        ss = requireView().findViewById<EditText?>(R.id.tm_supperlier_add_layout_add_ada_name)
            ?.getText()?.toString()
        _Procedurelist_temporary.clear()
        _Procedurelist_temporary.add(
            ProcedureModel(
                ss,
                ArrayList((requireActivity() as NewTouLiaoMian)._ProcedureChildModel!!)
            )
        )
        _Procedurelist_temporary.addAll(_Procedurelist)
        _Procedurelist.clear()
        _Procedurelist.addAll(_Procedurelist_temporary)
        _adapter?.notifyDataSetChanged()
        (requireActivity() as NewTouLiaoMian)._ProcedureChildModel?.clear()
        // Refreshes the keyword view so the cleared keywords disappear, if it is bound to the
        // activity's list.
        _adapter_child?.notifyDataSetChanged()
        requireView().findViewById<EditText?>(R.id.tm_supperlier_add_layout_add_ada_name)?.setText("")
        requireView().findViewById<EditText?>(R.id.tm_supperlier_add_layout_add_child_addtext)?.setText("")
        // The keyword counter goes back to "1" because the pending keyword list is now empty.
        requireView().findViewById<TextView?>(R.id.tm_procedure_child_item_layout_num)?.setText("1")
        // The label gives the position of the next step: list size plus one, turned into a Chinese
        // numeral.
        requireView().findViewById<TextView?>(R.id.tm_new_method_detail_item_layout_order2)?.setText(
            "第" + (commomUtil.int2chineseNum(
                _Procedurelist.size + 1
            )).toString() + "步"
        )
    }

    /**
     * Same prepend as addItem but with no UI reset or refresh, so _Procedurelist is changed and
     * the caller must restore it. It throws if the activity's keyword list is null.
     */
    fun getListData() {
        ss = requireView().findViewById<EditText?>(R.id.tm_supperlier_add_layout_add_ada_name)
            ?.getText()?.toString()
        _Procedurelist_temporary.clear()
        _Procedurelist_temporary.add(
            ProcedureModel(
                ss,
                ArrayList((requireActivity() as NewTouLiaoMian)._ProcedureChildModel!!)
            )
        )
        _Procedurelist_temporary.addAll(_Procedurelist)
        _Procedurelist.clear()
        _Procedurelist.addAll(_Procedurelist_temporary)
    }

    /**
     * Shows the goods name chosen in the first fragment.
     */
    fun setSelectData() {
        val tm_method_detail_layout_target_name =
            requireView().findViewById<TextView?>(R.id.tm_method_detail_layout_target_name)
        tm_method_detail_layout_target_name?.setText((requireActivity() as NewTouLiaoMian)._fragment1?._goodsName)
    }

    /**
     * 获取第三步数据
     */
    val thirdData: Boolean
        get() {
            // The current, unsaved input is counted as a step for this read only. Entries lacking a name or
            // keywords are then skipped by the filter below.
            val savedSteps = ArrayList(_Procedurelist)
            getListData()
            if (CcStringUtil.checkListNotEmpty(_Procedurelist)) {
                _stepNames?.clear()
                _stepKeyWords?.clear()
                for (i in _Procedurelist.indices) {
                    // Example: an empty pending name and saved steps [B, A] collect only B and A.
                    // Names and keyword lists are added together, so they stay aligned.
                    if (CcStringUtil.checkNotEmpty(_Procedurelist.get(i).stepName) && CcStringUtil.checkListNotEmpty(
                            _Procedurelist.get(
                                i
                            ).stepKeyWords
                        )
                    ) {
                        // Keyword lists are stored by reference, not copied.
                        _stepKeyWords?.add(_Procedurelist.get(i).stepKeyWords!!)
                        _stepNames!!.add(_Procedurelist.get(i).stepName!!)
                    }
                }
                // Without this restore, each read of thirdData would leave one more copy of the
                // pending step in the list.
                _Procedurelist.clear()
                _Procedurelist.addAll(savedSteps)
                // True only when at least one step had both a name and keywords.
                return CcStringUtil.checkListNotEmpty(_stepNames)
            } else {
                return false
            }
        }

    /**
     * The number and unit are kept separately, while the label shows them joined, e.g. daynum "30"
     * followed by daytype. position is not used.
     */
    override fun _ShelfLifeDialogCallbacl(daynum: String, daytype: String, position: Int) {
        val ttm_method_detail_layout_target_time =
            requireView().findViewById<TextView>(R.id.ttm_method_detail_layout_target_time)
        ttm_method_detail_layout_target_time.setText(daynum + daytype)

        _goodsExpirationDate = daynum
        _ged = daytype
    }

    /**
     * The visibility and teardown hooks below do nothing here.
     */
    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun onFirstUserVisible() {
    }

    override fun DetoryViewAndThing() {
    }

}
