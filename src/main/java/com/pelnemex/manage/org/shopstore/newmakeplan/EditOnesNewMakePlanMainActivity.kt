/*
 * Loads one make plan from the server by id, shows its fields and member list, and posts the
 * member list back as an update. The store comes from the Paper "ShopStoreModel" entry and the
 * plan id from the intent, both read in initDefaultData before getData runs the fetch. The parsed
 * response is kept in _NewMakePlanDetailModel and bound to the text views and the adapter. The
 * right-hand button then sends that same planList object, the one the adapter was given.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter.EditOncesNewMakePlanAdapter
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanDetailModel

import io.paperdb.Paper

/**
 * 修改自己的计划
 */
class EditOnesNewMakePlanMainActivity : BaseActivity() , View.OnClickListener {
    //HttpContent
    var _NewMakePlanDetailModel: NewMakePlanDetailModel? = null
    /**
     * Both requests take storeInfo.storeId from this with !!, so the Paper entry must exist before
     * getData runs.
     */
    var _ShopStoreModel: ShopStoreModel? = null

    //Intent，Paper
    var _planId: String? = null
    var _planName: String? = null

    /**
     * Set only when the loaded plan has a non-empty planList, so it stays null for an empty plan.
     */
    var _adpter : EditOncesNewMakePlanAdapter? = null

    override fun setRootView() {
        setContentView(R.layout.tm_edit_ones_new_make_plan_main_activity_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // The cast is to a nullable type, so a missing Paper entry leaves this null instead of
        // failing the cast.
        _ShopStoreModel = Paper.book().read<Any>("ShopStoreModel") as ShopStoreModel?
        _planId = intent?.getStringExtra("_planId")
    }

    override fun initView() {
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_add_new_make_plan_main_activity_list), 1)
        findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_right).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_close).setOnClickListener(this)
    }

    override fun getData() {
        getHttpData()
    }

    override fun onClick(v: View?) {
        // Matches by comparing the clicked view with the views found by id, so the listeners set
        // in initView decide which branch runs.
        if(v == findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_close)) finish()
        else if (v == findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_right)) {
            _planName = findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_text0).text.toString()
            // The update is sent only when a plan with members has loaded, which also blocks a
            // click made before getHttpData returns.
            if (CcStringUtil.checkListNotEmpty(_NewMakePlanDetailModel?.planList)) upData()
            else showToast("请先完善参数...")
        }
    }

    //上传
    fun upData() {
        // Flag mode sets no result class, so any dealMessage call counts as success: it shows the
        // toast and closes the screen.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/updatemakeplan")
                .setParams("userId", userId, "storeId", _ShopStoreModel?.storeInfo?.storeId!!, "planId", _planId!!, "members", _NewMakePlanDetailModel?.planList!!)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("修改制作计划成功...")
                        finish()
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }

    //获取制作计划
    fun getHttpData() {
        // Object mode together with setClass makes the handler receive a parsed
        // NewMakePlanDetailModel in msg.obj.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/getmakeplaninfo")
                .setParams("userId", userId, "storeId", _ShopStoreModel?.storeInfo?.storeId!!, "planId", _planId!!)
                .setMode(HttpUtils.Mode.Object).setClass(NewMakePlanDetailModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _NewMakePlanDetailModel = msg.obj as NewMakePlanDetailModel
                        setViewData()
                    }

                    override fun hasError() {

                    }
                    override fun hasNoData() {

                    }
                })
    }

    //设置界面数据
    fun setViewData() {
        // Calling toString on a nullable value yields the text "null" when the field or the model
        // is absent.
        findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_text0).setText(_NewMakePlanDetailModel?.planName.toString())
        findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_text1).setText(_NewMakePlanDetailModel?.planCreater.toString())
        findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_text2).setText(_NewMakePlanDetailModel?.planCreatTime.toString())
        findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_time1).setText(_NewMakePlanDetailModel?.planStartTime.toString())
        findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_time2).setText(_NewMakePlanDetailModel?.planEndTime.toString())
        if (CcStringUtil.checkListNotEmpty(_NewMakePlanDetailModel?.planList)) {
            // The adapter gets the model's own planList, so the list it shows is the list upData
            // sends.
            _adpter = EditOncesNewMakePlanAdapter(baseContext, _NewMakePlanDetailModel?.planList!!)
            findViewById<RecyclerView>(R.id.tm_add_new_make_plan_main_activity_list).adapter = _adpter
        }
    }
}
