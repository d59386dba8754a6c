/*
 * Runs a three-step wizard that creates either a discount activity or a coupon for the store
 * loaded from Paper storage. Four fragments sit in a pager at fixed positions: the first page, two
 * alternative second pages and the third page. The step index in _thisPage maps onto these
 * positions, and the first page's _select_type decides which second page is used. Every move goes
 * through checkThisNotEmpty, which copies the page's input into this activity's fields and only
 * then calls showThisView. From the last step it submits instead: a check request, then a save
 * request, and a failed check asks the user before saving anyway.
 */
package com.pelnemex.manage.org.shopstore.couponnew

import android.content.Intent
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.couponnew.fragment.NewCouponAddFirstFragment
import com.pelnemex.manage.org.shopstore.couponnew.fragment.NewCouponAddSecondFragment1
import com.pelnemex.manage.org.shopstore.couponnew.fragment.NewCouponAddSecondFragment2
import com.pelnemex.manage.org.shopstore.couponnew.fragment.NewCouponAddThirdFragment
import com.pelnemex.manage.org.shopstore.couponnew.model.CheckDataModel
import com.pelnemex.manage.org.shopstore.couponnew.model.FullAndReduceListModel
import com.pelnemex.manage.org.shopstore.couponnew.model.MjModel
import com.pelnemex.manage.org.shopstore.couponnew.model.MjModel2
import com.pelnemex.manage.org.shopstore.inku.view.CustomUnShapedView
import io.paperdb.Paper
import kotlinx.android.synthetic.main.tm_newcoupon_first_layout.*

class NewCouponAddActivity : BaseActivity(), View.OnClickListener, CustomUnShapedView.ShowTheViewListener {

    var _NewCouponAddFirstFragment: NewCouponAddFirstFragment? = null
    var messageDialog: MessageDialog? = null
    var _NewCouponAddSecondFragment1: NewCouponAddSecondFragment1? = null
    var _NewCouponAddSecondFragment2: NewCouponAddSecondFragment2? = null
    var _NewCouponAddThirdFragment: NewCouponAddThirdFragment? = null
    // Pager order is fixed by setViewData: 0 is the first page, 1 and 2 are the two second pages,
    // 3 is the third page. showThisView sets currentItem by these indices.
    var mFragments: ArrayList<Fragment> = ArrayList()
    var _adapterPag: MyPagerAdapter? = null
    var _ShopStoreModel: ShopStoreModel? = null

    // Step index of the indicator (0..2), not the pager position: step 1 is pager item 1 or 2,
    // step 2 is item 3. The next button and the guard for step 2 in showThisView both read it.
    private var _thisPage: Int = 0
    override fun setRootView() {

        setContentView(R.layout.tm_newcoupon_first_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // The store model is read under this key and may be null if nothing was saved. Its
        // storeInfo.storeId is dereferenced with !! in every request below.
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel") as ShopStoreModel?
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("新建优惠")
        titleLayout?.initRightButton1("下一步", 0, object : View.OnClickListener {
            override fun onClick(v: View?) {
                    // Both branches target _thisPage + 1. From step 2 the target is 3, which has
                    // no page: checkThisNotEmpty treats it as the submit branch.
                    if (_thisPage == 2) {
                        checkThisNotEmpty(3)
                    } else {
                        checkThisNotEmpty(_thisPage + 1)
                    }
            }
        })
    }

    override fun getData() {
        setViewData()
    }

    fun setViewData() {
        // After a turn or a restore the pager shows the pages the system made anew, so those are
        // taken, that the steps read the input from the pages shown.
        _NewCouponAddFirstFragment = supportFragmentManager.fragments.filterIsInstance<NewCouponAddFirstFragment>().firstOrNull() ?: NewCouponAddFirstFragment(this)
        _NewCouponAddSecondFragment1 = supportFragmentManager.fragments.filterIsInstance<NewCouponAddSecondFragment1>().firstOrNull() ?: NewCouponAddSecondFragment1(this)
        _NewCouponAddSecondFragment2 = supportFragmentManager.fragments.filterIsInstance<NewCouponAddSecondFragment2>().firstOrNull() ?: NewCouponAddSecondFragment2(this)
        _NewCouponAddThirdFragment = supportFragmentManager.fragments.filterIsInstance<NewCouponAddThirdFragment>().firstOrNull() ?: NewCouponAddThirdFragment(this)
        // The order of these adds defines the pager positions that showThisView relies on.
        mFragments.add(_NewCouponAddFirstFragment!!)
        mFragments.add(_NewCouponAddSecondFragment1!!)
        mFragments.add(_NewCouponAddSecondFragment2!!)
        mFragments.add(_NewCouponAddThirdFragment!!)
        // With four pages, a limit of 3 keeps every page's view alive whichever page is shown, so
        // the fragment fields read later stay filled.
        tm_newcoupon_first_layout_viewpage.offscreenPageLimit = 3
        tm_newcoupon_first_layout_viewpage.setScanScroll(false)
        _adapterPag = MyPagerAdapter(supportFragmentManager)
        tm_newcoupon_first_layout_viewpage.adapter = _adapterPag
        // Only three steps are labelled, because the two second pages share step 2.
        tm_newcoupon_first_layout_title.setStepString("1活动消息", "2优惠管理", "3活动范围")
        // Taps on a step label come back through showTheView.
        tm_newcoupon_first_layout_title.setShowTheViewListener(this)
    }

    // Inner, so it serves the activity's mFragments list; after setViewData the count is 4.
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            if (mFragments.size == 0) return null!!;
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

        override fun getCount(): Int {
            return mFragments.size
        }

    }


