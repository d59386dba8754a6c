/*
 * Builds and submits one product test record made of a list of product rows, a checker picked on
 * another screen, and a time. On first visibility `intView` seeds one empty row and wires the
 * clicks. The add button appends rows, and the person layout opens a person-or-group selector.
 * `star(position)` opens the object selector for a single row. `onActivityResult` branches on the
 * result code, either filling the row saved in `_postion` or storing the checker id and type. The
 * submit button posts only after its checks pass; on success it shows a toast and finishes the
 * host activity.
 */
package com.pelnemex.manage.org.shopstore.testingfind.fragment

import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmakeplan.NewPoersonOrGroupSelectActivity
import com.pelnemex.manage.org.shopstore.testing.TestingSelectObjectActivity
import com.pelnemex.manage.org.shopstore.testing.model.TestingObjectModel
import com.pelnemex.manage.org.shopstore.testingfind.TestingFindActivity
import com.pelnemex.manage.org.shopstore.testingfind.fragment.adapter.TestingFindFragment1Adapter
import com.pelnemex.manage.org.shopstore.testingfind.fragment.model.TestingFindFragment1ListModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * `con` must be a `TestingFindActivity`, because the store id is read by casting it in
 * `upHttpData`.
 */
class TestingFindFragment1(var con:Context) : BaseFragment(R.layout.tm_testing_history_fragment_1), View.OnClickListener {

    override fun onFirstUserVisible() {
        intView()
    }

