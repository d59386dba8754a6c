/*
 * A popup that fills its parent and shows PopWindModel options in a RecyclerView below an anchor
 * view. Each constructor stores the list and the util and then calls init. init builds the content
 * view through initUI, which ends by calling setView to create a fresh adapter. refreshData swaps
 * in a new list and repeats setView. The context must be a HotStoreActivity, because setView casts
 * it both for the adapter and for the tap listener; any other context throws ClassCastException.
 * Tapping the background layout dismisses the popup.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivity

class PopwindSelect : PopupWindow{

    var context: Context? = null
    var tm_popwindow_list: RecyclerView? = null
    var _adapter: PopWindSelectAdapter? = null
    var _list : ArrayList<PopWindModel>? = null
    var commomUtil: CommomUtil? = null

    /**
     * Every constructor sets commomUtil and _list (empty for the attribute-set ones), and initUI
     * and setView force both with !!.
     */
    constructor(context: Context,attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        this._list = ArrayList()
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){
        this.context = context
        this._list = ArrayList()
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context, list : ArrayList<PopWindModel>) : super(context){
        this.context = context
        this._list = list
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    private fun init() {
        initUI()
        // A non-null background drawable is set together with outside-touchable so that taps
        // outside the content can dismiss the popup.
        setBackgroundDrawable(BitmapDrawable())
        setFocusable(true)
        setOutsideTouchable(true)
    }

    /**
     * Keeps the caller's list by reference, so the caller's later edits to it show up on the next
     * bind.
     */
    fun refreshData(_list : ArrayList<PopWindModel>){
        this._list = _list
        setView()
    }

    private fun initUI() {
        val view = View.inflate(context, R.layout.tm_popwindow_layout2, null)
        setContentView(view)
        tm_popwindow_list = view.findViewById(R.id.tm_popwindow_list2)
        var screenWidth: Int = commomUtil!!.screenWidth
        // The popup matches its parent in both directions, so the background LinearLayout covers
        // the area around the list and catches dismissing taps.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // tapping the background closes the popup
        view.findViewById<LinearLayout>(R.id.tm_popwindow_list_bg2).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v : View){
                dismiss()
            }
        })

        setView()
    }


    fun show(view: View) {
        // Places the popup below the anchor view, aligned to its bottom-left corner.
        showAsDropDown(view)
    }

    fun setView(){
        commomUtil?.setRecyclerView(tm_popwindow_list, 1)
        // A new adapter is built on every call, so nothing from the old adapter carries over into
        // a refresh.
        _adapter = PopWindSelectAdapter(context as HotStoreActivity, _list!!)
        // The hosting activity itself receives each tapped PopWindModel.
        _adapter?.setPopWindSelectAdapterListener(context as HotStoreActivity)
        tm_popwindow_list?.adapter = _adapter
    }
}
