/*
 * Shows PopWindModel entries in a full-size popup as a drop-down under an anchor view, using
 * PopWindSelectAdapter_Find in a RecyclerView. Each constructor stores the context, list and
 * CommomUtil, then runs init, which inflates the layout, builds the adapter and makes the window
 * focusable and dismissible from outside. Row taps go to FindMainActivity's _fragment1, so the
 * context must be that activity and _fragment1 must be non-null and implement the adapter's
 * listener, or setView throws. Tapping the background layout dismisses the popup.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.find.fragment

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
import com.pelnemex.manage.org.main.fragment.newhome_fragment.find.FindMainActivity
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select.PopWindModel

class PopwindSelect_Find : PopupWindow{
    constructor(context: Context, attrs: AttributeSet):super(context, attrs){
        this.context=context
        this._list=ArrayList()
        commomUtil=CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle:Int):super(context, attrs, defStyle){
        this.context=context
        this._list=ArrayList()
        commomUtil=CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context, list: ArrayList<PopWindModel>):super(context){
        this.context=context
        this._list=list
        // commomUtil and _list must be set before init(), because initUI dereferences commomUtil
        // and setView dereferences _list; the attribute-set constructors start with an empty list.
        commomUtil=CommomUtil.getIns(context)
        init()
    }

    var _adapter: PopWindSelectAdapter_Find?=null
    var commomUtil: CommomUtil? = null
    var context: Context? =null
    var _list: ArrayList<PopWindModel>? = null
    private fun init(){
        initUI()
        // The background is set so that the outside-touch setting below can close the window on
        // older Android versions.
        setBackgroundDrawable(BitmapDrawable())
        setFocusable(true)
        setOutsideTouchable(true)

    }


    private fun initUI(){
        val view = View.inflate(context, R.layout.tm_popwindow_layout2, null)
        contentView =view
        tm_popwindow_list=view.findViewById(R.id.tm_popwindow_list2)

        val screenWidth = commomUtil!!.screenWidth
        // The window fills its parent, so the background layout spans the uncovered area and works
        // as a tap-to-close backdrop.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        view.findViewById<LinearLayout>(R.id.tm_popwindow_list_bg2).setOnClickListener {
            dismiss()
        }
        setView()
    }

    fun show(view:View){
        showAsDropDown(view)
    }
    /**
     * setView builds and attaches a new adapter over the new list. The notify call that follows
     * therefore acts on that new adapter.
     */
    fun refreshData(_list: ArrayList<PopWindModel>) {
        this._list=_list
        setView()
        _adapter?.notifyDataSetHasChanged()
    }
    var tm_popwindow_list:RecyclerView? = null
    /**
     * A new adapter is created on each call over the current _list, which must be non-null. Its
     * listener is registered before it is attached to the RecyclerView.
     */
    fun setView(){
        commomUtil?.setRecyclerView(tm_popwindow_list,1)

        _adapter= PopWindSelectAdapter_Find(context as FindMainActivity, _list!!)
        _adapter?.setPopWindSelectAdapter_FindListener(
                (context as FindMainActivity)._fragment1!! as PopWindSelectAdapter_Find.PopWindSelectAdapter_FindListener)
        tm_popwindow_list?.adapter = _adapter
    }
}
