/*
 * Drives the "mine" profile screen. It shows the user's name, avatar and three activity counters,
 * sends each tap on a profile entry to the matching screen or server check, and runs the avatar
 * upload. Login state decides what initView shows, and initView runs on first visibility and on
 * every resume, so the counters refresh. An avatar change goes from picture selection into
 * getHeadImg, which uploads the file to object storage, then through the shared MyHandler message
 * to uplHeadImg, which reports the new URL and updates the views. onFirstUserVisible must run
 * before getHeadImg, because the transfer objects that getHeadImg uses are lateinit.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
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
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.achievement.AchievementActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.setUserInfoValue
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.getHttpPermissionData
import com.pelnemex.manage.org.base.commom.getPermissionModel
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.fragment.mine_fragment.isok.DraftActivity
import com.pelnemex.manage.org.main.fragment.mine_fragment.isok.MyEventActivity
import com.pelnemex.manage.org.main.fragment.mine_fragment.model.MineDataModel
import com.pelnemex.manage.org.main.fragment.mine_fragment.myweek.NewMyWeekActivity
import com.pelnemex.manage.org.main.model.PermissionModel
import com.pelnemex.manage.org.service.MyServiceModel
import com.pelnemex.manage.org.servicenew.NewServiceMainActivity
import com.pelnemex.manage.org.setting.CurrencySettingActivity
import com.pelnemex.manage.org.setting.certification.CertificationInfoModel
import com.pelnemex.manage.org.setting.certification.CertificationResultActivity
import com.pelnemex.manage.org.setting.certification.dialog.CertificationDialog
import com.pelnemex.manage.org.setting.help.HelpActivity
import com.pelnemex.manage.org.shopstore.soceity.DynamicFansActivity
import com.pelnemex.manage.org.shopstore.soceity.DynamicFollowActivity
import com.pelnemex.manage.org.wallet.dialog.PassWorldDialog
import com.pelnemex.manage.org.wallet.model.CheckWalletPasswordModel
import com.pelnemex.manage.org.wallet.setpassword.WalletSetPassActivity
import com.pelnemex.manage.org.login.MainLoginActivity
import com.wildma.pictureselector.PictureSelector
import com.zhouwei.mzbanner.holder.MZViewHolder

import io.paperdb.Paper

import java.util.ArrayList

import kotlinx.android.synthetic.main.tm_new_mine_fragment2.view.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * Acts as the View.OnClickListener for every entry wired in firstInitViews. It also acts as the
 * PassWorldDialogListener, so the wallet password dialog can call back into
 * _PassWorldDialogCallbacl.
 */
class NewMineFragment : BaseFragment(R.layout.tm_new_mine_fragment2), View.OnClickListener, PassWorldDialog.PassWorldDialogListener {

    /**
     * Holds the last profile statistics reply from getMyData. It stays null until the first
     * successful reply.
     */
    private var _mineDataModel: MineDataModel? = null
    /**
     * Registers this fragment as the one click handler for all profile entries, so onClick needs a
     * branch for each view added here. The city is read from the Paper key "inmycitys" when that
     * key exists; otherwise the "暂无" default stays.
     */
    override fun firstInitViews(view: View?) {
        requireView().tm_mine_layout1_isok.setOnClickListener(this)
        requireView().tm_mine_layout1_caogao.setOnClickListener(this)
        requireView().tm_mine_layout1_yiguihua.setOnClickListener(this)
        requireView().tm_mine_head.setOnClickListener(this)
        requireView().tm_new_mine_fragment_layout1.setOnClickListener(this)
        requireView().tm_new_mine_fragment_layout2.setOnClickListener(this)
        requireView().tm_new_mine_fragment_layout3.setOnClickListener(this)
        requireView().tm_new_mine_fragment_layout4.setOnClickListener(this)
        requireView().tm_new_mine_fragment_layout5.setOnClickListener(this)
        requireView().tm_new_mine_fragment_layout6.setOnClickListener(this)
        requireView().tm_mine_shezhi.setOnClickListener(this)
        requireView().tm_new_mine_fragment_wallet.setOnClickListener(this)
        requireView().tm_help.setOnClickListener(this)
        requireView().tm_new_mine_fragment_follow.setOnClickListener(this);
        requireView().tm_new_mine_fragment_trends.setOnClickListener(this);
        requireView().tm_new_mine_fragment_card.setOnClickListener(this);
        _city = if (Paper.book().exist("inmycitys")) {
            Paper.book().read("inmycitys")
        } else {
            "暂无"
        }
    }

