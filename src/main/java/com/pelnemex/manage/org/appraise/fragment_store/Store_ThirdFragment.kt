/*
 * Fetches the current user's store evaluations of type "3" and shows them in a list, or shows a
 * no-data panel when the request fails or returns nothing. getHttpData posts the request. Its
 * handler stores the result in _StoreModel and, only for a non-empty list, calls setView, which
 * builds a Store_ThirdFragmentAdapter over that list. setView reads _StoreModel with !!, so it
 * must run only after a response has stored a list. All of the lifecycle overrides have empty
 * bodies.
 */
package com.pelnemex.manage.org.appraise.fragment_store

import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.fragment_store.adapter.Store_ThirdFragmentAdapter
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

class Store_ThirdFragment : BaseFragment(R.layout.tm_store_first_fragment_layout2) {
    /**
     * Holds the list from the latest successful response. Each response replaces it, and setView
     * passes it to the adapter.
     */
    var _StoreModel: ArrayList<StoreModel>? = null

    var _adapter: Store_ThirdFragmentAdapter? = null

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {

    }

    override fun DetoryViewAndThing() {

    }

    override fun firstInitViews(root: View?) {

    }

    override fun onFirstUserVisible() {
    }


    /**
     * Posts userId and type "3" to the queryOrderStoreEvaluation endpoint on the base URL from
     * getBaseUrl(8090). List mode with StoreModel as the class is what dealMessage's cast of
     * msg.obj depends on.
     */
    fun getHttpData(){
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090)+"discover/queryOrderStoreEvaluation")
                .setParams("userId",getUserId(),"type","3")
                .setMode(HttpUtils.Mode.List)
                .setClass(StoreModel::class.java)
                .post(object : HttpHandler(){
                    // An error shows the same no-data state as an empty result. Each callback
                    // returns early if the fragment's view is gone when it runs.
                    override fun hasError() {
                        if (getView() == null) return
                        requireView().findViewById<LinearLayout>(R.id.tm_store_first_fragment_layout_list_nodata)?.visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.tm_store_first_fragment_layout_list)?.visibility = View.GONE
                    }

                    override fun hasNoData() {
                        if (getView() == null) return
                        requireView().findViewById<LinearLayout>(R.id.tm_store_first_fragment_layout_list_nodata)?.visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.tm_store_first_fragment_layout_list)?.visibility = View.GONE
                    }

                    override fun dealMessage(msg: Message) {
                        if (getView() == null) return
                        // This is an unchecked cast, and it assumes the handler delivers a list of
                        // StoreModel as requested above.
                        _StoreModel = msg.obj as ArrayList<StoreModel>
                        // A response with zero items takes the else branch, so the no-data panel
                        // shows and setView is skipped.
                        if (CcStringUtil.checkListNotEmpty(_StoreModel)){
                            requireView().findViewById<LinearLayout>(R.id.tm_store_first_fragment_layout_list_nodata)?.visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.tm_store_first_fragment_layout_list)?.visibility = View.VISIBLE
                            setView()

                        }else {
                            requireView().findViewById<LinearLayout>(R.id.tm_store_first_fragment_layout_list_nodata)?.visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.tm_store_first_fragment_layout_list)?.visibility = View.GONE
                        }
                    }

                })
    }


    fun setView(){
        // Sets up the RecyclerView through commomUtil with argument 1 before the adapter is
        // attached.
        commomUtil.setRecyclerView(requireView().findViewById(R.id.tm_store_first_fragment_layout_list),1)

        // A new adapter is built on every call and replaces the previous one. The !! throws if no
        // list has been stored yet.
        _adapter = Store_ThirdFragmentAdapter(baseContext,_StoreModel!!)

        requireView().findViewById<RecyclerView>(R.id.tm_store_first_fragment_layout_list)?.adapter = _adapter

    }
}
