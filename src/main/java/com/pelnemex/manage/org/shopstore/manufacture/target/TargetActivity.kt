/*
 * Shows a searchable goods list for the stored shop and returns the tapped item to the caller.
 * Each edit in the search box stores the text in _str and posts the query again. Replies are
 * checked against the current _str, so late replies for older text are dropped. A tap on a row,
 * routed from TargetAdapter, ends in goBlack.
 */
package com.pelnemex.manage.org.shopstore.manufacture.target

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel

import io.paperdb.Paper

class TargetActivity : BaseActivity(),View.OnClickListener {

    /**
     * Read from the Paper key "ShopStoreModel"; its storeInfo.storeId is sent as storeId with
     * every list request.
     */
    var _ShopStoreModel :ShopStoreModel?=null
    /**
     * True while the search input row is shown instead of the hint; only the find button flips it.
     */
    var _findisshow:Boolean = false
    /**
     * Starts empty, so the first load from getData asks for the list with no condition.
     */
    var _str :String = ""

    override fun setRootView() {
        this.setContentView(R.layout.tm_target_layout)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.tm_target_layout_find_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_target_layout_back).setOnClickListener(this)
        findViewById<EditText>(R.id.tm_target_layout_find_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is stored and the list reloaded, so it reaches the server as "condition";
                // text failing checkNotEmpty is kept as "".
                if(CcStringUtil.checkNotEmpty(s.toString())){
                    _str = s.toString()
                }else{
                    _str =""
                }
                getViewData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun getData() {
        this.getViewData()
    }

    /**
     * Posts one list request per call, so typing "abc" fires three requests, for "a", "ab" and
     * "abc".
     */
    fun getViewData(){
        // Snapshot of the text this request was sent for; if the "a" reply arrives after the "abc"
        // reply, the handlers see it differs from _str and ignore it.
        val condition = _str
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"make/gettargetgoodslist")
            .setParams("userId",this.userId,"storeId",_ShopStoreModel?.storeInfo?.storeId!!,"condition",_str)
            .setMode(HttpUtils.Mode.List)
            .setClass(TargetModel::class.java)
            .post(object:HttpHandler(){
                override fun hasError() {
                }

                override fun hasNoData() {
                    if (condition != _str) return
                    findViewById<LinearLayout>(R.id.tm_target_layout_list_nodata).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.tm_target_layout_list).visibility = View.GONE
                }

                override fun dealMessage(msg: Message) {
                    if (condition != _str) return
                    // Cast to a mutable list because TargetAdapter takes MutableList; a null or
                    // empty list falls to the no-data branch below.
                    var list = getList<TargetModel>(msg) as MutableList<TargetModel>?
                    if(CcStringUtil.checkListNotEmpty(list)){
                        findViewById<LinearLayout>(R.id.tm_target_layout_list_nodata).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.tm_target_layout_list).visibility = View.VISIBLE
                        // Each successful reply sets up the RecyclerView again and gives it a
                        // fresh adapter rather than updating the old one.
                        commomUtil.setRecyclerView(findViewById(R.id.tm_target_layout_list),1)
                        var adapter = TargetAdapter(baseContext,list!!)
                        findViewById<RecyclerView>(R.id.tm_target_layout_list).adapter =adapter
                    }else{
                        findViewById<LinearLayout>(R.id.tm_target_layout_list_nodata).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.tm_target_layout_list).visibility = View.GONE
                    }

                }
            })
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }

    override fun onClick(v: View?) {
        if(v == findViewById<ImageView>(R.id.tm_target_layout_find_button)){
            // toggle between the search hint and the search input
            if(_findisshow){
                // Hiding the input does not clear the text or _str, so the last filter stays
                // applied.
                findViewById<TextView>(R.id.tm_target_layout_find_text_layout1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.tm_target_layout_find_text_layout2).visibility = View.GONE
                _findisshow = false
            }else{
                findViewById<TextView>(R.id.tm_target_layout_find_text_layout1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.tm_target_layout_find_text_layout2).visibility = View.VISIBLE
                _findisshow = true
            }
        }else if(v == findViewById<ImageView>(R.id.tm_target_layout_back)){
            finish()
        }
    }

    // hands the chosen goods back to the calling screen
    fun goBlack(item:TargetModel){
        var intent = Intent()
        // The caller must read the item back under the key "_TargetModel"; putExtra accepts it
        // because TargetModel is Serializable.
        intent.putExtra("_TargetModel",item)
        // The result code is 0, so the caller must accept that code to receive the item.
        this.setResult(0,intent)
        finish()
    }

}
