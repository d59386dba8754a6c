/*
 * Builds a list of coupon rules from several inputs and shows them in a RecyclerView through
 * ZkCouponAdapter. A StoreManJIanDialog supplies the two amounts, an EditText supplies _wholeNum,
 * and a toggle with a SeekBar supplies isOpen and the percentage. The add button bundles these
 * into a FullAndReduceListModel and appends it to _list. Clicks, dialog results and adapter row
 * removals all come back to this fragment and change _list and its fields. initView must run
 * before the other methods, and each method calls requireView, which throws while the fragment has
 * no view.
 */
package com.pelnemex.manage.org.shopstore.couponnew.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.shopstore.couponnew.adapter.ZkCouponAdapter
import com.pelnemex.manage.org.shopstore.couponnew.dialog.StoreManJIanDialog
import com.pelnemex.manage.org.shopstore.couponnew.model.FullAndReduceListModel

/**
 * The fragment registers itself as the click, dialog and adapter listener, so every user action
 * ends up in one of its methods.
 */
class NewCouponAddSecondFragment2 constructor(var cont: Context? = null) : BaseFragment(R.layout.tm_new_coupon_add_second_fragment_layout_2), View.OnClickListener, StoreManJIanDialog.StoreManJIanDialogListener , ZkCouponAdapter.ZkCouponAdapterListener{
    override fun firstInitViews(view: View?) {

    }

    //活动参加设定页
    private var _adapter : ZkCouponAdapter ?= null
    var _dialog : StoreManJIanDialog ? = null
    /**
     * The same list instance goes to the adapter in initView, so adding or removing items here
     * only shows in the list after a notify call.
     */
    var _list : ArrayList<FullAndReduceListModel>? = ArrayList<FullAndReduceListModel>()
    ///是否选中满减/已购买 同款商品  0 选中 1 未选中
    var isSelect : Int ? = 0 ;
    /**
     * _num_man, _num_jian and _wholeNum must all be non-empty before the add button accepts an
     * entry, and clearView resets them to empty.
     */
    var _num_man : String? = "" ;
    var _num_jian : String? = "" ;
    var _wholeNum : String? = ""

    //已售数量比例
    var _saleNumScale : Int ? = 10 ;
    /**
     * This is true while the progress layout is visible, and each added entry stores it.
     */
    var isOpen : Boolean ? = false ;

    override fun onFirstUserVisible() {
        initView() ;
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun DetoryViewAndThing() {
    }


    fun initView() {
        //初始化
        this.requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_2_button1)?.setOnClickListener(this) ;
        requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_button2)?.setOnClickListener(this) ;

