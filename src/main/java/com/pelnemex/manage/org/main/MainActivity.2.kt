/*
 * Runs the app's main screen: a CustomViewPager of six fragments switched by a five-button bottom
 * bar, plus a left drawer whose colors, icons and buttons depend on ShowType ("1" or "2", also
 * stored in Paper as MainShowType). initView registers EventBus and MobPush and restores the
 * message badge. On each logged-in resume, onResume asks for permissions, the unread count and
 * store info. The store reply decides ShowType and is the only path here that calls setViewData,
 * which builds the pager and bar and then styles them through setLeftViewStyle and setBackGround.
 * selectFragment remembers the page to restore after drawer events, and selectPotion remembers the
 * day-list row that event and reminder requests remove on success. Location goes from getData or
 * onResume through the permission check to initLocation and onLocationChanged, which persists the
 * position and looks up the city.
 */
package com.pelnemex.manage.org.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcActivityStack
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.getHttpPermissionData
import com.pelnemex.manage.org.base.commom.getPermissionModel
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.MessageModel
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.collection.CollectionActivity
import com.pelnemex.manage.org.conversation.model.RefreshRedPointMsg
import com.pelnemex.manage.org.coupon.CouponDialog
import com.pelnemex.manage.org.coupon.CouponModel
import com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity
import com.pelnemex.manage.org.friend.FriendSearchActivity
import com.pelnemex.manage.org.login.MainLoginActivity
import com.pelnemex.manage.org.main.fragment.HomeFragmentActivity
import com.pelnemex.manage.org.main.fragment.MessageFragment
import com.pelnemex.manage.org.main.fragment.SocietyFragment
import com.pelnemex.manage.org.main.fragment.home_child.adapter.HomeChildDayFragmentAdapter
import com.pelnemex.manage.org.main.fragment.home_child.homechild_day.NowHomeChildDayFragment
import com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragment_Main
import com.pelnemex.manage.org.main.fragment.home_fragment.tixing.TiXingActivity
import com.pelnemex.manage.org.main.fragment.mine_fragment.NewMineFragment
import com.pelnemex.manage.org.main.fragment.mine_fragment.isok.DraftActivity
import com.pelnemex.manage.org.main.fragment.newhome_fragment.NewHomeFragment
import com.pelnemex.manage.org.main.model.HomeModel
import com.pelnemex.manage.org.main.model.PermissionModel
import com.pelnemex.manage.org.main.util.StatusBarUtils
import com.pelnemex.manage.org.servicenew.NewServiceMainActivity
import com.pelnemex.manage.org.setting.CurrencySettingActivity
import com.pelnemex.manage.org.setting.certification.CertificationInfoModel
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.ShopStorePowerModel
import com.pelnemex.manage.org.shopstore.citypicker.model.LocatedCity
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationActivity
import com.pelnemex.manage.org.shopstore.shoppingrecords.ShoppingRecordsMainActivity
import com.pelnemex.manage.org.shopstore.soceity.SocietyTalkMainFragment
import com.wildma.pictureselector.PictureBean

import interfaces.heweather.com.interfacesmodule.bean.Lang
import interfaces.heweather.com.interfacesmodule.bean.search.Search
import interfaces.heweather.com.interfacesmodule.view.HeWeather

import io.paperdb.Paper

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * One onClick handles every registered bar and drawer view by comparing the clicked view with
 * findViewById results. Only onLocationChanged and the day-list adapter callback do real work
 * among the listener interfaces; the map click and camera callbacks are empty.
 */
class MainActivity : BaseActivity(), View.OnClickListener, HomeChildDayFragmentAdapter.HomeChildDayFragmentAdapterListener, AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnCameraChangeListener, AMapLocationListener {


    /**
     * Tag list handed to MobPush.addTags in initView.
     */
    var tags = arrayOf("1", "2")
    /**
     * Row position saved by the day-list adapter callback for items 3 to 7. It stays null until
     * the first such callback, and every success handler and the 10003 result check it before
     * removing that row.
     */
    var selectPotion: Int? = null

    /**
     * Becomes true only after onLocationChanged gets errorCode 0. onResume then restarts the
     * existing client; while it is false, onResume goes through getTheNearbyGoodShops again.
     * getData with GPS off, a failed location result and a denied permission all set it back to
     * false.
     */
    var isOpenGps: Boolean? = false

    /**
     * The five bottom-bar icons in bar order, filled by setViewData. setBackGround indexes every
     * icon and text array by the same position, so all of them must keep the same length and
     * order.
     */
    var _image_center_view_list: Array<ImageView>? = null
    /**
     * Selected icons used when ShowType is "1".
     */
    var _image_center_view_list_image_select_child_1: Array<Int>? = null
    /**
     * Selected icons used when ShowType is not "1"; only the first entry differs from the "1" set.
     */
    var _image_center_view_list_image_select_child_2: Array<Int>? = null
    /**
     * Bottom-bar labels, in the same order as the icons.
     */
    var _image_center_view_text_list: Array<TextView>? = null
    /**
     * Unselected icons, in the same order as the views.
     */
    var _image_center_view_list_image: Array<Int>? = null
    /**
     * Active selected-icon set, a clone of one of the two sets above, chosen by setViewData and
     * setLeftViewStyle; setBackGround reads the highlighted icon from here.
     */
    var _image_center_view_list_image_select: Array<Int>? = null

    /**
     * Display size in pixels, filled by initScreenWidth; only the width is written to Paper.
     */
    var myScreenWidth: Int? = null
    var myScreenHeight: Int? = null

    /**
     * 社区
     */
    var societyFragment: SocietyFragment? = null
    /**
     * 发现
     */
    var findFragment: MessageFragment? = null
    /**
     * 动态
     */
    var societyTalkMainFragment: SocietyTalkMainFragment? = null
    /**
     * 我的
     */
    var _mineFragment: NewMineFragment? = null
    /**
     * 商铺
     */
    var _HomeFragment_Store: HomeFragment_Main? = null
    /**
     * True until setLeftViewStyle first runs or jumpToDynamicMineFragment clears it, so the first
     * styling pass opens page 2 instead of restoring selectFragment.
     */
    var _isFirst_page: Boolean? = true

    /**
     * Pager page 5, shown for bar button 0 while ShowType is "1" and for drawer button 1.
     */
    var _fragment_fiujin: NewHomeFragment? = null

    /**
     * Drawer identity, "1" or "2", mirrored in Paper under MainShowType. Only getQueryStoreInfoNew
     * sets "2", when storeSign is "1" after a drawer-button click.
     */
    var ShowType: String? = "1"