    /**
     * Refreshes the header, then builds the upload chain once: region config, credential provider,
     * service, and the transfer manager that wraps the service. The order matters because each
     * object is passed into the next. It also replaces the shared myHandler with one bound to this
     * fragment instance.
     */
    override fun onFirstUserVisible() {
        initView()
        serviceConfig = CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder()

        val secretId = AppConfig.secretId //永久密钥 secretId
        val secretKey = AppConfig.secretKey //永久密钥 secretKey

        // 使用永久密钥初始化临时密钥提供者
        credentialProvider = ShortTimeCredentialProvider(secretId, secretKey, 300);

        cosXmlService = CosXmlService(activity, serviceConfig, credentialProvider)

        transferConfig = TransferConfig.Builder().build()
        // getHeadImg calls upload on this transfer manager, so the manager must exist before any
        // avatar upload starts.
        transferManager = TransferManager(cosXmlService, transferConfig);

        // Handler() without a looper argument binds to the thread that creates it, so messages
        // sent from the upload callback are handled there, where uplHeadImg can touch views.
        myHandler = MyHandler()

    }


    companion object {
        /**
         * Static and shared across instances. Each onFirstUserVisible overwrites it, so upload
         * messages reach the most recently shown fragment. Reading it before any fragment has
         * become visible throws UninitializedPropertyAccessException.
         */
        lateinit var myHandler: MyHandler
    }

    private lateinit var credentialProvider: ShortTimeCredentialProvider
    private lateinit var cosXmlService: CosXmlService
    private lateinit var transferManager: TransferManager
    private lateinit var serviceConfig: CosXmlServiceConfig
    private lateinit var transferConfig: TransferConfig

    /**
     * When logged in, fills the header from the cached user info and then fetches statistics; the
     * name's click listener is cleared so that only the logged-out state leads to login. When
     * logged out, shows the default avatar and "-" in all three counters, so values from an
     * earlier session are not left on screen.
     */
    fun initView() {
        if (checkLoginOnly()) {
            // The name and avatar are each overwritten only when the cached value is non-empty, so
            // an empty value leaves whatever the view already shows.
            if (CcStringUtil.checkNotEmpty(commomUtil.userInfoForPaper?.userName)) {
                requireView().tm_mine_name?.text = commomUtil.userInfoForPaper?.userName
            }

            requireView().tm_mine_name.setOnClickListener(null)
            if (CcStringUtil.checkNotEmpty(commomUtil.userInfoForPaper.headImgUrl)) {
                commomUtil.imageLoaderUtil.display(commomUtil.userInfoForPaper.headImgUrl, requireView().tm_mine_head, R.mipmap.default_head)
            }
            getMyData()

        } else {
            requireView().tm_mine_name.text = "点击登录"
            requireView().tm_mine_head.setImageResource(R.mipmap.default_head)
            requireView().tm_mine_name.setOnClickListener {
                startActivity(Intent(activity, MainLoginActivity::class.java))
            }

            requireView().tm_mine_layout1_num?.text = "-"
            requireView().tm_mine_layout2_num?.text = "-"
            requireView().tm_mine_layout3_num?.text = "-"

        }
    }

    /**
     * Running initView again here keeps the header and counters current after returning from
     * login, editing or draft screens.
     */
    override fun onResume() {
        super.onResume()
        initView()
    }

    override fun DetoryViewAndThing() {
    }

