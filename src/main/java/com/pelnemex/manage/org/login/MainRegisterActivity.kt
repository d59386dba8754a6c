/*
 * Runs the account-registration screen for a user passed in by intent. On load it fills the
 * nickname field from the server's random-name endpoint. When the register button is tapped, it
 * checks that the two password fields match and posts the registration. On success it calls
 * timLogin with the new id, stores the user through commomUtil and requests the user's
 * permissions; that last call opens the main UI and closes this screen. upData and upHttpData
 * gather locally stored day events and seven lists of repeat events and post them, with a retry
 * dialog on error.
 */
package com.pelnemex.manage.org.login

import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.activity.CirCleApplication
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.main.fragment.home_child.model.DayEvents
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent
import com.pelnemex.manage.org.main.model.PermissionModel

import io.paperdb.Paper

/**
 * The two eye icons each keep their own visibility flag (passShow, passShowRe), and every request
 * builds its own HttpUtils with an anonymous HttpHandler.
 */
class MainRegisterActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled by upData and read by upHttpData, so a retry resends the same snapshot without
     * rebuilding it.
     */
    var _upEventDataModel: UpEventDataModel? = null

    /**
     * Passed back into MessageDialog.getIns on each error, so repeated failures go through the
     * same dialog reference.
     */
    internal var messageDialog: MessageDialog? = null

    /**
     * Set in initDefaultData; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var userInfo: UserInfo
    var passShow = false
    var passShowRe = false

    /**
     * Empty until the registration callback sets it, so an upload before registration sends an
     * empty userId.
     */
    private var userInfo_id = ""
    private var userCode = ""
    private var user_password: String = ""
    private var user_password_confirm: String = ""
    private var user_t_name: String = ""
    private var user_t_num: String = ""
    private var user_t_address: String = ""
    private var nickName: String = ""
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    override fun initDefaultData(intent: Intent) {
        // Casting a missing extra to the non-null UserInfo type throws, so callers must supply a
        // UserInfo under the key "userCode".
        userInfo = intent.getSerializableExtra("userCode") as UserInfo
        userCode = userInfo.userCode
    }

    override fun setRootView() {
        this.setContentView(R.layout.activity_main_register)
    }

    override fun initView() {
        StatusBarCompat.compat2(this)
        findViewById<TextView>(R.id.tm_register).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_show_m).setOnClickListener(this)
        // Only this lookup is null-safe; the other views must exist in the layout or
        // setOnClickListener throws.
        findViewById<ImageView>(R.id.register_user_password_back)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_random_nickName).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_switch_show_password).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_switch_repeat_password).setOnClickListener(this)
    }

    /**
     * Fills the nickname field as soon as the screen loads.
     */
    override fun getData() {
        getNickName()
    }

    override fun registerReceivers() {

    }

    override fun onClick(v: View?) {
        // Each branch looks up the view again and compares it with the clicked view by reference.
        if (v == findViewById<TextView>(R.id.tm_register)) {
            if (handleData() == 1) {
                // The userName sent is whatever the nickname field holds now, so a user's own edit
                // replaces the random name. deviceToken must already be stored in Paper, or the !!
                // throws before the request is sent.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/registeredNew")
                    .setParams(
                        "userCode", userCode, "password", user_password, "password2",
                        user_password, "userType", "0", "userName", findViewById<EditText>(R.id.register_user_nick_name).text.toString(), "isFirst",
                        userInfo.isFirst, "deviceToken", Paper.book().read<Any>("deviceToken")!!
                    ).setMode(HttpUtils.Mode.Object).setClass(UserInfo::class.java).post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            // This local shadows the userInfo field; a null result throws at the
                            // !! on the next line.
                            val userInfo: UserInfo? = getObject(msg) as UserInfo?
                            connect(baseContext, userInfo!!.id)
                            userInfo_id = userInfo.id
                            showToast("注册成功！")
                            commomUtil.setUserInfoForPaper(userInfo)
                            // Called last because its success callback finishes this activity.
                            getPermissionData(userInfo)

                        }

                        // On a failed registration nothing is shown and the user stays on this
                        // screen.
                        override fun hasError() {    }

                        override fun hasNoData() {    }

                    })
            }
        } else if (v == findViewById<TextView>(R.id.tm_show_m)) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("type", 2)
            this.startActivity(intent)
        } else if (v == findViewById<ImageView>(R.id.register_user_password_back)) {
            finish()
        } else if (v == findViewById<ImageView>(R.id.tm_random_nickName)) {
            getNickName()
        } else if (v == findViewById<ImageView>(R.id.tm_switch_show_password)) {
            //密码显示模式切换
            if (passShow) {
                // The click after a masked state shows the text as a visible password and shows
                // image1.
                passShow = false
                findViewById<ImageView>(R.id.tm_switch_show_password)?.setBackgroundResource(R.mipmap.tm_forget_pass_layout_image1)
                // Changing inputType can move the cursor, so the non-empty check below puts it
                // back at the end of the text.
                findViewById<EditText>(R.id.register_user_number)?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.register_user_number)?.text)) {
                    findViewById<EditText>(R.id.register_user_number)?.setSelection(findViewById<EditText>(R.id.register_user_number)!!.text?.length!!)
                }
            } else {
                // The first click lands here, because passShow starts false: the field is masked,
                // image2 is shown, and the flag flips so the next click unmasks.
                findViewById<ImageView>(R.id.tm_switch_show_password)?.setBackgroundResource(R.mipmap.tm_forget_pass_layout_image2)
                findViewById<EditText>(R.id.register_user_number)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.register_user_number)?.text)) {
                    findViewById<EditText>(R.id.register_user_number)?.setSelection(findViewById<EditText>(R.id.register_user_number)!!.text?.length!!)
                }
                passShow = true
            }
        } else if (v == findViewById<ImageView>(R.id.tm_switch_repeat_password)) {
            //密码显示模式切换
            if (passShowRe) {
                // Same toggle as above for the confirmation field, with its own flag.
                passShowRe = false
                findViewById<ImageView>(R.id.tm_switch_repeat_password)?.setBackgroundResource(R.mipmap.tm_forget_pass_layout_image1)
                findViewById<EditText>(R.id.register_user_password)?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.register_user_password)?.text)) {
                    findViewById<EditText>(R.id.register_user_password)?.setSelection(findViewById<EditText>(R.id.register_user_password)!!.text?.length!!)
                }
            } else {
                findViewById<ImageView>(R.id.tm_switch_repeat_password)?.setBackgroundResource(R.mipmap.tm_forget_pass_layout_image2)
                findViewById<EditText>(R.id.register_user_password)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.register_user_password)?.text)) {
                    findViewById<EditText>(R.id.register_user_password)?.setSelection(findViewById<EditText>(R.id.register_user_password)!!.text?.length!!)
                }
                passShowRe = true
            }
        }
    }

    override fun doAction() {
    }

    /**
     * Flag mode delivers the raw response in msg.obj, which is cast to String; a different type
     * would throw ClassCastException.
     */
    private fun getNickName() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/randomName")
            .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    nickName = msg.obj as String
                    // Overwrites any text the user typed, both on load and on each tap of the
                    // random icon.
                    findViewById<EditText>(R.id.register_user_nick_name).setText(nickName)

                }

                override fun hasError() {    }

                override fun hasNoData() {    }

            })
    }

    fun getPermissionData(_userinfo: UserInfo) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/queryuserallservicefunction")
            .setParams("userId", _userinfo.id).setMode(HttpUtils.Mode.Object).setClass(PermissionModel::class.java)
            .post(object : HttpHandler() {
                // The permission model is written under "permission" before goMainUI, so the main
                // screen can read it from Paper.
                override fun dealMessage(msg: Message) {
                    val permissionModel = msg.obj as PermissionModel
                    Paper.book().write("permission", permissionModel)
                    commomUtil.goMainUI(_userinfo)
                    finish()
                }

                // On error or empty data the screen stays open and the main UI is not opened.
                override fun hasError() {    }

                override fun hasNoData() {    }

            })
    }

    /**
     * Returns 1 when the input is valid and 0 after showing a toast. For example, "abc" and "abd"
     * fail the equality check, and a filled first field with an empty second field fails it too.
     */
    private fun handleData(): Int {
        if (!CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.register_user_number).text.toString())) {
            showToast("密码不能为空")
            return 0
        }
        if (findViewById<EditText>(R.id.register_user_number).text.toString() != findViewById<EditText>(R.id.register_user_password).text.toString()) {
            showToast("两次密码不一致")
            return 0
        }
        // register_user_number holds the first password entry and register_user_password holds the
        // repeat.
        user_password = findViewById<EditText>(R.id.register_user_number).text.toString()
        user_password_confirm = findViewById<EditText>(R.id.register_user_password).text.toString()
        return 1
    }

    /**
     * Builds the upload snapshot from Paper storage and then sends it.
     */
    fun upData(){
        //所有的key键值
        val allKeys = Paper.book().allKeys
        _upEventDataModel = UpEventDataModel()
        val dayEventsList = ArrayList<DayEvents>()
        val loopEventList = ArrayList<ArrayList<SingleEvent>>()

        val keysNotEmpty = CcStringUtil.checkListNotEmpty(allKeys)

        if(keysNotEmpty){
            // Only keys exactly eight characters long are read as DayEvents; other keys are
            // skipped, and keys whose value reads as null add nothing.
            for(i in 0 until allKeys!!.size){
                if(allKeys[i].length == 8){
                    val d = Paper.book().read<DayEvents>(allKeys[i])
                    if(d!=null){
                        dayEventsList.add(d)
                    }
                }
            }
        }

        _upEventDataModel?.dayEventsList = dayEventsList


        // Offsets 0 through 6 go through getDiffDayInt and are turned into strings, giving exactly
        // seven lists in offset order.
        for (i in 0 until 7) {
            loopEventList.add(InitAppAndFiles.getInstance(baseContext).getRepeatEvent(TimeDateUtil.getDiffDayInt(i).toString()))
        }

        _upEventDataModel?.loopEventList = loopEventList
        upHttpData()
    }

    fun upHttpData(){
        // Posts to AppConfig.BaseUrl rather than getBaseUrl(8090). Both lists are sent as JSON
        // strings; if the model is null, Gson sends the text "null".
        HttpUtils().setUrl(AppConfig.BaseUrl + "event/firupl").setParams(
            "userId", userInfo_id,
                "dayEventList", Gson().toJson(_upEventDataModel
            ?.dayEventsList),
                "loopEventList", Gson().toJson(_upEventDataModel
            ?.loopEventList)
        ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                XLogUtil.E("com.pelnemex", "同步成功！")

            }

            // The retry button calls this method again, so each later failure reopens the dialog.
            override fun hasError() {    //显示数据上传失败

                // title is this activity's title, appended after the prompt word.
                messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("提示 " + title).setDialogMsg("数据上传失败").setDoubleBtn(
                    arrayOf("取消", "再次上传"), null, object : MessageDialog.OnDoubleBtnClick {
                        override fun onClickLeft(vLeft: View) {
                            dismissDialog()
                        }                       override fun onClickRight(vRight: View) {
                            upHttpData()
                            dismissDialog()
                        }                   })

            }

            override fun hasNoData() {    }

        })
    }

    /**
     * The context argument is not used; only the user id goes to timLogin.
     */
    fun connect(context: Context, userId: String) {
        CirCleApplication.getIns().timLogin(userId)
    }
}
