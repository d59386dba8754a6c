/*
 * Lets the user either create a reminder or view an existing one, and the "_activity" intent extra
 * picks which. In add mode the user types a name and content, picks a day and then an hour and
 * minute through two chained pickers, and picks a label from a fixed list. The "完成" button checks
 * all four fields and posts them, with the start time converted to epoch seconds. In detail mode
 * the screen hides the picker arrows and fills the fields from a reminder fetched by id. The
 * picker callbacks write shared fields (startY through startMin, eventType) that upData reads
 * later, so they must run before submission.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.tixing

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TiXingActivity : BaseActivity() {

    override fun setRootView() {
        setContentView(R.layout.tm_add_tixing_dialog)
    }

    override fun initDefaultData(intent: Intent?) {
        // A missing extra yields null, which is neither "0" nor "1", so initView takes the detail
        // branch, and with no id read getMyData sends nothing.
        _activity = intent?.getStringExtra("_activity") // 页面加载类型
        if (_activity == "1") { // 详情
            _activity_id = intent?.getStringExtra("_activity_id")
        }
    }

    override fun initView() {
        initTitleView()
        titleLayout?.setDefault("提醒")

        // Only the exact value "0" enables editing; every other value, including null, falls to
        // the detail branch.
        if (_activity == "0") {// 添加

            findViewById<View>(R.id.tm_add_tixing_dialog_name_empty)?.visibility = View.GONE
            findViewById<ImageView>(R.id.tm_add_tixing_dialog_time_gogo)
                    ?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tm_add_tixing_dialog_biaoqian_gogo)
                    ?.visibility = View.VISIBLE

            // Checks name, content, time text and label text in that order and shows the same
            // toast for the first empty one. The time text is only non-empty after both pickers
            // have set startY through startMin, so upData can rely on those fields.
            titleLayout?.initRightButton1("完成",0,View.OnClickListener {
                val name = findViewById<EditText>(R.id.tm_add_tixing_dialog_name)?.getText()?.toString()
                if (CcStringUtil.checkNotEmpty(name)) {
                    val cont = findViewById<EditText>(R.id.tm_add_tixing_dialog_cont)?.getText()
                            ?.toString()

                    if (CcStringUtil.checkNotEmpty(cont)) {
                        val time = findViewById<TextView>(R.id.tm_add_tixing_dialog_time)?.getText()
                                ?.toString()

                        if (CcStringUtil.checkNotEmpty(time)) {
                            val biaoqian = findViewById<TextView>(R.id.tm_add_tixing_dialog_biaoqian)?.getText()
                                    ?.toString()

                            if (CcStringUtil.checkNotEmpty(biaoqian)) {
                                upData()

                            } else {
                                showToast("请先完善参数")
                            }
                        } else {
                            showToast("请先完善参数")
                        }

                    } else {
                        showToast("请先完善参数")
                    }

                } else {
                    showToast("请先完善参数")
                }
            })

            findViewById<TextView>(R.id.tm_add_tixing_dialog_time)?.setOnClickListener {
                chooseStartDate2()
            }
            findViewById<TextView>(R.id.tm_add_tixing_dialog_biaoqian)?.setOnClickListener {
                selectType()
            }

            findViewById<EditText>(R.id.tm_add_tixing_dialog_cont)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Shows the length against 100: 37 characters gives "37/100", and an empty field
                // resets it to "0/100".
                override fun afterTextChanged(s: Editable?) {
                    if (CcStringUtil.checkNotEmpty(s)) {

                        findViewById<TextView>(R.id.tm_add_tixing_dialog_cont_num).setText("" + s?.toString()!!.length + "/" + 100)
                    } else {

                        findViewById<TextView>(R.id.tm_add_tixing_dialog_cont_num).setText("0" + "/" + 100)
                    }

                }
            })
        } else {// 详情

            findViewById<ImageView>(R.id.tm_add_tixing_dialog_time_gogo)
                    ?.visibility = View.GONE
            findViewById<ImageView>(R.id.tm_add_tixing_dialog_biaoqian_gogo)
                    ?.visibility = View.GONE
            findViewById<View>(R.id.tm_add_tixing_dialog_name_empty)
                    ?.visibility = View.VISIBLE
            // An empty listener makes this view consume taps without any action in detail mode.
            findViewById<View>(R.id.tm_add_tixing_dialog_name_empty)?.setOnClickListener {

            }
            getMyData()
        }
    }

    // 获取详情
    var _activity_id: String? = null

    /**
     * Runs only when an id was passed. The response is parsed as one EventRemindModel and handed
     * to setViewData on success, while the no-data and error callbacks do nothing.
     */
    fun getMyData() {
        if (CcStringUtil.checkNotEmpty(_activity_id)) {
            HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8080) + "event/eventRemind")
                    .setParams("userId", userId, "id", _activity_id!!)
                    .setMode(HttpUtils.Mode.Object)
                    .setClass(EventRemindModel::class.java)
                    .post(object : HttpHandler() {
                        override fun hasNoData() {}
                        override fun hasError() {}
                        override fun dealMessage(msg: Message) {
                            _EventRemindModel = msg.obj as EventRemindModel
                            setViewData()
                        }
                    })
        }
    }

    /**
     * Holds the last fetched reminder; only getMyData's success callback writes it, and
     * setViewData reads it.
     */
    var _EventRemindModel: EventRemindModel? = null

    fun setViewData() {
        findViewById<EditText>(R.id.tm_add_tixing_dialog_name)?.setText(_EventRemindModel?.remindName.toString())
        findViewById<EditText>(R.id.tm_add_tixing_dialog_cont)?.setText(_EventRemindModel?.content.toString())

        if (CcStringUtil.checkNotEmpty(_EventRemindModel?.content)) {

            findViewById<TextView>(R.id.tm_add_tixing_dialog_cont_num).setText("" + _EventRemindModel?.content!!.length + "/" + 100)
        }

        // startDate is in seconds, so it is multiplied by 1000 for Date: 90 becomes 90000 ms. The
        // month and day are shown without padding, unlike the add flow's picker text.
        findViewById<TextView>(R.id.tm_add_tixing_dialog_time)?.setText(getTime(Date(_EventRemindModel?.startDate!!.toLong() * 1000), "yyyy年M月d日 HH时mm分"))
        if (_EventRemindModel?.type != null) {
            // The stored type is used as an index into eType, matching the index selectType sends
            // as "type".
            findViewById<TextView>(R.id.tm_add_tixing_dialog_biaoqian)?.setText(eType[_EventRemindModel?.type!!.toInt()])
        } else {
            findViewById<TextView>(R.id.tm_add_tixing_dialog_biaoqian)?.setText("暂无")
        }

    }


    /**
     * 添加我的-提醒
     * 参数：
     * userId	用户Id
     * type
     * remindName
     * content
     * startDate	开始时间(秒)
     */
    fun upData() {

        // Converts the picked parts into startDate seconds first, because the request below reads
        // startDate.
        getTimeUp("${startY}年${startM}月${startD}日 ${startH}时${startMin}分")

        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/addEventRemind")
                .setParams(
                        "userId", userId,
                        "type", eventType,
                        "remindName", findViewById<EditText>(R.id.tm_add_tixing_dialog_name)?.getText()?.toString()!!,
                        "content", findViewById<EditText>(R.id.tm_add_tixing_dialog_cont)?.getText()?.toString()!!,
                        "startDate", startDate!!
                )
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasNoData() {}
                    override fun hasError() {}
                    override fun dealMessage(msg: Message) {
                        showToast("添加成功")
                        // After a successful add, the caller receives result code 10004 with an
                        // empty intent.
                        setResult(10004, Intent())
                        finish()
                    }
                })

    }

    /**
     * Page mode; the default "0" is replaced in initDefaultData by the extra's value.
     */
    var _activity: String? = "0"
    var startY: Int? = null// 开始年
    var startM: Int? = null// 开始月
    var startD: Int? = null// 开始日
    var startH: Int? = null// 开始时
    var startMin: Int? = null// 开始分
    /**
     * Epoch seconds computed by getTimeUp; stays null until upData runs.
     */
    var startDate: Long? = null// 开始时间(秒)
    /**
     * Chains two pickers. The first picks year, month and day between now and one year ahead,
     * preselected at now plus five minutes, then opens the second for hour and minute. The second
     * is built first because the first one's listener calls show on it.
     */
    fun chooseStartDate2() {
        // This local Calendar shadows the startDate field, so the field is not changed here.
        val startDate = Calendar.getInstance()
        val selectedDate2 = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        var pvTime2: TimePickerView? = null

        val nowTime = Date() //系统当前时间

        endDate.time = nowTime
        endDate.add(Calendar.YEAR, 1) //第二个参数为1表示年份加一年，同理可推月、日...

        selectedDate2.time = nowTime
        selectedDate2.add(Calendar.MINUTE, 5)

        startDate.time = nowTime

        pvTime2 = TimePickerBuilder(this@TiXingActivity, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                var nowTime2 = getTime(date, "HH")
                var nowTime3 = getTime(date, "mm")
                // Stored as Int, so "09" becomes 9, while the shown text keeps the two-digit form
                // from nowTime2 and nowTime3.
                startH = getTime(date, "HH").toInt()
                startMin = getTime(date, "mm").toInt()

                findViewById<TextView>(R.id.tm_add_tixing_dialog_time)?.setText("${startY}年${startM}月${startD}日 ${nowTime2}时${nowTime3}分")
            }
        }).setType(booleanArrayOf(false, false, false, true, true, false))
                .setDate(selectedDate2)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(1.8f)
                .isCyclic(true)
                .build()

        // Cancelling the time step zeroes hour and minute and clears the text, so the 完成 check
        // then stops on the empty time.
        pvTime2?.findViewById(R.id.btnCancel)?.setOnClickListener {
            startH = 0
            startMin = 0
            findViewById<TextView>(R.id.tm_add_tixing_dialog_time)?.setText("")
            pvTime2?.dismiss()
        }

        val pvTime = TimePickerBuilder(this@TiXingActivity, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                startY = getTime(date, "yyyy").toInt()
                startM = getTime(date, "MM").toInt()
                startD = getTime(date, "dd").toInt()

                pvTime2?.show()
            }
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(selectedDate2)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(1.8f)
                .build()

        pvTime?.show()

    }

    /**
     * Formats date with the given pattern in the default locale; "HH" gives the 24-hour hour.
     */
    private fun getTime(date: Date, str: String): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat(str)
        return format.format(date)
    }


    var eventType = 0
    val eType = arrayOf("学习", "工作", "商务", "休闲", "家庭", "节日", "假期", "其他")
    /**
     * eventType is the index into eType. It is sent as "type", reused as the picker's
     * preselection, and stays 0 until a label is chosen.
     */
    internal fun selectType() {
        val pvOptions = OptionsPickerBuilder(this,
                object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                        findViewById<TextView>(R.id.tm_add_tixing_dialog_biaoqian)?.setText(eType[options1])
                        eventType = options1
                    }
                })
                .setLineSpacingMultiplier(1.9f)
                .build<Any>()
        pvOptions.setPicker(eType.toMutableList())
        pvOptions.setSelectOptions(eventType)
        pvOptions.show()
    }

    fun getTimeUp(sb: String) {
        val format = SimpleDateFormat("yyyy年MM月dd日HH时mm分")

        val date2: Date? = format.parse(sb)

        // Divides milliseconds by 1000 to get epoch seconds, so 1500 ms becomes 1.
        // SimpleDateFormat.parse throws ParseException, rather than returning null, when the text
        // does not match the pattern.
        startDate = date2?.getTime()!! / 1000
    }

    /**
     * Left empty; in detail mode, initView loads data through getMyData.
     */
    override fun getData() {
    }

}
