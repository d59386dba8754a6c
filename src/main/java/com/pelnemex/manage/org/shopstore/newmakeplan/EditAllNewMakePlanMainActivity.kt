/*
 * Lets the user edit an existing make plan for the store cached in Paper, loading it from the
 * server and posting the changed plan back. The flow runs from initDefaultData, which reads the
 * store and plan id, through initView and getData, which attach a one-row list and then request
 * the plan; setViewData then replaces the header, both times and all rows with the server data.
 * The list of member rows in _list is shared with the adapter, so each change to it is followed by
 * notifyDataSetHasChanged. starShopList and starGroup store a row position before opening a
 * picker, and onActivityResult writes the pick into that row.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter.AddNewMakePlanAdapter
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter.NewMakePlanDetailAdapter
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.AddNewMakePlanMembersModel
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanDetailModel
import com.pelnemex.manage.org.shopstore.testing.TestingSelectObjectActivity
import com.pelnemex.manage.org.shopstore.testing.model.TestingObjectModel

import io.paperdb.Paper

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class EditAllNewMakePlanMainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from Paper under "ShopStoreModel"; both requests use its storeId with !!, so they throw
     * if it was never saved.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    var _TestingObjectModel: TestingObjectModel? = null
    var _NewMakePlanDetailModel: NewMakePlanDetailModel? = null
    var _checkedUserId: String? = null
    var _checkedType: String? = null
    /**
     * startY through endD are set only by the date picker and are used only to build the two date
     * labels.
     */
    var startY : Int? = null
    var startM : Int? = null
    var startD : Int? = null
    var endY : Int? = null
    var endM : Int? = null
    var endD : Int? = null
    /**
     * Row index kept as a string; onActivityResult parses it with toInt, so it must be a decimal
     * index inside _list.
     */
    var _postion : String? = null
    /**
     * The same list instance is handed to the adapter, so adding, clearing or editing rows shows
     * once the adapter is notified; upData sends it as "members".
     */
    var _list : ArrayList<AddNewMakePlanMembersModel>? = ArrayList()
    /**
     * Both times are seconds since the epoch: date.time / 1000 drops the milliseconds, so 1,500 ms
     * becomes 1.
     */
    var end_upTime : Long? = null
    var star_upTime : Long? = null
    var _planId : String? = null
    var _planName : String? = null
    override fun setRootView() {
        setContentView(R.layout.tm_add_new_make_plan_main_activity_layout)
    }
    var _adpter : AddNewMakePlanAdapter? = null
    /**
     * _planId comes from the "_planId" extra; getHttpData and upData use it with !!, so a missing
     * extra throws there.
     */
    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
         _planId = intent?.getStringExtra("_planId")

    }

    /**
     * The creator name and today's date set here are only placeholders; setViewData overwrites
     * both labels once the plan loads.
     */
    override fun initView() {
        findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_addlist).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_newtesting_add_layout_time1_lauyout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_newtesting_add_layout_time2_lauyout).setOnClickListener(this)
        (findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_text1)).text = commomUtil.userInfoForPaper.userName.toString()
        (findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_text2)).text = TimeDateUtil.dateChina().toString()

    }
    var _adapter : NewMakePlanDetailAdapter? = null
    override fun getData() {
        commomUtil.setRecyclerView(findViewById(R.id.tm_add_new_make_plan_main_activity_list),1)
        // A single empty row is shown until the plan arrives; setViewData clears it.
        _list?.add(AddNewMakePlanMembersModel(""))

        // _list is initialised when declared and never set to null in this class, so the !! does
        // not throw.
        _adpter = AddNewMakePlanAdapter(baseContext,_list!!)
        findViewById<RecyclerView>(R.id.tm_add_new_make_plan_main_activity_list).adapter = _adpter
        getHttpData()
    }

    /**
     * Each branch compares v with a freshly looked-up view, and the first match wins.
     */
    override fun onClick(v: View?) {
        when{
            v == findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_close) -> finish()
            v == findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_right) -> {
                _planName = findViewById<EditText>(R.id.tm_add_new_make_plan_main_activity_text0).text.toString()
                // Saving needs a non-empty name, both times and a non-empty row list; once
                // setViewData has run, both times are already set.
                if (!CcStringUtil.checkNotEmpty(_planName) || null == star_upTime || null == end_upTime || !CcStringUtil.checkListNotEmpty(_list)) {
                    showToast("请先完善参数...")
                }else{
                    upData()
                }
            }
            v == findViewById<LinearLayout>(R.id.tm_newtesting_add_layout_time1_lauyout) -> chooseStartDate(1)
            v == findViewById<LinearLayout>(R.id.tm_newtesting_add_layout_time2_lauyout) -> chooseStartDate(2)
            v == findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_addlist) -> {
                // A tapped add-row control appends one empty row for the user to fill.
                _list?.add(AddNewMakePlanMembersModel(""))
                _adpter?.notifyDataSetHasChanged()
            }
        }
    }


    /**
     * Posts the whole plan in Flag mode; only dealMessage reacts, showing a toast and closing the
     * screen, while no data or an error leaves the screen open with no message.
     */
    fun upData(){

        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) +"make/updatemakeplan2").setParams(
                "userId",userId,
                "storeId",_ShopStoreModel?.storeInfo?.storeId!!,
                "planId",_planId!!,
                "userName",commomUtil.userInfoForPaper.userName,
                "planName",_planName!!,
                "startTime",star_upTime!!,
                "endTime",end_upTime!!,
                "members",_list!!
        ).setMode(HttpUtils.Mode.Flag)
                .post(object :HttpHandler(){
                    override fun dealMessage(msg: Message) {
                        showToast("修改制作计划成功...")
                        finish()
                    }

                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }

                })
    }

    /**
     * Type 1 sets the start date and any other value sets the end date. The name starDate holds
     * the upper bound (one year ahead), and endDate holds the lower bound, which is also the first
     * date shown.
     */
    fun chooseStartDate(type : Int) {
        val starDate = Calendar.getInstance()
        starDate.time = Date()
        starDate.add(Calendar.YEAR,1)

        val endDate = Calendar.getInstance()
        endDate.time = Date()
        endDate.add(Calendar.MINUTE, 5)

        // selectable range: from five minutes from now up to one year from now
        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            if (type == 1){
                // Each field is formatted and then parsed, so a month of "05" becomes 5 and the
                // label shows no leading zero.
                startY = getTime(date,"yyyy").toInt()
                startM = getTime(date,"MM").toInt()
                startD = getTime(date,"dd").toInt()
                // Seconds are taken from the picked Date, so they include whatever time of day it
                // carries.
                star_upTime = date.time/1000
                (findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_time1)).text = startY.toString() + "年" + startM.toString() +  "月" + startD.toString()+"日"
            }else{
                endY = getTime(date,"yyyy").toInt()
                endM = getTime(date,"MM").toInt()
                endD = getTime(date,"dd").toInt()
                end_upTime = date.time/1000
                (findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_time2)).text = endY.toString() + "年" + endM.toString() +  "月" + endD.toString()+"日"
            }

        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(endDate)
                .setRangDate(endDate, starDate)
                .setLineSpacingMultiplier(1.8f)
                .build()

        pvTime?.show()
    }

    /**
     * A new formatter is built for each call, using the device's default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getTime(date: Date, cs : String): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat(cs)
        return format.format(date)
    }

    /**
     * Opens the goods picker with request code 1 after recording which row it is for.
     */
    fun starShopList(layoutPosition: String){
        _postion = layoutPosition
        startActivityForResult(Intent(baseContext, TestingSelectObjectActivity::class.java),1)
    }
    /**
     * Opens the person-or-group picker with request code 2 for the recorded row.
     */
    fun starGroup(layoutPosition: String){
        _postion = layoutPosition
        startActivityForResult(Intent(baseContext, NewPoersonOrGroupSelectActivity::class.java),2)
    }

    /**
     * The branch is chosen by resultCode, not requestCode: 1 is handled as a goods pick and 2 as a
     * person or group pick, and any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no Intent, such as a plain back press, changes nothing.
        if (data == null){
            return
        }
        // result code 1: goods picked, 2: person or group picked, applied to the row at _postion
        when (resultCode){
            1 ->{
                // The non-null cast throws if the "_TestingObjectModel" extra is missing.
                _TestingObjectModel = data.getSerializableExtra("_TestingObjectModel") as TestingObjectModel
                _list?.get(_postion!!.toInt())?.goodsId = _TestingObjectModel?.goodsId
                _list?.get(_postion!!.toInt())?.goodsName = _TestingObjectModel?.goodsName
                _adpter?.notifyDataSetHasChanged()
            }
            2 ->{
                _checkedUserId = data.getStringExtra("_NewPoersonOrGroupSelectActivityId")
                _checkedType = data.getStringExtra("_NewPoersonOrGroupSelectActivityType")
                _list?.get(_postion!!.toInt())?.userName = data.getStringExtra("_NewPoersonOrGroupSelectActivityname")
                // flag holds the type string returned by the picker, and userId holds the chosen
                // id.
                _list?.get(_postion!!.toInt())?.flag = _checkedType
                _list?.get(_postion!!.toInt())?.userId = _checkedUserId
                _adpter?.notifyDataSetHasChanged()
            }
        }
    }

    /**
     * Object mode with setClass means msg.obj arrives as a NewMakePlanDetailModel, which
     * dealMessage casts directly.
     */
    fun getHttpData(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"make/getmakeplaninfo").setParams(
                "userId",userId,
                "storeId",_ShopStoreModel?.storeInfo?.storeId!!,
                "planId",_planId!!
        ).setMode(HttpUtils.Mode.Object).setClass(NewMakePlanDetailModel::class.java)
                .post(object : HttpHandler(){
                    override fun dealMessage(msg: Message) {
                        _NewMakePlanDetailModel = msg.obj as NewMakePlanDetailModel
                        setViewData()
                    }

                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }

                })
    }

    /**
     * Fills every header field from the loaded plan, replacing the creator and date placeholders
     * that initView set.
     */
    fun setViewData(){
        (findViewById<EditText>(R.id.tm_add_new_make_plan_main_activity_text0)).setText(_NewMakePlanDetailModel?.planName.toString())
        (findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_text1)).text = _NewMakePlanDetailModel?.planCreater.toString()
        (findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_text2)).text = _NewMakePlanDetailModel?.planCreatTime.toString()
        (findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_time1)).text = _NewMakePlanDetailModel?.planStartTime.toString()
        (findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_time2)).text = _NewMakePlanDetailModel?.planEndTime.toString()
        // The plan's own days stand as picked, so a changed row saves without picking them again.
        star_upTime = SimpleDateFormat("yyyy-MM-dd").parse(_NewMakePlanDetailModel?.planStartTime).time / 1000
        // SimpleDateFormat.parse reads only a leading yyyy-MM-dd and gives local midnight of that
        // day, so the stored seconds mark the start of the day.
        end_upTime = SimpleDateFormat("yyyy-MM-dd").parse(_NewMakePlanDetailModel?.planEndTime).time / 1000
        // Clearing removes the placeholder row from getData, so only the plan's own rows remain.
        _list?.clear()
        if (CcStringUtil.checkListNotEmpty(_NewMakePlanDetailModel?.planList)){
            // The loop runs over indices 0 to size - 1 and only after the non-empty check, so it
            // always runs at least once.
            for (i in 0.._NewMakePlanDetailModel?.planList?.size!!-1){
                // Each server entry becomes a row built from userId, planMaker, goodName, goodId
                // and targetQuantity, with "0" as the last argument.
                _list?.add(AddNewMakePlanMembersModel(_NewMakePlanDetailModel?.planList!!.get(i).userId,_NewMakePlanDetailModel?.planList!!.get(i).planMaker,_NewMakePlanDetailModel?.planList!!.get(i).goodName,_NewMakePlanDetailModel?.planList!!.get(i).goodId,_NewMakePlanDetailModel?.planList!!.get(i).targetQuantity,"0"))
            }
        }

        // A new adapter is built over the same _list and replaces the one from getData;
        // reassigning _adpter makes later notify calls reach the adapter that is attached.
        _adpter = AddNewMakePlanAdapter(baseContext,_list!!)
        findViewById<RecyclerView>(R.id.tm_add_new_make_plan_main_activity_list).adapter = _adpter
    }
}
