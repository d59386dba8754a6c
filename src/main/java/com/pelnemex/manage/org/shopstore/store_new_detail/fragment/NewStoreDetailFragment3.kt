/*
 * Shows a store's goods grouped by type: a row of type titles taken from the host activity's top
 * model, with the goods of the selected type fetched from the server below it. initView copies the
 * activity's type list, marks the first type selected and fetches that type's goods. Tapping a
 * title comes back through the title adapter's callback, which moves the selection, stores the new
 * type id and fetches again. A reply is applied only if its type id still matches _typeId and the
 * view still exists, so a slow answer for an earlier type cannot overwrite a later one. With no
 * types, only the no-data layout is shown and nothing is fetched.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.fragment

import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity
import com.pelnemex.manage.org.shopstore.store_new_detail.adapter.NewStoreDetailFragment3Adapter
import com.pelnemex.manage.org.shopstore.store_new_detail.adapter.NewStoreDetailFragment3_titleAdapter
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailModel
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailTopModel.StoreGoodsTypemodel

class NewStoreDetailFragment3 : BaseFragment(R.layout.tm_new_store_detail_fragment3_layout), NewStoreDetailFragment3_titleAdapter.NewStoreDetailFragment3_titleAdapterListener {


    var _title_adapter: NewStoreDetailFragment3_titleAdapter? = null
    /**
     * Starts as an empty list, so the selection callback loops zero times if it runs before
     * initView fills the list.
     */
    var storeGoodsType_this: ArrayList<StoreGoodsTypemodel>? = ArrayList()
    fun initView() {

        var _NewStoreDetailTopModel = (activity as NewStoreDetailActivity)
            ._NewStoreDetailTopModel

        if (CcStringUtil.checkListNotEmpty(_NewStoreDetailTopModel?.storeGoodsType)) {
            requireView().findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment3_layout_nodata)
                ?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment3_layout_list)
                ?.visibility = View.VISIBLE

            commomUtil.setRecyclerView(
                requireView().findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment3_layout_list1),
                LinearLayoutManager.VERTICAL
            )


            // clone makes a shallow copy, so the list is separate but its items are the same
            // objects as the activity's, and isSelect flags set here are also seen through the
            // activity's list.
            storeGoodsType_this = (activity as NewStoreDetailActivity)
                ._NewStoreDetailTopModel
                ?.storeGoodsType?.clone() as ArrayList<StoreGoodsTypemodel>

            // The first type starts selected, which matches the type id fetched a few lines below.
            storeGoodsType_this?.get(0)?.isSelect = true

            _title_adapter = NewStoreDetailFragment3_titleAdapter(
                context = activity as NewStoreDetailActivity,
                items = storeGoodsType_this!!
            )
            _title_adapter
                ?.setNewStoreDetailFragment3_titleAdapterListener(this@NewStoreDetailFragment3)

            requireView().findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment3_layout_list1)
                ?.adapter = _title_adapter

            _typeId = storeGoodsType_this?.get(0)?.typeId

            getHttpData()
        } else {
            requireView().findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment3_layout_nodata)
                ?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment3_layout_list)
                ?.visibility = View.GONE
        }


    }

    /**
     * The activity's top model is read only at this point, so a model set on the activity later is
     * not picked up by this tab.
     */
    override fun firstInitViews(view: View?) {
        initView()
    }

    override fun _NewStoreDetailFragment3_titleAdapterCallbacl(num: String) {
        // Marks only the tapped type as selected: with types a, b, c and num "b", the flags become
        // false, true, false. A null typeId never equals num, and duplicate ids would all be
        // marked.
        for (i in 0..storeGoodsType_this?.size!! - 1) {
            storeGoodsType_this?.get(i)?.isSelect =
                storeGoodsType_this?.get(i)?.typeId.equals(num)

        }

        _title_adapter?.notifyDataSetHasChanged()

        // The id must be stored before getHttpData runs, because that method both sends it and
        // captures it to spot stale replies.
        _typeId = num
        getHttpData()
    }

    /**
     * The currently selected goods type; getHttpData needs it to be non-null.
     */
    private var _typeId: String? = null

    fun get_typeId(): String? {
        return _typeId
    }

    fun set_typeId(value: String?) {
        this._typeId = value
    }

    private var _NewStoreDetailModel: ArrayList<NewStoreDetailModel>? = null

    fun get_NewStoreDetailModel(): ArrayList<NewStoreDetailModel>? {
        return _NewStoreDetailModel
    }

    fun set_NewStoreDetailModel(value: ArrayList<NewStoreDetailModel>?) {
        this._NewStoreDetailModel = value
    }

    fun getHttpData() {

        // Captured once per request so the handlers can tell whether another type was picked while
        // this request was in flight. For example, a reply for type A that arrives after B was
        // tapped is dropped.
        val requestTypeId = _typeId
        // Always asks for page 1 and sends _typeId with !!, so the call throws if no type has been
        // chosen yet.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryStoreGoodsInfo")
            .setParams(
                "userId",
                getUserId(),
                "storeId",
                (activity as NewStoreDetailActivity).storeId!!,
                "typeId",
                _typeId!!,
                "page",
                "1"
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(NewStoreDetailModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // On error the list and the shown goods stay as they were.
                    if (requestTypeId != _typeId || getView() == null) return
                    set_NewStoreDetailModel(msg.obj as ArrayList<NewStoreDetailModel>)
                    setViewData()
                }

                override fun hasError() {

                }

                // When the current type has no goods, the list is cleared so the previous type's
                // goods are not left showing.
                override fun hasNoData() {
                    if (requestTypeId != _typeId || getView() == null) return
                    requireView().findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment3_layout_list2)?.adapter = null
                }

            })

    }


    private var _detailAdapter: NewStoreDetailFragment3Adapter? = null
    fun get_detailAdapter(): NewStoreDetailFragment3Adapter? {
        return _detailAdapter
    }

    fun set_detailAdapter(value: NewStoreDetailFragment3Adapter?) {
        this._detailAdapter = value
    }

    fun setViewData() {

        // An empty list leaves whatever adapter list2 already has; only hasNoData clears it.
        if (CcStringUtil.checkListNotEmpty(_NewStoreDetailModel)) {

            commomUtil.setRecyclerView(
                requireView().findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment3_layout_list2),
                LinearLayoutManager.VERTICAL
            )

            // A new adapter is built on every reply rather than the old one being updated, so it
            // always wraps the latest list.
            _detailAdapter = NewStoreDetailFragment3Adapter(
                context = activity as NewStoreDetailActivity,
                items = _NewStoreDetailModel!!
            )

            requireView().findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment3_layout_list2)
                ?.adapter = _detailAdapter

        }

    }

    override fun DetoryViewAndThing() {

    }

    /**
     * Nothing reloads on visibility; goods are fetched only from initView and after a type is
     * tapped.
     */
    override fun onUserVisible() {

    }

    override fun onFirstUserVisible() {

    }

    override fun onUserInvisible() {

    }

}
