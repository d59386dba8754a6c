/*
 * Lets the user pick team members from a list loaded from the server and returns the picks to the
 * calling screen. getData fetches the members of _teamId. setSelectData then splits them by
 * userLevel into two groups, puts a header row before each group and binds the combined _list_all
 * to the adapter, whose rows carry the select flags. On confirm, every flagged row of _list_all
 * goes into _list_callback, the count is checked against _nextType, and starAct returns the list
 * with _nextType as the result code. _teamId must come from the launching intent before
 * getHttpData runs, or the !! there throws.
 */
package com.pelnemex.manage.org.shopstore.newgroupdivide

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.newgroupdivide.adapter.AddNewGroupDivideSelectAdapter
import com.pelnemex.manage.org.shopstore.newgroupdivide.model.AddNewGroupDivideSelectModel
import java.io.Serializable

class AddNewGroupDivideSelectActivity : BaseActivity(), View.OnClickListener, AddNewGroupDivideSelectAdapter.AddNewGroupDivideSelectAdapterLinter {


    /**
     * Raw server result, replaced as a whole each time dealMessage runs.
     */
    var _list: ArrayList<AddNewGroupDivideSelectModel>? = ArrayList()
    /**
     * Rows the adapter shows, in order: a header, the members whose userLevel is not "0", then, if
     * there are any, a second header and the "0" members; for example 2 admins and 3 staff give 7
     * rows.
     */
    var _list_all: ArrayList<AddNewGroupDivideSelectModel>? = ArrayList()
    var _list_child1: ArrayList<AddNewGroupDivideSelectModel>? = ArrayList()
    var _list_child2: ArrayList<AddNewGroupDivideSelectModel>? = ArrayList()
    var _list_callback: ArrayList<AddNewGroupDivideSelectModel>? = ArrayList()
    var _adapter: AddNewGroupDivideSelectAdapter? = null

    var _list1_all = false
    var _list2_all = false

    /**
     * Picks the selection rule in onClick: "1" needs exactly one pick, "2" allows one to three,
     * and any other value accepts any count above zero. It is also returned as the result code, so
     * it must parse as an Int.
     */
    var _nextType: String? = null
    var _teamId: String? = null

    override fun setRootView() {
        this.setContentView(R.layout.tm_add_new_group_divide_select_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _nextType = intent?.getStringExtra("_nextType")
        _teamId = intent?.getStringExtra("_teamId")
    }

    override fun initView() {
        val _back = this.findViewById(R.id.tm_add_new_group_divide_select_layout_back) as ImageView
        _back.setOnClickListener(this)

        /**
         * 确定
         */
        val _queding = this.findViewById(R.id.tm_add_new_group_divide_select_queding) as TextView
        _queding.setOnClickListener(this)
    }

    override fun getData() {
        this.getHttpData()
    }

    fun getHttpData() {
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "organization/queryteammember")
            .setParams("userId", commomUtil.getUserInfoForPaper().id, "teamId", _teamId!!)
            .setMode(HttpUtils.Mode.List)
            .setClass(AddNewGroupDivideSelectModel::class.java)
            .post(object : HttpHandler() {
                override fun hasError() {

                }

                override fun dealMessage(msg: Message) {
                    // Relies on the List mode and setClass above to make msg.obj a list of this
                    // model.
                    _list = msg.obj as ArrayList<AddNewGroupDivideSelectModel>
                    setSelectData()
                }

                override fun hasNoData() {

                }
            })

    }




