/*
 * Lets the user set a promotion over a picked date range and posts it to the server. The promotion
 * is either a discount value from 0 to 10 or tiered full-reduction amounts, and it applies either
 * to the goods passed in by the intent or to the whole store. Two tabs set _selectType, which
 * decides the visible form and which time pair a picked date fills. Four radio buttons set
 * _selectItem, which the title bar's "完成" button uses to choose the submit path. Discount modes
 * post straight from an EditText; full-reduction modes call getListData on the tier list's
 * DiscountAdapter, which has this activity registered as its listener, and
 * _DiscountAdapterCallbacl merges the fixed first tier with the list rows before posting.
 */
package com.pelnemex.manage.org.shopstore.discount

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
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel

import io.paperdb.Paper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Serves as the click listener for every view wired in initView and as the DiscountAdapter
 * listener for full-reduction tiers. All state sits in the mutable fields below and is read by
 * whichever submit method the "完成" button reaches.
 */
class DiscountActivity : BaseActivity(), View.OnClickListener, DiscountAdapter.DiscountAdapterListener {

    /**
     * Sent only by setStoreMJData. The two layout2 item buttons in onClick set it to "1" or "0";
     * it starts as "1", matching the first button.
     */
    var share = "1"

    /**
     * Rows of the per-goods tier list. Each call of setSelectLayoutListData appends one blank
     * DiscountModel, so while the screen is open the list only grows.
     */
    var _list1: ArrayList<DiscountModel>? = arrayListOf()
    /**
     * Same role for the store-wide tier list, which setAllListData grows.
     */
    var _list2: ArrayList<DiscountModel>? = arrayListOf()
    /**
     * Count text from the intent extra "selectnum", shown by getData after "已选择".
     */
    var selectnum: String? = null
    /**
     * Goods ids from the intent. They are sent with the goods discount, goods full-reduction and
     * store full-reduction posts, but not with the store discount post.
     */
    var _goodsId: ArrayList<String> = arrayListOf()
    /**
     * Threshold amounts for the full-reduction posts, rebuilt on each adapter callback; entry i
     * pairs with _disValue[i].
     */
    var _fullValue: ArrayList<String> = arrayListOf()
    var _disValue: ArrayList<String> = arrayListOf()
    /**
     * A value of 0 routes picked times to _starTime1/_endTime1, and 1 routes them to
     * _starTime2/_endTime2. It starts at 0, so times picked before any tab is tapped go to the
     * first pair.
     */
    var _selectType = 0
    /**
     * Submit mode set by the radio buttons: 0 is goods discount, 3 goods full reduction, 1 store
     * discount and 2 store full reduction. It starts at 0, so tapping "完成" before any button goes
     * to setShopZKData.
     */
    var _selectItem = 0
    /**
     * Start and end times as epoch-second strings from getTime2, null until picked. Pair 1 feeds
     * the goods posts and pair 2 the store posts.
     */
    var _starTime1: String? = null
    var _endTime1: String? = null
    var _starTime2: String? = null
    var _endTime2: String? = null
    /**
     * Read from Paper in initDefaultData. Every post asserts storeInfo.storeId non-null, so a
     * missing id throws before any request is built.
     */
    var _ShopStoreModel: ShopStoreModel? = null

    override fun setRootView() {
        setContentView(R.layout.tm_discount_main)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("打折优惠")
        // Modes 0 and 1 post at once, while modes 2 and 3 only ask the matching adapter for its
        // rows. Any value outside 0 to 2 takes the last branch and reads the per-goods list.
        titleLayout.initRightButton1("完成", 0, View.OnClickListener {
            //向上层递交数据
            if (_selectItem == 0) {
                setShopZKData()
            } else if (_selectItem == 1) {
                setStoreZKData()
            } else if (_selectItem == 2) {
                // Each mode reads the adapter of its own list.
                (findViewById<RecyclerView>(R.id.tm_discount_item_layout2_list).adapter as? DiscountAdapter)?.getListData()
            } else {
                (findViewById<RecyclerView>(R.id.tm_discount_item_layout_list).adapter as? DiscountAdapter)?.getListData()
            }
        })
        findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_item_layout_button1).setOnClickListener(this)

