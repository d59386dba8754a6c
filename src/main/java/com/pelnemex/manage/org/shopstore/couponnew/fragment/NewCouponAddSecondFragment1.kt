/*
 * A fragment that collects a coupon's discount rule in one of two modes: a single
 * threshold-discount pair, or up to five spend-and-reduce tiers. The two select images switch the
 * mode, which is stored in both _discountsOrReduce ("0"/"1") and manjian_or_zhekou (0/1). Tapping
 * either rule text opens StoreManJIanDialog in the current mode. Its callback puts a mode-0 pair
 * in _discountsList, or holds a mode-1 pair in _num_man/_num_jian until the add button copies it
 * into _list, the list shown through MJAdapter. Views are wired only on first visibility, so
 * onClick, the callbacks and ClearData all need initView to have run first.
 */
package com.pelnemex.manage.org.shopstore.couponnew.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.shopstore.couponnew.adapter.MJAdapter
import com.pelnemex.manage.org.shopstore.couponnew.dialog.StoreManJIanDialog
import com.pelnemex.manage.org.shopstore.couponnew.model.MjModel
import com.pelnemex.manage.org.shopstore.couponnew.model.MjModel2

/**
 * The fragment is its own click, dialog and adapter listener, so every user action comes back to
 * this one instance.
 */
class NewCouponAddSecondFragment1(var cont: Context? = null) : BaseFragment(R.layout.tm_new_coupon_add_second_fragment_layout_1), View.OnClickListener, StoreManJIanDialog.StoreManJIanDialogListener, MJAdapter.MJAdapterListener {

    /**
     * This same list instance is passed to MJAdapter, so changes made here are what the adapter
     * shows.
     */
    var _list: ArrayList<MjModel>? = null
    /**
     * It holds at most one entry, because the mode-0 callback clears it before each add.
     */
    var _discountsList: ArrayList<MjModel2>
    var _discountsOrReduce: String? = null
    /**
     * These hold the pending tier between the mode-1 dialog callback and a press of the add
     * button, and they are not reset after an add.
     */
    private var _num_man: String? = null
    private var _num_jian: String? = null
    /**
     * 0 selects the discount mode and 1 the reduce mode. The value is handed to the dialog and
     * comes back in its callback.
     */
    var manjian_or_zhekou: Int? = null
    private var _adapter: MJAdapter? = null
    var _dialog: StoreManJIanDialog? = null

    /**
     * The defaults match mode 0, the same state that ClearData restores by clicking select1.
     */
    init {
        _list = ArrayList()
        _discountsList = ArrayList()
        _discountsOrReduce = "0"
        manjian_or_zhekou = 0
    }

    override fun firstInitViews(view: View?) {
    }

