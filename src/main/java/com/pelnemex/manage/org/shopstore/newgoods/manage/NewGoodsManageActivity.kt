/*
 * Shows a store's goods for one status tab, in up to two sections, and lets the user select goods
 * to put on shelves, take off shelves or delete. initDefaultData reads the stored ShopStoreModel
 * and the starting status. onResume then fetches the tab list (getTitleHttpData, then
 * setTitleView) and the goods list (getHttpData, then setListView). Tab clicks, the edit button
 * and the main layout change _status and reload. Item callbacks rebuild _carViewData, which feeds
 * the bottom bar, the popup and showTC. On success each shelf or delete request reloads both the
 * goods and the tabs.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage

import android.content.Intent
import android.os.Message
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newgoods.manage.popwind.NewGoodsManagePopWind
import com.pelnemex.manage.org.shopstore.newgoods.manage.price.AddPriceDialog
import com.pelnemex.manage.org.shopstore.newgoods.manage.price.NewGoodsManageAddPriceAdapter
import com.pelnemex.manage.org.shopstore.newgoods.manage.verification.VerificationDialog
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsManageListModel
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsTitleModel
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsTitleModel2
import com.pelnemex.manage.org.shopstore.newgoods.title.NewGoodsTitleAdapter

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_new_goods_manage_layout.*

class NewGoodsManageActivity : BaseActivity(), NewGoodsManagePopWind.NewGoodsManagePopWindListener, View.OnClickListener, NewGoodsTitleAdapter.NewGoodsTitleAdapterListener,
        VerificationDialog.VerificationDialogListener, AddPriceDialog.AddPriceDialogListener, NewGoodsManageListAdapter.NewGoodsManageListAdapterListener {
    // Popup callback. The flag it stores decides in showTC whether the selection goes through the
    // shelf request (true) or the delete request (false). With nothing selected, only a toast is
    // shown.
    override fun NewGoodsManagePopWindListenerCallBack(istrue: Boolean) {
        _istrue=istrue
        if (_carViewData!!.size>0){
            showTC()
        }else{
            showToast("请先选择商品...")
        }
    }

    // Rows for the tab adapter. setTitleView clears and refills this list on every call.
    var _layout_text_view_data: ArrayList<NewGoodsTitleModel2>? = ArrayList()
    override fun setRootView() {
        setContentView(R.layout.tm_new_goods_manage_layout)
    }

    // Expanded state of the first section. Clicking its header flips it, and the arrow image
    // follows: gogo2 when expanded, gogo1 when collapsed.
    var layout1: Boolean? = true
    var layout2: Boolean? = true
    internal var messageDialog: MessageDialog? = null
    var _NewGoodsTitleAdapter: NewGoodsTitleAdapter? = null

    // A _starType of "999" starts on status "2" while _starType keeps "999"; any other value
    // becomes the status itself. A missing extra leaves _status null, so the non-null assertions
    // in onResume would throw.
    override fun initDefaultData(intent: Intent?) {
        // Every request below reads storeInfo.storeId from this model with a non-null assertion,
        // so the Paper entry must already be written before this screen opens.
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
        _starType=intent?.getStringExtra("_starType")
        if (_starType=="999"){
            _status="2"
        }else{
            _status=_starType
        }
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("商品信息及价格管理")
        // While _starType is "999", the edit button toggles the verification mode in place;
        // otherwise it hands the click to NewGoodsManageActivityInitView1. Both paths then redraw
        // the tabs and reload the list for _status.
        titleLayout.initRightButton1("编辑", 0, 0, View.OnClickListener {
            if (_starType=="999"){


                // Same toggle as setHexiaoButton. isEdit 1 with overlay view2 hidden is the normal
                // mode, and isEdit 3 with view2 shown is the verification mode.
                if (isHeXiao!!){
                    tm_new_goods_manage_listview_view2?.visibility=View.GONE
                    isEdit=1
                    tm_new_goods_manage_layout_main?.setBackgroundColor(resources?.getColor(R.color.indoor_search_bg_color)!!)
                    tm_new_goods_manage_image_main?.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_item_0)
                    tm_new_goods_manage_text_main?.setTextColor(resources?.getColor(R.color.invite_edit_content_black)!!)
                    isHeXiao=false
                }else{
                    isEdit=3
                    tm_new_goods_manage_listview_view2?.visibility=View.VISIBLE
                    tm_new_goods_manage_layout_main?.setBackgroundColor(resources?.getColor(R.color.text_default128)!!)
                    tm_new_goods_manage_image_main?.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_item_2)
                    tm_new_goods_manage_text_main?.setTextColor(resources?.getColor(R.color.white)!!)
                    isHeXiao=true
                }
                // Status "1" is drawn with price adapters that never receive isEdit, so moving to
                // "2" makes the toggle show up in the list.
                if (_status=="1"){
                    _status="2"
                }
                // Once _starType copies _status it is no longer "999", so later taps on the edit
                // button take the other branch.
                _starType=_status
            } else {
                NewGoodsManageActivityInitView1(this).onClick(it)
            }
            setTitleView()
            getHttpData(_status!!)
        })
        // Stops this scroll view from taking part in nested scrolling with its parent.
        tm_new_goods_manage_NestedScrollView?.isNestedScrollingEnabled=false
        tm_new_goods_manage_layout1?.setOnClickListener(this)
        tm_new_goods_manage_layout2?.setOnClickListener(this)
        tm_new_goods_manage_bottom_layout?.setOnClickListener(this)
        tm_new_goods_manage_bottom_layout_button1?.setOnClickListener(this)
        tm_new_goods_manage_bottom_layout_button2?.setOnClickListener(this)
        tm_new_goods_manage_bottom_layout_ok?.setOnClickListener(this)
        tm_new_goods_manage_listview_view?.setOnClickListener(this)
        tm_new_goods_manage_listview_view2?.setOnClickListener(this)
        tm_new_goods_manage_layout_main?.setOnClickListener(this)
        commomUtil.setRecyclerView(tm_new_goods_manage_layout1_listview,1)
        commomUtil.setRecyclerView(tm_new_goods_manage_layout2_listview,1)
    }

    override fun getData() {

    }

    // Created only on the first bottom-bar click, so later calls reach it through ?. and do
    // nothing before then.
    var pop: NewGoodsManagePopWind? = null

    // Reloads tabs and goods every time the screen returns to the front, so changes made in
    // dialogs or other screens appear. The two requests run independently, and setTitleView simply
    // returns if the tab reply has not arrived yet.
    override fun onResume() {
        super.onResume()
        getTitleHttpData()
        getHttpData(_status!!)
    }

    // Dispatches by view identity. The two bottom buttons only choose a mode, and nothing is sent
    // until the OK button opens the confirmation in showTC.
    override fun onClick(v: View?) {
        // Styles button1 as chosen and sets _istrue true, so showTC will ask to change shelf state
        // rather than delete.
        if (v == tm_new_goods_manage_bottom_layout_button1){//上架下架
            tm_new_goods_manage_bottom_layout_button1?.setBackgroundResource(R.mipmap.tm_new_goods_manage_layout_button_ok)
            tm_new_goods_manage_bottom_layout_button2?.setBackgroundResource(R.mipmap.tm_new_goods_manage_layout_button_del)
            tm_new_goods_manage_bottom_layout_button1?.setTextColor(resources?.getColor(R.color.white)!!)
            tm_new_goods_manage_bottom_layout_button2?.setTextColor(resources?.getColor(R.color.text_default67)!!)
            _istrue=true
        }else if (v == tm_new_goods_manage_bottom_layout_button2){//删除
            tm_new_goods_manage_bottom_layout_button1?.setBackgroundResource(R.mipmap.tm_new_goods_manage_layout_button_del)
            tm_new_goods_manage_bottom_layout_button2?.setBackgroundResource(R.mipmap.tm_new_goods_manage_layout_button_ok)
            tm_new_goods_manage_bottom_layout_button1?.setTextColor(resources?.getColor(R.color.text_default67)!!)
            tm_new_goods_manage_bottom_layout_button2?.setTextColor(resources?.getColor(R.color.white)!!)
            _istrue=false
        }else if (v==tm_new_goods_manage_bottom_layout_ok){//确定按钮
                // Opens the confirmation for the current selection in the mode chosen by _istrue.
                showTC()
        }else if (v == tm_new_goods_manage_layout1){
            if (layout1!!){
                tm_new_goods_manage_layout1_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo1)
                tm_new_goods_manage_layout1_listview?.visibility=View.GONE
                layout1=false
            }else{
                tm_new_goods_manage_layout1_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo2)
                tm_new_goods_manage_layout1_listview?.visibility=View.VISIBLE
                layout1=true
            }
        }else if (v == tm_new_goods_manage_layout2){
            if (layout2!!){
                tm_new_goods_manage_layout2_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo1)
                tm_new_goods_manage_layout2_listview?.visibility=View.GONE
                layout2=false
            }else{
                tm_new_goods_manage_layout2_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo2)
                tm_new_goods_manage_layout2_listview?.visibility=View.VISIBLE
                layout2=true
            }
        }else if (v == tm_new_goods_manage_bottom_layout){
            // The popup receives the same _carViewData list instance and the current status. Later
            // selection changes are pushed to it through setDataChange.
            if (CcStringUtil.checkListNotEmpty(_carViewData)){
                pop=NewGoodsManagePopWind(this,_carViewData!!,_ShopStoreModel?.storeInfo?.storeId!!,_status!!)
                pop?.setNewGoodsManagePopWindListener(this)
                pop?.show(tm_new_goods_manage_bottom_layout_all)
            }else{
                showToast("请先选择...")
            }
        }else if (v==tm_new_goods_manage_listview_view||v==tm_new_goods_manage_listview_view2){
            // these overlays only swallow clicks
        }else if (v==tm_new_goods_manage_layout_main) {
            // Same toggle and status handling as the edit button in verification mode, here
            // started from the main layout.
            if (isHeXiao!!) {
                tm_new_goods_manage_listview_view2?.visibility = View.GONE
                isEdit = 1
                tm_new_goods_manage_layout_main?.setBackgroundColor(resources?.getColor(R.color.indoor_search_bg_color)!!)
                tm_new_goods_manage_image_main?.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_item_0)
                tm_new_goods_manage_text_main?.setTextColor(resources?.getColor(R.color.invite_edit_content_black)!!)
                isHeXiao = false
            } else {
                isEdit = 3
                tm_new_goods_manage_listview_view2?.visibility = View.VISIBLE
                tm_new_goods_manage_layout_main?.setBackgroundColor(resources?.getColor(R.color.text_default128)!!)
                tm_new_goods_manage_image_main?.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_item_2)
                tm_new_goods_manage_text_main?.setTextColor(resources?.getColor(R.color.white)!!)
                isHeXiao = true
            }
            if (_status == "1") {
                _status = "2"
            }
            _starType=_status
            setTitleView()
            getHttpData(_status!!)
        }
    }




    // Passed to each NewGoodsManageListAdapter when it is built, so a change shows only after
    // setListView builds the adapters again. The shown code sets 1 (normal) or 3 (verification).
    var isEdit: Int? = 1
    // The tab id sent as "status" and checked by setListView, which handles "1", "2" and "4"
    // specially and draws any other value, such as "3", with both stock sections.
    var _status: String? = "2"
    // The start type from the intent. "999" marks the verification entry; the status-changing
    // paths overwrite it with _status.
    var _starType: String? = "2"
    // Redraws the sections from the last response without a network call, using the current
    // isEdit.
    fun setEdit() {
        setListView(_status!!)
    }



    // Flips verification mode. Turning it on sets isEdit 3, shows overlay view2 and highlights the
    // main layout; turning it off reverses all three. Adapters only take the new isEdit once the
    // list is drawn again.
    fun setHexiaoButton(){
        if (isHeXiao!!){
            tm_new_goods_manage_listview_view2?.visibility=View.GONE
            isEdit=1
            tm_new_goods_manage_layout_main?.setBackgroundColor(resources?.getColor(R.color.indoor_search_bg_color)!!)
            tm_new_goods_manage_image_main?.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_item_0)
            tm_new_goods_manage_text_main?.setTextColor(resources?.getColor(R.color.invite_edit_content_black)!!)
            isHeXiao=false
        }else{
            isEdit=3
            tm_new_goods_manage_listview_view2?.visibility=View.VISIBLE
            tm_new_goods_manage_layout_main?.setBackgroundColor(resources?.getColor(R.color.text_default128)!!)
            tm_new_goods_manage_image_main?.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_item_2)
            tm_new_goods_manage_text_main?.setTextColor(resources?.getColor(R.color.white)!!)
            isHeXiao=true
        }
    }

    // True while verification mode is on. While true, setListView hides the title's right button.
    var isHeXiao: Boolean? = false

    // Tab click. The selection is cleared because the list is about to be replaced. Button1 reads
    // "上架" for status "3" and "下架" otherwise, which matches showTC choosing ShangJia only for
    // status "3".
    override fun _NewGoodsTitleAdapterCallbacl(num: String) {
        _carViewData?.clear()
        tm_new_goods_manage_bottom_layout_text?.setText("您已选择0样需要编辑的商品")
        tm_new_goods_manage_bottom_layout_ok?.setBackgroundColor(resources?.getColor(R.color.text_default129)!!)
        _status = num
        _starType=_status
        if (_status=="3"){
            tm_new_goods_manage_bottom_layout_button1?.setText("上架")
        }else{
            tm_new_goods_manage_bottom_layout_button1?.setText("下架")
        }
        setTitleView()
        getHttpData(_status!!)
    }


    var _ShopStoreModel: ShopStoreModel? = null
    // The last accepted list response. list1 fills the first section and list2 the second; both
    // can be null or empty.
    var _newGoodsManageListModel: NewGoodsManageListModel? = null
    // The parameter shadows the _status field. A response is dropped when the field no longer
    // matches the status the request was sent for.
    fun getHttpData(_status: String) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getmanagegoodslist20200324")
                .setParams("userId", userId,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "status", _status,
                        "condition", ""
                )
                .setClass(NewGoodsManageListModel::class.java)
                .setMode(HttpUtils.Mode.Object)
                .post(object : HttpHandler() {
                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // Example: a request goes out for "2", then the user taps tab "4" before
                        // the reply. The field is now "4", so the reply for "2" is ignored and the
                        // screen shows only the "4" list.
                        if (_status != this@NewGoodsManageActivity._status) return
                        _newGoodsManageListModel = msg.obj as NewGoodsManageListModel
                        // The items are about to be replaced, so the selection, the bottom text,
                        // the OK color and the popup's copy are reset before the sections are
                        // drawn.
                        _carViewData?.clear()
                        tm_new_goods_manage_bottom_layout_text?.setText("您已选择0样需要编辑的商品")
                        tm_new_goods_manage_bottom_layout_ok?.setBackgroundColor(resources.getColor(R.color.text_default129))
                        pop?.setDataChange(_carViewData!!)
                        setListView(_status)
                    }

                    override fun hasError() {

                    }
                })
    }

    // The last tab response, in server order. setTitleView uses its position to apply the
    // first-four rule.
    var _newGoodsTitleModel: ArrayList<NewGoodsTitleModel>? = null
    fun getTitleHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getmanagegoodslisttab20200324")
                .setParams("userId", userId,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!
                )
                .setClass(NewGoodsTitleModel::class.java)
                .setMode(HttpUtils.Mode.List)
                .post(object : HttpHandler() {
                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // In List mode the reply object is cast straight to the list type, so its
                        // element type is not checked here.
                        _newGoodsTitleModel = msg.obj as ArrayList<NewGoodsTitleModel>
                        setTitleView()
                    }

                    override fun hasError() {

                    }
                })
    }


    // Goods currently selected across both sections, rebuilt from the isSelect flags. showTC reads
    // it to build _goodsId, and the popup holds this same instance.
    var _carViewData: ArrayList<NewGoodsManageListModel.ThisListModel>? = ArrayList()
    // The first four tabs are always shown. Later tabs are shown only when their tabNum is not
    // "0". For example, counts ["5","0","2","0","0","3"] give tabs 0, 1, 2, 3 and 5. The tab whose
    // id equals _status is marked selected. Until a tab response has arrived this returns without
    // rendering anything.
    fun setTitleView() {
        if (_newGoodsTitleModel == null) return
        _layout_text_view_data?.clear()
        for (i in 0 until _newGoodsTitleModel!!.size) {
            if (i < 4) {
                if (_newGoodsTitleModel!![i].id == _status) {
                    _layout_text_view_data?.add(NewGoodsTitleModel2(_newGoodsTitleModel!![i].id,
                            _newGoodsTitleModel!![i].name,
                            _newGoodsTitleModel!![i].tabNum, true))
                } else {
                    _layout_text_view_data?.add(NewGoodsTitleModel2(_newGoodsTitleModel!![i].id,
                            _newGoodsTitleModel!![i].name,
                            _newGoodsTitleModel!![i].tabNum, false))
                }
            } else {
                // tabs after the first four are shown only when they hold goods
                if (_newGoodsTitleModel!![i].tabNum != "0") {
                    if (_newGoodsTitleModel!![i].id == _status) {
                        _layout_text_view_data?.add(NewGoodsTitleModel2(_newGoodsTitleModel!![i].id,
                                _newGoodsTitleModel!![i].name,
                                _newGoodsTitleModel!![i].tabNum, true))
                    } else {
                        _layout_text_view_data?.add(NewGoodsTitleModel2(_newGoodsTitleModel!![i].id,
                                _newGoodsTitleModel!![i].name,
                                _newGoodsTitleModel!![i].tabNum, false))
                    }
                }
            }
        }
        // A new adapter is built on every render instead of updating the old one. Its listener
        // routes tab clicks to _NewGoodsTitleAdapterCallbacl.
        commomUtil.setRecyclerView(tm_new_goods_manage_listview,1)
        _NewGoodsTitleAdapter=NewGoodsTitleAdapter(this,_layout_text_view_data!!)
        _NewGoodsTitleAdapter?.setNewGoodsTitleAdapterListener(this)
        tm_new_goods_manage_listview?.adapter=_NewGoodsTitleAdapter

    }

    var adapter1: NewGoodsManageListAdapter? = null
    var adapter2: NewGoodsManageListAdapter? = null
    // Draws the two sections for the given status from _newGoodsManageListModel. An empty or null
    // list shows "暂无商品" with no adapter and the collapsed arrow, and a filled list shows its size
    // followed by "件商品".
    fun setListView(_status: String) {
        // Status "1" uses NewGoodsManageAddPriceAdapter with section flags "0" and "1". No list
        // listener is set, so selection and _carViewData stay empty here, and the edit button is
        // hidden.
        if (_status=="1"){
            tm_new_goods_manage_layout1?.visibility = View.VISIBLE
            tm_new_goods_manage_layout2?.visibility = View.VISIBLE
            tm_new_goods_manage_layout1_listview?.visibility = View.VISIBLE
            tm_new_goods_manage_layout2_listview?.visibility = View.VISIBLE
            tm_new_goods_manage_layout1_text1?.setText("未定价")
            tm_new_goods_manage_layout2_text1?.setText("已定价")
            titleLayout.title_right_button1.visibility = View.GONE
            if (CcStringUtil.checkListNotEmpty(_newGoodsManageListModel?.list1)) {
                tm_new_goods_manage_layout1_text2?.setText(_newGoodsManageListModel?.list1!!.size.toString() + "件商品")
                val adapter = NewGoodsManageAddPriceAdapter(this, _newGoodsManageListModel?.list1!!,_ShopStoreModel?.storeInfo?.storeId,"0")
                tm_new_goods_manage_layout1_listview?.adapter = adapter
                tm_new_goods_manage_layout1_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo2)
            } else {
                tm_new_goods_manage_layout1_text2?.setText("暂无商品")
                tm_new_goods_manage_layout1_listview?.adapter=null
                tm_new_goods_manage_layout1_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo1)
            }
            if (CcStringUtil.checkListNotEmpty(_newGoodsManageListModel?.list2)) {
                tm_new_goods_manage_layout2_text2?.setText(_newGoodsManageListModel?.list2!!.size.toString() + "件商品")
                val adapter = NewGoodsManageAddPriceAdapter(this, _newGoodsManageListModel?.list2!!,_ShopStoreModel?.storeInfo?.storeId,"1")
                tm_new_goods_manage_layout2_listview?.adapter = adapter
                tm_new_goods_manage_layout2_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo2)
            } else {
                tm_new_goods_manage_layout2_text2?.setText("暂无商品")
                tm_new_goods_manage_layout2_listview?.adapter=null
                tm_new_goods_manage_layout2_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo1)
            }
        }else if (_status=="2"){//库存充裕
            tm_new_goods_manage_layout1?.visibility = View.VISIBLE
            tm_new_goods_manage_layout1_listview?.visibility = View.VISIBLE
            tm_new_goods_manage_layout1_text1?.setText("库存告急")
            tm_new_goods_manage_layout2_text1?.setText("库存充裕")
            tm_new_goods_manage_layout2?.visibility = View.VISIBLE
            tm_new_goods_manage_layout2_listview?.visibility = View.VISIBLE
            // The title's right button is hidden while verification mode is on.
            if (isHeXiao!!){
                titleLayout.title_right_button1.visibility = View.GONE
            }else{
                titleLayout.title_right_button1.visibility = View.VISIBLE
            }
            // This toggle only fires while _starType still holds "999" and verification mode is
            // off. The edit button, the main
            // layout click and tab switches overwrite _starType with _status, so later status-"2"
            // renders leave the mode alone.
            if (_starType=="999" && !isHeXiao!!){//999代表核销专用
                setHexiaoButton()
            }
        }else if (_status=="4"){//库存告急
            // Status "4" shows only the first section. adapter2 may still be built below, but its
            // section stays hidden.
            tm_new_goods_manage_layout2?.visibility = View.GONE
            tm_new_goods_manage_layout2_listview?.visibility = View.GONE
            tm_new_goods_manage_layout1?.visibility = View.VISIBLE
            tm_new_goods_manage_layout1_listview?.visibility = View.VISIBLE
            tm_new_goods_manage_layout1_text1?.setText("库存告急")
            if (isHeXiao!!){
                titleLayout.title_right_button1.visibility = View.GONE
            }else{
                titleLayout.title_right_button1.visibility = View.VISIBLE
            }
        }else{
            // Any other status, such as "3", shows both sections with the stock labels.
            tm_new_goods_manage_layout1?.visibility = View.VISIBLE
            tm_new_goods_manage_layout1_listview?.visibility = View.VISIBLE
            tm_new_goods_manage_layout2?.visibility = View.VISIBLE
            tm_new_goods_manage_layout2_listview?.visibility = View.VISIBLE
            tm_new_goods_manage_layout1_text1?.setText("库存告急")
            tm_new_goods_manage_layout2_text1?.setText("库存充裕")
        }


        // Every status except "1" gets selectable NewGoodsManageListAdapter sections, which are
        // built with the current isEdit and report back through
        // _NewGoodsManageListAdapterListenerCallBack.
        if (_status != "1") {
            if (CcStringUtil.checkListNotEmpty(_newGoodsManageListModel?.list1)) {
                tm_new_goods_manage_layout1_text2?.setText(_newGoodsManageListModel?.list1!!.size.toString() + "件商品")
                adapter1 = NewGoodsManageListAdapter(this, _newGoodsManageListModel?.list1!!, isEdit,0,_ShopStoreModel?.storeInfo?.storeId!!,_status)
                adapter1?.setNewGoodsManageListAdapterListener(this)
                tm_new_goods_manage_layout1_listview?.adapter = adapter1
                tm_new_goods_manage_layout1_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo2)
            } else {
                tm_new_goods_manage_layout1_text2?.setText("暂无商品")
                tm_new_goods_manage_layout1_listview?.adapter=null
                tm_new_goods_manage_layout1_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo1)
            }
            if (CcStringUtil.checkListNotEmpty(_newGoodsManageListModel?.list2)) {
                tm_new_goods_manage_layout2_text2?.setText(_newGoodsManageListModel?.list2!!.size.toString() + "件商品")
                adapter2 = NewGoodsManageListAdapter(this, _newGoodsManageListModel?.list2!!, isEdit,0,_ShopStoreModel?.storeInfo?.storeId!!,_status)
                adapter2?.setNewGoodsManageListAdapterListener(this)
                tm_new_goods_manage_layout2_listview?.adapter = adapter2
                tm_new_goods_manage_layout2_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo2)
            } else {
                tm_new_goods_manage_layout2_text2?.setText("暂无商品")
                tm_new_goods_manage_layout2_listview?.adapter=null
                // An empty second section also resets the bottom text and the OK color.
                tm_new_goods_manage_bottom_layout_text?.setText("您已选择0样需要编辑的商品")
                tm_new_goods_manage_bottom_layout_ok?.setBackgroundColor(resources.getColor(R.color.text_default129))
                tm_new_goods_manage_layout2_image?.setImageResource(R.mipmap.tm_new_goods_sell_fragment_item_gogo1)
            }
            if (isHeXiao!!){
                titleLayout.title_right_button1.visibility = View.GONE
            }else{
                titleLayout.title_right_button1.visibility = View.VISIBLE
            }
        }
    }

    // After verification the tab counts and the goods list can both change, so both are fetched
    // again.
    override fun _VerificationDialogCallbacl() {
        getTitleHttpData()
        getHttpData(_status!!)
    }




    override fun _AddPriceDialogCallbacl() {//添加价格的回调
        getTitleHttpData()
        getHttpData(_status!!)
    }

    // Item selection callback. With num 1 and the item now unselected, every entry with the same
    // goodsId in both lists is unselected too, so goods listed twice drop out fully. _carViewData
    // is then rebuilt from the flags. Example: A is selected in list1, and A and B are selected in
    // list2. Unselecting A gives [B] and the text shows 1. A null isSelect on any entry would
    // throw at the assertion.
    override fun _NewGoodsManageListAdapterListenerCallBack(item: NewGoodsManageListModel.ThisListModel, num: Int) {
        if (num==1){
            if (!item.isSelect!!){//撤销对应的所有的控件
                if (CcStringUtil.checkListNotEmpty(_newGoodsManageListModel?.list1)) {
                    for (i in 0 until _newGoodsManageListModel?.list1!!.size) {
                        if (_newGoodsManageListModel?.list1!![i].goodsId==item.goodsId){
                            _newGoodsManageListModel?.list1!![i].isSelect=false
                            adapter1?.notifyDataSetHasChanged()
                        }
                    }
                }
                if (CcStringUtil.checkListNotEmpty(_newGoodsManageListModel?.list2)) {
                    for (i in 0 until _newGoodsManageListModel?.list2!!.size) {
                        if (_newGoodsManageListModel?.list2!![i].goodsId==item.goodsId){
                            _newGoodsManageListModel?.list2!![i].isSelect=false
                            adapter2?.notifyDataSetHasChanged()
                        }
                    }
                }
            }
        }

        _carViewData?.clear()
        if (CcStringUtil.checkListNotEmpty(_newGoodsManageListModel?.list1)) {
            for (i in 0 until _newGoodsManageListModel?.list1!!.size) {
                if (_newGoodsManageListModel?.list1!![i].isSelect!!) {
                    _carViewData?.add(_newGoodsManageListModel?.list1!![i])
                }
            }
        }
        if (CcStringUtil.checkListNotEmpty(_newGoodsManageListModel?.list2)) {
            for (i in 0 until _newGoodsManageListModel?.list2!!.size) {
                if (_newGoodsManageListModel?.list2!![i].isSelect!!) {
                    _carViewData?.add(_newGoodsManageListModel?.list2!![i])
                }
            }
        }
        tm_new_goods_manage_bottom_layout_text?.setText("您已选择"+_carViewData?.size + "样需要编辑的商品")
        // The OK button turns to the active color only while something is selected.
        if (CcStringUtil.checkListNotEmpty(_carViewData)){
            tm_new_goods_manage_bottom_layout_ok?.setBackgroundColor(resources.getColor(R.color.text_default114))
        }else{
            tm_new_goods_manage_bottom_layout_ok?.setBackgroundColor(resources.getColor(R.color.text_default129))
        }
        if (pop!=null){
            pop?.setDataChange(_carViewData!!)
        }
    }

    // True chooses the shelf request in showTC and false chooses delete. Button1, button2 and the
    // popup callback set it.
    var _istrue: Boolean? = true
    // Filled in showTC before the dialog opens and read when the user confirms. A selection
    // changed in between is not picked up until showTC runs again.
    var _goodsId= ArrayList<String>()//商品id
    fun showTC(){
        _goodsId.clear()
        if (CcStringUtil.checkListNotEmpty(_carViewData)){
            for (i in 0 until _carViewData!!.size){
                _goodsId.add(_carViewData!![i].goodsId!!)
            }
        }

        // In shelf mode, status "3" puts goods on shelves and every other status takes them off.
        if (_istrue!!){
            if (_status=="3"){
                // The previous dialog instance is passed back to getIns on each call.
                messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                        .setDialogTitle("温馨提示")
                        .setDialogMsg("确认将这" + _carViewData?.size + "类商品上架？")
                        .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                            override fun onClickLeft(v: View?) {
                            }

                            override fun onClickRight(v: View?) {
                                ShangJia()
                            }
                        })
            }else{
                messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                        .setDialogTitle("温馨提示")
                        .setDialogMsg("确认将这" + _carViewData?.size + "类商品下架？")
                        .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                            override fun onClickLeft(v: View?) {
                            }

                            override fun onClickRight(v: View?) {
                                XiaJia()
                            }
                        })
            }


        }else{
            messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                    .setDialogTitle("温馨提示")
                    .setDialogMsg("确认将这" + _carViewData?.size + "类商品删除？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                        override fun onClickLeft(v: View?) {
                        }
                        override fun onClickRight(v: View?) {
                            Del()
                        }
                    })
        }
    }

    // Takes the goods in _goodsId off the shelves. Flag mode carries only success; on success it
    // reloads the list and the tab counts, and no-data or error replies change nothing on screen.
    fun XiaJia(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsdownshelf")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "goodsId", _goodsId

                )
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasNoData() {

                    }
                    override fun dealMessage(msg: Message) {
                        getHttpData(_status!!)
                        getTitleHttpData()
                    }
                    override fun hasError() {

                    }
                })
    }
    // Puts the goods in _goodsId on the shelves with the same parameters and the same reload as
    // XiaJia.
    fun ShangJia(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsupshelf")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "goodsId", _goodsId
                )
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasNoData() {

                    }
                    override fun dealMessage(msg: Message) {
                        getHttpData(_status!!)
                        getTitleHttpData()
                    }
                    override fun hasError() {

                    }
                })
    }
    // Deletes the goods in _goodsId and reloads the same way. The list reload resets the selection
    // through dealMessage in getHttpData.
    fun Del(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/deletegoods")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "goodsId", _goodsId
                )
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasNoData() {

                    }
                    override fun dealMessage(msg: Message) {
                        getHttpData(_status!!)
                        getTitleHttpData()
                    }
                    override fun hasError() {

                    }
                })
    }





    // The static function forwards straight to onClick on the given activity and does not read the
    // join point.
    companion object {
        // Body of the woven click: NewGoodsManageActivityAjcClosure1 runs it through the aspect.
        @JvmStatic
        fun onClick_aroundBody0(target: NewGoodsManageActivity, v: View, point: org.aspectj.lang.JoinPoint) = target.onClick(v)
    }
}
