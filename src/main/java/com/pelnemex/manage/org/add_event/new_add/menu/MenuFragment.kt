/*
 * Lets the user build a list of menu entries for an event. Typed text becomes a new entry in a
 * list that the recycler adapter shows. When the hosting activity's type is "1", the list is first
 * filled from that activity's existing event.
 */
package com.pelnemex.manage.org.add_event.new_add.menu

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.model.AddEventMenuModel
import com.pelnemex.manage.org.add_event.new_add.AddEventNewActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment

class MenuFragment : BaseFragment ,View.OnClickListener {

    var _adapter: MenuListAdapter?= null
    var menu_name :String ?= null
    /**
     * Passed by reference to the adapter in initView, so entries added here appear after
     * notifyDataSetChanged without rebuilding the adapter.
     */
    var _list : ArrayList<AddEventMenuModel>? = ArrayList()
    var backlogList : ArrayList<AddEventMenuModel>? = ArrayList()

    constructor():super(R.layout.tm_menu_fragment_layout){
    }

    override fun firstInitViews(containerView: View) {

    }

    /**
     * Views are set up on the first visible pass only, so the list load and the listener setup run
     * once.
     */
    override fun onFirstUserVisible() {
        initView()
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun DetoryViewAndThing() {
    }

    fun initView() {
        commomUtil.setRecyclerView(view!!.findViewById(R.id.tm_menu_fragment_layout_list), 1)
        _adapter = MenuListAdapter(baseContext, _list!!)
        view!!.findViewById<RecyclerView>(R.id.tm_menu_fragment_layout_list)?.adapter = _adapter
        view!!.findViewById<ImageView>(R.id.tm_menu_fragment_layout_addbutton)?.setOnClickListener(this)
        // The cast assumes the host is AddEventNewActivity. Only type "1" preloads entries.
        if((activity as AddEventNewActivity).type == "1"){
            _list?.clear()
            _list?.addAll((activity as AddEventNewActivity)._SingleEvent?.backlogList as ArrayList<AddEventMenuModel>)
            _adapter?.notifyDataSetChanged()
        }
    }

    fun  addItem(){
        // Each new entry takes the typed name, with "0" in its other two fields.
        _list?.add(AddEventMenuModel("0",menu_name,"0"))
        _adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        if(v == view!!.findViewById<ImageView>(R.id.tm_menu_fragment_layout_addbutton)){
            menu_name = view!!.findViewById<EditText>(R.id.tm_menu_fragment_layout_addText).text?.toString()
            // Empty input adds nothing and shows a toast instead.
            if(CcStringUtil.checkNotEmpty(menu_name)){
                addItem()
                // After an add, the field is cleared and refocused so the next entry can be typed
                // straight away.
                view!!.findViewById<EditText>(R.id.tm_menu_fragment_layout_addText)?.setText("")
                view!!.findViewById<EditText>(R.id.tm_menu_fragment_layout_addText)?.isFocusable = true
                view!!.findViewById<EditText>(R.id.tm_menu_fragment_layout_addText)?.isFocusableInTouchMode = true
                view!!.findViewById<EditText>(R.id.tm_menu_fragment_layout_addText)?.requestFocus()
            }else{
                showToast("请先输入清单")
            }
        }
    }

}