    /**
     * 获取个人资料
     */
    fun getMyData() {
        // Posts userId to the user details endpoint and parses the reply into MineDataModel. The
        // counters are filled inside dealMessage, not on return from this method.
        val b1 = HttpUtils()
        b1.setUrl(URLUtil.getBaseUrl(8090) + "userinfo/showuserdetails")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(MineDataModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _mineDataModel = msg.obj as MineDataModel
                        // The reply can arrive after the view has been destroyed. Without this
                        // early return, requireView would throw.
                        if (getView() == null) return
                        //layout1 已完成、layout2 草稿、layout3 待完成
                        if (requireView().tm_mine_layout1_num != null) {
                            // The first counter shows completed and the third shows unfinished.
                            // The middle counter holds the drafts total worked out below.
                            requireView().tm_mine_layout1_num?.text = _mineDataModel?.userStatistics?.completed.toString()
                        }

                        if (requireView().tm_mine_layout3_num != null) {
                            requireView().tm_mine_layout3_num?.text = _mineDataModel?.userStatistics?.unfinished.toString()
                        }


                        //当草稿本存在值时,草稿数量
                        if (Paper.book().exist("StorageDataDraft")) {
                            // The drafts counter adds the size of the local draft list stored
                            // under "StorageDataDraft" to the server's count. For example, 3
                            // server drafts and a local list of 2 show 5.
                            var daoCaoListPape: ArrayList<*> = Paper.book().read("StorageDataDraft")!!

                            if (requireView().tm_mine_layout2_num != null) {
                                requireView().tm_mine_layout2_num?.text = ((_mineDataModel?.userStatistics?.drafts?.toInt()!! + daoCaoListPape.size).toString())
                            }

                        } else {
                            if (requireView().tm_mine_layout2_num != null) {
                                // With no local draft list, only the server's draft count is
                                // shown.
                                requireView().tm_mine_layout2_num?.text = (_mineDataModel?.userStatistics?.drafts.toString())
                            }
                        }

                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                })
    }

    /**
     * Sends headImgUrl to the server for this user. On success it redisplays the avatar if the
     * view still exists, stores the URL in the cached user info and passes it to MainActivity's
     * header. It relies on getHeadImg's success callback having set headImgUrl before the handler
     * message arrives. Errors stay silent because setIsShowHttpError is false.
     */
    fun uplHeadImg() {
        val b1 = HttpUtils()
        b1.setUrl(URLUtil.getBaseUrl(8090) + "auth/uplheadimg")
                .setParams("userId", userId, "headImgUrl", headImgUrl)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        view?.let { commomUtil.imageLoaderUtil.display(headImgUrl, it.tm_mine_head, R.mipmap.default_head) }
                        setUserInfoValue("headImgUrl", headImgUrl)
                        (activity as? MainActivity)?.setUsetImageViewData(headImgUrl)//修改主页头像
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                }.setIsShowHttpError(false))
    }

    /**
     * City read in firstInitViews; it keeps "暂无" when Paper has no stored value.
     */
    var _city: String? = "暂无"


    private var _CheckWalletPasswordModel: CheckWalletPasswordModel? = null

    var _list: ArrayList<Int> = ArrayList()


    /**
     * Compares the tapped view with each registered view. Entries that open personal data pass
     * through checkLogin first, while settings, help, drafts, follow and fans open without it. A
     * tap on a view with no matching branch does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().tm_mine_layout1_isok -> {//已完成
                if (checkLogin()) {
                    // Both counters open the same MyEventActivity; only the "_activity_type" extra
                    // differs, "1" here and "2" in the branch below.
                    startActivity(Intent(baseContext, MyEventActivity::class.java).putExtra("_activity_type", "1"))
                }

            }
            requireView().tm_mine_layout1_caogao -> {//待完成

            }

            requireView().tm_mine_layout1_yiguihua -> {
                if (checkLogin()) {
                    startActivity(Intent(baseContext, MyEventActivity::class.java).putExtra("_activity_type", "2"))
                }

            }

            requireView().tm_new_mine_fragment_layout1 -> {//薪酬
                if (checkLogin()) {
                    // Type 1 makes Realname continue to the salary service check once the
                    // real-name reply arrives.
                    Realname(1)
                }


            }

            requireView().tm_new_mine_fragment_layout2 -> {//实名
                if (checkLogin()) {
                    showTheCertResult()
                }

            }

            requireView().tm_new_mine_fragment_layout3 -> {//履历
                if (checkLogin()) {
                    activity?.startActivity<AchievementActivity>()
                }

            }

            requireView().tm_new_mine_fragment_layout4 -> {//绩效
                if (checkLogin()) {
                    context?.startActivity<NewMyWeekActivity>()
                }

            }

            requireView().tm_new_mine_fragment_layout5 -> {//会员

                // The membership and attendance entries only show a not-yet-open toast and need no
                // login.
                showToast("暂未开放")


            }

            requireView().tm_new_mine_fragment_layout6 -> {//考勤
                showToast("暂未开放")
            }

            requireView().tm_mine_head -> {//头像
                if (checkLogin()) {
                    // Only starts picking a picture; the upload itself begins later, in
                    // getHeadImg.
                    editUserHead(requireView().tm_mine_head)
                }

            }

            requireView().tm_mine_shezhi -> {   //设置
                context!!.startActivity<CurrencySettingActivity>()


            }

            requireView().tm_new_mine_fragment_wallet -> {//钱包
                if (checkLogin()) {
                    // The wallet opens only after the server reports whether a password exists.
                    checkWalletPassword()
                }
            }


            requireView().tm_help -> {
                startActivity(Intent(activity, HelpActivity::class.java))

            }
            requireView().tm_new_mine_fragment_card -> {
                //草稿箱
                startActivity(Intent(activity, DraftActivity::class.java))
            }

            requireView().tm_new_mine_fragment_follow -> {
                startActivity(Intent(activity, DynamicFollowActivity::class.java))

            }

            requireView().tm_new_mine_fragment_trends -> {
                startActivity(Intent(activity, DynamicFansActivity::class.java))
            }
        }

    }


    fun get_CheckWalletPasswordModel(): CheckWalletPasswordModel? {
        return _CheckWalletPasswordModel
    }

    fun set_CheckWalletPasswordModel(value: CheckWalletPasswordModel?) {
        _CheckWalletPasswordModel = value
    }

    /**
     * 检查钱包密码
     */
    fun checkWalletPassword() {
        // Asks the server whether this user's wallet password is set. Status "0" and a reply with
        // no data both open WalletSetPassActivity, and status "0" also shows a toast; any other
        // status shows the password dialog through setDialog(). Network errors do nothing.
        val b1 = HttpUtils()
        b1.setUrl(URLUtil.getBaseUrl(8090) + "wallet/checkWalletPassword")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(CheckWalletPasswordModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _CheckWalletPasswordModel = msg.obj as CheckWalletPasswordModel
                        if (_CheckWalletPasswordModel?.status == "0") {
                            showToast("请先设置钱包密码")
                            //如果结果为零跳转到未设置界面
                            context!!.startActivity<WalletSetPassActivity>()
                        } else {
                            setDialog()
                        }
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                        context!!.startActivity<WalletSetPassActivity>()
                    }

                }.setIsShowHttpError(false))
    }

    /**
     * The current password dialog. setDialog() replaces it on each call, and the dialog's callback
     * dismisses it.
     */
    private var dialog: PassWorldDialog? = null

    fun getDialog(): PassWorldDialog? {
        return dialog
    }

    /**
     * Plain setter overload. The no-argument setDialog below creates and shows a new dialog
     * instead.
     */
    fun setDialog(value: PassWorldDialog?) {
        dialog = value
    }

    /**
     * 展示输入密码分账户
     */
    fun setDialog() {

        // Builds a new dialog on every call with this fragment as its listener, shows it, and then
        // hides the soft keyboard.
        dialog = PassWorldDialog(activity!!)
        dialog?.also {
            it.setPassWorldDialogListener(this)

        }
        dialog?.show()
        hideKeyboard(activity!!)
    }

    /**
     * PassWorldDialog calls this through the listener; it closes the dialog and hides the
     * keyboard.
     */
    override fun _PassWorldDialogCallbacl() {
        dialog?.dismiss()
        hideKeyboard(activity!!)
    }

    //关闭软键盘
    fun hideKeyboard(activity: Activity) {
        // Acts only when the input method is active and a focused view with a window token exists;
        // otherwise it returns without change. HIDE_NOT_ALWAYS does not hide a keyboard that was
        // shown with SHOW_FORCED.
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && activity.currentFocus != null) {
            if (activity.currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }


    /**
     * Fetches real-name status. "0" shows the certification prompt; any other value opens
     * CertificationResultActivity with the model passed as the "certificationInfoModel" extra.
     * Errors and empty replies do nothing.
     */
    private fun showTheCertResult() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/IndexRealUserInfo")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(CertificationInfoModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        val model: CertificationInfoModel = msg.obj as CertificationInfoModel
                        if (model.realStatus == "0") {//未实名认证
                            CertificationDialog(activity).show()
                        } else {
                            startActivity(Intent(baseContext, CertificationResultActivity::class.java)
                                    .putExtra("certificationInfoModel", model))
                        }


                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                }.setIsShowHttpError(false))

    }


    private fun editUserHead(imagview: View?) {
        selectPicture(imagview)

    }

    private fun selectPicture(imagview: View?) {
        // Opens the picture selector on the hosting activity with request code 21. It asks for a
        // cropped 200 by 200 image at a 1:1 ratio.
        PictureSelector.create(activity as Activity?, 21)
                .selectPicture(true, 200, 200, 1, 1)
    }


    /**
     * Uploads the local image at picPath as the new avatar. The object key is "headImage/" + time
     * + userId + "head.jpg"; for example, a time string T and userId 42 give
     * "headImage/T42head.jpg". A null uploadId starts a fresh upload. Success stores the access
     * URL and posts what=1 to myHandler, which calls uplHeadImg; failure only logs and shows a
     * toast.
     */
    fun getHeadImg(picPath: String) {
        var cosPath = "headImage/" + TimeDateUtil.time() + userId + "head.jpg";
        var uploadId: String? = null;
        val cosxmlTask: COSXMLUploadTask = transferManager.upload("examplebucket-1250000000", cosPath, picPath, uploadId);
        //设置成功，失败回调
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val cOSXMLUploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                // This must be set before the message is sent, because uplHeadImg reads this field
                // rather than the message.
                headImgUrl = cOSXMLUploadTaskResult.accessUrl
                Log.e("TEST", "Success");

                val message = Message();
                message.what = 1;
                myHandler.sendMessage(message)
            }

            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                Log.e("TEST", "Failed: " + (clientException?.toString() ?: serviceException?.message));
                // The toast is posted to the UI thread. It is skipped when the fragment is no
                // longer attached, because activity is then null.
                activity?.runOnUiThread { showToast("头像上传失败") }
            }
        });

    }


    /**
     * The last real-name judgement from Realname, read by RealnameSetting and RealnameSetting2 to
     * choose their branch.
     */
    private var _permissionModel: PermissionModel? = null
    fun get_permissionModel(): PermissionModel? {
        return _permissionModel
    }

    fun set_permissionModel(value: PermissionModel?) {
        _permissionModel = value
    }


    /**
     * 薪酬服务
     */

    private fun Realname(type: Int) {
        // Shows a loading dialog, hands it to the HttpHandler, posts to the real-name judgement
        // endpoint and stores the PermissionModel. Type 1 continues to RealnameSetting, and any
        // other value goes to RealnameSetting2. Errors and empty replies stop there.
        val dialog = commomUtil.showLoadDialog()
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/realjudge")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(PermissionModel::class.java)
                .post(object : HttpHandler(dialog) {
                    override fun dealMessage(msg: Message) {
                        _permissionModel = msg.obj as PermissionModel
                        if (type == 1) {
                            RealnameSetting()
                        } else {
                            RealnameSetting2()
                        }

                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                }.setIsShowHttpError(false))
    }


    private var messageDialog: CertificationDialog? = null//未实名认证，弹出提示框。提示用户进行实名认证
    fun getMessageDialog(): CertificationDialog? {
        return messageDialog
    }

    fun setMessageDialog(value: CertificationDialog?) {
        messageDialog = value
    }



    /**
     * 请求薪酬严
     */
    fun RealnameSetting() {
        // Only status "1" counts as verified. "0", any other value, or a null model shows the
        // certification prompt, which is kept in messageDialog.
        if ("1" == _permissionModel?.status) {//薪酬
            activity!!.startActivity<NewServiceMainActivity>()
        } else {
            messageDialog = CertificationDialog(activity)
            messageDialog?.show()
        }
    }

    /**
     * 请求数据反馈
     */
    fun RealnameSetting2() {
        // Needs both a verified status and the app-wide permission model. If that model is not
        // loaded yet, this starts loading it and asks the user to wait, so a second tap is needed
        // to go on. Once it is loaded, annualReportingService "1" opens WebViewActivity with type
        // 8; otherwise a toast says the feature is not enabled.
        if ("1" == _permissionModel?.status) {
            if (getPermissionModel() != null) {
                if ("1" == getPermissionModel()?.annualReportingService) {//数据反馈权限
                    activity!!.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("type", 8))

                } else {
                    showToast("您尚未开通数据反馈")
                }
            } else {
                getHttpPermissionData()
                showToast("正在加载数据...请稍后")
            }


        } else {
            messageDialog = CertificationDialog(activity)
            messageDialog?.show()
        }
    }

    /**
     * Banner page for the service carousel. Each page's data is a drawable resource id, while the
     * text comes from information_lists at the same position, so the list must be at least as long
     * as the banner data.
     */
    class BannerViewHolder(var information_lists: ArrayList<MyServiceModel>) : MZViewHolder<Int> {

        private var mImageView: ImageView? = null
        private var tm_myservice_name: TextView? = null
        private var tm_myservice_time: TextView? = null
        private var tm_myservice_cont: TextView? = null
        private var tm_myservice_button: TextView? = null

        /**
         * Inflates the page layout with no parent and keeps its child views for onBind to fill.
         */
        override fun createView(context: Context): View {
            // 返回页面布局
            val view = LayoutInflater.from(context).inflate(R.layout.tm_service_banner_item, null)
            mImageView = view.findViewById<View>(R.id.banner_image) as ImageView
            tm_myservice_name = view.findViewById<TextView>(R.id.tm_myservice_name)
            tm_myservice_time = view.findViewById<TextView>(R.id.tm_myservice_time)
            tm_myservice_cont = view.findViewById<TextView>(R.id.tm_myservice_cont)
            tm_myservice_button = view.findViewById<TextView>(R.id.tm_myservice_button)
            return view
        }

        /**
         * Opened services show their opening text and the "您已开通" button style, and hide the
         * description. Other services hide the time and show the "立即开通" style. Tapping the image
         * while logged in checks real-name status with the cached user id, and shows the
         * certification prompt only for status "0".
         */
        override fun onBind(context: Context, position: Int, data: Int?) {
            // 数据绑定
            mImageView!!.setImageResource(data!!)
            tm_myservice_name?.text = information_lists[position]._name
            tm_myservice_cont?.text = information_lists[position]._cont

            if (information_lists[position].isopen!!) {//已开通
                tm_myservice_time?.text = information_lists[position].ipenString
                tm_myservice_time?.setTextColor(context.resources.getColor(R.color.text_default24))
                tm_myservice_button?.text = "您已开通"
                tm_myservice_button?.setBackgroundResource(R.mipmap.tm_myservice_button_bg2)
                tm_myservice_cont?.visibility = View.GONE
            } else {                                                  //未开通
                tm_myservice_time?.text = ""
                tm_myservice_time?.visibility = View.GONE
                tm_myservice_button?.text = "立即开通"
                tm_myservice_button?.setBackgroundResource(R.mipmap.tm_myservice_button_bg)
            }


            mImageView?.setOnClickListener {
                // 点击事件
                if (checkLogin()) {
                    val b1 = HttpUtils()
                    b1.setUrl(URLUtil.getBaseUrl(8090) + "judge/IndexRealUserInfo")
                            .setParams("userId", CommomUtil.getIns().userInfoForPaper!!.id)
                            .setMode(HttpUtils.Mode.Object)
                            .setClass(CertificationInfoModel::class.java)
                            .post(object : HttpHandler() {
                                override fun dealMessage(msg: Message) {
                                    val model: CertificationInfoModel = msg.obj as CertificationInfoModel
                                    if (model.realStatus == "0") {//未实名认证
                                        CertificationDialog(context).show()
                                    }


                                }

                                override fun hasError() {
                                }

                                override fun hasNoData() {
                                }

                            }.setIsShowHttpError(false))
                }


            }
        }


    }

    /**
     * Unregisters this fragment from the default EventBus when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)//取消使用注册eventbus
    }

    /**
     * Inner, so it can call uplHeadImg on the fragment that created it. Only what=1 has a meaning;
     * other codes are ignored.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                uplHeadImg()
            }

        }

        fun MyHandler() {
        }
    }

    /**
     * Empty until an upload succeeds; uplHeadImg sends and displays whatever this holds.
     */
    private var headImgUrl = ""//上传图片的地址

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }


}