    /**
     * Filled from the "userInfo" extra by initDefaultData when that extra is present.
     */
    var userInfo: UserInfo? = null

    /**
     * Created once in setViewData, while mFragments is still empty.
     */
    var viewPagerAdapter: MyPagerAdapter? = null

    /**
     * Pager page 1. Activity results and the event and reminder success handlers refresh it or
     * remove rows from it.
     */
    var _NowHomeChildDayFragment: NowHomeChildDayFragment? = null

    internal var messageDialog: MessageDialog? = null

    /**
     * 再按一次退出程序
     */
    internal var isExit = false //是否退出
    //门店信息

    var _ShopStoreModel: ShopStoreModel? = null

    //门店权限

    var shopStorePowerModel: ArrayList<ShopStorePowerModel>? = null
    //商铺侧拉

    var _HomeModel: HomeModel? = null

    /**
     * Lets onResume leave _isClock alone on the first resume only; every later resume clears
     * _isClock before it queries store info.
     */
    var _isFirst: Boolean? = true

    //附近优品

    var mlocationClient: AMapLocationClient? = null

    /** mob 推送监听器，销毁时移除 */
    private var mPushReceiver: MobPushReceiver? = null

    override fun setRootView() {
        setContentView(R.layout.activity_main2)
    }

    override fun initView() {
        StatusBarUtils.with(this).setDrawerLayoutContentId(true, R.id.main_cont_layout).setColor(resources.getColor(R.color.white)).init()
        // The guard is needed because EventBus throws when the same subscriber registers twice;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Shows the friend-message badge from the count that getUnreadMsg last cached, before any
        // network reply arrives. An empty count or "0" leaves the badge as the layout defines it.
        if (Paper.book().exist("messageInfo")) {
                val model = Paper.book().read<Any>("messageInfo") as MessageModel
                if (CcStringUtil.checkNotEmpty(model.count) && model.count != "0") {
                    findViewById<TextView>(R.id.tm_friend_msg_info_num)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tm_friend_msg_info_num)?.text = model.count
                }
        }

        // Alias and tag results come back through onAliasCallback and onTagsCallback of the
        // receiver below, and both ignore them.
        MobPush.setAlias("test")
        MobPush.addTags(tags)
        // also stores the receiver in mPushReceiver so that onDestroy removes the same instance.
        // Every callback is empty, so push messages trigger no code in this activity.
        MobPush.addPushReceiver(object : MobPushReceiver {
            override fun onCustomMessageReceive(context: Context?, message: MobPushCustomMessage?) {
            }

            override fun onNotifyMessageReceive(context: Context?, message: MobPushNotifyMessage?) {
            }

            override fun onNotifyMessageOpenedReceive(context: Context?, message: MobPushNotifyMessage?) {
            }

            override fun onTagsCallback(context: Context?, tags: Array<String>?, operation: Int, errorCode: Int) {
            }

            override fun onAliasCallback(context: Context?, alias: String?, operation: Int, errorCode: Int) {
            }
        }.also { mPushReceiver = it })

