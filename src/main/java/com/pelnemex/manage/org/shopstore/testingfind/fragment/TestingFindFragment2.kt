/*
 * Loads the store's product test records in one request (page 1, page size 999, empty search
 * criteria) and shows them either in a list or in a no-data layout. The first visibility triggers
 * the first load and clears `isfirst`. After that, `refresh()` reloads; before the first load it
 * does nothing. The response handler stores the list and updates the views only while the fragment
 * still has a view.
 */
package com.pelnemex.manage.org.shopstore.testingfind.fragment

import android.content.Context
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.testingfind.TestingFindActivity
import com.pelnemex.manage.org.shopstore.testingfind.fragment.adapter.TestingFindFragment2Adapter
import com.pelnemex.manage.org.shopstore.testingfind.fragment.model.TestingFindFragment2ListModel

class TestingFindFragment2(var con:Context) : BaseFragment(R.layout.tm_testing_history_fragment_2) {
    override fun onFirstUserVisible() {
        intView()
    }

    fun intView(){
        getThisData()
        isfirst = false
    }

    /**
     * Stays true until the first load is started, so `refresh()` cannot fetch before `intView` has
     * run.
     */
    var isfirst:Boolean? = true

    fun refresh(){
        if(!isfirst!!)
            getThisData()
    }

    fun getThisData(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"make/getproducttestrecord")
                .setParams(
                        "userId",userId,
                        "storeId",(con as TestingFindActivity)._ShopStoreModel!!.storeInfo?.storeId!!,
                        "pageSize",999,
                        "pageNumber",1,
                        "searchCriteria",""
                        )
                .setMode(HttpUtils.Mode.List).setClass(TestingFindFragment2ListModel::class.java)
                .post(object : HttpHandler(){
                    override fun dealMessage(msg: Message) {
                        // In List mode with `setClass`, `msg.obj` is expected to hold a list of
                        // `TestingFindFragment2ListModel`.
                        _TestingFindFragment2ListModel_list = msg.obj as ArrayList<TestingFindFragment2ListModel>
                        // The response can arrive after the view is destroyed, and `requireView()`
                        // would then throw, so the UI update is skipped.
                        if (getView() != null)
                            setListData()
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }

    var _TestingFindFragment2ListModel_list :ArrayList<TestingFindFragment2ListModel>? = null
    var _adapter: TestingFindFragment2Adapter? = null

    fun setListData() {
        // A non-empty result builds a new adapter on every load. A null or empty result shows the
        // no-data layout.
        if (CcStringUtil.checkListNotEmpty(_TestingFindFragment2ListModel_list)) {
            commomUtil.setRecyclerView(requireView().findViewById(R.id.tm_new_make_plan_fragment_2_list), 1)
            requireView().findViewById<LinearLayout>(R.id.tm_new_make_plan_fragment_2_list_nodata).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_2_list).visibility = View.VISIBLE

            _adapter = TestingFindFragment2Adapter(baseContext, _TestingFindFragment2ListModel_list!!)
            requireView().findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_2_list).setAdapter(_adapter)

        } else {
            requireView().findViewById<LinearLayout>(R.id.tm_new_make_plan_fragment_2_list_nodata).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_2_list).visibility = View.GONE
            // Detaching the adapter keeps rows from an earlier load from staying attached to the
            // hidden list.
            requireView().findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_2_list).setAdapter(null)
        }
    }

    override fun DetoryViewAndThing() {
    }

    override fun firstInitViews(view: View?) {

    }

    override fun onUserInvisible() {

    }

    override fun onUserVisible() {
    }
}
