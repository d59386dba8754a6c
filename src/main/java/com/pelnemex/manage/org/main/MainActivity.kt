/*
 * Hosts the main screen: it sets the layout, applies the day/night theme, wires push listeners,
 * shows the workbench fragment first and routes bottom-tab clicks to showFragment with one tag per
 * tab. Push setup has two layers. In debug builds initPushConf installs a logging receiver with
 * setPushReceiver, and then initView adds an empty receiver whose reference is kept in
 * mPushReceiver so onDestroy can remove it. Back presses first close an open bottom sheet, then
 * ask for confirmation depending on isCongfirmBack, which the workbench button toggles.
 */
package com.pelnemex.manage.org.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View

import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.pelnemex.manage.org.BuildConfig
import com.pelnemex.manage.org.R

class MainActivity : BasicActivity() {

    /** 根视图 */
    override fun setRootView() {
        /**
         * 1. 设置根视图
         * */
        setContentView(R.layout.activity_main)

    }

    /**
     * 核心页面
     */
    override fun initView() {
        /** 2. 初始化视图 */

        initDayNightTheme(this)
        /**
         * 检测版本更新
         * */
        initUpdateChecker()


        /**
         * 推送
         * */
        initPushConf()

        /** mob 推送监听器 */
        MobPush.addPushReceiver(object : MobPushReceiver {
            // Callbacks are empty; this receiver is kept so it can be removed in onDestroy.
            override fun onAliasCallback(p0: Context?, p1: String?, p2: Int, p3: Int) {

            }

            override fun onCustomMessageReceive(p0: Context?, p1: MobPushCustomMessage?) {

            }

            override fun onTagsCallback(p0: Context?, p1: Array<out String>?, p2: Int, p3: Int) {

            }

            override fun onNotifyMessageReceive(p0: Context?, p1: MobPushNotifyMessage?) {

            }

            override fun onNotifyMessageOpenedReceive(p0: Context?, p1: MobPushNotifyMessage?) {

            }
        }.also { mPushReceiver = it })

        /**
         * 默认打开首页工作台
         * */
        showFragment("workbench")

    }

    override fun AndroidBug5497Workaround(rootContentLayoutId: Int) {
        /**
         * 不做处理
         */

    }

    override fun initDefaultData(intent: Intent) {
        /**
         * 绑定监听
         * 这里的点击事件全部转由 MainActivity 处理
         */
        findViewById<View>(R.id.workbench_img_btn).setOnClickListener(this)
        findViewById<View>(R.id.tab_user).setOnClickListener(this)
        findViewById<View>(R.id.tab_statistics_btn).setOnClickListener(this)
        findViewById<View>(R.id.tab_calender_btn).setOnClickListener(this)
        findViewById<View>(R.id.tab_add_schedule).setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.workbench_img_btn -> {
                    // Each tap flips the flag, so successive taps alternate between confirming on
                    // back and not confirming.
                    isCongfirmBack = !isCongfirmBack
                }
                R.id.tab_calender_btn -> showFragment("tab_calender_btn")
                R.id.tab_statistics_btn -> showFragment("tab_statistics_btn")
                R.id.tab_user -> showFragment("tab_user")
                else -> {

                }

            }
        }
    }


    /**
     * 返回时是否需要确认
     * */
    var isCongfirmBack = true
    /**
     * onBackPressed treats a non-null value as an open sheet that must be dismissed before
     * anything else.
     */
    var mBottomFragment: DetailsBottomSheetDialogFragment? = null

    /** mob 推送监听器，销毁时移除 */
    private var mPushReceiver: MobPushReceiver? = null

    /**
     * Order matters: an open sheet is closed and cleared first, and the press ends there. Only
     * when there is no sheet does isCongfirmBack decide. When it is false, neither branch runs and
     * super is not called, so the press does nothing.
     */
    override fun onBackPressed() {
        /**
         * 处理返回按钮逻辑
         */
        if (null != mBottomFragment) {
            mBottomFragment!!.dismiss()
            mBottomFragment = null
            return
        }
        if (isCongfirmBack) {
            backConfirm(com.stephen.lib.R.string.global_confirm_back)
        }
    }

    override fun onDestroy() {
        // Removes the receiver added in initView before the base teardown runs; the debug receiver
        // installed with setPushReceiver is not touched here.
        mPushReceiver?.let { MobPush.removePushReceiver(it) }
        mPushReceiver = null
        super.onDestroy()
    }


    // ——————————————————————————————————————————————————————
    // 初始化相关的 private fun
    // ——————————————————————————————————————————————————————


    /**
     * 检测App更新，当前为空实现
     */
    private fun initUpdateChecker() {

    }


    /**
     * 推送配置
     */
    private fun initPushConf() {
        // The logging receiver is installed only in debug builds, and each of its callbacks checks
        // DEBUG again.
        if (BuildConfig.DEBUG) {

            /** mob 推送消息动作监听事件 */
            MobPush.setPushReceiver(object : MobPushReceiver {
                override fun onTagsCallback(
                    p0: Context?,
                    p1: Array<out String>?,
                    p2: Int,
                    p3: Int
                ) {
                    // p1 may be null, so the tag array's size is logged only when it is non-null.
                    p1.let {
                        if (null != it) BlankJ.Log.i("mob 推送消息动作监听事件 -onTagsCallback: ${it.size}")
                    }

                }

                override fun onAliasCallback(p0: Context?, p1: String?, p2: Int, p3: Int) {
                    if (BuildConfig.DEBUG) BlankJ.Log.i("mob 推送消息动作监听事件 -onAliasCallback: {$p1, $p2, $p3}")
                }

                override fun onCustomMessageReceive(p0: Context?, p1: MobPushCustomMessage?) {
                    if (BuildConfig.DEBUG) BlankJ.Log.i("mob 推送消息动作监听事件 -onCustomMessageReceive: {$p1}")
                }

                override fun onNotifyMessageReceive(p0: Context?, p1: MobPushNotifyMessage?) {
                    if (BuildConfig.DEBUG) BlankJ.Log.i("mob 推送消息动作监听事件 -onNotifyMessageReceive: {${p1?.content}}")
                }

                override fun onNotifyMessageOpenedReceive(
                    p0: Context?,
                    p1: MobPushNotifyMessage?
                ) {
                    // Unlike the other callbacks, an opened notification is shown to the user
                    // through makeTextLong instead of being logged.
                    if (BuildConfig.DEBUG) makeTextLong(arrayOf("mob 推送消息动作监听事件 -onNotifyMessageOpenedReceive",p1.toString()))
                }
            })

        }


        // Activity.checkSelfPermission exists only from API 23, which is why the calls sit behind
        // this version guard.
        if (Build.VERSION.SDK_INT >= 23) {
            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            checkSelfPermission(Manifest.permission.CAMERA)
            checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    }
}
