/*
 * Screen that collects a name, a goods item chosen in TestingSelectObjectActivity and a list of
 * editable text rows, then posts them with the cached store id. The store comes from the Paper
 * cache in initDefaultData, and getData seeds one empty row. The adapter reports edits back
 * through a callback, which replaces _list and rebuilds the adapter. The confirm button copies
 * each row's text into _process. It sends the request only when the rows, the name and the goods
 * id are all non-empty, and a success response closes the screen.
 */
package com.pelnemex.manage.org.shopstore.testing

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.testing.adapter.NewAddTestAdapter
import com.pelnemex.manage.org.shopstore.testing.model.NewAddTestingActivityModel
import com.pelnemex.manage.org.shopstore.testing.model.TestingObjectModel

import io.paperdb.Paper

/**
 * Acts as its own click listener and as the adapter's listener, which receives the edited row list
 * back.
 */
class NewAddTestingActivity : BaseActivity(),NewAddTestAdapter.NewAddTestAdapterListener,View.OnClickListener {

    /**
     * 店铺缓存数据
     */
    var _ShopStoreModel:ShopStoreModel? = null

    /**
     * 检字品
     */
    var _process:ArrayList<String>?=ArrayList<String>()

    /**
     * Each row's text becomes one process entry; after an adapter callback this holds a shallow
     * copy of the reported list.
     */
    var _list=ArrayList<NewAddTestingActivityModel>()

    /**
     * 适配器
     */
    var _adapter: NewAddTestAdapter? =null

    /**
     * 选择对象model
     */
    var _TestingObjectModel: TestingObjectModel? =null

    /**
     * Read from the name field only when the confirm button is clicked.
     */
    var _mfdName:String?=null

    /**
     * Set only from the picker result; while it is null, confirm sends nothing.
     */
    var _goodsId:String?=null

    override fun setRootView() {
        setContentView(R.layout.tm_newtesting_add_layout)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tm_newadd_testing_text2).setOnClickListener(this)

        findViewById<TextView>(R.id.tm_newadd_testing_addbutton).setOnClickListener(this)

        findViewById<ImageView>(R.id.tm_newtesting_add_layout_yes).setOnClickListener(this)

        findViewById<ImageView>(R.id.tm_newtesting_add_layout_close).setOnClickListener(this)

        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_newadd_testing_list), 1)

    }


    override fun onClick( v: View?) {


        if(v==findViewById<TextView>(R.id.tm_newadd_testing_addbutton))
        {
            // 添加检字品
            setListData()

        }else if(v==findViewById<TextView>(R.id.tm_newadd_testing_text2))
        {
            // 选择对象

            var _intent= Intent(this, TestingSelectObjectActivity::class.java)

            // Request code 1 is the one onActivityResult matches to read the chosen object.
            startActivityForResult(_intent,1)
        }
        else if(v==findViewById<ImageView>(R.id.tm_newtesting_add_layout_yes))
        {
            // 完成
            if(CcStringUtil.checkListNotEmpty(_list))
            {
                // Rebuilt from the rows on each confirm, so repeated clicks don't duplicate
                // entries. For example, rows "a", "" give ["a", ""]. With no rows, the previous
                // contents stay.
                _process?.clear()
                for(i in 0 until _list!!.size)
                {
                    _process?.add(_list!!.get(i).text!!)
                }
            }

            _mfdName=findViewById<EditText>(R.id.tm_newadd_testing_text1).text.toString()

            // Each of the three checks must pass; otherwise the click does nothing visible.
            if(CcStringUtil.checkListNotEmpty(_process) && CcStringUtil.checkNotEmpty(_mfdName)&& CcStringUtil.checkNotEmpty(_goodsId))
            {
                Add()
            }


        }else if(v==findViewById<ImageView>(R.id.tm_newtesting_add_layout_close))
        {
            // 关闭
            finish()
        }
    }


    override fun _NewAddTestAdapterCallbacl(list: ArrayList<NewAddTestingActivityModel>) {

        // The copy shares its elements with the adapter's list, and the new adapter is built on
        // the copy, so later edits come back through this callback.
        _list=list.clone() as ArrayList<NewAddTestingActivityModel>

        _adapter= NewAddTestAdapter(baseContext,_list)
        _adapter?.setNewAddTestAdapterListener(this)
        findViewById<RecyclerView>(R.id.tm_newadd_testing_list).adapter=_adapter
    }

    override fun getData() {

        // Seeds one empty row so the list is not blank when the screen opens.
        setListData()
    }

    /**
     * 设置listdata
     */
    fun setListData()
    {

        // Appends an empty-text row and replaces the whole adapter instead of notifying the old
        // one, so the list re-renders from _list.
        _list!!.add(NewAddTestingActivityModel( ""))

        _adapter= NewAddTestAdapter(baseContext,_list)
        _adapter?.setNewAddTestAdapterListener(this)
        findViewById<RecyclerView>(R.id.tm_newadd_testing_list).adapter=_adapter
    }

    override fun initDefaultData(intent: Intent?) {

        // 缓存的店铺信息
        _ShopStoreModel=Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A picker closed without data leaves the current selection and goods id unchanged.
        if(data==null)
        {
            return
        }

        if(requestCode == 1)
        {
            // 用于接收选择对象的返回值
            _TestingObjectModel = data.getSerializableExtra("_TestingObjectModel") as TestingObjectModel

            // goodsId feeds the confirm check and the request; goodsName only labels the picker
            // field.
            _goodsId=_TestingObjectModel?.goodsId
            // 设置选择对象
            findViewById<TextView>(R.id.tm_newadd_testing_text2).setText( _TestingObjectModel?.goodsName.toString())
        }

    }

    fun Add()
    {
        // The name, goods id and process are force-unwrapped but guaranteed by the check in
        // onClick; the store id depends on the Paper cache read in initDefaultData.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"make/addfixeddetection")
                    .setParams("userId",CommomUtil.getIns().userInfoForPaper.id,"storeId",_ShopStoreModel?.storeInfo!!.storeId!!,"mfdName",_mfdName!!,"goodsId",_goodsId!!,"process",_process!!)
                    .setMode(HttpUtils.Mode.Flag)
                    .post(object : HttpHandler()
                    {
                        // Closes the screen only on success; the error and no-data handlers leave
                        // it open.
                        override fun dealMessage(msg: Message) {

                            finish()
                        }

                        override fun hasError() {
                        }

                        override fun hasNoData() {
                        }
                    })
    }
}
