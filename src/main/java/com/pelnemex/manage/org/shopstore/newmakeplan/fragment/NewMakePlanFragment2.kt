/*
 * Shows the store's make plans requested with flag "2", lets the user tick entries, and removes
 * the ticked ones on the server. getHttpData loads the list for a search string, toggles between
 * the RecyclerView and the no-data layout, and creates a new adapter for each non-empty reply.
 * Myrefresh and delete reach the items only through that adapter, so a non-empty load has to
 * finish before they can do anything. A successful delete triggers a fresh load with an empty
 * search string.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment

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
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter.NewMakePlanFragment2Adapter
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanFragmentModel

import io.paperdb.Paper

class NewMakePlanFragment2 : BaseFragment(R.layout.tm_new_make_plan_fragment_2) {

    override fun onFirstUserVisible() {
        intView()
    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun firstInitViews(view: View) {

    }

    override fun DetoryViewAndThing() {

    }

    /**
     * Replaced on every reply to getHttpData with the list the server returned.
     */
    var _NewMakePlanFragmentModel: ArrayList<NewMakePlanFragmentModel>? =
            null                                   //实体类
    /**
     * Null until a non-empty list arrives, then swapped for a new instance on each later non-empty
     * reply.
     */
    var _adapter: NewMakePlanFragment2Adapter? = null                                //适配器

    /**
     * Filled anew by every delete call with the planIds of items whose get_isok() is true.
     */
    var _planId: ArrayList<String>? = ArrayList()                             //选中的数据id

    fun intView() {

    }

    /**
     * Nothing happens here before the first adapter exists.
     */
    fun Myrefresh(isSelect: Boolean) {
        if (_adapter != null) {
            _adapter!!.setSelect(isSelect)
        }
    }

    //获取数据
    fun getHttpData(str: String) {
        // The storeId parameter is read from the ShopStoreModel kept in Paper under
        // "ShopStoreModel".
        val ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel") as ShopStoreModel
        // Flag "2" distinguishes this request from the one in NewMakePlanFragment1, which sends
        // "1" to the same endpoint.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/getmakeplanlist")
                .setParams("userId", userId,
                        "storeId", ShopStoreModel?.storeInfo?.storeId!!,
                        "searchCriteria", str,
                        "flag", "2")
                .setMode(HttpUtils.Mode.List).setClass(NewMakePlanFragmentModel::class.java)
                .post(object : HttpHandler() {
                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // The reply list arrives in msg.obj, typed by the Mode.List and setClass
                        // settings above.
                        _NewMakePlanFragmentModel = msg.obj as ArrayList<NewMakePlanFragmentModel>

                        // For an empty reply only the visibility changes, and the previous
                        // _adapter, if any, is left in place.
                        if (CcStringUtil.checkListNotEmpty(_NewMakePlanFragmentModel)) {
                            view!!.findViewById<LinearLayout>(R.id.tm_new_make_plan_fragment_2_list_nodata).visibility = View.GONE
                            view!!.findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_2_list).visibility = View.VISIBLE

                            commomUtil.setRecyclerView(view!!.findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_2_list), 1)
                            // The adapter is given the ArrayList itself, so delete reads these
                            // same objects through _adapter.data.
                            _adapter = NewMakePlanFragment2Adapter(baseContext, _NewMakePlanFragmentModel!!)
                            view!!.findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_2_list).adapter = _adapter
                        } else {
                            view!!.findViewById<LinearLayout>(R.id.tm_new_make_plan_fragment_2_list_nodata).visibility = View.VISIBLE
                            view!!.findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_2_list).visibility = View.GONE
                        }

                    }

                    override fun hasError() {

                    }

                })

    }

    //删除planId
    fun delete() {
        // Clearing first keeps a repeated delete from resending ids selected earlier.
        if (_planId != null) {
            _planId!!.clear()
        }

        if (CcStringUtil.checkListNotEmpty(_adapter?.data)) {
            for (i in 0 until _adapter?.data!!.size) {
                // For example, if two of four items report get_isok() true, exactly those two
                // planIds are added, in list order.
                if (_adapter?.data!![i].get_isok()!!) {
                    if (_planId != null) {
                        _planId!!.add(_adapter?.data!![i].planId!!)
                    }
                }
            }
        }

        // All collected ids are sent in one request under the key planId, and no request is made
        // when none were collected.
        if (CcStringUtil.checkListNotEmpty(_planId)) {
            val ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel") as ShopStoreModel
            HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8050) + "make/deletemakeplan")
                    .setParams("userId", userId,
                            "storeId", ShopStoreModel?.storeInfo?.storeId!!,
                            "planId", _planId!!)
                    .setMode(HttpUtils.Mode.Flag)
                    .post(object : HttpHandler() {
                        override fun hasNoData() {
                        }

                        override fun dealMessage(msg: Message) {
                            showToast("删除成功...")
                            // Refetches with an empty search string so the list reflects the
                            // server after the removal.
                            getHttpData("")
                        }

                        override fun hasError() {

                        }

                    })
        } else {
            // Shown instead of sending a request when no item is ticked.
            showToast("至少选择一个...")
        }
    }
}
