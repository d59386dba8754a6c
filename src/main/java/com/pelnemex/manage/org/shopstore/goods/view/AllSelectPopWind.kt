/*
 * Shows a full-screen bottom popup that lists goods for bulk selection, counts and collects the
 * ids of the checked items, and sends bulk delete or discount-check requests for them. The
 * constructors store the list, type and store id, then call init, which inflates the layout, wires
 * the click handlers and fills the list through getListData. Every selection change, from the
 * adapter callback or the select-all button, ends in setViewChange, which recomputes _isAllNum and
 * _goodsId from the isclick flags and redraws the title and select-all icon. The delete and
 * discount buttons act only when _goodsId is non-empty, and each dismisses the popup after a
 * successful response.
 */
package com.pelnemex.manage.org.shopstore.goods.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.discount.DiscountActivity
import com.pelnemex.manage.org.shopstore.goods.GoodsManageActivity
import com.pelnemex.manage.org.shopstore.goods.adapter.GoodsFirstAllSelectAdapter
import com.pelnemex.manage.org.shopstore.goods.model.GoodsFirstModel

import java.util.ArrayList

import org.jetbrains.anko.internals.AnkoInternals

class AllSelectPopWind :PopupWindow,GoodsFirstAllSelectAdapter.GoodsFirstAllSelectAdapterListener {
    var context:Context?=null
    private var tm_dialog_all_select_popwind_title_text: TextView?=null
    private var tm_dialog_all_select_popwind_title_quxiao:TextView?=null
    private var tm_dialog_all_select_popwind_list:RecyclerView?=null
    private var tm_dialog_all_select_popwind_title_bg:View?=null
    private var tm_dialog_all_select_popwind_list_nodata:LinearLayout?=null
    private var tm_dialog_all_select_popwind_select_button: ImageView?=null
    private var _adapter:GoodsFirstAllSelectAdapter?=null
    /**
     * Items shown in the list, whose isclick flags hold the selection state; the third constructor
     * keeps the caller's list object itself, so flag changes made here are visible to the caller.
     */
    private var  _list:ArrayList<GoodsFirstModel> = java.util.ArrayList<GoodsFirstModel>()
    /**
     * Number of checked items, recomputed by setViewChange and compared with _list.size to choose
     * the select-all toggle branch and icon.
     */
    private var _isAllNum=0
    /**
     * 0 picks the first title variant; any other value, including null, picks the second.
     */
    private var _selectType:Int?=null
    private var tm_dialog_all_select_popwind_all_del: TextView?=null
    private var tm_dialog_all_select_popwind_all_checp: TextView?=null
    /**
     * Ids of the checked items in list order, rebuilt by setViewChange and sent as the goodsId
     * parameter of both requests.
     */
    private var _goodsId=ArrayList<String>()
    /**
     * Assigned only by the third constructor; after the first two it stays null, so toasts called
     * through it are skipped.
     */
    var commomUtil: CommomUtil?=null
    private var _storeId:String?=null
    internal var messageDialog: MessageDialog?=null


    /**
     * Leaves _list empty and _selectType null, so init shows the no-data view and the second title
     * variant.
     */
    constructor(context:Context,attrs:AttributeSet):super(context,attrs){
        this.context=context
        init()
    }
    constructor(context:Context,attrs:AttributeSet,defStyle:Int):super(context,attrs,defStyle){
        this.context=context
        init()
    }
    /**
     * The fields must be set before init, because init reaches getListData, which reads _list and
     * _selectType to build the title and adapter. items must be an ArrayList at runtime, since it
     * is cast.
     */
    constructor(context:Context,items:List<GoodsFirstModel>,selectType:Int,storeId:String):super(context){
        this.context=context
        this.commomUtil= CommomUtil.getIns(context)
        this._list= items as ArrayList<GoodsFirstModel>
        this._selectType=selectType
        this._storeId=storeId
        init()
    }



    fun get_list():ArrayList<GoodsFirstModel>{
        return _list
    }
    /**
     * Only swaps the reference; the adapter, count and title stay as they were until setViewChange
     * or getListData runs.
     */
    fun set_list(_list:ArrayList<GoodsFirstModel>){

      this._list=_list
    }

    fun get_selectType():Int?{
        return _selectType
    }
    fun set_selectType(_selectType:Int?){
        this._selectType=_selectType
    }

