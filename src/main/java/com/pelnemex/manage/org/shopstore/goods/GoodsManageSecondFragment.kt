/*
 * Shows one store's goods in three status tabs (for sale, sold out and out of stock), with a
 * search box and a popup button for the listed goods. The first time the page is shown to the
 * user, initView wires the tabs, the search box and the popup button, then calls getThisData. Each
 * tab press goes through setView, which restyles the tabs, sets _status and calls getThisData
 * again. A successful list reply then calls getNumData, so the tab counts are refreshed after each
 * list load. _condition and _status are sent with every list request, and _list, filled from the
 * reply, feeds the popup.
 */
package com.pelnemex.manage.org.shopstore.goods

import android.content.Context
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.goods.adapter.GoodsSecondAdapter
import com.pelnemex.manage.org.shopstore.goods.model.GoodsAllModel
import com.pelnemex.manage.org.shopstore.goods.model.GoodsMainModel
import com.pelnemex.manage.org.shopstore.goods.view.AllSelectPopWind2

/**
 * cont is the activity that created this fragment, GoodsMangeActivity or GoodsManageActivity (its
 * stock-check tab), or the host when the system made the page anew, and its storeInfo.storeId must
 * be non-null, because every request and the popup unwrap it with !!.
 */
class GoodsManageSecondFragment(/**
 * 上下文对象 GoodsMangeActivity 或 GoodsManageActivity
 */
    cont: Context? = null) :
    BaseFragment(R.layout.tm_goods_manage_second_fragment_layout),View.OnClickListener{
    /**
     * The getter uses the constructor value first and otherwise the fragment's current activity,
     * which is null while the fragment is detached; hostStore's cast to a non-null type would then
     * throw.
     */
    var cont: Context? = cont
        get() = field ?: activity


    /**
     * Set and read only in getNumData's reply, where it fills the three tab labels.
     */
    var _GoodsMainModel:GoodsMainModel?=null//顶部三个数据的数量

    var _adapter:GoodsSecondAdapter?=null

    /**
     * Replaced on each successful getThisData reply and may be null or empty. The popup button
     * reads it at press time, and the adapter gets it with !! only after the non-empty check
     * passes.
     */
    var _list:ArrayList<GoodsAllModel>?=null

    /**
     * Only stored by the search box watcher. Typing does not reload, so new text is sent with the
     * next getThisData call, which here means the next tab press.
     */
    var _condition = ""//搜索条件

    /**
     * Set by setView to forSale, soldOut or noneStock. The adapter gets the value current when the
     * reply arrives, and the popup gets the value current when the button is pressed.
     */
    var _status = "forSale"//查询状态

    /**
     * From here initView wires the page and starts the first load; the other lifecycle hooks below
     * are left empty.
     */
    override fun onFirstUserVisible() {
        initView()
    }

    /**
     * The store model of whichever of the two activities created this fragment.
     */
    private fun hostStore() = if (cont is GoodsMangeActivity) (cont as GoodsMangeActivity)._ShopStoreModel else (cont as GoodsManageActivity)._ShopStoreModel

    override fun firstInitViews(view: View?) {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun DetoryViewAndThing() {

    }

    /**
     * Every requireView call throws if the fragment has no view. Calling this a second time would
     * add a second text watcher and start another load.
     */
    fun initView(){
        //和三个按到点击绑定
        requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button3).setOnClickListener(this)
        //绑定搜索框的事件
        requireView().findViewById<EditText>(R.id.tm_goodsmanage_second_find).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Text that checkNotEmpty rejects is stored as an empty string, so that is what
                // the request sends as condition.
                if (CcStringUtil.checkNotEmpty(s.toString())){
                    _condition = requireView().findViewById<EditText>(R.id.tm_goodsmanage_second_find).text.toString()
                }
                else{
                    _condition  =""
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        requireView().findViewById<TextView>(R.id.tm_goodsmanage_second_button).setOnClickListener{
            // The popup takes the list and status of the last successful load; until getThisData
            // has set _list, pressing this button does nothing.
            _list?.let { AllSelectPopWind2(activity!!,it,hostStore()!!.storeInfo!!.storeId!!,_status).show(requireView().findViewById<TextView>(R.id.tm_goodsmanage_second_button)) }
        }
        // Loads the forSale tab with an empty condition. setView is not called, so the tab colours
        // stay as the layout defines them.
        getThisData()
    }

    /**
     * Fetches the three counts for the store and writes them into the tab labels; for example,
     * forSale 12 gives the label 出售中 12. In this class it is called only from a successful
     * getThisData reply.
     */
    fun getNumData(){
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "goods/getmanagegoods")
            .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,"storeId",hostStore()!!.storeInfo!!.storeId!!)
            .setMode(HttpUtils.Mode.Object)
            .setClass(GoodsMainModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // requireView below would throw once the view is gone, so the handler stops
                    // instead.
                    if (this@GoodsManageSecondFragment.getView() == null) return // left before the reply
                    _GoodsMainModel = msg.obj as GoodsMainModel
                    // A null count appears as the word null, because Kotlin string templates print
                    // null that way; for example, a null forSale gives 出售中 null.
                    requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button1).text = "出售中 ${ _GoodsMainModel?.forSale}"
                    requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button2).text = "已下架 ${ _GoodsMainModel?.soldOut}"
                    requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button3).text = "已售尽 ${ _GoodsMainModel?.noneStock}"
                }

                // With no data or an error, the labels keep whatever counts they showed before.
                override fun hasNoData() {

                }

                override fun hasError() {

                }
            })
    }

    /**
     * Only the three tabs are registered with this listener in initView, so no other view reaches
     * these checks.
     */
    override fun onClick(v: View?) {
        if (v==requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button1)){
            setView(1)
        }
        else if (v==requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button2)){
            setView(2)
        }
        else if (v==requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button3)){
            setView(3)
        }
    }

    /**
     * Each branch highlights one tab's text and underline view, resets the other two to plain
     * colours, sets _status and reloads. Values other than 1 to 3 do nothing. Pressing the tab
     * that is already active reloads it too, which is how new search text gets applied.
     */
    fun setView(i:Int){
        when(i){
            1->{
                requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button1).setTextColor(resources.getColor(R.color.text_default108))
                requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button2).setTextColor(resources.getColor(R.color.text_default98))
                requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button3).setTextColor(resources.getColor(R.color.text_default98))
                requireView().findViewById<View>(R.id.tm_goods_manage_second_view1).setBackgroundColor(resources.getColor(R.color.text_default108))
                requireView().findViewById<View>(R.id.tm_goods_manage_second_view2).setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<View>(R.id.tm_goods_manage_second_view3).setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<TextView>(R.id.tm_goodsmanage_second_button).visibility = View.VISIBLE
                _status = "forSale"
                getThisData()
            }
            2->{
                requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button1).setTextColor(resources.getColor(R.color.text_default98))
                requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button2).setTextColor(resources.getColor(R.color.text_default108))
                requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button3).setTextColor(resources.getColor(R.color.text_default98))
                requireView().findViewById<View>(R.id.tm_goods_manage_second_view1).setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<View>(R.id.tm_goods_manage_second_view2).setBackgroundColor(resources.getColor(R.color.text_default108))
                requireView().findViewById<View>(R.id.tm_goods_manage_second_view3).setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<TextView>(R.id.tm_goodsmanage_second_button).visibility = View.VISIBLE
                _status = "soldOut"
                getThisData()
            }
            3->{
                requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button1).setTextColor(resources.getColor(R.color.text_default98))
                requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button2).setTextColor(resources.getColor(R.color.text_default98))
                requireView().findViewById<TextView>(R.id.tm_goods_manage_second_button3).setTextColor(resources.getColor(R.color.text_default108))
                requireView().findViewById<View>(R.id.tm_goods_manage_second_view1).setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<View>(R.id.tm_goods_manage_second_view2).setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<View>(R.id.tm_goods_manage_second_view3).setBackgroundColor(resources.getColor(R.color.text_default108))
                // The popup button is hidden on the out-of-stock tab. INVISIBLE keeps its space in
                // the layout, so the row does not shift.
                requireView().findViewById<TextView>(R.id.tm_goodsmanage_second_button).visibility = View.INVISIBLE
                _status = "noneStock"
                getThisData()
            }
        }
    }

    /**
     * 获取表格中的数据
     */
    fun getThisData(){
        // Reads _condition and _status at call time and shows either the list or the empty layout.
        // Replies are not matched to requests, so after fast tab presses, the last reply to arrive
        // sets _list and the view.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "goods/getgoodsmanagelist")
            .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,"storeId",hostStore()!!.storeInfo!!.storeId!!,"condition",_condition,"status",_status)
            .setMode(HttpUtils.Mode.List)
            .setClass(GoodsAllModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    if (this@GoodsManageSecondFragment.getView() == null) return // left before the reply
                    // Counts are requested only after a successful list reply, so they follow
                    // every load, including loads started by tab presses.
                    getNumData()//先获取表格的顶部
                    // The nullable cast lets a null result through; _list then stays null and the
                    // popup button does nothing.
                    _list = getList<GoodsAllModel>(msg) as ArrayList<GoodsAllModel>?
                    if (CcStringUtil.checkListNotEmpty(_list)){
                        requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_second_list).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_second_has_data).visibility =View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_second_nodata).visibility =View.GONE
                        // A new adapter is built on every load with the current _status, rather
                        // than the old adapter being updated.
                        commomUtil.setRecyclerView(requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_second_list),1)
                        requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_second_list).adapter = GoodsSecondAdapter(baseContext,_list!!,hostStore()!!.storeInfo!!.storeId!!,_status)
                    }
                    else{
                        // _list is null or empty here, so the popup button either does nothing or
                        // opens with an empty list.
                        requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_second_has_data).visibility =View.GONE
                        requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_second_nodata).visibility =View.VISIBLE
                    }

                }

                // Unlike the success path, no counts request is made here, and _list keeps the
                // previous load's value, so the popup button still opens with the earlier list.
                override fun hasNoData() {
                    if (this@GoodsManageSecondFragment.getView() == null) return // left before the reply
                    requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_second_list).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_second_nodata).visibility =View.VISIBLE
                }
                // Errors change nothing on screen and leave _list and the counts from the previous
                // load.
                override fun hasError() {

                }
            })
    }
}
