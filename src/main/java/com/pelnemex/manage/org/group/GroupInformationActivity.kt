/*
 * Shows one group's profile and lets the user edit its name, unit and picture, add members, or
 * leave or dissolve the group depending on their role. The profile is fetched from the server by
 * groupId each time the screen resumes. Edits made in EditActivity, the contact picker and the
 * picture selector come back through onActivityResult, keyed by request code. Each edit ends in a
 * POST whose success reloads the profile. A new picture is first uploaded to COS through the
 * TransferManager built in getData; the upload callback then signals the shared MyHandler, which
 * saves the returned URL as the group picture, so getData must run before any upload.
 */
package com.pelnemex.manage.org.group

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.util.Log
import android.view.View

import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.edit.EditActivity
import com.pelnemex.manage.org.group.Model.GroupInformationModel
import com.pelnemex.manage.org.group.message.CreateGroupMsg
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.mine_fragment.isok.MyEventActivity
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import java.util.ArrayList

import kotlinx.android.synthetic.main.tm_group_information_layout.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class GroupInformationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the last profile parsed by getHttpDatas. It stays null until the first response
     * arrives, so reads before then see a null role and null fields.
     */
    var _GroupInformationModel: GroupInformationModel? = null
    var _groupId: String ?= null
    private lateinit var serviceConfig: CosXmlServiceConfig
    private lateinit var transferConfig: TransferConfig
    private lateinit var cosXmlService: CosXmlService
    private lateinit var transferManager: TransferManager
    private lateinit var credentialProvider: ShortTimeCredentialProvider
    internal var messageDialog: MessageDialog? = null
    var editType: String = ""
    /**
     * Lookup table for groupNature: the server's number is used as an index, so setViewData
     * expects a value from 0 to 7 for these eight labels.
     */
    var nature = ArrayList<String>()
    /**
     * Rows of the member grid: the server's members plus a trailing 邀请 entry, appended each time
     * the grid is rebuilt.
     */
    var personList = ArrayList<ContactsBean>()
    /**
     * friendIds sent to group/addnewmembers, rebuilt from personList with the 邀请 row left out.
     */
    var members: ArrayList<String>? = ArrayList()
    /**
     * Written by a successful COS upload and read by uplHeadImg once the handler message arrives.
     */
    private var headImgUrl: String = ""

    override fun setRootView() {
        setContentView(R.layout.tm_group_information_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("团队资料")
        create_group_proson.setOnClickListener(this)
        tm_informaiton_group_administration.setOnClickListener(this)
        tm_create_group_name_layout.setOnClickListener(this)
        tm_informaiton_group_unit_layout.setOnClickListener(this)
        tm_informaiton_group_lookhistory.setOnClickListener(this)
        tm_informaiton_group_share.setOnClickListener(this)
        tm_informaiton_group_head_image_layout.setOnClickListener(this)
        tm_informaiton_group_button.setOnClickListener(this)
    }

    override fun getData() {
        serviceConfig = CosXmlServiceConfig.Builder()
                        .setRegion(AppConfig.region)
                        .setDebuggable(true)
                        .builder()
        // Requests to COS are signed with the keys from AppConfig, each signature lasting 300
        // seconds.
        credentialProvider = ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, 300)
        cosXmlService = CosXmlService(this, serviceConfig, credentialProvider)
        transferConfig = TransferConfig.Builder().build()
        // transferManager is lateinit, so getHeadImg throws if it is called before this line has
        // run.
        transferManager = TransferManager(cosXmlService as CosXmlSimpleService, transferConfig)
        // Handler() with no Looper argument binds to the Looper of the thread running getData, and
        // the upload listener hands its result over through this handler.
        myHandler = MyHandler()

        nature.add("学习");nature.add("工作");nature.add("商务")
        nature.add("休闲");nature.add("家庭");nature.add("节日");nature.add("假期")
        nature.add("其他");
    }

    override fun initDefaultData(intent: Intent?) {
        // Every request below dereferences _groupId with !!, so starting this screen without a
        // groupId extra makes them throw.
        _groupId = intent?.getStringExtra("groupId")
    }

    override fun onClick(v: View?) {
        if(v == create_group_proson){
            //添加成员
            GotoSelectFriend()
        }else if(v == tm_informaiton_group_administration){
            //跳转到管理团队
            startActivity<ManagementTeamActivity>("groupId" to _groupId!!, "Onclick_type" to "GroupInformationActivity")
        }else if(v == tm_create_group_name_layout){   //团队名称
            var  intent = Intent(this, EditActivity::class.java)
            // Any role other than 0, including a null model before the first load, sends editType
            // "1"; role 0 sends "0". The unit editor is always sent "0".
            if(_GroupInformationModel?.role!=0)
                editType = "1"
            else
                editType = "0"
            // Request code 5 routes the edited text back to onActivityResult, which saves it as
            // groupName.
            startActivityForResult(intent.putExtra("tltleString","团队名称").putExtra("contString",_GroupInformationModel?.groupName).putExtra("editType",editType), 5)
        }else if(v == tm_informaiton_group_unit_layout){   //公司单位
            var  intent = Intent(this, EditActivity::class.java)
            intent.putExtra("contString",_GroupInformationModel?.groupUnit).putExtra("editType","0")
            startActivityForResult(intent.putExtra("tltleString","公司单位"), 6)
        }else if(v == tm_informaiton_group_lookhistory){  //团队活动
            startActivity(Intent(baseContext, MyEventActivity::class.java).putExtra("_activity_type","5").putExtra("groupId",_groupId))
        }else if(v == tm_informaiton_group_share){   //分享我的团队
            startActivity(Intent(this, ShareGroupSelectActivity::class.java).putExtra("groupId",_groupId))
        }else if(v == tm_informaiton_group_head_image_layout){   //团队图片
            var pic = tm_informaiton_group_head_image as CcCircleImageView
            editUserHead(pic)
        }else if(v == tm_informaiton_group_button){   //退出或解散团队
            // Role 1 leaves at once. Role 2 must confirm in a dialog before the group is broken
            // up. Any other role, or a null model, also just leaves.
            if(_GroupInformationModel?.role==1){
                outGroupTeam()
            }else if(_GroupInformationModel?.role == 2){//打开对话框
                messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                        .setDialogTitle("是否解散团队？")
                        .setDialogMsg("介绍后该团队消失，不可恢复！")
                        .setDoubleBtn(arrayOf("取消","确定"), null , object : MessageDialog.OnDoubleBtnClick {
                            override fun onClickRight(v: View?) {
                                // Only the right button, 确定, dissolves the group; the left button
                                // closes the dialog and does nothing else.
                                dismissGroupTeam()
                            }

                            override fun onClickLeft(v: View?) {
                            }
                        })
            }else{
                outGroupTeam()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here also refreshes the screen after returning from EditActivity, the picker
        // or any other screen started from it.
        getHttpDatas()
    }

    override fun onDestroy() {
        // myHandler lives in the companion object and outlives this instance, so pending messages
        // are dropped here rather than run against a finished screen.
        myHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun GotoSelectFriend(){
        var  intent = Intent(this, com.pelnemex.manage.org.group.CreateGroupSelectActivity::class.java)
        // The picker's result arrives under request code 4.
        startActivityForResult(intent.putExtra("selectType","1"), 4)
    }

    //获取网络数据
    fun getHttpDatas(){
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "group/getmygroupinfo")
                .setParams("userId" , userId , "groupId" , _groupId!!)
                .setMode(HttpUtils.Mode.Object)
                .setClass(GroupInformationModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // Because of Mode.Object and setClass, the response body reaches this
                        // handler already parsed into a GroupInformationModel in msg.obj.
                        _GroupInformationModel = msg.obj as GroupInformationModel
                        setViewData()
                    }
                    // hasError and hasNoData are empty here, so on failure the views keep whatever
                    // they showed before.
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }

    fun setViewData(){
        commomUtil.imageLoaderUtil.display(_GroupInformationModel?.groupPicture, tm_informaiton_group_head_image ,intArrayOf(R.mipmap.default_head))
        // Scale text: "50" gives 50人, "100" gives 100人, and any other value, including null, shows
        // 150人.
        if(_GroupInformationModel?.groupScale == "50"){
            tm_informaiton_group_scale.text = "50人"
        }else if(_GroupInformationModel?.groupScale == "100"){
            tm_informaiton_group_scale.text = "100人"
        }else{
            tm_informaiton_group_scale.text = "150人"
        }
        // groupNature must parse as an integer from 0 to 7; for example "3" selects 休闲.
        tm_informaiton_group_nature.text = nature[_GroupInformationModel?.groupNature!!.toInt()]
        tm_informaiton_group_presentation.text = _GroupInformationModel?.groupPresentation.toString()
        tm_informaiton_group_unit.text = _GroupInformationModel?.groupUnit.toString()
        tm_informaiton_group_name.text = _GroupInformationModel?.groupName.toString()

        commomUtil.setRecyclerView(tm_informaiton_group_layout_list,2)
        personList.clear()
        // clone gives a shallow copy, so the 邀请 row appended next goes into personList and not
        // into the model's membersInfo.
        personList = _GroupInformationModel?.membersInfo?.clone() as ArrayList<ContactsBean>
        personList.add(ContactsBean("邀请","2131624669"))
        tm_informaiton_group_layout_list.adapter = CreateGroupAdapter(personList!!,this,"GroupInformationActivity")
        // Roles 1 and 2 get the management entry and the picture arrow. Other roles have the edit
        // marker and the arrow hidden, and the button always reads 退出团队.
        if(_GroupInformationModel?.role == 1){
            tm_informaiton_group_administration.visibility = View.VISIBLE
            tm_informaiton_group_button.text = "退出团队"
            tm_informaiton_group_head_image_goto.visibility = View.VISIBLE
        }else if(_GroupInformationModel?.role == 2){
            tm_informaiton_group_administration.visibility = View.VISIBLE
            tm_informaiton_group_button.text = "解散团队"
            tm_informaiton_group_head_image_goto.visibility = View.VISIBLE
        }else{
            tm_informaiton_group_edit.visibility = View.INVISIBLE
            tm_informaiton_group_head_image_goto.visibility = View.INVISIBLE
            tm_informaiton_group_button.text = "退出团队"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These codes match the ones passed when each screen was started: 5 for the name, 6 for
        // the unit, 4 for the contacts and 21 for the picture.
        when (requestCode) {
            //修改团队昵称
            5 -> {
                var value:String? = null
                if(data!=null){
                    value = data.getStringExtra("result")
                }
                // A cancelled edit or empty text sends nothing to the server.
                if(CcStringUtil.checkNotEmpty(value)){
                   setHttpData("groupName",value!!)
                }
            }
            //修改单位
            6 -> {
                var value:String? = null
                if(data!=null){
                    value = data.getStringExtra("result")
                }
                if(CcStringUtil.checkNotEmpty(value)){
                    setHttpData("groupUnit",value!!)
                }
            }
            //选择联系人
            4 -> {
                if(data?.getSerializableExtra("result") != null){
                    personList?.clear()
                    // The picker's list replaces the grid contents entirely rather than being
                    // merged into them.
                    personList = data.getSerializableExtra("result") as ArrayList<ContactsBean>
                    //添加邀请按钮
                    personList.add(ContactsBean("邀请","2131624669"))

                    if(personList.size > 0){
                        //更换数据
                        tm_informaiton_group_layout_list.adapter = CreateGroupAdapter(personList!!,this,"GroupInformationActivity")
                        //转换数据用来请求
                        members?.clear()
                        // Example: picking three contacts gives four rows including 邀请, and this
                        // loop collects the three friendIds.
                        for (i in 0 until personList.size){
                            if(!personList.get(i).userName.equals("邀请")){
                                members?.add(personList.get(i).friendId)
                            }
                        }
                        // If every selected row was skipped, no request is sent.
                        if(CcStringUtil.checkListNotEmpty(members)){
                            addNewPerson(members!!)
                        }
                    }
                }
            }
            //修改头像
            21 -> {
                var mPictureBean: PictureBean? = null
                if (data != null) {
                    // PICTURE_RESULT carries a PictureBean whose path is the local file that gets
                    // uploaded.
                    mPictureBean = data.getParcelableExtra<Parcelable>(PictureSelector.PICTURE_RESULT) as PictureBean
                    var photoPath = mPictureBean!!.path
                    getHeadImg(photoPath)
                }
            }
            else -> {
            }
        }
    }

    //设置数据
    fun setHttpData(updateType:String, value:String){
        // Shared by the name, unit and picture updates. Mode.Flag is used because only success
        // matters here and no model is parsed.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "group/updategroupinfo")
                .setParams("userId" , userId , "groupId" , _groupId!!,"updateType",updateType,"value",value)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // Reloading redraws every field from the server, so the screen shows the
                        // saved value.
                        getHttpDatas()
                        showToast("修改成功")
                    }
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }

    //选择人添加新成员
    fun addNewPerson(membersId:ArrayList<String>){
        // The whole id list goes in one request, and success reloads the grid from the server.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "group/addnewmembers")
                .setParams("userId" , userId , "groupId" , _groupId!!,"membersId", membersId)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        getHttpDatas()
                        showToast("修改成功")
                    }
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }

    private fun editUserHead(view: View) {
        selectPicture(view)
    }

    private fun selectPicture(v: View) {
        // Code 21 must match the branch in onActivityResult that reads PICTURE_RESULT.
        PictureSelector.create(this, 21)
                .selectPicture(true)
    }

    companion object {
        /**
         * One instance is shared by all instances of this screen; getData replaces it each time it
         * runs.
         */
        lateinit var myHandler: MyHandler
    }

    //上传图片获取URl
    fun getHeadImg(picPath:String) {
        val srcPath = picPath
        // The object key is "group/", then TimeDateUtil.time(), then userId, then head.jpg.
        val cosPath = "group/" + TimeDateUtil.time() + userId + "head.jpg" //对象在存储桶中的位置，即称作为键
        var bucktName = "examplebucket-1250000000" //存储桶，格式：BucketName-APPID
        //简单上传，异步接口
        val cosxmlTask = transferManager.upload(bucktName, cosPath, srcPath, null as String?)
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val uploadResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                // accessUrl is the uploaded object's address. It is stored before the isDestroyed
                // check, and message what=1 tells MyHandler to save it.
                headImgUrl = uploadResult.accessUrl
                Log.e("TEST", "Success")
                // An upload that ends after this screen is gone does not reach its handler.
                if (isDestroyed) return
                var message = Message()
                message.what=1
                myHandler.sendMessage(message)
            }

            override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                Log.e("TEST", "Failed: " + (exception?.toString() ?: serviceException?.message))
                // runOnUiThread is used so the toast is shown on the main thread, whatever thread
                // the listener runs on.
                runOnUiThread { showToast("图片上传失败") }
            }
        })
    }

    //获取网络URL上传后台
    fun uplHeadImg(){
        // The new picture is shown at once, before the server confirms; setHttpData then saves it
        // as groupPicture, and its success reloads the profile.
        commomUtil.imageLoaderUtil.display(headImgUrl, tm_informaiton_group_head_image ,intArrayOf(R.mipmap.default_head))
        setHttpData("groupPicture",headImgUrl)
    }

    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            //参数设置
            if(msg.what==1){
                uplHeadImg()
            }
        }

        fun MyHandler() {
        }
    }

    //退出团队
    fun outGroupTeam(){
        HttpUtils()
                .setUrl(com.pelnemex.manage.org.base.commom.URLUtil.getBaseUrl(8090) + "group/memberquitgroup")
                .setParams("userId" , userId , "groupId" , _groupId!!)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("退出成功！")
                        // CreateGroupMsg goes out on the default EventBus so subscribers hear that
                        // the user left before this screen closes.
                        EventBus.getDefault().post(CreateGroupMsg("退出"))
                        finish()
                    }
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }

    //解散团队
    fun dismissGroupTeam(){
        HttpUtils()
                .setUrl(com.pelnemex.manage.org.base.commom.URLUtil.getBaseUrl(8090) + "group/breakgroup")
                .setParams("userId" , userId , "groupId" , _groupId!!)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // Subscribers receive 解散 rather than 退出, which lets them tell dissolving
                        // apart from leaving.
                        EventBus.getDefault().post(CreateGroupMsg("解散"))
                        showToast("团队已解散！")
                        finish()
                    }
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }
}
