/*
 * Shows, in a vertical list, the material rows the server returns for the goods and manufacture
 * method held by the hosting NewTouLiaoMainActivity, and later marks which rows count as selected.
 * Loading starts only the first time the fragment becomes visible: initView binds the list and the
 * button, then getThisHttpData posts the request and switches between the list panel and the
 * no-data panel. setSelectListData compares the mDatas rows that the request filled with a list
 * saved under the Paper key MakeShopLostModelList, then refreshes the adapter. The host must be a
 * NewTouLiaoMainActivity, because the code casts activity to that type.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.first

import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.MakeShopLostModel
import io.paperdb.Paper

class TLMethodFragmentFirst : BaseFragment(R.layout.tm_tl_method_fragment_layout) {
    /**
     * Null until the first response with rows arrives; each such response replaces it entirely,
     * and setSelectListData rewrites the isSelect flags of its items.
     */
    var mDatas: ArrayList<TLMethodFragmentFirstModel>? = null
    private var mAdapter: TLMethodFragmentFirstAdapter? = null

    //存储开工数据
    var _MakeShopLostModelList: ArrayList<MakeShopLostModel>? = null
    var isNext: Boolean? = false
    var isNext2: Boolean? = false

    override fun DetoryViewAndThing() {
    }

    override fun firstInitViews(view: View) {}
    /**
     * onUserVisible is empty, so the list is fetched only on this first visit and never refetched
     * on later ones.
     */
    override fun onFirstUserVisible() {
        initView()
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    fun initView() {
        // The layout manager is set here, before the request is sent, so the list can take the
        // adapter as soon as the response is handled.
        commomUtil.setRecyclerView(requireView()?.findViewById(R.id.tm_tl_method_fragment_layout_list), RecyclerView.VERTICAL)
        getThisHttpData()
        //选择工序按钮
        val mTLMain_BtnStar = requireView()?.findViewById<ImageView>(R.id.tm_tl_method_fragment_layout_list_button)
        mTLMain_BtnStar?.setOnClickListener(View.OnClickListener {
            (activity as NewTouLiaoMainActivity).starSelectActivity()
        })
    }

    fun getThisHttpData() {
        // Each value read with !! must already be set on the host activity when this runs, or the
        // call throws before any request is sent.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "make/queryMaterialList")
            .setParams(
                   "userId", CommomUtil.getIns().userInfoForPaper.id,
                    "storeId", (activity as NewTouLiaoMainActivity)._ShopStoreModel?.storeInfo?.storeId!!,  // 店铺id
                    "goodsId", (activity as NewTouLiaoMainActivity)._NewTouLiaoModel?.goodsId!!,
                    "manufactureMethodId", (activity as NewTouLiaoMainActivity)._NewTouLiaoModel?.manufactureMethodId!!, "number", (activity as NewTouLiaoMainActivity)._NewTouLiaoModel?.needNum!!
            )
            .setClass(TLMethodFragmentFirstModel::class.java)
            .setMode(HttpUtils.Mode.List)
            .post(object : HttpHandler() {
                // hasError and hasNoData both show the no-data panel and hide the list panel, so a
                // failure looks the same as an empty result.
                override fun hasError() {
                    requireView()?.findViewById<LinearLayout>(R.id.tm_tl_method_fragment_layout_rv_nodata)?.visibility = View.VISIBLE //暂无数据
                    requireView()?.findViewById<LinearLayout>(R.id.tm_tl_method_fragment_layout)?.visibility = View.GONE
                }

                override fun hasNoData() {
                    requireView()?.findViewById<LinearLayout>(R.id.tm_tl_method_fragment_layout_rv_nodata)?.visibility = View.VISIBLE //暂无数据
                    requireView()?.findViewById<LinearLayout>(R.id.tm_tl_method_fragment_layout)?.visibility = View.GONE
                }

                override fun dealMessage(msg: Message) {
                    // Mode.List together with setClass make msg.obj a list of
                    // TLMethodFragmentFirstModel, and a new adapter is built for each response.
                    mDatas =  msg.obj as ArrayList<TLMethodFragmentFirstModel>
                    if (CcStringUtil.checkListNotEmpty(mDatas)) {
                        requireView()?.findViewById<LinearLayout>(R.id.tm_tl_method_fragment_layout_rv_nodata)?.visibility = View.GONE //暂无数据
                        requireView()?.findViewById<LinearLayout>(R.id.tm_tl_method_fragment_layout)?.visibility = View.VISIBLE
                        mAdapter = TLMethodFragmentFirstAdapter(activity!!, mDatas!!)
                        requireView()?.findViewById<RecyclerView>(R.id.tm_tl_method_fragment_layout_list)?.setAdapter(mAdapter)
                    } else {
                        requireView()?.findViewById<LinearLayout>(R.id.tm_tl_method_fragment_layout_rv_nodata)?.visibility = View.VISIBLE //暂无数据
                        requireView()?.findViewById<LinearLayout>(R.id.tm_tl_method_fragment_layout)?.visibility = View.GONE
                    }
                }
            })
   }

    fun setSelectListData() {

        // Nothing happens until the request has filled mDatas with at least one row.
        if (CcStringUtil.checkListNotEmpty(mDatas)) {
        //查看大家有没有选择过
        _MakeShopLostModelList = Paper.book().read("MakeShopLostModelList")
        if (CcStringUtil.checkListNotEmpty(mDatas) && CcStringUtil.checkListNotEmpty(_MakeShopLostModelList)) {
            // With a manufactureMethodId on the host, rows are matched by method id; without one,
            // rows are matched to saved entries by position and quantity.
            if (CcStringUtil.checkNotEmpty((activity as NewTouLiaoMainActivity)._NewTouLiaoModel?.manufactureMethodId)) {
                //循环判断

                for (i in 0 until mDatas?.size!!) {
                    // Every flag is cleared first, so earlier selections do not survive; the else
                    // branch does not clear flags, so rows past the saved list keep their old
                    // values there.
                    mDatas?.get(i)?.isSelect = false
                }
                // Saved index i is also used as the row index; for example, with 3 rows and 2
                // saved entries, only rows 0 and 1 are checked and row 2 stays unselected.
                if (mDatas?.size!! >= _MakeShopLostModelList?.size!!) {

                    for (i in 0 until _MakeShopLostModelList?.size!!) {
                        val myNeedNum = _MakeShopLostModelList?.get(i)?.myNeedNum
                        val needNum = _MakeShopLostModelList?.get(i)?.needNum
                        // A row is considered only when its saved entry has myNeedNum equal to
                        // needNum; otherwise it stays cleared.
                        if (myNeedNum == needNum) {
                            // Row i is selected if its manufactureMethodId equals that of any
                            // saved entry; break stops at the first match, so a later mismatch
                            // cannot clear it again.
                            for (k in 0 until _MakeShopLostModelList?.size!!) {
                                val manufactureMethodId = mDatas?.get(i)?.manufactureMethodId
                                val manufactureMethodId1 = _MakeShopLostModelList?.get(k)?.manufactureMethodId
                                if (manufactureMethodId == manufactureMethodId1) {
                                    mDatas?.get(i)?.isSelect = true
                                    break
                                } else {
                                    mDatas?.get(i)?.isSelect = false
                                    isNext2 = false
                                }
                            }
                        }
                    }
                }
            } else {
                // minOf keeps i inside both lists; for example, 2 saved entries and 5 rows visit
                // only rows 0 and 1.
                for (i in 0 until minOf(_MakeShopLostModelList?.size!!, mDatas?.size!!)) {
                    val myNeedNum = _MakeShopLostModelList?.get(i)?.myNeedNum
                    // A myNeedNum of null is also not equal to "0", so it selects the row.
                    if (myNeedNum != "0") {
                        mDatas?.get(i)?.isSelect = true
                        isNext = true
                    } else {

                        mDatas?.get(i)?.isSelect = false
                    }
                }
            }
            // Runs only when both lists are non-empty, and it refreshes the adapter built from
            // mDatas so the flag changes appear.
            mAdapter?.notifyDataSetChanged()

        }
        }
    }
}
