/*
 * Edits an existing team group: it fills a name field, an introduction field, a core switch and
 * three member sections from a ShupTeamGroupModel passed in the launching Intent, then lets the
 * user replace each section through AddNewGroupDivideSelectActivity. The user ids sent to the
 * server are kept in three lists (_principalP, _principalS, _members). _list1 and _list2 hold only
 * the display models for the two grids, each ending with an add tile. The title button runs
 * setIsEmpty, which checks every value before upData posts to organization/updateteamgroup. A
 * successful response closes the screen.
 */
package com.pelnemex.manage.org.shopstore.newgroupdivide

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.mine.view.SwitchView
import com.pelnemex.manage.org.shopstore.management.model.ShupTeamGroupModel
import com.pelnemex.manage.org.shopstore.newgroupdivide.adapter.AddNewGroupDivideChildAdapter
import com.pelnemex.manage.org.shopstore.newgroupdivide.model.AddNewGroupDivideSelectModel

/**
 * 编辑分组
 */
class AddNewGroupDivideEditActivity : BaseActivity(), View.OnClickListener, SwitchView.OnButtonLinstener {

    /**
     * 初始化视图
     */
    override fun initView() {
        initTitleView()
        titleLayout.setDefault("团队详情")
        // The right title button is the only trigger for validation and upload;
        // InitViewClickListener forwards its click to setIsEmpty.
        titleLayout.initRightButton1(
            "修改", 0,
            InitViewClickListener(this)
        )

        // These two tiles are appended after the real members in _list1 and _list2 and carry a
        // drawable rather than a user picture.
        _AddModel = AddNewGroupDivideSelectModel(
            "添加", R.mipmap.tm_shop_team_group_layout_add
        )
        _AddModel2 = AddNewGroupDivideSelectModel(
            "添加成员", R.mipmap.tm_shop_team_group_layout_add
        )
        findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage).setOnClickListener(
            this
        )
        findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage_list1_layout).setOnClickListener(
            this
        )
        findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage_list2_layout).setOnClickListener(
            this
        )
        findViewById<EditText>(R.id.tm_add_new_group_divide_layout_cont).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Empty or null text sets _introduction to "" rather than null, so the counter
                    // below can always read its length; typing "abc" shows "3/50".
                    if (CcStringUtil.checkNotEmpty(s)) {
                        _introduction = s!!.toString()
                    }
                    else{
                        _introduction = ""
                    }
                    findViewById<TextView>(R.id.tm_dialog_select_layout_num).setText("${_introduction?.length!!}/50")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        // This must run after the watcher above is added, because setText fires afterTextChanged,
        // and that is what fills _introduction from the model. A null introduction is inserted into
        // the field as empty text.
        findViewById<EditText>(R.id.tm_add_new_group_divide_layout_cont)?.setText(_teamGroupModel?.introduction ?: "")
        // A null group name is shown as empty text, and only this field is read back as _groupName
        // when the title button is pressed.
        findViewById<EditText>(R.id.tm_add_new_group_divide_layout_name)?.setText(_teamGroupModel?.groupName ?: "")
        if(_teamGroupModel?.isCode()=="1"){
            findViewById<SwitchView>(R.id.tm_make_plan_add_work_layout_switchview).setButtonType(true)
        }
        else{
            findViewById<SwitchView>(R.id.tm_make_plan_add_work_layout_switchview).setButtonType(false)
        }

        _list1?.clear()
        _list2?.clear()
        // Each member is sorted by post. "3" becomes the principal shown in the header, "2" goes
        // to the first grid and _principalS, and any other value goes to the second grid and
        // _members. For example, posts "3", "2", "1", "1" give one id in _principalP, one in
        // _principalS and two in _members. If several members have post "3", all their ids are
        // added but the header shows the last one.
        if(CcStringUtil.checkListNotEmpty(_teamGroupModel?.memberList)){
            for(i in 0 until _teamGroupModel?.memberList!!.size){
                if(_teamGroupModel?.memberList!![i].post=="3"){
                    _principalP?.add(_teamGroupModel?.memberList!![i].userId!!)
                    commomUtil.imageLoaderUtil.display(
                        _teamGroupModel?.memberList!![i].headImgUrl,
                        findViewById(R.id.tm_add_new_group_divide_layout_manage_image)
                    )
                    findViewById<TextView>(R.id.tm_add_new_group_divide_layout_manage_text).setText("${_teamGroupModel?.memberList!![i].userName}")
                }
                else if(_teamGroupModel?.memberList!![i].post=="2"){
                    // For members added to a grid, userName, headImgUrl and userId must all be
                    // non-null here.
                    _list1?.add(  AddNewGroupDivideSelectModel(
                        _teamGroupModel?.memberList!![i].userName!!,
                        _teamGroupModel?.memberList!![i].headImgUrl!!)
                    )
                    _principalS?.add(_teamGroupModel?.memberList!![i].userId!!)
                }
                else{
                    _list2?.add(  AddNewGroupDivideSelectModel(
                        _teamGroupModel?.memberList!![i].userName!!,
                        _teamGroupModel?.memberList!![i].headImgUrl!!)
                    )
                    _members?.add(_teamGroupModel?.memberList!![i].userId!!)
                }
            }

        }
        // After loading, each grid ends with its add tile however many members come before it.
        _list1?.add(_AddModel!!)
        _list2?.add(_AddModel2!!)
        // The grids are built from _list1 and _list2, so both lists must be filled before these
        // calls.
        setList1View()
        setList2View()
        // The switch and _isCore start from the model's core flag until ButtonLinstener reports
        // a change.
        findViewById<SwitchView>(R.id.tm_make_plan_add_work_layout_switchview).setButtonType(
            _teamGroupModel?.isCode()=="1"
        )
        // An isCode() result of "1" gives 1; any other value, or a null model, gives 0.
        _isCore = if (_teamGroupModel?.isCode()=="1") 1 else 0
        findViewById<SwitchView>(R.id.tm_make_plan_add_work_layout_switchview).setButtonLinstener(
            this
        )
    }

    /**
     * These lists drive only the grids. The ids sent to the server are in _principalS and
     * _members, and each is rebuilt together with its grid when a selection returns.
     */
    var _list1: ArrayList<AddNewGroupDivideSelectModel>? = ArrayList()
    var _list2: ArrayList<AddNewGroupDivideSelectModel>? = ArrayList()

    /**
     * _principalP holds the id of the principal shown in the header, and a selection for request 1
     * replaces it with a single id.
     */
    var _principalP: ArrayList<String>? = ArrayList()
    var _principalS: ArrayList<String>? = ArrayList()
    var _members: ArrayList<String>? = ArrayList()
    var _AddModel: AddNewGroupDivideSelectModel? = null
    var _AddModel2: AddNewGroupDivideSelectModel? = null
    var _adapter: AddNewGroupDivideChildAdapter? = null
    var _adapter2: AddNewGroupDivideChildAdapter? = null
    var _groupName: String? = null
    var _introduction: String? = null
    /**
     * 点击事件
     */
    override fun onClick(arg0: View) {
        // Every section opens the same selector. The "_nextType" extra and the request code share
        // the value 1, 2 or 3, and onActivityResult uses that code to decide which section the
        // returned list replaces.
        when (arg0) {
            findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage) -> {
                val intent = Intent(this, AddNewGroupDivideSelectActivity::class.java)
                intent.putExtra("_nextType", "1")
                intent.putExtra("_teamId", _teamId)
                startActivityForResult(intent, 1)
            }
            findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage_list1_layout) -> {
                val intent = Intent(this, AddNewGroupDivideSelectActivity::class.java)
                intent.putExtra("_nextType", "2")
                intent.putExtra("_teamId", _teamId)
                startActivityForResult(intent, 2)
            }
            findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage_list2_layout) -> {
                val intent = Intent(this, AddNewGroupDivideSelectActivity::class.java)
                intent.putExtra("_nextType", "3")
                intent.putExtra("_teamId", _teamId)
                startActivityForResult(intent, 3)
            }
        }
    }

    /**
     * 对数据完整性判断
     */
    fun setIsEmpty(){
        _groupName = findViewById<EditText>(R.id.tm_add_new_group_divide_layout_name).text.toString().trim()
        // Nothing is sent unless the name and introduction pass CcStringUtil.checkNotEmpty and
        // each of the three id lists has at least one entry; otherwise only a toast is shown.
        if(CcStringUtil.checkNotEmpty(_groupName) && CcStringUtil.checkNotEmpty(_introduction) && _principalP!!.size>0
            && _principalS!!.size>0 && _members!!.size>0
        ) {
            upData()
        }
        else{
            showToast("请先完善参数...")
        }
    }

    /**
     * 调用服务器，更新数据
     */
    fun upData(){
        // groupId comes from the model passed in, so the update targets the group this screen was
        // opened for. The three id lists are sent as list parameters beside the scalar fields.
        HttpUtils().setUrl(URLUtil.getBaseUrl(
            8050) + "organization/updateteamgroup"
        )
            .setParams(
                "userId",
                commomUtil.getUserInfoForPaper().getId(),
                "teamId",
                _teamId!!,
                "groupId",
                _teamGroupModel?.groupId!!,
                "groupName",
                _groupName!!,
                "introduction",
                _introduction!!,
                "isCore",
                _isCore!!,
                "principalPList",
                _principalP!!,
                "principalSList",
                _principalS!!,
                "membersList",
                _members!!
            )
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {

                override fun hasError() {
                }

                // Only this callback reacts. It confirms and finishes the activity, while hasError
                // and hasNoData leave the screen open with the edits still in place.
                override fun dealMessage(message: Message) {
                    showToast("修改成功...")
                    finish()
                }

                override fun hasNoData() {
                }

            })
    }

    override fun setRootView() {
        setContentView(R.layout.tm_add_new_group_divide_layout)
    }

    override fun initDefaultData(arg0: Intent?) {
        // initView reads _teamId and _teamGroupModel, so both must be set before it runs.
        // setList1View and setList2View also need _teamId to be non-null.
        _teamId = arg0?.getStringExtra("_teamId")
        _teamGroupModel = arg0?.getSerializableExtra("_teamGroupModel") as ShupTeamGroupModel
    }

    override fun getData() {

    }

    /**
     * 设置人员信息
     */
    fun setList1View() {
        // A new adapter is built on each call instead of the old one being updated, so any change
        // to _list1 shows only after this is called again.
        _adapter = AddNewGroupDivideChildAdapter(
            baseContext, _list1!!, _teamId!!
        )
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_add_new_group_divide_layout_manage_list1), 2)
        findViewById<RecyclerView>(R.id.tm_add_new_group_divide_layout_manage_list1).adapter =
            _adapter
    }

    /**
     * 设置人员信息
     */
    fun setList2View() {
        _adapter2 = AddNewGroupDivideChildAdapter(
            baseContext, _list2!!, _teamId!!
        )
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_add_new_group_divide_layout_manage_list2), 2)

        findViewById<RecyclerView>(R.id.tm_add_new_group_divide_layout_manage_list2).adapter =
            _adapter2
    }

    var _teamId: String? = null
    var _teamGroupModel: ShupTeamGroupModel? = null
    private class InitViewClickListener(private val activity: AddNewGroupDivideEditActivity) : View.OnClickListener{

        /**
         * Forwards clicks on the title button to setIsEmpty through the activity it holds.
         */
        override fun onClick(it: View?) {
            activity.setIsEmpty()
        }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any returned Intent is taken as a selection. A null Intent
        // leaves all sections unchanged.
        if (data != null) {
            when (requestCode) {
                1 -> {
                    // Only the first entry is used, so the returned list must not be empty. Its
                    // picture and name go to the header, and its userId replaces all of
                    // _principalP, leaving exactly one principal.
                    val _list = data.getSerializableExtra("_AddNewGroupDivideChildModel_List")
                            as ArrayList<AddNewGroupDivideSelectModel>
                    commomUtil.imageLoaderUtil.display(
                        _list[0].headImgUrl!!,
                        findViewById(R.id.tm_add_new_group_divide_layout_manage_image)
                    )

                    findViewById<TextView>(R.id.tm_add_new_group_divide_layout_manage_text).setText("${_list[0].userName}")
                    _principalP!!.clear()
                    _principalP?.add(_list[0].userId!!)
                }
                2 -> {
                    _list1?.clear()
                    val _list = data.getSerializableExtra("_AddNewGroupDivideChildModel_List")
                            as ArrayList<AddNewGroupDivideSelectModel>
                    // _principalS is cleared and refilled from the same returned list as _list1,
                    // so the ids and the visible tiles stay in the same order.
                    _principalS!!.clear()
                    for(i in 0 until _list.size){
                        _principalS?.add(_list[i].userId!!)
                    }
                    _list1?.addAll(_list)
                    // The add tile is kept only while fewer than three people are selected.
                    // Picking two gives three items including the tile; picking three gives three
                    // items without it.
                    if( _list1?.size!!<3 ){
                        _list1?.add(_AddModel!!)
                    }
                    setList1View()
                }
                3 -> {
                    _list2?.clear()
                    val _list = data.getSerializableExtra("_AddNewGroupDivideChildModel_List")
                            as ArrayList<AddNewGroupDivideSelectModel>
                    _members!!.clear()
                    for(i in 0 until _list.size){
                        _members?.add(_list[i].userId!!)
                    }
                    _list2?.addAll(_list)
                    // Unlike the first grid, the second grid always ends with its add tile,
                    // whatever the count.
                    _list2?.add(_AddModel2!!)
                    setList2View()
                }
            }
        }
    }
    var _isCore: Int? = 0

    /**
     * Only the core switch is handled. A reported state of 1 sets _isCore to 0, any other state
     * sets it to 1, and upData sends that value as isCore.
     */
    override fun ButtonLinstener(arg0: View?, arg1: Int) {
        when (arg0) {
            findViewById<SwitchView>(R.id.tm_make_plan_add_work_layout_switchview)  ->
            {
                if(arg1==1){
                    _isCore = 0
                }
                else{
                    _isCore = 1
                }
            }
        }
    }



}
