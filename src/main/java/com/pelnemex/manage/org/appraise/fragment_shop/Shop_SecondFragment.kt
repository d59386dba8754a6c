/*
 * Shows the list returned by discover/queryOrderGoodsEvaluation for getUserId() with type "2" in a
 * RecyclerView backed by a Shop_SecondFragmentAdapter. Shop_FirstFragment queries the same
 * endpoint with type "1". getHttpData posts the request; its error and no-data callbacks show the
 * nodata layout and hide the list. dealMessage stores the result in _StoreModel and, when the list
 * is not empty, shows the list and calls setView. This class has no selection mode or click
 * handling, and its lifecycle overrides are empty, so loading happens only when getHttpData is
 * called.
 */
package com.pelnemex.manage.org.appraise.fragment_shop

import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.fragment_shop.adapter.Shop_SecondFragmentAdapter
import com.pelnemex.manage.org.appraise.fragment_store.StoreModel
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

class Shop_SecondFragment : BaseFragment(R.layout.tm_store_first_fragment_layout2) {

    /**
     * Assigned only in setView, once a non-empty list has arrived.
     */
    var _adapter: Shop_SecondFragmentAdapter? = null
    /**
     * Latest response list; setView dereferences it with !!, so dealMessage must assign it before
     * calling setView.
     */
    var _StoreModel: ArrayList<StoreModel>? = null

    override fun DetoryViewAndThing() {

    }

    override fun firstInitViews(view: View) {

    }

    override fun onFirstUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun onUserVisible() {

    }


    /**
     * Layout ids match Shop_FirstFragment's, so these callbacks toggle the same nodata view and
     * list.
     */
    fun getHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryOrderGoodsEvaluation")
                .setParams("userId", getUserId(), "type", "2")
                .setMode(HttpUtils.Mode.List)
                .setClass(StoreModel::class.java)
                .post(object : HttpHandler() {
                    override fun hasError() {
                        // Callbacks arrive asynchronously; a null view means the fragment's views
                        // are gone, so nothing is touched.
                        if (view == null) return
                        view!!.findViewById<LinearLayout?>(R.id.tm_store_first_fragment_layout_list_nodata)?.visibility = View.VISIBLE
                        view!!.findViewById<RecyclerView?>(R.id.tm_store_first_fragment_layout_list)?.visibility = View.GONE
                    }

                    override fun hasNoData() {
                        if (view == null) return
                        view!!.findViewById<LinearLayout?>(R.id.tm_store_first_fragment_layout_list_nodata)?.visibility = View.VISIBLE
                        view!!.findViewById<RecyclerView?>(R.id.tm_store_first_fragment_layout_list)?.visibility = View.GONE
                    }

                    override fun dealMessage(msg: Message) {
                        if (view == null) return
                        // A non-empty check decides between showing the list and falling back to
                        // the nodata layout.
                        _StoreModel = msg.obj as java.util.ArrayList<StoreModel>
                        if (CcStringUtil.checkListNotEmpty(_StoreModel)) {
                            view!!.findViewById<LinearLayout?>(R.id.tm_store_first_fragment_layout_list_nodata)?.visibility = View.GONE
                            view!!.findViewById<RecyclerView?>(R.id.tm_store_first_fragment_layout_list)?.visibility = View.VISIBLE
                            setView()
                        } else {
                            view!!.findViewById<LinearLayout?>(R.id.tm_store_first_fragment_layout_list_nodata)?.visibility = View.VISIBLE
                            view!!.findViewById<RecyclerView?>(R.id.tm_store_first_fragment_layout_list)?.visibility = View.GONE
                        }
                    }
                })
    }

    fun setView() {
        // Each call replaces the adapter with one built from the current _StoreModel.
        commomUtil.setRecyclerView(view!!.findViewById(R.id.tm_store_first_fragment_layout_list), 1)
        _adapter = Shop_SecondFragmentAdapter(baseContext, _StoreModel!!)
        view!!.findViewById<RecyclerView?>(R.id.tm_store_first_fragment_layout_list)?.adapter = _adapter
    }
}
