/*
 * Drives the app's startup screen: it picks a first-run or loading layout, asks for storage read
 * permission, and then asks the server whether this version must be updated. The version check is
 * queued through handler2 and answered in checkVersion, which either starts a forced update or
 * calls setView. setView then routes to the login or main screen, right away on first run and
 * after a two-second timer otherwise. A forced update wipes every Paper key, clears user info and
 * downloads a new APK with a progress dialog; download errors come back through handlerForUpdate
 * as message 99.
 */
package com.pelnemex.manage.org.splash

import android.Manifest
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.TextView

import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.github.dfqin.grantor.PermissionsUtil
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.tedpermission.PermissionListener
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.circle.view.dialog.NewDownLoadProgressDialog
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.exitUserInfo
import com.pelnemex.manage.org.base.commom.getHttpPermissionData
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.VisionModel
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.dialog.YinSiDialog
import com.pelnemex.manage.org.login.MainLoginActivity
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.model.BannerModel

import io.paperdb.Paper

import java.io.File

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Splash activity whose screen-choice steps are callbacks from BaseActivity, with the routing
 * decided by the server reply and the login state.
 */
class LoadActivity : BaseActivity(),View.OnClickListener {
    var files: File? = null
    /**
     * Assigned in getData, where a denial calls checkPermission again.
     */
    internal var permissionlistener: PermissionListener?=null
    //更新
    var pd: NewDownLoadProgressDialog? = null
    /**
     * Server reply from the version check; update() reads apkUrl from it, so it must be set before
     * the update button is pressed.
     */
    internal var model: VisionModel? = null
    /**
     * Snapshot of every Paper key, filled by deleteAllData.
     */
    var _keyList: List<String>? = null
    internal var intents: Intent?=null
    internal var isNext: Boolean = false
    //路径
    var uri : Uri ?=null
    //首次打开
    private var isFirstOpen: Boolean = true
    /**
     * Full path of a file named release.apk directly under the external storage root, fixed once
     * when the activity object is built.
     */
    private val mSavePath: String
    init {
        val filepath = Environment.getExternalStorageDirectory()
        mSavePath = filepath.absolutePath + File.separator + "release.apk"


    }

    /**
     * Sets isFirstOpen, which setRootView reads; if setRootView ran first it would keep the
     * default of true and show the first-run layout.
     */
    override fun initDefaultData(intents: Intent) {
        this.intents = intents
        isFirstOpen = InitAppAndFiles.getInstance(this@LoadActivity).judgeIfFirstOpen()
        InitAppAndFiles.getInstance(this@LoadActivity).getRid()
    }