        //增加
        requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_add)?.setOnClickListener(this) ;

        //选择同款商品
        requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_select)?.setOnClickListener(this) ;

        requireView().findViewById<EditText>(R.id.tm_new_coupon_add_second_fragment_layout_2_text).addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only non-empty text is copied, so clearing the field by hand leaves the last value.
            // For example, typing "5" and then deleting it still leaves "5". The empty setText in
            // clearView is ignored in the same way, but clearView has already set the field to "".
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s?.toString())) {
                    _wholeNum = s.toString()
                }
            }

        })

        //已售数量比
        requireView().findViewById<SeekBar>(R.id.tm_new_coupon_add_second_fragment_layout_2_seekbar)?.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The raw progress is shown as a percentage, so a progress of 35 gives the label
                // "35%".
                _saleNumScale = progress
                requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_2_text2).text = _saleNumScale.toString() + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        CommomUtil.getIns().setRecyclerView( requireView().findViewById<RecyclerView>(R.id.tm_new_coupon_add_second_fragment_layout_2_list) , 1)

        // The list is never set to null in this class, so the non-null assertion holds.
        _adapter = ZkCouponAdapter(baseContext , _list!!)
        _adapter?.setZkCouponAdapterListener(this) ;

        requireView().findViewById<RecyclerView>(R.id.tm_new_coupon_add_second_fragment_layout_2_list)?.adapter = _adapter
    }


    override fun onClick(v: View?) {
        // Each branch looks up its view again and compares by reference to find which control was
        // clicked.
        if (v == requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_2_button1)) {
            val dialog = StoreManJIanDialog(this.context!! , 1) ;
            dialog.setStoreManJIanDialogListener(this);
            dialog.show() ;
        }else if (v == requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_button2)) {
            // The icon works inversely: the closed state shows tm_currency_on and the hidden
            // layout, and opening switches to tm_currency_off and shows the seek bar layout.
            if (isOpen!!) {
                requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_button2).setImageResource(R.mipmap.tm_currency_on)
                requireView().findViewById<LinearLayout>(R.id.tm_new_coupon_add_second_fragment_layout_2_progress_layout).visibility = View.GONE
                isOpen = false
            }else {
                requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_button2).setImageResource(R.mipmap.tm_currency_off)
                requireView().findViewById<LinearLayout>(R.id.tm_new_coupon_add_second_fragment_layout_2_progress_layout).visibility = View.VISIBLE
                isOpen = true
            }
        }else if (v == requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_add)) {

            // The percentage and isOpen are taken as they are. The constructor receives scale,
            // jian, man, wholeNum and isOpen in that order.
            if (CcStringUtil.checkNotEmpty(_num_man) && CcStringUtil.checkNotEmpty(_num_jian) && CcStringUtil.checkNotEmpty(_wholeNum)) {
                _list?.add(FullAndReduceListModel(_saleNumScale , _num_jian , _num_man , _wholeNum , isOpen)) ;
                _adapter?.notifyDataSetHasChanged() ;
                //清空
                clearView() ;
            }

        }else if (v == requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_select)) {

            // The choice cycles null to 0, 0 to 1, and any other value back to 0, updating the
            // icon each time.
            if (isSelect == null) {
                isSelect = 0
                requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_select)?.setImageResource(R.mipmap.tm_currency_on)
            } else if (isSelect == 0) {
                isSelect = 1
                requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_select)?.setImageResource(R.mipmap.tm_currency_off)
            } else {
                isSelect = 0
                requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_select)?.setImageResource(R.mipmap.tm_currency_on)
            }

        }
    }

    /**
     * This resets the dialog amounts, the whole number and the toggle to the closed state. The
     * seek bar percentage and isSelect keep their values.
     */
    fun clearView() {
        _num_man = ""
        _num_jian = ""
        _wholeNum = ""
        isOpen = false
        requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_2_button1).text = ""
        requireView().findViewById<EditText>(R.id.tm_new_coupon_add_second_fragment_layout_2_text).setText("")
        requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_button2).setImageResource(R.mipmap.tm_currency_on)
        requireView().findViewById<LinearLayout>(R.id.tm_new_coupon_add_second_fragment_layout_2_progress_layout).visibility = View.GONE
    }

    /**
     * Detaches the adapter before emptying the list, attaches it again afterwards, and resets
     * the same-item choice to 0 (selected).
     */
    fun ClearData() {
        requireView().findViewById<RecyclerView>(R.id.tm_new_coupon_add_second_fragment_layout_2_list)?.adapter = null
        _list?.clear()
        requireView().findViewById<RecyclerView>(R.id.tm_new_coupon_add_second_fragment_layout_2_list)?.adapter = _adapter
        isSelect = 0
        requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_2_select)?.setImageResource(R.mipmap.tm_currency_on)
    }

    /**
     * Only type 1 is accepted, and other values change nothing. With num_man "100" and num_jian
     * "20", the button reads "满100减20".
     */
    override fun _StoreManJIanDialogCallbacl(num_man: String, num_jian: String, manjian_or_zhekou: Int) {
        if (manjian_or_zhekou == 1) {
            _num_man = num_man
            _num_jian = num_jian
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_2_button1).text = "满${_num_man}减${_num_jian}"
        }
    }

    /**
     * The position must be inside _list, or removeAt throws IndexOutOfBoundsException. After the
     * removal, the whole list is redrawn.
     */
    override fun _ZkCouponAdapterCallbacl(layoutPosition: Int) {
        _list?.removeAt(layoutPosition)
        _adapter?.notifyDataSetChanged()
    }

}
