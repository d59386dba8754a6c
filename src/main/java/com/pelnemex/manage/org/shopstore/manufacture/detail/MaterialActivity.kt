/*
 * Lets the user pick raw materials and their counts for a store. A searchable list from
 * make/getrawmaterials fills the lower RecyclerView, and the running selection is held in _addlist
 * and drawn in the upper RecyclerView through MaterialAdapter1. When _typeNum is "1", the saved
 * selection for _manufactureMethodId is loaded first, and the finish button posts the edited
 * selection back to the server. In any other mode the button returns the list to the caller in the
 * result intent. initDefaultData must fill the store, shop and method fields before getData runs,
 * because every request force-unwraps them.
 */
package com.pelnemex.manage.org.shopstore.manufacture.detail

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel

import io.paperdb.Paper

import java.io.Serializable

/***
 * 标准投料
 */
class MaterialActivity : BaseActivity(),MaterialAdapter1.MaterialAdapter1Listener {
    /**
     * "1" means the selection belongs to a saved manufacture method on the server; any other
     * value, including null, hands the selection back to the calling screen.
     */
    var _typeNum:String?=null
    /**
     * Every request force-unwraps storeInfo.storeId from this value, so a missing stored model
     * makes the request throw.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    var _manufactureMethodId: String?=null
    var _MaterialModel2: MaterialModel2?=null
    /**
     * The search condition is shared by both list requests and is sent as "" whenever
     * CcStringUtil.checkNotEmpty rejects the typed text.
     */
    var _str="";
    /**
     * Each entry is one raw material with its count in num; add keeps at most one entry per
     * rawMaterialId.
     */
    var _addlist: ArrayList<MaterialModel>? = java.util.ArrayList()

    var _shopId:String?=null

    override fun setRootView() {
        setContentView(R.layout.tm_material_layout)
    }