    override fun onClick(v: View?) {
    }

    // A tap on a step uses the same validation as the next button. For example, tapping step 3
    // (page 2) while on step 0 validates the second page, then showThisView refuses because
    // _thisPage is 0.
    override fun showTheView(page: Int) {
        checkThisNotEmpty(page)
    }

    // Switches the indicator, the pager item and the right button label for a step that has
    // already been validated. It clears pages after the target so stale input is not submitted.
    fun showThisView(page: Int) {
        when (page) {
            0 -> {
                tm_newcoupon_first_layout_title.setStatus(0)
                tm_newcoupon_first_layout_viewpage.currentItem = 0
                _thisPage = page
                titleLayout?.title_right_button1?.setText("下一步")
                // Going back to step 0 wipes the third page and only the second page matching the
                // current _select_type. The other second page keeps its input.
                _NewCouponAddThirdFragment?.ClearData()
                if (_NewCouponAddFirstFragment?._select_type != 2) {
                    _NewCouponAddSecondFragment1?.ClearData()
                } else _NewCouponAddSecondFragment2?.ClearData()
            }
            1 -> {
                tm_newcoupon_first_layout_title.setStatus(1)
                // _select_type 2 picks pager item 2; any other value, null included, picks item 1.
                if (_NewCouponAddFirstFragment?._select_type != 2) {
                    tm_newcoupon_first_layout_viewpage.currentItem = 1
                } else tm_newcoupon_first_layout_viewpage.currentItem = 2
                _thisPage = page
                titleLayout?.title_right_button1?.setText("下一步")
                // Returning to step 1 from step 2 discards the scope chosen on the third page.
                _NewCouponAddThirdFragment?.ClearData()
            }
            2 -> {
                // Step 2 is reachable only from step 1. From step 0, or when already on step 2,
                // only the toast is shown and nothing else changes.
                if (_thisPage == 1) {
                    tm_newcoupon_first_layout_title.setStatus(2)
                    _thisPage = page
                    tm_newcoupon_first_layout_viewpage.currentItem = 3
                    titleLayout?.title_right_button1?.setText("完成")
                } else showToast("请先点击2")
            }

        }
    }

