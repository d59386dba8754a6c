/*
 * Loads the goods the current user visited recently, filtered by _search, and shows them in a
 * two-column grid. firstInitViews starts getHttpData, which posts userId and search to
 * discover/recentlyVisitGoodsInfo and asks HttpUtils for a list of HotShopFragmentModel. If the
 * reply has data, dealMessage stores the list in _HotShopFragmentModel_list and then calls
 * setViewData, which reads that field. If there is no data, the list view is hidden.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment

import android.os.Message
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.adapter.HotShopFragmentAdapter
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.model.HotShopFragmentModel
import kotlinx.android.synthetic.main.tm_hot_shop_fragment_layout.view.*

class HotShopFragment : BaseFragment(R.layout.tm_hot_shop_fragment_layout) {

    // Stays null until dealMessage fills it. setViewData unwraps it with !!, so setViewData must
    // run only after a successful reply.
    var _HotShopFragmentModel_list: ArrayList<HotShopFragmentModel>? = null

    // Sent as the search parameter. It must not be null when getHttpData runs, or the !! there
    // throws.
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
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/recentlyVisitGoodsInfo")
                .setParams("userId", getUserId(), "search", _search!!)
                .setMode(HttpUtils.Mode.List)
                .setClass(HotShopFragmentModel::class.java)
                .post(object : HttpHandler() {
                    override fun hasError() {

                    }

                    override fun hasNoData() {
                        view.tm_hot_shop_fragment_layout_list?.visibility = View.GONE
                    }

                    override fun dealMessage(msg: Message) {
                        // This cast is unchecked. It holds only if msg.obj is the list that
                        // setMode(List) and setClass asked for.
                        _HotShopFragmentModel_list = msg.obj as ArrayList<HotShopFragmentModel>
                        setViewData()
                    }

                });
    }

    fun setViewData() {
        // Set back to VISIBLE because an earlier hasNoData reply may have hidden the list.
        view.tm_hot_shop_fragment_layout_list?.visibility = View.VISIBLE
        // Two vertical spans, so the cards fill two columns and each card keeps its own height.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view.tm_hot_shop_fragment_layout_list.layoutManager = layoutManager;
        view.tm_hot_shop_fragment_layout_list?.adapter = HotShopFragmentAdapter(baseContext, _HotShopFragmentModel_list!!)
    }
}
