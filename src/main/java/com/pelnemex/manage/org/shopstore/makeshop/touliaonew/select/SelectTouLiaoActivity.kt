/*
 * Shows a list of MakeShopLostModel rows for one goods item and hands it back to the caller. When
 * isFirstStar is "1" the list comes from a POST to make/queryMaterBatchList; otherwise it is
 * reloaded from the Paper key "MakeShopLostModelList". Either way, a SelectTouLiaoAdapter is
 * attached to the same RecyclerView and the title counter is refreshed. The title's right button
 * saves the adapter data under that key and finishes with result code 300.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select

import android.content.Intent
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.adapter.SelectTouLiaoAdapter

import io.paperdb.Paper

class SelectTouLiaoActivity : BaseActivity() {
    var _manufactureMethodId: String? = null//所选中的方式id
    var selectStringTitle: Int? = 0
    var isFirstStar: String? = null
    var _adapter: SelectTouLiaoAdapter? = null
    var _ShopStoreModel: ShopStoreModel? = null
    var _needNum: String? = null
    var _goodsId: String? = null
    var _MakeShopLostModelList: ArrayList<MakeShopLostModel>? = null

    override fun setRootView() {
        setContentView(R.layout.tm_select_touliao_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // The store's storeId is force-unwrapped in getListData, so this Paper entry must exist
        // before a first-start load.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        _needNum = intent?.getStringExtra("_needNum")
        _goodsId = intent?.getStringExtra("_goodsId")
        // A non-empty id turns on the title counter; getListData also force-unwraps it, along with
        // _goodsId and _needNum.
        _manufactureMethodId = intent?.getStringExtra("_manufactureMethodId")
        isFirstStar = intent?.getStringExtra("isFirstStar")
    }

    override fun initView() {
        initTitleView()
        titleLayout.initLeftImageView(R.mipmap.app_back, View.OnClickListener { finish() })
        titleLayout.initRightButton1("完成", 0, View.OnClickListener {
            // With a null or empty list the button does nothing and the screen stays open.
            if (CcStringUtil.checkListNotEmpty(_MakeShopLostModelList)) {
                // The result intent carries no extras, so the list goes back only through this
                // Paper key.
                Paper.book().write("MakeShopLostModelList", _adapter?.data!!)
                val homeIntent = Intent()
                setResult(300,homeIntent)
                finish()
            }
        })
    }

    override fun getData() {
        // Any value other than "1", including null, reuses the stored list instead of calling the
        // server.
        if (isFirstStar == "1") {
            getListData()
        } else {
            // If the key is missing, the list stays null and no adapter or title is set.
            if (Paper.book().exist("MakeShopLostModelList")) {
                _MakeShopLostModelList = Paper.book().read("MakeShopLostModelList")
            }
            if (CcStringUtil.checkListNotEmpty(_MakeShopLostModelList)) {
                commomUtil.setRecyclerView(findViewById(R.id.tm_select_touliao_recyclerview),1)
                _adapter = SelectTouLiaoAdapter(this, _MakeShopLostModelList!!)
                findViewById<RecyclerView>(R.id.tm_select_touliao_recyclerview)?.adapter = _adapter
                setTitleViewData()
            }
        }
    }

    // Shows "fully supplied items / total items" in the title when a method is selected
    fun setTitleViewData() {

        if (CcStringUtil.checkNotEmpty(_manufactureMethodId)) {
            titleLayout?.title_center_edit?.visibility = View.VISIBLE
            selectStringTitle = 0
            // Counts rows whose myNeedNum equals needNum. For example, 3 rows with 2 matching give
            // the title "2/3".
            for (i in 0 until _adapter?.data!!.size) {
                if (_adapter!!.data[i].myNeedNum == _adapter!!.data[i].needNum)
                {
                    selectStringTitle =  selectStringTitle?.plus(1)
                }

            }
            // The numerator counts adapter rows, but the denominator is the size of
            // _MakeShopLostModelList.
            titleLayout.setDefault(selectStringTitle.toString() + '/' + _MakeShopLostModelList?.size.toString())
        } else {
            titleLayout?.title_center_edit?.visibility = View.GONE
        }

    }

    fun getListData() {
        // The request goes to the service on port 8050. Every parameter is force-unwrapped, so a
        // missing extra throws before the request is sent.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/queryMaterBatchList")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id
                        , "goodsId", _goodsId!!
                        , "storeId", _ShopStoreModel?.storeInfo?.storeId!!
                        , "needNum", _needNum!!
                        , "manufactureMethodId", _manufactureMethodId!!)
                .setClass(MakeShopLostModel::class.java)
                .setMode(HttpUtils.Mode.List)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _MakeShopLostModelList?.clear()
                        // An unchecked cast; the List mode with setClass is relied on to deliver
                        // an ArrayList of MakeShopLostModel.
                        _MakeShopLostModelList = msg.obj as ArrayList<MakeShopLostModel>
                        if (CcStringUtil.checkListNotEmpty(_MakeShopLostModelList)) {
                            // Stored right away, so a later opening without isFirstStar "1" shows
                            // this server result.
                            Paper.book().write("MakeShopLostModelList", _MakeShopLostModelList!!)
                            commomUtil.setRecyclerView(findViewById(R.id.tm_select_touliao_recyclerview),1)
                            _adapter = SelectTouLiaoAdapter(this@SelectTouLiaoActivity, _MakeShopLostModelList!!)
                            findViewById<RecyclerView>(R.id.tm_select_touliao_recyclerview)?.adapter = _adapter
                            setTitleViewData()
                        }
                    }

                    // Errors and empty replies are ignored, leaving the list empty with no
                    // message.
                    override fun hasError() {}
                    override fun hasNoData() {}
                })
    }

}