    // Snapshot of the pages' input, taken in checkThisNotEmpty when leaving a page and sent
    // unchanged by the request methods.
    var _activeName :String? = null
    var _startTime :Long? = null
    var _day :Int? = null
    var _conditionList = ArrayList<String>()
    var _remark :String = ""
    var _discountsOrReduce :Int? = null
    var _list2:ArrayList<FullAndReduceListModel>? = ArrayList()
    var _list:ArrayList<MjModel>? = ArrayList()
    var _discountsList =ArrayList<MjModel2>()
    var _goodsId = ArrayList<String>()
    var _ifIn :String? = ""
    var _storeIdList: ArrayList<String>? = ArrayList()
    var _ifRemind :Int? = 0
    // page is the target step. Moving to 0 needs no check. Moving to 1 or 2 validates the page
    // being left, and moving to 3 validates the third page and submits. A failed check shows a
    // toast and keeps the current page.
    fun checkThisNotEmpty(page: Int) {
        when (page) {
            0 -> {
                showThisView(page)

            }
            1 -> {
                _activeName = _NewCouponAddFirstFragment?.geActiveName()
                _startTime = _NewCouponAddFirstFragment?._startTime
                // If the fragment or getRemark() gives null, toString() on null yields the text
                // "null", which is then sent as the remark.
                _remark = _NewCouponAddFirstFragment?.getRemark().toString()
                _day = _NewCouponAddFirstFragment?._lost_day
                // Runs on the first fragment before its _conditionList is read on the next line.
                _NewCouponAddFirstFragment?.getThisData()
                _conditionList = _NewCouponAddFirstFragment?._conditionList!!
                // All four must hold: a non-empty name, a start time, a day count and at least one
                // condition.
                if (CcStringUtil.checkNotEmpty(_activeName) && _startTime != null && _day != null && (CcStringUtil.checkListNotEmpty(_conditionList))) {
                    showThisView(page)
                } else showToast("请先完善参数")
            }
            2 -> {
                if (_NewCouponAddFirstFragment?._select_type != 2) {
                    _discountsOrReduce = _NewCouponAddSecondFragment1?.manjian_or_zhekou
                    // Mode 0 requires the discount list and any other non-null value requires the
                    // reduce list. With null, nothing happens: no toast and no page change.
                    when (_discountsOrReduce) {
                        null -> {
                        }
                        0 -> {
                            _discountsList = _NewCouponAddSecondFragment1?._discountsList!!
                            if (CcStringUtil.checkListNotEmpty(_discountsList)) {
                                showThisView(page)
                            } else showToast("请先完善参数")
                        }
                        else -> {
                            _list = _NewCouponAddSecondFragment1?._list
                            if (CcStringUtil.checkListNotEmpty(_list)) {
                                showThisView(page)
                            } else showToast("请先完善参数")
                        }
                    }

                } else {
                    // For _select_type 2, only the full-and-reduce list is checked; the remind
                    // flag is copied as is.
                    _list2 = _NewCouponAddSecondFragment2?._list
                    _ifRemind = _NewCouponAddSecondFragment2?.isSelect
                    if (CcStringUtil.checkListNotEmpty(_list2))  showThisView(page) else  showToast("请先完善参数")

                }
            }
            3 -> {
                _ifIn = _NewCouponAddThirdFragment?._ifIn
                _storeIdList = _NewCouponAddThirdFragment?._storeIdList
                // Throws if the third fragment is null, before any check runs.
                _goodsId = _NewCouponAddThirdFragment?._goodsId!!
                 // Type 0 needs the in/out choice and at least one store, and type 1 also needs at
                 // least one goods id. Type 2 or null takes the coupon path, whose checks are in
                 // upShopCouponData.
                 when (_NewCouponAddFirstFragment?._select_type) {
                    0 -> {
                        if (CcStringUtil.checkNotEmpty(_ifIn) && CcStringUtil.checkListNotEmpty(_storeIdList)){
                            upShopStoreData()
                        } else showToast("请先完善参数")
                    }
                    1 -> {
                        if (CcStringUtil.checkNotEmpty(_ifIn) && CcStringUtil.checkListNotEmpty(
                                _storeIdList) &&  CcStringUtil.checkListNotEmpty(_goodsId)){
                            upShopStoreData()
                        } else showToast("请先完善参数")
                    }
                    else -> {
                        upShopCouponData()
                    }
                }



            }
        }
    }