        // A logged-out user always starts in identity "1", which overwrites any persisted
        // MainShowType.
        if(!checkLoginOnly()){
            ShowType = "1"
            Paper.book().write("MainShowType", "1")
        }


    }

    /**
     * Reads the metrics of the default display and persists only the width, under the
     * myScreenWidth key.
     */
    private fun initScreenWidth() {
        val dm = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
        myScreenHeight = dm.heightPixels
        myScreenWidth = dm.widthPixels
        Paper.book().write("myScreenWidth", myScreenWidth!!)
    }

    /**
     * A result without data is ignored for every request code. 10002 comes from the settings
     * screen opened by activity_item_button6, and 10004 from TiXingActivity. 10003 removes the row
     * whose position was recorded under adapter item 3, or reloads the list when the detail passes
     * on the edit screen's 10001 (the event was edited).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Request 21 expects a PictureBean under "picture_result" and passes its path to the mine
        // fragment. _mineFragment is created in setViewData, so that must have run first.
        when (requestCode) {
        //设置头像
            21 -> {
                _mineFragment!!.getHeadImg((data.getParcelableExtra("picture_result") as PictureBean).path)
            }

        //添加事件
            10001 -> {
                // Request 10001 reloads the day list after an event is added.
                _NowHomeChildDayFragment?.refreshData()
            }
        //设置首页身份
            10002 -> {

                // Coming back from settings always resets the identity to "1", refreshes the store
                // page and shows the default head image in its header.
                ShowType = "1"
                _HomeFragment_Store?.setThisView()
                Paper.book().write("MainShowType", "1")
                findViewById<ImageView>(R.id.tm_home_fragment_main_layout_images)?.setImageResource(R.mipmap.default_head2)
            }
        //删除和完成提醒和事件
            10003 -> {
                if (resultCode == 10001) {
                    _NowHomeChildDayFragment?.refreshData()
                } else if (selectPotion != null) {
                    _NowHomeChildDayFragment?.delEvent(selectPotion!!)
                }
            }
            //提醒添加
            10004 -> {
                _NowHomeChildDayFragment?.refreshData()
            }
        }
    }


    /**
     * Sets a fixed fallback start point before any location result, then starts location only when
     * the GPS provider is enabled.
     */
    override fun getData() {
        startLatLng = LatLng(39.90, 116.38)
        val locationManager: LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getTheNearbyGoodShops()

        } else {
            // With GPS off, isOpenGps stays false, so each logged-in onResume goes through
            // getTheNearbyGoodShops again.
            isOpenGps = false
        }
    }

    /**
     * 清理侧拉样式
     */
    fun setLeftViewStyle() {
        // ShowType "1" selects the first selected-icon set with dark text on white. Any other
        // value selects the second set with white text on the dark background color.
        var isSelectSHopping = ShowType == "1"
        if (isSelectSHopping) {
            // clone makes a separate array, so the active set never shares storage with the child
            // arrays.
            _image_center_view_list_image_select = _image_center_view_list_image_select_child_1?.clone()
            findViewById<ImageView>(R.id.home_fragment_center_select_button_images)?.setImageResource(R.mipmap.home_fragment_center_select_button)
            findViewById<TitleTextView>(R.id.home_fragment_center_select_button_text)?.setTextColor(resources.getColor(R.color.text_default114))
            findViewById<TextView>(R.id.activity_main_default_headname)?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<TextView>(R.id.activity_main_level)?.setBackgroundResource(R.drawable.round_button_drawerlayout_type_bg)
            findViewById<TextView>(R.id.activity_main_credit)?.setBackgroundResource(R.drawable.round_button_drawerlayout_type_bg)
            findViewById<TextView>(R.id.activity_main_level)?.setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.activity_main_credit)?.setTextColor(resources.getColor(R.color.white))

            findViewById<TextView>(R.id.tm_main_draft_text)?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<TextView>(R.id.tm_main_draft_text_ming)?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<TextView>(R.id.tm_main_follow_text)?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<TextView>(R.id.tm_main_follow_text_ming)?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<TextView>(R.id.tm_main_shopping_text)?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<TextView>(R.id.tm_main_shopping_text_ming)?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<LinearLayout>(R.id.tm_main_shopping_layout)?.setBackgroundColor(resources.getColor(R.color.white))
        } else {
            _image_center_view_list_image_select = _image_center_view_list_image_select_child_2?.clone()
            findViewById<ImageView>(R.id.home_fragment_center_select_button_images)?.setImageResource(R.mipmap.home_fragment_center_select_button2)
            findViewById<TitleTextView>(R.id.home_fragment_center_select_button_text)?.setTextColor(resources.getColor(R.color.invite_edit_content_black))
            findViewById<TextView>(R.id.activity_main_default_headname)?.setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.activity_main_level)?.setBackgroundResource(R.drawable.round_button_drawerlayout_type_bg2)
            findViewById<TextView>(R.id.activity_main_credit)?.setBackgroundResource(R.drawable.round_button_drawerlayout_type_bg2)
            findViewById<TextView>(R.id.activity_main_level)?.setTextColor(resources.getColor(R.color.invite_edit_content_black))
            findViewById<TextView>(R.id.activity_main_credit)?.setTextColor(resources.getColor(R.color.invite_edit_content_black))

            findViewById<TextView>(R.id.tm_main_draft_text)?.setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tm_main_draft_text_ming)?.setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tm_main_follow_text)?.setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tm_main_follow_text_ming)?.setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tm_main_shopping_text)?.setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tm_main_shopping_text_ming)?.setTextColor(resources.getColor(R.color.white))
            findViewById<LinearLayout>(R.id.tm_main_shopping_layout)?.setBackgroundColor(resources.getColor(R.color.invite_edit_content_black))
        }
        // The first call opens page 2 and highlights bar button 2, then clears the flag so that
        // later calls restore selectFragment instead.
        if (_isFirst_page!!) {
            findViewById<CustomViewPager>(R.id.activity_main_view_pager)?.setCurrentItem(2, false)
            setBackGround(2)
            _isFirst_page = false
        } else {
            // selectFragment 5 is set only by drawer button 1. Its page depends on ShowType, and
            // the bar highlight is left unchanged here.
            if(selectFragment!=null&&selectFragment==5){
                if(ShowType=="1"){
                    findViewById<CustomViewPager>(R.id.activity_main_view_pager)?.setCurrentItem(5, false)
                }else{
                    findViewById<CustomViewPager>(R.id.activity_main_view_pager)?.setCurrentItem(0, false)
                }
            }else{
                // Any other selection runs setBackGround again; for example, selectFragment 3
                // highlights bar button 3 and shows page 3.
                setBackGround(selectFragment!!)
            }
        }
    }

    /**
     * Sticky, so a RefreshRedPointMsg posted before the register call in initView is still
     * delivered. kind 1 shows the badge with its text, kind 2 hides it, and any other value does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshTheRedPoint(refreshRedPointMsg: RefreshRedPointMsg){
        if(refreshRedPointMsg.kind == 1){
            findViewById<TextView>(R.id.tm_friend_msg_info_num).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tm_friend_msg_info_num).text = refreshRedPointMsg.text
        }else if(refreshRedPointMsg.kind == 2){
            findViewById<TextView>(R.id.tm_friend_msg_info_num).visibility = View.INVISIBLE
        }
    }

    /**
     * Releases the location client, removes the push receiver added in initView and unregisters
     * from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        mlocationClient?.onDestroy()
        mPushReceiver?.let { MobPush.removePushReceiver(it) }
        mPushReceiver = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * 初始化数据的方法：
     */
    override fun initDefaultData(intent: Intent?) {
        // When the extra is absent, userInfo keeps its previous value.
        if (intent?.getSerializableExtra("userInfo") != null) {
            userInfo = intent.getSerializableExtra("userInfo") as UserInfo
        }
    }

    /**
     * 这里展示商铺还是动态
     */
    private val mFragments = ArrayList<Fragment>()

    /**
     * Reloads ShowType from Paper (writing "1" if absent), rebuilds the bar arrays, listeners and
     * styling, and for logged-in users fetches the profile and coupons. The fragment list and
     * adapter are built only while mFragments is empty, so repeated calls from store replies reuse
     * the same fragments and pager.
     */
    fun setViewData() {
        if (Paper.book().exist("MainShowType")) {
            ShowType = Paper.book().read<String>("MainShowType")
        } else {
            ShowType = "1"
            Paper.book().write("MainShowType", "1")
        }
        InitAppAndFiles.getInstance(baseContext).judgeIfFirstOpen()
        initScreenWidth()
        if (!CcStringUtil.checkListNotEmpty(mFragments)) {
            // All six fragments are created together, so checking _HomeFragment_Store alone
            // decides whether they exist.
            if (_HomeFragment_Store == null) {
                _HomeFragment_Store = HomeFragment_Main()
                _NowHomeChildDayFragment = NowHomeChildDayFragment()
                societyTalkMainFragment = SocietyTalkMainFragment()
                //审批
                societyFragment = SocietyFragment()
                //我的
                _mineFragment = NewMineFragment()

                _fragment_fiujin = NewHomeFragment()
            }
            mFragments.clear()

            // Insertion order fixes the page indexes: 0 _HomeFragment_Store, 1
            // _NowHomeChildDayFragment, 2 societyTalkMainFragment, 3 societyFragment, 4
            // _mineFragment, 5 _fragment_fiujin. setBackGround, setLeftViewStyle and drawer button
            // 1 depend on these numbers.
            mFragments.add(_HomeFragment_Store!!)
            mFragments.add(_NowHomeChildDayFragment!!)
            mFragments.add(societyTalkMainFragment!!)
            mFragments.add(societyFragment!!)
            mFragments.add(_mineFragment!!)
            mFragments.add(_fragment_fiujin!!)

            // A limit of 5 with six pages keeps every page loaded whichever page is current.
            findViewById<CustomViewPager>(R.id.activity_main_view_pager)?.offscreenPageLimit = 5
            viewPagerAdapter = MyPagerAdapter(manager)

            findViewById<CustomViewPager>(R.id.activity_main_view_pager)?.adapter = viewPagerAdapter

            findViewById<CustomViewPager>(R.id.activity_main_view_pager)?.setScanScroll(false)
        }


        // Bar order: home, message, talk, friend, mine. This matches the icon arrays below, and
        // the views are found in the activity layout.
        _image_center_view_list = arrayOf(
                findViewById<ImageView>(R.id.home_fragment_center_select_button_images),
                findViewById<ImageView>(R.id.message_fragment_center_button_images),
                findViewById<ImageView>(R.id.talk_fragment_center_button_images),
                findViewById<ImageView>(R.id.friend_fragment_center_button_image),
                findViewById<ImageView>(R.id.mine_fragment_center_button_image))

        // Each label is cast to TitleTextView, so a view of another type in the layout throws
        // ClassCastException here.
        _image_center_view_text_list = arrayOf(
                findViewById<View>(R.id.home_fragment_center_select_button_text) as TitleTextView,
                findViewById<View>(R.id.message_fragment_center_button_text) as TitleTextView,
                findViewById<View>(R.id.talk_fragment_center_button_text) as TitleTextView,
                findViewById<View>(R.id.friend_fragment_center_button_text) as TitleTextView,
                findViewById<View>(R.id.mine_fragment_center_button_text) as TitleTextView)

        _image_center_view_list_image = arrayOf(R.mipmap.home_fragment_center_button,
                R.mipmap.message_fragment_center_button,
                R.mipmap.talk_fragment_center_button,
                R.mipmap.friend_fragment_center_button,
                R.mipmap.mine_fragment_center_button)

        _image_center_view_list_image_select_child_1 = arrayOf(R.mipmap.home_fragment_center_select_button,
                R.mipmap.message_fragment_center_select_button,
                R.mipmap.talk_fragment_center_select_button,
                R.mipmap.friend_fragment_center_select_button,
                R.mipmap.mine_fragment_center_select_button)

        _image_center_view_list_image_select_child_2 = arrayOf(R.mipmap.home_fragment_center_select_button2,
                R.mipmap.message_fragment_center_select_button,
                R.mipmap.talk_fragment_center_select_button,
                R.mipmap.friend_fragment_center_select_button,
                R.mipmap.mine_fragment_center_select_button)
        //默认主界面

        _image_center_view_list_image_select = _image_center_view_list_image_select_child_1?.clone()

        // Runs only after every array is filled, because setLeftViewStyle reaches setBackGround,
        // which dereferences them with !!.
        setLeftViewStyle()

        // onClick maps these layouts to bar indexes out of visual order: layout5 selects index 2
        // and layout3 selects index 3.
        findViewById<LinearLayout>(R.id.home_fragment_layout1)?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.home_fragment_layout2)?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.home_fragment_layout3)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.home_fragment_layout4)?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.home_fragment_layout5)?.setOnClickListener(this)

        findViewById<LinearLayout>(R.id.activity_item_button0)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.activity_item_button1)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.activity_item_button2)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.activity_item_button3)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.activity_item_button4)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.activity_item_button5)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.activity_item_button6)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_main_draft_button)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_main_follow_button)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_main_shopping_button)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.activity_item_button7)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.main_life)?.setOnClickListener(this)


        // Restyles on both open and close, so the drawer colors and the current page follow any
        // ShowType change made while the drawer was open.
        findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                setLeftViewStyle()
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                setLeftViewStyle()
            }
        })


        // Only logged-in users fetch the profile quietly and request coupons; every setViewData
        // call repeats both requests.
        if (checkLoginOnly()) {
            //取个人信息无进度
            commomUtil.getUserInfoById(userId, false)
            getCoupons()
        }
    }

    /**
     *左侧点击监听
     */
    override fun onClick(v: View?) {
        // Every bar button except layout1 needs checkLogin. The chosen index goes into
        // selectFragment so that setLeftViewStyle can restore it after drawer events.
        if (v == findViewById<View>(R.id.home_fragment_layout1)) {
            setBackGround(0)
            selectFragment = 0
        } else if (v == findViewById<View>(R.id.home_fragment_layout2)) {
            if (checkLogin()) {
                setBackGround(1)
                selectFragment = 1
            }
        } else if (v == findViewById<View>(R.id.home_fragment_layout3)) {
            if (checkLogin()) {
                setBackGround(3)
                selectFragment = 3
                // Bar button 3 also asks the server whether the user is certified, which hides or
                // shows the society pager.
                judgeIfCertification(2)
            }
        } else if (v == findViewById<View>(R.id.home_fragment_layout4)) {
            if (checkLogin()) {
                setBackGround(4)
                selectFragment = 4
            }
        } else if (v == findViewById<View>(R.id.home_fragment_layout5)) {
            if (checkLogin()) {
                setBackGround(2)
                selectFragment = 2
            }
        }else if (v == findViewById<View>(R.id.tm_main_draft_button)) {
            // The draft screen opens only when a permission model is cached and
            // basicMembersService is "1"; otherwise a toast is shown. Without a cached model
            // nothing happens.
            if (checkLogin() && Paper.book().exist("permission")) {
                val permissionModel = getPermissionModel() as PermissionModel
                if ("1" == permissionModel.basicMembersService) {
                    startActivity(Intent(baseContext, DraftActivity::class.java))
                    findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                } else {
                    showToast("请先开通普通会员")
                }
            }
        }
        /**
         * 选取
         */
        else if (v == findViewById<View>(R.id.activity_item_button1)) {
            // Switches to identity "1" and page 5 directly, without setBackGround, so the bar
            // highlight is not changed here.
            selectFragment = 5
            ShowType = "1"
            closeLeft()
            findViewById<CustomViewPager>(R.id.activity_main_view_pager)?.setCurrentItem(5, false)
            Paper.book().write("MainShowType", "1")
        } else if (v == findViewById<View>(R.id.activity_item_button0)) {
            // Marks a user-started switch; getQueryStoreInfoNew reads it to decide whether a
            // storeSign "1" reply switches ShowType to "2".
            _isClock = true
            // Uses the last cached store reply. Before any reply the model is null, the comparison
            // is false and the switch is attempted.
            if (_ShopStoreModel?.storeSign == "2") {
                showToast("请先续费")
            } else {
                // When already in identity "2" the click only closes the drawer; otherwise the
                // switch waits for the server reply.
                if (ShowType != "2") {
                    getQueryStoreInfoNew()
                } else {
                    closeLeft()
                }
            }
        } else if (v == findViewById<View>(R.id.activity_item_button2)) {
            startActivity<HomeFragmentActivity>("selectType" to "0")
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else if (v == findViewById<View>(R.id.activity_item_button3)) {
            startActivity<HomeFragmentActivity>("selectType" to "1")
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)

        } else if (v == findViewById<View>(R.id.activity_item_button4)) {
            // Button 4 opens the service screen for users whose realStatus is not "0"; users with
            // "0" go to face verification.
            judgeIfCertification(1)
        } else if (v == findViewById<View>(R.id.activity_item_button5)) {
            if (checkLogin()) {
                // Button 5, logged in: realStatus "0" leads to face verification, and any other
                // status gets a toast and the shop certification screen.
                judgeIfCertification(0)
            }
        } else if (v == findViewById<View>(R.id.activity_item_button6)) {
            // Result 10002 resets the identity in onActivityResult, but only when the settings
            // screen returns data.
            startActivityForResult(Intent(this, CurrencySettingActivity::class.java), 10002)
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else if (v == findViewById<View>(R.id.tm_main_follow_button)) {
            startActivity<CollectionActivity>()
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        }
        else if(v == findViewById<View>(R.id.tm_main_shopping_button)){
            startActivity<ShoppingRecordsMainActivity>()
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        }
        //打开生活
        else if(v == findViewById<View>(R.id.main_life)){

        }

        else if(v == findViewById<View>(R.id.activity_item_button7)){
            startActivity<NewServiceMainActivity>()
        }
    }

    /**
     * Set by drawer button 0 and cleared by every resume after the first; only
     * getQueryStoreInfoNew reads it.
     */
    var _isClock: Boolean? = false

    /**
     * 判断是否认证
     */
    fun judgeIfCertification(type: Int) {
        // Posts the cached user id and branches on realStatus. "0" sends types 0 and 1 to face
        // verification and hides the society pager for type 2. Any other status runs the type's
        // own action, for example type 2 shows the pager. hasError and hasNoData do nothing, and
        // no HTTP error is shown.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/IndexRealUserInfo").setParams("userId", CommomUtil.getIns().userInfoForPaper.id).setMode(HttpUtils.Mode.Object).setClass(CertificationInfoModel::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                val model = msg.obj as CertificationInfoModel
                if ("0" == model.realStatus) {
                    if (type == 2) {
                        //关闭
                        societyFragment!!.showViewPager(false)
                    } else {
                        startActivity(Intent(this@MainActivity,FaceVerifyDemoActivity::class.java))
                    }
                } else {
                    when (type) {
                        0 -> {
                            showToast("暂无商铺，请先认证")
                            startActivity<NewShopCertificationActivity>()
                        }
                        1 -> {
                            startActivity<NewServiceMainActivity>()
                            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                        }
                        2 -> {
                            societyFragment?.showViewPager(true)
                        }
                    }
                }
            }

            override fun hasError() {

            }

            override fun hasNoData() {
            }
        }.setIsShowHttpError(false))
    }

    /**
     * 设置底部按钮背景形参：
     */
    var _types: Int? = 0
    /**
     * Last chosen bar index, or 5 after drawer button 1; setLeftViewStyle uses it to restore the
     * page.
     */
    var selectFragment : Int? = 0
    /**
     * Highlights bar index _type, dims the others and shows the matching page. Index 0 shows page
     * 5 when ShowType is "1" and page 0 otherwise; any other index shows the page with the same
     * number. Example: ShowType "2" and _type 0 give icon 0 from the active set, the dark label
     * color and page 0.
     */
    fun setBackGround(_type: Int) {
        _types = _type
        // The loop covers all five views, so a _type outside 0..4 dims every button and leaves the
        // page unchanged.
        for (i in 0.._image_center_view_list!!.size - 1) {
            if (i == _type) {
                //选择的
                _image_center_view_list!![i].setImageResource(_image_center_view_list_image_select!![i])
                // Only the first button in identity "2" uses the dark label color; every other
                // selected button uses text_default53.
                if (ShowType == "2" && _type == 0) {
                    _image_center_view_text_list!![i].setTextColor(resources.getColor(R.color.invite_edit_content_black))
                } else {
                    _image_center_view_text_list!![i].setTextColor(resources.getColor(R.color.text_default53))
                }
                if (i == 0) {
                    if (ShowType == "1") {
                        findViewById<CustomViewPager>(R.id.activity_main_view_pager).setCurrentItem(5, false)
                    } else {
                        findViewById<CustomViewPager>(R.id.activity_main_view_pager).setCurrentItem(0, false)
                    }
                } else {
                    findViewById<CustomViewPager>(R.id.activity_main_view_pager).setCurrentItem(i, false)
                }
            } else {
                _image_center_view_list!![i].setImageResource(_image_center_view_list_image!![i])
                _image_center_view_text_list!![i].setTextColor(resources.getColor(R.color.text_default24))

            }
        }
    }

    /**
     * Shows page 2 and its mine tab. Clearing _isFirst_page and setting selectFragment 2 makes
     * later setLeftViewStyle calls restore this page rather than run the first-call branch.
     */
    fun jumpToDynamicMineFragment() {
        setBackGround(2)
        _isFirst_page = false
        selectFragment = 2
        if (societyTalkMainFragment != null) {
                societyTalkMainFragment!!.selectMine()
        }
    }

    /**
     * Pages come straight from mFragments.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * FragmentPagerAdapter asks for a position only when it has no cached fragment there, so
         * replacing a list element after the pager has shown it has no effect.
         */
        override fun getItem(arg0: Int): Fragment {
            return mFragments[arg0]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

    }

    fun closeLeft() {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
    }

    /**
     * Opening fires onDrawerOpened, which restyles the drawer for the current ShowType.
     */
    fun openLeft() {
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
    }


    /**
     * 获取沟通券
     */
    fun getCoupons() {
        // Shows a CouponDialog for the first element of the list reply; hasError and hasNoData do
        // nothing.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "app/getactivityinform").setParams("userId", userId).setMode(HttpUtils.Mode.List).setClass(CouponModel::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                val couponModel = getList<Any>(msg)?.get(0) as CouponModel?
                CouponDialog(baseContext, couponModel!!).show()
            }

            override fun hasError() {
            }

            override fun hasNoData() {
            }
        }.setIsShowHttpError(false))
    }

    /**
     * 好友申请未读数：存入 messageInfo 并刷新红点
     */
    fun getUnreadMsg() {
        // Caches the reply under messageInfo, which initView reads on the next start. It then
        // posts a RefreshRedPointMsg: kind 1 with the count when CcStringUtil.checkNotEmpty(count,
        // "0") returns true, otherwise kind 2, which hides the badge.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/queryallunreadmsg").setParams("userId", userId).setMode(HttpUtils.Mode.Object).setClass(MessageModel::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                val model = msg.obj as MessageModel
                Paper.book().write("messageInfo", model)
                EventBus.getDefault().post(RefreshRedPointMsg(if (CcStringUtil.checkNotEmpty(model.count, "0")) 1 else 2, model.count))
            }

            override fun hasError() {
            }

            override fun hasNoData() {
            }
        }.setIsShowHttpError(false))
    }

    /**
     * 再次进入刷新状态
     */
    override fun onRestart() {
        // onRestart runs before onStart and onResume, so this quiet profile reload comes first and
        // onResume does the other refreshes.
        super.onRestart()
        if (checkLoginOnly()) {
            commomUtil.getUserInfoById(userId, false)
        }
    }

    /**
     * 三秒内再次返回则退出应用
     */
    override fun onBackPressed() {
        // The first press arms isExit and a 3000 ms timer that disarms it; a second press within
        // that window exits through CcActivityStack. A second press at 1 s exits, while one at 4 s
        // only shows the toast again.
        if (isExit) {
            CcActivityStack.create().appExit()
        } else {
            isExit = true
            showToast("再点击一次将退出智袖")
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    isExit = false
                }
            }, (3000).toLong())
        }
    }


    /**
     * 获取左侧栏
     */
    fun getQueryStoreInfoNew() {
        // Sets the drawer identity from storeSign: "1" gives the store drawer, "2" the plain
        // drawer with button 7, and any other value the plain drawer with button 5 while keeping
        // "1". Every path except "1" ends in setViewData; the "1" path calls it only on the first
        // such reply.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/queryStoreInfoNew").setParams("userId", userId).setMode(HttpUtils.Mode.Object).setClass(ShopStoreModel::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                _ShopStoreModel = msg.obj as ShopStoreModel
                // With a confirmed store, the drawer shows the cached head and name, button 0
                // becomes visible, buttons 5 and 7 are hidden, and the model is persisted under
                // ShopStoreModel.
                if (_ShopStoreModel?.storeSign == "1") {
                    commomUtil.imageLoaderUtil.display(commomUtil.getUserInfoForPaper().headImgUrl, findViewById<CcCircleImageView>(R.id.activity_main_default_head), R.mipmap.default_head2)
                    findViewById<TextView>(R.id.activity_main_default_headname)?.apply { text = commomUtil.userInfoForPaper?.userName.toString() }
                    findViewById<LinearLayout>(R.id.activity_item_button0)?.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.activity_item_button5)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.activity_item_button7)?.visibility = View.GONE
                    Paper.book().write("ShopStoreModel", _ShopStoreModel!!)
                    // Reads storeInfo.storeId from the model just stored; a reply without it fails
                    // the !! inside getJurisdiction.
                    getJurisdiction()
                    //第一次加载侧拉数据，之后仅在点击时切换身份
                    if(isfirst!!){
                        getLeftData()
                        setViewData()
                        isfirst = false
                        XLogUtil.E("com.pelnemex","111")
                    }else{
                        if(_isClock!!){
                            XLogUtil.E("com.pelnemex","222")
                            // The new ShowType is not drawn here; closing the drawer fires
                            // onDrawerClosed, which calls setLeftViewStyle with the new value.
                            ShowType = "2"
                            closeLeft()
                            Paper.book().write("MainShowType", "2")
                        }
                    }


                } else {

                    if(_ShopStoreModel?.storeSign=="2"){
                        //确定无商铺，侧拉变普通用户侧拉，ShowType=1
                        findViewById<LinearLayout>(R.id.activity_item_button0)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.activity_item_button5)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.activity_item_button7)?.visibility = View.VISIBLE
                        ShowType = "1"
                        Paper.book().write("MainShowType", "1")
                        setViewData()
                    }else{
                        // Store state not confirmed: button 5, which leads through
                        // judgeIfCertification(0), is offered and the identity stays "1".
                        findViewById<LinearLayout>(R.id.activity_item_button0)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.activity_item_button5)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.activity_item_button7)?.visibility = View.GONE
                        //不确定无商铺
                        commomUtil.imageLoaderUtil.display(commomUtil.getUserInfoForPaper().headImgUrl, findViewById<CcCircleImageView>(R.id.activity_main_default_head), R.mipmap.default_head2)

                        ShowType = "1"
                        Paper.book().write("MainShowType", "1")
                        setViewData()
                    }
                }
            }

            override fun hasError() {
                // Only the Paper value is written here; setViewData reads it back into ShowType,
                // so the field still ends up as "1".
                Paper.book().write("MainShowType", "1")
                findViewById<LinearLayout>(R.id.activity_item_button0)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.activity_item_button5)?.visibility = View.GONE
                setViewData()
            }

            override fun hasNoData() {
                ShowType = "1"
                Paper.book().write("MainShowType", "1")
                findViewById<LinearLayout>(R.id.activity_item_button0)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.activity_item_button5)?.visibility = View.GONE
                setViewData()
            }
        }.setIsShowHttpError(false))
    }

    //门店权限
    fun getJurisdiction() {
        // Loads the permission list for the cached store and persists it under
        // ShopStorePowerModelList. hasError and hasNoData leave the previous list in place.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/checkJud").setParams("userId", userId, "storeId", _ShopStoreModel?.storeInfo?.storeId!!).setMode(HttpUtils.Mode.List).setClass(ShopStorePowerModel::class.java).post(object : HttpHandler() {

            override fun dealMessage(msg: Message) {
                shopStorePowerModel = msg.obj as ArrayList<ShopStorePowerModel>
                Paper.book().write("ShopStorePowerModelList", shopStorePowerModel!!)
            }

            override fun hasError() {

            }

            override fun hasNoData() {
            }
        })
    }

    /**
     * Registers two named broadcasts through the base class. Refresh10005 refreshes one
     * SocietyTalkMainFragment tab chosen by the "type" extra, and RefreshStoreData10006 runs
     * getQueryStoreInfoNew again.
     */
    override fun registerReceivers() {
        super.registerReceivers()
        addReceivers("Refresh10005", object : CcBroadcastReceiver() {
            override fun onReceived(context: Context, intent: Intent, msg: Message) {
                // type 为 "0" 刷新附近动态，否则刷新社区讨论
                if (intent.getStringExtra("type") == "0") {
                    if (societyTalkMainFragment != null) {
                        if (societyTalkMainFragment?.societyTalkNearbyFragment != null) {
                            societyTalkMainFragment?.societyTalkNearbyFragment?.dynamicHomePage()
                        }
                    }
                } else if (societyTalkMainFragment != null) {
                    if (societyTalkMainFragment?.societyTalkDiscussFragment != null) {
                        societyTalkMainFragment?.societyTalkDiscussFragment?.communityDiscussion()
                    }
                }
            }
        })
        addReceivers("RefreshStoreData10006", object : CcBroadcastReceiver() {
            override fun onReceived(context: Context, intent: Intent, msg: Message) {
                // When _isClock is still true from a drawer click, a storeSign "1" reply to this
                // request switches the identity to "2".
                getQueryStoreInfoNew()
            }
        })
    }

    //主页侧拉

    fun getLeftData() {
        // Fills the drawer header and counters from the HomeModel reply. Both ShowType branches
        // load the same headImgUrl, and errors and empty replies change nothing.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/storeDivHome").setParams("userId", commomUtil.getUserInfoForPaper().id).setMode(HttpUtils.Mode.Object).setClass(HomeModel::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                _HomeModel = msg.obj as HomeModel
                if (ShowType == "1") {
                    commomUtil.imageLoaderUtil.display(_HomeModel?.headImgUrl, findViewById<CcCircleImageView>(R.id.activity_main_default_head), R.mipmap.default_head2)
                } else {
                    commomUtil.imageLoaderUtil.display(_HomeModel?.headImgUrl, findViewById<CcCircleImageView>(R.id.activity_main_default_head), R.mipmap.default_head2)
                }
                // Nullable fields go straight into setText, so a null field shows as empty text.
                findViewById<TextView>(R.id.activity_main_default_headname)?.apply { text = _HomeModel?.userName }
                findViewById<TextView>(R.id.activity_main_level)?.apply { text = _HomeModel?.level }
                findViewById<TextView>(R.id.activity_main_credit)?.apply { text = _HomeModel?.credit }

                findViewById<TextView>(R.id.tm_main_draft_text)?.apply { text = _HomeModel?.draftEvent }
                findViewById<TextView>(R.id.tm_main_follow_text)?.apply { text = _HomeModel?.folledGoods }
                findViewById<TextView>(R.id.tm_main_shopping_text)?.apply { text = _HomeModel?.totalConsumption }
            }

            override fun hasError() {
            }

            override fun hasNoData() {
            }
        })
    }

    /**
     * 更换头像后刷新侧拉、商铺主页
     */
    fun setUsetImageViewData(url: String) {

        // Shows the new head URL in the drawer and, once the store page exists, in the other
        // header views whose owning child fragments are set. The views are looked up in the
        // activity window, not inside the fragments.
        commomUtil.imageLoaderUtil.display(url, findViewById<CcCircleImageView>(R.id.activity_main_default_head), R.mipmap.default_head2)

        if (_HomeFragment_Store != null) {
            commomUtil.imageLoaderUtil.display(url, findViewById<ImageView>(R.id.tm_home_fragment_main_layout_images), R.mipmap.default_head2)
            if (_HomeFragment_Store?._fragment1 != null) {
                if (_HomeFragment_Store?._fragment1 != null) {
                    commomUtil.imageLoaderUtil.display(url, findViewById<CcCircleImageView>(R.id.tm_home_fragment_store_layout_headimage), R.mipmap.default_head2)
                }
            }
            if (_fragment_fiujin != null) {
                if (_fragment_fiujin?._fragment1 != null) {
                    commomUtil.imageLoaderUtil.display(url, findViewById<CcCircleImageView>(R.id.tm_new_home_fragment_layout_headimage), R.mipmap.default_head2)
                }
                if (_fragment_fiujin?._fragment2 != null) {
                    commomUtil.imageLoaderUtil.display(url, findViewById<CcCircleImageView>(R.id.tm_new_home_fragment_layout_headimage2), R.mipmap.default_head2)
                }
            }
        }
    }

    /**
     * Logged-in users refresh permissions, the unread count and store info on every resume.
     * Location restarts on the existing client after a successful result; otherwise it goes
     * through the permission check, which recreates the client. Logged-out users are sent to the
     * login screen.
     */
    override fun onResume() {
        super.onResume()
        if (checkLoginOnly()) {
            getHttpPermissionData()
            getUnreadMsg()
            // The first resume keeps _isClock as it is; every later one clears it, so a switch to
            // "2" needs a drawer click made after the latest resume.
            if (_isFirst!!) {
                _isFirst = false
            } else {
                _isClock =false
            }
            getQueryStoreInfoNew()
            if(isOpenGps!!){
                mlocationClient?.startLocation()
            }else{
                getTheNearbyGoodShops()
            }
        } else {
            CommomUtil.getIns().context.startActivity(Intent(CommomUtil.getIns().context, MainLoginActivity::class.java))
        }
    }

    /**
     * 首页adapter点击事件
     * 0:搜索栏点击
     * 1：提醒页点击
     * 2：添加事件点击
     * 3:冲突弹框标记
     * 4:事件完成
     */

    override fun _HomeChildDayFragmentAdapterCallbacl(item: Int, potion: Int, _eventId: String) {
        // Items 3 to 7 first save potion in selectPotion, because a later success handler or the
        // 10003 result removes the row at that saved position. Item 3 only saves it, while items 4
        // to 7 also send the matching request.
        when (item) {
            0 -> {
                startActivity<FriendSearchActivity>()
            }
            1 -> {
                var intent = Intent(this, TiXingActivity::class.java)
                intent.putExtra("_activity", "0")
                // Result 10004 reloads the day list when the reminder screen returns data.
                startActivityForResult(intent, 10004)
            }
            2 -> {
                if (checkLoginOnly()) {
                    CommomUtil.getIns().goToAddEventActivitySend_10001("0", null)
                }
            }
            3 -> {
                selectPotion = potion
            }
            4 -> {
                selectPotion = potion
                isokEvent(_eventId)
            }
            5 -> {
                selectPotion = potion
                delEvent(_eventId)
            }
        //完成提醒
            6 -> {
                selectPotion = potion
                isokTX(_eventId)
            }
        //删除提醒
            7 -> {
                selectPotion = potion
                delTX(_eventId)
            }
        }
    }

    /**
     * 删除事件
     */
    fun delEvent(eventid: String) {
        // eventid.toInt() throws NumberFormatException for a non-numeric id before any request is
        // sent. On success the saved row is removed; on error the row stays.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/deleteEvent").setParams("userId", userId, "eventId", eventid.toInt()).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                showToast("删除事件成功")
                if (selectPotion != null) {
                    _NowHomeChildDayFragment?.delEvent(selectPotion!!)
                }
            }

            override fun hasError() {
            }

            override fun hasNoData() {
            }
        })
    }

    /***
     * 完成事件
     */
    fun isokEvent(eventid: String) {
        // Sends status "3" for the event id, without userId, and on success removes the row at
        // selectPotion, just as a delete does.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/upSingEventStatus").setParams("id", eventid, "status", "3").setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                showToast("事件已提前完成")
                if (selectPotion != null) {
                    _NowHomeChildDayFragment?.delEvent(selectPotion!!)
                }
            }

            override fun hasError() {
            }

            override fun hasNoData() {
            }
        })

    }

    /**
     * 删除提醒
     */
    fun delTX(eventid: String) {
        // On success the saved row is removed from the day list; errors leave it in place.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/delEventRemind").setParams("id", eventid, "userId", userId).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                showToast("删除提醒成功")
                if (selectPotion != null) {
                    _NowHomeChildDayFragment?.delEvent(selectPotion!!)
                }
            }

            override fun hasError() {
            }

            override fun hasNoData() {
            }
        })
    }

    /**
     * 提前完成提醒
     */
    fun isokTX(eventid: String) {
        // Completing a reminder also removes its row from the current day list on success.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/adEventRemind").setParams("id", eventid, "userId", userId).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                showToast("提醒已提前完成")
                if (selectPotion != null) {
                    _NowHomeChildDayFragment?.delEvent(selectPotion!!)
                }
            }

            override fun hasError() {
            }

            override fun hasNoData() {
            }
        })

    }

    /**
     * 附近优品
     */

    var isfirst:Boolean? = true
    /**
     * Incremented for each location result with errorCode 0.
     */
    var locationCount = 0
    /**
     * Holds the fixed fallback from getData and then the latest successful result, which is also
     * persisted under startLatLng.
     */
    var startLatLng: LatLng? = null//起点
    /**
     * Last location callback value, failed ones included.
     */
    var aMapLocation: AMapLocation? = null

    /**
     * Lets the list refresh in onLocationChanged run at most once per activity, on the first
     * successful result.
     */
    var isFirstGps: Boolean? = true

    /**
     * Default city until getTheCity replaces it with a search result.
     */
    var locatedCity = LocatedCity("湖州","浙江","101210201")

    /**
     * errorCode 0 stores the position, shows the city on the nearby page title and starts a city
     * lookup. Only the first success also refreshes the nearby and society lists. Any other code
     * sets isOpenGps false and shows a toast, so the next resume runs the permission path again.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if(aMapLocation!=null){
            this.aMapLocation = aMapLocation
            if (aMapLocation.errorCode == 0) {
                isOpenGps = true
                locationCount++
                startLatLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
                Paper.book().write("startLatLng",startLatLng!!)
                CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(startLatLng!!, 18f))
                findViewById<TextView>(R.id.tm_new_home_fragment_layout_title3_place)?.apply {
                    text = aMapLocation.city.toString()
                }
                getTheCity(aMapLocation.city)
                if(isFirstGps!!){
                    isFirstGps = false
                    // isFirstGps is cleared before this check, so if the user is logged out at the
                    // first successful result, the refresh is skipped for the life of the
                    // activity.
                    if(checkLogin()){
                        if(_fragment_fiujin!=null&&_fragment_fiujin?._fragment2!=null){
                            _fragment_fiujin?._fragment2?.getHttpData()
                            _fragment_fiujin?._fragment2?.getHttpData2()
                        }
                        if(_fragment_fiujin!=null){
                            if(_fragment_fiujin?._fragment1!=null){
                                commomUtil.imageLoaderUtil.display(url, findViewById<CcCircleImageView>(R.id.tm_new_home_fragment_layout_headimage), R.mipmap.default_head2)
                            }
                            if(_fragment_fiujin?._fragment2!=null){
                                commomUtil.imageLoaderUtil.display(url, findViewById<CcCircleImageView>(R.id.tm_new_home_fragment_layout_headimage2), R.mipmap.default_head2)
                            }
                        }

                        societyTalkMainFragment?.apply {
                            if(societyTalkNearbyFragment!=null){
                                societyTalkNearbyFragment?.dynamicHomePage()
                            }
                            if(societyTalkDiscussFragment!=null){
                                societyTalkDiscussFragment?.communityDiscussion()
                            }
                        }

                    }
                }

            } else {
                isOpenGps = false
                Toast.makeText(this, "定位失败,请开启GPS定位", Toast.LENGTH_SHORT).show()
            }
        }

    }
    /**
     * 根据城市名查询城市信息
     */
    private fun getTheCity(location: String?) {
        // Takes the first search hit and drops the first two characters of its cid; for example, a
        // cid "xx1234" gives "1234". An error or a null basic keeps the previous city.
        HeWeather.getSearch(this, location, "", 1, Lang.CHINESE_SIMPLIFIED, object : HeWeather.OnResultSearchBeansListener {

            override fun onSuccess(search: Search) {
                if (search.basic != null) {
                    locatedCity = LocatedCity(search.basic[0].getLocation(), search.basic[0].admin_area, search.basic[0].cid.substring(2))
                }
            }

            override fun onError(throwable: Throwable) {

            }
        })
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {

    }


    /**
     * 附近优品
     */

    var permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * With fine-location permission, location starts at once. Otherwise the user is asked:
     * granting leads to initLocation, and denying sets isOpenGps false and shows a toast.
     */
    fun getTheNearbyGoodShops() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            initLocation()

        } else {
            PermissionsUtil.requestPermission(this, object : PermissionListener {
                override fun permissionGranted(permission: Array<String>) {
                    //用户授予了权限
                    initLocation()
                }

                override fun permissionDenied(permission: Array<String>) {
                    //用户拒绝了该权限
                    isOpenGps = false
                    showToast("系统检测到未开启定位服务,请开启")


                }
            }, *permissions)
        }
    }


    /**
     * Any earlier client is destroyed before a new one is made, so repeated calls from onResume
     * leave a single client reporting to this activity.
     */
    private fun initLocation() {
        mlocationClient?.onDestroy()
        mlocationClient = AMapLocationClient(this)
        //初始化定位参数
        val mLocationOption = AMapLocationClientOption()
        //设置定位监听
        mlocationClient?.setLocationListener(this)
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000.toLong())
        // Once mode gives one result per startLocation, which is why onResume calls startLocation
        // again on each resume.
        mLocationOption.setOnceLocation(true)
        mLocationOption.setOnceLocationLatest(true)
        //设置定位参数
        mlocationClient?.setLocationOption(mLocationOption)
        // 启动定位
        mlocationClient?.startLocation()
    }

    /**
     * 地图点击事件
     */

    override fun onMapClick(latLng: LatLng?) {

    }

    override fun onMapLongClick(latLng: LatLng?) {

    }
}
