/*
 * Shows the details of one production record. initDefaultData reads the cached ShopStoreModel from
 * Paper and the record id from the launching Intent, and getHttpData needs both, since it
 * dereferences them with !!. getHttpData posts them with the current user's id and stores the
 * parsed MakeHistoryDetailModel. Only then does it call setViewData, which fills the images, the
 * operator and time lines, and the finished goods fields. It attaches a MakeHistoryDetailAdapter
 * only when the record has raw material entries.
 */
package com.pelnemex.manage.org.shopstore.makehistorydetail

import android.content.Intent
import android.os.Message
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.kucun.view.CustomRoundAngleImageView
import com.pelnemex.manage.org.shopstore.kucun.view.GlideBlurformation
import com.pelnemex.manage.org.shopstore.makehistory.MakeHistoryDetailModel
import com.pelnemex.manage.org.shopstore.partner.model.CityBean
import io.paperdb.Paper

class MakeHistoryDetailActivity : BaseActivity() {

    /**
     * Record id from the "_manufactureHistoryId" Intent extra, sent as the request's
     * manufactureHistoryId parameter.
     */
    var _manufactureHistoryId: String? = null
    var _ShopStoreModel:ShopStoreModel?=null
    /**
     * Stays null until dealMessage runs; setViewData reads every displayed value from it.
     */
    var _MakeHistoryDetailModel:MakeHistoryDetailModel?=null

    var mDatas: List<CityBean>? = null

    override fun setRootView() {
        setContentView(R.layout.tm_make_history_detail_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("投料历史详情")
    }

    override fun getData() {

        getHttpData()

    }

    override fun initDefaultData(intent: Intent?) {
        // Store cached under the Paper key "ShopStoreModel"; getHttpData requires its
        // storeInfo.storeId.
        _ShopStoreModel= Paper.book().read("ShopStoreModel")
        _manufactureHistoryId= intent?.getStringExtra("_manufactureHistoryId")

    }


    fun getHttpData(){

        // setParams takes alternating name/value pairs; Mode.Object with setClass makes msg.obj a
        // single MakeHistoryDetailModel.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "make/getmakehistoryinfo")
            .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().id,
                        "storeId", _ShopStoreModel?.storeInfo!!.storeId!!,
                        "manufactureHistoryId", _manufactureHistoryId!!)
            .setMode(HttpUtils.Mode.Object)//根据泛型获取返回类型
            .setClass(MakeHistoryDetailModel::class.java)
            .post(object : HttpHandler(){
                override fun dealMessage(msg: Message) {
                    // The model is stored before setViewData runs because setViewData reads the
                    // field, not the message.
                    _MakeHistoryDetailModel=msg.obj as MakeHistoryDetailModel
                    setViewData()
                }

                override fun hasNoData() {

                }

                override fun hasError() {

                }

            })


    }


    fun setViewData(){

        // storagedLocation feeds both the sharp large background here and the blurred header
        // background below.
        commomUtil.imageLoaderUtil.display(_MakeHistoryDetailModel?.storagedLocation.toString(),findViewById(R.id.tm_make_history_detail_big_bg) as ImageView)

        commomUtil.imageLoaderUtil.display(_MakeHistoryDetailModel?.headImgUrl.toString(),findViewById(R.id.tm_make_history_detail_head) as CcCircleImageView)

        // Glide applies GlideBlurformation as a bitmap transform before drawing into the rounded
        // header view.
        Glide.with(this)
                .load(_MakeHistoryDetailModel?.storagedLocation)
                .apply(RequestOptions.bitmapTransform(GlideBlurformation(this)))
                .into(findViewById(R.id.tm_make_history_detail_head_bg) as CustomRoundAngleImageView)


        (findViewById(R.id.tm_make_history_detail_person) as TextView).text="①操作员:"+_MakeHistoryDetailModel?.userName
        (findViewById(R.id.tm_make_history_detail_time) as TextView).text="②操作时间:"+_MakeHistoryDetailModel?.makeTime


        (findViewById(R.id.tm_make_history_text_ok_name) as TextView).text= _MakeHistoryDetailModel?.goodsName.toString()
        (findViewById(R.id.tm_make_history_text_ok_num) as TextView).text= _MakeHistoryDetailModel?.batchNumber.toString()
        (findViewById(R.id.tm_make_history_text_ok_num2) as TextView).text= _MakeHistoryDetailModel?.num.toString() + _MakeHistoryDetailModel?.goodsUnit.toString()


        // The raw material list gets no adapter when the list check fails, so the RecyclerView
        // stays empty.
        if(CcStringUtil.checkListNotEmpty(_MakeHistoryDetailModel?.rawMaterialDetail)){
            // Layout setup runs before the adapter is assigned on the same RecyclerView.
            commomUtil.setRecyclerView(findViewById(R.id.tm_make_history_list) as RecyclerView,1)

            (findViewById(R.id.tm_make_history_list) as RecyclerView).adapter=MakeHistoryDetailAdapter(baseContext,_MakeHistoryDetailModel?.rawMaterialDetail!!)


        }


    }


}
