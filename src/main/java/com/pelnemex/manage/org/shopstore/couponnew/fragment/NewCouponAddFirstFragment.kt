/*
 * Collects the first step of a coupon form: a type picked from three buttons, three toggleable
 * conditions, a start time from a time picker popup and a validity length in days from a day
 * picker popup. Nothing is wired until onFirstUserVisible calls initView, which registers click
 * listeners and creates both popups. onClick finds out which view was tapped and updates styling
 * and fields, and the popups report back through the two callback methods, which fill _startTime
 * and _lost_day. Callers then read the text fields through the getters and call getThisData to
 * build _conditionList.
 */
package com.pelnemex.manage.org.shopstore.couponnew.fragment

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.shopstore.couponnew.wind.MyDayPickPopWind
import com.pelnemex.manage.org.shopstore.couponnew.wind.MyTimePickPopWind
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewCouponAddFirstFragment(var cont: Context? = null) : BaseFragment(R.layout.tm_new_coupon_add_first_fragment_layout), View.OnClickListener, MyTimePickPopWind.MyTimePickPopWindListener, MyDayPickPopWind.MyDayPickPopWindListener {
    /**
     * Created in initView, so it stays null until the fragment is first shown; onClick uses safe
     * calls on it for that reason.
     */
    var _pop: MyTimePickPopWind? = null
    var _pop_day: MyDayPickPopWind? = null
    /**
     * Start time in epoch milliseconds, parsed from the string the time popup returns; null until
     * a time is picked.
     */
    var _startTime: Long? = null
    /**
     * Number of days chosen in the day popup; null until a valid pick arrives.
     */
    var _lost_day: Int? = null
    /**
     * Each flag means "checked" when it equals its own number (1, 2, 3) and "unchecked" when it is
     * 999. Conditions 1 and 2 start checked and condition 3 starts unchecked.
     */
    var select1: Int? = 1
    var select2: Int? = 2
    var select3: Int? = 999
    /**
     * 0, 1 or 2 for the first, second or third type button; defaults to the first.
     */
    var _select_type: Int? = 0
    var _activeName: String = ""
    var _remark: String = ""
    /**
     * Filled only by getThisData; it holds stale contents until that method runs.
     */
    var _conditionList: ArrayList<String> = arrayListOf()
    override fun onUserVisible() {
    }

    override fun firstInitViews(view: View?) {
    }

    override fun DetoryViewAndThing() {
    }

    override fun onUserInvisible() {
    }

    /**
     * Views are wired here rather than in firstInitViews, so taps and popups work only after the
     * first time the fragment becomes visible to the user.
     */
    override fun onFirstUserVisible() {
        initView()
    }

    fun initView() {
        requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_first)
                ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_second)
                ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_third)
                ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_startime)
                ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_time_over)
                ?.setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select1).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select2).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select3).setOnClickListener(this)


        // Both popups are built on the host activity and report back to this fragment through
        // their listener interfaces.
        _pop = MyTimePickPopWind(requireActivity())
        _pop?.setMyTimePickPopWindListener(this)
        _pop_day = MyDayPickPopWind(requireActivity())
        _pop_day?.setMyDayPickPopWindListener(this)
    }

    /**
     * The tapped view is matched by reference against fresh lookups by id, in order, and the first
     * match wins. Any other view falls through with no effect.
     */
    override fun onClick(v: View?) {
        // The three type buttons act as a radio group: the chosen one gets the first background
        // and white text, and the other two get the second background and text_default34.
        if (v == requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_first)) {
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_first).setBackgroundResource(R.drawable.round_button_new_coupon_first_button_1)
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_second).setBackgroundResource(R.drawable.round_button_new_coupon_first_button_2)
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_third).setBackgroundResource(R.drawable.round_button_new_coupon_first_button_2)

            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_first).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_second).setTextColor(resources.getColor(R.color.text_default34))
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_third).setTextColor(resources.getColor(R.color.text_default34))
            _select_type = 0
        } else if (v == requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_second)) {
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_first).setBackgroundResource(R.drawable.round_button_new_coupon_first_button_2)
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_second).setBackgroundResource(R.drawable.round_button_new_coupon_first_button_1)
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_third).setBackgroundResource(R.drawable.round_button_new_coupon_first_button_2)

            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_first).setTextColor(resources.getColor(R.color.text_default34))
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_second).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_third).setTextColor(resources.getColor(R.color.text_default34))

            _select_type = 1
        } else if (v == requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_third)) {
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_first).setBackgroundResource(R.drawable.round_button_new_coupon_first_button_2)
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_second).setBackgroundResource(R.drawable.round_button_new_coupon_first_button_2)
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_third).setBackgroundResource(R.drawable.round_button_new_coupon_first_button_1)

            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_first).setTextColor(resources.getColor(R.color.text_default34))
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_second).setTextColor(resources.getColor(R.color.text_default34))
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_third).setTextColor(resources.getColor(R.color.white))

            _select_type = 2
        } else if (v == requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select1)) {
            if (select1 != 1) {
                select1 = 1
                requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select1).setImageResource(R.mipmap.tm_add_act_fragment_layout_select_bg2)
            } else {
                select1 = 999
                requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select1).setImageResource(R.mipmap.tm_add_act_fragment_layout_select_bg)
            }
        } else if (v == requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select2)) {
            if (select2 != 2) {
                select2 = 2
                requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select2).setImageResource(R.mipmap.tm_add_act_fragment_layout_select_bg2)
            } else {
                select2 = 999
                requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select2).setImageResource(R.mipmap.tm_add_act_fragment_layout_select_bg)
            }
        } else if (v == requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select3)) {
            // Condition 3 also shows or hides the layout that holds the remark text field, so that
            // field is visible only while condition 3 is checked.
            if (select3 != 3) {
                select3 = 3
                requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select3).setImageResource(R.mipmap.tm_add_act_fragment_layout_select_bg2)
                requireView().findViewById<RelativeLayout>(R.id.tm_add_act_fragment_layout_select3_text_layout).visibility = View.VISIBLE
            } else {
                select3 = 999
                requireView().findViewById<ImageView>(R.id.tm_add_act_fragment_layout_select3).setImageResource(R.mipmap.tm_add_act_fragment_layout_select_bg)
                requireView().findViewById<RelativeLayout>(R.id.tm_add_act_fragment_layout_select3_text_layout).visibility = View.GONE
            }
        } else if (v == requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_startime)) {
            // The popup is anchored to the tapped label, and its result comes back through
            // _MyTimePickPopWindCallbacl.
            _pop?.show(requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_startime))
        } else if (v == requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_time_over)) {
            _pop_day?.show(requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_time_over))
        }
    }

    /**
     * MyTimePickPopWindListener
     * @param time
     */
    override fun _MyTimePickPopWindCallbacl(time: String) {
        // The label is set before parsing, so if parsing throws, the label still shows the new
        // text while _startTime keeps its old value.
        requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_startime).text = time
        _startTime = createTimeStamp(time)
    }

    private fun createTimeStamp(day: String): Long? {
        // The pattern needs year, month, day, hour and minute, each followed by its unit
        // character, and no seconds. The string is read in the device's default time zone.
        val sdf = SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.getDefault())
        return convertStamp(sdf, day)
    }

    /**
     * A ParseException is caught and printed, which leaves d null, so the caller gets a
     * NullPointerException instead. Success returns milliseconds since the epoch.
     */
    fun convertStamp(format: SimpleDateFormat, time: String?): Long {
        var d: Date? = null
        try {
            d = format.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (d == null) {
            throw NullPointerException()
        }
        return d.getTime()
    }

    /**
     * MyDayPickPopWindListener
     * @param time
     */
    override fun _MyDayPickPopWindCallbacl(time: String) {
        // Empty strings are skipped, leaving the previous value and label in place. toInt throws
        // on text that is not a plain integer. For example, "7" sets _lost_day to 7 and the label
        // to "7天".
        if (CcStringUtil.checkNotEmpty(time)) {
            _lost_day = time.toInt()
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_first_fragment_layout_time_over).text = "${time}天"
        }
    }

    /**
     * getData
     */
    fun geActiveName(): String {
        // Reads the EditText again on every call and caches the result in _activeName, so the
        // value reflects the field at the moment of the call.
        _activeName = requireView().findViewById<EditText>(R.id.tm_new_coupon_add_first_fragment_layout_text)?.text.toString()
        return _activeName
    }

    fun getRemark(): String {
        // This field sits inside the layout that condition 3 shows or hides, but it is read
        // whatever state condition 3 is in.
        _remark = requireView().findViewById<EditText>(R.id.tm_add_act_fragment_layout_select3_text)?.text.toString()
        return _remark
    }

    /**
     * Returns nothing; callers read _conditionList afterwards. It needs the fragment's view only
     * indirectly, because it relies on flags that onClick has set.
     */
    fun getThisData() {
        // The list is rebuilt on each call and gets one entry per checked flag, in the order
        // 1, 2, 3. For example, with flags 1 and 3 both checked, it holds "1" and "3".
        _conditionList.clear()
        // The comparison uses the checked value, not "not 999", so only the exact numbers 1, 2 and
        // 3 add entries.
        if (select1 == 1) {
            _conditionList.add(select1.toString())
        }
        if (select2 == 2) {
            _conditionList.add(select2.toString())
        }
        if (select3 == 3) {
            _conditionList.add(select3.toString())
        }

    }
}
