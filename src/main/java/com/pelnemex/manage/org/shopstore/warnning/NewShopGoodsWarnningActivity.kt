/*
 * Shows a stock-warning screen for one store. A left list of goods types is fetched from the
 * server, and for the chosen type a second request fills two collapsible goods lists from the
 * model's haveSet and noSet. Picking a type re-marks the left list, refetches the goods and clears
 * any selection. Ticking goods makes the activity collect the ticked rows of each list, then merge
 * both into one id list and one item list. The count button passes those merged lists, the store
 * and the goods type to NewWarningDialog, and the dialog's callback refetches the goods and clears
 * every selection.
 */
package com.pelnemex.manage.org.shopstore.warnning

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.warnning.adapter.NewWarningListAdapter
import com.pelnemex.manage.org.shopstore.warnning.adapter.NewWarningListAdapter2
import com.pelnemex.manage.org.shopstore.warnning.adapter.NewWarningTitleAdapter
import com.pelnemex.manage.org.shopstore.warnning.dialog.NewWarningDialog
import com.pelnemex.manage.org.shopstore.warnning.model.NewWarningListModel
import com.pelnemex.manage.org.shopstore.warnning.model.NewWarningTitleModel

import io.paperdb.Paper

/**
 * Implements the listeners of the dialog and of all three adapters, so every row tap, type change
 * and dialog completion calls back into this activity.
 */
