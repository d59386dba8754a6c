/*
 * Screen for creating a team group. It collects a trimmed name, an introduction, one primary
 * principal, secondary principals and members (each picked through
 * AddNewGroupDivideSelectActivity) and a core flag from a switch, then posts them to the server.
 * initView seeds the two picker grids with add tiles. Clicks open the select screen under request
 * codes 1 to 3, and onActivityResult rewrites the matching id list and rebuilds its grid. The
 * title button runs setIsEmpty, which calls upData only when every field is filled; upData closes
 * the screen on success.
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
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.mine.view.SwitchView
import com.pelnemex.manage.org.shopstore.newgroupdivide.adapter.AddNewGroupDivideChildAdapter
import com.pelnemex.manage.org.shopstore.newgroupdivide.model.AddNewGroupDivideSelectModel

class AddNewGroupDivideActivity : BaseActivity(), View.OnClickListener, SwitchView.OnButtonLinstener {

    /**
     * Add tile for the secondary-principal grid. The same instance is appended again each time
     * that grid is rebuilt.
     */
    var _AddModel: AddNewGroupDivideSelectModel? = null

    var _AddModel2: AddNewGroupDivideSelectModel? = null

    var _adapter: AddNewGroupDivideChildAdapter? = null

    var _adapter2: AddNewGroupDivideChildAdapter? = null
    var _teamId: String? = null
    var _groupName: String? = null
    var _introduction: String? = null

    /**
     * Backs the secondary-principal grid: the chosen users, followed by _AddModel while there are
     * fewer than three entries.
     */
    var _list1: ArrayList<AddNewGroupDivideSelectModel>? = ArrayList()

    var _list2: ArrayList<AddNewGroupDivideSelectModel>? = ArrayList()

    /**
     * Holds the primary principal's user id. It is cleared before each pick, so it has at most one
     * entry.
     */
    var _principalP: ArrayList<String>? = ArrayList()

    /**
     * User ids sent as principalSList. The list is rebuilt from scratch on each result for request
     * code 2.
     */
    var _principalS: ArrayList<String>? = ArrayList()

    /**
     * User ids sent as membersList. The list is rebuilt from scratch on each result for request
     * code 3.
     */
    var _members: ArrayList<String>? = ArrayList()

    /**
     * Sent as isCore. It starts at 0 and is set to 0 or 1 by ButtonLinstener.
     */
    var _isCore: Int? = 0
    override fun setRootView() {
        setContentView(R.layout.tm_add_new_group_divide_layout)
    }

    override fun getData() {
    }

    override fun initDefaultData(intent: Intent?) {
        // setList1View, setList2View and upData dereference this with !!, so the extra must be
        // present before initView runs.
        _teamId = intent?.getStringExtra("_teamId")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("添加团队")
        // The title button validates first; only setIsEmpty decides whether the post happens.
        titleLayout.initRightButton1("添加", 0, View.OnClickListener { setIsEmpty() })
        val integer: Int? = R.mipmap.tm_shop_team_group_layout_add
        _AddModel = AddNewGroupDivideSelectModel("添加", integer)
        _AddModel2 = AddNewGroupDivideSelectModel("添加成员", integer)
        findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage_list1_layout)
                .setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage_list2_layout)
                .setOnClickListener(this)
        // Keeps _introduction in step with the field and updates the counter, e.g. typing "abc"
        // shows "3/50" and clearing the field stores "" and shows "0/50".
        findViewById<EditText>(R.id.tm_add_new_group_divide_layout_cont).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s)) {
                    _introduction = s!!.toString()
                } else {
                    _introduction = ""
                }
                findViewById<TextView>(R.id.tm_dialog_select_layout_num).text = "${_introduction?.length!!}/50"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Each grid starts out holding only its add tile.
        _list1?.add(_AddModel!!)
        _list2?.add(_AddModel2!!)
        setList1View()
        setList2View()

        // The switch starts off, which matches the initial _isCore of 0.
        findViewById<SwitchView>(R.id.tm_make_plan_add_work_layout_switchview).setButtonType(false)
        findViewById<SwitchView>(R.id.tm_make_plan_add_work_layout_switchview).setButtonLinstener(this)

    }

    /**
     * The name is read and trimmed only at submit time, unlike the introduction, which is tracked
     * as it is typed. All five checks must pass; otherwise a toast asks for the missing input.
     */
    fun setIsEmpty() {
        _groupName = findViewById<EditText>(R.id.tm_add_new_group_divide_layout_name).text.toString().trim()

        if (CcStringUtil.checkNotEmpty(_groupName) && CcStringUtil.checkNotEmpty(_introduction) && _principalP!!.size > 0 && _principalS!!.size > 0 && _members!!.size > 0) {
            upData()
        } else {
            showToast("请先完善参数...")
        }
    }

    /**
     * Posts every field to organization/addteamgroup. Only dealMessage reacts, showing a toast and
     * closing the screen; hasNoData and hasError do nothing, so the screen stays open with its
     * input intact.
     */
    fun upData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/addteamgroup")
                .setParams("userId", commomUtil.userInfoForPaper.id, "teamId", _teamId!!, "groupName", _groupName!!
                        , "introduction", _introduction!!, "isCore", _isCore!!, "principalPList", _principalP!!
                        , "principalSList", _principalS!!, "membersList", _members!!)
                .setMode(HttpUtils.Mode.Flag).setClass(AddNewGroupDivideSelectModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("添加成功...")
                        finish()
                    }

                    override fun hasNoData() {

                    }

                    override fun hasError() {
                    }

                })
    }

    /**
     * Builds a fresh adapter over _list1 and reattaches it on every call instead of notifying the
     * old one. It runs at startup and after each result for request code 2.
     */
    fun setList1View() {
        _adapter = AddNewGroupDivideChildAdapter(baseContext, _list1!!, _teamId!!)
        commomUtil.setRecyclerView(findViewById(R.id.tm_add_new_group_divide_layout_manage_list1), 2)
        findViewById<RecyclerView>(R.id.tm_add_new_group_divide_layout_manage_list1).adapter = _adapter
    }

    /**
     * Same as setList1View, but for the member grid and _list2.
     */
    fun setList2View() {
        _adapter2 = AddNewGroupDivideChildAdapter(baseContext, _list2!!, _teamId!!)
        commomUtil.setRecyclerView(findViewById(R.id.tm_add_new_group_divide_layout_manage_list2), 2)
        findViewById<RecyclerView>(R.id.tm_add_new_group_divide_layout_manage_list2).adapter = _adapter2
    }

    /**
     * Each of the three areas passes a _nextType equal to its request code, so onActivityResult
     * can tell which selection came back.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage)) {
            val intent = Intent(this, AddNewGroupDivideSelectActivity::class.java)
            intent.putExtra("_nextType", "1")
            intent.putExtra("_teamId", _teamId)
            startActivityForResult(intent, 1)
        } else if (v == findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage_list1_layout)) {
            val intent = Intent(this, AddNewGroupDivideSelectActivity::class.java)
            intent.putExtra("_nextType", "2")
            intent.putExtra("_teamId", _teamId)
            startActivityForResult(intent, 2)
        } else if (v == findViewById<LinearLayout>(R.id.tm_add_new_group_divide_layout_manage_list2_layout)) {
            val intent = Intent(this, AddNewGroupDivideSelectActivity::class.java)
            intent.putExtra("_nextType", "3")
            intent.putExtra("_teamId", _teamId)
            startActivityForResult(intent, 3)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a null Intent is skipped; resultCode is not consulted.
        if (data != null) {
            when (requestCode) {
                1 -> {
                    // Only the first returned user is used, and list[0] requires the list to be
                    // non-empty.
                    val list = data.getSerializableExtra("_AddNewGroupDivideChildModel_List") as ArrayList<AddNewGroupDivideSelectModel>
                    commomUtil.imageLoaderUtil.display(list[0].headImgUrl!!, findViewById<CcCircleImageView>(R.id.tm_add_new_group_divide_layout_manage_image))
                    findViewById<TextView>(R.id.tm_add_new_group_divide_layout_manage_text).text = "${list[0].userName}"
                    _principalP!!.clear()
                    _principalP?.add(list[0].userId!!)
                }
                2 -> {
                    _list1?.clear()
                    val list = data.getSerializableExtra("_AddNewGroupDivideChildModel_List") as ArrayList<AddNewGroupDivideSelectModel>
                    _principalS!!.clear()
                    for (i in 0 until list.size) {
                        _principalS?.add(list[i].userId!!)
                    }
                    _list1?.addAll(list)
                    // The add tile comes back only below three entries. For example, 2 picks give
                    // 2 + tile = 3 cells, while 3 picks give 3 cells and no tile, so no further
                    // picks can be started from this grid.
                    if (_list1?.size!! < 3) {
                        _list1?.add(_AddModel!!)
                    }
                    setList1View()
                }
                3 -> {
                    _list2?.clear()
                    val list = data.getSerializableExtra("_AddNewGroupDivideChildModel_List") as ArrayList<AddNewGroupDivideSelectModel>
                    _members!!.clear()
                    for (i in 0 until list.size) {
                        _members?.add(list[i].userId!!)
                    }
                    _list2?.addAll(list)
                    // Unlike the principal grid, the member grid always gets its add tile back,
                    // with no cap.
                    _list2?.add(_AddModel2!!)
                    setList2View()
                }
            }
        }
    }

    /**
     * Switch events from other views are ignored. type 1 maps to _isCore 0, and any other value
     * maps to 1.
     */
    override fun ButtonLinstener(view: View?, type: Int) {
        if (view == findViewById<SwitchView>(R.id.tm_make_plan_add_work_layout_switchview)) {
            if (type == 1) {
                _isCore = 0
            } else {
                _isCore = 1
            }
        }
    }
}
