/*
 * Loads a list of plans from make/getmakeplanlist for the current user and the store saved with
 * Paper, and shows it either in a RecyclerView or in an empty-state layout. The first load runs on
 * the first time the fragment becomes visible (onFirstUserVisible, then intView, then getHttpData
 * with an empty search string). Each successful response builds a new NewMakePlanFragment3Adapter
 * over the returned list. delete() reads the checked rows from that adapter, so it only has rows
 * to send after a load has filled it, and a successful delete reloads the list.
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
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter.NewMakePlanFragment3Adapter
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanFragmentModel

import io.paperdb.Paper

class NewMakePlanFragment3 : BaseFragment(R.layout.tm_new_make_plan_fragment_3) {
    var _adapter :NewMakePlanFragment3Adapter? = null
    /**
     * Holds the last list returned by getHttpData and is replaced on every response.
     */
    var _NewMakePlanFragmentModel : ArrayList<NewMakePlanFragmentModel>? = null
    /**
     * Collects the planId of each checked row and is cleared at the start of every delete(), so
     * ids from an earlier call are not sent again.
     */
    var _planId : ArrayList<String>? = ArrayList()
    override fun DetoryViewAndThing() {

    }

    override fun firstInitViews(view: View?) {

    }

    override fun onFirstUserVisible() {
        intView()
    }

    fun intView(){
        getHttpData("")
    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }
    /**
     * Forwards the flag to the current adapter and has no effect while _adapter is still null
     * before the first load.
     */
    fun Myrefresh(isSelect : Boolean){
        _adapter?.setSelect(isSelect)
    }
    /**
     * str is sent as searchCriteria, and both callers shown pass "". The store id comes from the
     * ShopStoreModel that Paper stored under the class's simple name. The cast and the !! throw if
     * that record or its storeId is missing.
     */
    fun  getHttpData(str : String){
        var _shopStoreModel = Paper.book().read<Any>(ShopStoreModel::class.java.simpleName) as ShopStoreModel
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "make/getmakeplanlist")//连接
            .setParams(*arrayOf<Any>(
                "userId",userId,
                "storeId",_shopStoreModel?.storeInfo?.storeId!!,"searchCriteria",str,"flag","3"))//参数集合(key1,value1,key2,value2,...),
            .setMode(HttpUtils.Mode.List)//获取数据的方式
            .setClass(NewMakePlanFragmentModel::class.java)
            .post(object : HttpHandler() {

                override fun dealMessage(msg: Message) {
                    _NewMakePlanFragmentModel = msg.obj as ArrayList<NewMakePlanFragmentModel>
                    // An empty or rejected list hides the RecyclerView and shows the no-data
                    // layout instead, so exactly one of the two is visible after each response.
                    if (CcStringUtil.checkListNotEmpty(_NewMakePlanFragmentModel)){
                        requireView().findViewById<LinearLayout>(R.id.tm_new_make_plan_fragment_3_list_nodata).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_3_list).visibility = View.VISIBLE

                        commomUtil.setRecyclerView(requireView().findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_3_list),1)
                        // A fresh adapter replaces the old one on each load, so any selection
                        // state held by the previous adapter is not carried over.
                        _adapter = NewMakePlanFragment3Adapter(baseContext, _NewMakePlanFragmentModel!!)
                        requireView().findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_3_list).adapter = _adapter
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.tm_new_make_plan_fragment_3_list_nodata).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.tm_new_make_plan_fragment_3_list).visibility = View.GONE
                    }

                }

                override fun hasError() {

                }

                override fun hasNoData() {

                }

            })
    }

    /**
     * Builds _planId from rows whose get_isok() is true and posts them in one request. If no row
     * is checked it shows a toast and sends nothing. For example, rows A (true), B (false) and C
     * (true) send [A.planId, C.planId].
     */
    fun delete(){
        _planId?.clear()
        if (CcStringUtil.checkListNotEmpty(_adapter?.data)){
            for (i in 0 until _adapter?.data!!.size) {
               // A row whose get_isok() or planId is null throws at the !!.
               if (_adapter?.data!![i].get_isok()!!){
                   _planId?.add(_adapter?.data!![i].planId!!)
               }
            }
        }
        if (CcStringUtil.checkListNotEmpty(_planId)){
            var _shopStoreModel = Paper.book().read<Any>(ShopStoreModel::class.java.simpleName) as ShopStoreModel
            HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/deletemakeplan")//连接
                .setParams(*arrayOf<Any>("userId",userId,"storeId",
                    _shopStoreModel?.storeInfo?.storeId!!,"planId",_planId!!))//参数集合(key1,value1,key2,value2,...),
                .setMode(HttpUtils.Mode.Flag)//获取数据的方式
                .post(object : HttpHandler() {

                    // After a delete succeeds the list is reloaded with an empty searchCriteria,
                    // so any search text used before is not reapplied.
                    override fun dealMessage(msg: Message) {
                        showToast("删除成功...")
                        getHttpData("")
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                })

        }else{
            showToast("至少选择一个...")
        }
    }
}
