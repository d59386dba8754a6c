/*
 * Lists this store's make plans requested with flag "1", lets the user tick entries, and deletes
 * the ticked ones on the server. getHttpData fetches the list for a search string and, when a
 * reply arrives, switches between the RecyclerView and the no-data layout and installs a new
 * adapter. Myrefresh and delete both work through that adapter, so they have nothing to act on
 * until a non-empty fetch has completed. After a delete succeeds, the list is fetched again with
 * an empty search string, which rebuilds the adapter from the server's current data.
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
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter.NewMakePlanFragment1Adapter
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanFragmentModel

import io.paperdb.Paper

class NewMakePlanFragment1 : BaseFragment(R.layout.tm_new_make_plan_fragment_1) {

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
     * Holds the last list received from the server and is replaced on each reply to getHttpData.
     */
    var _NewMakePlanFragmentModel: ArrayList<NewMakePlanFragmentModel>? =
            null                                   //实体类
    /**
     * Stays null until the first non-empty reply, and a new instance replaces it on every later
     * non-empty reply.
     */
    var _adapter: NewMakePlanFragment1Adapter? = null                    //适配器

    /**
     * Rebuilt on each delete call from the adapter items whose get_isok() is true.
     */
    var _planId: ArrayList<String>? = ArrayList()                             //选中的数据id


    fun intView() {

    }

    /**
     * Passes the select flag to the current adapter, and the call is ignored while no list has
     * been shown yet.
     */
    fun Myrefresh(isSelect: Boolean) {
        if (_adapter != null) {
            _adapter!!.setSelect(isSelect)
        }
    }

    //获取数据
    fun getHttpData(str: String) {
        // The store id sent with the request comes from the ShopStoreModel saved in Paper under
        // the key "ShopStoreModel".
        val ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel") as ShopStoreModel
        // Apart from the search string, the flag value 1 is what sets this request apart from the
        // one in NewMakePlanFragment2, which sends 2.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/getmakeplanlist")
                .setParams("userId", userId,
                        "storeId", ShopStoreModel?.storeInfo?.storeId!!,
                        "searchCriteria", str,
                        "flag", "1")
                .setMode(HttpUtils.Mode.List).setClass(NewMakePlanFragmentModel::class.java)
                .post(object : HttpHandler() {
                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // Because of Mode.List and setClass above, msg.obj carries the reply as a
                        // list of NewMakePlanFragmentModel.
                        _NewMakePlanFragmentModel = msg.obj as ArrayList<NewMakePlanFragmentModel>

                        // A non-empty list shows the RecyclerView and hides the no-data layout,
                        // and an empty one does the reverse while _adapter keeps whatever instance
                        // it held before.
                        if (CcStringUtil.checkListNotEmpty(_NewMakePlanFragmentModel)) {
                            view!!.findViewById<LinearLayout>(
                                    R.id.tm_new_make_plan_fragment_1_list_nodata).visibility = View.GONE
                            view!!.findViewById<RecyclerView>(
                                    R.id.tm_new_make_plan_fragment_1_list).visibility = View.VISIBLE

                            commomUtil.setRecyclerView(view!!.findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_1_list), 1)
                            // The adapter wraps the same list object stored in
                            // _NewMakePlanFragmentModel, so the reads of _adapter.data in delete
                            // see these items.
                            _adapter = NewMakePlanFragment1Adapter(baseContext, _NewMakePlanFragmentModel!! as MutableList<NewMakePlanFragmentModel>)
                            view!!.findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_1_list).adapter = _adapter
                        } else {
                            view!!.findViewById<LinearLayout>(
                                    R.id.tm_new_make_plan_fragment_1_list_nodata).visibility = View.VISIBLE
                            view!!.findViewById<RecyclerView>(
                                    R.id.tm_new_make_plan_fragment_1_list).visibility = View.GONE
                        }

                    }

                    override fun hasError() {

                    }

                })

    }

    //删除planId
    fun delete() {
        // Clearing first stops ids gathered by an earlier call from being sent again.
        if (_planId != null) {
            _planId!!.clear()
        }

        if (CcStringUtil.checkListNotEmpty(_adapter?.data)) {
            for (i in 0 until _adapter?.data!!.size) {
                // For example, with three items where only the first and third have get_isok()
                // true, _planId ends as the first and third planIds in that order.
                if (_adapter?.data!![i].get_isok()!!) {
                    if (_planId != null) {
                        _planId!!.add(_adapter?.data!![i].planId!!)
                    }
                }
            }
        }

        // The request is sent only when at least one id was collected, and all ids go together
        // under the single key planId.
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
                            // Reloads with an empty search string, so a search the user had
                            // entered is not applied to the refreshed list.
                            getHttpData("")
                        }

                        override fun hasError() {

                        }

                    })
        } else {
            // Shown when nothing is ticked, and in that case no request is made.
            showToast("至少选择一个...")
        }
    }

}
