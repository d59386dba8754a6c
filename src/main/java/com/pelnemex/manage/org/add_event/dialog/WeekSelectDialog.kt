/*
 * A bottom-sheet dialog where the user picks any set of the seven weekdays, listed Sunday first at
 * index 0. The constructor's flag array sets the starting selection. Index i ties together three
 * things: the model in _weekSelectModel, the icon in _inmage and the row with that id. Each toggle
 * keeps a model flag, its icon and the running count _array_all in step, and the count drives the
 * "all" icon. Tapping the confirm view hands the model list to the registered listener and closes
 * the dialog.
 */
package com.pelnemex.manage.org.add_event.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.model.WeekSelectModel

/**
 * re[i] is the starting selection for weekday index i, and init reads it once.
 */
class WeekSelectDialog(context: Context, var re: Array<Boolean>) : Dialog(context, R.style.MyDialogStyleBottom),View.OnClickListener {

    val _layout = arrayOf(R.id.tm_item_weekselect_0,R.id.tm_item_weekselect_1,R.id.tm_item_weekselect_2,R.id.tm_item_weekselect_3,R.id.tm_item_weekselect_4,R.id.tm_item_weekselect_5,R.id.tm_item_weekselect_6)
    /**
     * Row icons in index order 0..6; a selected day shows tm_service_disable and an unselected day
     * shows tm_service_enable.
     */
    val _inmage = ArrayList<ImageView>()
    val _weekSelectModel = ArrayList<WeekSelectModel>()
    var _OnSelectWeekListener : OnSelectWeekListener? = null
    /**
     * Number of days currently selected; the "all" icon shows the selected image only when this
     * equals 7.
     */
    var _array_all = 0
    /**
     * Which way the next tap on either "all" view toggles; selectAll reads it after it is flipped.
     */
    var isAll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init(){
        // The layout must be set before any findViewById below, or those lookups have nothing to
        // search.
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_item_week_select_layout, null))
        _weekSelectModel.add(WeekSelectModel(false,"星期日"))
        _weekSelectModel.add(WeekSelectModel(false,"星期一"))
        _weekSelectModel.add(WeekSelectModel(false,"星期二"))
        _weekSelectModel.add(WeekSelectModel(false,"星期三"))
        _weekSelectModel.add(WeekSelectModel(false,"星期四"))
        _weekSelectModel.add(WeekSelectModel(false,"星期五"))
        _weekSelectModel.add(WeekSelectModel(false,"星期六"))
        findViewById<LinearLayout>(R.id.tm_item_weekselect_0).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_item_weekselect_1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_item_weekselect_2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_item_weekselect_3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_item_weekselect_4).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_item_weekselect_5).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_item_weekselect_6).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_item_weekselect_all_image).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_item_weekselect_all_text).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_item_weekselect_right).setOnClickListener(this)
        // Icons must be collected before the loop below, because setSelectData2 sets images by
        // index.
        _inmage.add(findViewById(R.id.tm_item_weekselect_0_image))
        _inmage.add(findViewById(R.id.tm_item_weekselect_1_image))
        _inmage.add(findViewById(R.id.tm_item_weekselect_2_image))
        _inmage.add(findViewById(R.id.tm_item_weekselect_3_image))
        _inmage.add(findViewById(R.id.tm_item_weekselect_4_image))
        _inmage.add(findViewById(R.id.tm_item_weekselect_5_image))
        _inmage.add(findViewById(R.id.tm_item_weekselect_6_image))
        // Each call adds one to _array_all for a true flag, so re =
        // [true,false,true,false,false,false,false] leaves the count at 2.
        for (i in 0 .. re.size -1){
            setSelectData2(i)
        }
    }

    override fun onClick(v: View?) {
        // Rows are matched by comparing the clicked view with each id's view, and each row id maps
        // to the same weekday index.
        if (v == findViewById<LinearLayout>(R.id.tm_item_weekselect_0))
            setSelectData(0)
        else if (v == findViewById<LinearLayout>(R.id.tm_item_weekselect_1))
            setSelectData(1)
        else if (v == findViewById<LinearLayout>(R.id.tm_item_weekselect_2))
            setSelectData(2)
        else if (v == findViewById<LinearLayout>(R.id.tm_item_weekselect_3))
            setSelectData(3)
        else if (v == findViewById<LinearLayout>(R.id.tm_item_weekselect_4))
            setSelectData(4)
        else if (v == findViewById<LinearLayout>(R.id.tm_item_weekselect_5))
            setSelectData(5)
        else if (v == findViewById<LinearLayout>(R.id.tm_item_weekselect_6))
            setSelectData(6)
        else if (v == findViewById<ImageView>(R.id.tm_item_weekselect_all_image)){
            if (isAll)
                isAll = false
            else
                isAll = true
            selectAll()
        }
        else if (v == findViewById<TextView>(R.id.tm_item_weekselect_all_text)){
            if (isAll)
                isAll = false
            else
                isAll = true
            selectAll()
        }
        else if (v == findViewById<TextView>(R.id.tm_item_weekselect_right)){
            if (_OnSelectWeekListener != null)
                // The listener receives the dialog's own list, with select flags in index order;
                // with no listener set, the tap only dismisses.
                _OnSelectWeekListener!!.SelectWeekCallBack(_weekSelectModel)
            dismiss()
        }
    }

    /**
     *单选
     */
    fun setSelectData(num : Int){
        // Only the entry at index num changes; the loop just finds it.
        for (i in 0 .. _inmage.size -1){
            if (i == num){
                if (_weekSelectModel.get(i).select!!){
                    _weekSelectModel.get(i).select = false
                    // Clearing any one day clears isAll, so the next "all" tap selects every day
                    // again. Picking the seventh day by hand leaves isAll false, so the next "all"
                    // tap selects all rather than clearing.
                    isAll = false
                    _inmage.get(i).setImageResource(R.mipmap.tm_service_enable)
                    _array_all --
                }
                else{
                    _weekSelectModel.get(i).select = true
                    _inmage.get(i).setImageResource(R.mipmap.tm_service_disable)
                    _array_all ++
                }
            }
        }
        if (_array_all == 7)
            findViewById<ImageView>(R.id.tm_item_weekselect_all_image).setImageResource(R.mipmap.tm_service_disable)
        else
            findViewById<ImageView>(R.id.tm_item_weekselect_all_image).setImageResource(R.mipmap.tm_service_enable)
    }

    /**
     * Applies re[num] during init. It sets the flag and icon rather than toggling them.
     */
    fun setSelectData2(num : Int){
        for (i in 0 .. re.size -1){
            if (i == num){
                if (re.get(i)){
                    _weekSelectModel.get(i).select = true
                    _inmage.get(i).setImageResource(R.mipmap.tm_service_disable)
                    _array_all ++
                }
                else{
                    _weekSelectModel.get(i).select = false
                    _inmage.get(i).setImageResource(R.mipmap.tm_service_enable)
                        // The count never drops below zero, so a false flag on a fresh dialog
                        // leaves it at 0.
                        if (_array_all > 0) {
                            _array_all--
                        }
                }
            }
        }
        if (_array_all == 7)
            findViewById<ImageView>(R.id.tm_item_weekselect_all_image).setImageResource(R.mipmap.tm_service_disable)
        else
            findViewById<ImageView>(R.id.tm_item_weekselect_all_image).setImageResource(R.mipmap.tm_service_enable)
    }

    /**
     * 全选或全部取消
     */
    fun selectAll(){
        // Sets every flag, icon and the count to one uniform state, so earlier single picks are
        // overwritten.
        if (isAll){//状态为全选
            for (i in 0 .. _inmage.size -1){
                _weekSelectModel.get(i).select = true
                _inmage.get(i).setImageResource(R.mipmap.tm_service_disable)
            }
            _array_all = 7
            findViewById<ImageView>(R.id.tm_item_weekselect_all_image).setImageResource(R.mipmap.tm_service_disable)
        }
        else{//状态为全部取消
            for (i in 0 .. _inmage.size -1){
                _weekSelectModel.get(i).select = false
                _inmage.get(i).setImageResource(R.mipmap.tm_service_enable)
            }
            _array_all = 0
            findViewById<ImageView>(R.id.tm_item_weekselect_all_image).setImageResource(R.mipmap.tm_service_enable)
        }
    }

    interface OnSelectWeekListener{
        /**
         * The list is indexed 0..6 from Sunday, and select shows whether each day is chosen.
         */
        fun SelectWeekCallBack(_weekSelectModel: ArrayList<WeekSelectModel>)
    }

    /**
     * Replaces any earlier listener. It must be set before the confirm tap, or that tap reports
     * nothing.
     */
    fun setSelectWeekListener(onSelectWeekListener: OnSelectWeekListener){
        _OnSelectWeekListener = onSelectWeekListener
    }
}
