/*
 * Shows the user's search history and starts a keyword search. On each resume the screen posts the
 * userId to the discover/queryHistory endpoint under URLUtil's base URL. The handler stores the
 * returned string list, and setViewData puts it in a three-column staggered grid with a new
 * SearchAdapter whose listener is this activity. Tapping a history item copies its text into the
 * edit box. The search button then opens FindMainActivity with the typed text, or shows a toast
 * when the box is empty.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.search

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.newhome_fragment.find.FindMainActivity
import com.pelnemex.manage.org.main.util.StatusBarUtils

import org.jetbrains.anko.startActivity

class SearchActivity :BaseActivity(), View.OnClickListener ,
    SearchAdapter.SearchAdapterListener{



    var _SearchModel_list:ArrayList<String>? = null

    var _adapter:SearchAdapter? = null

    var _search_str:String? = ""

    override fun setRootView() {
        setContentView(R.layout.tm_search_activity_layout)
    }

    override fun initView() {
        StatusBarUtils.with(this).setDrawerLayoutContentId(false,R.id.tm_search_activity_layout_all).setColor(resources.getColor(R.color.white)).init()

        findViewById<ImageView>(R.id.tm_search_activity_layout_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_search_activity_layout_search)?.setOnClickListener(this)
    }

    override fun getData() {

    }

    /**
     * Fetches again on every resume, so the history reloads when the user comes back from
     * FindMainActivity.
     */
    override fun onResume() {
        super.onResume()

        getHttpData()

    }


    fun getHttpData(){

        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryHistory")
            .setParams("userId" , userId)
            .setMode(HttpUtils.Mode.List)
            .setClass(String::class.java)
            .post(object :HttpHandler(){

                override fun hasError() {

                }

                override fun hasNoData() {

                }

                override fun dealMessage(msg: Message) {

                    // Unchecked cast that relies on the List mode and String class set on the
                    // request above.
                    _SearchModel_list = msg.obj as ArrayList<String>

                    setViewData()
                }
            })
    }

    fun setViewData(){

        val layoutManager = StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL)

        findViewById<RecyclerView>(R.id.tm_search_activity_layout_list)?.layoutManager = layoutManager

        // The !! holds because dealMessage assigns the list just before it calls this. Each call
        // replaces the previous adapter.
        _adapter = SearchAdapter(baseContext,_SearchModel_list!!)

        _adapter?.setSearchAdapterListener(this)

        findViewById<RecyclerView>(R.id.tm_search_activity_layout_list)?.adapter = _adapter

    }

    override fun initDefaultData(intent: Intent?) {

    }

    override fun onClick(v: View?) {
        // Matches by view identity, comparing the clicked view against fresh findViewById lookups.
        when(v){
            findViewById<ImageView>(R.id.tm_search_activity_layout_back) ->{
                finish()
            }
            findViewById<TextView>(R.id.tm_search_activity_layout_search) ->{

                _search_str = findViewById<EditText>(R.id.tm_search_activity_layout_edit)?.text?.toString()

                if (CcStringUtil.checkNotEmpty(_search_str)){

                    // FindMainActivity receives the keyword under the extra key _search_str.
                    startActivity<FindMainActivity>("_search_str" to _search_str!!)
                }else{

                    showToast("请先输入关键字！")
                }

            }
        }

    }

    /**
     * Only fills the edit box; the search still waits for the search button.
     */
    override fun _SearchAdapterCallbacl(item: String) {
        findViewById<EditText>(R.id.tm_search_activity_layout_edit)?.setText(item.toString())
    }
}
