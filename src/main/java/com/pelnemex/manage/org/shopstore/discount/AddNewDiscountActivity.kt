/*
 * Builds and submits a new discount promotion for the current store, either for the whole store
 * (tab "0") or for selected goods (tab "1"). Each tab offers a straight discount (item 1) or
 * tiered full-reduction rules (item 2). Tabs, items, picked times, goods ids and tier rows are
 * kept in the activity's fields, and every request reads them at send time. The title's "完成"
 * button sends a straight discount directly. For full reduction, the button calls getListData on
 * the bound DiscountAdapter, and the request goes out from _DiscountAdapterCallbacl, which merges
 * the fixed first tier with the adapter's tiers.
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
import com.bigkoo.pickerview.view.TimePickerView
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

class AddNewDiscountActivity : BaseActivity(), View.OnClickListener, DiscountAdapter.DiscountAdapterListener {
    /**
     * Stays null until one of the two member-discount buttons is tapped. It is read only by
     * setStoreMJData, which falls back to share while it is null.
     */
    var _share: String? = null//是否参与会员折扣 1 参加 0 不参加
    /**
     * Copied from the cached store model in initDefaultData and passed only to the goods selection
     * screen. The requests read the store id from _ShopStoreModel again.
     */
    var _storeId: String? = null
    /**
     * Sent as "share" with the store full-reduction request while _share is unchosen. It follows
     * the tab.
     */
    var share = "0"
    /**
     * Rows backing the goods-tab tier adapter. Rows are only ever appended here, so they survive
     * switching between item 1 and item 2, and setSelectView(2) shows them again.
     */
    var _list1: ArrayList<DiscountModel>? = ArrayList<DiscountModel>()//活动列表

    /**
     * Rows backing the store-tab tier adapter, kept the same way as _list1.
     */
    var _list2: ArrayList<DiscountModel>? = ArrayList<DiscountModel>()//全店活动列表
    /**
     * Replaced as a whole by the goods selection result. It starts empty, so a goods request sent
     * before any selection carries an empty list.
     */
    var _goodsId: ArrayList<String> = ArrayList<String>()//商品折扣的对应参数
    /**
     * Rebuilt on every adapter callback and paired with _disValue by index: entry i of each list
     * forms one tier.
     */
    var _fullValue: ArrayList<String> = ArrayList<String>()//对应参数
    var _disValue: ArrayList<String> = ArrayList<String>()//对应参数
    /**
     * "0" is the store tab and "1" the goods tab. The default "0" matches the store layout that
     * setView shows on start.
     */
    var _selectType: String? = "0"//请选择打折优惠类型

    /**
     * 1 means a straight discount and 2 means full reduction, for the goods tab. _selectItem2
     * below uses the same values for the store tab.
     */
    var _selectItem: Int = 1//商品折扣列表项被选中

    var _selectItem2: Int = 1//全店折扣列表项被选中

    var _num: String = ""
    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * Unix seconds as decimal strings, produced by getTime2. Suffix 1 belongs to the goods tab and
     * suffix 2 to the store tab.
     */
    var _endTime1: String? = null
    var _endTime2: String? = null
    var _starTime1: String? = null
    var _starTime2: String? = null

    override fun setRootView() {
        setContentView(R.layout.tm_discount_add_main)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("打折优惠")
        // With item 2 selected nothing is posted here. The full-reduction request is sent only
        // from _DiscountAdapterCallbacl. The call does nothing while no adapter is bound to the list.
        titleLayout.initRightButton1("完成", 0, View.OnClickListener {
            // The action is chosen by tab and then by item. For example, tab "0" with item 1 sends
            // the store discount at once, and tab "1" with item 2 asks the goods adapter for its
            // rows.
            if (_selectType == "0") {//全店折扣
                if (_selectItem2 == 1) {
                    setStoreZKData()
                } else {//添加满减优惠
                    (findViewById<RecyclerView>(R.id.tm_discount_item_layout2_list).adapter as? DiscountAdapter)?.getListData()
                }
            } else {//商品折扣
                if (_selectItem == 1) {
                    setShopZKData()
                } else {
                    (findViewById<RecyclerView>(R.id.tm_discount_item_layout_list).adapter as? DiscountAdapter)?.getListData()
                }
            }
        })
        // Every view below shares this activity as its listener. onClick tells them apart by
        // comparing the view's identity with a fresh findViewById lookup.
        findViewById<ImageView>(R.id.tm_discount_item_layout_button1).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_item_layout_button2).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_item_layout_plus_button).setOnClickListener(this)
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_discount_item_layout_list), 1)

        findViewById<ImageView>(R.id.tm_discount_item_layout_button1_all).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_item_layout_button2_all).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_item_layout_all_plus_button).setOnClickListener(this)
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_discount_item_layout2_list), 1)

        findViewById<LinearLayout>(R.id.tm_discount_layout_time1_startime_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_discount_layout_time1_endtime_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_discount_layout_time1_startime_layout_all).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_discount_layout_time1_endtime_layout_all).setOnClickListener(this)

        findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button1).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button2).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.tm_discount_item_layout2).setOnClickListener(this)

        // Applies the layout for the initial _selectType before the tab buttons are wired up.
        setView()

        findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2).setOnClickListener(this)
    }

    override fun initDefaultData(intent: Intent?) {
        // Reads the store model from Paper's default book under the key "ShopStoreModel". The !!
        // below throws if nothing is cached or the model has no storeInfo.
        _ShopStoreModel = Paper.book().read<ShopStoreModel?>("ShopStoreModel")
        _storeId = _ShopStoreModel!!.storeInfo!!.storeId
    }

    override fun getData() {}

    /**
     * Each branch only updates fields and views. Nothing is sent from here; sending starts from
     * the title button.
     */
    override fun onClick(v: View?) {
        if (v === findViewById<ImageView>(R.id.tm_discount_item_layout_button1)) {
            setSelectView(1)
            _selectItem = 1
        } else if (v === findViewById<ImageView>(R.id.tm_discount_item_layout_button2)) {
            setSelectView(2)
            _selectItem = 2
        } else if (v === findViewById<ImageView>(R.id.tm_discount_item_layout_plus_button)) {
            setSelectLayoutListData()
        } else if (v === findViewById<ImageView>(R.id.tm_discount_item_layout_button1_all)) {
            setAllView(1)
            _selectItem2 = 1
        } else if (v === findViewById<ImageView>(R.id.tm_discount_item_layout_button2_all)) {
            setAllView(2)
            _selectItem2 = 2
        } else if (v === findViewById<ImageView>(R.id.tm_discount_item_layout_all_plus_button)) {
            setAllListData()
        } else if (v === findViewById<LinearLayout>(R.id.tm_discount_layout_time1_startime_layout)) {
            // The goods and store layouts both pass 0 for start and 1 for end. Which fields get
            // filled depends on _selectType when the time is picked, not on which layout was
            // tapped.
            setThisTime(0)
        } else if (v === findViewById<LinearLayout>(R.id.tm_discount_layout_time1_endtime_layout)) {
            setThisTime(1)
        } else if (v === findViewById<LinearLayout>(R.id.tm_discount_layout_time1_startime_layout_all)) {
            setThisTime(0)
        } else if (v === findViewById<LinearLayout>(R.id.tm_discount_layout_time1_endtime_layout_all)) {
            setThisTime(1)
        } else if (v === findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button1)) {
            findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button1).setImageResource(R.mipmap.tm_discount_main_layout2_item_button1)
            findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button2).setImageResource(R.mipmap.tm_discount_main_layout2_item_button2)
            // The two buttons swap the same pair of images, so the button showing the first image
            // is the chosen one.
            _share = "1"
        } else if (v === findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button2)) {
            findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button1).setImageResource(R.mipmap.tm_discount_main_layout2_item_button2)
            findViewById<ImageView>(R.id.tm_discount_main_layout2_item_button2).setImageResource(R.mipmap.tm_discount_main_layout2_item_button1)
            _share = "0"
        } else if (v === findViewById<LinearLayout>(R.id.tm_discount_item_layout2)) {//打折优惠选择商品
            // The result comes back in onActivityResult under request code 15.
            val intent: Intent? = Intent(this, DiscountChangeSelectActivity3::class.java)
            intent!!.putExtra("_storeId", _storeId)
            startActivityForResult(intent, 15)
        } else if (v === findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1)) {
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setTextColor(baseContext.getResources().getColor(R.color.white))
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg1)
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2).setTextColor(baseContext.getResources().getColor(R.color.text_default98))
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg2)
            // share is set together with the tab, so it is "1" only while the goods tab is active.
            _selectType = "1"
            share = "1"
            setView()
        } else if (v === findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2)) {
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2).setTextColor(baseContext.getResources().getColor(R.color.white))
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton2).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg1)
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setTextColor(baseContext.getResources().getColor(R.color.text_default98))
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg2)
            _selectType = "0"
            share = "0"
            setView()
        }
    }

    /**
     * Flips five containers as one group, so exactly one tab's discount, time and selection
     * layouts are visible at a time.
     */
    fun setView() {
//        View.VISIBLE 可见
//        View.INVISIBLE 不可见,但依然占据空间
//        View.GONE 不可见,不占据空间
        if (_selectType == "0") {
            findViewById<LinearLayout>(R.id.tm_discount_layout1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_discount_layout2).visibility = View.VISIBLE//全店优惠
            findViewById<LinearLayout>(R.id.tm_discount_layout_time1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_discount_layout_time2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_discount_layout0).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.tm_discount_layout1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_discount_layout2).visibility = View.GONE//全店优惠
            findViewById<LinearLayout>(R.id.tm_discount_layout_time1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_discount_layout_time2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_discount_layout0).visibility = View.VISIBLE
        }
    }


    /**
     * 商品折扣中更改选择状态
     * @param num
     */
    fun setSelectView(num: Int) {
        // With 1, the tier list and plus button are hidden. With 2, a new adapter is bound over
        // _list1 with this activity as its listener, so existing rows are shown and callbacks
        // reach _DiscountAdapterCallbacl.
        if (num == 1) {
            findViewById<ImageView>(R.id.tm_discount_item_layout_button1).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
            findViewById<ImageView>(R.id.tm_discount_item_layout_button2).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
            findViewById<EditText>(R.id.tm_discount_item_layout_text1).setBackground(baseContext.getResources().getDrawable(R.drawable.round_discount_text1))
            findViewById<RecyclerView>(R.id.tm_discount_item_layout_list).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.tm_discount_item_layout_plus_button).setVisibility(View.GONE)
            // tm_discount_item_layout2_other is also shown by setAllView(2), so it is hidden here
            // only while the store tab is not on item 2.
            if (_selectItem2 != 2) findViewById<LinearLayout>(R.id.tm_discount_item_layout2_other).setVisibility(View.GONE)//其他商品，对应的活动
        } else {
            findViewById<ImageView>(R.id.tm_discount_item_layout_button1).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
            findViewById<ImageView>(R.id.tm_discount_item_layout_button2).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
            findViewById<EditText>(R.id.tm_discount_item_layout_text1).setBackground(baseContext.getResources().getDrawable(R.drawable.round_discount_text))
            findViewById<RecyclerView>(R.id.tm_discount_item_layout_list).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.tm_discount_item_layout_plus_button).setVisibility(View.VISIBLE)

            val adapter = DiscountAdapter(baseContext, _list1!!)
            adapter.setDiscountAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_discount_item_layout_list).setAdapter(adapter)
        }
    }

    /**
     * 全店折扣中更改选择状态
     * @param num
     */
    fun setAllView(num: Int) {
        // Works like setSelectView for the store tab, using _list2 and the store tier views. With
        // 1 it leaves tm_discount_item_layout2_other as it is.
        if (num == 1) {
            findViewById<ImageView>(R.id.tm_discount_item_layout_button1_all).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
            findViewById<ImageView>(R.id.tm_discount_item_layout_button2_all).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
            findViewById<EditText>(R.id.tm_discount_item_layout_text1_all).setBackground(baseContext.getResources().getDrawable(R.drawable.round_discount_text1))
            findViewById<ImageView>(R.id.tm_discount_item_layout_all_plus_button).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.tm_discount_item_layout2_list).setVisibility(View.GONE)
        } else {
            findViewById<ImageView>(R.id.tm_discount_item_layout_button1_all).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
            findViewById<ImageView>(R.id.tm_discount_item_layout_button2_all).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
            findViewById<EditText>(R.id.tm_discount_item_layout_text1_all).setBackground(baseContext.getResources().getDrawable(R.drawable.round_discount_text))
            findViewById<ImageView>(R.id.tm_discount_item_layout_all_plus_button).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.tm_discount_item_layout2_list).setVisibility(View.VISIBLE)

            val adapter = DiscountAdapter(baseContext, _list2!!)
            adapter.setDiscountAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_discount_item_layout2_list).setAdapter(adapter)

            findViewById<LinearLayout>(R.id.tm_discount_item_layout2_other).setVisibility(View.VISIBLE)//其他商品，对应的活动
        }
    }

    /**
     * 商品折扣中，新增数据
     */
    fun setSelectLayoutListData() {
        // Appends a blank row and binds a new adapter each time instead of notifying the old one.
        // The new adapter gets the listener again, and the list field stays the single source of
        // rows.
        _list1?.add(DiscountModel("", ""))
        if (CcStringUtil.checkListNotEmpty(_list1)) {
            val adapter = DiscountAdapter(baseContext, _list1!!)
            adapter.setDiscountAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_discount_item_layout_list).setAdapter(adapter)
        }
    }

    /**
     * 全店折扣中，新增数据
     */
    fun setAllListData() {
        // Same as setSelectLayoutListData, for _list2 and the store list.
        _list2?.add(DiscountModel("", ""))
        if (CcStringUtil.checkListNotEmpty(_list2)) {
            val adapter = DiscountAdapter(baseContext, _list2!!)
            adapter.setDiscountAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_discount_item_layout2_list).setAdapter(adapter)
        }
    }

    /**
     * Opens a picker for year, month, day, hour and minute; seconds are hidden. The range runs
     * from the moment of the tap to one year later, and the picker starts five minutes ahead. num
     * picks the start (0) or end (any other value) slot.
     */
    fun setThisTime(num: Int) {
        // 可选范围为当前时间起一年内，默认选中五分钟后
        val startDate: Calendar? = Calendar.getInstance()
        val currentDate: Date? = Date()
        startDate!!.setTime(currentDate)

        val nextDate: Calendar? = Calendar.getInstance()
        nextDate!!.setTime(currentDate)
        nextDate.add(Calendar.MINUTE, 5)


        val endDate: Calendar? = Calendar.getInstance()
        val oneDate: Date? = Date(currentDate!!.getTime())
        endDate!!.setTime(oneDate)
        endDate.add(Calendar.YEAR, 1)
        // Each pick stores the epoch-seconds string in a field and shows the same moment down to
        // the minute in the matching label.
        val pvTime: TimePickerView? = TimePickerBuilder(this, OnTimeSelectListener({ date, v ->
            if (_selectType == "1") {//商品折扣
                if (num == 0) {
                    _starTime1 = getTime2(getTime(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss")
                    findViewById<TextView>(R.id.tm_discount_layout_time1_startime).setText(getTime(date, "yyyy-MM-dd HH:mm"))
                } else {
                    _endTime1 = getTime2(getTime(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss")
                    findViewById<TextView>(R.id.tm_discount_layout_time1_endtime).setText(getTime(date, "yyyy-MM-dd HH:mm"))
                }
            } else {//全店折扣
                if (num == 0) {
                    _starTime2 = getTime2(getTime(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss")
                    findViewById<TextView>(R.id.tm_discount_layout_time2_startime).setText(getTime(date, "yyyy-MM-dd HH:mm"))
                } else {
                    _endTime2 = getTime2(getTime(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss")
                    findViewById<TextView>(R.id.tm_discount_layout_time2_endtime).setText(getTime(date, "yyyy-MM-dd HH:mm"))
                }
            }

        }))
            .setType(booleanArrayOf(true, true, true, true, true, false))
            //注：如果不设置系统会默认获取当前时间
            .setDate(nextDate)
            .setRangDate(startDate, endDate)
            .setLineSpacingMultiplier(1.8f).build()
        pvTime?.show()
    }

    /**
     * A new SimpleDateFormat is made per call, using the default locale and time zone.
     */
    private fun getTime(date: Date, type: String): String {//可根据需要自行截取数据显示
        val format: SimpleDateFormat? = SimpleDateFormat(type)
        return format!!.format(date)
    }

    /**
     * Formats the picked date without milliseconds and parses it back, so the division by 1000 is
     * exact. For example, a Date 90,500 ms after the epoch formats and parses back to 90,000 ms,
     * which gives "90".
     */
    fun getTime2(date_str: String, format: String): String { //yyyy-MM-dd HH:mm:ss
        try {
            val sdf: SimpleDateFormat? = SimpleDateFormat(format)
            val date: java.util.Date? = sdf!!.parse(date_str)
            return ((date!!.getTime() / 1000).toString())
        } catch (e: Exception) {
            e.printStackTrace()
            // On a parse failure the time field gets an empty string, which the later non-empty
            // checks treat like an unpicked time.
            return ""
        }
    }

    /**
     * Runs only when the current tab's item is 2. Otherwise it just clears both tier lists and
     * sends nothing.
     */
    override fun _DiscountAdapterCallbacl(fullValue: ArrayList<String>, disValue: ArrayList<String>) {//DiscountAdapter回调方法
        // Clearing first keeps tiers from an earlier callback out of this request.
        _fullValue.clear()
        _disValue.clear()

        if (_selectType == "0") {
            if (_selectItem2 == 2) {//当前选中打折的最后一个项目

                // The fixed first tier is added only when both of its fields are filled. A
                // half-filled pair is dropped without a message.
                if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_discount_item_layout_button_all_text).getText().toString())) {
                    if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_discount_item_layout_button_all_text2).getText().toString())) {
                        _fullValue.add(findViewById<EditText>(R.id.tm_discount_item_layout_button_all_text).getText().toString())
                        _disValue.add(findViewById<EditText>(R.id.tm_discount_item_layout_button_all_text2).getText().toString())
                    }
                }

                // fullValue[i] is paired with disValue[i]. disValue must have at least as many
                // entries as fullValue, or get throws. For example, fixed fields "100"/"10" and
                // adapter lists ["200"]/["25"] give _fullValue [100, 200] and _disValue [10, 25].
                for (x in fullValue.indices) {
                    _fullValue.add(fullValue.get(x))
                    _disValue.add(disValue.get(x))
                }


                // If neither the fixed tier nor the adapter supplied anything, a toast is shown
                // and no request is made.
                if (CcStringUtil.checkListNotEmpty(_fullValue) && CcStringUtil.checkListNotEmpty(_disValue)) {
                    setStoreMJData()
                } else {
                    showToast("请填写满减优惠")
                }
            }
        } else {
            // Same merge as the store branch, but it uses the goods-tab fields and sends through
            // setShopMjData.
            if (_selectItem == 2) {//当前选中打折的最后一个项目

                if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_discount_item_layout_button_text).getText().toString())) {
                    if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_discount_item_layout_button_text2).getText().toString())) {
                        _fullValue.add(findViewById<EditText>(R.id.tm_discount_item_layout_button_text).getText().toString())
                        _disValue.add(findViewById<EditText>(R.id.tm_discount_item_layout_button_text2).getText().toString())
                    }
                }

                for (x in fullValue.indices) {
                    _fullValue.add(fullValue.get(x))
                    _disValue.add(disValue.get(x))
                }

                if (CcStringUtil.checkListNotEmpty(_fullValue) && CcStringUtil.checkListNotEmpty(_disValue)) {
                    setShopMjData()
                } else {
                    showToast("请填写满减优惠")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data Intent is ignored whatever the result code. Any non-null result under code
        // 15 is accepted.
        if (data == null) {
            return
        }
        if (requestCode == 15) {//选择优惠商品
            // The returned list replaces the earlier selection; it is not merged into it.
            _goodsId = data.getStringArrayListExtra("_goodsId")
            // The count is written both to the selection label and to the goods tab button, so the
            // button's label changes to "已选择N".
            findViewById<TextView>(R.id.tm_discount_layout_selectnum).setText("已选择" + _goodsId.size + "件商品")
            findViewById<TextView>(R.id.tm_discount_item_layout_textbutton1).setText("已选择" + _goodsId.size)
        }
    }

    /**
     * 商品折扣增加
     */
    fun setShopZKData() {
        // Needs a discount value and both goods-tab times. Otherwise a toast is shown and nothing
        // is sent.
        val eidtText: EditText? = findViewById<EditText>(R.id.tm_discount_item_layout_text1)
        var discount: String? = eidtText!!.getText().toString()
        if (CcStringUtil.checkNotEmpty(discount) && CcStringUtil.checkNotEmpty(_starTime1) && CcStringUtil.checkNotEmpty(_endTime1)) {
            // The value is rejected when it is not a number or is above 10, so "12" and "abc" both
            // show the toast. "8.5" passes and is sent as the raw text, not as the parsed number.
            if (discount!!.toDoubleOrNull()?.let { it > 10 } ?: true) {
                showToast("请输入0~10之间的数字")
            } else {
                // Posts userId, storeId, the selected goods ids, the value and the epoch-second
                // start and end.
                val httpUtils: HttpUtils? = HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsdiscountpromotesales")
                httpUtils!!.setParams("userId", CommomUtil.getIns()!!.userInfoForPaper.id, "storeId", _ShopStoreModel?.storeInfo?.storeId!!, "goodsId", _goodsId,
                        "value", discount, "startTime", _starTime1!!, "endTime", _endTime1!!).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    // Only a successful response shows the success toast and closes the screen.
                    override fun dealMessage(msg: Message) {
                        showToast("商品打折成功")
                        finish()
                    }

                    // On no data or an error, the screen stays open with nothing shown, so the
                    // user can send again.
                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }
                })
            }
        } else {
            showToast("参数不能为空")
        }
    }

    /**
     * 全店折扣
     */
    fun setStoreZKData() {
        // Same validation and flow as setShopZKData, using the store-tab field and times and
        // sending no goods ids.
        val eidtText: EditText? = findViewById<EditText>(R.id.tm_discount_item_layout_text1_all)
        var discount: String? = eidtText!!.getText().toString()
        if (CcStringUtil.checkNotEmpty(discount) && CcStringUtil.checkNotEmpty(_starTime2) && CcStringUtil.checkNotEmpty(_endTime2)) {
            if (discount!!.toDoubleOrNull()?.let { it > 10 } ?: true) {
                showToast("请输入0~10之间的数字")
            } else {
                // The store discount request has the same parameters as the goods one, minus
                // goodsId.
                val httpUtils: HttpUtils? = HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/storediscountpromotesales")
                httpUtils!!.setParams("userId", CommomUtil.getIns()!!.userInfoForPaper.id, "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "value", discount, "startTime", _starTime2!!, "endTime", _endTime2!!).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("店铺打折成功")
                        finish()
                    }

                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }
                })
            }
        } else {
            showToast("参数不能为空")
        }
    }

    /**
     * 商品折扣满减优惠
     */
    fun setShopMjData() {
        // Runs only from _DiscountAdapterCallbacl after the tier lists have been filled.
        if (!CcStringUtil.checkNotEmpty(_starTime1) || !CcStringUtil.checkNotEmpty(_endTime1)) {
            showToast("参数不能为空")
            return
        }
        // Sends the tier lists as two parallel parameters together with the goods ids and the
        // goods-tab times.
        val httpUtils: HttpUtils? = HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsfullreductionpromotesales")
        // Start and end time must already have been picked; otherwise nothing is sent.
        httpUtils!!.setParams("userId", CommomUtil.getIns()!!.userInfoForPaper.id, "storeId", _ShopStoreModel?.storeInfo?.storeId!!, "goodsId", _goodsId,
                "fullValue", _fullValue, "disValue", _disValue, "startTime", _starTime1!!, "endTime", _endTime1!!).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                showToast("商品满减操作成功")
                finish()
            }

            override fun hasNoData() {
            }

            override fun hasError() {
            }
        })
    }

    /**
     * 全店铺满减优惠
     */
    fun setStoreMJData() {
        // Runs only from _DiscountAdapterCallbacl while the store tab is active.
        if (!CcStringUtil.checkNotEmpty(_starTime2) || !CcStringUtil.checkNotEmpty(_endTime2)) {
            showToast("参数不能为空")
            return
        }
        val httpUtils: HttpUtils? = HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/storefullreductionpromotesales")
        // This method runs only when _selectType is "0". By then share is also "0", so an unchosen
        // _share is always sent as "0".
        httpUtils!!.setParams("userId", CommomUtil.getIns()!!.userInfoForPaper.id, "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                "fullValue", _fullValue, "disValue", _disValue, "startTime", _starTime2!!, "endTime", _endTime2!!,
                "share", _share ?: share).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            // Same response handling as the other requests: on success it shows a toast and
            // finishes, and otherwise it stays open.
            override fun dealMessage(msg: Message) {
                showToast("店铺满减操作成功")
                finish()
            }

            override fun hasNoData() {
            }

            override fun hasError() {
            }
        })
    }
}
