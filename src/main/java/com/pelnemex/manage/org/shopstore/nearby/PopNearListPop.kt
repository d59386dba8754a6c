/*
 * A full-screen dropdown popup that loads a list of NearbyListTextModel options from the server
 * and shows them in a RecyclerView. Every constructor stores the context and CommomUtil before
 * init(), which builds the UI and at once requests the sort-type list. getSXData() empties the
 * current list and requests the screen-type list instead. Both callbacks replace _list and, only
 * on a non-empty result, attach a new NearbyListAdapter whose listener is the hosting
 * NearbyListActivity.
 */
package com.pelnemex.manage.org.shopstore.nearby

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListAdapter
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListTextModel

class PopNearListPop : PopupWindow {

    var tm_popwindow_list: RecyclerView? = null
    var context: Context? = null
    var commomUtil: CommomUtil? = null
    /**
     * Null until the first non-empty response; each such response creates a fresh adapter rather
     * than updating the old one.
     */
    var _adapter: NearbyListAdapter? = null
    /**
     * Replaced as a whole by every successful callback, so it is a different instance after each
     * response.
     */
    var _list: ArrayList<NearbyListTextModel>? = null

    private fun init() {
        initUI()
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun initUI() {
        val contentView = View.inflate(context, R.layout.tm_popwindow_layout2, null)
        this.contentView = contentView

        this.tm_popwindow_list = contentView.findViewById<RecyclerView>(R.id.tm_popwindow_list2)

        // Needs a non-null commomUtil. Every constructor assigns it before init() runs.
        var width = commomUtil!!.screenWidth
        // Both sizes are MATCH_PARENT, so the popup covers everything from the anchor downward.
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Tapping the background layout, outside the list rows, dismisses the popup.
        contentView.findViewById<LinearLayout>(R.id.tm_popwindow_list_bg2).setOnClickListener { dismiss() }

        // Starts empty, so getSXData() has a list to clear even if no response has arrived yet.
        _list = ArrayList<NearbyListTextModel>()
        getZHData()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context) : super(context) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    /**
     * Anchors the popup just below the given view.
     */
    fun show(view: View) {
        showAsDropDown(view)
    }

    fun getZHData(){
        // Posts the current user's id and expects a list of NearbyListTextModel back.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/getsorttype")
            //userId
            .setParams(
                "userId", CommomUtil.getIns().userInfoForPaper.id
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(NearbyListTextModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // Unchecked cast: the list mode response must arrive as an ArrayList, or this
                    // throws.
                    _list = msg.obj as ArrayList<NearbyListTextModel>
                    // On an empty result _list is still replaced, but the adapter and RecyclerView
                    // keep their previous content.
                    if(CcStringUtil.checkListNotEmpty(_list)){
                        _adapter = NearbyListAdapter(context!!, _list!!)
                        // The context must be a NearbyListActivity; any other context makes this
                        // cast throw.
                        _adapter?.setPopNearListDialogListener(context as NearbyListActivity)
                        commomUtil?.setRecyclerView(tm_popwindow_list!!, 1)
                        tm_popwindow_list!!.adapter = _adapter
                    }
                }

                // Errors and empty responses are ignored, leaving whatever the list last showed.
                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }

    /**
     * Clears the list and refreshes the current adapter, if any, before the request is sent, then
     * loads from the screen-type endpoint.
     */
    fun getSXData(){
        _list!!.clear()
        _adapter?.notifyDataSetChanged()
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/getscreentype")
            //userId
            .setParams(
                "userId", CommomUtil.getIns().userInfoForPaper.id
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(NearbyListTextModel::class.java)
            .post(object : HttpHandler() {
                // Same handling as getZHData(), so a screen-type result fully replaces the
                // sort-type options.
                override fun dealMessage(msg: Message) {
                    _list = msg.obj as ArrayList<NearbyListTextModel>
                    if(CcStringUtil.checkListNotEmpty(_list)){
                        _adapter = NearbyListAdapter(context!!, _list!!)
                        _adapter?.setPopNearListDialogListener(context as NearbyListActivity)
                        commomUtil?.setRecyclerView(tm_popwindow_list!!, 1)
                        // A new adapter is attached on each successful response, after the
                        // RecyclerView setup call.
                        tm_popwindow_list!!.adapter = _adapter
                    }
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }
}
