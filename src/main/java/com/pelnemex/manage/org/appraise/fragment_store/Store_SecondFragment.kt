/*
 * Loads the user's store evaluations with request type "2" and shows them read-only through
 * Store_SecondFragmentAdapter, with no selection or write actions. getHttpData posts the query,
 * and its handler calls setView when the result has items and shows the no-data view otherwise.
 * Unlike the type "1" screen, it toggles the RecyclerView itself rather than a surrounding
 * container.
 */
package com.pelnemex.manage.org.appraise.fragment_store

import android.os.Message
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.fragment_store.adapter.Store_SecondFragmentAdapter
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

import kotlinx.android.synthetic.main.tm_store_first_fragment_layout2.*

class Store_SecondFragment : BaseFragment(R.layout.tm_store_first_fragment_layout2) {
    // Holds the server's list; setView reads it with !!, so it must be set before setView runs.
    var _StoreModel: ArrayList<StoreModel>? = null
    var _adapter: Store_SecondFragmentAdapter?= null

    override fun onFirstUserVisible() {

    }

    fun getHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryOrderStoreEvaluation")
            .setParams("userId", getUserId(), "type", "2")
            .setMode(HttpUtils.Mode.List).setClass(StoreModel::class.java).post(object : HttpHandler() {
                // Error and empty replies both show the no-data view and hide the list.
                override fun hasError() {
                    tm_store_first_fragment_layout_list_nodata?.visibility = View.VISIBLE
                    tm_store_first_fragment_layout_list?.visibility = View.GONE
                }

                override fun hasNoData() {
                    tm_store_first_fragment_layout_list_nodata?.visibility = View.VISIBLE
                    tm_store_first_fragment_layout_list?.visibility = View.GONE
                }

                override fun dealMessage(msg: Message) {
                    // The handler hands over the parsed StoreModel list in msg.obj; an empty list
                    // still takes the no-data branch.
                    _StoreModel = msg.obj as java.util.ArrayList<StoreModel>
                    if(CcStringUtil.checkListNotEmpty(_StoreModel)){
                        tm_store_first_fragment_layout_list_nodata?.visibility = View.GONE
                        tm_store_first_fragment_layout_list?.visibility = View.VISIBLE
                        setView()
                    }else{
                        tm_store_first_fragment_layout_list_nodata?.visibility = View.VISIBLE
                        tm_store_first_fragment_layout_list?.visibility = View.GONE
                    }
                }
            })

    }

    fun setView() {
        commomUtil.setRecyclerView(tm_store_first_fragment_layout_list, 1)
        // Each successful load builds a fresh adapter over the new list, replacing the earlier
        // one.
        _adapter = Store_SecondFragmentAdapter(baseContext, _StoreModel!!)
        tm_store_first_fragment_layout_list?.adapter = _adapter
    }


    override fun DetoryViewAndThing() {

    }

    override fun firstInitViews(view: View?) {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }
}