        findViewById<ImageView>(R.id.tm_discount_item_layout_button2).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_item_layout_plus_button).setOnClickListener(this)

        commomUtil.setRecyclerView(findViewById(R.id.tm_discount_item_layout_list), 1)


        findViewById<ImageView>(R.id.tm_discount_item_layout_button1_all).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_item_layout_button2_all).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_item_layout_all_plus_button).setOnClickListener(this)
        commomUtil.setRecyclerView(findViewById(R.id.tm_discount_item_layout2_list), 1)


        findViewById<LinearLayout>(R.id.tm_discount_layout_time1_startime_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_discount_layout_time1_endtime_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_discount_layout_time1_startime_layout_all).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_discount_layout_time1_endtime_layout_all).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button1).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button2).setOnClickListener(this)
    }

    override fun getData() {
        findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setText("已选择" + selectnum.toString())
    }

    override fun initDefaultData(intent: Intent?) {
        selectnum = intent?.getStringExtra("selectnum")
        // The goods-id list is required; without the extra this throws a TypeCastException.
        _goodsId = intent?.getStringArrayListExtra("_goodsId") ?: throw TypeCastException("null cannot be cast to non-null type kotlin.collections.ArrayList<kotlin.String> /* = java.util.ArrayList<kotlin.String> */")
        // Reads the store model that Paper holds under "ShopStoreModel". A missing entry throws
        // TypeCastException, and an entry of another type fails the cast.
        _ShopStoreModel = (Paper.book().read<Any>("ShopStoreModel")
                ?: throw TypeCastException("null cannot be cast to non-null type com.pelnemex.manage.org.shopstore.ShopStoreModel")) as ShopStoreModel
    }

    override fun onClick(v: View?) {
        // when compares v with each view, looked up again by id, in order; the first equal branch
        // runs, and taps on other views do nothing.
        when (v) {
            findViewById<ImageView>(R.id.tm_discount_item_layout_button1) -> {
                //按钮一选择
                setSelectView(1)
                _selectItem = 0
            }
            findViewById<ImageView>(R.id.tm_discount_item_layout_button2) -> {
                //按钮二选择
                setSelectView(2)
                // Code 3, not 1, because 1 and 2 belong to the store-wide buttons.
                // setSelectView(2) also appends a blank tier row on every tap, even when this
                // option is already selected.
                _selectItem = 3
            }
            findViewById<ImageView>(R.id.tm_discount_item_layout_plus_button) -> {
                //多级 +
                setSelectLayoutListData()
            }
            findViewById<ImageView>(R.id.tm_discount_item_layout_button1_all) -> {
                //选择全部按钮一
                setAllView(1)
                _selectItem = 1
            }
            findViewById<ImageView>(R.id.tm_discount_item_layout_button2_all) -> {
                //选择全部按钮二
                setAllView(2)
                _selectItem = 2
            }
            findViewById<ImageView>(R.id.tm_discount_item_layout_all_plus_button) -> {
                //全部多级  +
                setAllListData()
            }
            // Switching tabs changes only the visible form, the time row and _selectType.
            // _selectItem stays as it was, so the submit mode follows whichever radio button was
            // tapped last, in either tab.
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1) -> {
                //样式一
                findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setTextColor(baseContext.resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg1)
                findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2).setTextColor(baseContext.resources.getColor(R.color.text_default98))
                findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg2)
                findViewById<LinearLayout>(R.id.tm_discount_layout1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.tm_discount_layout2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.tm_discount_layout_time1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.tm_discount_layout_time2).visibility = View.GONE
                _selectType = 0
            }
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2) -> {
                //样式2
                findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2).setTextColor(baseContext.resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg1)
                findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setTextColor(baseContext.resources.getColor(R.color.text_default98))
                findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg2)
                findViewById<LinearLayout>(R.id.tm_discount_layout1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.tm_discount_layout2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.tm_discount_layout_time1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.tm_discount_layout_time2).visibility = View.VISIBLE
                _selectType = 1
            }

            // Start rows of both tabs call setThisTime(0) and end rows call setThisTime(1). The
            // field written is chosen from _selectType when the date is picked, not from the row
            // that was tapped.
            findViewById<LinearLayout>(R.id.tm_discount_layout_time1_startime_layout) -> {
                //选择开始时间
                setThisTime(0)
            }
            findViewById<LinearLayout>(R.id.tm_discount_layout_time1_endtime_layout) -> {
                //选择结束时间
                setThisTime(1)
            }
            findViewById<LinearLayout>(R.id.tm_discount_layout_time1_startime_layout_all) -> {
                //选择开始时间
                setThisTime(0)
            }
            findViewById<LinearLayout>(R.id.tm_discount_layout_time1_endtime_layout_all) -> {
                //选择结束时间
                setThisTime(1)
            }
            // The two buttons swap the same pair of images, so the chosen one always shows the
            // first image.
            findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button1) -> {//是
                findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button1).setImageResource(R.mipmap.tm_discount_main_layout2_item_button1)
                findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button2).setImageResource(R.mipmap.tm_discount_main_layout2_item_button2)
                share = "1"
            }

            findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button2) -> {//否
                findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button1).setImageResource(R.mipmap.tm_discount_main_layout2_item_button2)
                findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button2).setImageResource(R.mipmap.tm_discount_main_layout2_item_button1)
                share = "0"
            }
        }

    }

    /**
     * 设置选择的是哪个
     */
    fun setSelectView(num: Int) {
        // Any num other than 1 takes the list branch.
        if (num == 1) {
            findViewById<ImageView>(R.id.tm_discount_item_layout_button1).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
            findViewById<ImageView>(R.id.tm_discount_item_layout_button2).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
            findViewById<EditText>(R.id.tm_discount_item_layout_text1).setBackground(baseContext.resources.getDrawable(R.drawable.round_discount_text1))
            findViewById<RecyclerView>(R.id.tm_discount_item_layout_list).visibility = View.GONE
            findViewById<ImageView>(R.id.tm_discount_item_layout_plus_button).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.tm_discount_item_layout_button1).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
            findViewById<ImageView>(R.id.tm_discount_item_layout_button2).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
            findViewById<EditText>(R.id.tm_discount_item_layout_text1).setBackground(baseContext.resources.getDrawable(R.drawable.round_discount_text))
            findViewById<RecyclerView>(R.id.tm_discount_item_layout_list).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tm_discount_item_layout_plus_button).visibility = View.VISIBLE
            // Appends a blank tier so the shown list has at least one row.
            setSelectLayoutListData()
        }
    }

    /**
     * 设置选择全部
     */
    fun setAllView(num: Int) {
        // Mirrors setSelectView for the store-wide form, also showing or hiding the
        // tm_discount_item_layout2_other block.
        if (num == 1) {
            findViewById<ImageView>(R.id.tm_discount_item_layout_button1_all).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
            findViewById<ImageView>(R.id.tm_discount_item_layout_button2_all).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
            findViewById<EditText>(R.id.tm_discount_item_layout_text1_all).setBackground(baseContext.resources.getDrawable(R.drawable.round_discount_text1))
            findViewById<ImageView>(R.id.tm_discount_item_layout_all_plus_button).visibility = View.GONE
            findViewById<RecyclerView>(R.id.tm_discount_item_layout2_list).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_discount_item_layout2_other).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.tm_discount_item_layout_button1_all).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
            findViewById<ImageView>(R.id.tm_discount_item_layout_button2_all).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
            findViewById<EditText>(R.id.tm_discount_item_layout_text1_all).setBackground(baseContext.resources.getDrawable(R.drawable.round_discount_text))
            findViewById<ImageView>(R.id.tm_discount_item_layout_all_plus_button).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.tm_discount_item_layout2_list).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_discount_item_layout2_other).visibility = View.VISIBLE
            setAllListData()
        }
    }

    /**
     * 设置折扣第二条
     */
    fun setSelectLayoutListData() {
        // Appends before building, so the adapter always gets at least one row. Each call replaces
        // the previous DiscountAdapter with a new one over the same list and registers this
        // activity again as its listener.
        _list1?.add(DiscountModel("", ""))
        if (CcStringUtil.checkListNotEmpty(_list1)) {
            val adapter = DiscountAdapter(baseContext, _list1!!)
            adapter.setDiscountAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_discount_item_layout_list).adapter = adapter
        }
    }

    /**
     * 设置折扣第二条（全部）
     */
    fun setAllListData() {
        // Same row rule as the per-goods list, but on _list2.
        _list2?.add(DiscountModel("", ""))
        if (CcStringUtil.checkListNotEmpty(_list2)) {
            val adapter = DiscountAdapter(baseContext, _list2!!)
            adapter.setDiscountAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_discount_item_layout2_list).adapter = adapter
        }
    }

    /**
     * 设置商品折扣
     */
    fun setShopZKData() {
        // Reads the per-goods field; the store discount reads the _all field instead.
        val value = findViewById<EditText>(R.id.tm_discount_item_layout_text1).text.toString()
        // The value and both pair-1 times must pass checkNotEmpty; otherwise "参数不能为空" is shown and
        // nothing is sent.
        if (CcStringUtil.checkNotEmpty(value) && CcStringUtil.checkNotEmpty(_starTime1) && CcStringUtil.checkNotEmpty(_endTime1)) {
            // Values above 10 or non-numeric text are rejected with a message asking for a number from 0 to 10.
            if (value.toDoubleOrNull()?.let { it > 10 } ?: true) {
                showToast("请输入0~10之间的数字")
            } else {
                // Posts to the base URL for 8050, passing the whole goodsId list as one parameter.
                // Success shows a toast and closes the screen; hasError and hasNoData are empty,
                // so a failed post leaves the screen open with no message from here.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsdiscountpromotesales").setParams("userId", CommomUtil.getIns().getUserInfoForPaper().id, "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "goodsId", _goodsId, "value", value, "startTime", _starTime1!!, "endTime", _endTime1!!)
                        .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                            override fun dealMessage(msg: Message) {
                                showToast("商品打折成功")
                                finish()
                            }

                            override fun hasError() {
                            }

                            override fun hasNoData() {
                            }

                        })
            }
        } else {
            showToast("参数不能为空")
        }
    }

    /**
     * 设置店铺折扣
     */
    fun setStoreZKData() {
        val value = findViewById<EditText>(R.id.tm_discount_item_layout_text1_all).text.toString()
        if (CcStringUtil.checkNotEmpty(value) && CcStringUtil.checkNotEmpty(_starTime2) && CcStringUtil.checkNotEmpty(_endTime2)) {
            if (value.toDoubleOrNull()?.let { it > 10 } ?: true) {
                showToast("请输入0~10之间的数字")
            } else {
                // Same request shape as setShopZKData, but to the store endpoint, with no goodsId
                // and with time pair 2.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/storediscountpromotesales").setParams("userId", CommomUtil.getIns().getUserInfoForPaper().id, "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "value", value, "startTime", _starTime2!!, "endTime", _endTime2!!).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("店铺打折成功")
                        finish()
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
            }
        } else {
            showToast("参数不能为空")
        }
    }

    /**
     * 设置商品满减
     */
    fun setShopMjData() {
        // The first time pair must hold both the start and end time, otherwise the empty-parameter
        // message is shown.
        if (!CcStringUtil.checkNotEmpty(_starTime1) || !CcStringUtil.checkNotEmpty(_endTime1)) {
            showToast("参数不能为空")
            return
        }
        // Called from _DiscountAdapterCallbacl after it fills _fullValue and _disValue, so this
        // method checks only the times.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsfullreductionpromotesales").setParams("userId", CommomUtil.getIns().getUserInfoForPaper().id, "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                "goodsId", _goodsId, "fullValue", _fullValue, "disValue", _disValue, "startTime", _starTime1!!, "endTime", _endTime1!!)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("商品满减操作成功")
                        finish()
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                })
    }

    /**
     * 设置店铺满减
     */
    fun setStoreMJData() {
        // Uses time pair 2. Unlike the goods version it also sends share, and it still sends
        // _goodsId.
        if (!CcStringUtil.checkNotEmpty(_starTime2) || !CcStringUtil.checkNotEmpty(_endTime2)) {
            showToast("参数不能为空")
            return
        }
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/storefullreductionpromotesales").setParams("userId", CommomUtil.getIns().getUserInfoForPaper().id, "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                "goodsId", _goodsId, "fullValue", _fullValue, "disValue", _disValue, "startTime", _starTime2!!, "endTime", _endTime2!!, "share", share).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                showToast("店铺满减操作成功")
                finish()
            }

            override fun hasError() {
            }

            override fun hasNoData() {
            }

        })
    }


    /**
     * 设置当前时间
     */
    fun setThisTime(type: Int) {
        // All three Calendars start from the same moment, so the limits and the initial date
        // agree.
        val selectedDate = Date()
        val startDate = Calendar.getInstance()
        startDate.time = selectedDate
        // startDate is now plus one year and serves as the picker's upper limit, not its start.
        startDate.add(Calendar.YEAR, 1)
        val end = startDate.time

        // The lower limit is now, so earlier days cannot be picked.
        val minDate = Calendar.getInstance()
        minDate.time = selectedDate

        val maxDate = Calendar.getInstance()
        maxDate.time = selectedDate
        // Now plus five minutes is the date the picker shows first.
        maxDate.add(Calendar.MINUTE, 5)
        val endDate = maxDate.time

        // Only year, month and day columns are shown (the setType flags), with the range set from
        // now to one year ahead. The listener reads _selectType when a date is picked, not when
        // the picker opens.
        val pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                if (_selectType == 0) {
                    if (type == 0) {
                        // Formats with seconds and parses back through getTime2 to get epoch
                        // seconds; the label shows only up to minutes.
                        _starTime1 = getTime2(getTime(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                        findViewById<TextView>(R.id.tm_discount_layout_time1_startime).text = getTime(date, "yyyy-MM-dd HH:mm");
                    } else {
                        _endTime1 = getTime2(getTime(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                        findViewById<TextView>(R.id.tm_discount_layout_time1_endtime).text = getTime(date, "yyyy-MM-dd HH:mm")
                    }
                } else {
                    if (type == 0) {
                        _starTime2 = getTime2(getTime(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                        findViewById<TextView>(R.id.tm_discount_layout_time2_startime).text = getTime(date, "yyyy-MM-dd HH:mm");
                    } else {
                        _endTime2 = getTime2(getTime(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                        findViewById<TextView>(R.id.tm_discount_layout_time2_endtime).text = getTime(date, "yyyy-MM-dd HH:mm")
                    }
                }
            }
        }).setType(booleanArrayOf(true, true, true, false, false, false)).setDate(maxDate).setRangDate(minDate, startDate).setLineSpacingMultiplier(1.8f).build()
        pvTime?.show()
    }

    private fun getTime(date: Date, str: String): String {//可根据需要自行截取数据显示
        // SimpleDateFormat uses the default locale and time zone. getTime2 parses with the same
        // defaults, so the round trip stays consistent.
        val format = SimpleDateFormat(str)
        return format.format(date)
    }

    /**
     * Parses date_str and returns whole seconds since the epoch as text, dropping milliseconds:
     * 90,500 ms gives "90". A parse failure prints the stack trace and returns an empty string
     * instead of throwing.
     */
    fun getTime2(date_str: String, format: String): String {
        return try {
            val sdf = SimpleDateFormat(format)
            val date = sdf.parse(date_str)
            (date.time / 1000).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * Builds the tier arrays. Index 0 comes from the two fixed fields, the per-goods pair in mode
     * 3 and the store-wide pair otherwise, and the adapter's rows follow in order. For example,
     * fixed "100"/"10" with rows ["200"] and ["30"] gives _fullValue ["100","200"] and _disValue
     * ["10","30"].
     */
    override fun _DiscountAdapterCallbacl(fullValue: ArrayList<String>, disValue: ArrayList<String>) {
        // Cleared first so a repeated callback does not stack old tiers.
        _fullValue.clear()
        _disValue.clear()
        if (_selectItem == 3) {
            _fullValue.add(findViewById<TextView>(R.id.tm_discount_item_layout_button_text).text.toString())
            _disValue.add(findViewById<TextView>(R.id.tm_discount_item_layout_button_text2).text.toString())
        } else {
            _fullValue.add(findViewById<EditText>(R.id.tm_discount_item_layout_button_all_text).text.toString())
            _disValue.add(findViewById<EditText>(R.id.tm_discount_item_layout_button_all_text2).text.toString())
        }
        // Walks the indices of fullValue and reads disValue at the same positions.
        for (i in fullValue.indices) {
            _fullValue.add(fullValue[i])
            _disValue.add(disValue[i])
        }

        // Mode 3 posts the goods full reduction; any other mode, including 0 and 1, posts the
        // store full reduction.
        if (_selectItem == 3) {
            //设置商品满减
            if (CcStringUtil.checkListNotEmpty(fullValue) && CcStringUtil.checkListNotEmpty(disValue)) {
                setShopMjData()
            } else {
                showToast("请填写满减优惠")
            }
        } else {
            if (CcStringUtil.checkListNotEmpty(fullValue) && CcStringUtil.checkListNotEmpty(disValue)) {
                setStoreMJData()
            } else {
                showToast("请填写满减优惠")
            }
        }
    }

}
