/*
 * Shows the commerce service page: a ShopStoreCardModel drives a price grid, a privilege grid and
 * a single store card, and the page section, the unverified section and the host's pay bar are
 * shown or hidden to match. The model arrives either from the host through setShopStoreCardModel
 * or from getThisHttpData. Whichever comes first, firstInitViews or the model, the later one calls
 * setThisView, so rendering waits until both the view and the model exist. Taps record the chosen
 * payment type, amount and period in public fields, open agreement pages, or start logging out the
 * store, which refetches the model afterwards.
 */
package com.pelnemex.manage.org.servicenew.fragment

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.servicenew.NewServiceChooseActivity
import com.pelnemex.manage.org.servicenew.NewServiceMainActivity
import com.pelnemex.manage.org.servicenew.adapter.CardAdapter
import com.pelnemex.manage.org.servicenew.adapter.PowerAdapter
import com.pelnemex.manage.org.servicenew.model.CardModel
import com.pelnemex.manage.org.servicenew.model.ShopStoreCardModel
import com.pelnemex.manage.org.shopstore.ShopStoreModel

import io.paperdb.Paper

import org.jetbrains.anko.startActivity

/**
 * Click handling is done by the fragment itself: onClick compares the tapped view with each view
 * looked up again by id.
 */
class NewServiceFragmentCommerce: BaseFragment(R.layout.tm_new_service_fragment_commerce_layout), View.OnClickListener {
    /**
     * Rebuilt on each setThisView call whose model has a non-empty priceList; its listener is the
     * host activity.
     */
    private var _card_adapter: CardAdapter?=null
    private var _power_adapter: PowerAdapter?=null
    /**
     * Model behind every view this fragment draws; null until the host sets it or the fetch
     * returns.
     */
    var _ShopStoreCardModel: ShopStoreCardModel?=null
    /**
     * Set by setCardView: true when the model lists at least one store, false otherwise; it stays
     * false before the first render.
     */
    var _hasCanPay: Boolean? = false
    /**
     * Price of the selected card, copied from the PriceList item passed to setMoneyData.
     */
    var _paymentAmount: String?=null
    /**
     * 1 after the vx icon is tapped and 0 after the zfb icon; null until either is tapped.
     */
    var _payType: Int?=null
    /**
     * One of "month", "quarter" or "year"; set only when the selected item's time text matches one
     * of the three.
     */
    var _serviceType: String?=null
    /**
     * Renders now only if the model was set before the view existed; otherwise
     * setShopStoreCardModel or the fetch will render later.
     */
    override fun firstInitViews(view: View) {
        if (_ShopStoreCardModel != null) setThisView()
    }

