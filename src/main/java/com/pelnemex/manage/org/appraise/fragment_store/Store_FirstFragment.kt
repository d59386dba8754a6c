/*
 * Lists the current user's store evaluations (request type "1") in a RecyclerView and lets the
 * user pick several to review together. On first visibility it wires both buttons and posts the
 * query, and the handler either shows the list through setView or shows the no-data view. The
 * select button flips the adapter's _isSelect flag, the write bar and the label. The write button
 * copies the checked items into _StoreModel_List and opens AddAppraiseActivity with them. Every
 * path that leaves selection mode does the same steps: flag off, adapter refreshed, write bar
 * hidden, label back to "多选".
 */
package com.pelnemex.manage.org.appraise.fragment_store

import android.os.Message
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.AddAppraiseActivity
import com.pelnemex.manage.org.appraise.fragment_store.adapter.Store_FirstFragmentAdapter
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

import kotlinx.android.synthetic.main.tm_store_first_fragment_layout.*
import org.jetbrains.anko.startActivity

class Store_FirstFragment : BaseFragment(R.layout.tm_store_first_fragment_layout) , View.OnClickListener{
    /**
     * Last list returned by the server; setView reads it with !!, so it must be assigned before
     * setView runs.
     */
    var _StoreModel: ArrayList<StoreModel>? = null
    var _adapter: Store_FirstFragmentAdapter?= null
    /**
     * Reused buffer for checked items; it is cleared at the start of each write click so earlier
     * picks do not carry over.
     */
    var _StoreModel_List: java.util.ArrayList<StoreModel>? = java.util.ArrayList()

    override fun onFirstUserVisible() {
        tm_store_first_fragment_layout_select?.setOnClickListener(this)
        tm_store_first_fragment_layout_list_write?.setOnClickListener(this)
        // The fetch happens only on the first visibility, because onUserVisible is empty and later
        // visits keep the loaded list.
        getHttpData()
    }

    fun getHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryOrderStoreEvaluation")
            .setParams("userId", getUserId(), "type", "1")
            .setMode(HttpUtils.Mode.List).setClass(StoreModel::class.java).post(object : HttpHandler() {
                // Errors and empty replies end in the same state: the no-data view is shown and
                // the whole list container is hidden.
                override fun hasError() {
                    tm_store_first_fragment_layout_list_nodata?.visibility = View.VISIBLE
                    tm_store_first_fragment_layout_list_all?.visibility = View.GONE
                }

                override fun hasNoData() {
                    tm_store_first_fragment_layout_list_nodata?.visibility = View.VISIBLE
                    tm_store_first_fragment_layout_list_all?.visibility = View.GONE
                }

                override fun dealMessage(msg: Message) {
                    // With List mode and StoreModel as the class, the handler gets the parsed list
                    // in msg.obj; an empty list still falls to the no-data branch below.
                    _StoreModel = msg.obj as java.util.ArrayList<StoreModel>
                    if(CcStringUtil.checkListNotEmpty(_StoreModel)){
                        tm_store_first_fragment_layout_list_nodata?.visibility = View.GONE
                        tm_store_first_fragment_layout_list_all?.visibility = View.VISIBLE
                        setView()
                    }else{
                        tm_store_first_fragment_layout_list_nodata?.visibility = View.VISIBLE
                        tm_store_first_fragment_layout_list_all?.visibility = View.GONE
                    }
                }
            })

    }

    fun setView() {
        // Each successful load builds a new adapter, which replaces the previous one and any
        // selection it held.
        commomUtil.setRecyclerView(tm_store_first_fragment_layout_list, 1)
        _adapter = Store_FirstFragmentAdapter(baseContext, _StoreModel!!)
        tm_store_first_fragment_layout_list?.adapter = _adapter
    }

    override fun onClick(v: View?) {
        when (v) {
            tm_store_first_fragment_layout_select -> {

                // The elvis return means that with no adapter yet, because nothing has loaded, the
                // click does nothing.
                if (_adapter?._isSelect ?: return){
                    _adapter?._isSelect = false
                    tm_store_first_fragment_layout_list_write_layout?.visibility = View.GONE
                    tm_store_first_fragment_layout_select?.setText("多选")
                }else{
                    _adapter?._isSelect = true
                    tm_store_first_fragment_layout_list_write_layout?.visibility = View.VISIBLE
                    tm_store_first_fragment_layout_select?.setText("取消")
                }
                _adapter?.notifyDataSetHasChanged()
            }
            tm_store_first_fragment_layout_list_write -> {
                _StoreModel_List?.clear()
                // Walks the adapter's data by index and keeps the items whose isSelect is set;
                // with items 0 and 2 checked out of 4, the list holds two items.
                for (store in 0 until _adapter?.getData()?.size!!) {
                    if(_adapter?.getData()?.get(store)?.isSelect!!){
                        _StoreModel_List?.add(_adapter?.getData()?.get(store)!!)
                    }
                }

                // Selection mode is left before the activity starts, so the plain list shows on
                // return.
                _adapter?._isSelect = false
                _adapter?.notifyDataSetHasChanged()
                tm_store_first_fragment_layout_list_write_layout?.visibility = View.GONE
                tm_store_first_fragment_layout_select?.setText("多选")
                // The "1" activity type matches the type sent in the query, and the checked list
                // travels as an extra.
                activity?.startActivity<AddAppraiseActivity>("activity_type" to "1","_StoreModel_ArrayList" to _StoreModel_List!!)
            }
        }
    }

    /**
     * Leaves selection mode with the same steps as the write button, without collecting items.
     */
    fun setSelectView() {
        _adapter?._isSelect = false
        _adapter?.notifyDataSetHasChanged()
        tm_store_first_fragment_layout_list_write_layout?.visibility = View.GONE
        tm_store_first_fragment_layout_select?.setText("多选")
    }

    /**
     * Puts num into the write button label; for example, 3 gives "一起写评价(3)".
     */
    fun setTextView(num: Int) {
        tm_store_first_fragment_layout_list_write?.setText("一起写评价(${num})")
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
