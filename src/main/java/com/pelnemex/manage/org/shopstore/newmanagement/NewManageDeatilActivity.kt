/*
 * Shows the details of one team in a store. initDefaultData takes the team id from the launching
 * intent and the store model from Paper storage, and getHttpData must run after it because the
 * request uses both values. The response is stored in _NewManageDetailModel. dealMessage fills the
 * managers and members lists and their counts, then calls setViewData to fill the header fields
 * from that same model. Tapping the certification text opens NewShopCertificationActivity.
 */
package com.pelnemex.manage.org.shopstore.newmanagement

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.AndroidBug54971Workaround
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmanagement.adapter.NewManageDetailAdapter
import com.pelnemex.manage.org.shopstore.newmanagement.adapter.NewManageDetailPersongAdapter
import com.pelnemex.manage.org.shopstore.newmanagement.model.NewManageDetailModel
import com.pelnemex.manage.org.shopstore.newmanagement.model.NewManageMentMainModel
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationActivity

import io.paperdb.Paper

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class NewManageDeatilActivity : BaseActivity(), View.OnClickListener {
    /**
     * Comes from the "_teamId" intent extra and is sent as the teamId request parameter.
     */
    var _teamId: String? = null
    /**
     * Holds the latest response; setViewData reads it, so it must be assigned before that call.
     */
    var _NewManageDetailModel: NewManageDetailModel? = null
    /**
     * Read from the Paper book under the key "ShopStoreModel"; its storeInfo.storeId becomes the
     * storeId request parameter.
     */
    var _ShopStoreModel: ShopStoreModel? = null

    var _list1: ArrayList<NewManageMentMainModel> = ArrayList()


    override fun setRootView() {
        setContentView(R.layout.tm_new_manage_detail_layout)
        AndroidBug54971Workaround.assistActivity(find<LinearLayout>(R.id.tm_new_manage_detail_layout))
    }

    override fun initDefaultData(intent: Intent?) {
        // A null intent or a missing extra leaves _teamId null.
        _teamId = intent?.getStringExtra("_teamId")
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("组织详情")
        find<TextView>(R.id.tm_new_manage_detail_layout_renzheng).setOnClickListener(this)
    }

    override fun getData() {
        getHttpData()
    }

    /**
     * Needs _ShopStoreModel with storeInfo.storeId and _teamId set, since each is unwrapped with
     * !!; otherwise the call throws before any request is made.
     */
    fun getHttpData() {
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "organization/getteamdetial")
                .setParams("userId", userId, "storeId", _ShopStoreModel!!.storeInfo!!.storeId!!, "teamId", _teamId!!)
                .setMode(HttpUtils.Mode.Object)
                .setClass(NewManageDetailModel::class.java)
                .post(object : HttpHandler() {
                    // The cast matches setClass(NewManageDetailModel) above; a different object
                    // type would throw ClassCastException.
                    override fun dealMessage(msg: Message) {
                        _NewManageDetailModel = msg.obj as NewManageDetailModel
                        // An empty or null managers list hides list1 and leaves the manager count
                        // text unchanged.
                        if(CcStringUtil.checkListNotEmpty(_NewManageDetailModel?.managers)){
                            find<RecyclerView>(R.id.tm_new_manage_detail_layout_list1).visibility=View.VISIBLE
                            commomUtil.setRecyclerView(find<RecyclerView>(R.id.tm_new_manage_detail_layout_list1),2);
                            find<RecyclerView>(R.id.tm_new_manage_detail_layout_list1).setAdapter(NewManageDetailPersongAdapter(baseContext, _NewManageDetailModel?.managers!!));

                            // The count is the list size; for example, three managers give "共3人".
                            find<TextView>(R.id.tm_new_manage_detail_layout_managenum).text="共"+_NewManageDetailModel?.managers?.size+"人";


                        }else{
                            find<RecyclerView>(R.id.tm_new_manage_detail_layout_list1).visibility=View.GONE
                        }

                        // The same show-or-hide rule applies to list2 using memberInfos.
                        if(CcStringUtil.checkListNotEmpty(_NewManageDetailModel?.memberInfos)){

                            commomUtil.setRecyclerView(find<RecyclerView>(R.id.tm_new_manage_detail_layout_list2),2);
                            find<RecyclerView>(R.id.tm_new_manage_detail_layout_list2).visibility=View.VISIBLE

                            find<RecyclerView>(R.id.tm_new_manage_detail_layout_list2).setAdapter(NewManageDetailAdapter(baseContext, _NewManageDetailModel?.memberInfos!!));

                            // Unlike the manager count, this uses the server's menberNum field
                            // rather than memberInfos.size, so the two can differ.
                            find<TextView>(R.id.tm_new_manage_detail_layout_namenum).text="共"+_NewManageDetailModel?.menberNum+"人";


                        }else{
                            find<RecyclerView>(R.id.tm_new_manage_detail_layout_list2).visibility=View.GONE
                        }

                        // The header is filled after the lists on every successful response.
                        setViewData()
                    }

                    // Neither the no-data nor the error path touches the views, so they keep their
                    // layout defaults.
                    override fun hasNoData() {

                    }

                    override fun hasError() {}
                })
    }

    fun setViewData() {
        commomUtil.imageLoaderUtil.display(_NewManageDetailModel?.storePicture, find<ImageView>(R.id.tm_new_manage_detail_layout_image))
        commomUtil.imageLoaderUtil.display(_NewManageDetailModel?.teamLogo, find<CcCircleImageView>(R.id.tm_new_manage_detail_layout_headimage))
        // Kotlin's toString on a null String? yields the text "null", so a missing field shows as
        // "null".
        find<TextView>(R.id.tm_new_manage_detail_layout_name).text = _NewManageDetailModel?.teamName.toString()
        find<TextView>(R.id.tm_new_manage_detail_layout_place).text = _NewManageDetailModel?.storeLocaltion.toString()
        find<TextView>(R.id.tm_new_manage_detail_layout_db_name).text = _NewManageDetailModel?.storeOwner.toString()
        find<TextView>(R.id.tm_new_manage_detail_layout_type).text = _NewManageDetailModel?.businessScope.toString()
        // Example: open "09:00" with a null close gives "09:00-null".
        find<TextView>(R.id.tm_new_manage_detail_layout_time).text = _NewManageDetailModel?.openStoreHours.toString() + "-" + _NewManageDetailModel?.closeStoreHours?.toString()
    }

    override fun onClick(v: View) {
        // Matches the clicked view against the view found by the certification id; other views do
        // nothing.
        if (v == find<TextView>(R.id.tm_new_manage_detail_layout_renzheng)) {
            startActivity<NewShopCertificationActivity>()
        }
    }
}