    fun setSelectData() {
        // Clearing first stops a repeated load from duplicating rows.
        _list_all?.clear()
        _list_child1?.clear()
        _list_child2?.clear()

        // userLevel "0" are staff, everyone else goes into the organizer/admin group
        var _size = _list?.size!!
        for (i in 0 until _size) {
            if (_list!!.get(i).userLevel.equals("0")) {
                _list_child2?.add(_list!!.get(i))

            } else {
                _list_child1?.add(_list!!.get(i))
            }
        }

        // This header is added even when the group is empty, while the staff header below is added
        // only when staff exist.
        _list_all?.add(AddNewGroupDivideSelectModel("组织者，管理员" + _list_child1?.size + "人", true))
        _list_all?.addAll(_list_child1!!)

        if (CcStringUtil.checkListNotEmpty(_list_child2)) {
            _list_all?.add(AddNewGroupDivideSelectModel("员工" + _list_child2?.size + "人", true))
            _list_all?.addAll(_list_child2!!)
        }

        this.findViewById<RecyclerView>(R.id.tm_add_new_group_divide_select_layout_list).visibility = View.VISIBLE
        this.findViewById<LinearLayout>(R.id.tm_add_new_group_divide_select_layout_list_nodata).visibility = View.GONE

        commomUtil.setRecyclerView(this.findViewById<RecyclerView>(R.id.tm_add_new_group_divide_select_layout_list), 1)
        // A new adapter is built on each call around _list_all itself, so the select flags it
        // changes are the ones onClick reads.
        _adapter = AddNewGroupDivideSelectAdapter(this.baseContext, _list_all!!)
        _adapter?.setAddNewGroupDivideSelectAdapterLinter(this)
        this.findViewById<RecyclerView>(R.id.tm_add_new_group_divide_select_layout_list).adapter = _adapter
    }

    override fun onClick(v: View?) {
        if (v == this.findViewById<ImageView>(R.id.tm_add_new_group_divide_select_layout_back)) {
            this.finish()

        } else if (v == this.findViewById<TextView>(R.id.tm_add_new_group_divide_select_queding)) {
            _list_callback?.clear()
            var _size = _list_all!!.size
            for (i in 0 until _size) {
                // select!! throws if any row, header rows included, has a null flag.
                if (_list_all!!.get(i).select!!) {
                    _list_callback?.add(_list_all!!.get(i))
                }
            }

            if (CcStringUtil.checkListNotEmpty(_list_callback)) {
                if (_nextType.equals("1")) {
                    if (_list_callback?.size == 1) {
                        starAct()

                    } else {
                        showToast("只能选择一个主要负责人...")
                    }

                } else if (_nextType.equals("2")) {
                    var _size = _list_callback?.size!!
                    // For example 4 picks show the toast and keep the screen open, while 3 or
                    // fewer return to the caller.
                    if (_size > 3) {
                        showToast("最多只能选择3个其他负责人...")

                    } else {
                        starAct()
                    }

                } else {
                    starAct()
                }

            } else {

                // Reached when no row is flagged, whatever _nextType is.
                showToast("请先选择参数...")
            }


        }
    }

    // the request type is passed back as the result code
    fun starAct() {
        val mIntent = Intent()
        mIntent.putExtra("_AddNewGroupDivideChildModel_List", _list_callback as Serializable?)
        // Throws if _nextType is null or not numeric, so the launching intent must supply a
        // number.
        setResult(_nextType!!.toInt(), mIntent)
        finish()
    }

    override fun AddNewGroupDivideSelectAdapterLinterCallBack() {

    }

    /**
     * Gives every row, headers included, the same flag and then hands the list back to the adapter
     * to redraw.
     */
    fun setAllSelect1(isSelect: Boolean) {
        if (isSelect) {
            var _size = _list_all?.size!!
            for (i in 0 until _size) {
                _list_all!![i].select = true
            }

        } else {
            var _size = _list_all!!.size
            for (i in 0 until _size) {
                _list_all!![i].select = false
            }
        }

        _adapter?.setData(_list_all)
    }


    /**
     * Returns true only when every row is selected; the loop stops at the first unselected row,
     * and an empty list returns false because the loop never runs.
     */
    fun setIsAllSelect1(): Boolean {
        var _state = false
        var _size = _list_all!!.size
        for (i in 0 until _size) {
            if (_list_all!![i].select == false) {
                _state = false
                break
            } else {
                _state = true
            }
        }
        return _state
    }


}
