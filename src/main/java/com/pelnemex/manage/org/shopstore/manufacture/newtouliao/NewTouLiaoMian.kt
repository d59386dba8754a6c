/*
 * Runs a three-step wizard for creating a manufacturing method: pick a target product, pick raw
 * materials, then fill in details, with each step a fragment in a ViewPager. A step indicator and
 * a title button drive movement between steps, and all movement goes through showTheView. _Select
 * holds the current step index, which must stay in line with the ViewPager page and the indicator
 * status. On the last step, upData collects values held by all three fragments and posts them to
 * the server. The type dialog callback builds the step keyword list passed to the third fragment.
 */
package com.pelnemex.manage.org.shopstore.manufacture.newtouliao

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.util.StatusBarUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.inku.view.CustomUnShapedView
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.NewTouliaoFirstFragment
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.model.NewTouliaoFirstContModel
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.secondfragment.NewTouliaoSecondFragment
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.thirdfragment.NewTouliaoThirdFragment
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ProcedureChildModel
import com.pelnemex.manage.org.shopstore.manufacture.procedure.SelectTypeDialog
import io.paperdb.Paper

class NewTouLiaoMian : BaseActivity(), CustomUnShapedView.ShowTheViewListener, SelectTypeDialog.SelectTypeDialogListener {

    var _fragment1: NewTouliaoFirstFragment? = null
    var _fragment2: NewTouliaoSecondFragment? = null
    var _fragment3: NewTouliaoThirdFragment? = null
    var _pagerAdapter: MyPagerAdapter? = null
    var mFragments = ArrayList<Fragment>()
    /**
     * Current step index, 0 to 2, matching the page index in mFragments. It starts at 0 and
     * changes only inside showTheView.
     */
    var _Select: Int? = 0
    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * The first product marked selected in the first fragment, set by OneToSecond when leaving
     * step 0.
     */
    var _SelectGoodModel: NewTouliaoFirstContModel? = null
    /**
     * Step keywords in order, newest first, rebuilt by each dialog callback and passed to the
     * third fragment.
     */
    var _ProcedureChildModel: ArrayList<ProcedureChildModel>? = ArrayList()
    /**
     * Scratch list used to rebuild _ProcedureChildModel. It is cleared at the start of each
     * callback.
     */
    var stepKeyWords_temporary: ArrayList<ProcedureChildModel>? = ArrayList()

