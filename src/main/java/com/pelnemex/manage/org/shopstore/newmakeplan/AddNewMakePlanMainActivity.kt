/*
 * Builds a new production plan from a name, a start date, an end date and a list of member rows,
 * then posts it to the "make/addmakeplan" endpoint. The store model is read from Paper when the
 * screen opens, and the list starts with one blank row. starShopList and starGroup record which
 * row is being edited and open a picker screen. onActivityResult then writes the returned fields
 * into that row and refreshes the adapter. The upload tap checks the name, both times and the list
 * before calling upData.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan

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
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter.AddNewMakePlanAdapter
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.AddNewMakePlanMembersModel
import com.pelnemex.manage.org.shopstore.testing.TestingSelectObjectActivity
import com.pelnemex.manage.org.shopstore.testing.model.TestingObjectModel

import io.paperdb.Paper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

//="新增一个制作计划"

class AddNewMakePlanMainActivity : BaseActivity(), View.OnClickListener
{

    // Read from the edit text only when upload is tapped, so upData can rely on the value that was
    // just checked.
    var _planName: String? = null
    // Loaded in initDefaultData; upData unwraps storeInfo.storeId with !!, so a missing stored
    // model or storeInfo throws at upload time.
    var _ShopStoreModel: ShopStoreModel? = null
    var _TestingObjectModel: TestingObjectModel? = null

    var _adpter: AddNewMakePlanAdapter? = null

    // These date parts only feed the on-screen labels. The request uses star_upTime and
    // end_upTime, which are Unix seconds and stay null until a date is picked.
    var startY: Int? = null
    var startM: Int? = null
    var startD: Int? = null
    var endY: Int? = null
    var endM: Int? = null
    var endD: Int? = null
    var star_upTime: Long? = null
    var end_upTime: Long? = null

    var _checkedType: String? = null//附近群被选中的type
    var _checkedUserId: String? = null//附近群被选中的id
    // Row index kept as a string, set just before a picker screen is launched and parsed back to
    // Int in onActivityResult to find the row in _list.
    var _postion: String? = null//item 位置

    // The same list instance is handed to the adapter, so rows are added or edited in place and
    // then announced with a notify call instead of passing the adapter a new list.
    var _list: ArrayList<AddNewMakePlanMembersModel>? = ArrayList()

    override fun setRootView() {
        setContentView(R.layout.tm_add_new_make_plan_main_activity_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel") as ShopStoreModel?
    }

    override fun initView() {
        findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_close).setOnClickListener(this)//关闭当前的Activity
        findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_right).setOnClickListener(this)//上传数据
        findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_addlist).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_newtesting_add_layout_time1_lauyout).setOnClickListener(this)//选择开始时间
        findViewById<LinearLayout>(R.id.tm_newtesting_add_layout_time2_lauyout).setOnClickListener(this)


        findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_text1).text = commomUtil.userInfoForPaper.userName.toString()
        findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_text2).text = TimeDateUtil.dateChina().toString()


    }

    override fun getData() {
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_add_new_make_plan_main_activity_list), 1)
        // The screen opens with one blank member row, so there is a row to fill before "add" is
        // tapped.
        _list?.add(AddNewMakePlanMembersModel(""))
        _adpter = AddNewMakePlanAdapter(baseContext, _list!!)
        findViewById<RecyclerView>(R.id.tm_add_new_make_plan_main_activity_list).adapter = _adpter
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_close) -> finish()//关闭当前的Activity
            findViewById<ImageView>(R.id.tm_add_new_make_plan_main_activity_layout_right) -> {//上传数据
                _planName = findViewById<EditText>(R.id.tm_add_new_make_plan_main_activity_text0).text.toString()
                // All four conditions must hold or only a toast is shown and nothing is sent. The
                // contents of each row are not checked here, so rows left blank are posted as they
                // are.
                if (CcStringUtil.checkNotEmpty(_planName) && star_upTime != null && end_upTime != null && CcStringUtil.checkListNotEmpty(_list)) {
                    upData()
                } else {
                    showToast("请先完善参数...")
                }
            }
            findViewById<LinearLayout>(R.id.tm_newtesting_add_layout_time1_lauyout) -> {//选择开始时间
                chooseStartDate(1)
            }
            findViewById<LinearLayout>(R.id.tm_newtesting_add_layout_time2_lauyout) -> {//选择结束时间
                chooseStartDate(2)
            }
            findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_addlist) -> {//添加数据

                // Each tap appends another blank row at the end, whose index is the old list size.
                _list?.add(AddNewMakePlanMembersModel(""))
                _adpter?.notifyDataSetHasChanged()
            }

        }
    }

    fun upData() {

        // Parameters are given as alternating key and value. On success dealMessage shows a toast
        // and closes the screen. hasError and hasNoData are empty, so a failed post leaves the
        // screen open with its input intact.
        HttpUtils().setUrl(com.pelnemex.manage.org.base.commom.URLUtil.getBaseUrl(8050) + "make/addmakeplan")
                .setParams("userId", userId,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "userName", commomUtil.userInfoForPaper.userName,//String	必须	归属的店长
                        "planName", _planName!!,//String	必须	计划名字
                        "startTime", star_upTime!!,//必须	计划时间
                        "endTime", end_upTime!!,
                        "members", _list!!
                ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        showToast("新增制作计划成功...")
                        finish()
                    }
                })
    }

    /***
     * 选择日期
     */
    fun chooseStartDate(type: Int) {
        // The picker's range runs from now plus five minutes (cal2) to one year from now (cal),
        // and it opens on cal2. For example, at 10:00 the earliest selectable moment is 10:05 that
        // same day.
        val currentDate = Date()
        val cal = Calendar.getInstance()
        cal.setTime(currentDate)
        cal.add(Calendar.YEAR, 1)//年份加1
        val nextYear = cal.getTime()

        val cal2 = Calendar.getInstance()
        cal2.setTime(currentDate)
        cal2.add(Calendar.MINUTE, 5)//当前时间加5分钟
        val minDate = cal2.getTime()

        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            if (type == 1) {
                startY = getTime(date, "yyyy").toInt()
                startM = getTime(date, "MM").toInt()
                startD = getTime(date, "dd").toInt()
                // The start keeps whatever time of day the picked Date carries, divided down to
                // whole seconds, while the end time below is normalised to the end of its day.
                star_upTime = (date.time / 1000)
                findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_time1).text = startY.toString() + "年" + startM.toString() + "月" + startD.toString() + "日"
            } else {
                endY = getTime(date, "yyyy").toInt()
                endM = getTime(date, "MM").toInt()
                endD = getTime(date, "dd").toInt()
                // End time is pushed to the last second of the picked day by adding 24*60*60-1 =
                // 86399 seconds. The picked date is first set to midnight, so the end is 23:59:59 that day.
                val endCal = Calendar.getInstance()
                endCal.time = date
                endCal.set(Calendar.HOUR_OF_DAY, 0)
                endCal.set(Calendar.MINUTE, 0)
                endCal.set(Calendar.SECOND, 0)
                endCal.set(Calendar.MILLISECOND, 0)
                end_upTime = (endCal.timeInMillis / 1000) + (24 * 60 * 60 - 1)

                findViewById<TextView>(R.id.tm_add_new_make_plan_main_activity_time2).text = endY.toString() + "年" + endM.toString() + "月" + endD.toString() + "日"
            }
        }).setType(booleanArrayOf(true, true, true, false, false, false))//显示年、月、日
                .setDate(cal2)//设置获取当前日期
                .setRangDate(cal2, cal)
                .setLineSpacingMultiplier(1.8f)
                .build()
        pvTime?.show()

    }

    // Formats with the default locale and time zone. The results "yyyy", "MM" and "dd" are digit
    // strings that callers parse with toInt, so "03" becomes 3 and the labels show months and days
    // without a leading zero.
    private fun getTime(date: Date, str: String): String {
        //可根据需要自行截取数据显示
        return SimpleDateFormat(str).format(date)
    }

    /***
     * 跳转到添加对象页面
     */
    fun starShopList(layoutPosition: String) {
        // Request code 1 opens the object picker for this row; the row index must be set first
        // because the result arrives later.
        _postion = layoutPosition
        startActivityForResult(Intent(baseContext, TestingSelectObjectActivity::class.java), 1)
    }

    /***
     * 跳转到添加附近的人
     */
    fun starGroup(layoutPosition: String) {
        // Request code 2 opens the person or group picker for this row.
        _postion = layoutPosition
        startActivityForResult(Intent(baseContext, NewPoersonOrGroupSelectActivity::class.java), 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker that returns no Intent leaves the row unchanged.
        if (data == null) return
        // Branches on resultCode, not requestCode. The picker screens must finish with result code
        // 2 (person or group) or 1 (object) for the row to be filled, and any other code is
        // ignored.
        when (resultCode) {
            2 -> {
                _checkedUserId = data.getStringExtra("_NewPoersonOrGroupSelectActivityId")
                _checkedType = data.getStringExtra("_NewPoersonOrGroupSelectActivityType")
                // Fills the row at the saved index. The name, the type flag and the id all come
                // from the same returned Intent.
                _list?.get(_postion!!.toInt())?.userName = data.getStringExtra("_NewPoersonOrGroupSelectActivityname")
                _list?.get(_postion!!.toInt())?.flag = _checkedType
                _list?.get(_postion!!.toInt())?.userId = _checkedUserId
                _adpter?.notifyDataSetHasChanged()
            }
            1 -> {
                // The cast is non-null, so a missing or mistyped "_TestingObjectModel" extra
                // throws here before any row is changed.
                _TestingObjectModel = data.getSerializableExtra("_TestingObjectModel") as TestingObjectModel
                _list?.get(_postion!!.toInt())?.goodsId = _TestingObjectModel?.goodsId
                _list?.get(_postion!!.toInt())?.goodsName = _TestingObjectModel?.goodsName
                _adpter?.notifyDataSetHasChanged()
            }
        }
    }
}
