/*
 * Shows the list returned for getUserId() with type "1" in a RecyclerView, and lets the user tick
 * several entries and pass them all to AddAppraiseActivity at once. onFirstUserVisible wires the
 * two buttons and calls getHttpData. That call's callbacks either show the nodata layout, or store
 * the list in _ShopModel and call setView to attach a Shop_FirstFragmentAdapter. The select button
 * flips the adapter's _isSelect flag and the write bar's visibility. The write button copies each
 * entry whose isSelect is true into _StoreModel_List, leaves selection mode and starts the
 * activity.
 */
package com.pelnemex.manage.org.appraise.fragment_shop

import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.AddAppraiseActivity
import com.pelnemex.manage.org.appraise.fragment_shop.adapter.Shop_FirstFragmentAdapter
import com.pelnemex.manage.org.appraise.fragment_store.StoreModel
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

import org.jetbrains.anko.startActivity

class Shop_FirstFragment : BaseFragment(R.layout.tm_store_first_fragment_layout), View.OnClickListener {

    /**
     * Created only in setView, so it stays null until a non-empty list has arrived; the select
     * branch of onClick returns early while it is null.
     */
    var _adapter: Shop_FirstFragmentAdapter? = null
    /**
     * List from the latest response; setView reads it with !!, so it must be assigned before
     * setView runs, as dealMessage does.
     */
    var _ShopModel: ArrayList<StoreModel>? = null

    /**
     * Reused buffer for the chosen entries: cleared at the start of each write click, refilled,
     * then passed as the _StoreModel_ArrayList extra.
     */
    var _StoreModel_List: ArrayList<StoreModel>? = ArrayList()

    override fun DetoryViewAndThing() {

    }

    override fun firstInitViews(view: View) {

    }

    /**
     * Click wiring and the only call to getHttpData in this class both sit here, so onUserVisible
     * does not fetch the list again.
     */
    override fun onFirstUserVisible() {
        view!!.findViewById<TextView?>(R.id.tm_store_first_fragment_layout_select)?.setOnClickListener(this)
        view!!.findViewById<TextView?>(R.id.tm_store_first_fragment_layout_list_write)?.setOnClickListener(this)
        getHttpData()
    }

    override fun onUserInvisible() {

    }

    override fun onUserVisible() {

    }

    /**
     * Same endpoint as Shop_SecondFragment, which sends type "2"; here type "1" picks this tab's
     * list. Error and no-data both show the nodata layout and hide the list.
     */
    fun getHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryOrderGoodsEvaluation")
                .setParams("userId", getUserId(), "type", "1")
                .setMode(HttpUtils.Mode.List)
                .setClass(StoreModel::class.java)
                .post(object : HttpHandler() {
                    override fun hasError() {
                        // The response arrives asynchronously and the view may already be gone, so
                        // each callback returns when view is null instead of reaching view!!.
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
                        // The result may still be empty, so the check below chooses between the
                        // list and the nodata layout.
                        _ShopModel = msg.obj as java.util.ArrayList<StoreModel>
                        if (CcStringUtil.checkListNotEmpty(_ShopModel)) {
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
        // Each call builds a new adapter, so any selection state held by the previous adapter is
        // dropped.
        commomUtil.setRecyclerView(view!!.findViewById(R.id.tm_store_first_fragment_layout_list), 1)
        _adapter = Shop_FirstFragmentAdapter(baseContext, _ShopModel!!)
        view!!.findViewById<RecyclerView?>(R.id.tm_store_first_fragment_layout_list)?.adapter = _adapter
    }


    /**
     * The two buttons are told apart by comparing v with the views looked up again by id.
     */
    override fun onClick(v: View?) {
        if (v == view!!.findViewById<TextView?>(R.id.tm_store_first_fragment_layout_select)) {
            if (_adapter == null) return
            // True means selection mode is on: turning it off hides the write bar and restores the
            // label, turning it on shows the bar and relabels the button. The adapter is then told
            // to redraw so its rows match the mode.
            if (_adapter?._isSelect!!) {
                _adapter?._isSelect = false
                view!!.findViewById<LinearLayout?>(R.id.tm_store_first_fragment_layout_list_write_layout)?.visibility = View.GONE
                view!!.findViewById<TextView?>(R.id.tm_store_first_fragment_layout_select)?.text = "多选"
            } else {
                _adapter?._isSelect = true
                view!!.findViewById<LinearLayout?>(R.id.tm_store_first_fragment_layout_list_write_layout)?.visibility = View.VISIBLE
                view!!.findViewById<TextView?>(R.id.tm_store_first_fragment_layout_select)?.text = "取消"
            }
            _adapter?.notifyDataSetHasChanged()
        } else if (v == view!!.findViewById<TextView?>(R.id.tm_store_first_fragment_layout_list_write)) {
            // Walks every adapter entry; e.g. with entries A, B and C where only A and C have
            // isSelect true, the buffer becomes [A, C].
            _StoreModel_List?.clear()
            for (i in 0 until _adapter?.getData()?.size!!) {
                if (_adapter?.getData()?.get(i)?.isSelect!!) {
                    _StoreModel_List?.add(_adapter?.getData()?.get(i)!!)
                }
            }
            // Selection mode is left before launching, the same reset as setSelectView, so the tab
            // is back in normal mode on return.
            _adapter?._isSelect = false
            _adapter?.notifyDataSetHasChanged()
            view!!.findViewById<LinearLayout?>(R.id.tm_store_first_fragment_layout_list_write_layout)?.visibility = View.GONE
            view!!.findViewById<TextView?>(R.id.tm_store_first_fragment_layout_select)?.text = "多选"

            // activity_type "2" marks this multi-entry path; the collected list travels as an
            // extra through Anko's startActivity.
            activity?.startActivity<AddAppraiseActivity>("activity_type" to "2", "_StoreModel_ArrayList" to _StoreModel_List!!)
        }
    }

    /**
     * Same reset as the end of the write branch, without collecting entries or launching anything.
     */
    fun setSelectView() {
        _adapter?._isSelect = false
        _adapter?.notifyDataSetHasChanged()
        view!!.findViewById<LinearLayout?>(R.id.tm_store_first_fragment_layout_list_write_layout)?.visibility = View.GONE
        view!!.findViewById<TextView?>(R.id.tm_store_first_fragment_layout_select)?.text = "多选"
    }

    fun setTextView(num: Int) {
        // Puts the selected count in the write button's label, e.g. num 3 gives "一起写评价(3)".
        view!!.findViewById<TextView?>(R.id.tm_store_first_fragment_layout_list_write)?.setText("一起写评价(" + num + ")")
    }
}