    override fun setRootView() {
        setContentView(R.layout.tm_new_main_touliao_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // Reads the stored shop model from Paper under the key "ShopStoreModel". Its
        // storeInfo.storeId is sent as storeId in upData.
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout?.setDefault("新建标准")
        // The button's action depends on the current step. Steps 0 and 1 ask showTheView to
        // advance, and showTheView validates before moving. Step 2 submits only when the third
        // fragment reports complete data.
        titleLayout?.initRightButton1("下一步", 0, View.OnClickListener {
            when (_Select) {
                0 -> {
                    //产品选择-1
                    showTheView(1)
                }
                1 -> {
                    //原材料选择-2
                    showTheView(2)
                    // Runs after the advance attempt whether or not showTheView actually moved to
                    // step 2.
                    _fragment3?.setSelectData()
                }
                2 -> {
                    //完成策略
                    val boo = _fragment3?.thirdData
                    if (boo!!) {
                        upData()
                    } else {
                        showToast("请先完善参数！")
                    }
                }
            }
        })
        StatusBarUtils.with(this).setIsActionBar(false).setColor(resources.getColor(R.color.text_default114)).init()
        findViewById<CustomUnShapedView>(R.id.tm_new_main_touliao_layout_title)?.setStepString("1目标产品", "2原材料表", "3信息完善")
        // Registers this activity so the indicator can call showTheView, sending indicator moves
        // through the same validation as the button.
        findViewById<CustomUnShapedView>(R.id.tm_new_main_touliao_layout_title)?.setShowTheViewListener(this)
        _fragment1 = NewTouliaoFirstFragment()
        _fragment2 = NewTouliaoSecondFragment()
        _fragment3 = NewTouliaoThirdFragment()
        // Insertion order fixes the page index, so fragment 1 is page 0, fragment 2 is page 1 and
        // fragment 3 is page 2. These must match the _Select values used in showTheView and the
        // title button.
        mFragments.add(_fragment1 as NewTouliaoFirstFragment)
        mFragments.add(_fragment2 as NewTouliaoSecondFragment)
        mFragments.add(_fragment3 as NewTouliaoThirdFragment)

        // The adapter is built after mFragments is filled, because getCount and getItem read that
        // list directly.
        _pagerAdapter = MyPagerAdapter(manager)
        findViewById<ViewPager>(R.id.tm_new_main_touliao_layout_viewpager)?.adapter = _pagerAdapter
    }

    fun upData() {
        // Every field must pass its check before a request is sent: the method name typed in the
        // layout, the expiration values and step lists from fragment 3, the goods id from fragment
        // 1, and the material ids and amounts from fragment 2. A single empty field shows the
        // toast and sends nothing.
        if (!CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.ttm_method_detail_layout_target_name)?.text?.toString()) ||
                !CcStringUtil.checkNotEmpty(_fragment3?._goodsExpirationDate) ||
                !CcStringUtil.checkNotEmpty(_fragment3?._ged) ||
                !CcStringUtil.checkNotEmpty(_fragment1?._goodsId) ||
                !CcStringUtil.checkListNotEmpty(_fragment2?._rawMaterialIds) ||
                !CcStringUtil.checkListNotEmpty(_fragment2?._needNums) ||
                !CcStringUtil.checkListNotEmpty(_fragment3?._stepNames) ||
                !CcStringUtil.checkListNotEmpty(_fragment3?._stepKeyWords)) {
            showToast("请先完善参数！")
        } else {
            // Posts to make/addmanufacturemethod on base URL 8050 as name/value pairs, with output
            // always "1". The list values go as fragment 2 and fragment 3 hold them.
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/addmanufacturemethod")
                    .setParams("userId", userId,
                            "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                            "methodName", findViewById<EditText>(R.id.ttm_method_detail_layout_target_name)?.text?.toString()!!,
                            "goodsExpirationDate", _fragment3?._goodsExpirationDate!!,
                            "ged", _fragment3?._ged!!,
                            "goodsId", _fragment1?._goodsId!!,
                            "output", "1",
                            "rawMaterialIds", _fragment2?._rawMaterialIds!!,
                            "needNums", _fragment2?._needNums!!,
                            "stepNames", _fragment3?._stepNames!!,
                            "stepKeyWords", _fragment3?._stepKeyWords!!)
                    .setMode(HttpUtils.Mode.Flag)
                    .post(object : HttpHandler() {
                        // The screen closes only on success. hasNoData and hasError leave it open
                        // with the entered data; HttpHandler shows the error.
                        override fun dealMessage(msg: Message) {
                            showToast("添加方法成功！")
                            finish()
                        }

                        override fun hasNoData() {
                        }

                        override fun hasError() {
                        }
                    })
        }
    }

    inner class MyPagerAdapter(fm: androidx.fragment.app.FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {
        override fun getItem(arg0: Int): androidx.fragment.app.Fragment {
            // Returns the fragment at the requested position in mFragments, so page n is
            // mFragments[n].
            return if (mFragments.size == 0) null!! else mFragments[arg0]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // No page titles are shown.
            return null
        }
    }

    override fun showTheView(num: Int) {
        // Forward moves go only one step at a time and only after validation. For example, from
        // _Select 0 a request for 2 gives a difference of 2, so nothing happens. A request equal
        // to _Select also does nothing.
        if (num > _Select!!) {
            if (num - _Select!! < 2) {
                when (_Select) {
                    0 -> {
                        //第一到第二
                        if (OneToSecond()) {
                            // The indicator, the pager and _Select are updated together so they
                            // show the same step.
                            findViewById<CustomUnShapedView>(R.id.tm_new_main_touliao_layout_title)?.setStatus(num)
                            findViewById<ViewPager>(R.id.tm_new_main_touliao_layout_viewpager)?.setCurrentItem(num)
                            _Select = num
                            titleLayout?.title_right_button1?.text = "下一步"
                        } else {
                            showToast("请先选择目标产品！")
                        }
                    }
                    1 -> {
                        //第二到第三
                        val boo = _fragment2?.getSecondData()
                        if (boo!!) {
                            findViewById<CustomUnShapedView>(R.id.tm_new_main_touliao_layout_title)?.setStatus(num)
                            findViewById<ViewPager>(R.id.tm_new_main_touliao_layout_viewpager)?.setCurrentItem(num)
                            _Select = num
                            // On the last step the title button becomes the finish action,
                            // matching case 2 in the button handler.
                            titleLayout?.title_right_button1?.text = "完成"
                        } else {
                            showToast("请先选取原料！")
                        }
                    }
                }
            }
        } else if (num < _Select!!) {
            // Backward moves skip validation and may jump any number of steps. They reset the
            // button label because the target step is never the last one.
            titleLayout?.title_right_button1?.text = "下一步"
            findViewById<CustomUnShapedView>(R.id.tm_new_main_touliao_layout_title)?.setStatus(num)
            findViewById<ViewPager>(R.id.tm_new_main_touliao_layout_viewpager)?.setCurrentItem(num)
            _Select = num
        }
    }

    /**
     * 第一到第二
     */
    fun OneToSecond(): Boolean {
        // Scans the product list in order and keeps the first item marked selected. It returns
        // false for an empty list or when no item is selected.
        if (CcStringUtil.checkListNotEmpty(_fragment1?._NewTouliaoFirstContModel)) {
            for (i in 0 until _fragment1?._NewTouliaoFirstContModel?.size!!) {
                if (_fragment1?._NewTouliaoFirstContModel?.get(i)?.isSelelct!!) {
                    _SelectGoodModel = _fragment1?._NewTouliaoFirstContModel?.get(i)
                    return true
                }
            }
        }
        return false
    }

    override fun _SelectTypeDialogCallbacl(typeId: String, keywordsname: String, firstPosition: Int) {
        // Builds the new list in the scratch list: the new keyword first, then the existing
        // entries. For example, [A, B] plus a callback for C gives [C, A, B].
        stepKeyWords_temporary?.clear()
        stepKeyWords_temporary?.add(ProcedureChildModel(keywordsname, typeId))
        stepKeyWords_temporary?.addAll(_ProcedureChildModel!!)
        _ProcedureChildModel?.clear()
        // _ProcedureChildModel becomes a shallow copy of the scratch list, so the next callback's
        // clear of the scratch list does not empty it.
        _ProcedureChildModel = stepKeyWords_temporary?.clone() as ArrayList<ProcedureChildModel>?
        if (CcStringUtil.checkListNotEmpty(_ProcedureChildModel)) {
            // Hands the whole rebuilt list to the third fragment each time, not just the new
            // entry.
            _fragment3?.setChildData(_ProcedureChildModel!!)
        }
    }

    override fun getData() {}
}