    /**
     * Listeners are attached once, on first visibility; a view missing from the layout is skipped
     * by the safe call.
     */
    override fun onFirstUserVisible() {
        view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_layout_coupon)?.setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.tm_new_service_fragment_layout_vx)?.setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.tm_new_service_fragment_layout_zfb)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tm_new_service_fragment_layout_text1)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tm_new_service_fragment_layout_text2)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tm_new_service_fragment_layout_text1_shengcanshang)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tm_new_service_fragment_layout_text2_shengcanshang)?.setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_commerce_layout_list_nodata)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tm_item_shop_store_card_layout_zhuxiao)?.setOnClickListener(this)
        // The two agreement labels get their text in code rather than from the layout.
        view!!.findViewById<TextView>(R.id.tm_new_service_fragment_layout_text1).text = "商户服务协议"
        view!!.findViewById<TextView>(R.id.tm_new_service_fragment_layout_text2).text = "合作伙伴付费服务协议"
    }




    /**
     * Passed back into MessageDialog.getIns on each logout tap, so the earlier dialog instance is
     * handed in again.
     */
    internal var messageDialog: MessageDialog?=null
    /**
     * Stores the model and renders at once if the view exists; before that, firstInitViews does
     * the rendering.
     */
    fun setShopStoreCardModel(_ShopStoreCardModel: ShopStoreCardModel) {
        this._ShopStoreCardModel = _ShopStoreCardModel
        if (view != null) setThisView()
    }

    /**
     * Fetches the page model for the current user and renders it when the view still exists; on no
     * data or error the previous model stays.
     */
    fun getThisHttpData(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/getstorecommerceVIP").setParams("userId", getUserId()).setMode(HttpUtils.Mode.Object).setClass(
          ShopStoreCardModel::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                // The request is in Object mode with ShopStoreCardModel as its class, so the
                // result is cast to that type.
                _ShopStoreCardModel = msg.obj as ShopStoreCardModel
                if (view != null) setThisView()
            }

            override fun hasNoData() {
            }

            override fun hasError() {
            }

        })
    }

    /**
     * Sends the trial request and, on success only, refetches the model with getThisHttpData.
     */
    fun TryVip(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/tryVip").setParams("userId", getUserId()).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                // Fetches the model again so the page shows the status after this call.
                getThisHttpData()
            }

            override fun hasNoData() {
            }

            override fun hasError() {
            }

        })
    }
    /**
     * Status "0" or "2" shows the page section and the host's pay bar; any other status, including
     * a null model, shows the unverified section and hides the pay bar. Both branches end with
     * setCardView.
     */
    fun setThisView(){
        if (_ShopStoreCardModel?.status== "0" || _ShopStoreCardModel?.status== "2"){
            (activity as NewServiceMainActivity).findViewById<LinearLayout>(R.id.tm_new_service_main_layout_pay_layout)?.visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.tm_new_service_fragment_layout_renzheng)?.visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_layout_weirenzheng)?.visibility = View.GONE
            if ("1" == _ShopStoreCardModel?.firstCheck){
            }
            // An empty or null priceList leaves the old grid, adapter and payment fields
            // unchanged.
            if (CcStringUtil.checkListNotEmpty(_ShopStoreCardModel?.priceList)) {
                val gm = GridLayoutManager(activity, 3)
                // Card taps go to the host, so the host must be NewServiceMainActivity or this
                // cast throws.
                _card_adapter = CardAdapter(activity!!, _ShopStoreCardModel?.priceList!!)
                _card_adapter?.setCardAdapterListener(activity as NewServiceMainActivity)
                view!!.findViewById<RecyclerView>(R.id.tm_new_service_fragment_layout_card_list)?.layoutManager = gm
                view!!.findViewById<RecyclerView>(R.id.tm_new_service_fragment_layout_card_list)?.adapter = _card_adapter
                // Preselects the first price, so the payment fields have values before the user
                // taps any card.
                setMoneyData(_ShopStoreCardModel?.priceList?.get(0)!!)
            }
            // Privileges are drawn in the same three-column grid, with no listener.
            if (CcStringUtil.checkListNotEmpty(_ShopStoreCardModel?.privilegeList)) {
                val gm = GridLayoutManager(activity, 3)
                _power_adapter = PowerAdapter(activity!!, _ShopStoreCardModel?.privilegeList!!)
                view!!.findViewById<RecyclerView>(R.id.tm_new_service_fragment_layout_power_list)?.layoutManager = gm
                view!!.findViewById<RecyclerView>(R.id.tm_new_service_fragment_layout_power_list)?.adapter = _power_adapter
            }
            // Runs last, so the store type can override the visibility just set: type "2" or "3"
            // hides the page section and pay bar even with status "0".
            setCardView()
        }else{
            view!!.findViewById<View>(R.id.tm_new_service_fragment_layout_renzheng)?.visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_layout_weirenzheng)?.visibility = View.VISIBLE
            (activity as NewServiceMainActivity).findViewById<LinearLayout>(R.id.tm_new_service_main_layout_pay_layout)?.visibility = View.GONE
            setCardView()
        }
    }

    /**
     * Shows only the first store in storeList; when the list is empty or null, it shows the
     * no-data row, which opens NewServiceChooseActivity when tapped.
     */
    fun setCardView() {
        if (CcStringUtil.checkListNotEmpty(_ShopStoreCardModel?.storeList)) {
            _hasCanPay =true
            view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_commerce_layout_list_nodata)?.visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_commerce_layout_list)?.visibility = View.VISIBLE
            commomUtil!!.imageLoaderUtil.display(_ShopStoreCardModel?.storeList?.get(0)?.imageUrl,view!!.findViewById<CcCircleImageView>(R.id.tm_item_shop_store_card_layout_head))
            view!!.findViewById<TextView>(R.id.tm_item_shop_store_card_layout_name)?.text = _ShopStoreCardModel?.storeList?.get(0)?.storeName.toString()
            view!!.findViewById<TextView>(R.id.tm_item_shop_store_card_layout_type)?.visibility = View.VISIBLE
            // Types "1", "2" and "3" each set a label and the section visibility; any other value,
            // null included, hides the label and leaves the visibility from setThisView.
            when(_ShopStoreCardModel?.storeList?.get(0)?.type) {
                "1" -> {
                    view!!.findViewById<TextView>(R.id.tm_item_shop_store_card_layout_type)?.text = "已认证-生产商"
                    (activity as NewServiceMainActivity).findViewById<LinearLayout>(R.id.tm_new_service_main_layout_pay_layout)?.visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.tm_new_service_fragment_layout_renzheng)?.visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_layout_weirenzheng)?.visibility = View.GONE
                }
                "2" -> {
                    view!!.findViewById<TextView>(R.id.tm_item_shop_store_card_layout_type)?.text = "已认证-供应商"
                    (activity as NewServiceMainActivity).findViewById<LinearLayout>(R.id.tm_new_service_main_layout_pay_layout)?.visibility = View.GONE
                    view!!.findViewById<View>(R.id.tm_new_service_fragment_layout_renzheng)?.visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_layout_weirenzheng)?.visibility = View.VISIBLE
                }
                "3" -> {
                    view!!.findViewById<TextView>(R.id.tm_item_shop_store_card_layout_type)?.text = "已认证-零售商"
                    (activity as NewServiceMainActivity).findViewById<LinearLayout>(R.id.tm_new_service_main_layout_pay_layout)?.visibility = View.GONE
                    view!!.findViewById<View>(R.id.tm_new_service_fragment_layout_renzheng)?.visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_layout_weirenzheng)?.visibility = View.VISIBLE
                }
                else -> view!!.findViewById<TextView>(R.id.tm_item_shop_store_card_layout_type)?.visibility =View.GONE
            }
            // toString on a null remainingTime writes the text "null".
            view!!.findViewById<TextView>(R.id.tm_item_shop_store_card_layout_time)?.text = _ShopStoreCardModel?.storeList?.get(0)?.remainingTime.toString()
        }else{
            _hasCanPay =false
            view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_commerce_layout_list)?.visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_commerce_layout_list_nodata)?.visibility = View.VISIBLE
        }
    }
        /**
         * Example: an item with price "99" and time "每季" sets _paymentAmount to "99" and
         * _serviceType to "quarter".
         */
        fun setMoneyData(item: CardModel.PriceList) {
            _paymentAmount = item.price
            // Any other time text leaves _serviceType at its previous value, which may belong to
            // an earlier card.
            when (item.time) {
                "每月" -> _serviceType = "month"
                "每季" -> _serviceType = "quarter"
                "每年" -> _serviceType = "year"
            }
    }

    /**
     * Read from Paper storage in clearStore to supply the storeId sent to the server.
     */
    var _ShopStoreModel: ShopStoreModel?=null
    override fun onClick(v:View) {
        when{
            // Tapping the coupon row does nothing.
            v ==  view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_layout_coupon)-> return
            // The two icons swap images, so the image on each icon shows which of the two is
            // selected.
            v ==  view!!.findViewById<ImageView>(R.id.tm_new_service_fragment_layout_vx) -> {
                view!!.findViewById<ImageView>(R.id.tm_new_service_fragment_layout_vx)?.setImageResource(R.mipmap.tm_service_disable)
                view!!.findViewById<ImageView>(R.id.tm_new_service_fragment_layout_zfb)?.setImageResource(R.mipmap.tm_service_enable)
                _payType =1
            }
            v ==  view!!.findViewById<ImageView>(R.id.tm_new_service_fragment_layout_zfb)-> {
                view!!.findViewById<ImageView>(R.id.tm_new_service_fragment_layout_vx)?.setImageResource(R.mipmap.tm_service_enable)
                view!!.findViewById<ImageView>(R.id.tm_new_service_fragment_layout_zfb)?.setImageResource(R.mipmap.tm_service_disable)
                _payType =0
            }
            // Each agreement label opens WebViewActivity with its own "type" extra (17, 18, 2 or
            // 3) to choose the page.
            v ==  view!!.findViewById<TextView>(R.id.tm_new_service_fragment_layout_text1)-> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("type", 17)
                startActivity(intent)
            }
            v ==  view!!.findViewById<TextView>(R.id.tm_new_service_fragment_layout_text2)-> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("type", 18)
                startActivity(intent)
            }
            v ==  view!!.findViewById<LinearLayout>(R.id.tm_new_service_fragment_commerce_layout_list_nodata)-> {
                // Anko's startActivity starts NewServiceChooseActivity with no extras.
                activity!!.startActivity<NewServiceChooseActivity>()
            }

            v ==  view!!.findViewById<TextView>(R.id.tm_new_service_fragment_layout_text1_shengcanshang)-> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
            v ==  view!!.findViewById<TextView>(R.id.tm_new_service_fragment_layout_text2_shengcanshang)-> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("type", 3)
                startActivity(intent)
            }
            // Builds a two-button confirmation; only the right button goes on to clearStore, and
            // the left one does nothing.
            v ==  view!!.findViewById<TextView>(R.id.tm_item_shop_store_card_layout_zhuxiao)-> {
                messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                        .setDialogTitle("确定注销该店铺？")
                        .setDoubleBtn(arrayOf("取消", "确定")
                                , null
                                , object : MessageDialog.OnDoubleBtnClick {
                            override fun onClickRight(v: View) {
                                clearStore()
                            }
                            override fun onClickLeft(v: View) {
                                return
                            }
                        })
            }
        }
    }

    /**
     * Does nothing unless a "ShopStoreModel" entry is cached in Paper; the storeId comes from that
     * cache, not from the card shown.
     */
    fun clearStore() {
        if (Paper.book().exist("ShopStoreModel")) {
            _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
            // The !! on storeId throws if the cached model has no store info or storeId, before
            // any request is sent.
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/logoutStore").setParams("userId", getUserId(), "storeId", _ShopStoreModel?.storeInfo?.storeId!!).setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    // On success, the broadcast tells other screens to reload store data, and the
                    // host fetches this fragment's data again so the store card clears. The
                    // refetch runs only while the context is NewServiceMainActivity.
                    override fun dealMessage(msg: Message) {
                        val intent=Intent("RefreshStoreData10006")
                        context?.sendBroadcast(intent)
                        CommomUtil.getIns().showToast("店铺注销成功")
                        (context as? NewServiceMainActivity)?.getHttpData_NewServiceFragmentCommerce()
                    }
                    // On no data or error the card stays as it is and no message is shown.
                    override fun hasNoData() {
                        return
                    }
                    override fun hasError() {
                        return
                    }
                })
        }
    }

    /**
     * Nothing happens when the page becomes visible again or is hidden; data is refreshed only by
     * explicit calls.
     */
    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    /**
     * Nothing is released here; the adapters and dialog stay referenced by the fields.
     */
    override fun DetoryViewAndThing() {

    }
}
