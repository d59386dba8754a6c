/*
 * Collects an event's details in a form: title, address and remarks come from text fields, while
 * category, priority level, start date and time, end time, repeat weekdays and reminder minutes
 * come from picker dialogs that onClick opens. Each picker callback writes its choice into a field
 * of the fragment and into a label view. getThisData copies the text fields and turns start and
 * end into minute-of-day strings, and isEmp then checks those values, so getThisData has to run
 * first for isEmp to see current input. When the host AddEventNewActivity has type "1", initView
 * also fills the form from the activity's _SingleEvent through setThisViewData.
 */
package com.pelnemex.manage.org.add_event.new_add.information

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.dialog.WeekSelectDialog
import com.pelnemex.manage.org.add_event.model.WeekSelectModel
import com.pelnemex.manage.org.add_event.new_add.AddEventNewActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.main.fragment.home_child.Util.formatter
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class InforMationFragment : BaseFragment(R.layout.tm_information_fragment_layout)
    ,View.OnClickListener ,WeekSelectDialog.OnSelectWeekListener{

    /**
     * Delegates to initView, which calls requireView, so this only works once the layout view
     * exists.
     */
    override fun firstInitViews(view: View?) {
        initView()
    }

    /**
     * Event being edited; only setThisViewData assigns it, from the activity. The pickers read it
     * for their initial selection.
     */
    var _SingleEvent: SingleEvent? = null
    var _eventName: String? = null
    var _address: String? = null
    var _remarks: String? = null
    /**
     * Index into eType and the parallel colorArray; 0 is also the valid first category, 学习.
     */
    var eventType = 0
    /**
     * Stored as 5 minus the index into levelItems, so it ranges 5 to 2; the default 5 matches
     * index 0, 重要又紧迫.
     */
    var level = 5
    /**
     * startH and startMin give the start time of day; startM is the month, not minutes, and
     * belongs with startY and startD.
     */
    var startH = 0
    var startM: Int = 0
    var startD = 0
    var startY = 0
    var startMin = 0
    var endH = 0
    var endMin = 0
    // 0周日 1 周一2周二3周三4周四5周五6周六
    val kName = arrayOf(
        "每周日",
        "每周一",
        "每周二",
        "每周三",
        "每周四",
        "每周五",
        "每周六"
    )

    /**
     * One flag per weekday, indexed like kName with 0 as Sunday; WeekSelectDialog receives it and
     * SelectWeekCallBack overwrites it.
     */
    var ress = arrayOf(false, false, false, false, false, false, false)
    /**
     * Repeat label that setThisViewData builds by appending kName entries.
     */
    var sb = ""
    val eType =
        arrayOf("学习", "工作", "商务", "休闲", "家庭", "节日", "假期", "其他")
    var colorArray = arrayOf(
        R.color.pie_default1,
        R.color.pie_default2,
        R.color.pie_default3,
        R.color.pie_default4,
        R.color.pie_default5,
        R.color.pie_default6,
        R.color.pie_default7,
        R.color.pie_default8
    )

    val levelItems =
        arrayOf("重要又紧迫", "重要又不紧迫", "紧迫但不重要", "不紧迫也不重要")
    /**
     * Minutes before the event; the default 30 matches index 1 of items.
     */
    var remindTime = 30
    /**
     * Index order maps to 60, 30, 20 and 10 minutes in selectRemindTime.
     */
    var items = arrayOf("前一小时", "前三十分钟", "前二十分钟", "前十分钟")
    override fun onFirstUserVisible() {}
    override fun onUserVisible() {}
    override fun onUserInvisible() {}
    /**
     * Start and end become minutes since midnight as strings; for example, startH 9 and startMin
     * 30 give "570". Times never picked stay 0 and so give "0".
     */
    fun getThisData(){
        _eventName = requireView().findViewById<EditText>(R.id.tm_information_fragment_layout_eventname)?.text?.toString()
        _address =  requireView().findViewById<EditText>(R.id.tm_information_fragment_layout_address)?.text?.toString()
        _remarks = requireView().findViewById<EditText>(R.id.event_remarks)?.text?.toString()
        _startTime = (startH*60+startMin).toString()
        _endTime = (endH*60+endMin).toString()
    }
    /**
     * Returns false at the first failed check and shows only that toast. The category check reads
     * the event_type label, not eventType, since eventType starts at 0, which is also a valid
     * category.
     */
    fun isEmp():Boolean{
        if(!CcStringUtil.checkNotEmpty(_eventName)){
            showToast("请先输入标题")
            return false
        }
        if(!CcStringUtil.checkNotEmpty(_address)){
            showToast("请先输入地址")
            return false
        }
        val event_Type = requireView().findViewById<TitleTextView>(R.id.event_type)?.text?.toString()
        if(!CcStringUtil.checkNotEmpty(event_Type)){
            showToast("请先选择分类")
            return false
        }
        // A start of exactly 00:00 also yields "0", so midnight counts as not chosen; the same
        // holds for the end time.
        if(_startTime=="0"){
            showToast("请先选择开始时间")
            return false
        }
        if(_endTime=="0"){
            showToast("请先选择结束时间")
            return false
        }
        return true
    }

    internal var max = 1
    internal var min = 90

    /**
     * Preselects the entry matching the edited event's remindTime, or index 1 (30 minutes) when
     * there is no event. A stored value other than 60, 30, 20 or 10 leaves the picker's own
     * default.
     */
    private fun selectRemindTime() {
        val optionsPickerView = OptionsPickerBuilder(getActivity(), object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                //返回的分别是三个级别的选中位置
                val tx =
                (this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_remindTime))
                tx.setText(items[options1])
                // Converts the chosen index back into minutes, the reverse of the preselection
                // below.
                when (options1) {
                    0 -> remindTime = 60

                    1 -> remindTime = 30

                    2 -> remindTime = 20

                    3 -> remindTime = 10
                }
            }
        })
            .setLineSpacingMultiplier(1.9f)
            .build<Any>()
        optionsPickerView.setPicker(items.toMutableList())
        if (_SingleEvent?.remindTime == null) {
            optionsPickerView.setSelectOptions(1)
        } else {
            when (_SingleEvent?.remindTime) {
                60 -> optionsPickerView.setSelectOptions(0)
                30 -> optionsPickerView.setSelectOptions(1)
                20 -> optionsPickerView.setSelectOptions(2)
                10 -> optionsPickerView.setSelectOptions(3)
            }
        }
        optionsPickerView.show()
    }

    /**
     * 重复选择
     */
    private fun selectRepeatTime() {
        // The dialog gets ress for its current ticks and reports back through SelectWeekCallBack.
        val dialog =
            WeekSelectDialog(getActivity()!!, ress)
        dialog!!.setSelectWeekListener(this@InforMationFragment)
        dialog!!.show()
    }

    /**
     * Choosing a category also overwrites the level: index 2 (商务) or 4 (家庭) sets level 5, 重要又紧迫,
     * and any other index sets level 2, 不紧迫也不重要. For example, picking 工作 (index 1) replaces an
     * earlier level choice with 2.
     */
    private fun selectType() {

        val optionsPickerView = OptionsPickerBuilder(getActivity(), object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                //返回的分别是三个级别的选中位置
                when (options1) {

                    2, 4 -> {
                        level = 5
                        this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_level).setText("重要又紧迫")
                    }
                    else -> {
                        level = 2
                        this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_level).setText("不紧迫也不重要")
                    }
                }

                val tx =
                    (this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_type))
                tx.setText(eType[options1])
                eventType = options1

            }
        })
            .setLineSpacingMultiplier(1.9f)
            .build<Any>()

        optionsPickerView.setPicker(eType.toMutableList())

        // Opens on the current category, which is index 0 before any choice.
        optionsPickerView.setSelectOptions(this.eventType)
        optionsPickerView.show()

    }

    private fun selectLevel() {

        val optionsPickerView = OptionsPickerBuilder(getActivity(), object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                //返回的分别是三个级别的选中位置
                val tx =
                    (this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_level))
                tx.setText(levelItems[options1])
                level = 5 - options1

            }
        })
            .setLineSpacingMultiplier(1.9f)
            .build<Any>()

        optionsPickerView.setPicker(levelItems.toMutableList())
        optionsPickerView.setSelectOptions(5 - this.level)
        optionsPickerView.show()

    }





    /**
     * Chains two pickers: a date picker limited to the range from now to one year ahead, whose
     * confirm opens an hour-and-minute picker. When the activity's type is "1", both start at the
     * edited event's date and start time; otherwise they start five minutes from now.
     */
    fun chooseStartDate2() {
        //时间选择器
        var min = Date()
        val cal = Calendar.getInstance()
        cal.setTime(min)
        // cal becomes the upper bound one year ahead, and calminHour the lower bound at the
        // current moment.
        cal.add(Calendar.YEAR, 1)
        val max = cal.getTime()
        //重新定义默认的时间--最小时间范围
        val calminHour = Calendar.getInstance()
        calminHour.setTime(min)
        var cal2 = Calendar.getInstance()
        if (("1" == (activity as AddEventNewActivity).type)) {
            // Splits the stored start minutes into hour and minute; starttime 570 gives "9:30:00"
            // after the event's year-month-day.
            val time = "${this._SingleEvent?.year}-${this._SingleEvent?.month}-${this._SingleEvent?.day} ${this._SingleEvent!!.starttime / 60}:${this._SingleEvent!!.starttime % 60}:00"
            val parse = formatter.parse(time)
            cal2 = Calendar.getInstance()
            cal2.setTime(parse)
        } else {
            cal2.setTime(min)
            cal2.add(Calendar.MINUTE, 5)
            val selectedDate = cal2.getTime()
        }
        var pvTime2: TimePickerView? = null
        // Built before the date picker so that picker's callback can show it.
        pvTime2 = TimePickerBuilder(getActivity()) { date, v ->

            val hour = getTime(date!!, "HH")
            val minster = getTime(date, "mm")
            this.startH = getTime(date, "HH").toInt()
            this.startMin = getTime(date, "mm").toInt()
            val tx = this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_starttime)
            // Combines the date kept by the first picker with the zero-padded hour and minute just
            // chosen.
            tx?.text =
                "$startY" + "年" + "$startM" + "月" + "$startD" + "日" + " ${hour}" + "时" + "${minster}" + "分"

        }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setDate(cal2)
            .setRangDate(calminHour, cal)
            .setLineSpacingMultiplier(1.8f)//设置两行间距
            .isCyclic(true)//循环滚动
            .build()

        // Cancelling the time step clears the start hour, minute and label, so isEmp reports the
        // start as missing; the date fields keep their values.
        pvTime2?.findViewById(R.id.btnCancel)?.setOnClickListener {
            this@InforMationFragment.startH = 0
            this@InforMationFragment.startMin = 0
            this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_starttime)?.text = ""
            pvTime2?.dismiss()
        }

        // Stores year, month and day, shows the partial label, then opens the time picker on the
        // chosen date.
        val pvTime = TimePickerBuilder(getActivity()) { date, v ->
            this.startY = getTime(date!!, "yyyy").toInt()
            this.startM = getTime(date, "MM").toInt()
            this.startD = getTime(date, "dd").toInt()

            val tx = this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_starttime)
            tx?.text = "$startY" + "年" + "$startM" + "月" + "$startD" + "日"

            // 点击了继续以后弹出第二个选择器
            val picked = Calendar.getInstance()
            picked.time = date
            pvTime2?.setDate(picked)
            pvTime2?.show()

        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setDate(cal2)
            .setRangDate(calminHour, cal)
            .setLineSpacingMultiplier(1.8f)//设置两行间距
            .build()

        pvTime?.show()


    }


    /**
     * @param date
     * @return 时间转化
     */
    private fun getTime(date: Date, str: String): String {
        // Builds a new formatter on each call using the default locale's pattern interpretation.
        val format = SimpleDateFormat(str)
        return format.format(date)
    }


    /**
     * "0" marks an unset time; getThisData otherwise stores minutes since midnight.
     */
    var _startTime: String? = "0"
    var _endTime: String? = "0"

    /**
     * Picks only hour and minute, with no range limit; it starts at the edited event's end time
     * when the activity's type is "1", and otherwise 20 minutes from now.
     */
    private fun chooseEndTime() {
        //时间选择器

        //重新定义默认的时间--最小时间范围
        var min = Date()
        var cal2 = Calendar.getInstance()
        if (("1" == (activity as AddEventNewActivity).type)) {
            val time = "${this._SingleEvent?.year}-${this._SingleEvent?.month}-${this._SingleEvent?.day} ${this._SingleEvent!!.endtime / 60}:${this._SingleEvent!!.endtime % 60}:00"
            val parse = formatter.parse(time)
            cal2 = Calendar.getInstance()
            cal2.setTime(parse)
        } else {
            cal2.setTime(min)
            cal2.add(Calendar.MINUTE, 20)
            val selectedDate = cal2.getTime()
        }
        //new 一个时间选择器
        //默认default begin = 20 min

        val pvTime = TimePickerBuilder(getActivity()) { date, v ->

            val time = this@InforMationFragment.getTime(date, "HH")
            val time2 = this@InforMationFragment.getTime(date, "mm")
            this.endH = this@InforMationFragment.getTime(date, "HH").toInt()
            this.endMin = this@InforMationFragment.getTime(date, "mm").toInt()
            val tx = this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_endtime)
            // Shows zero-padded "HH" and "mm" text, while setThisViewData writes unpadded numbers,
            // such as 9时5分.
            tx.text = "$time" + "时" + "$time2" + "分"

        }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setDate(cal2)
            .setLineSpacingMultiplier(1.8f)//设置两行间距
            .isCyclic(true)
            .build()

        pvTime!!.show()
    }

    /**
     * Matches the clicked view against each layout, looked up again on every click, and opens that
     * layout's picker.
     */
    override fun onClick(v: View?) {
        when(v){
            requireView().findViewById<LinearLayout>(R.id.event_type_layout) -> {
                selectType()
            }
            requireView().findViewById<LinearLayout>(R.id.event_level_layout) -> {
                selectLevel()
            }
            requireView().findViewById<LinearLayout>(R.id.event_starttime_layout) -> {
                chooseStartDate2()
            }
            requireView().findViewById<LinearLayout>(R.id.event_endtime_layout) -> {
                chooseEndTime()
            }
            requireView().findViewById<LinearLayout>(R.id.event_repeattimes_layout) -> {
                selectRepeatTime()
            }
            requireView().findViewById<LinearLayout>(R.id.event_remindTime_layout) -> {
                selectRemindTime()
            }
        }
    }

    /**
     * Copies each model's select flag into ress by position and appends the week_name of each
     * selected day with a leading space. An all-false list leaves the label empty.
     */
    override fun SelectWeekCallBack(_weekSelectModel: java.util.ArrayList<WeekSelectModel>) {
        var selectWeek = "";
        for (index in 0.._weekSelectModel.size-1){
            ress[index] = _weekSelectModel[index].select!!
           if(ress[index]){
               selectWeek = selectWeek + " "+ _weekSelectModel[index].week_name
           }
        }
        this.requireView().findViewById<TitleTextView>(R.id.event_repeattimes).setText(selectWeek)
    }

    /**
     * Loads every field from the activity's _SingleEvent and asserts that type, level, date,
     * times, repeat flags and remindTime are non-null. Stored minutes are split with / and %:
     * endtime 1090 gives 18 and 10.
     */
    fun setThisViewData(){
        this._SingleEvent = (activity as AddEventNewActivity)._SingleEvent
        this.requireView().findViewById<EditText>(R.id.tm_information_fragment_layout_eventname)?.let {
            it.setText(_SingleEvent?.eventName.toString())
        }
        this.requireView().findViewById<EditText>(R.id.tm_information_fragment_layout_address)?.let {
            it.setText(_SingleEvent?.address.toString())
        }
        eventType = _SingleEvent?.type!!
        this.requireView().findViewById<TitleTextView>(R.id.event_type)?.let {
            it.setText(eType.get(eventType).toString())
        }
        level = _SingleEvent?.level!!
        this.requireView().findViewById<TitleTextView>(R.id.event_level)?.let {
            // Level 5 shows levelItems[0], level 2 shows levelItems[3].
            it.setText(levelItems.get(5-level).toString())
        }
        startY = _SingleEvent?.year!!
        startM = _SingleEvent?.month!!
        startD = _SingleEvent?.day!!
        startH=_SingleEvent?.starttime!! / 60;
        startMin = _SingleEvent?.starttime!! % 60;
        endH=_SingleEvent?.endtime!! / 60;
        endMin = _SingleEvent?.endtime!! % 60;
        this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_starttime)?.let {
            it.setText(
                "$startY" + "年" + "$startM" + "月" + "$startD" + "日" + " ${startH}" + "时" + "${startMin}" + "分"
            )
        }
        this@InforMationFragment.requireView().findViewById<TitleTextView>(R.id.event_endtime)?.let {
            it.setText(
                "$endH" + "时" + "$endMin" + "分"
            )
        }
        val repeaTtime = _SingleEvent?.repeaTtime
        // Uses a copy so weekday changes in the dialog go into ress rather than into the event's
        // own array.
        ress = repeaTtime?.clone() as Array<Boolean>
        for (index in 0..ress.size-1){
            if (ress[index])  {
                sb += " " + kName[index]
            }
        }
        this.requireView().findViewById<TitleTextView>(R.id.event_repeattimes).setText(sb)

        // Produces labels such as 前30分钟, which differ in wording from the picker entries in items.
        remindTime = _SingleEvent?.remindTime!!
        this.requireView().findViewById<TitleTextView>(R.id.event_remindTime)?.let {
            it.setText('前'+_SingleEvent?.remindTime!!.toString()+"分钟")
        }

        // Remarks are set only when not empty, so _remarks keeps its previous value otherwise.
        if(CcStringUtil.checkNotEmpty(_SingleEvent?.remarks)){
            this.requireView().findViewById<EditText>(R.id.event_remarks)?.let {
                it.setText(_SingleEvent?.remarks!!.toString())
            }
            _remarks = _SingleEvent?.remarks
        }
    }
    override fun DetoryViewAndThing() {
    }
    /**
     * Every selector layout shares this fragment as its click listener, and onClick tells them
     * apart.
     */
    fun initView() {
        requireView().findViewById<LinearLayout>(R.id.event_starttime_layout)?.also {
            it.setOnClickListener(this@InforMationFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.event_endtime_layout)?.also {
            it.setOnClickListener(this@InforMationFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.event_level_layout)?.also {
            it.setOnClickListener(this@InforMationFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.event_repeattimes_layout)?.also {
            it.setOnClickListener(this@InforMationFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.event_remindTime_layout)?.also {
            it.setOnClickListener(this@InforMationFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.event_type_layout)?.also {
            it.setOnClickListener(this@InforMationFragment)
        }
        requireView().findViewById<EditText>(R.id.event_remarks)?.also {
            it.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Shows the remarks length out of 50, such as "12/50", and "0" when the text is
                // empty; the 50 appears only in this label here.
                override fun afterTextChanged(s: Editable?) {
                    if(CcStringUtil.checkNotEmpty(s)){
                        this@InforMationFragment.requireView().findViewById<TextView>(R.id.event_remarks_num).setText(s?.toString()!!.length.toString()+"/50")
                    }else{
                        this@InforMationFragment.requireView().findViewById<TextView>(R.id.event_remarks_num).setText("0")
                    }
                }
            })
        }
        // The form is filled after the listeners are set, so the remarks counter also updates for
        // the loaded text.
        if ((activity as AddEventNewActivity).type == "1") {
            setThisViewData()
        }
    }


}
