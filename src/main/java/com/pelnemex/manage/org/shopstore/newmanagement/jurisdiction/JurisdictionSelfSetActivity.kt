/*
 * Shows one team member's software permissions and lets the user change the member's level and
 * permission list. initDefaultData takes the member model and team id from the intent, initView
 * paints the header and level buttons, and getData loads the permission list over HTTP into a
 * fresh adapter. The title's right button enters edit mode, which shows the select-all row and
 * tells the adapter that rows can be toggled. Tapping it again posts the flagged ids and, on
 * success, leaves edit mode and reloads. The level buttons go through a confirmation dialog, post
 * the new level, and restore the field if the request errors.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction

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
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

class JurisdictionSelfSetActivity : BaseActivity() ,
    View.OnClickListener,JurisdictionSelfSetAdapter.JurisdictionSelfSetLinster{

    override fun setRootView() {
        setContentView(R.layout.tm_jurisdiction_self_set_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // Both extras are required: the HTTP calls unwrap the member's userId and _teamId with !!,
        // so a missing extra fails at the first request.
        _JurisdictionModel = intent?.getSerializableExtra("_JurisdictionModel") as JurisdictionModel?
        _teamId = intent?.getStringExtra("_teamId")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("软件权限")
        titleLayout.initRightButton1("编辑", 0, object : View.OnClickListener {
            override fun onClick(v: View) {
                // In edit mode a second tap saves. The button returns to its first label only
                // after the save succeeds, so an empty selection or a failed request keeps the
                // screen in edit mode.
                if(_isSelect!!){
                    setChangData()
                } else {
                    titleLayout.title_right_button1.setText("完成")
                    this@JurisdictionSelfSetActivity.findViewById<LinearLayout>(R.id.tm_jurisdiction_self_set_layout_all).visibility = View.VISIBLE
                    _isSelect = true
                    _adapter?.setIsSelect(_isSelect!!)
                }
            }
        })
        this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button1).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button2).setOnClickListener(this)
        this.findViewById<LinearLayout>(R.id.tm_jurisdiction_self_set_layout_all).setOnClickListener(this)
        // Only a userLevel of exactly "0" means staff. Any other value, including null, starts the
        // screen as manager.
        if(_JurisdictionModel?.userLevel == "0") {
            isManageOrPersonnel = "0"
        } else {
            isManageOrPersonnel = "1"
        }
        setManageOrPersonnel()
        commomUtil.imageLoaderUtil.display(_JurisdictionModel?.headImgUrl,findViewById<CcCircleImageView>(R.id.tm_jurisdiction_self_set_layout_head))
        findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_name).text = _JurisdictionModel?.userName.toString()
    }

    override fun getData() {
        getHttpData()
    }

    override fun onClick(v: View) {
        if(v == this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button1)){
            _part = "管理员"
            showManageDiaolg()
        } else if(v == this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button2)){
            _part = "员工"
            showPartDiaolg()
        } else if(v == this.findViewById<LinearLayout>(R.id.tm_jurisdiction_self_set_layout_all)) {
            // The select-all row acts as a toggle: if every row is already flagged, it clears them
            // all, otherwise it flags them all.
            if(isSelect()!!){
                setUnAll()
            } else {
                setAll()
            }
        }
    }

    fun showPartDiaolg(){
        // The dialog text uses _part, which onClick sets just before calling this. The cancel
        // button changes nothing.
        messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("变更权限？").setDialogMsg("是否将" + _JurisdictionModel?.userName + "权限变更为"+_part).setDoubleBtn(arrayOf("取消", "确定")
            , null, object : MessageDialog.OnDoubleBtnClick {
                override fun onClickLeft(v: View?) {

                }

                override fun onClickRight(v: View?) {
                    // The old level is saved and the new one is set before the request, because
                    // changeOneHttpData reads isManageOrPersonnel for its "level" parameter and
                    // hasError restores from _levelBeforeChange.
                    _levelBeforeChange = isManageOrPersonnel
                    isManageOrPersonnel = "0"
                    changeOneHttpData()
                }
            })
    }
    fun showManageDiaolg(){
        messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("变更权限？").setDialogMsg("是否将" + _JurisdictionModel?.userName + "权限变更为"+_part).setDoubleBtn(arrayOf("取消", "确定")
            , null, object : MessageDialog.OnDoubleBtnClick {
                override fun onClickLeft(v: View?) {

                }

                override fun onClickRight(v: View?) {
                    _levelBeforeChange = isManageOrPersonnel
                    isManageOrPersonnel = "1"
                    changeOneHttpData()
                }
            })
    }
    /**
     * Repaints the two level buttons from isManageOrPersonnel. The selected one gets the white
     * text and the matching highlighted background.
     */
    fun setManageOrPersonnel(){
        if(isManageOrPersonnel == "1") {
            this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button1).setBackgroundResource(R.mipmap.tm_jurisdiction_set_select_bg1)
            this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button2).setBackgroundResource(R.mipmap.tm_jurisdiction_set_select_bg4)
            this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button1).setTextColor(resources.getColor(R.color.white))
            this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button2).setTextColor(resources.getColor(R.color.text_default132))
        } else {
            this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button1).setBackgroundResource(R.mipmap.tm_jurisdiction_set_select_bg2)
            this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button2).setBackgroundResource(R.mipmap.tm_jurisdiction_set_select_bg3)
            this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button1).setTextColor(resources.getColor(R.color.text_default132))
            this.findViewById<TextView>(R.id.tm_jurisdiction_self_set_layout_button2).setTextColor(resources.getColor(R.color.white))
        }
    }

    fun setAll() {
        // Before the list has loaded _adapter is null and there is nothing to flag.
        for(i in 0 until (_adapter?.getData()?.size ?: 0)){
            _adapter?.getData()!![i].flag = "1"
        }
        this.findViewById<ImageView>(R.id.tm_jurisdiction_self_set_layout_all_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
        _adapter?.notifyDataSetHasChanged()
    }
    fun setUnAll() {
        for(i in 0 until (_adapter?.getData()?.size ?: 0)){
            _adapter?.getData()!![i].flag = "0"
        }
        this.findViewById<ImageView>(R.id.tm_jurisdiction_self_set_layout_all_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        _adapter?.notifyDataSetHasChanged()
    }
    /**
     * Returns false as soon as any row's flag is "0", and true otherwise. For example, flags
     * "1","0","1" give false at index 1, and "1","1" give true. A row whose flag is neither "0"
     * nor "1" counts as selected, and an empty or unloaded list also gives true.
     */
    fun isSelect(): Boolean? {
        var isSelect: Boolean? = true
        for(i in 0 until (_adapter?.getData()?.size ?: 0)){
            if(_adapter?.getData()!![i].flag == "0") {
                isSelect = false
                break
            }
        }
        return isSelect
    }

    /**
     * Recomputes the select-all icon from the current row flags, so the icon matches after a
     * single row changes.
     */
    override fun _JurisdictionSelfSetLinsterCallBack() {
        if (isSelect()!!){
            this.findViewById<ImageView>(R.id.tm_jurisdiction_self_set_layout_all_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
        } else {
            this.findViewById<ImageView>(R.id.tm_jurisdiction_self_set_layout_all_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }
    }

    fun getHttpData(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/getteamjurisdictioninfo")
            .setParams("userId", commomUtil.getUserInfoForPaper().getId(), "teamId", _teamId!!
                ,"memberId",_JurisdictionModel?.userId!!).setMode(HttpUtils.Mode.List).setClass(JurisdictionSetModel::class.java).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // The result replaces _list entirely. hasNoData and hasError leave the
                    // previous list and adapter in place.
                    _list = msg.obj as ArrayList<JurisdictionSetModel>
                    setSelectData()
                }

                override fun hasNoData() {

                }

                override fun hasError() {

                }
            })
    }
    fun setSelectData(){
        commomUtil.setRecyclerView(this.findViewById<RecyclerView>(R.id.tm_jurisdiction_self_set_layout_list),1)
        // A new adapter is built on every load and takes the current _isSelect. A reload after a
        // successful save therefore starts in view mode, and a reload after a level change keeps
        // the current mode.
        _adapter = JurisdictionSelfSetAdapter(baseContext, _list!!, _isSelect!!)
        _adapter?.setJurisdictionSelfSetLinster(this)
        this.findViewById<RecyclerView>(R.id.tm_jurisdiction_self_set_layout_list).adapter = _adapter
    }

    fun setChangData(){
        // If the list is empty or not loaded, nothing is sent and no message is shown.
        if(CcStringUtil.checkListNotEmpty(_adapter?.getData())){
            // Cleared first so that ids from an earlier attempt are not sent again.
            _jurisdiction?.clear()
            for(i in 0 until _adapter?.getData()!!.size){
                if(_adapter?.getData()!![i].flag == "1") {
                    _jurisdiction?.add(_adapter?.getData()!![i].jurisdictionId!!)
                }
            }
            if(CcStringUtil.checkListNotEmpty(_jurisdiction)){
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/updataTeamMebJud")
                    .setParams("userId", commomUtil.getUserInfoForPaper().getId()
                        ,"memberId",_JurisdictionModel?.userId!!,"teamId", _teamId!!,"jurisdictions",_jurisdiction.toString())
                    .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            // Edit mode is left only here, on success, and then the list is
                            // reloaded so that it shows what the server stored.
                            titleLayout.title_right_button1.setText("编辑")
                            this@JurisdictionSelfSetActivity.findViewById<LinearLayout>(R.id.tm_jurisdiction_self_set_layout_all).visibility = View.GONE
                            _isSelect = false
                            _adapter?.setIsSelect(_isSelect!!)
                            showToast("变更权限成功...")
                            getHttpData()
                        }
                        override fun hasError() {

                        }

                        override fun hasNoData() {

                        }
                    })
            } else {
                showToast("至少选择一个选项...")
            }
        }
    }
    fun changeOneHttpData(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/updteamjurisdiction")
            .setParams("userId", commomUtil.getUserInfoForPaper().getId()
                ,"memberId",_JurisdictionModel?.userId!!,"teamId", _teamId!!,"level",isManageOrPersonnel!!)
            .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    showToast("变更权限成功...")
                    getHttpData()
                    // The buttons are repainted only after success. Until then they keep showing
                    // the previous level, even though the field already holds the new one.
                    setManageOrPersonnel()
                }
                override fun hasError() {
                    // Only hasError puts the saved level back. hasNoData leaves the new value in
                    // the field, and the buttons stay unrepainted.
                    isManageOrPersonnel = _levelBeforeChange
                }

                override fun hasNoData() {

                }
            })
    }

    /**
     * Member shown on this screen. Its userId, userName, headImgUrl and userLevel feed the header,
     * the dialogs and every request.
     */
    var _JurisdictionModel: JurisdictionModel? = null
    var _teamId: String? = null
    var _adapter: JurisdictionSelfSetAdapter? = null
    var _list: ArrayList<JurisdictionSetModel>? = ArrayList()
    /**
     * True while in edit mode. It is passed to the adapter and decides whether the title button
     * saves or starts editing.
     */
    var _isSelect: Boolean? = false
    // "1" = manager (button1), "0" = staff (button2)
    var isManageOrPersonnel: String? = "1"
    /**
     * Target level name shown in the confirmation dialog. onClick sets it before opening either
     * dialog.
     */
    var _part: String? = "管理员"
    /**
     * Level held before a pending change request, so that hasError can roll back.
     */
    private var _levelBeforeChange: String? = null
    /**
     * Reused buffer of jurisdictionIds flagged "1", rebuilt on each save.
     */
    var _jurisdiction: ArrayList<String>? = ArrayList()
    /**
     * Passed back into MessageDialog.getIns on each call, which returns the dialog used for the
     * next confirmation.
     */
    internal var messageDialog: MessageDialog? = null
}
