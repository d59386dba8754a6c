/*
 * Shows the details of one goods item. initDefaultData reads the cached ShopStoreModel from Paper,
 * and the goods id and button flag from the intent. initView reads those fields, so it only sees
 * them if initDefaultData has already run. On each onResume the id is posted to the goods-info
 * endpoint. The handler keeps the parsed StoreDetailsModel and calls setViewData, which fills the
 * text views, draws the bar code as a QR bitmap and lists batch stock through StoreDetailsAdapter.
 */
package com.pelnemex.manage.org.shopstore.details

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.QRCodeUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel

import io.paperdb.Paper

import org.jetbrains.anko.startActivity

class StoreDetailsActivity : BaseActivity() {

    /**
     * Goods id taken from the "item" extra; the edit button and getMyHttpDatas both depend on it
     * being present.
     */
    var _item: String? = null
    /**
     * Cached store info; only its business scope is read, to decide whether the edit handler is
     * set up.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * Latest response from the goods-info request; it is null until the first response arrives and
     * is replaced on every resume.
     */
    var _StoreDetailsModel: StoreDetailsModel? = null
    /**
     * "0" hides the right title button; any other value, including null, makes it visible.
     */
    var ShowRightButton: String? = null
    override fun setRootView() {
        setContentView(R.layout.tm_shop_store_detail_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout!!.setDefault("商品详情")
        // Only scope "1" gets an edit click handler; a null model or any other value skips this
        // block.
        if (_ShopStoreModel?.storeInfo?.businessScope == "1") {
            titleLayout?.initRightButton1("编辑", 0, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Guards the !! below; a null or empty id shows an error toast instead of
                    // opening the edit screen.
                    if (CcStringUtil.checkNotEmpty(_item)) {
                        startActivity<StoreDetailChangeActivity>(
                                "goodsId" to _item!!
                        )
                    } else {
                        showToast("系统错误！")
                    }
                }

            })
        }

        if (ShowRightButton == "0") {
            titleLayout.title_right_button1?.visibility = View.GONE
        } else {
            titleLayout.title_right_button1?.visibility = View.VISIBLE

        }
    }

    override fun getData() {

    }

    /**
     * Fetching here rather than once in getData reloads the details every time the screen comes
     * back into view.
     */
    override fun onResume() {
        super.onResume()
        getMyHttpDatas()
    }

    override fun initDefaultData(bundle: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        // Both extras are read as serializable values and cast to String?; a missing extra gives
        // null.
        _item = bundle?.getSerializableExtra("item") as String?
        ShowRightButton = bundle?.getSerializableExtra("ShowRightButton") as String?
    }

    fun getMyHttpDatas() {
        // Sends userId and goodsId to the port-8050 base URL and parses the reply as a single
        // StoreDetailsModel object; _item!! throws if no id was passed.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getupdategoodsinfo").setParams("userId", userId,
                "goodsId", _item!!
        ).setClass(StoreDetailsModel::class.java).setMode(HttpUtils.Mode.Object).post(object : HttpHandler() {
            // Errors and empty responses are ignored, so the views keep whatever they showed
            // before.
            override fun hasError() {
            }

            override fun dealMessage(msg: Message) {
                _StoreDetailsModel = msg.obj as StoreDetailsModel
                setViewData()
            }

            override fun hasNoData() {
            }

        })
    }

    fun setViewData() {
        // A null field shows as the text "null" here and in the templates below, because toString
        // and string templates do not skip null.
        findViewById<TextView>(R.id.tm_shop_store_detail_name).text = _StoreDetailsModel?.goodsName.toString()
        // For example, brand A, specification 500g and unit bag give "A | 500g/bag".
        findViewById<TextView>(R.id.tm_shop_store_detail_brand).text = "${_StoreDetailsModel?.goodsBrand} | ${_StoreDetailsModel?.goodsSpecifications}/${_StoreDetailsModel?.goodsUnit}"
        findViewById<TextView>(R.id.tm_shop_store_deliver_goods_time).text = "${_StoreDetailsModel?.goodsExpirationDate}${_StoreDetailsModel?.ged}"
        commomUtil.imageLoaderUtil.display(_StoreDetailsModel?.goodsPicture, findViewById<CcRoundAngleImageView>(R.id.tm_shop_store_deliver_pic))
        // A non-empty bar code is encoded by QRCodeUtil and set as the image background; a null or
        // empty code hides the image.
        if (CcStringUtil.checkNotEmpty(_StoreDetailsModel?.goodsBarCode)) {
            findViewById<ImageView>(R.id.tm_shop_store_detail_this_cord_image).visibility = View.VISIBLE
            val mBitmap = QRCodeUtil.encodeAsBitmap(_StoreDetailsModel?.goodsBarCode)
            findViewById<ImageView>(R.id.tm_shop_store_detail_this_cord_image).background = BitmapDrawable(mBitmap)
        } else {
            findViewById<ImageView>(R.id.tm_shop_store_detail_this_cord_image).visibility = View.GONE

        }
        // A null certification flag leaves the type text's visibility as the layout or a previous
        // response set it.
        if (_StoreDetailsModel?.ifCertified != null) {
            if (_StoreDetailsModel?.ifCertified!!) {
                findViewById<TextView>(R.id.tm_shop_store_detail_type_text)?.visibility = View.VISIBLE
                //已认证
            } else {
                findViewById<TextView>(R.id.tm_shop_store_detail_type_text)?.visibility = View.GONE

                //未认证
            }
        }
        findViewById<TextView>(R.id.tm_shop_store_detail_money).text = "${_StoreDetailsModel?.suggestedRetailPrice}元/${_StoreDetailsModel?.goodsUnit}"
        findViewById<TextView>(R.id.tm_shop_store_detail_type_text).text = _StoreDetailsModel?.goodsType.toString()
        // For example, unit box, faUnitNum 12 and goodsFUnit bottle give "1box->12bottle"; with no
        // conversion count the text is "无".
        if (CcStringUtil.checkNotEmpty(_StoreDetailsModel?.faUnitNum)) {
            findViewById<TextView>(R.id.tm_shop_store_detail_this_unit).text = "1${_StoreDetailsModel?.goodsUnit}->${_StoreDetailsModel?.faUnitNum}${_StoreDetailsModel?.goodsFUnit}"
        } else {
            findViewById<TextView>(R.id.tm_shop_store_detail_this_unit).text = "无"

        }

        // The batch header and list are shown together only when batchRepertory has entries, and a
        // new adapter is built on every response.
        if (CcStringUtil.checkListNotEmpty(_StoreDetailsModel?.batchRepertory)) {
            findViewById<LinearLayout>(R.id.tm_shop_store_detail_this_cord_list_title).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.tm_shop_store_detail_this_cord_list).visibility = View.VISIBLE
            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_shop_store_detail_this_cord_list), 1)
            // The !! is covered by the non-empty check above.
            findViewById<RecyclerView>(R.id.tm_shop_store_detail_this_cord_list).adapter = StoreDetailsAdapter(baseContext, _StoreDetailsModel?.batchRepertory!!)
        } else {
            findViewById<LinearLayout>(R.id.tm_shop_store_detail_this_cord_list_title).visibility = View.GONE
            findViewById<RecyclerView>(R.id.tm_shop_store_detail_this_cord_list).visibility = View.GONE
        }
    }

}
