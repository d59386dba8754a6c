/*
 * A fragment that requests the user's evaluation list with type "3" and shows either a
 * RecyclerView or a no-data layout. getHttpData posts the request, and its HttpHandler callbacks
 * choose which of the two views is visible. Only a non-empty reply goes on to setView, which
 * builds a Shop_ThirdFragmentAdapter from the list. _ShopModel carries the reply from the callback
 * to setView, so setView must run only after a non-empty reply has been stored.
 */
package com.pelnemex.manage.org.appraise.fragment_shop

import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.fragment_shop.adapter.Shop_ThirdFragmentAdapter
import com.pelnemex.manage.org.appraise.fragment_store.StoreModel
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

class Shop_ThirdFragment : BaseFragment(R.layout.tm_store_first_fragment_layout2) {
    override fun DetoryViewAndThing() {
    }


    override fun firstInitViews(view: View?) {
    }

    override fun onFirstUserVisible() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    /**
     * Set in setView; each successful reply replaces it with a new adapter.
     */
    var _adapter: Shop_ThirdFragmentAdapter? = null
    /**
     * Null until the first reply; setView asserts it is non-null.
     */
    var _ShopModel: ArrayList<StoreModel>? = null
    /**
     * Posts to the "discover/queryOrderGoodsEvaluation" path on the port-8090 base URL with userId
     * and type "3"; List mode with StoreModel decides how the reply in msg.obj is parsed.
     */
    fun getHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryOrderGoodsEvaluation")
            .setParams("userId", userId, "type", "3").setMode(HttpUtils.Mode.List).setClass(
                StoreModel::class.java
            ).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // The reply can arrive after the view is destroyed; without this return,
                    // requireView would throw.
                    if (this@Shop_ThirdFragment.getView() == null) return
                    // An unchecked cast that relies on the List mode and StoreModel class set on
                    // the request.
                    _ShopModel = msg.obj as ArrayList<StoreModel>
                    // Non-empty list: hide the placeholder, show the list and bind it; empty list:
                    // show the placeholder instead.
                    if (CcStringUtil.checkListNotEmpty(_ShopModel)) {
                        requireView().findViewById<LinearLayout>(R.id.tm_store_first_fragment_layout_list_nodata)
                            ?.visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.tm_store_first_fragment_layout_list)
                            ?.visibility = View.VISIBLE
                       setView()
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.tm_store_first_fragment_layout_list_nodata)
                            ?.visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.tm_store_first_fragment_layout_list)
                            ?.visibility = View.GONE
                    }
                }

                // An error leaves the screen in the same state as an empty reply.
                override fun hasError() {
                    if (this@Shop_ThirdFragment.getView() == null) return
                    requireView().findViewById<LinearLayout>(R.id.tm_store_first_fragment_layout_list_nodata)
                        ?.visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.tm_store_first_fragment_layout_list)
                        ?.visibility = View.GONE
                }

                // Same placeholder state as an error, under the same view check.
                override fun hasNoData() {
                    if (this@Shop_ThirdFragment.getView() == null) return
                    requireView().findViewById<LinearLayout>(R.id.tm_store_first_fragment_layout_list_nodata)
                        ?.visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.tm_store_first_fragment_layout_list)
                        ?.visibility = View.GONE
                }

            })
    }


    /**
     * Configures the RecyclerView through commomUtil with the argument 1, then attaches a fresh
     * adapter over the stored list.
     */
    fun setView() {
        commomUtil.setRecyclerView(
            requireView().findViewById(R.id.tm_store_first_fragment_layout_list),
            1
        )
        // The !! throws if this runs before a reply has set _ShopModel.
        _adapter = Shop_ThirdFragmentAdapter(baseContext, _ShopModel!!)
        requireView().findViewById<RecyclerView>(R.id.tm_store_first_fragment_layout_list)?.adapter =
            _adapter
    }
}