    /**
     * On Android 8.0 and later, sets up the "event" notification channel before a layout is
     * chosen. Creating a channel that already exists with the same values does nothing, so this is
     * repeated on every launch.
     */
    override fun setRootView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("event", "事件", NotificationManager.IMPORTANCE_HIGH)
        }
        if (isFirstOpen) {
            setContentView(R.layout.tm_splash_activity)
        } else {
            setContentView(R.layout.activity_loading)
        }

    }

    /**
     * Only called behind the API 26 check in setRootView, because NotificationChannel does not
     * exist on older systems.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.setShowBadge(true)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    override fun onClick(v: View?) {
    }
    override fun initView() {

    }



    /**
     * Replaces the activity's own intent with the main-screen intent, starts it, and finishes so
     * the splash screen is not left on the back stack.
     */
    private fun jumpToMainActivity() {
        val mainIntent = Intent(this, MainActivity::class.java)
        intent = mainIntent
        startActivity(intent)
        finish()
    }

    /**
     * Queues the version check first, so it runs after this method returns, whatever the
     * permission outcome.
     */
    override fun getData() {
        loadThread()
        permissionlistener = object : PermissionListener() {
            override fun onPermissionGranted() {
            }

            override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
               checkPermission()
            }
        }
        // On Android 5.0 and later the permission check runs at once. Older systems first get a
        // warning dialog: "cancel" closes the app and "continue" goes on to the permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkPermission()
        } else {
            messageDialogSDK = MessageDialog.getIns(baseContext, messageDialogSDK).setDialogTitle("提示").setDialogMsg("检测您的手机系统版本过低\n使用中可能会导致出现异常问题").setDoubleBtn(arrayOf("取消", "继续使用"), null, object : MessageDialog.OnDoubleBtnClick {
                override fun onClickLeft(v: View) {
                    finish()
                }

                override fun onClickRight(v: View?) {
                    checkPermission()

                }
            })
        }

    }

    /**
     * Asks only for READ_EXTERNAL_STORAGE, and only if it is missing. A denial shows a toast and
     * does not stop startup.
     */
    protected fun checkPermission() {
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsUtil.requestPermission(this, object : com.github.dfqin.grantor.PermissionListener {
                override fun permissionGranted(permissions: Array<String>) {
                    Log.e("sad", "用户授予了权限")
                }

                override fun permissionDenied(permissions: Array<String>) {
                    showToast("系统检测到未开启读写权限,请开启")
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    }

    // 启动后触发版本检查
    private val handler2 = object : Handler() {
        // Runs checkVersion on the looper this handler was created on, one message at a time.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            checkVersion()

        }
    }

    private fun loadThread() {
        handler2.sendEmptyMessage(0)
    }
    /**
     * Returns the installed versionName, or an empty string if the package lookup throws; the
     * result is sent to the server as appVersion.
     */
    fun getVersion(): String {
        try {
            val manager = this.packageManager
            val info = manager.getPackageInfo(this.packageName, 0)
            val version = info.versionName
            return version
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
    /**
     * Reports the installed version to the update endpoint on port 8090. Errors still move on to
     * setView, an empty reply goes to checkWelcome, and a reply is read as a VisionModel.
     */
    private fun checkVersion() {
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "app/update")
                .setParams("appVersion", getVersion())
                .setMode(HttpUtils.Mode.Object)
                .setClass(VisionModel::class.java)
                .post(object : HttpHandler() {
                    override fun hasError() {
                       XLogUtil.E("com.pelnemex","out...........................")
                        setView()
                    }
                    override fun hasNoData() {
                        checkWelcome()
                    }

                    // Only type "1" forces an update; any other type goes to the normal navigation
                    // in setView.
                    override fun dealMessage(msg: Message) {

                        model = getObject(msg) as VisionModel?
                        when(model!!.type){
                            "1"-> {
                                // Forced-update dialog with no way around it: the left button
                                // closes the app.
                                messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle(getString(R.string.app_version_apk_msg)).setDoubleBtn(arrayOf(getString(R.string.app_version_apk_btn_cancel), getString(R.string.app_version_apk_btn_sure)), null, object : MessageDialog.OnDoubleBtnClick {
                                    override fun onClickLeft(v: View) {
                                            finish()
                                    }
                                    // Clears all local Paper data and user info before the
                                    // download, so the new install begins logged out.
                                    override fun onClickRight(v: View) {

                                        deleteAllData()
                                        exitUserInfo()
                                        update()

                                    }
                                })
                            }
                            else ->{
                               setView()
                            }
                        }
                    }
                })

    }
    /**
     * Message 99 comes from the download error callback. It shows a one-button dialog that closes
     * the progress dialog and the app.
     */
    private val handlerForUpdate = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                99->{
                  messageDialog2 = MessageDialog.getIns(baseContext, messageDialog2).setDialogTitle("下载失败,请稍后重试").setSingleBtn("确定", null, object : MessageDialog.OnSingleBtnClick {
                    override fun onClick(v: View?) {
                        pd?.dismiss()
                        finish()
                    }

                }
                )

                }
            }
        }
    }
    /**
     * Loads the key list once and deletes each key by index; an empty or null list skips the loop.
     */
    fun deleteAllData(){
        _keyList = Paper.book().allKeys
        if (CcStringUtil.checkListNotEmpty(_keyList)){
            for (i in 0 until _keyList!!.size){
                Paper.book().delete(_keyList!![i].toString())
            }
        }

    }
    fun setView(){
        // For a logged-in user, permission data is fetched before navigating.
        if (checkLoginOnly()!!){
            getHttpPermissionData()
        }
        // On first run the privacy dialog is shown and the user must press tm_first_button, a view
        // that only the first-run layout chosen in setRootView holds.
        if (isFirstOpen){
            YinSiDialog(this@LoadActivity).show()
            findViewById<TextView>(R.id.tm_first_button).setOnClickListener {
                AnkoInternals.internalStartActivity(this, MainLoginActivity::class.java, arrayOf())
            }
        }else{
            // Otherwise the next screen opens after 2000 ms, on the timer's own thread.
            var timer = java.util.Timer()
            var clearTask = object : java.util.TimerTask() {
                override fun run() {
                    if (checkLoginOnly()!!){
                        jumpToMainActivity()
                    }else{
                        //跳转到登录界面
                        AnkoInternals.internalStartActivity(this@LoadActivity, MainLoginActivity::class.java, arrayOf())
                    }
                    // Cancels the timer after its single run, so its thread ends.
                    timer.cancel()
                }
            }
            timer.schedule(clearTask, 2000)
        }
    }
    /**
     * Shows a progress dialog that neither back nor an outside tap can dismiss, then starts the
     * download with a status-bar notification.
     */
    fun update(){
        pd = NewDownLoadProgressDialog(this@LoadActivity)
        pd?.setCanceledOnTouchOutside(false)
        pd?.setCancelable(false)
        pd!!.show()
        val configuration = UpdateConfiguration()
        configuration.setShowNotification(true)
        configuration.setOnDownloadListener(object : OnDownloadListener {
                    override fun start() {
                    }

                    override fun downloading(max: Int, progress: Int) {
                        // Turns bytes into a whole percent: max 2000 and progress 500 give 500 /
                        // 2000 * 100 = 25.
                        pd!!.setProgressData((progress.toFloat() / max.toFloat() * 100).toInt())
                        pd!!.setProgressNumData((progress.toFloat() / max.toFloat() * 100).toInt())
                        XLogUtil.E("com", max.toString() + "///////" + progress)
                    }

                    override fun done(apk: File?) {
                    }

                    override fun cancel() {
                    }

                    // Errors can arrive off the main thread, so the failure dialog is posted
                    // through handlerForUpdate.
                    override fun error(e: Exception?) {
                        handlerForUpdate.sendEmptyMessage(99)
                    }
                })
        // Saves the download as modvision.apk from the server-given URL and passes the
        // file-provider authority used when the downloaded APK is installed.
        val manager = DownloadManager.getInstance(this@LoadActivity)
        manager.setApkName("modvision.apk")
                .setApkUrl(model!!.apkUrl)
                .setSmallIcon(R.mipmap.applogo)
                .setAuthorities("com.pelnemex.manage.org.fileProvider")
                .setConfiguration(configuration).download()

    }

    /**
     * Reached when the version check returns no data.
     */
    fun checkWelcome(){
        userInfoIsExit()
    }
    /**
     * File named with the current millisecond time under the external storage root, set when the
     * activity is built.
     */
    val mSavePaths = File(Environment.getExternalStorageDirectory(), "${System.currentTimeMillis()}.apk")
    /**
     * Banner request with a 1500 ms connect and read timeout.
     */
    fun checkBanner() {
        HttpUtils()
                .setUrl(AppConfig.BaseUrl + "api/banner/getBannerByType")
                .setParams("type", 21)
                .setMode(HttpUtils.Mode.List)
                .setClass(BannerModel::class.java)
                .setConnectTimeout(1500)
                .setTimeOut(1500)
                .post(object : HttpHandler() {

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                    // On success, the first list entry is passed as a Parcelable to
                    // BannerActivity, and the splash closes with no transition animation. Any
                    // failure falls back to userInfoIsExit.
                    override fun finalMessage(msg: Message) {
                        super.finalMessage(msg)
                        if (success) {
                            val listModel  = getList<Any>(msg)
                            startActivity(Intent(this@LoadActivity, BannerActivity::class.java).putExtra("bannerModel", listModel!!.get(0) as Parcelable?))
                            finish()
                            overridePendingTransition(0, 0)
                        } else {
                            userInfoIsExit()
                        }

                    }

                    override fun dealMessage(msg: Message) {

                    }
                })
    }

    /**
     * Both branches end on the main screen: logged-in users go through commomUtil.goMainUI, and
     * everyone else gets a plain MainActivity start followed by finish.
     */
    fun userInfoIsExit(){
        if (checkLoginOnly()!!){
            commomUtil.goMainUI()
        }else{
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

    }

    /**
     * Dialogs are kept and handed back to MessageDialog.getIns on each use.
     */
    var messageDialog: MessageDialog? = null
    var messageDialog2: MessageDialog? = null
    var messageDialogSDK: MessageDialog? = null
    override fun registerReceivers() {
    }

    override fun doAction() {
    }

    /**
     * Left empty, so the back key does nothing while this screen is showing.
     */
    override fun onBackPressed() {
    }
}