    fun get_storeId():String?{
        return _storeId
    }
    fun set_storeId(_storeId:String?){
        this._storeId=_storeId
    }

    /**
     * initUI runs first and turns outside touch off; the setOutsideTouchable(true) that follows
     * overrides it, so the popup ends up outside-touchable with an empty BitmapDrawable
     * background.
     */
    private fun init(){
        initUI()
        setBackgroundDrawable(BitmapDrawable())
        setFocusable(true)
        setOutsideTouchable(true)

    }


    fun getTm_dialog_all_select_popwind_title_text(): TextView? {
        return tm_dialog_all_select_popwind_title_text
    }

    fun setTm_dialog_all_select_popwind_title_text(tm_dialog_all_select_popwind_title_text: TextView?) {
        this.tm_dialog_all_select_popwind_title_text = tm_dialog_all_select_popwind_title_text
    }

    fun getTm_dialog_all_select_popwind_title_quxiao(): TextView? {
        return tm_dialog_all_select_popwind_title_quxiao
    }

    fun setTm_dialog_all_select_popwind_title_quxiao(tm_dialog_all_select_popwind_title_quxiao: TextView?) {
        this.tm_dialog_all_select_popwind_title_quxiao = tm_dialog_all_select_popwind_title_quxiao
    }

    fun getTm_dialog_all_select_popwind_list(): RecyclerView? {
        return tm_dialog_all_select_popwind_list
    }

    fun setTm_dialog_all_select_popwind_list(tm_dialog_all_select_popwind_list: RecyclerView?) {
        this.tm_dialog_all_select_popwind_list = tm_dialog_all_select_popwind_list
    }

    fun getTm_dialog_all_select_popwind_title_bg(): View? {
        return tm_dialog_all_select_popwind_title_bg
    }

    fun setTm_dialog_all_select_popwind_title_bg(tm_dialog_all_select_popwind_title_bg: View?) {
        this.tm_dialog_all_select_popwind_title_bg = tm_dialog_all_select_popwind_title_bg
    }

    fun getTm_dialog_all_select_popwind_list_nodata(): LinearLayout? {
        return tm_dialog_all_select_popwind_list_nodata
    }

    fun setTm_dialog_all_select_popwind_list_nodata(tm_dialog_all_select_popwind_list_nodata: LinearLayout?) {
        this.tm_dialog_all_select_popwind_list_nodata = tm_dialog_all_select_popwind_list_nodata
    }

    fun getTm_dialog_all_select_popwind_select_button(): ImageView? {
        return tm_dialog_all_select_popwind_select_button
    }

    fun setTm_dialog_all_select_popwind_select_button(tm_dialog_all_select_popwind_select_button: ImageView?) {
        this.tm_dialog_all_select_popwind_select_button = tm_dialog_all_select_popwind_select_button
    }

    fun getTm_dialog_all_select_popwind_all_del(): TextView? {
        return tm_dialog_all_select_popwind_all_del
    }

    fun setTm_dialog_all_select_popwind_all_del(tm_dialog_all_select_popwind_all_del: TextView?) {
        this.tm_dialog_all_select_popwind_all_del = tm_dialog_all_select_popwind_all_del
    }

    fun getTm_dialog_all_select_popwind_all_checp(): TextView? {
        return tm_dialog_all_select_popwind_all_checp
    }

    fun setTm_dialog_all_select_popwind_all_checp(tm_dialog_all_select_popwind_all_checp: TextView?) {
        this.tm_dialog_all_select_popwind_all_checp = tm_dialog_all_select_popwind_all_checp
    }

