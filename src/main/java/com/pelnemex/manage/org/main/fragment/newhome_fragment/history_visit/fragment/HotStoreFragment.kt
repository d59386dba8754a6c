/*
 * Loads the stores the current user visited recently, filtered by _search, into the same layout
 * that HotShopFragment uses. firstInitViews calls getHttpData, which posts userId and search to
 * discover/recentlyVisitStore and expects a list of HotStoreFragmentModel. dealMessage must fill
 * _HotStoreFragmentModel_list before it calls setViewData, because setViewData unwraps that field
 * with !!. If there is no data, the list is hidden.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment

import android.os.Message
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.adapter.HotStoreFragmentAdapter
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.model.HotStoreFragmentModel
import kotlinx.android.synthetic.main.tm_hot_shop_fragment_layout.view.*

class HotStoreFragment : BaseFragment(R.layout.tm_hot_shop_fragment_layout) {

    // Stays null until the first reply with data arrives.
    var _HotStoreFragmentModel_list: ArrayList<HotStoreFragmentModel>? = null

    // Must not be null when the request is built, because it is unwrapped with !!.
    var _search: String? = ""


    override fun firstInitViews(view: View?) {
        getHttpData()
    }

    override fun onFirstUserVisible() {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun DetoryViewAndThing() {

    }

    fun getHttpData() {
        // Only the endpoint and the model class differ from the goods request in HotShopFragment.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/recentlyVisitStore")
                .setParams("userId", getUserId(), "search", _search!!)
                .setMode(HttpUtils.Mode.List)
                .setClass(HotStoreFragmentModel::class.java)
                .post(object : HttpHandler() {
                    override fun hasError() {

                    }

                    override fun hasNoData() {
                        view.tm_hot_shop_fragment_layout_list?.visibility = View.GONE
                    }

                    override fun dealMessage(msg: Message) {
                        // This cast is unchecked, so msg.obj must be the list of
                        // HotStoreFragmentModel that the request asked for.
                        _HotStoreFragmentModel_list = msg.obj as ArrayList<HotStoreFragmentModel>
                        setViewData()
                    }

                });
    }

    fun setViewData() {
        // Made visible again in case an earlier reply with no data hid the list. The list uses the
        // commomUtil layout with argument 1, not a staggered grid.
        view.tm_hot_shop_fragment_layout_list?.visibility = View.VISIBLE
        commomUtil.setRecyclerView(view.tm_hot_shop_fragment_layout_list, 1)
        view.tm_hot_shop_fragment_layout_list?.adapter = HotStoreFragmentAdapter(baseContext, _HotStoreFragmentModel_list!!)


    }
}
