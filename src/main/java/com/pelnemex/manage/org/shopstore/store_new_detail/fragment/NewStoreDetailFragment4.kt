/*
 * Loads a store's new products once, the first time this tab becomes visible to the user, and
 * shows them in a vertical list. onFirstUserVisible starts a POST carrying the user id and the
 * activity's store id. On a reply, dealMessage stores the returned list and setViewData builds a
 * fresh adapter over it. An empty reply, a no-data answer or an error leaves the list as it was.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.fragment

import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity
import com.pelnemex.manage.org.shopstore.store_new_detail.adapter.NewStoreDetailFreagment4Adapter
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailFragment4Model

class NewStoreDetailFragment4 : BaseFragment(R.layout.tm_new_store_detail_fragment4_layout) {

    /**
     * The list loads only on first visibility; onUserVisible does nothing, so returning to the tab
     * does not refetch.
     */
    override fun onFirstUserVisible() {
        getHttpData()
    }

    private var _NewStoreDetailFragment4Model_list: ArrayList<NewStoreDetailFragment4Model>? = null

    fun get_NewStoreDetailFragment4Model_list(): ArrayList<NewStoreDetailFragment4Model>? {
        return _NewStoreDetailFragment4Model_list
    }

    fun set_NewStoreDetailFragment4Model_list(value: ArrayList<NewStoreDetailFragment4Model>?) {
        this._NewStoreDetailFragment4Model_list = value
    }

    fun getHttpData() {

        // Unlike the goods-by-type tab, no type or page is sent; only the user and the activity's
        // store id go out, and the store id must be non-null.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryStoreNewProductInfo")
            .setParams(
                "userId",
                getUserId(),
                "storeId",
                (activity as NewStoreDetailActivity).storeId!!,
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(NewStoreDetailFragment4Model::class.java)
            .post(object : HttpHandler() {
                // Stores the reply list first, because setViewData reads the field rather than
                // taking the list as an argument.
                override fun dealMessage(msg: Message) {
                    set_NewStoreDetailFragment4Model_list(msg.obj as ArrayList<NewStoreDetailFragment4Model>)
                    setViewData()
                }

                override fun hasError() {

                }

                // Both no-data and error leave the view unchanged; no empty-state layout is
                // toggled in this tab.
                override fun hasNoData() {

                }

            })

    }


    private var _detailAdapter: NewStoreDetailFreagment4Adapter? = null
    fun get_detailAdapter(): NewStoreDetailFreagment4Adapter? {
        return _detailAdapter
    }

    fun set_detailAdapter(value: NewStoreDetailFreagment4Adapter?) {
        this._detailAdapter = value
    }

    fun setViewData() {

        // An empty list changes nothing on screen; a non-empty one gets a fresh vertical layout
        // and adapter each time.
        if (CcStringUtil.checkListNotEmpty(_NewStoreDetailFragment4Model_list)) {


            commomUtil.setRecyclerView(
                requireView().findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment4_layout_list),
                LinearLayoutManager.VERTICAL
            )



            _detailAdapter = NewStoreDetailFreagment4Adapter(
                context = activity as NewStoreDetailActivity,
                items = _NewStoreDetailFragment4Model_list!!
            )

            requireView().findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment4_layout_list)
                ?.adapter = _detailAdapter

        }

    }

    override fun DetoryViewAndThing() {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    /**
     * No view setup happens at creation; the list is configured in setViewData once data arrives.
     */
    override fun firstInitViews(view: View?) {

    }

}
