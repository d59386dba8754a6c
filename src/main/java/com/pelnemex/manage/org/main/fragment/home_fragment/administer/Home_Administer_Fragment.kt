/*
 * Drives the store administrator home page: on first visibility it sets the open/closed control
 * from the hosting activity's store model, wires its buttons and tiles to one click handler, and
 * requests the count tiles from the server. Nearly every action reads MainActivity's store model
 * and power list, so the fragment must be hosted by MainActivity with those loaded. The count
 * response is kept in a field that fills the three head tiles and the tail list, and later decides
 * where a head tile click leads through starType. Changing the open state flips the shared store
 * model first, posts the new status, and restores the model and views if the request reports an
 * error.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.administer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Message
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.conversation.model.UIRefreshMessageModel
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.fragment.home_fragment.administer.adpter.Home_Administer_FragmentChildAdapter
import com.pelnemex.manage.org.main.fragment.home_fragment.administer.model.Home_Administer_Fragment_ListModel
import com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity
import com.pelnemex.manage.org.shopstore.management.model.ManagementModel
import com.pelnemex.manage.org.shopstore.manufacture.MethodActivity
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.NewTouLiaoMian
import com.pelnemex.manage.org.shopstore.newgoods.NewGoodsChooseAddTypeActivity
import com.pelnemex.manage.org.shopstore.newgoods.NewGoodsMainActivity
import com.pelnemex.manage.org.shopstore.newgoods.manage.NewGoodsManageActivity
import com.pelnemex.manage.org.shopstore.newmanagement.NewManageMentMainActivity
import com.pelnemex.manage.org.shopstore.newmanagement.groupperson.GroupPersonActivity
import com.pelnemex.manage.org.shopstore.partner.PartnerListActivity
import com.pelnemex.manage.org.shopstore.production.ProductionManageActivity
import com.pelnemex.manage.org.shopstore.warnning.NewShopGoodsWarnningActivity

import kotlinx.android.synthetic.main.tm_shop_store_fragment_first_layout.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * Acts as the click listener for its own views; onClick tells them apart by comparing the clicked
 * view against each synthetic view reference in turn.
 */
class Home_Administer_Fragment : BaseFragment(R.layout.tm_shop_store_fragment_first_layout), View.OnClickListener {
    /**
     * Backs MyPagerAdapter: its size is the page count and pages are read from it by position.
     */
    var mFragments_ShopStoreFragmentFirst: ArrayList<Fragment> = arrayListOf()
    /**
     * Null until getNumData gets a reply; after that it is replaced on each response and read both
     * by setMyViewData and by the three head tile clicks.
     */
    var _shopStoreFragmentFirstListModel: Home_Administer_Fragment_ListModel? = null