    /**
     * Inflates the layout, caches the child views and attaches handlers before filling the list;
     * getListData has to come last because it writes into the cached views.
     */
    private fun initUI(){
        var view =View.inflate(context, R.layout.tm_dialog_all_select_popwind,null)
         setContentView(view)
        tm_dialog_all_select_popwind_title_text=view.findViewById<TextView>(R.id.tm_dialog_all_select_popwind_title_text)
        tm_dialog_all_select_popwind_list=view.findViewById<RecyclerView>(R.id.tm_dialog_all_select_popwind_list)
        tm_dialog_all_select_popwind_title_quxiao=view.findViewById<TextView>(R.id.tm_dialog_all_select_popwind_title_quxiao)
        tm_dialog_all_select_popwind_list_nodata=view.findViewById<LinearLayout>(R.id.tm_dialog_all_select_popwind_list_nodata)
        tm_dialog_all_select_popwind_title_bg=view.findViewById<View>(R.id.tm_dialog_all_select_popwind_title_bg)
        tm_dialog_all_select_popwind_select_button=view.findViewById<ImageView>(R.id.tm_dialog_all_select_popwind_select_button)
        tm_dialog_all_select_popwind_all_del=view.findViewById<TextView>(R.id.tm_dialog_all_select_popwind_all_del)
        tm_dialog_all_select_popwind_all_checp=view.findViewById<TextView>(R.id.tm_dialog_all_select_popwind_all_checp)

        // Asks for confirmation through MessageDialog and calls AllDelete only from the right-hand
        // button; the left button does nothing. With no ids selected a toast is shown instead.
        tm_dialog_all_select_popwind_all_del?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                 if (CcStringUtil.checkListNotEmpty(_goodsId)){
                     messageDialog = MessageDialog.getIns(context, messageDialog)
                             .setDialogTitle("确定删除？")
                             .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                                 override fun onClickRight(v: View?) {
                                     AllDelete()
                                 }

                                 override fun onClickLeft(v: View?) {
                                 }
                             })
                 }else{
                     CommomUtil.getIns().showToast("请至少选择一个商品...")
                 }
            }
        })
        // Sends the selected ids for discount verification through setSelectIsCheap, or shows a
        // toast when nothing is selected.
        tm_dialog_all_select_popwind_all_checp?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (CcStringUtil.checkListNotEmpty(_goodsId)){
                   setSelectIsCheap()
                }else{
                    CommomUtil.getIns().showToast("请至少选择一个商品...")
                }
            }
        })

        // Tapping the background clears every isclick flag before dismissing, so an abandoned
        // selection is not left on the shared items.
        tm_dialog_all_select_popwind_title_bg?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                  for (i in 0 until  _list.size){
                      _list.get(i).isclick = false
                  }
                  dismiss()
            }
        })
        // Cancel performs the same reset as the background tap.
        tm_dialog_all_select_popwind_title_quxiao?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                for (i in 0 until  _list.size){
                    _list.get(i).isclick = false
                }
                dismiss()
            }

        })
        // Toggles between selecting every item and clearing the selection
        tm_dialog_all_select_popwind_select_button?.setOnClickListener(object : View.OnClickListener{
            // When every item is checked all flags are cleared, otherwise all are set. Example:
            // with 2 of 5 checked, all 5 become true and setViewChange then yields _isAllNum 5.
            // With an empty list 0 equals the size, so the clear branch runs and changes nothing.
            override fun onClick(view: View?) {
                   if (_isAllNum==_list.size){
                       for (i in 0 until  _list.size){
                           _list.get(i).isclick = false
                       }
                   }else{
                       for (i in 0 until  _list.size){
                           _list.get(i).isclick = true
                       }
                       }
                _adapter?.notifyDataSetHasChanged()
                setViewChange(_list)
            }
        })
        // These size and touch settings are applied inside initUI, before the settings init
        // applies after it returns.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setOutsideTouchable(false)
        setFocusable(true)
        getListData()
    }


    fun get_adapter():GoodsFirstAllSelectAdapter?{
        return _adapter
    }
    fun set_adapter(_adapter:GoodsFirstAllSelectAdapter?){
     this._adapter=_adapter
    }


    /**
     * Writes the title once with the current count, then setViewChange recounts and rewrites it. A
     * non-empty list gets a new adapter over _list with this popup registered as its listener; an
     * empty list shows the no-data view and no adapter is created. A null context throws here.
     */
    fun getListData(){
        if (_selectType==0){
            tm_dialog_all_select_popwind_title_text?.setText("已选择“出售中”"+_isAllNum +"项")
        }else{
            tm_dialog_all_select_popwind_title_text?.setText("已选择“已售尽”"+_isAllNum +"项")
        }
        setViewChange(_list)
        if (CcStringUtil.checkListNotEmpty(_list)){
            tm_dialog_all_select_popwind_list?.setVisibility(View.VISIBLE)
            tm_dialog_all_select_popwind_list_nodata?.setVisibility(View.GONE)
            CommomUtil.getIns().setRecyclerView(tm_dialog_all_select_popwind_list,1 )
            _adapter= GoodsFirstAllSelectAdapter(context?:throw NullPointerException(),_list)
            _adapter?.setGoodsFirstAllSelectAdapterListener(this)
            tm_dialog_all_select_popwind_list?.setAdapter(_adapter)
        }else{
            tm_dialog_all_select_popwind_list?.setVisibility(View.GONE)
            tm_dialog_all_select_popwind_list_nodata?.setVisibility(View.VISIBLE)
        }
       }

    /**
     * Anchors the popup to the bottom of the window holding view; with both sizes set to match
     * parent it spans that window.
     */
    fun show( view: View) {
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    fun get_isAllNum():Int{
        return _isAllNum
    }
    fun set_isAllNum(_isAllNum:Int){
          this._isAllNum=_isAllNum
    }

    /**
     * Called by the adapter with its list. _list becomes a shallow copy, so the item objects and
     * their flags stay shared with the adapter, but the list object itself is a different one.
     */
    override fun _GoodsFirstAllSelectAdapterCallbacl(item: ArrayList<GoodsFirstModel>) {
        _list= item.clone() as ArrayList<GoodsFirstModel>
        setViewChange(_list)
    }

    /**
     * The parameter shadows the field, so counting uses whichever list is passed in. Example: 3
     * items with the 1st and 3rd checked give _isAllNum 2, _goodsId holding those two ids, and the
     * partial icon because 2 is not 3. A checked item with a null goodsId throws.
     */
    fun  setViewChange(_list:ArrayList<GoodsFirstModel> )
    {
        _isAllNum=0
        _goodsId.clear()
        for (i in 0 until _list.size) {
            if (_list.get(i).isclick) {
                _isAllNum++
                _goodsId.add(_list.get(i).goodsId?:throw NullPointerException())
            }
        }
        // Equal counts show the all-selected icon, which also holds for an empty list.
        if (_isAllNum==_list.size){
            tm_dialog_all_select_popwind_select_button?.setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)

        }else{
            tm_dialog_all_select_popwind_select_button?.setImageResource(R.mipmap.tm_dialog_all_select_popwind_allselect)

        }
        if (_selectType==0){
            tm_dialog_all_select_popwind_title_text?.setText("已选择“出售中”"+_isAllNum+"项")
        }else{
            tm_dialog_all_select_popwind_title_text?.setText("已选择“已售尽”"+_isAllNum +"项")
        }
    }

    public  fun get_goodsId ():ArrayList<String>
    {
        return _goodsId
    }

    public  fun set_goodsId (_goodsId:ArrayList<String>)
    {
        this._goodsId=_goodsId
    }
    /**
     * Posts userId, storeId and the whole _goodsId list; a null _storeId throws before the request
     * is built. On success it refreshes both lists of GoodsManageActivity, so the context must be
     * that activity, then dismisses; error and no-data responses leave the popup open with no
     * message.
     */
    fun AllDelete() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/deletegoods")
                .setParams(arrayOf<Any>(
                        "userId",
                        CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "storeId",
                        _storeId?:throw NullPointerException(),
                        "goodsId",
                        _goodsId))
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasError() {

                    }

                    override fun hasNoData() {
                    }

                    override fun dealMessage(msg: Message) {
                        CommomUtil.getIns().showToast("删除成功...")
                        (context as GoodsManageActivity).refresh()
                        (context as GoodsManageActivity).refreshSecond()
                        dismiss()
                    }
                })
    }
    /**
     * Posts the same parameters to the verification endpoint. Error and no-data both show the same
     * toast and keep the popup open.
     */
    fun setSelectIsCheap(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodspromotesalesverify")
                .setParams(arrayOf<Any>(
                        "userId",
                        CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "storeId",
                        _storeId?:throw NullPointerException(),
                        "goodsId",
                        _goodsId))
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasError() {
                        commomUtil?.showToast("选择中的商品已经有过优惠...")
                    }

                    override fun hasNoData() {
                            commomUtil?.showToast("选择中的商品已经有过优惠...")
                    }

                    // Opens DiscountActivity with the count as a string under selectnum and the id
                    // list under _goodsId; a null context skips the launch, but the popup is still
                    // dismissed.
                    override fun dealMessage(msg: Message) {
                        context?.apply {
                            AnkoInternals.internalStartActivity(this, DiscountActivity::class.java,
                                    arrayOf<Pair<String, Any?>>(
                                            "selectnum" to _isAllNum.toString() ,
                                            "_goodsId" to _goodsId
                                    ))
                        }
                        dismiss()
                    }
                })
    }

}
