/*
 * Shows one plan's details fetched from the server and lets the user open an edit screen or delete
 * the plan. initDefaultData reads the store from Paper storage and the plan id and type from the
 * intent. initView, getData and the button handlers all read those values, so they need to be set
 * first. getData posts a request, and its handler stores the returned NewMakePlanDetailModel and
 * fills the text fields and list through setViewData. The delete button opens a confirmation
 * dialog whose right button calls delete, which closes the screen once the server replies.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan

import android.content.Intent
import android.os.Message
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter.NewMakePlanDetailAdapter
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanDetailModel

import io.paperdb.Paper

import java.util.ArrayList

import kotlinx.android.synthetic.main.tm_new_make_plan_detail_layout.*
import org.jetbrains.anko.startActivity

class NewMakePlanDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Store model read from Paper under the key "ShopStoreModel"; its storeInfo.storeId is sent
     * with both requests.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    var _NewMakePlanDetailModel: NewMakePlanDetailModel? = null
    var _adapter: NewMakePlanDetailAdapter? = null
    var _planId: String? = null
    /**
     * "1" routes the edit button to the edit-all screen; any other value, null included, routes it
     * to the single-plan edit screen.
     */
    var _type: String? = null
    var messageDialog: MessageDialog? = null
    var _list: ArrayList<NewMakePlanDetailModel>? = ArrayList()
    /**
     * Holder for the ids sent by delete; it is cleared before each use, so it carries only the
     * current plan id.
     */
    var _planId_list: ArrayList<String>? = ArrayList()
    override fun setRootView() {
        setContentView(R.layout.tm_new_make_plan_detail_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        _planId = intent?.getStringExtra("_planId")
        _type = intent?.getStringExtra("_type")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("")
        titleLayout.initLeftImageView(R.mipmap.app_back2, object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        commomUtil.setRecyclerView(tm_new_make_plan_detail_layout_list, 1)
        // For _type "3" (plans already over) the bar holding 编辑 and 删除 is hidden.
        if (_type == "3") {
            tm_new_make_plan_detail_layout_button.visibility=View.GONE
        }
        // Both buttons share this activity's onClick, which tells them apart by comparing the
        // clicked view.
        tm_new_make_plan_detail_layout_button1.setOnClickListener(this)
        tm_new_make_plan_detail_layout_button2.setOnClickListener(this)
    }

    override fun getData() {
        getHttpData()
    }

    /**
     * The result comes back in dealMessage as msg.obj and is cast to NewMakePlanDetailModel.
     * hasError and hasNoData leave the views as they were.
     */
    fun getHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/getmakeplaninfo")
                .setParams("userId", userId,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!
                        , "planId", _planId!!)
                .setMode(HttpUtils.Mode.Object).setClass(NewMakePlanDetailModel::class.java).post(
                        object : HttpHandler() {
                            override fun dealMessage(msg: Message) {
                                _NewMakePlanDetailModel = msg.obj as NewMakePlanDetailModel
                                setViewData()
                            }

                            override fun hasError() {

                            }

                            override fun hasNoData() {

                            }

                        }
                )
    }

    fun setViewData() {

        // On a nullable value, Kotlin's toString gives the text "null", so a missing model or
        // field shows that word.
        tm_new_make_plan_detail_layout_text1.text = _NewMakePlanDetailModel?.planName.toString()
        tm_new_make_plan_detail_layout_text2.text = _NewMakePlanDetailModel?.planCreater.toString()
        tm_new_make_plan_detail_layout_text3.text = _NewMakePlanDetailModel?.planCreatTime.toString()
        tm_new_make_plan_detail_layout_text4.text = _NewMakePlanDetailModel?.planStartTime.toString()
        tm_new_make_plan_detail_layout_text5.text = _NewMakePlanDetailModel?.planEndTime.toString()

        // An adapter is attached only when planList is non-empty, so an empty or null list leaves
        // the RecyclerView without one.
        if (CcStringUtil.checkListNotEmpty(_NewMakePlanDetailModel?.planList)) {
            _adapter = NewMakePlanDetailAdapter(baseContext, _NewMakePlanDetailModel?.planList!!)
            tm_new_make_plan_detail_layout_list.adapter = _adapter
        }
    }

    override fun onClick(v: View?) {
        if (v == tm_new_make_plan_detail_layout_button1) {
            if(_type=="1") {
                // _planId is the only extra passed to either edit screen.
                startActivity<EditAllNewMakePlanMainActivity>("_planId" to _planId!!)
            }else{
                startActivity<EditOnesNewMakePlanMainActivity>("_planId" to _planId!!)
            }
        }else if (v == tm_new_make_plan_detail_layout_button2) {
            // getIns receives the previous dialog and its result is stored back, so later clicks
            // hand the same reference in again.
            messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                    .setDialogTitle("确定删除？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                        // The left button does nothing here; only the right button leads to
                        // deletion.
                        override fun onClickLeft(view: View?) {

                        }

                        override fun onClickRight(view: View?) {
                          delete()
                        }

                    })
        }

    }

    /**
     * The plan id goes to the server as a one-element list under "planId", not as a plain string
     * as in getHttpData.
     */
    fun delete() {
        _planId_list?.clear()
        _planId_list?.add(_planId!!)
        if(CcStringUtil.checkListNotEmpty(_planId_list)){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/deletemakeplan")
                .setParams("userId", userId,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!
                        , "planId", _planId_list!!)
                .setMode(HttpUtils.Mode.Flag).post(
                        object : HttpHandler() {
                            // Only a reply reaching dealMessage shows the toast and closes the
                            // screen.
                            override fun dealMessage(msg: Message) {
                                showToast("删除成功...")
                                // The qualified this is needed because a bare this inside the
                                // anonymous HttpHandler refers to the handler, not the activity.
                                this@NewMakePlanDetailActivity.finish()
                            }

                            override fun hasError() {}

                            override fun hasNoData() {}

                        }
                )
        }else{
            showToast("至少选择一个...")
        }

    }
}
