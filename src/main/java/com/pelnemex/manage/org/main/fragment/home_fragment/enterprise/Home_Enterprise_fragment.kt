/*
 * Shows the team details of the store held by the host MainActivity. On first view setup, a click
 * on the zhuxiao text view opens FaceVerifyDemoActivity2, and a team-detail request is posted. The
 * response is stored in _NewManageDetailModel, which fills two RecyclerViews (managers and
 * members) and their count labels; setViewData then reads the same field for the header image,
 * logo, name and location. The visibility and teardown callbacks do nothing.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.enterprise

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity2
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.shopstore.newmanagement.adapter.NewManageDetailAdapter
import com.pelnemex.manage.org.shopstore.newmanagement.adapter.NewManageDetailPersongAdapter
import com.pelnemex.manage.org.shopstore.newmanagement.model.NewManageDetailModel

class Home_Enterprise_fragment : BaseFragment(R.layout.tm_shop_store_fragment_four_layout) {

    override fun firstInitViews(view: View?) {
        intView()
    }

    /**
     * Null until the team-detail response arrives; setViewData reads it, so it must be called only
     * after dealMessage has assigned this field.
     */
    var _NewManageDetailModel: NewManageDetailModel? = null

    /**
     * requireView throws if the view does not exist, so this may only run once the view has been
     * created, as it does from firstInitViews.
     */
    fun intView() {
        requireView().findViewById<TextView>(R.id.tm_shop_store_fragment_four_layout_zhuxiao)?.setOnClickListener {
             startActivity(Intent(activity, FaceVerifyDemoActivity2::class.java))
        }
        getHttpDatas()
    }

    fun getHttpDatas() {
        // The host must be a MainActivity whose _ShopStoreModel, storeInfo, storeId and teamId are
        // non-null, since each !! throws a NullPointerException otherwise. The reply is parsed as
        // a single NewManageDetailModel object.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/getteamdetial").setParams("userId", getUserId(), "storeId", (activity as MainActivity)._ShopStoreModel!!.storeInfo!!.storeId!!, "teamId", (activity as MainActivity)._ShopStoreModel?.storeInfo?.teamId!!)
                .setMode(HttpUtils.Mode.Object).setClass(NewManageDetailModel::class.java).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // This runs when the response arrives and reads views through
                        // requireView(), so it returns early once the fragment's view no longer exists.
                        _NewManageDetailModel = msg.obj as NewManageDetailModel
                        if (getView() == null) return
                        // The managers label counts the list itself, so three managers give "共3人".
                        if (CcStringUtil.checkListNotEmpty(_NewManageDetailModel?.managers)) {

                            requireView().findViewById<RecyclerView>(R.id.tm_shop_store_fragment_four_layout_list1).visibility = View.VISIBLE
                            commomUtil.setRecyclerView(requireView().findViewById(R.id.tm_shop_store_fragment_four_layout_list1), 2)
                            requireView().findViewById<RecyclerView>(R.id.tm_shop_store_fragment_four_layout_list1).adapter = NewManageDetailPersongAdapter(baseContext, _NewManageDetailModel?.managers!!)
                            requireView().findViewById<TextView>(R.id.tm_shop_store_fragment_four_layout_managenum).text = "共" + _NewManageDetailModel?.managers?.size + "人"
                        } else {
                            // Hiding the list leaves the managenum label with whatever text it had
                            // before.
                            requireView().findViewById<RecyclerView>(R.id.tm_shop_store_fragment_four_layout_list1).visibility = View.GONE
                        }
                        // The members label shows menberNum from the response rather than
                        // memberInfos.size, so the count can differ from the rows shown. An empty
                        // list hides the grid but leaves the namenum label unchanged.
                        if (CcStringUtil.checkListNotEmpty(_NewManageDetailModel?.memberInfos)) {
                            commomUtil.setRecyclerView(requireView().findViewById(R.id.tm_shop_store_fragment_four_layout_list2), 2)
                            requireView().findViewById<RecyclerView>(R.id.tm_shop_store_fragment_four_layout_list2).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.tm_shop_store_fragment_four_layout_list2).adapter = NewManageDetailAdapter(baseContext, _NewManageDetailModel?.memberInfos!!)
                            requireView().findViewById<TextView>(R.id.tm_shop_store_fragment_four_layout_namenum).text = "共" + _NewManageDetailModel?.menberNum + "人"
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.tm_shop_store_fragment_four_layout_list2).visibility = View.GONE
                        }
                        //展示
                        setViewData()
                    }

                    // On error or an empty response nothing is changed, so the views keep their
                    // layout contents and _NewManageDetailModel keeps its previous value.
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                }.setIsShowHttpError(false))
    }

    /**
     * Unlike dealMessage, this has no null-view check, so it throws if the view is gone. A null
     * field passed through toString becomes the text "null", so a missing teamName shows "null".
     */
    fun setViewData() {
        commomUtil.imageLoaderUtil.display(_NewManageDetailModel?.storePicture, requireView().findViewById<ImageView>(R.id.tm_shop_store_fragment_four_layout_image_bg))
        commomUtil.imageLoaderUtil.display(_NewManageDetailModel?.teamLogo, requireView().findViewById<CcCircleImageView>(R.id.tm_shop_store_fragment_four_layout_head))
        requireView().findViewById<TextView>(R.id.tm_shop_store_fragment_four_layout_name).text = _NewManageDetailModel?.teamName.toString() + ""
        requireView().findViewById<TextView>(R.id.tm_shop_store_fragment_four_layout_place).text = _NewManageDetailModel?.storeLocaltion.toString() + ""

    }

    /**
     * These lifecycle hooks are empty, so the data is loaded once per firstInitViews and is not
     * refreshed when the fragment becomes visible again.
     */
    override fun onUserVisible() {
    }

    override fun onFirstUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun DetoryViewAndThing() {
    }
}