    fun intView(){
        // Starts the list with one blank row so there is a row ready to fill before the add button
        // is pressed.
        _list?.add(TestingFindFragment1ListModel(""))
        CommomUtil.getIns().setRecyclerView(requireView().findViewById(R.id.tm_testing_history_layout_list),1)
        _adapter = TestingFindFragment1Adapter(baseContext,_list!!)
        requireView().findViewById<RecyclerView>(R.id.tm_testing_history_layout_list).adapter = _adapter
        requireView().findViewById<TextView>(R.id.tm_testing_history_fragment1_add).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tm_testing_hostory_fragment_1_person).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tm_testing_hostory_fragment_1_time_layout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_testing_history_fragment1_button).setOnClickListener(this)
        // Shows the logged-in user's name, read from `commomUtil`.
        requireView().findViewById<TextView>(R.id.tm_testing_history_fragment1_name).setText("${commomUtil.getUserInfoForPaper().userName}")
    }

    override fun DetoryViewAndThing() {

    }

    override fun firstInitViews(view: View?) {

    }

    override fun onUserInvisible() {

    }

    override fun onUserVisible() {

    }

    override fun onClick(v: View?) {
        // Tells the clicked view apart by comparing it with fresh `findViewById` lookups of each
        // of the four wired views.
        if(v == requireView().findViewById<TextView>(R.id.tm_testing_history_fragment1_add)){
            // Appends a blank row, then hands the whole list back to the adapter so the new row
            // appears.
            _list?.add(TestingFindFragment1ListModel(""))
            if(_adapter != null){
                _adapter!!.setListData(_list!!)
            }
        }else if(v == requireView().findViewById<LinearLayout>(R.id.tm_testing_hostory_fragment_1_person)) {
            // `onActivityResult` chooses its branch by result code, not by this request code, so
            // the selector must return result code 2.
            startActivityForResult(Intent(baseContext, NewPoersonOrGroupSelectActivity::class.java),2)
        }else if(v == requireView().findViewById<LinearLayout>(R.id.tm_testing_hostory_fragment_1_time_layout)) {
            setSelectTime()
        }else if(v == requireView().findViewById<TextView>(R.id.tm_testing_history_fragment1_button)) {
            // Every check must pass; if any fails, nothing is sent and the user only sees the
            // toast.
            if(CcStringUtil.checkNotEmpty(_checkedType) && CcStringUtil.checkNotEmpty(_checkedUserId) &&
                    CcStringUtil.checkNotEmpty("$upTime") && CcStringUtil.checkListNotEmpty(_list)){
                upHttpData()
            }else{
                showToast("请先完善参数...")
            }
        }
    }

    fun upHttpData() {
        // Sends the full row list as `productTestPojos`, `upTime` in seconds, and the store id
        // taken from the host activity's `_ShopStoreModel`.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"make/addproducttestrecord").setParams(
                "userId",userId,
                "storeId",(con as TestingFindActivity)._ShopStoreModel!!.storeInfo?.storeId!!,
                "checkedType",_checkedType!!,
                "createDate",upTime!!,
                "checkedUserId",_checkedUserId!!,
                "productTestPojos",_list!!
        ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            // On success the toast is shown and the host activity is closed, which ends this form.
            override fun dealMessage(msg: Message) {
                showToast("添加成功...")
                (con as TestingFindActivity).finish()
            }
            // On error or an empty response nothing is shown and the form stays open.
            override fun hasError() {

            }
            override fun hasNoData() {

            }
        })
    }

    var _adapter:TestingFindFragment1Adapter?=null
    var _list:ArrayList<TestingFindFragment1ListModel>? = ArrayList()
    /**
     * The row position arrives as a String and is stored for `onActivityResult`, which parses it
     * with `toInt()`; for example, `star("2")` makes the returned product fill `_list[2]`.
     */
    fun star(layoutPosition:String){
        _postion = layoutPosition
        startActivityForResult(Intent(context, TestingSelectObjectActivity::class.java),1)
    }

    var _TestingObjectModel:TestingObjectModel?=null
    var _postion:String?=null
    var _checkedUserId:String?=null
    var _checkedType:String?=null
    var _ShopStoreModel:ShopStoreModel?=null
    /**
     * Seconds since the epoch, set only by the time picker callback.
     */
    var upTime:Long? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty return leaves all state unchanged.
        if(data == null)
            return
        if(resultCode == 1){
            // Result code 1 writes the chosen product's id and name into the row saved by `star`,
            // then refreshes the adapter.
            _TestingObjectModel = data!!.getSerializableExtra("_TestingObjectModel") as TestingObjectModel
            _list?.get(_postion!!.toInt())?.goodsId = _TestingObjectModel?.goodsId
            _list?.get(_postion!!.toInt())?.name = _TestingObjectModel?.goodsName
            _adapter?.notifyDataSetHasChanged()
        }else if(resultCode == 2){
            // Result code 2 stores the checker id and type used by the submit check, and shows the
            // returned name.
            _checkedUserId = data.getStringExtra("_NewPoersonOrGroupSelectActivityId")
            _checkedType = data.getStringExtra("_NewPoersonOrGroupSelectActivityType")
            requireView().findViewById<TextView>(R.id.tm_testing_history_fragment1_proson).setText(data.getStringExtra("_NewPoersonOrGroupSelectActivityname"))
        }
    }

    /**
     * The picker allows times from 20 minutes after now to two years after now, and opens at the
     * earliest allowed time.
     */
    fun setSelectTime(){
        val todayDate = Date()
        val currentTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        currentTime.time = todayDate
        currentTime.add(Calendar.MINUTE, 20)
        endTime.time = todayDate
        endTime.add(Calendar.YEAR, 2)
        val startDate = currentTime
        val endDate = endTime
        val pvTime = TimePickerBuilder(baseContext,
                OnTimeSelectListener { date, v -> //选中事件回调
                    requireView().findViewById<TextView>(R.id.tm_testing_hostory_fragment_1_time).setText(getTime(date,"MM-dd HH:mm:ss"))
                    // Converts milliseconds to whole seconds, so 1700000000123 ms becomes
                    // 1700000000; the label shows no year, but the stored value keeps it.
                    upTime = date!!.time/1000
                }).setType(booleanArrayOf(true, true, true, true, true, false)).setDate(startDate)
                .setRangDate(startDate, endDate).setLineSpacingMultiplier(1.8f).build()
            pvTime?.show()

    }
    /**
     * Formats with the default locale.
     */
    private fun getTime(date: Date,type:String): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat(type)
        return format.format(date)
    }
}