    /**
     * 优惠券上传整合
     */
    fun upShopStoreData() {
        // Repeats the first-page checks plus the in/out choice; if any value is missing, only a
        // toast is shown.
        if (CcStringUtil.checkNotEmpty(_activeName) && CcStringUtil.checkNotEmpty(_ifIn) && _startTime != null && _day != null) {
        // Check request; the reply is parsed into CheckDataModel. startTime is divided by 1000
        // with Long division, so 1700000123456 is sent as 1700000123. goodsId is sent as the
        // list's toString, so ids "12" and "34" become "[12, 34]".
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "activity/checkoutActive")
            .setParams("userId",
                userId,
                "storeId",
                _ShopStoreModel?.storeInfo?.storeId!!,
                "addOrUpdate",
                "1",
                "activeId",
                "",
                "activeName" ,
                _activeName!!,
                "startTime",
                _startTime!! / 1000,
                "day",
                _day!!,
                "conditionList",
                _conditionList,
                "remark",
                _remark,
                "discountsOrReduce",
                _discountsOrReduce!!,
                "reduceList",
                _list!!, "discountsListAndroid",
                _discountsList, "ifIn",
                _ifIn!!, "storeIdList",
                _storeIdList!!, "restricts",
                _NewCouponAddThirdFragment?.restricts!!, "goodsId",
                _goodsId.toString(),"ifOpen","0","ifAddTime","0")
            .setMode(HttpUtils.Mode.Object)
            .setClass(CheckDataModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    val model: CheckDataModel? = msg.obj as CheckDataModel
                    // State "1" saves at once. Any other state, or a null model, shows the server
                    // message with cancel and confirm buttons. Confirm saves anyway, and cancel
                    // leaves the wizard on the last step.
                    if ("1" == model?.state) {
                        upThisData()
                    } else {
                        messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle(model?.resMsg.toString()).setDoubleBtn(
                            arrayOf("取消", "确定"),
                            null,
                            object : MessageDialog.OnDoubleBtnClick {
                                override fun onClickLeft(v: View?) {
                                }

                                override fun onClickRight(v: View?) {
                                    upThisData()
                                }

                            })
                    }

                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }

            })

        } else showToast("请完善参数")
    }

    fun upThisData(){
        // Save request with the same parameters as the check. Success closes the wizard; the error
        // and no-data callbacks do nothing.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "activity/addOrUpdateActivity")
            .setParams("userId",
                userId,
                "storeId",
                _ShopStoreModel?.storeInfo?.storeId!!,
                "addOrUpdate",
                "1",
                "activeId",
                "",
                "activeName" ,
                _activeName!!,
                "startTime",
                _startTime!! / 1000,
                "day",
                _day!!,
                "conditionList",
                _conditionList,
                "remark",
                _remark,
                "discountsOrReduce",
                _discountsOrReduce!!,
                "reduceList",
                _list!!, "discountsListAndroid",
                _discountsList, "ifIn",
                _ifIn!!, "storeIdList",
                _storeIdList!!, "restricts",
                _NewCouponAddThirdFragment?.restricts!!, "goodsId",
                _goodsId.toString(),"ifOpen","0","ifAddTime","0")
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    finish()


                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }

            }.setIsShowError(true))
    }



    /**
     * 提交优惠券
     */
    fun upShopCouponData() {
        // The coupon path checks the full-and-reduce list instead of the in/out choice. The store
        // list and remind flag are not checked here, but upCouponThisData dereferences them with
        // !!.
        if (CcStringUtil.checkNotEmpty(_activeName) && CcStringUtil.checkListNotEmpty(_list2) && _startTime != null && _day != null) {
        // The goods check sends goodsId as the list's string form and the day count as validTime,
        // with startTime divided by 1000 as above.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "activity/checkTicketGoods")
            .setParams("userId",userId,
                "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                "goodsId", _goodsId.toString(), "startTime", _startTime!! / 1000, "validTime", _day!!).setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    val obj = msg.obj
                    // Only an Int result equal to 1 passes straight to saving. Any other result,
                    // null included, opens the duplicate-goods prompt, and confirm saves anyway.
                    if (obj is Int && 1 == obj)  upCouponThisData() else messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                        .setDialogTitle("存在重复商品，是否继续？")
                        .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                            override fun onClickLeft(v: View?) {
                            }

                            override fun onClickRight(v: View?) {
                                upCouponThisData()
                            }

                        })

                }

                override fun hasError() {

                }

                override fun hasNoData() {

                }

            }.setIsShowError(true))
        } else showToast("请完善参数")
    }

    /**
     * 上传优惠券总model
     */
    fun upCouponThisData() {
        // Save request for the coupon. Unlike the check, goodsIds is passed as the list itself and
        // addOrUpdate as the Int 1. startTime is again divided by 1000.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "activity/addOrUpdateTicket")
            .setParams("userId",
                userId,
                "storeId",
                _ShopStoreModel?.storeInfo?.storeId!!,
                "ticketName" ,
                _activeName!!,
                "startTime",
                _startTime!! / 1000,
                "ifRemind",
                _ifRemind!!,
                "validTime",
                _day!!,
                "condition",
                _conditionList,
                "remarks",
                _remark,
                "restricts",
                _NewCouponAddThirdFragment?.restricts!!,
                "goodsIds",
                _goodsId,
                "addOrUpdate",
               1,
                "fullAndReduceList",
                _list2!!,
                "storeRelations",
                _storeIdList!!)
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                   // Success shows a toast and closes the wizard; the error and no-data callbacks
                   // do nothing.
                   showToast("添加优惠券成功")
                    finish()
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }

            }.setIsShowError(true))
    }
}