    override fun initView() {
        initTitleView()

        titleLayout!!.setDefault("标准投料")
        titleLayout!!.initRightButton1("完成", 0, View.OnClickListener {
            if (_typeNum == "1"){
                changeData()
            }else{
                val i = Intent()
                i.putExtra("_typeNum",_typeNum)
                // The whole list, counts included, travels as one Serializable extra under result
                // code 1.
                i.putExtra("_MaterialModelList",_addlist as Serializable?)
                setResult(1, i)
                finish()
            }

        })
        findViewById<EditText>(R.id.tm_material_layout_text).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s.toString())){
                    _str = s.toString()
                }else{
                    _str = ""
                }
                getThisData()
            }

        })
    }

    /**
     * Both modes load the search list with the current condition. Only mode "1" also loads the
     * saved selection, since only that mode reads _manufactureMethodId.
     */
    override fun getData() {
        getThisData()
        if (_typeNum == "1"){
            getSelectListData()
        }
    }

    fun changeData(){
        // With an empty selection no request is sent and the screen stays open.
        if (CcStringUtil.checkListNotEmpty(_addlist)){
             var rawMaterialIds= mutableListOf<String>()
            var needNums= mutableListOf<Int>()
            // The two lists are built in parallel so index i pairs an id with its count, e.g.
            // [A×2, B×1] gives ids [A,B] and needNums [2,1].
            for (i in 0 until _addlist!!.size){
                rawMaterialIds.add(_addlist!![i].rawMaterialId!!)
                needNums.add(_addlist!![i].num)
            }
            HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/updaterawmaterials")
                .setParams(
                    "userId",userId,
                    "storeId",_ShopStoreModel?.storeInfo?.storeId!!,
                    "manufactureMethodId",_manufactureMethodId!!,
                    "rawMaterialIds",rawMaterialIds,
                    "needNums",needNums)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                    // In this mode the result carries only _typeNum, because the selection has
                    // already been saved on the server.
                    override fun dealMessage(msg: Message) {
                        val i = Intent()
                        i.putExtra("_typeNum",_typeNum)
                        setResult(1, i)
                        finish()
                    }
                })
        }
    }

    fun getSelectListData(){
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "make/getupdaterawmaterials")
            .setParams(
                "userId",userId,
                "storeId",_ShopStoreModel?.storeInfo?.storeId!!,
                "manufactureMethodId",_manufactureMethodId!!,
                "condition", _str)
            .setMode(HttpUtils.Mode.Object)
            .setClass(MaterialModel2::class.java)
            .post(object : HttpHandler() {
                override fun hasError() {

                }

                override fun hasNoData() {

                }

                override fun dealMessage(msg: Message) {
                    _MaterialModel2 = msg.obj as MaterialModel2
                    // If the server returns no charge entries, the current _addlist is kept,
                    // though addList still redraws it.
                    if (CcStringUtil.checkListNotEmpty(_MaterialModel2?.charge)){
                        _addlist?.clear()
                        for (i in 0 until _MaterialModel2?.charge!!.size){
                            if (_addlist != null) {
                                // Each saved entry becomes a MaterialModel whose count is needNum;
                                // needNum!! throws on a null count.
                                _addlist!!.add(MaterialModel(_MaterialModel2?.charge!![i].rawMaterialId, _MaterialModel2?.charge!![i].name,
                                    _MaterialModel2?.charge!![i].specification,_MaterialModel2?.charge!![i].needNum!!))
                            }
                        }
                    }
                    addList()
                }
            })
    }

    fun getThisData(){
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "make/getrawmaterials")
            .setParams(
                "userId",userId,
                "storeId",_ShopStoreModel?.storeInfo?.storeId!!,
                "condition", _str,
                "shopId", _shopId!!
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(MaterialModel::class.java)
            .post(object : HttpHandler() {
                override fun hasError() {

                }

                override fun hasNoData() {
                    // With no data, the search list is replaced by an empty adapter.
                    findViewById<RecyclerView>(R.id.tm_material_layout_list2).adapter = MaterialAdapter2(baseContext!!, mutableListOf())
                }

                override fun dealMessage(msg: Message) {
                    var list:MutableList<MaterialModel>? = getList<MaterialModel>(msg) as MutableList<MaterialModel>?
                    // An empty result replaces the previous search list with an empty one.
                    commomUtil.setRecyclerView(findViewById(R.id.tm_material_layout_list2), 1)
                    findViewById<RecyclerView>(R.id.tm_material_layout_list2).adapter = MaterialAdapter2(baseContext!!, list ?: mutableListOf())
                }
            })
    }


    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
        _typeNum = intent?.getStringExtra("_typeNum")
        if (_typeNum == "1"){
            // The method id is read only in mode "1", the only mode whose requests use it.
            _manufactureMethodId = intent?.getStringExtra("_manufactureMethodId")
        }
        // getThisData force-unwraps this, so the caller must always pass _shopId.
        _shopId = intent?.getStringExtra("_shopId")
    }

    /**
     * The adapter hands back its edited list; entries with a zero count are dropped before it
     * becomes the new selection.
     */
    override fun _MaterialAdapter1Callbacl(item: ArrayList<MaterialModel>) {
        // Walking backwards keeps the unvisited indices stable while removing, e.g. counts [2,0,0]
        // remove index 2, then index 1, leaving [2].
        for (i in item.size - 1 downTo 0){
            if (item[i].num == 0){
                item.removeAt(i)
            }
        }
        // ArrayList.clone gives a shallow copy, so the entries are shared with the adapter's list
        // but the list itself is not.
        _addlist = item.clone() as ArrayList<MaterialModel>
        addList()
    }

    fun add(item: MaterialModel){
        // b stays null only when the list is empty, and that case takes the else branch, so b!! is
        // reached only after the loop has set it.
        var b: Boolean? = null
        if (CcStringUtil.checkListNotEmpty(_addlist)){
            for (i in 0 until _addlist!!.size){
                if (_addlist!![i].rawMaterialId == item.rawMaterialId){
                    // A repeated material bumps the stored entry in place and drops the passed
                    // item, e.g. A at 2 becomes 3.
                    _addlist!![i].num = _addlist!![i].num + 1
                    b = true
                    break
                }else{
                    b = false
                }
            }
            if (!b!!){
                // A new entry always starts at 1, whatever num it arrived with.
                item.num = 1
                _addlist?.add(item)
            }
        }else{
            item.num = 1
            _addlist?.add(item)
        }
        addList()
    }

    fun addList(){
        // The adapter is replaced on every call, so an empty selection shows no rows.
        if (_addlist != null){
            // This activity is registered as the listener, so count edits in the upper list come
            // back through _MaterialAdapter1Callbacl.
            commomUtil.setRecyclerView(findViewById(R.id.tm_material_layout_list1), 1)
            val adapter = MaterialAdapter1(baseContext!!, _addlist!!)
            adapter.setMaterialAdapter1Listener(this)
            findViewById<RecyclerView>(R.id.tm_material_layout_list1).adapter =adapter
        }
    }
}
