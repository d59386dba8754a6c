/*
 * Sets up a home screen section the first time it becomes visible, and fills two lists. The
 * service list always has two fixed entries, and the second list holds rows fetched from the
 * server. Each adapter is given the fragment's own list object, so later clear, add and notify
 * calls refresh the views in place. Three text views open other activities. The host activity must
 * be a MainActivity whose _ShopStoreModel is already loaded, because the click handlers and the
 * request read store data from it.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.executive

import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.listener.CcOnClickListener
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.fragment.home_fragment.executive.adapter.Home_Executive_fragmentChildAdapter
import com.pelnemex.manage.org.main.fragment.home_fragment.executive.adapter.Home_Executive_fragmentServiceAdapter
import com.pelnemex.manage.org.main.fragment.home_fragment.executive.model.Home_Executive_fragmentModel
import com.pelnemex.manage.org.main.fragment.home_fragment.executive.model.Home_Executive_fragmentServiceModel
import com.pelnemex.manage.org.shopstore.newmain.bill.BillHistoryActivity
import com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction.JurisdictionActivity
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationActivity
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationInfoActivity
import org.jetbrains.anko.startActivity

class Home_Executive_Fragment : BaseFragment(R.layout.tm_shop_store_fragment_second_layout) {

    /**
     * Shared by reference with the service adapter; setService changes it in place, so replacing
     * the object would leave the adapter showing the old list.
     */
    var _service_list = ArrayList<Home_Executive_fragmentServiceModel>();
    /**
     * Given to the child adapter and refilled by getHttpData, so it must keep the same instance.
     */
    var _ShopStoreFragmentSecondModel: ArrayList<Home_Executive_fragmentModel>? = ArrayList<Home_Executive_fragmentModel>();
    var adapter: Home_Executive_fragmentServiceAdapter? = null;
    var adapter2: Home_Executive_fragmentChildAdapter? = null;

    /**
     * Views are built only on the first visibility; the later visibility hooks below do nothing.
     */
    override fun onFirstUserVisible() {
        intView()
    }


    /**
     * The adapters are created before setService and getHttpData run, so those calls'
     * notifyDataSetChanged reaches them; if a RecyclerView is missing, its adapter stays null and
     * that refresh is skipped.
     */
    fun intView() {
        if (view!!.findViewById<RecyclerView>(R.id.tm_shop_store_lists) != null) {//服务的adapter
            commomUtil.setRecyclerView(view!!.findViewById<RecyclerView>(R.id.tm_shop_store_lists), 0);
            adapter = Home_Executive_fragmentServiceAdapter(activity!!, _service_list);
            view!!.findViewById<RecyclerView>(R.id.tm_shop_store_lists)?.adapter = adapter;
        }
        if (view!!.findViewById<RecyclerView>(R.id.tm_shop_store_list2) != null) {//生产情况的adapter
            commomUtil.setRecyclerView(view!!.findViewById<RecyclerView>(R.id.tm_shop_store_list2), 0);
            adapter2 = Home_Executive_fragmentChildAdapter(activity!!, _ShopStoreFragmentSecondModel!!);
            view!!.findViewById<RecyclerView>(R.id.tm_shop_store_list2).adapter = adapter2;
        }
        setService();
        view!!.findViewById<TextView>(R.id.tm_shop_successful_work)?.setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {
                // Needs a loaded store model with a teamId; if either is null, the !! throws when
                // the view is tapped.
                activity!!.startActivity<JurisdictionActivity>("_teamId" to (activity as MainActivity)._ShopStoreModel?.storeInfo?.teamId!!)
            }
        })
        view!!.findViewById<TextView>(R.id.tm_shop_store_information)?.setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {
                val get_ShopStoreModel = (activity as MainActivity)._ShopStoreModel
                // A status of "0" or "1" opens the certification form and "2" opens the info
                // screen; any other value, or a null model, does nothing.
                when (get_ShopStoreModel?.disposeStatus) {
                    "0" -> activity!!.startActivity<NewShopCertificationActivity>()
                    "1" -> activity!!.startActivity<NewShopCertificationActivity>()
                    "2" -> activity!!.startActivity<NewShopCertificationInfoActivity>()
                }
            }
        })
        view!!.findViewById<TextView>(R.id.tm_shop_store_bill_history)?.setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {
                activity!!.startActivity<BillHistoryActivity>()
            }
        })
        getHttpData();
    }

    /**
     * The list is cleared first, so repeated calls still leave exactly two entries.
     */
    fun setService() {
        _service_list?.clear()
        _service_list.add(Home_Executive_fragmentServiceModel("后台数据查询", "Background data query"))
        _service_list.add(Home_Executive_fragmentServiceModel("出入库历史", "Logistics Information"))
        adapter?.notifyDataSetChanged()
    }

    fun getHttpData() {
        // Sends userId and storeId; List mode with setClass makes the handler get an ArrayList of
        // Home_Executive_fragmentModel in msg.obj.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"store/productSale")
                .setParams("userId", getUserId(), "storeId", (activity as MainActivity)._ShopStoreModel?.storeInfo?.storeId!!)
                .setMode(HttpUtils.Mode.List)
                .setClass(Home_Executive_fragmentModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // Clearing and then adding replaces the contents without replacing the
                        // list the adapter holds.
                        _ShopStoreFragmentSecondModel?.clear();
                        _ShopStoreFragmentSecondModel?.addAll(msg.obj as ArrayList<Home_Executive_fragmentModel>);
                        // The header layout is shown and the list refreshed only when rows came
                        // back; for example, an empty result leaves both as they were.
                        if (CcStringUtil.checkListNotEmpty(_ShopStoreFragmentSecondModel)) {
                            view?.findViewById<LinearLayout>(R.id.tm_shop_store_list_text)?.visibility = View.VISIBLE;
                            adapter2?.notifyDataSetChanged();
                        }
                    }

                    // When there is no data, the list keeps its earlier contents.
                    override fun hasNoData() {
                    }

                    // On error, the list also keeps its earlier contents.
                    override fun hasError() {
                    }
                })
    }


    /**
     * No view or resource cleanup happens here.
     */
    override fun DetoryViewAndThing() {
    }

    override fun firstInitViews(view: View?) {

    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

}
