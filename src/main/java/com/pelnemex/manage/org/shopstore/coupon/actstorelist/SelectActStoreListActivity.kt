/*
 * Shows the stores returned by the activity/queryStoreList endpoint so the user can tick several
 * of them, then returns the ticked ones to the calling screen. initDefaultData reads the cached
 * ShopStoreModel from Paper and maps backType to a result code. getParam then sends that model's
 * storeId with the request. The adapter calls setTitleButtonText on each change, which rebuilds
 * _list from mData. The done button returns _list under "_selectActStoreListModel_list" with
 * ResultNum.
 */
package com.pelnemex.manage.org.shopstore.coupon.actstorelist

import android.content.Intent
import android.view.View
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import io.paperdb.Paper

class SelectActStoreListActivity : NowBaseListActivity<SelectActStoreListModel>() {

    /**
     * Read from Paper in initDefaultData; its storeInfo.storeId is the only request parameter.
     */
    var _ShopStoreModel: ShopStoreModel? = null

    //页面类型，由 backType 传入
    var back_type: String? = null

    //返回给上一页的 resultCode
    var ResultNum: Int = 0

    /**
     * Holds the selected rows of mData as rebuilt by setTitleButtonText; the done button returns
     * exactly this list.
     */
    var _list: ArrayList<SelectActStoreListModel>? = ArrayList()


    public override fun getUrl(): String {
        return URLUtil.getBaseUrl(8050) + "activity/queryStoreList"
    }

    /**
     * Without a storeId the request is sent with no parameters.
     */
    override fun getParam(): Array<Any> {
        return if (CcStringUtil.checkNotEmpty(_ShopStoreModel?.storeInfo?.storeId)) {
            arrayOf("storeId", _ShopStoreModel?.storeInfo?.storeId!!)
        } else {
            arrayOf()
        }
    }

    override fun getListType(): ListType? {
        return ListType.RecylerView
    }

    override fun initOtherView() {
        titleLayout.setDefault("选择门店")
        titleLayout?.let {
            titleLayout.initRightButton1("完成", 0, View.OnClickListener {
                // A non-empty _list implies mData has at least one row, so reading mData[0] below
                // cannot go out of range.
                if (CcStringUtil.checkListNotEmpty(_list)) {
                    //必须包含自己
                    if (mData[0].select!!) {
                        val `in` = Intent()
                        `in`.putExtra("_selectActStoreListModel_list", _list)
                        setResult(ResultNum, `in`)
                        finish()
                    } else {
                        showToast("必须选择本店")
                    }
                } else {
                    showToast("必须选择一个门店")
                }
            })
        }
    }

    public override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")

        back_type = intent?.getStringExtra("backType")
        // "1", "2" and "3" give 1100, 2100 and 3100; any other value or a missing extra leaves
        // ResultNum at 0, which setResult then sends.
        when (back_type) {
            "1"
            -> ResultNum = 1100
            "2"
            -> ResultNum = 2100
            "3"
            -> ResultNum = 3100
            else
            -> {
            }

        }
    }

    public override fun getShowTitle(): Boolean {
        return true
    }

    override fun getListAdapter(): SuperAdapter<*> {
        return SelectActStoreListAdapter(baseContext, mData)
    }

    /**
     * Clears and refills _list in mData order, so with rows 0 and 2 ticked it holds two entries
     * and the button reads "完成（2）". select is read with !!, so every row needs a non-null flag.
     */
    fun setTitleButtonText() {
        _list?.clear()
        for (i in mData.indices) {
            if (mData[i].select!!) {
                _list?.add(mData[i])
            }
        }
        if (CcStringUtil.checkListNotEmpty(_list)) {
            titleLayout?.title_right_button1?.text = "完成（" + _list?.size + "）"
        } else {
            titleLayout?.title_right_button1?.text = "完成"
        }
    }

}