class NewShopGoodsWarnningActivity:BaseActivity(),NewWarningDialog.NewWarningDialogListener,NewWarningTitleAdapter.NewWarningTitleAdapterListener,
    NewWarningListAdapter.NewWarningListAdapterListener,
    NewWarningListAdapter2.NewWarningListAdapterListener2{
    /**
     * Read from Paper in initDefaultData; both requests dereference its storeInfo.storeId with !!,
     * so the stored model must be present.
     */
    var _ShopStoreModel:ShopStoreModel? = null
    var _NewWarningTitleModel:ArrayList<NewWarningTitleModel>? = null
    /**
     * Id of the goods type whose row is marked selected. It starts at "0", so the first load marks
     * only a type whose id equals "0" and fetches goods for goodsTypeId "0".
     */
    var _selectType:String? = "0"
    var _adapter:NewWarningTitleAdapter? = null
    var _NewWarningListModel:NewWarningListModel? =null
    var _adapter1:NewWarningListAdapter? =null
    /**
     * True while the matching goods list is expanded; both flags start true and flip on each tap
     * of their arrow image.
     */
    var isVsib1:Boolean? = true
    var isVsib2:Boolean? = true
    var _adapter2:NewWarningListAdapter2? =null
    /**
     * Copy of the type list carrying the selection flag. It is the list handed to the title
     * adapter, and it is cleared and refilled in place, never reassigned.
     */
    var _NewWarningTitleModel2:ArrayList<NewWarningTitleModel>? = ArrayList()
    /**
     * Rows ticked in _adapter1, the haveSet list; _select_id1 holds their goodsIds in the same
     * order.
     */
    var _select_1:ArrayList<NewWarningListModel.NoSet>? = ArrayList()
    /**
     * Rows ticked in _adapter2, the noSet list; _select_id2 holds their goodsIds in the same
     * order.
     */
    var _select_2:ArrayList<NewWarningListModel.NoSet>? = ArrayList()
    /**
     * _select_all and _select_id3 are group 1 followed by group 2, rebuilt by setBottomView, and
     * are what the dialog receives.
     */
    var _select_all:ArrayList<NewWarningListModel.NoSet>? = ArrayList()
    var _select_id1:ArrayList<String>?= ArrayList()
    var _select_id2:ArrayList<String>? = ArrayList()
    var _select_id3:ArrayList<String>? = ArrayList()
    /**
     * Set to "2" when the chosen type's name is "原料", otherwise "1"; read only when the dialog is
     * opened.
     */
    var _goodsType:String? = "1"
    var _select_1_num:Int? = 0
    var _select_2_num:Int? = 0
    override fun setRootView() {
        setContentView(R.layout.tm_new_shop_goods_waring_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("库存警戒")
        titleLayout.initRightButton1("全选",0,View.OnClickListener {
            getAllData()
        })
        // This image toggles the layout1 list, which setNewWarningListView fills with the noSet
        // goods through _adapter2. Collapsed shows gogo1 and expanded shows gogo2.
        findViewById<ImageView>(R.id.tm_new_goods_manage_layout1_image).setOnClickListener {
            if(isVsib1!!)
            {
                findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_layout1_listview).visibility = View.GONE
                findViewById<ImageView>(R.id.tm_new_goods_manage_layout1_image).setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo1)
                isVsib1 = false
            }
            else
            {
                findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_layout1_listview).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.tm_new_goods_manage_layout1_image).setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo2)
                isVsib1 = true
            }
        }
        // This image toggles the layout2 list, which holds the haveSet goods through _adapter1.
        findViewById<ImageView>(R.id.tm_new_goods_manage_layout2_image).setOnClickListener {
            if(isVsib2!!)
            {
                findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_layout2_listview).visibility = View.GONE
                findViewById<ImageView>(R.id.tm_new_goods_manage_layout2_image).setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo1)
                isVsib2 = false
            }
            else
            {
                findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_layout2_listview).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.tm_new_goods_manage_layout2_image).setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo2)
                isVsib2 = true
            }
        }
        findViewById<TextView>(R.id.tm_tv_count).setOnClickListener {
            //显示半透明布局
            if(CcStringUtil.checkListNotEmpty(_select_id3))
            {
                val NewWarningDialog = NewWarningDialog(this.baseContext,_ShopStoreModel!!,_goodsType!!,_select_id3!!,_select_all!!)
                NewWarningDialog.setNewWarningDialogListener(this)
                NewWarningDialog.show()
            }
            else
            {
                showToast("请先选择...")
            }
        }
    }

    /**
     * Flags every row in both lists selected and refills the per-list collections from scratch, so
     * running it twice does not duplicate ids. The rows it appends to _select_all are dropped when
     * setBottomView rebuilds that list from _select_1 and _select_2. Example: 2 noSet rows and 3
     * haveSet rows give a badge of 5 and a count of 5. A row with a null goodsId throws at the !!.
     */
    fun getAllData()
    {
        //全选
        if(CcStringUtil.checkListNotEmpty(_adapter2?.data))
        {
            _select_2?.clear()
            _select_id2?.clear()
            for(i in 0 until _adapter2!!.data.size)
            {
                _adapter2!!.data[i].isSelect = true
                _select_2?.add(_adapter2!!.data[i])
                _select_id2?.add(_adapter2!!.data[i].goodsId!!)
                _select_all?.add(_adapter2!!.data[i])
                _adapter2?.notifyDataSetHasChanged()
            }
        }
        if(CcStringUtil.checkListNotEmpty(_adapter1?.data))
        {
            _select_1?.clear()
            _select_id1?.clear()
            for(i in 0 until _adapter1!!.data.size)
            {
                _adapter1!!.data[i].isSelect = true
                _select_1?.add(_adapter1!!.data[i])
                _select_id1?.add(_adapter1!!.data[i].goodsId!!)
                _select_all?.add(_adapter1!!.data[i])
                _adapter1?.notifyDataSetHasChanged()
            }
        }
        setBottomView()
        // Writes the same text that setBottomView has just set from the same _select_id3.
        findViewById<TextView>(R.id.tm_shop_last_name).text = "您已选择"+_select_id3?.size+"件商品"
    }

    override fun getData() {
        getLeftListData()
    }

    fun getLeftListData()
    {
        // Only a non-empty reply builds the left list. Errors and empty replies are ignored, so
        // the type list stays blank and no goods request is made.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/getgoodstypelist")
                .setParams("userId",userId,"storeId",_ShopStoreModel!!.storeInfo!!.storeId!!)
                .setMode(HttpUtils.Mode.List).setClass(NewWarningTitleModel::class.java).post(object : HttpHandler(){
                    override fun hasError() {

                    }

                    override fun dealMessage(msg: Message) {
                        _NewWarningTitleModel = msg.obj as ArrayList<NewWarningTitleModel>
                        if(CcStringUtil.checkListNotEmpty(_NewWarningTitleModel))
                        {
                            setLeftListView(0)
                        }
                    }

                    override fun hasNoData() {

                    }
                })
    }

    /**
     * Always rebuilds the flagged copy. Type 0 creates the adapter; any other value refreshes the
     * existing one. Both paths end by refetching the goods of _selectType.
     */
    fun setLeftListView(type:Int)//0初始化 1刷新
    {
        _NewWarningTitleModel2?.clear()
        for(item in 0 until _NewWarningTitleModel!!.size)
        {
            // Ids are compared as strings; if none matches _selectType, every row is unselected.
            if(_NewWarningTitleModel!![item].id == _selectType)
            {
                _NewWarningTitleModel2?.add(NewWarningTitleModel(_NewWarningTitleModel!![item].id,_NewWarningTitleModel!![item].type,true))
            }
            else
            {
                _NewWarningTitleModel2?.add(NewWarningTitleModel(_NewWarningTitleModel!![item].id,_NewWarningTitleModel!![item].type,false))
            }
        }
        if(type == 0)
        {
            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_listview),1)
            _adapter = NewWarningTitleAdapter(this.baseContext,_NewWarningTitleModel2!!)
            _adapter?.setNewWarningTitleAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_listview).adapter = _adapter
        }
        else
        {
            _adapter?.notifyDataSetHasChanged()
        }
        //获取右边的数据
        getMyListData()
    }

    /**
     * Setting _goodsType after the refresh call does not affect the goods request, which does not
     * send it. Selections and the badge are cleared at once, while the goods lists are replaced
     * only when the asynchronous reply arrives.
     */
    override fun _NewWarningTitleAdapterCallbacl(item: NewWarningTitleModel) {
        _selectType = item.id
        setLeftListView(1)
        if(item.type == "原料")
        {
            _goodsType = "2"
        }
        else
        {
            _goodsType = "1"
        }
        _select_1?.clear()
        _select_2?.clear()
        _select_id1?.clear()
        _select_id2?.clear()
        _select_id3?.clear()
        _select_all?.clear()
        findViewById<TextView>(R.id.tm_shop_last_name).text = "您已选择0件商品"
        findViewById<TextView>(R.id.bv_unm).visibility = View.GONE
    }

    fun getMyListData()
    {
        // dealMessage replaces the model and rebuilds both goods lists. Errors and empty replies
        // leave whatever lists are already on screen.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/getwarninglistbytype")
                .setParams("userId",userId,"storeId",_ShopStoreModel!!.storeInfo!!.storeId!!,"pageNumber","1"
                        ,"pageSize","-1","searchCriteria","","goodsTypeId",_selectType!!)
                .setMode(HttpUtils.Mode.Object).setClass(NewWarningListModel::class.java).post(object : HttpHandler(){
                    override fun hasError() {

                    }

                    override fun dealMessage(msg: Message) {
                        _NewWarningListModel = msg.obj as NewWarningListModel
                        setNewWarningListView()
                    }

                    override fun hasNoData() {

                    }
                })
    }

    /**
     * Each reply builds new adapters over the new lists. Note the cross mapping: haveSet goes to
     * _adapter1 in the layout2 list, and noSet goes to _adapter2 in the layout1 list. When a set
     * is empty, its adapter field becomes null and its header shows "暂无商品".
     */
    fun setNewWarningListView()
    {
        if(CcStringUtil.checkListNotEmpty(_NewWarningListModel?.haveSet))
        {
            findViewById<TextView>(R.id.tm_new_goods_waring_layout2_text).text = _NewWarningListModel!!.haveSet!!.size.toString()+"样商品"
            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_layout2_listview),0)
            _adapter1 = NewWarningListAdapter(this.baseContext,_NewWarningListModel!!.haveSet!!)
            _adapter1?.setNewWarningListAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_layout2_listview).adapter = _adapter1
        }
        else
        {
            findViewById<TextView>(R.id.tm_new_goods_waring_layout2_text).text = "暂无商品"
            _adapter1 = null
            findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_layout2_listview).adapter = null
        }
        if(CcStringUtil.checkListNotEmpty(_NewWarningListModel?.noSet))
        {
            findViewById<TextView>(R.id.tm_new_goods_waring_layout1_text).text = _NewWarningListModel!!.noSet!!.size.toString()+"样商品"
            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_layout1_listview),0)
            _adapter2 = NewWarningListAdapter2(this.baseContext,_NewWarningListModel!!.noSet!!)
            _adapter2?.setNewWarningListAdapterListener2(this)
            findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_layout1_listview).adapter = _adapter2
        }
        else
        {
            findViewById<TextView>(R.id.tm_new_goods_waring_layout1_text).text = "暂无商品"
            _adapter2 = null
            findViewById<RecyclerView>(R.id.tm_new_shop_goods_waring_layout1_listview).adapter = null
        }
    }

    /**
     * Rebuilds group 1 from the isSelect flags of every row rather than applying only the tapped
     * item, so the collections always match the adapter. Example: 4 rows with rows 0 and 2 ticked
     * give _select_1 those two rows and _select_id1 their two ids.
     */
    override fun _NewWarningListAdapterCallbacl(item: NewWarningListModel.NoSet) {
        _select_1?.clear()
        _select_id1?.clear()
        for(i in 0 until _adapter1!!.data.size)
        {
            if(_adapter1!!.data[i].isSelect!!)
            {
                _select_1?.add(_adapter1!!.data[i])
                _select_id1?.add(_adapter1!!.data[i].goodsId!!)
                _select_all?.add(_adapter1!!.data[i])
            }
        }
        setBottomView()
    }

    /**
     * Same rebuild for group 2 from the isSelect flags of _adapter2's rows.
     */
    override fun _NewWarningListAdapterCallbacl2(item: NewWarningListModel.NoSet) {
        _select_2?.clear()
        _select_id2?.clear()
        for(i in 0 until _adapter2!!.data.size)
        {
            if(_adapter2!!.data[i].isSelect!!)
            {
                _select_2?.add(_adapter2!!.data[i])
                _select_id2?.add(_adapter2!!.data[i].goodsId!!)
                _select_all?.add(_adapter2!!.data[i])
            }
        }
        setBottomView()
    }

    /**
     * The badge shows the sum of both group sizes and hides at zero; then both merged lists are
     * rebuilt, group 1 before group 2. Example: 2 ticked haveSet rows and 1 ticked noSet row give
     * badge "3", three ids in _select_id3 and the text "您已选择3件商品".
     */
    fun setBottomView()
    {
        _select_1_num = 0
        _select_2_num = 0
        if(CcStringUtil.checkListNotEmpty(_select_1))
        {
            _select_1_num = _select_1?.size
        }
        if(CcStringUtil.checkListNotEmpty(_select_2))
        {
            _select_2_num = _select_2?.size
        }
        if(_select_1_num!! + _select_2_num!! > 0)
        {
            findViewById<TextView>(R.id.bv_unm).visibility = View.VISIBLE
            findViewById<TextView>(R.id.bv_unm).text = (_select_1_num!! + _select_2_num!!).toString()
        }
        else
        {
            findViewById<TextView>(R.id.bv_unm).visibility = View.GONE
        }
        //计算数量
        _select_id3?.clear()
        _select_id3?.addAll(_select_id1!!)
        _select_id3?.addAll(_select_id2!!)
        _select_all?.clear()
        _select_all?.addAll(_select_1!!)
        _select_all?.addAll(_select_2!!)
        findViewById<TextView>(R.id.tm_shop_last_name).text = "您已选择"+_select_id3?.size+"件商品"
    }

    /**
     * Runs when the dialog finishes. It starts an asynchronous refetch of the goods, then clears
     * every selection and resets the badge and count text immediately, before the reply arrives.
     */
    override fun _NewWarningDialogCallbacl() {
        getMyListData()
        _select_1?.clear()
        _select_2?.clear()
        _select_id1?.clear()
        _select_id2?.clear()
        _select_id3?.clear()
        _select_all?.clear()
        findViewById<TextView>(R.id.tm_shop_last_name).text = "您已选择0件商品"
        findViewById<TextView>(R.id.bv_unm).visibility = View.GONE
    }
}
