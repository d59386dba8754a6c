/*
 * Shows a store's goods in two linked lists: categories on top and the goods of the chosen
 * category below. The first time the fragment becomes visible, it requests the categories, marks
 * the first one selected and requests that category's goods. It builds a new adapter for each list
 * once its data arrives. Tapping a category reloads the goods list and moves the highlight, while
 * tapping a goods row keeps a single selection and records its id and name in _goodsId and
 * _goodsName. Both requests read storeId from the hosting NewTouLiaoMian, so the fragment only
 * works inside that activity after its store info is set.
 */
package com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment

import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.NewTouLiaoMian
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.adapter.NewTouliaoFirstContAdapter
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.adapter.NewTouliaoFirstTitleAdapter
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.model.NewTouliaoFirstContModel
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.model.NewTouliaoFirstTitleModel

class NewTouliaoFirstFragment :
        BaseFragment(R.layout.tm_new_main_touliao_first_fargment_layout),
        NewTouliaoFirstTitleAdapter.NewTouliaoFirstTitleAdapterLinter,
        NewTouliaoFirstContAdapter.NewTouliaoFirstContAdapterLinter {

    /**
     * Holds the categories from the last response; the field is pointed at the response list
     * rather than filled from it.
     */
    var _NewTouliaoFirstTitleModel: java.util.ArrayList<NewTouliaoFirstTitleModel>? = ArrayList()
    var _titleAdapter: NewTouliaoFirstTitleAdapter? = null
    var _NewTouliaoFirstContModel: java.util.ArrayList<NewTouliaoFirstContModel>? = ArrayList()
    var _contAdapter: NewTouliaoFirstContAdapter? = null
    /**
     * Id and name of the last tapped goods row; only the goods tap callback writes them, so they
     * keep their value when the category changes.
     */
    var _goodsId: String? = null
    var _goodsName: String? = null

    override fun firstInitViews(view: View?) {
    }

    fun intView() {

    }

    override fun onUserVisible() {
    }

    /**
     * Loading happens only here; onUserVisible is empty, so coming back to the fragment shows the
     * data already loaded without a new request.
     */
    override fun onFirstUserVisible() {
        getThisData()
    }

    //获取
    fun getThisData() {
        // Posts userId and storeId and expects a list of NewTouliaoFirstTitleModel; the cast and
        // !! throw if the host is not NewTouLiaoMian or it has no storeId.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getStoreGoodsType")
                .setParams(
                        "userId", userId,
                        "storeId", (activity as NewTouLiaoMian)._ShopStoreModel?.storeInfo?.storeId!!
                )
                .setMode(HttpUtils.Mode.List)
                .setClass(NewTouliaoFirstTitleModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _NewTouliaoFirstTitleModel?.clear()
                        _NewTouliaoFirstTitleModel = msg.obj as java.util.ArrayList<NewTouliaoFirstTitleModel>
                        if (CcStringUtil.checkListNotEmpty(_NewTouliaoFirstTitleModel)) {
                            // The first category is pre-selected so that the highlight and the
                            // goods request sent next both refer to index 0.
                            _NewTouliaoFirstTitleModel?.get(0)?.setSelect(true)
                            getContData(_NewTouliaoFirstTitleModel?.get(0)?.getId()!!)
                            setTitleAdapter()
                        }
                    }

                    // On an error or an empty category list nothing is shown and no goods request
                    // is sent.
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }

    fun setTitleAdapter() {
        commomUtil.setRecyclerView(
                view!!.findViewById(R.id.tm_new_main_touliao_first_fargment_layout_title),
                1
        )
        // A new adapter is built over the current list on every load, with this fragment as its
        // tap listener.
        _titleAdapter = NewTouliaoFirstTitleAdapter(this.baseContext, _NewTouliaoFirstTitleModel!!)
        _titleAdapter?.setNewTouliaoFirstTitleAdapterLinter(this)
        view!!.findViewById<RecyclerView>(R.id.tm_new_main_touliao_first_fargment_layout_title)?.adapter =
                _titleAdapter
    }

    fun getContData(typeId: String) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getStoreTypeGoods")
                .setParams(
                        "userId", userId,
                        "storeId", (activity as NewTouLiaoMian)._ShopStoreModel?.storeInfo?.storeId!!,
                        "typeId", typeId
                )
                .setMode(HttpUtils.Mode.List)
                .setClass(NewTouliaoFirstContModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The response can arrive after the fragment's view is gone; returning
                        // here keeps the view!! calls below from running on a null view.
                        if (view == null) return
                        _NewTouliaoFirstContModel?.clear()
                        _NewTouliaoFirstContModel = msg.obj as java.util.ArrayList<NewTouliaoFirstContModel>
                        // If an empty list reaches this branch, the visibility and the previous
                        // adapter stay as they were.
                        if (CcStringUtil.checkListNotEmpty(_NewTouliaoFirstContModel)) {
                            view!!.findViewById<LinearLayout>(R.id.tm_new_main_touliao_first_fargment_layout_cont_nodata)?.visibility =
                                    View.GONE
                            view!!.findViewById<RecyclerView>(R.id.tm_new_main_touliao_first_fargment_layout_cont)?.visibility =
                                    View.VISIBLE
                            // Each successful load replaces the goods adapter, so earlier row
                            // selections are shown only if the new list carries them.
                            setContAdapter()
                        }
                    }

                    // Errors and empty results both hide the goods list and show the placeholder
                    // layout instead.
                    override fun hasError() {
                        if (view == null) return
                        view!!.findViewById<LinearLayout>(R.id.tm_new_main_touliao_first_fargment_layout_cont_nodata)?.visibility =
                                View.VISIBLE
                        view!!.findViewById<RecyclerView>(R.id.tm_new_main_touliao_first_fargment_layout_cont)?.visibility =
                                View.GONE
                    }

                    override fun hasNoData() {
                        if (view == null) return
                        view!!.findViewById<LinearLayout>(R.id.tm_new_main_touliao_first_fargment_layout_cont_nodata)?.visibility =
                                View.VISIBLE
                        view!!.findViewById<RecyclerView>(R.id.tm_new_main_touliao_first_fargment_layout_cont)?.visibility =
                                View.GONE
                    }
                })
    }

    fun setContAdapter() {
        commomUtil.setRecyclerView(
                view!!.findViewById(R.id.tm_new_main_touliao_first_fargment_layout_cont),
                1
        )
        _contAdapter = NewTouliaoFirstContAdapter(this.baseContext, _NewTouliaoFirstContModel!!)
        _contAdapter?.setNewTouliaoFirstContAdapterLinter(this)
        view!!.findViewById<RecyclerView>(R.id.tm_new_main_touliao_first_fargment_layout_cont)?.adapter =
                _contAdapter
    }

    override fun _NewTouliaoFirstTitleAdapterLinterCallBcak(
            layoutPosition: Int,
            item: NewTouliaoFirstTitleModel
    ) {
        // The goods request is only started here and answers later, so the highlight below updates
        // first. Example: with three categories and position 2 tapped, the flags become false,
        // false, true.
        getContData(item.getId()!!)
        for (i in 0 until _titleAdapter?.getData()?.size!!) {
            _titleAdapter?.getData()?.get(i)?.setSelect(i == layoutPosition)
        }
        _titleAdapter?.notifyDataSetChanged()
    }

    override fun _NewTouliaoFirstContAdapterLinterCallBcak(layoutPosition: Int) {
        // Keeps exactly one goods row selected. Example: with rows 0 to 3 and position 1 tapped,
        // only row 1 is flagged, and its id and goodsName are stored.
        for (i in 0 until _contAdapter?.getData()?.size!!) {
            if (i == layoutPosition) {
                _contAdapter?.getData()?.get(i)?.isSelelct = true
                _goodsId = _contAdapter?.getData()?.get(i)?.id
                _goodsName = _contAdapter?.getData()?.get(i)?.goodsName
            } else {
                _contAdapter?.getData()?.get(i)?.isSelelct = false
            }
        }
        _contAdapter?.notifyDataSetChanged()
    }

    override fun onUserInvisible() {
    }

    /**
     * No cleanup happens here; late goods responses rely on the view null checks in getContData.
     */
    override fun DetoryViewAndThing() {
    }
}
