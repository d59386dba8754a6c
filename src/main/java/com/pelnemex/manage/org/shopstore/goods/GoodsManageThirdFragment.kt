/*
 * Shows one store's goods in two collapsible groups, priced and unpriced, and reloads them from
 * the server whenever the search text changes. On first visibility initView loads once and
 * attaches a text watcher. Each later edit stores the condition and calls getThisData again, whose
 * handler rebuilds both RecyclerViews and sets each group's header count, click listener,
 * visibility and icon. The `selected` flag on each group in the response model holds that group's
 * collapsed state, where true means hidden, and onClick reads and flips it. The host context must
 * be a GoodsMangeActivity with store info loaded, because the store id is read through a cast and
 * `!!`.
 */
package com.pelnemex.manage.org.shopstore.goods

import android.content.Context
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
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.goods.adapter.GoodsSecondAdapter
import com.pelnemex.manage.org.shopstore.goods.model.GoodsThirdModel
import com.pelnemex.manage.org.shopstore.price.PriceManageAdapter
import com.pelnemex.manage.org.shopstore.price.PriceManageAdapter2

/*
*
* 三级 货品列表
* */
class GoodsManageThirdFragment(var cont: Context) : BaseFragment(R.layout.tm_goods_manage_third_fragment_layout) ,
    View.OnClickListener {

    //货品信息
    var _GoodsThirdModel: GoodsThirdModel? = null;
    //具体货品adapter
    var _adapter: GoodsSecondAdapter? = null;

    /**
     * Search text sent as the "condition" parameter. It starts empty, so the first load is
     * unfiltered, and the watcher overwrites it before each reload.
     */
    var _condition = "";


    override fun DetoryViewAndThing() {

    }

    /**
     * Views are built only on the first visible moment, so the watcher is attached once. Later
     * visibility changes trigger no reload, because the other hooks are empty.
     */
    override fun onFirstUserVisible() {
        initView();
    }

    override fun firstInitViews(view: View?) {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    /**
     * Needs the fragment's view to exist, since requireView throws otherwise; onFirstUserVisible
     * meets this by calling it only once the fragment is visible.
     */
    fun initView() {


        // Initial load, using the empty default condition.
        getThisData()

        requireView().findViewById<EditText>(R.id.tm_goodsmanage_second_find)
            .addTextChangedListener(object : TextWatcher {
                // Every edit sends a new request. For example, typing "ab" sends two requests,
                // with conditions "a" and then "ab".
                override fun afterTextChanged(s: Editable?) {
                    // The text is kept only when CcStringUtil.checkNotEmpty accepts it. Otherwise
                    // the condition is reset to an empty string before the reload.
                    if (CcStringUtil.checkNotEmpty(s.toString())) {
                        _condition = s.toString();
                    } else {
                        _condition = "";
                    }

                    getThisData();
                }


                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

            })
    }


    /**
     * Posts userId, storeId and condition, and asks HttpUtils to parse the reply into a single
     * GoodsThirdModel that reaches dealMessage as msg.obj. If the host is not a
     * GoodsMangeActivity, or its store id is null, the cast or `!!` throws before any request is
     * sent.
     */
    fun getThisData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getgoodspricelist")
            .setParams(
                "userId", CommomUtil.getIns().userInfoForPaper.id,
                "storeId", (cont as GoodsMangeActivity)._ShopStoreModel?.storeInfo!!.storeId!!,
                "condition", _condition
            ).setMode(HttpUtils.Mode.Object)
            .setClass(GoodsThirdModel::class.java)
            .post(object : HttpHandler() {
                // Errors and empty replies are ignored, so whatever lists were shown before stay
                // on screen.
                override fun hasError() {

                }

                // Same as hasError: no view changes and no state reset.
                override fun hasNoData() {
                }

                override fun dealMessage(msg: Message) {
                    // The reply can arrive after the fragment's view is gone. Returning here keeps
                    // the requireView calls below from throwing.
                    if (getView() == null) return;
                    // Replaced on every reply, so onClick always toggles the flags of the latest
                    // model.
                    _GoodsThirdModel = msg.obj as GoodsThirdModel;
                    //有已经定价的商品
                    if (CcStringUtil.checkListNotEmpty(_GoodsThirdModel?.priced?.pricedList)) {
                        //总数
                        requireView().findViewById<TextView>(R.id.tm_goodsmanage_third_list_nodata_num)
                            .text = _GoodsThirdModel?.priced?.pricedNum.toString() + "件商品";

                        // The header count shows the server's pricedNum, not the list size; for
                        // example, 5 becomes "5件商品". The header is made clickable only in this
                        // branch. The else branch sets its listener to null, so an empty group
                        // cannot be expanded.
                        requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_third_list_nodata)
                            .setOnClickListener(this@GoodsManageThirdFragment)

                        // Prepares the RecyclerView through commomUtil before the adapter is
                        // attached below.
                        commomUtil.setRecyclerView(
                            requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list),
                            1
                        )


                        // A new PriceManageAdapter2 replaces the old adapter on each reply. Both
                        // groups pass the same store id, but the unpriced group uses
                        // PriceManageAdapter instead. Any expand or collapse choice from an
                        // earlier reply is dropped, because each reply resets a non-empty group to
                        // expanded.
                        var pricemanageadapter = PriceManageAdapter2(
                            context!!,
                            _GoodsThirdModel?.priced?.pricedList!!,
                            (cont as GoodsMangeActivity)._ShopStoreModel!!.storeInfo!!.storeId!!
                        )

                        //setAdapter
                        requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list)
                            .adapter = pricemanageadapter;

                        //选中展开的状态
                        _GoodsThirdModel?.priced?.selected = false;
                        //显示列表
                        requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list).visibility =
                            View.VISIBLE;
                        //改变图标
                        requireView().findViewById<ImageView>(R.id.tm_goodsmanage_third_list_nodata_image)
                            .setImageResource(R.mipmap.tm_goods_manage_second_select_un);


                    } else {//没有已定价的数据的话，把列表收起来，更改数据显示的图标
                        //修改总数
                        requireView().findViewById<TextView>(R.id.tm_goodsmanage_third_list_nodata_num)
                            .text = "0件商品"

                        //修改收起的点击事件为null

                        requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_third_list_nodata)
                            .setOnClickListener(null)

                        //选中收起的状态
                        _GoodsThirdModel?.priced?.selected = true;
                        //隐藏列表
                        requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list).visibility =
                            View.GONE;
                        //改变图标
                        requireView().findViewById<ImageView>(R.id.tm_goodsmanage_third_list_nodata_image)
                            .setImageResource(R.mipmap.tm_goods_manage_second_select_in);


                    }

                    //未定价
                    if (CcStringUtil.checkListNotEmpty(_GoodsThirdModel?.noPricing?.noPricingList)) {
                        //总数
                        requireView().findViewById<TextView>(R.id.tm_goodsmanage_third_list2_nodata_num)
                            .text = _GoodsThirdModel?.noPricing?.noPricingNum.toString() + "件商品";

                        // The same rules as the priced header apply: the count comes from
                        // noPricingNum, and the header is clickable only while the group has
                        // items.
                        requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_third_list2_nodata)
                            .setOnClickListener(this@GoodsManageThirdFragment)

                        // Configured the same way as the priced list, but on the second
                        // RecyclerView.
                        commomUtil.setRecyclerView(
                            requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list2),
                            1
                        )


                        // Like the priced branch, but it uses PriceManageAdapter, fed with
                        // noPricingList.
                        var pricemanageadapter = PriceManageAdapter(
                            context!!,
                            _GoodsThirdModel?.noPricing?.noPricingList!!,
                            (cont as GoodsMangeActivity)._ShopStoreModel!!.storeInfo!!.storeId!!
                        )

                        //setAdapter
                        requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list2)
                            .adapter = pricemanageadapter;


                        //选中展开的状态
                        _GoodsThirdModel?.noPricing?.selected = false;
                        //显示列表
                        requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list2).visibility =
                            View.VISIBLE;
                        //改变图标
                        requireView().findViewById<ImageView>(R.id.tm_goodsmanage_third_list2_nodata_image)
                            .setImageResource(R.mipmap.tm_goods_manage_second_select_un);


                    } else {//没有未定价的数据的话，把列表收起来，更改数据显示的图标
                        //修改总数
                        requireView().findViewById<TextView>(R.id.tm_goodsmanage_third_list2_nodata_num)
                            .text = "0件商品"

                        //修改收起的点击事件为null

                        requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_third_list2_nodata)
                            .setOnClickListener(null)

                        //选中收起的状态
                        _GoodsThirdModel?.noPricing?.selected = true;
                        //隐藏列表
                        requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list2).visibility =
                            View.GONE;
                        //改变图标
                        requireView().findViewById<ImageView>(R.id.tm_goodsmanage_third_list2_nodata_image)
                            .setImageResource(R.mipmap.tm_goods_manage_second_select_in);

                    }


                }


            })
    }


    /**
     * Finds which header was tapped by comparing v with a fresh findViewById result. A click on a
     * header whose listener is null never reaches here.
     */
    override fun onClick(v: View) {
        if (v == requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_third_list_nodata)) {
            // A listener exists only after the list-check branch ran, and that branch set selected
            // to false. Trace: a reply sets it to false, so the list shows; the first tap takes
            // the else path and hides it; the second tap lands here and shows it again.
            if (_GoodsThirdModel?.priced?.selected!!) {//展开=>斜着的图标
                // Clearing the flag marks the group as expanded, matching the VISIBLE list below.
                _GoodsThirdModel?.priced?.selected = false;
                //显示列表
                requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list).visibility =
                    View.VISIBLE;
                // The select_un icon is paired with the expanded state, as it is in dealMessage.
                requireView().findViewById<ImageView>(R.id.tm_goodsmanage_third_list_nodata_image)
                    .setImageResource(R.mipmap.tm_goods_manage_second_select_un)

            } else {//收起=>竖直的图标
                // Setting the flag marks the group as collapsed, so the next tap takes the expand
                // path above.
                _GoodsThirdModel?.priced?.selected = true;
                //关闭列表
                requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list).visibility =
                    View.GONE;
                // The select_in icon is paired with the collapsed state, matching the empty-group
                // branch in dealMessage.
                requireView().findViewById<ImageView>(R.id.tm_goodsmanage_third_list_nodata_image)
                    .setImageResource(R.mipmap.tm_goods_manage_second_select_in)
            }

        } else if (v == requireView().findViewById<LinearLayout>(R.id.tm_goodsmanage_third_list2_nodata)) {
            // Same toggle for the unpriced group, driven by noPricing.selected. Its listener is
            // likewise attached only after that flag was set to false.
            if (_GoodsThirdModel?.noPricing?.selected!!) {//展开=>斜着的图标
                // Expanded: the flag is cleared, list2 is shown, and the select_un icon is used.
                _GoodsThirdModel?.noPricing?.selected = false;
                //显示列表
                requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list2).visibility =
                    View.VISIBLE;
                // Icon for the expanded unpriced group.
                requireView().findViewById<ImageView>(R.id.tm_goodsmanage_third_list2_nodata_image)
                    .setImageResource(R.mipmap.tm_goods_manage_second_select_un)

            } else {//收起=>竖直的图标
                // Collapsed: the flag is set, list2 is hidden, and the select_in icon is used.
                _GoodsThirdModel?.noPricing?.selected = true;
                //关闭列表
                requireView().findViewById<RecyclerView>(R.id.tm_goodsmanage_third_list2).visibility =
                    View.GONE;
                // Icon for the collapsed unpriced group.
                requireView().findViewById<ImageView>(R.id.tm_goodsmanage_third_list2_nodata_image)
                    .setImageResource(R.mipmap.tm_goods_manage_second_select_in)
            }

        }

    }
}