    /**
     * Left empty; all view setup and the count request are done from onFirstUserVisible instead.
     */
    override fun firstInitViews(view: View) {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    /**
     * onUserVisible is empty, so the counts are only requested here and are not re-requested when
     * the page becomes visible again.
     */
    override fun onFirstUserVisible() {
        intView()
    }

    /**
     * The initial open/closed look is only set when disposeStatus is "2": then storeInfo.status
     * "2" gives the first image and any other value, null included, gives the second. With any
     * other disposeStatus the control keeps its layout look but still gets the click listener
     * below.
     */
    private fun intView() {
        //营业状态
        if ((activity as MainActivity)._ShopStoreModel?.disposeStatus == "2") {
            if ((activity as MainActivity)._ShopStoreModel?.storeInfo?.status == "2") {
                tm_store_state_text?.text = "开店营业"
                tm_store_state.setImageResource(R.mipmap.round_button_shop_store_fragment_button)
            } else {
                tm_store_state_text?.text = "结束营业"
                tm_store_state.setImageResource(R.mipmap.round_button_shop_store_fragment_button2)
            }
            tm_store_state.setOnClickListener(this)
        }
        tm_store_state?.setOnClickListener(this)
        //仓库管理监听
        tm_shop_store_stock_manage_button?.setOnClickListener(this)
        //生产管理监听
        tm_shop_store_price_manage_button?.setOnClickListener(this)
        //管理监听
        tm_shop_store_price_manage_button2?.setOnClickListener(this)
        tm_shop_store_fragment_first_layout_button1?.setOnClickListener(this)
        tm_shop_store_fragment_first_layout_button2?.setOnClickListener(this)
        tm_shop_store_fragment_first_layout_button3?.setOnClickListener(this)
        tm_bj_fragment_second_layout_button1?.setOnClickListener(this)
        tm_bj_fragment_second_layout_button2?.setOnClickListener(this)
        tm_bj_fragment_second_layout_button3?.setOnClickListener(this)
        tm_shop_store_price_manage_button_all2_button1?.setOnClickListener(this)
        tm_shop_store_price_manage_button_all2_button2?.setOnClickListener(this)

        // businessScope "1" shows the all1 button group and hides all2; any other value, null
        // included, does the reverse, so exactly one of the two groups is visible.
        if ((activity as MainActivity)._ShopStoreModel?.storeInfo?.businessScope == "1") {
            tm_shop_store_price_manage_button_all1?.visibility = View.VISIBLE
            tm_shop_store_price_manage_button_all2?.visibility = View.GONE
        } else {
            tm_shop_store_price_manage_button_all1?.visibility = View.GONE
            tm_shop_store_price_manage_button_all2?.visibility = View.VISIBLE
        }
        // Needs storeInfo.storeId to be set, because getNumData asserts it non-null while building
        // the request parameters.
        getNumData()
    }

    @SuppressLint("WrongConstant")
    override fun onClick(v: View?) {
        // The dialog only asks for confirmation; the status change and its request happen in yinye
        // when the right button is pressed, while the left button's handler does nothing.
        if (v == tm_store_state) {
            // getIns receives the previous messageDialog and its result replaces it in the field.
            messageDialog =
                MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("是否改变营业状态？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                        override fun onClickLeft(v: View?) {
                        }

                        override fun onClickRight(v: View?) {
                            //改变状态
                            yinye()
                        }
                    })
        } else if (v == tm_shop_store_stock_manage_button) {
            // Access depends on entry 6 of the activity's power list having flag "1"; a null list
            // or entry counts as no access. If the store model itself is null nothing happens at
            // all, with no toast.
            if ((activity as MainActivity).shopStorePowerModel?.get(6)?.flag == "1") {
                if ((activity as MainActivity)._ShopStoreModel != null) {
                    if (CcStringUtil.checkNotEmpty(
                            (activity as MainActivity)._ShopStoreModel?.storeInfo?.storeId
                        )
                    ) {
                        val store = (activity as MainActivity)._ShopStoreModel!!
                        activity!!.startActivity<NewGoodsMainActivity>("_ShopStoreModel" to store)
                    } else {
                        showToast("暂无店铺...")
                    }
                }
            } else {
                showToast("暂无权限...")
            }
        } else if (v == tm_shop_store_price_manage_button) {
            //管理
            if ((activity as MainActivity).shopStorePowerModel?.get(7)?.flag == "1") {
                activity!!.startActivity<ProductionManageActivity>()
            } else {
                showToast("暂无权限...")
            }
        } else if (v == tm_shop_store_price_manage_button2) {
            //管理
            if ((activity as MainActivity).shopStorePowerModel?.get(9)?.flag == "1") {
                // Access needs two checks: entry 9 of the local power list, then the flag in the
                // server's ManagementModel; only flag "1" opens the management screen, carrying
                // that model as an extra. Errors and empty replies are ignored without feedback.
                // storeId is asserted non-null, so a missing store throws here.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/queryteammainpage")
                    .setParams(
                        "userId", getUserId(),
                        "storeId", (activity as MainActivity)._ShopStoreModel?.storeInfo?.storeId!!
                    ).setMode(HttpUtils.Mode.Object).setClass(ManagementModel::class.java).post(object :
                        HttpHandler() {
                        override fun hasError() {

                        }

                        override fun hasNoData() {

                        }

                        override fun dealMessage(msg: Message) {
                            val _ManagementModel = msg.obj as ManagementModel
                            if (_ManagementModel.flag == "1") {
                                val intent = Intent(activity, NewManageMentMainActivity::class.java)
                                intent.putExtra("_ManagementModel", _ManagementModel)
                                startActivity(intent)
                            } else {
                                showToast("您暂无权限...")
                            }
                        }
                    })
            } else {
                showToast("暂无权限...")
            }
        } else if (v == tm_shop_store_fragment_first_layout_button1) {
            // Tiles do nothing until getNumData has delivered a head list with three entries.
            // Buttons 1 to 3 map to head indices 0 to 2.
            _shopStoreFragmentFirstListModel?.head?.get(0)?.let { starType(it) }
        } else if (v == tm_shop_store_fragment_first_layout_button2) {
            _shopStoreFragmentFirstListModel?.head?.get(1)?.let { starType(it) }
        } else if (v == tm_shop_store_fragment_first_layout_button3) {
            _shopStoreFragmentFirstListModel?.head?.get(2)?.let { starType(it) }
        } else if (v == tm_bj_fragment_second_layout_button1) {
            activity!!.startActivity<NewGoodsChooseAddTypeActivity>()
        } else if (v == tm_bj_fragment_second_layout_button2) {
            activity!!.startActivity<NewTouLiaoMian>()
        } else if (v == tm_bj_fragment_second_layout_button3) {
            // teamId is asserted non-null, so this throws when the store model, its storeInfo or
            // its teamId is missing.
            activity!!.startActivity<GroupPersonActivity>(
                "_teamId" to (activity as MainActivity)._ShopStoreModel?.storeInfo?.teamId!!
            )
        } else if (v == tm_shop_store_price_manage_button_all2_button1) {
            //管理
            if ((activity as MainActivity).shopStorePowerModel?.get(9)?.flag == "1") {
                // Repeats the request and handling of tm_shop_store_price_manage_button2 for the
                // button in the all2 group, which is the group shown when businessScope is not
                // "1".
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/queryteammainpage")
                    .setParams(
                        "userId", getUserId(),
                        "storeId", (activity as MainActivity)._ShopStoreModel?.storeInfo?.storeId!!
                    ).setMode(HttpUtils.Mode.Object).setClass(ManagementModel::class.java).post(object :
                        HttpHandler() {
                        override fun hasError() {

                        }

                        override fun hasNoData() {

                        }

                        override fun dealMessage(msg: Message) {
                            val _ManagementModel = msg.obj as ManagementModel
                            if (_ManagementModel.flag == "1") {
                                val intent = Intent(activity, NewManageMentMainActivity::class.java)
                                intent.putExtra("_ManagementModel", _ManagementModel)
                                startActivity(intent)
                            } else {
                                showToast("您暂无权限...")
                            }
                        }
                    })
            } else {
                showToast("暂无权限...")
            }
        } else if (v == tm_shop_store_price_manage_button_all2_button2) {
            showToast("暂无内容")
        }
    }

    /**
     * Routes a head tile by its type string. parameter1 is the tile's count as text, and "0" means
     * there is nothing to open, so a toast is shown instead; a null parameter1 is not "0" and
     * therefore opens the screen. Types outside "1" to "6" do nothing. Example: type "2" with
     * parameter1 "3" still needs power entry 0 to have flag "1" before the intake screen opens.
     */
    fun starType(_NewMainModel: Home_Administer_Fragment_ListModel.HeadModel) {
        when (_NewMainModel.type) {
            "1" -> {
                if (_NewMainModel.parameter1 != "0") {
                    // The store model is asserted non-null here; types "1" and "5" throw if
                    // MainActivity has no store model.
                    val store = (activity as MainActivity)._ShopStoreModel!!
                    activity!!.startActivity<NewGoodsManageActivity>(
                        "_ShopStoreModel" to store,
                        "_starType" to "1"
                    )
                } else {
                    showToast("暂无未定价商品")
                }
            }
            "2" -> {
                //今日入库
                if (_NewMainModel.parameter1 != "0") {
                    if ((activity as MainActivity).shopStorePowerModel?.get(0)?.flag == "1") {
                        activity!!.startActivity<NewInKuMainActivity>()
                    } else {
                        showToast("暂无权限...")
                    }
                } else {
                    showToast("今日无入库次数")
                }
            }
            "3" -> {
                //投料方式
                if (_NewMainModel.parameter1 != "0") {
                    activity!!.startActivity<MethodActivity>()
                } else {
                    showToast("暂无投料方法")
                }
            }
            "4" -> {
                //处于警戒线的商品
                if (_NewMainModel.parameter1 != "0") {
                    activity!!.startActivity<NewShopGoodsWarnningActivity>()
                } else {
                    showToast("暂无处于警戒线的商品")
                }
            }
            "5" -> {
                //合作伙伴
                if (_NewMainModel.parameter1 != "0") {
                    val store = (activity as MainActivity)._ShopStoreModel!!
                    activity!!.startActivity<PartnerListActivity>(
                        "_ShopStoreModel" to store
                    )
                } else {
                    showToast("暂无合作伙伴")
                }
            }
            "6" -> {
                //交易记录
                if (_NewMainModel.parameter1 == "0") {
                    showToast("暂无交易记录")
                }
            }
        }
    }

    /**
     * Applies the new state before the server confirms it: the shared storeInfo is flipped and the
     * views updated first, and the old status, text and drawable are captured beforehand so
     * hasError can restore all three.
     */
    fun yinye() {
        //改变营业状态
        if ((activity as MainActivity).shopStorePowerModel?.get(5)?.flag == "1") {
            // Holding storeInfo itself means the rollback in hasError writes to the same object
            // MainActivity keeps.
            val storeInfo = (activity as MainActivity)._ShopStoreModel!!.storeInfo!!
            val oldStatus = storeInfo.status
            val oldText = tm_store_state_text.text
            val oldImage = tm_store_state.drawable
            // Status "1" becomes "2"; anything else, including "2" or null, becomes "1". Example:
            // a store at "1" switches to the first image and sends storeStatus "2".
            if ((activity as MainActivity)._ShopStoreModel!!.storeInfo!!.status == "1") {
                (activity as MainActivity)._ShopStoreModel!!.storeInfo!!.status = "2"

                tm_store_state_text.text = "正在营业"
                tm_store_state.setImageResource(R.mipmap.round_button_shop_store_fragment_button)
            } else {
                (activity as MainActivity)._ShopStoreModel!!.storeInfo!!.status = "1"

                tm_store_state_text.text = "本店已打烊"
                tm_store_state.setImageResource(R.mipmap.round_button_shop_store_fragment_button2)
            }
            // Must run after the flip above, because storeStatus is read from storeInfo at this
            // point and so carries the new value.
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/updatestorestatus")
                .setParams(
                    "userId",
                    getUserId(),
                    "storeId",
                    (activity as MainActivity)._ShopStoreModel!!.storeInfo!!.storeId!!,
                    "storeStatus",
                    (activity as MainActivity)._ShopStoreModel!!.storeInfo!!.status!!
                ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun hasError() {
                        storeInfo.status = oldStatus
                        tm_store_state_text?.text = oldText
                        tm_store_state?.setImageDrawable(oldImage)
                    }

                    // An empty reply keeps the new status and views; only hasError rolls them
                    // back.
                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // On success other listeners are notified through EventBus with
                        // UIRefreshMessageModel("5"); this fragment does not re-request its own
                        // counts.
                        EventBus.getDefault().post(UIRefreshMessageModel("5"))
                    }
                })
        } else {
            showToast("暂无权限...")
        }
    }

    /**
     * flag is businessScope.toString(), so a null scope is sent as the text "null". Errors and
     * empty replies leave the previous model and views untouched.
     */
    fun getNumData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/homePageConvenientFunctions")
            .setParams(
                "userId",
                getUserId(),
                "storeId",
                (activity as MainActivity)._ShopStoreModel?.storeInfo?.storeId!!,
                "flag",
                (activity as MainActivity)._ShopStoreModel?.storeInfo?.businessScope.toString()
            ).setClass(Home_Administer_Fragment_ListModel::class.java).setMode(HttpUtils.Mode.Object).post(object :
                HttpHandler() {
                override fun hasError() {

                }

                override fun hasNoData() {

                }

                override fun dealMessage(msg: Message) {
                    // Stored before setMyViewData runs, because both it and later head tile clicks
                    // read this field.
                    _shopStoreFragmentFirstListModel = msg.obj as Home_Administer_Fragment_ListModel
                    setMyViewData()
                }
            })
    }

    /**
     * Each head tile shows parameter1, parameter3 and parameter2 of its entry, in that order, in
     * text1 to text3; a null parameter becomes the text "null" through toString.
     */
    fun setMyViewData() {
        if (CcStringUtil.checkListNotEmpty(_shopStoreFragmentFirstListModel?.head)) {
            tm_shop_store_fragment_first_layout_button1_text1?.text =
                _shopStoreFragmentFirstListModel?.head?.get(0)?.parameter1.toString()
            tm_shop_store_fragment_first_layout_button1_text2?.text =
                _shopStoreFragmentFirstListModel?.head?.get(0)?.parameter3.toString()
            tm_shop_store_fragment_first_layout_button1_text3?.text =
                _shopStoreFragmentFirstListModel?.head?.get(0)?.parameter2.toString()

            tm_shop_store_fragment_first_layout_button2_text1?.text =
                _shopStoreFragmentFirstListModel?.head?.get(1)?.parameter1.toString()
            tm_shop_store_fragment_first_layout_button2_text2?.text =
                _shopStoreFragmentFirstListModel?.head?.get(1)?.parameter3.toString()
            tm_shop_store_fragment_first_layout_button2_text3?.text =
                _shopStoreFragmentFirstListModel?.head?.get(1)?.parameter2.toString()

            tm_shop_store_fragment_first_layout_button3_text1?.text =
                _shopStoreFragmentFirstListModel?.head?.get(2)?.parameter1.toString()
            tm_shop_store_fragment_first_layout_button3_text2?.text =
                _shopStoreFragmentFirstListModel?.head?.get(2)?.parameter3.toString()
            tm_shop_store_fragment_first_layout_button3_text3?.text =
                _shopStoreFragmentFirstListModel?.head?.get(2)?.parameter2.toString()
        }
        // With a null or empty tail the list and its title keep their layout visibility; this
        // method only ever makes them visible, never hides them.
        if (CcStringUtil.checkListNotEmpty(_shopStoreFragmentFirstListModel?.tail)) {
            tm_shop_store_stock_manage_list_text?.visibility = View.VISIBLE
            tm_shop_store_stock_manage_list?.visibility = View.VISIBLE
            commomUtil.setRecyclerView(tm_shop_store_stock_manage_list, 1)
            tm_shop_store_stock_manage_list?.adapter =
                Home_Administer_FragmentChildAdapter(baseContext, _shopStoreFragmentFirstListModel?.tail!!)
        }
    }

    /**
     * Pages come straight from mFragments_ShopStoreFragmentFirst; getPageTitle returns null for
     * every position, so no titles are supplied.
     */
    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override//设置填充到ViewPage的布局
        fun getItem(arg0: Int): Fragment {
            return if (mFragments_ShopStoreFragmentFirst.size == 0)
                null!!
            else
                mFragments_ShopStoreFragmentFirst[arg0]
        }

        override
        fun getCount(): Int {
            return mFragments_ShopStoreFragmentFirst.size
        }

        override
        fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    /**
     * Nothing is released here; messageDialog and the loaded list model stay referenced by the
     * fragment.
     */
    override fun DetoryViewAndThing() {

    }

    /**
     * Kept between clicks so MessageDialog.getIns is handed the previous instance each time the
     * state control is pressed.
     */
    var messageDialog: MessageDialog? = null
}