    /**
     * All listeners and the adapter are attached here, on first visibility, not in firstInitViews.
     */
    override fun onFirstUserVisible() {
        initView()

    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun DetoryViewAndThing() {
    }

    fun initView() {
        requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_1_select1)
                ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_1_select2)
                ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_add)
                ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_1_zk_text)
                ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_text)
                ?.setOnClickListener(this)
        commomUtil.setRecyclerView(
            requireView().findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_list),
            1
        )
        // The !! cannot fail here because init always assigns _list.
        _adapter = MJAdapter(baseContext, _list!!)
        _adapter?.setMJAdapterListener(this)
        requireView().findViewById<RecyclerView>(R.id.tm_new_coupon_add_second_fragment_layout_1_list)
                ?.setAdapter(_adapter)
    }

    /**
     * Each branch compares v with a fresh findViewById lookup, so the branches match by view
     * reference.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_select1)) {
            requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_1_select1)
                    ?.setImageResource(R.mipmap.tm_new_coupon_add_second_fragment_layout_select_on)
            requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_1_select2)
                    ?.setImageResource(R.mipmap.tm_out_check_un_choose)
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_1_zk_text)
                    .visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_layout).visibility =
                View.GONE
            _discountsOrReduce = "0"
            manjian_or_zhekou = 0
        } else if (v == requireView().findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_select2)) {
            requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_1_select1)
                    ?.setImageResource(R.mipmap.tm_out_check_un_choose)
            requireView().findViewById<ImageView>(R.id.tm_new_coupon_add_second_fragment_layout_1_select2)
                    ?.setImageResource(R.mipmap.tm_new_coupon_add_second_fragment_layout_select_on)
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_1_zk_text)
                    .visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_layout).visibility =
                View.VISIBLE
            _discountsOrReduce = "1"
            manjian_or_zhekou = 1
        } else if (v == requireView().findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_text)) {
            // Both rule texts open the same dialog, and the current mode is passed so the callback
            // can take the right branch.
            _dialog = StoreManJIanDialog(context!!, manjian_or_zhekou!!)
            _dialog?.setStoreManJIanDialogListener(this)
            _dialog?.show()
        } else if (v == requireView().findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_zk_text)) {
            _dialog = StoreManJIanDialog(context!!, manjian_or_zhekou!!)
            _dialog?.setStoreManJIanDialogListener(this)
            _dialog?.show()
        } else if (v == requireView().findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_add)) {
            // This text acts as a gate. Only the mode-1 callback fills it, and it is cleared after
            // each add, so each dialog result can be added only once.
            if (CcStringUtil.checkNotEmpty(
                    requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_text)
                            .text.toString()
                )
            ) {
                if (CcStringUtil.checkListNotEmpty(_list)) {
                    // At most five tiers; once reached, the input row is hidden
                    if (_list!!.size >= 5) {
                        requireView().findViewById<LinearLayout>(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_layout).visibility =
                            View.GONE
                    } else {
                        // Example: with 4 tiers, this add makes 5 and the check below hides the
                        // input row at once, so no sixth tier can be entered.
                        _list?.add(MjModel(_num_man, _num_jian))
                        if (_list!!.size >= 5) {
                            requireView().findViewById<LinearLayout>(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_layout).visibility =
                                View.GONE
                        }
                    }
                } else {
                    // An empty list has no room to exceed the limit, so the tier is added without
                    // a size check.
                    _list?.add(MjModel(_num_man, _num_jian))
                }
                _adapter?.notifyDataSetHasChanged()
                // Clearing the text closes the gate above until the dialog returns another tier.
                requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_text)
                        .text =
                    ""
            } else {
                showToast("请先添加折扣")
            }
        }
    }

    fun  get_num_man(): String? {
        return _num_man
    }

    fun  set_num_man( _num_man: String?) {
        this._num_man = _num_man
    }

    fun  get_num_jian(): String? {
        return _num_jian
    }

    fun  set_num_jian( _num_jian: String?) {
        this._num_jian = _num_jian
    }

    override fun  _StoreManJIanDialogCallbacl(
        num_man: String,
        num_jian: String,
        manjian_or_zhekou: Int
    ) {
        // Example: num_man "100" and num_jian "8" replace any earlier pair and show 满100打8折. If
        // either value is empty, nothing is stored.
        if (manjian_or_zhekou == 0) {
            if (CcStringUtil.checkNotEmpty(num_man) && CcStringUtil.checkNotEmpty(num_jian)) {
                _discountsList?.clear()
                _discountsList?.add(MjModel2(num_man, num_jian))
                requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_1_zk_text)
                        .text =
                    "满" + num_man + "打" + num_jian + "折"
            } else {
                showToast("折扣参数不能为空")
            }
        } else {
            // The list is made visible as soon as a tier is pending, before it is added.
            requireView().findViewById<RecyclerView>(R.id.tm_new_coupon_add_second_fragment_layout_1_list).visibility =
                View.VISIBLE
            _num_man = num_man
            _num_jian = num_jian
            requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_text)
                    .text =
                "满" + _num_man + "减" + _num_jian
        }
    }

    /**
     * The position must be a valid index into _list. After a removal there are fewer than five
     * tiers, so the input row is shown again.
     */
    override fun _MJAdapterCallbacl(position: Int) {
        _list?.removeAt(position)
        requireView().findViewById<LinearLayout>(R.id.tm_new_coupon_add_second_fragment_layout_1_manjian_layout)
                ?.visibility = View.VISIBLE
    }

    /**
     * Resets the fragment to its starting state: no tiers, mode 0, no discount pair, and an empty
     * discount text.
     */
    fun ClearData() {
        _list?.clear()
        requireView().findViewById<RecyclerView>(R.id.tm_new_coupon_add_second_fragment_layout_1_list)
                .adapter = _adapter
        // Reusing the select1 branch of onClick resets the images, the visibility and both mode
        // fields together.
        onClick(requireView().findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_select1))
        _discountsList?.clear()
        requireView().findViewById<TextView>(R.id.tm_new_coupon_add_second_fragment_layout_1_zk_text)
                .text = ""
    }
}
