/*
 * Shows one store's detail screen: a header filled from a store-detail request, four tab pages in
 * a pager, and a toolbar for favoriting, calling, navigating and sharing. getData builds the pages
 * and, when the intent carried a store id, posts the header request. Its response lands in
 * _NewStoreDetailTopModel, which setViewData, the favorite toggle, the share targets and
 * navigation all read afterwards, so taps made before it arrives pass null fields along.
 * _selectPostion is state shared between onClick and setTitleView, which restyles the tab headers
 * to match it. WeChat and QQ sharing go through unSearch, which fetches share data from the server
 * before acting.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail

import android.content.Intent
import android.graphics.Typeface
import android.os.Message
import android.util.TypedValue
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.SaveNetPhotoUtils
import com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.ShareModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.SingleSelectFriendActivityToShare
import com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.SingleSelectGroupActivityToShare
import com.pelnemex.manage.org.main.util.StatusBarUtils
import com.pelnemex.manage.org.shopstore.ShopStoreGoDestinationActivity
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.kucun.WxShareUtils
import com.pelnemex.manage.org.shopstore.store_new_detail.fragment.NewStoreDetailFragment1
import com.pelnemex.manage.org.shopstore.store_new_detail.fragment.NewStoreDetailFragment2
import com.pelnemex.manage.org.shopstore.store_new_detail.fragment.NewStoreDetailFragment3
import com.pelnemex.manage.org.shopstore.store_new_detail.fragment.NewStoreDetailFragment4
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailTopModel

import kotlinx.android.synthetic.main.tm_new_find_activity.*

import org.jetbrains.anko.startActivity

class NewStoreDetailActivity : BaseActivity(),View.OnClickListener {

    /**
     * Read from the "storeId" intent extra in initDefaultData, so it can end up null even though
     * it starts as ""; getData only sends the header request when it is non-empty.
     */
    var storeId : String? = ""
    /**
     * Pages in tab order: a page's index here is its pager position and the _selectPostion value
     * (0 to 3) whose header stands for it. MyPagerAdapter reads this list live.
     */
    var mFragments = ArrayList<Fragment>()
    /**
     * Null until the header response arrives; replaced whole by each later response.
     */
    var _NewStoreDetailTopModel : NewStoreDetailTopModel? =null
    /**
     * Index of the highlighted tab header. setTitleView handles only 0 to 3; any other value
     * matches no branch and leaves the header styles as they were.
     */
    private var _selectPostion : Int = 0
    var _viewPagerAdapter : MyPagerAdapter? =null
    /**
     * Held apart from mFragments so getTopData can refresh pages 1 and 3 once the header data
     * arrives.
     */
    var _fragment1 : NewStoreDetailFragment1? =null
    var _fragment2 : NewStoreDetailFragment2? =null
    var _fragment3 : NewStoreDetailFragment3? =null
    var _fragment4 : NewStoreDetailFragment4? =null
    var _id : String? =null
    /**
     * Holds "0" or "1" once set, seeded from the header response's favorite value. Before that it
     * is null, so a first tap falls into the else branch of the toggle: null is not "0", so it
     * becomes "0" and the outline heart is shown.
     */
    var _isFavorite : String? =null
    override fun setRootView() {
        setContentView(R.layout.tm_new_find_activity)
    }

    override fun initDefaultData(dataIntent: Intent?) {
        // With no intent, the safe call leaves storeId null, which skips the header request later.
        storeId = dataIntent?.getStringExtra("storeId")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("商铺中心")
        StatusBarUtils.with(this).setDrawerLayoutContentId(false ,R.id.tm_new_find_activity_all).setColor(resources.getColor(R.color.white)).init()

        // Every listener below leads to onClick, which tells the views apart by identity. The safe
        // calls skip any view the layout does not have.
        tm_new_find_activity_select_layout1?.setOnClickListener(this)
        tm_new_find_activity_select_layout2?.setOnClickListener(this)
        tm_new_find_activity_select_layout3?.setOnClickListener(this)
        tm_new_find_activity_select_layout4?.setOnClickListener(this)
        tm_goods_detail_share_shoucang?.setOnClickListener(this)
        tm_goods_detail_share_phone?.setOnClickListener(this)
        tm_goods_detail_share_icon_button?.setOnClickListener(this)
        tm_shop_goods_detail_layout_friends?.setOnClickListener(this)
        tm_shop_goods_detail_layout_group?.setOnClickListener(this)
        tm_shop_goods_detail_layout_wechat?.setOnClickListener(this)
        tm_shop_goods_detail_layout_qq?.setOnClickListener(this)
        tm_shop_goods_detail_layout_friends_title_bg_s?.setOnClickListener(this)
        tm_goods_detail_share_daohang?.setOnClickListener(this)
    }

    override fun getData() {
        // Clearing first means a repeated getData call replaces the four pages instead of
        // appending four more.
        mFragments.clear()
        _fragment1 = NewStoreDetailFragment1()
        _fragment2 = NewStoreDetailFragment2()
        _fragment3 = NewStoreDetailFragment3()
        _fragment4 = NewStoreDetailFragment4()
        mFragments.add(_fragment1!!)
        mFragments.add(_fragment2!!)
        mFragments.add(_fragment3!!)
        mFragments.add(_fragment4!!)
        // Keeps two pages on each side of the visible one alive. From page 0 that covers pages 1
        // and 2, so page 3 may be torn down and rebuilt.
        tm_new_find_activity_view_page?.setOffscreenPageLimit(2)
        tm_new_find_activity_view_page?.setScanScroll(false)
        _viewPagerAdapter = MyPagerAdapter(manager)
        tm_new_find_activity_view_page?.setAdapter(_viewPagerAdapter)

        // With a null or empty id no request is sent, and the header views keep their layout
        // defaults.
        if (CcStringUtil.checkNotEmpty(storeId)){
            getTopData()
        }
        // Applies header styles for the current _selectPostion, which is 0 on first entry, so the
        // first tab starts highlighted.
        setTitleView()
    }
    fun getTopData(){
        // storeId!! holds only because getData calls this after checking storeId is non-empty; a
        // call with a null storeId would throw here.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryStoreDetailsInfo")
                .setParams("userId",userId,"storeId",storeId!!)
                .setMode(HttpUtils.Mode.Object)
                .setClass(NewStoreDetailTopModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The model is stored before setViewData and the page refreshes run, since
                        // setViewData reads it from this field.
                        _NewStoreDetailTopModel = msg.obj as NewStoreDetailTopModel
                        setViewData()
                        // Only pages already attached are refreshed; a page not yet added is
                        // skipped here. Pages 2 and 4 are never refreshed by this response.
                        _fragment1?.takeIf { it.isAdded }?.initView()
                        _fragment3?.takeIf { it.isAdded }?.initView()
                        // Seeds the favorite toggle with the server's value; the heart icon itself
                        // is not changed here.
                        _isFavorite = _NewStoreDetailTopModel?.favorite
                    }

                    // Neither no data nor an error changes anything: the header stays as it was
                    // and _isFavorite stays null.
                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }

                })
    }

    fun setViewData(){
        // Each image is loaded only when its address is non-empty; otherwise the view keeps
        // whatever it showed before.
        if (CcStringUtil.checkNotEmpty(_NewStoreDetailTopModel?.storefrontPicture)){
            commomUtil.imageLoaderUtil.display(_NewStoreDetailTopModel?.storefrontPicture,tm_new_find_activity_bg)
        }
        if (CcStringUtil.checkNotEmpty(_NewStoreDetailTopModel?.storeLogo)){
            commomUtil.imageLoaderUtil.display(_NewStoreDetailTopModel?.storeLogo,tm_new_find_activity_head)
        }
        // A null field becomes "", so a missing name, time or status clears that text instead of
        // showing "null".
        tm_new_find_activity_name?.setText(_NewStoreDetailTopModel?.storeName?.toString() ?: "")
        tm_new_find_activity_time?.setText(_NewStoreDetailTopModel?.operationTime?.toString() ?: "")
        tm_new_find_activity_status?.setText(_NewStoreDetailTopModel?.status?.toString() ?: "")

        // Only statusNum "1" gets the round_button_find_new_type2 background. Anything else,
        // including null or "2", gets round_button_find_new_type.
        when(_NewStoreDetailTopModel?.statusNum){
            "1" ->{
                tm_new_find_activity_status?.setBackgroundResource(R.drawable.round_button_find_new_type2)
            }
            else ->{
                tm_new_find_activity_status?.setBackgroundResource(R.drawable.round_button_find_new_type)
            }
        }
    }


    /**
     * Serves pages straight from mFragments, so its count follows that list; with four pages
     * getCount returns 4.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * No page titles; the headers are separate views styled by setTitleView.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

        override fun getItem(arg0: Int): Fragment {
            if (mFragments.size == 0)
                return null!!
            return mFragments.get(arg0)
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    /**
     * Lets other code read or change the highlighted tab. set_selectPostion only stores the value;
     * the headers are restyled only when setTitleView runs afterwards.
     */
    fun get_selectPostion():Int{
        return _selectPostion
    }
    fun set_selectPostion(selectPostion : Int){
        _selectPostion = selectPostion
    }

    /**
     * The selected tab's text becomes 17sp bold and its underline view takes text_default114; the
     * other three get 15sp normal text and white underlines. For example, _selectPostion 2 makes
     * text3 bold at 17sp and colors view3, while texts 1, 2 and 4 drop to 15sp.
     */
    fun setTitleView(){
        when(_selectPostion){
            0->{
                tm_new_find_activity_select_text1?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                tm_new_find_activity_select_text1?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                tm_new_find_activity_select_text2?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text2?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_text3?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text3?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_text4?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text4?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_view1?.setBackgroundResource(R.color.text_default114)
                tm_new_find_activity_select_view2?.setBackgroundResource(R.color.white)
                tm_new_find_activity_select_view3?.setBackgroundResource(R.color.white)
                tm_new_find_activity_select_view4?.setBackgroundResource(R.color.white)

            }
            1->{
                tm_new_find_activity_select_text1?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text1?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_text2?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                tm_new_find_activity_select_text2?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                tm_new_find_activity_select_text3?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text3?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_text4?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text4?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_view1?.setBackgroundResource(R.color.white)
                tm_new_find_activity_select_view2?.setBackgroundResource(R.color.text_default114)
                tm_new_find_activity_select_view3?.setBackgroundResource(R.color.white)
                tm_new_find_activity_select_view4?.setBackgroundResource(R.color.white)

            }
            2->{
                tm_new_find_activity_select_text1?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text1?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_text2?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text2?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_text3?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                tm_new_find_activity_select_text3?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                tm_new_find_activity_select_text4?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text4?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_view1?.setBackgroundResource(R.color.white)
                tm_new_find_activity_select_view2?.setBackgroundResource(R.color.white)
                tm_new_find_activity_select_view3?.setBackgroundResource(R.color.text_default114)
                tm_new_find_activity_select_view4?.setBackgroundResource(R.color.white)

            }
            3->{
                tm_new_find_activity_select_text1?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text1?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_text2?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text2?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_text3?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tm_new_find_activity_select_text3?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                tm_new_find_activity_select_text4?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                tm_new_find_activity_select_text4?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                tm_new_find_activity_select_view1?.setBackgroundResource(R.color.white)
                tm_new_find_activity_select_view2?.setBackgroundResource(R.color.white)
                tm_new_find_activity_select_view3?.setBackgroundResource(R.color.white)
                tm_new_find_activity_select_view4?.setBackgroundResource(R.color.text_default114)

            }
        }
    }

    override fun onClick(v: View?) {
        // Tab taps store the position, restyle the headers, then move the pager to the same index,
        // so header and page stay in step.
        when (v) {
            tm_new_find_activity_select_layout1 -> {
                _selectPostion = 0
                setTitleView()
                tm_new_find_activity_view_page?.setCurrentItem(0)
            }
            tm_new_find_activity_select_layout2 -> {
                _selectPostion = 1
                setTitleView()
                tm_new_find_activity_view_page?.setCurrentItem(1)
            }
            tm_new_find_activity_select_layout3 -> {
                _selectPostion = 2
                setTitleView()
                tm_new_find_activity_view_page?.setCurrentItem(2)
            }
            tm_new_find_activity_select_layout4 -> {
                _selectPostion = 3
                setTitleView()
                tm_new_find_activity_view_page?.setCurrentItem(3)
            }
            // The local state and icon flip first, then the new value goes to setStoreFavorite.
            // For example, "0" becomes "1" with tm_goods_detail_heart_icon2 shown; the store id is
            // null if the header has not loaded.
            tm_goods_detail_share_shoucang -> {
                if (_isFavorite == "0"){
                    _isFavorite = "1"
                    tm_goods_detail_share_shoucang.setImageResource(R.mipmap.tm_goods_detail_heart_icon2)
                }else{
                    _isFavorite = "0"
                    tm_goods_detail_share_shoucang.setImageResource(R.mipmap.tm_goods_detail_heart_icon)
                }
                commomUtil.setStoreFavorite(userId,_NewStoreDetailTopModel?.storeId,_isFavorite)
            }
            tm_goods_detail_share_phone -> {
                // The number comes from the header data and is null until it arrives.
                commomUtil.callPhone2(_NewStoreDetailTopModel?.phoneNumber)
            }
            tm_goods_detail_share_icon_button -> {
                // Opens the share panel. Tapping its title background or any share target below
                // hides it again.
                tm_shop_goods_detail_layout_search?.visibility = View.VISIBLE
            }
            tm_shop_goods_detail_layout_friends_title_bg_s -> {
                tm_shop_goods_detail_layout_search?.visibility = View.GONE
            }
            tm_shop_goods_detail_layout_friends -> {
                // Friend and group sharing pass "_ActivityType" "2" plus the whole header model.
                // That putExtra overload needs the model type to be Serializable or Parcelable,
                // and the model may be null if the header has not loaded.
                var intent = Intent(this@NewStoreDetailActivity, SingleSelectFriendActivityToShare::class.java)
                intent.putExtra("_ActivityType","2")
                intent.putExtra("_NewStoreDetailTopModel", _NewStoreDetailTopModel)
                this.startActivity(intent)
                tm_shop_goods_detail_layout_search?.visibility = View.GONE
            }
            tm_shop_goods_detail_layout_group -> {
                var intent = Intent(this@NewStoreDetailActivity, SingleSelectGroupActivityToShare::class.java)
                intent.putExtra("_ActivityType","2")
                intent.putExtra("_NewStoreDetailTopModel", _NewStoreDetailTopModel)
                this.startActivity(intent)
                tm_shop_goods_detail_layout_search?.visibility = View.GONE
            }
            tm_shop_goods_detail_layout_wechat -> {
                // The panel is hidden right away, without waiting for the share response.
                unSearch(2)
                tm_shop_goods_detail_layout_search?.visibility = View.GONE
            }
            tm_shop_goods_detail_layout_qq -> {
                unSearch(3)
                tm_shop_goods_detail_layout_search?.visibility = View.GONE
            }
            tm_goods_detail_share_daohang ->{
                // Copies the header fields the navigation screen uses into a StoreInfoModel,
                // mapping operationTime to businessHouse. It is passed under the key
                // "storeInfoModel" through Anko's startActivity.
                var _storeInfoModel = ShopStoreModel.StoreInfoModel()
                _storeInfoModel.storeName = _NewStoreDetailTopModel?.storeName
                _storeInfoModel.storeAddress = _NewStoreDetailTopModel?.storeAddress
                _storeInfoModel.businessHouse = _NewStoreDetailTopModel?.operationTime
                _storeInfoModel.status = _NewStoreDetailTopModel?.status
                _storeInfoModel.latitude = _NewStoreDetailTopModel?.latitude
                _storeInfoModel.longitude = _NewStoreDetailTopModel?.longitude
                startActivity<ShopStoreGoDestinationActivity>("storeInfoModel" to _storeInfoModel)
            }
        }
    }

    // Requests the share data for the store; 2 shares the first picture to WeChat, 3 saves it for QQ
    private fun unSearch(i:Int) {
        // A fresh share request is sent on every WeChat or QQ tap; i only decides what happens
        // with the response. Without a store id from the header data nothing is sent.
        val shareStoreId = _NewStoreDetailTopModel?.storeId ?: return
        // The store is named by the header model's storeId, not by the storeId from the intent,
        // with typeId "1".
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/share")
                .setParams("userId",userId,"id",shareStoreId,"typeId","1","isGroup","","toSend","")
                .setMode(HttpUtils.Mode.Object)
                .setClass(ShareModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // Each response replaces the stored share data. When taps overlap, the
                        // last response to arrive is what stays in the field.
                        _ShareModel = msg.obj as ShareModel
                        when (i) {
                            // Only 2 and 3 are passed in by the calls shown, so these two values
                            // have no effect.
                            0, 1 -> {
                            }
                            2 -> {
                                // Only the first picture is used; a null or empty list means
                                // nothing is shared.
                                if (CcStringUtil.checkListNotEmpty(_ShareModel?.getSharePicture())){
                                    WxShareUtils.shareWebToImage(this@NewStoreDetailActivity, "WX_APP_ID_PLACEHOLDER", _ShareModel?.getSharePicture()?.get(0))
                                }
                            }
                            3 -> {
                                if (CcStringUtil.checkListNotEmpty(_ShareModel?.getSharePicture())){
                                    // The first picture is saved with the "QQ" argument; no QQ
                                    // screen is opened from here.
                                    SaveNetPhotoUtils.savePhoto(this@NewStoreDetailActivity, _ShareModel?.getSharePicture()?.get(0), "QQ")
                                }
                            }
                        }
                    }

                    // With no data or an error nothing is shown, and the share panel has already
                    // been hidden by onClick.
                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }

                })
    }
    /**
     * The last share response; only unSearch's handler writes and reads it.
     */
    var _ShareModel : ShareModel? =null
}
