/*
 * Renders a card model into a fragment: a three-column grid of prices, a three-column grid of
 * privileges, a status line, two payment icons and two links that open WebViewActivity. The model
 * can arrive before or after the view exists. setCardModel renders at once if there is a view, and
 * otherwise firstInitViews renders the stored model. Rendering selects the first price through
 * setMoneyData, which fills _paymentAmount and _serviceType. Tapping a payment icon sets _payType.
 * The card adapter reports to the host activity cast to NewServiceMainActivity, so the fragment
 * has to be attached to that activity before rendering.
 */
package com.pelnemex.manage.org.servicenew.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.servicenew.NewServiceMainActivity
import com.pelnemex.manage.org.servicenew.adapter.CardAdapter
import com.pelnemex.manage.org.servicenew.adapter.PowerAdapter
import com.pelnemex.manage.org.servicenew.model.CardModel

class NewServiceFragmentCommon : BaseFragment(R.layout.tm_new_service_fragment_common_layout),
    View.OnClickListener {

    /**
     * The source for every rendered section. setThisView reads it each time it runs.
     */
    private var _CardModel: CardModel? = null
    private var _power_adapter: PowerAdapter? = null
    private var _card_adapter: CardAdapter? = null

    /**
     * Holds the price string of the selected price entry. It starts as the first entry on each
     * render.
     */
    private var _paymentAmount: String? = null
    /**
     * One of "month", "quarter" or "year", taken from the selected price's time label.
     */
    private var _serviceType: String? = null
    // 1 after the vx option is tapped, 0 after the zfb option
    private var _payType: Int? = null

    fun get_CardModel(): CardModel? {
        return _CardModel
    }

    /**
     * Only stores the model and does not render it, unlike setCardModel.
     */
    fun set_CardModel(_CardModel: CardModel?) {
        this._CardModel = _CardModel
    }

    fun get_payType(): Int? {
        return _payType
    }

    fun set_payType(_payType: Int?) {
        this._payType = _payType
    }


    /**
     * Unlike set_CardModel, this also renders the model once the fragment's view exists
     * (firstInitViews renders a model that came before).
     */
    fun setCardModel(_CardModel: CardModel) {
        this._CardModel = _CardModel
        if (view != null) setThisView()
    }

    /**
     * Uses requireView, so it must run only while the view exists. Each call builds new adapters
     * and attaches the click listeners again, so calling it twice replaces the earlier lists
     * rather than adding to them.
     */
    fun setThisView() {
        // A null or empty price list skips this section, so the grid keeps whatever it showed
        // before and the payment fields are left unchanged.
        if (CcStringUtil.checkListNotEmpty(_CardModel?.priceList)) {
            val manager = GridLayoutManager(activity, 3)
            // The activity must be a NewServiceMainActivity. The cast is unchecked and throws if
            // it is not.
            _card_adapter = CardAdapter(activity!!, _CardModel?.priceList!!)
            _card_adapter?.setCardAdapterListener(activity as NewServiceMainActivity)
            requireView().findViewById<RecyclerView>(R.id.tm_new_service_fragment_layout_card_list)
                ?.layoutManager = manager
            requireView().findViewById<RecyclerView>(R.id.tm_new_service_fragment_layout_card_list)
                ?.adapter = _card_adapter
            // The first price is the default selection. For example, an entry with time "每季" and
            // price "30" sets _paymentAmount to "30" and _serviceType to "quarter".
            setMoneyData(_CardModel?.priceList?.get(0)!!)
        }
        if (CcStringUtil.checkListNotEmpty(_CardModel?.privilegeList)) {
            val manager = GridLayoutManager(activity, 3)
            _power_adapter = PowerAdapter(activity!!, _CardModel?.privilegeList!!)
            requireView().findViewById<RecyclerView>(R.id.tm_new_service_fragment_layout_power_list)
                ?.layoutManager = manager
            requireView().findViewById<RecyclerView>(R.id.tm_new_service_fragment_layout_power_list)
                ?.adapter = _power_adapter
        }
        // The whole status line (name, type badge and time) is updated only when typeTimeMap is
        // present.
        if (_CardModel?.typeTimeMap != null) {
            requireView().findViewById<TextView>(R.id.tm_new_service_fragment_common_layout_name)
                ?.text = _CardModel?.typeTimeMap?.hint.toString()
            // Type "0" gets the bg2 background and "1" or "2" get bg3. Any other value leaves the
            // badge background as it was.
            when (_CardModel?.typeTimeMap?.type) {
                "0" -> {
                    requireView().findViewById<TextView>(R.id.tm_new_service_fragment_common_layout_type)
                        ?.setBackgroundResource(R.drawable.round_button_item_card_text_bg2)
                }
                "1" -> {
                    requireView().findViewById<TextView>(R.id.tm_new_service_fragment_common_layout_type)
                        ?.setBackgroundResource(R.drawable.round_button_item_card_text_bg3)
                }
                "2" -> {
                    requireView().findViewById<TextView>(R.id.tm_new_service_fragment_common_layout_type)
                        ?.setBackgroundResource(R.drawable.round_button_item_card_text_bg3)
                }
            }
            requireView().findViewById<TextView>(R.id.tm_new_service_fragment_common_layout_type)
                ?.text = _CardModel?.typeTimeMap?.text.toString()
            requireView().findViewById<TextView>(R.id.tm_new_service_fragment_common_layout_time)
                ?.text = _CardModel?.typeTimeMap?.timeRemind.toString()
        }
        // The coupon row gets a listener, but its branch in onClick does nothing.
        requireView().findViewById<LinearLayout>(R.id.tm_new_service_fragment_layout_coupon)
            ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tm_new_service_fragment_layout_vx)
            ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tm_new_service_fragment_layout_zfb)
            ?.setOnClickListener(this)
        // The two link labels are set in code on every render, not taken from the layout.
        requireView().findViewById<TextView>(R.id.tm_new_service_fragment_layout_text1).text =
            "用户协议"
        requireView().findViewById<TextView>(R.id.tm_new_service_fragment_layout_text2).text =
            "用户隐私"
        requireView().findViewById<TextView>(R.id.tm_new_service_fragment_layout_text1)
            ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_new_service_fragment_layout_text2)
            ?.setOnClickListener(this)
    }

    fun get_paymentAmount(): String? {
        return _paymentAmount
    }

    fun set_paymentAmount(_paymentAmount: String?) {
        this._paymentAmount = _paymentAmount
    }

    fun get_serviceType(): String? {
        return _serviceType
    }

    fun set_serviceType(_serviceType: String?) {
        this._serviceType = _serviceType
    }

    // Maps the billing period label of the price to the service type key
    fun setMoneyData(item: CardModel.PriceList) {
        _paymentAmount = item.price
        when (item.time) {
            "每月" -> _serviceType = "month"
            "每季" -> _serviceType = "quarter"
            "每年" -> _serviceType = "year"
        }
    }

    /**
     * Handles the case where setCardModel ran before the view existed, when it stored the model
     * without rendering.
     */
    override fun firstInitViews(view: View) {
        if (_CardModel != null) setThisView()
    }

    override fun DetoryViewAndThing() {
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by comparing it to each view looked up again from the
        // fragment's view, one branch at a time.
        when (v) {
            requireView().findViewById<LinearLayout>(R.id.tm_new_service_fragment_layout_coupon) -> {

            }
            requireView().findViewById<ImageView>(R.id.tm_new_service_fragment_layout_vx) -> {
                // Choosing the vx option gives its icon tm_service_disable and the zfb icon
                // tm_service_enable. The zfb branch swaps them, so exactly one option shows each
                // state.
                requireView().findViewById<ImageView>(R.id.tm_new_service_fragment_layout_vx)
                    ?.setImageResource(R.mipmap.tm_service_disable)
                requireView().findViewById<ImageView>(R.id.tm_new_service_fragment_layout_zfb)
                    ?.setImageResource(R.mipmap.tm_service_enable)
                _payType = 1
            }
            requireView().findViewById<ImageView>(R.id.tm_new_service_fragment_layout_zfb) -> {
                requireView().findViewById<ImageView>(R.id.tm_new_service_fragment_layout_vx)
                    ?.setImageResource(R.mipmap.tm_service_enable)
                requireView().findViewById<ImageView>(R.id.tm_new_service_fragment_layout_zfb)
                    ?.setImageResource(R.mipmap.tm_service_disable)
                _payType = 0
            }
            requireView().findViewById<TextView>(R.id.tm_new_service_fragment_layout_text1) -> {
                val intent = Intent(activity, WebViewActivity::class.java)
                // The two links build the same intent and differ only in the "type" extra, 2 here
                // and 3 below.
                intent.putExtra("type", 2)
                startActivity(intent)
            }
            requireView().findViewById<TextView>(R.id.tm_new_service_fragment_layout_text2) -> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("type", 3)
                startActivity(intent)
            }
        }
    }

    /**
     * The visibility hooks from BaseFragment are left empty, so changes in visibility never
     * re-render or reset the selection.
     */
    override fun onFirstUserVisible() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }
}
