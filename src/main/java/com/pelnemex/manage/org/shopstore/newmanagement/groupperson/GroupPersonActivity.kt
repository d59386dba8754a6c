/*
 * Shows a team's members in two lists and lets the user add or remove them. Each resume posts a
 * query for the team; setViewData puts members whose userLevel is "0" into the second list and
 * everyone else into the first, then builds one GroupPersonAdapter per list. The delete button
 * toggles a selection mode with select-all buttons. The confirm button gathers the selected user
 * ids, asks for confirmation and posts a removal, then reloads. The add button opens
 * NewManageAddDialog, and its callback also reloads, while adapter callbacks keep the two
 * select-all icons in step with item selection.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.groupperson

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmanagement.dialog.NewManageAddDialog

import io.paperdb.Paper

/**
 * 团队成员列表  显示
 */
class GroupPersonActivity : BaseActivity(), View.OnClickListener, NewManageAddDialog.NewManageAddDialogListener,
    GroupPersonAdapter.GroupPersonAdapterListener {

    //上页传来的id
    var _teamId: String? = null

    /**
     * A new dialog is built on every add click, so it always gets the current lostnum, user id and
     * team id.
     */
    var _dialog: NewManageAddDialog? = null    //添加 成员弹框

    /**
     * Replaced by a new adapter on each non-empty load in setViewData, so it stays null until the
     * first such load.
     */
    var _adapter1: GroupPersonAdapter? = null //list1列表
    var _adapter2: GroupPersonAdapter? = null //list2列表
    /**
     * Holds members whose userLevel is anything other than "0"; it is cleared and refilled on each
     * non-empty load.
     */
    var _list1: ArrayList<GroupPersonModel>? = ArrayList() //list1 数据集合
    /**
     * Holds members whose userLevel is "0"; it is cleared and refilled on each non-empty load.
     */
    var _list2: ArrayList<GroupPersonModel>? = ArrayList() //list2 数据集合

    /**
     * Latest response list. setViewData leaves the screen unchanged when it is null or empty.
     */
    var groupPersonModellist: ArrayList<GroupPersonModel>? = null //人员列表数据

    internal var messageDialog: MessageDialog? = null

    var shopStoreModel: ShopStoreModel? = null

    /**
     * Set in setViewData to 4 minus the first list's size, e.g. 3 there gives 1, and 5 would give
     * -1.
     */
    var lostnum: Int? = 0 //组织者、管理者名额

    /**
     * Rebuilt from scratch on each confirm and sent whole as the memberId parameter.
     */
    var _memberId_list: ArrayList<String>? = ArrayList()//添加删除的人员id集合

    /**
     * Flipped by each click on its select-all button: true means the last click selected
     * everything in that list.
     */
    var select1: Boolean? = false
    var select2: Boolean? = false

    /**
     * Flipped by the delete button; setThisVisibility reads it to show or hide the selection
     * controls.
     */
    var _isVisibility: Boolean? = false //删除按钮显示与隐藏的单标识


    override fun setRootView() {
        setContentView(R.layout.tm_group_person_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // Every request and the add dialog apply !! to this value, so a missing extra makes them
        // throw.
        _teamId = intent?.getStringExtra("_teamId")

        shopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")

    }

    /**
     * All six controls route to this activity's onClick, which tells them apart by view identity.
     */
    override fun initView() {

        findViewById<LinearLayout>(R.id.tm_group_person_list_del).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_group_person_list_add).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_group_person_layout_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_group_person_layout_allbutton_1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_group_person_layout_allbutton_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_group_person_queding).setOnClickListener(this)

    }


    /**
     * Reloading on every resume means the lists reflect changes made while the screen was in the
     * background.
     */
    override fun onResume() {
        super.onResume()

        //获取人员列表
        getHttpData()
    }


    /**
     * 获取人员列表
     */
    fun getHttpData(){

        // Posts userId and teamId in List mode, so the response arrives in dealMessage as a list
        // of GroupPersonModel.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "organization/queryteammember")
            .setParams("userId", commomUtil?.userInfoForPaper!!.id!!, "teamId", _teamId!!)
            .setMode(HttpUtils.Mode.List)
            .setClass(GroupPersonModel::class.java)
            .post(object : HttpHandler() {
                // Errors and empty responses are ignored, so the lists keep whatever they showed
                // before.
                override fun hasError() {

                }

                override fun dealMessage(msg: Message) {

                    // Unchecked cast of the handler's payload; setViewData then rebuilds both
                    // lists from it.
                    groupPersonModellist = msg.obj as ArrayList<GroupPersonModel>

                    setViewData()
                }

                override fun hasNoData() {

                }
            })
    }

    override fun onClick(v: View?) {

        // Each branch looks its view up again and compares it with the clicked view.
        if (v == findViewById<ImageView>(R.id.tm_group_person_layout_back)) {  //退出

            finish()

        } else if (v == findViewById<LinearLayout>(R.id.tm_group_person_list_del)) {  //删除

            _isVisibility = !_isVisibility!!

            setThisVisibility()

        } else if (v == findViewById<TextView>(R.id.tm_group_person_queding)) {   //确定

            removeteammember()


        } else if (v == findViewById<LinearLayout>(R.id.tm_group_person_list_add)) {

            // lostnum is passed so the dialog receives the remaining count computed in
            // setViewData.
            _dialog = NewManageAddDialog(this, lostnum!!, commomUtil?.userInfoForPaper!!.id!!, _teamId!!)
            _dialog?.setNewManageAddDialogListener(this)
            _dialog?.show()

            // Runs after show(), so any keyboard left open by the focused view is closed.
            hideKeyboard(this)

        } else if (v == findViewById<LinearLayout>(R.id.tm_group_person_layout_allbutton_1)) {   //全选

            // Clears everything when the list is already all-selected and selects everything
            // otherwise; the flag then records the new state.
            if (select1!!) {
                selectAll1(0)
                select1 = false
            } else {
                selectAll1(1)
                select1 = true
            }

        } else if (v == findViewById<LinearLayout>(R.id.tm_group_person_layout_allbutton_2)) {   //全选

            if (select2!!) {
                selectAll2(0)
                select2 = false
            } else {
                selectAll2(1)
                select2 = true
            }

        }

    }

    fun hideKeyboard(activity: Activity) {

        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Acts only when an input method is active and the focused view has a window token;
        // otherwise nothing happens.
        if (imm.isActive && activity.currentFocus != null)
            if (activity.currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
    }

    /**
     * 成员删除
     */
    fun removeteammember(){

        // Clearing first stops ids from an earlier, cancelled confirm from being sent again.
        _memberId_list?.clear()


        // _adapter1 is only created in setViewData, so it may still be null here before the
        // first non-empty load.
        for (i in 0 until (_adapter1?.data?.size ?: 0)) {
            // Selected first-list members with userLevel "2" are skipped, so they are never sent
            // for removal.
            if (_adapter1?.data!![i].select == true && _adapter1?.data!![i].userLevel != "2") {

                _memberId_list?.add(_adapter1?.data!![i].userId!!)
            }
        }

        // Guards against a null adapter or an empty second list.
        if (CcStringUtil.checkListNotEmpty(_adapter2?.data)) {
            for (i in 0 until _adapter2?.data!!.size) {
                if (_adapter2?.data!![i].select == true) {
                    _memberId_list?.add(_adapter2?.data!![i].userId!!)
                }
            }
        }

        // With nothing selected, confirm does nothing and no dialog appears.
        if(CcStringUtil.checkListNotEmpty(_memberId_list)){

            messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                .setDialogTitle("是否删除所选成员？")
                .setDoubleBtn(arrayOf("取消", "确定"), null,
                    object : MessageDialog.OnDoubleBtnClick {
                        // Only the right button ("确定") sends the removal; the left button just
                        // closes the prompt.
                        override fun onClickRight(v: View) {
                            deleHttpData()
                        }

                        override fun onClickLeft(v: View) {

                        }
                    })

        }


    }

    fun deleHttpData(){

        // Flag mode: success reaches dealMessage without a parsed body, and the id list goes whole
        // as memberId.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "organization/removeteammember")
                .setParams(
                        "userId", commomUtil?.userInfoForPaper!!.id!!, "teamId", _teamId!!,
                        "memberId", _memberId_list!!
                )
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasError() {

                    }

                    // getHttpData is asynchronous, so the selectAll calls below reset the adapters
                    // still on screen and both icons before the reload replaces them.
                    override fun dealMessage(msg: Message) {
                        showToast("删除成功...")

                        getHttpData()

                        selectAll1(0)
                        selectAll2(0)

                    }

                    override fun hasNoData() {

                    }
                })
    }

    /**
     * list1 全选和全不选操作
     */
    fun selectAll1(type: Int) {

        if (CcStringUtil.checkListNotEmpty(_adapter1?.data)) {
            for (i in 0 until _adapter1?.data!!.size) {

                // Type 0 clears every item and any other value selects every item, including
                // first-list userLevel "2" members, whom removeteammember later skips.
                _adapter1?.data!![i].select = type != 0
            }
        }
        // The icon is updated even when the list is empty or the adapter is null.
        if (type == 0) {
            findViewById<ImageView>(R.id.tm_group_person_layout_allbutton_1_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        } else {
            findViewById<ImageView>(R.id.tm_group_person_layout_allbutton_1_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
        }

        // Redraws the rows so their checkboxes match the new select flags.
        _adapter1?.notifyDataSetHasChanged()

    }

    /**
     * list2 全选和全不选操作
     */
    fun selectAll2(type: Int) {

        if (CcStringUtil.checkListNotEmpty(_adapter2?.data)) {
            for (i in 0 until _adapter2?.data!!.size) {

                _adapter2?.data!![i].select = type != 0
            }
        }


        // Same as selectAll1, but for the second list and its icon.
        _adapter2?.notifyDataSetHasChanged()

        if (type == 0) {
            findViewById<ImageView>(R.id.tm_group_person_layout_allbutton_2_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        } else {
            findViewById<ImageView>(R.id.tm_group_person_layout_allbutton_2_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
        }

    }

    fun setViewData(){

        // An empty response changes nothing: the old lists, titles, counts and adapters stay.
        if (CcStringUtil.checkListNotEmpty(groupPersonModellist)) {

            _list1?.clear()
            _list2?.clear()

            for (i in 0 until groupPersonModellist!!.size) {

                // For example, levels ["1","0","2"] give two entries in the first list and one in
                // the second.
                if (groupPersonModellist!![i].userLevel == "0") {
                    _list2?.add(groupPersonModellist!![i])
                } else {
                    _list1?.add(groupPersonModellist!![i])
                }
            }

            // The title counts below and lostnum both come from this split.
            lostnum = 4 - _list1!!.size

            findViewById<TextView>(R.id.tm_group_person_layout_title_text1).text = "组织者、管理者（" + _list1!!.size + "人）"
            findViewById<TextView>(R.id.tm_group_person_layout_title_text2).text = "员工（" + _list2!!.size + "人）"

            commomUtil.setRecyclerView(
                findViewById<RecyclerView>(R.id.tm_group_person_layout_list1),
                LinearLayoutManager.VERTICAL
            )
            // A fresh adapter wraps _list1 on every load, so item selection from before the reload
            // is not carried over.
            _adapter1 = GroupPersonAdapter(baseContext, _list1!!)
            _adapter1?.setGroupPersonAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_group_person_layout_list1).adapter = _adapter1

            if (CcStringUtil.checkListNotEmpty(_list2)) {

                commomUtil.setRecyclerView(
                    findViewById<RecyclerView>(R.id.tm_group_person_layout_list2),
                    LinearLayoutManager.VERTICAL
                )
                _adapter2 = GroupPersonAdapter(baseContext, _list2!!)
                _adapter2?.setGroupPersonAdapterListener(this)
                findViewById<RecyclerView>(R.id.tm_group_person_layout_list2).adapter = _adapter2
            } else {
                commomUtil.setRecyclerView(
                    findViewById<RecyclerView>(R.id.tm_group_person_layout_list2),
                    LinearLayoutManager.VERTICAL
                )
                findViewById<RecyclerView>(R.id.tm_group_person_layout_list2).adapter = null
            }

        }


    }

    fun setThisVisibility(){

        // In selection mode the button reads "取消" and the confirm and select-all controls show,
        // along with the adapters' selection views.
        if (_isVisibility!!) {
            findViewById<TextView>(R.id.tm_group_person_list_del_text).text = "取消"
            findViewById<TextView>(R.id.tm_group_person_queding).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_group_person_layout_allbutton_1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_group_person_layout_allbutton_2).visibility = View.VISIBLE

            _adapter1?.setSelectVisibility(true)
            _adapter1?.setFirstSelectVisibility(false)
            _adapter2?.setSelectVisibility(true)
        } else {

            findViewById<TextView>(R.id.tm_group_person_list_del_text).text = "删除"

            // INVISIBLE keeps the confirm button's space in the layout, while the select-all rows
            // are removed with GONE.
            findViewById<TextView>(R.id.tm_group_person_queding).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.tm_group_person_layout_allbutton_1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_group_person_layout_allbutton_2).visibility = View.GONE
            _adapter1?.setSelectVisibility(false)
            _adapter1?.setFirstSelectVisibility(true)
            _adapter2?.setSelectVisibility(false)
        }
    }

    /**
     * Called by NewManageAddDialog; it closes the keyboard and reloads so newly added members
     * appear.
     */
    override fun _NewManageAddDialogCallbacl() {

        hideKeyboard(this)

        getHttpData()

    }

    /**
     * userLevel comes from the toggled item: "0" re-checks the second list's icon, and any other
     * level re-checks the first.
     */
    override fun _GroupPersonAdapterCallbacl(userLevel: String) {

        if (userLevel == "0") {

            // Sets the selected icon for each selected item until it reaches the first unselected
            // one, which sets the unselected icon and stops. For example, [true, true, false] ends
            // unselected, and an empty list leaves the icon as it was.
            for (i in 0 until _adapter2?.data!!.size) {
                if (_adapter2?.data!![i].select == false) {

                    findViewById<ImageView>(R.id.tm_group_person_layout_allbutton_2_image)
                        .setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                    break
                } else {
                    findViewById<ImageView>(R.id.tm_group_person_layout_allbutton_2_image)
                        .setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
                }
            }
        } else {

            for (i in 0 until _adapter1?.data!!.size) {
                // For example, [level "2" unselected, level "1" selected] ends with the selected
                // icon, because the first item neither sets an icon nor breaks the loop.
                if (_adapter1?.data!![i].select == false) {
                    // 等级为 "2" 的成员不参与全选状态判断
                    if (_adapter1?.data!![i].userLevel != "2") {

                        findViewById<ImageView>(R.id.tm_group_person_layout_allbutton_1_image)
                            .setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                        break
                    }
                } else {
                    findViewById<ImageView>(R.id.tm_group_person_layout_allbutton_1_image)
                        .setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
                }
            }
        }

    }

    /**
     * Left empty: loading runs from onResume through getHttpData.
     */
    override fun getData() {


    }

}
