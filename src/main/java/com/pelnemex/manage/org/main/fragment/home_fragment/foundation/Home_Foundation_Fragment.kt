/*
 * Drives a store home tab. On first becoming visible it loads a list of feature entries from the
 * store server and the user's account summary, then fills a three-slot header, a RecyclerView and
 * a row of stat blocks. Feature entries arrive as ShopStoreFragmentThirdModel items: the first
 * three go into the header slots and the rest into the adapter. A tapped entry, whether from the
 * header or the list, goes through starInt, which routes on the item id after checking
 * MainActivity's permission flags. Account data is kept in _AccountInfoModel and drawn by
 * setViewData and setView_centerData, and the rename dialog's result is posted back to the server.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.foundation

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.AppraiseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.dingyue.DingYueActivity
import com.pelnemex.manage.org.main.fragment.mine_fragment.PersonalDocumentActivity
import com.pelnemex.manage.org.main.fragment.mine_fragment.dialog.ChangeNickNameDialog
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.AccountInfoModel
import com.pelnemex.manage.org.shopstore.bean.CatograyBean
import com.pelnemex.manage.org.shopstore.bean.GoodAndTypeListModel
import com.pelnemex.manage.org.shopstore.exchange.ExchangeMainActivity
import com.pelnemex.manage.org.shopstore.exchange.model.GoodsConversionTypeModel
import com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils
import com.pelnemex.manage.org.shopstore.kucun.CheckStockMainActivity
import com.pelnemex.manage.org.shopstore.kucun.KuCunNewMainActivity
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoActivity
import com.pelnemex.manage.org.shopstore.mymember.MyMemberMainActivity
import com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeActivity
import com.pelnemex.manage.org.shopstore.outgoods.ShopStoreChooseGoodsNewActivity
import com.pelnemex.manage.org.shopstore.shoppingrecords.TransactionRecordsMainActivity

import io.paperdb.Paper

import org.jetbrains.anko.internals.AnkoInternals

/**
 * The fragment is both the click listener for its own views and the adapter's item callback. Every
 * tap therefore ends in onClick or _ShopStoreFragmentThirdAdapterCallbacl.
 */
class Home_Foundation_Fragment : BaseFragment(R.layout.tm_shop_store_fragment_third_layout), ShopStoreFragmentThirdAdapter.ShopStoreFragmentThirdAdapterListener, View.OnClickListener {
    override fun firstInitViews(view: View?) {

    }

    /**
     * Loading happens only here, not in firstInitViews or onUserVisible. The data shown therefore
     * reflects the first time the tab appeared, and later visibility changes do not reload it.
     */
    override fun onFirstUserVisible() {
        intView()
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }


    override fun DetoryViewAndThing() {
    }

    var _list: ArrayList<ShopStoreFragmentThirdModel>? = ArrayList()

    var _adapter: ShopStoreFragmentThirdAdapter? = null

    /**
     * Full entry list in server order. onClick indexes it directly for the three header slots, so
     * its order must match what setView drew.
     */
    var _ShopStoreFragmentThirdModelListall: ArrayList<ShopStoreFragmentThirdModel>? = ArrayList()

    /**
     * Copy of the full list with its first three entries removed when there are more than three.
     * This is the list the adapter renders.
     */
    var _ShopStoreFragmentThirdModelList_clear: ArrayList<ShopStoreFragmentThirdModel>? = ArrayList()

    /**
     * Last account summary received by getHttpInfo. It stays null until that response arrives.
     */
    var _AccountInfoModel: AccountInfoModel? = null

    /**
     * Click listeners are set before either response has arrived. onClick can therefore run while
     * the entry list is still empty, and its size checks stop it from indexing then.
     */
    fun intView() {
        getViewData()
        getView()!!.findViewById<LinearLayout>(R.id.tm_shop_store_fragment_third_layout1)?.setOnClickListener(this)
        getView()!!.findViewById<LinearLayout>(R.id.tm_shop_store_fragment_third_layout2)?.setOnClickListener(this)
        getView()!!.findViewById<LinearLayout>(R.id.tm_shop_store_fragment_third_layout3)?.setOnClickListener(this)
        getView()!!.findViewById<CcCircleImageView>(R.id.tm_home_fragment_store_layout_headimage)?.setOnClickListener(this)
        getView()!!.findViewById<ImageView>(R.id.tm_home_fragment_store_layout_change)?.setOnClickListener(this)
        getView()!!.findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_num_layout4)?.setOnClickListener(this)
        getView()!!.findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_num_layout1)?.setOnClickListener(this)
        getView()!!.findViewById<ImageView>(R.id.tm_home_fragment_store_layout_code)?.setOnClickListener(this)
        getHttpInfo()
    }

    /**
     * Posts userId and the store's businessScope from MainActivity to store/homePagePicture on the
     * 8050 base URL, expecting a list of ShopStoreFragmentThirdModel. Errors and empty responses
     * are ignored and leave the current display as it is.
     */
    fun getViewData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/homePagePicture").setParams(
                "userId", getUserId(),
                "businessScope", (activity as MainActivity)._ShopStoreModel?.storeInfo?.businessScope!!
        ).setClass(ShopStoreFragmentThirdModel::class.java).setMode(HttpUtils.Mode.List).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                // Clearing the old list before replacing the reference does not touch the
                // adapter's data, because the adapter holds the clone made in setView.
                _ShopStoreFragmentThirdModelListall?.clear()
                _ShopStoreFragmentThirdModelListall = msg.obj as ArrayList<ShopStoreFragmentThirdModel>
                // setView runs only for a non-empty list, so an empty response leaves the header
                // and the list untouched.
                if (CcStringUtil.checkListNotEmpty(_ShopStoreFragmentThirdModelListall)) {
                    setView()
                }
            }

            override fun hasError() {
            }

            override fun hasNoData() {
            }

        })
    }

    /**
     * The response can arrive after the view is gone, and in that case nothing is drawn.
     */
    fun setView() {
        if (getView() == null) return
        // Header slots are filled only when there are at least four entries. With one to three
        // entries the header keeps its layout content, and the list below receives every entry.
        if (_ShopStoreFragmentThirdModelListall!!.size > 3) {
            commomUtil.imageLoaderUtil.display(_ShopStoreFragmentThirdModelListall?.get(0)?.pictureAddress, getView()!!.findViewById<ImageView>(R.id.tm_shop_store_fragment_third_layout_image1))
            commomUtil.imageLoaderUtil.display(_ShopStoreFragmentThirdModelListall?.get(1)?.pictureAddress, getView()!!.findViewById<ImageView>(R.id.tm_shop_store_fragment_third_layout_image2))
            commomUtil.imageLoaderUtil.display(_ShopStoreFragmentThirdModelListall?.get(2)?.pictureAddress, getView()!!.findViewById<ImageView>(R.id.tm_shop_store_fragment_third_layout_image3))
            getView()!!.findViewById<TextView>(R.id.tm_shop_store_fragment_third_layout_text1)?.text = _ShopStoreFragmentThirdModelListall?.get(0)?.pictureName.toString()
            getView()!!.findViewById<TextView>(R.id.tm_shop_store_fragment_third_layout_text2)?.text = _ShopStoreFragmentThirdModelListall?.get(1)?.pictureName.toString()
            getView()!!.findViewById<TextView>(R.id.tm_shop_store_fragment_third_layout_text3)?.text = _ShopStoreFragmentThirdModelListall?.get(2)?.pictureName.toString()
        }
        _ShopStoreFragmentThirdModelList_clear?.clear()
        // The clone is shallow. A later clear of the full list leaves the adapter's list intact,
        // but the item objects themselves are shared.
        _ShopStoreFragmentThirdModelList_clear = _ShopStoreFragmentThirdModelListall?.clone() as ArrayList<ShopStoreFragmentThirdModel>?
        // The first three items are shown in the header, the list gets the rest
        if (_ShopStoreFragmentThirdModelList_clear!!.size > 3) {
            // Walking from the end down means removing index 2, then 1, then 0 never shifts an
            // index still waiting to be removed. Example: six entries at indices 0–5 leave the
            // three entries formerly at 3, 4 and 5.
            for (i in (_ShopStoreFragmentThirdModelList_clear!!.size - 1) downTo 0) {
                if (i == 0 || i == 1 || i == 2) {
                    _ShopStoreFragmentThirdModelList_clear?.removeAt(i)
                }
            }
        }
        commomUtil.setRecyclerView(getView()!!.findViewById<RecyclerView>(R.id.tm_shop_store_fragment_third_layout_lists), 1)
        // A new adapter is built on every call instead of updating the existing one, so each
        // response fully replaces the rows shown.
        _adapter = ShopStoreFragmentThirdAdapter(activity!!, _ShopStoreFragmentThirdModelList_clear!!)
        // Row taps come back through _ShopStoreFragmentThirdAdapterCallbacl and from there to
        // starInt.
        _adapter?.setShopStoreFragmentThirdAdapterListener(this)
        getView()!!.findViewById<RecyclerView>(R.id.tm_shop_store_fragment_third_layout_lists)?.adapter = _adapter
    }

    override fun _ShopStoreFragmentThirdAdapterCallbacl(item: ShopStoreFragmentThirdModel) {
        starInt(item)
    }

    /**
     * Routes an entry by its id string, and ids not matched here, such as "4" or "6", do nothing.
     * Where a permission is needed it reads MainActivity.shopStorePowerModel by fixed position: id
     * "1" uses position 0, "8" position 1, "3" position 2 and "2" position 3. Only a flag of
     * exactly "1" opens the screen; any other value, including a null model, shows a toast
     * instead.
     */
    fun starInt(item: ShopStoreFragmentThirdModel) {
        when (item.id) {
            "1" -> {
                if ((activity as MainActivity).shopStorePowerModel?.get(0)?.flag == "1") {
                    // The empty pair array starts the activity with no extras.
                    AnkoInternals.internalStartActivity(activity!!, NewInKuMainActivity::class.java, arrayOf())
                } else {
                    showToast("暂无权限")
                }
            }
            "2" -> {
                // This entry does not open a screen directly. It first fetches every goods batch
                // of the store, with an empty name filter and page size and number both -1, and
                // opens the goods chooser only when the server returns data.
                if ((activity as MainActivity).shopStorePowerModel?.get(3)?.flag == "1") {
                    val model = Paper.book().read<UserInfo>("userInfos")
                    HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getallgoodsbatchlist")
                            .setParams("userId", getUserId(),
                                    "storeId", (activity as MainActivity)._ShopStoreModel?.storeInfo?.storeId!!,
                                    "goodsName", "",
                                    "pageSize", "-1",
                                    "pageNumber", "-1"
                            ).setMode(HttpUtils.Mode.List).setClass(CatograyBean::class.java)
                            .post(object : HttpHandler() {
                                override fun hasNoData() {
                                    showToast("您暂未入库任何货品！")
                                }

                                override fun dealMessage(msg: Message) {
                                    // The fetched CatograyBean list is wrapped in
                                    // GoodAndTypeListModel.goodsTypeList and handed over as the
                                    // "goodAndTypeListModel" extra.
                                    val model = GoodAndTypeListModel()
                                    model.goodsTypeList = msg.obj as ArrayList<CatograyBean>
                                    var intent = Intent(activity, ShopStoreChooseGoodsNewActivity::class.java)
                                    intent.putExtra("goodAndTypeListModel", model)
                                    startActivity(intent)
                                }

                                // A failed request shows nothing and opens nothing.
                                override fun hasError() {

                                }

                            })
                } else {
                    showToast("暂无权限")
                }
            }
            "7" -> {
                // Transaction records, and stock checking under id "10", open with no permission
                // check.
                startActivity(Intent(activity, TransactionRecordsMainActivity::class.java))
            }
            "3" -> {
                if ((activity as MainActivity).shopStorePowerModel?.get(2)?.flag == "1") {
                    AnkoInternals.internalStartActivity(activity!!, KuCunNewMainActivity::class.java, arrayOf())
                } else {
                    showToast("暂无权限...")
                }
            }
            "8" -> {
                if ((activity as MainActivity).shopStorePowerModel?.get(1)?.flag == "1") {
                    AnkoInternals.internalStartActivity(activity!!, NewTouLiaoActivity::class.java, arrayOf())
                } else {
                    showToast("暂无权限")
                }
            }
            "5" -> {
                // Group notices depend only on the store having a non-empty teamId, which is
                // passed on as the "_teamId" extra.
                if (CcStringUtil.checkNotEmpty((activity as MainActivity)._ShopStoreModel?.storeInfo?.teamId)) {
                    AnkoInternals.internalStartActivity(activity!!, GroupNoticeActivity::class.java,
                            arrayOf("_teamId" to (activity as MainActivity)._ShopStoreModel?.storeInfo?.teamId!!)
                    )
                } else {
                    showToast("暂无权限")
                }
            }
            "9" -> {
                // Entry "9" opens nothing until the conversion types have been loaded.
                gotoExchangeMainActivity()
            }
            "10" -> {
                startActivity(Intent(activity, CheckStockMainActivity::class.java))
            }
        }
    }

    /**
     * Loads the store's goods conversion types from store/goodsConversionType and opens
     * ExchangeMainActivity with them as the "goodsConversionTypeModelArrayList" extra. An empty
     * result shows a toast and opens nothing, and an error does nothing at all.
     */
    fun gotoExchangeMainActivity() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/goodsConversionType")
                .setParams(
                        "userId", getUserId(),
                        "storeId", (activity as MainActivity)._ShopStoreModel?.storeInfo?.storeId!!
                )
                .setMode(HttpUtils.Mode.List)
                .setClass(GoodsConversionTypeModel::class.java)
                .post(object : HttpHandler() {
                    override fun hasNoData() {
                        showToast("您还没有可以转换的商品")
                    }

                    override fun dealMessage(msg: Message) {
                        // GoodsUtils.castList turns the untyped msg.obj into a list of
                        // GoodsConversionTypeModel before it is passed on.
                        var goodsConversionTypeModelArrayList = GoodsUtils.castList(msg.obj, GoodsConversionTypeModel::class.java)
                        AnkoInternals.internalStartActivity(activity!!, ExchangeMainActivity::class.java,
                                arrayOf("goodsConversionTypeModelArrayList" to goodsConversionTypeModelArrayList)
                        )
                    }

                    override fun hasError() {

                    }

                })
    }

    /**
     * Finds the tapped view by comparing it with each candidate, looked up again from the
     * fragment's view in the order written. The first match wins.
     */
    override fun onClick(v: View?) {
        if (v == getView()!!.findViewById<LinearLayout>(R.id.tm_shop_store_fragment_third_layout1)) {
            // Each header slot checks the entry count before indexing: slot 1 needs at least two
            // entries, slot 2 at least three and slot 3 at least four. It then opens entry 0, 1 or
            // 2 through starInt. For example, with three entries slots 1 and 2 respond and slot 3
            // does nothing.
            if (_ShopStoreFragmentThirdModelListall!!.size > 1) {
                starInt(_ShopStoreFragmentThirdModelListall!![0])
            }
        } else if (v == getView()!!.findViewById<LinearLayout>(R.id.tm_shop_store_fragment_third_layout2)) {
            if (_ShopStoreFragmentThirdModelListall!!.size > 2) {
                starInt(_ShopStoreFragmentThirdModelListall!![1])
            }
        } else if (v == getView()!!.findViewById<LinearLayout>(R.id.tm_shop_store_fragment_third_layout3)) {
            if (_ShopStoreFragmentThirdModelListall!!.size > 3) {
                starInt(_ShopStoreFragmentThirdModelListall!![2])
            }
        } else if (v == getView()!!.findViewById<CcCircleImageView>(R.id.tm_home_fragment_store_layout_headimage)) {
            activity!!.startActivity(Intent(activity, PersonalDocumentActivity::class.java))
        } else if (v == getView()!!.findViewById<ImageView>(R.id.tm_home_fragment_store_layout_change)) {
            // The rename icon opens ChangeNickNameDialog with flag 1, and the name it returns is
            // passed to updateUserInfo.
            var _ChangeNickNameDialog = ChangeNickNameDialog(context!!)
            _ChangeNickNameDialog.setNickNameListener(object : ChangeNickNameDialog.NickNameListener {
                override fun changeName(name: String?) {
                    updateUserInfo(name!!)
                }

            })
            _ChangeNickNameDialog.setFlag(1)
            _ChangeNickNameDialog.show()
        } else if (v == getView()!!.findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_num_layout4)) {
            // The stat blocks and the code icon open their screens with no permission check and no
            // extras.
            activity!!.startActivity(Intent(activity, AppraiseActivity::class.java))
        } else if (v == getView()!!.findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_num_layout1)) {
            activity?.startActivity(Intent(activity, DingYueActivity::class.java))
        } else if (v == getView()!!.findViewById<ImageView>(R.id.tm_home_fragment_store_layout_code)) {
            activity?.startActivity(Intent(activity, MyMemberMainActivity::class.java))
        }
    }

    /**
     * Requests the account summary from discover/accountInfo on the 8090 base URL as a single
     * AccountInfoModel. Errors and empty responses leave the current display as it is.
     */
    fun getHttpInfo() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/accountInfo")
                .setParams("userId", getUserId())
                .setMode(HttpUtils.Mode.Object).setClass(AccountInfoModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The result is stored in the field first because setViewData and
                        // setView_centerData both read it from there.
                        _AccountInfoModel = msg.obj as AccountInfoModel
                        setViewData()
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                })
    }

    fun setViewData() {
        // Same guard as setView, since this also runs from a network callback.
        if (getView() == null) return
        commomUtil.imageLoaderUtil?.display(_AccountInfoModel?.headImgUrl, getView()!!.findViewById<CcCircleImageView>(R.id.tm_home_fragment_store_layout_headimage))
        // Calling toString on the nullable value yields the text "null" when userName is missing.
        getView()!!.findViewById<TextView>(R.id.tm_home_fragment_store_layout_name)?.text = _AccountInfoModel?.userName.toString()
        // A baseVIP of "1" gets the crown badge styling, and any other non-empty value gets the
        // star styling. A null or empty baseVIP leaves the badge as laid out.
        if (CcStringUtil.checkNotEmpty(_AccountInfoModel?.baseVIP)) {
            if (_AccountInfoModel?.baseVIP == "1") {
                getView()!!.findViewById<LinearLayout>(R.id.tm_home_fragment_store_layout_type)?.setBackgroundResource(R.drawable.tm_new_home_fragment_layout_type_bg)
                getView()!!.findViewById<ImageView>(R.id.tm_home_fragment_store_layout_type_image)?.setImageResource(R.mipmap.tm_new_home_fragment_layout_huangguang)
                getView()!!.findViewById<TextView>(R.id.tm_home_fragment_store_layout_type_text)?.setTextColor(resources.getColor(R.color.white))
                getView()!!.findViewById<TextView>(R.id.tm_home_fragment_store_layout_type_text)?.text = "普通会员"
            } else {
                getView()!!.findViewById<LinearLayout>(R.id.tm_home_fragment_store_layout_type)?.setBackgroundResource(R.drawable.tm_new_home_fragment_layout_type_bg2)
                getView()!!.findViewById<ImageView>(R.id.tm_home_fragment_store_layout_type_image)?.setImageResource(R.mipmap.tm_new_home_fragment_layout_xingxing)
                getView()!!.findViewById<TextView>(R.id.tm_home_fragment_store_layout_type_text)?.setTextColor(resources.getColor(R.color.text_default114))
                getView()!!.findViewById<TextView>(R.id.tm_home_fragment_store_layout_type_text)?.text = "普通用户"
            }
        }
        // The stat row is refreshed even when baseVIP is empty.
        setView_centerData()
    }

    /**
     * Fills up to four stat blocks from textList. Each entry's number goes to the first text of
     * its block, its text to the second, and its status decides whether that block's marker view
     * is visible or gone. One to three entries fill that many blocks, four or more fill exactly
     * the first four, and a null or empty list changes nothing. It is called from setViewData
     * after that method's null-view check.
     */
    fun setView_centerData() {
        if (CcStringUtil.checkListNotEmpty(_AccountInfoModel?.textList)) {
            if (_AccountInfoModel?.textList?.size == 1) {
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_1)?.text = _AccountInfoModel?.textList?.get(0)?.number.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_2)?.text = _AccountInfoModel?.textList?.get(0)?.text.toString()
                // Blocks without a matching entry keep their layout text and marker state. For
                // example, one entry updates block 1 only.
                if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.GONE
                }
            } else if (_AccountInfoModel?.textList?.size == 2) {
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_1)?.text = _AccountInfoModel?.textList?.get(0)?.number.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_1)?.text = _AccountInfoModel?.textList?.get(1)?.number.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_2)?.text = _AccountInfoModel?.textList?.get(0)?.text.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_2)?.text = _AccountInfoModel?.textList?.get(1)?.text.toString()
                if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.GONE
                }
                if (_AccountInfoModel?.textList?.get(1)?.status!!) {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.GONE
                }
            } else if (_AccountInfoModel?.textList?.size == 3) {
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_1)?.text = _AccountInfoModel?.textList?.get(0)?.number.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_1)?.text = _AccountInfoModel?.textList?.get(1)?.number.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text3_1)?.text = _AccountInfoModel?.textList?.get(2)?.number.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_2)?.text = _AccountInfoModel?.textList?.get(0)?.text.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_2)?.text = _AccountInfoModel?.textList?.get(1)?.text.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text3_2)?.text = _AccountInfoModel?.textList?.get(2)?.text.toString()
                if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.GONE
                }
                if (_AccountInfoModel?.textList?.get(1)?.status!!) {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.GONE
                }
                if (_AccountInfoModel?.textList?.get(2)?.status!!) {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view3)?.visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view3)?.visibility = View.GONE
                }
            } else {

                // Reached for four or more entries, because sizes 1 to 3 are handled above and an
                // empty list never gets this far. Any entries past the fourth are not shown.
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_1)?.text = _AccountInfoModel?.textList?.get(0)?.number.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_1)?.text = _AccountInfoModel?.textList?.get(1)?.number.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text3_1)?.text = _AccountInfoModel?.textList?.get(2)?.number.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text4_1)?.text = _AccountInfoModel?.textList?.get(3)?.number.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_2)?.text = _AccountInfoModel?.textList?.get(0)?.text.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_2)?.text = _AccountInfoModel?.textList?.get(1)?.text.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text3_2)?.text = _AccountInfoModel?.textList?.get(2)?.text.toString()
                getView()!!.findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text4_2)?.text = _AccountInfoModel?.textList?.get(3)?.text.toString()
                if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.GONE
                }
                if (_AccountInfoModel?.textList?.get(1)?.status!!) {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.GONE
                }
                if (_AccountInfoModel?.textList?.get(2)?.status!!) {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view3)?.visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view3)?.visibility = View.GONE
                }
                if (_AccountInfoModel?.textList?.get(3)?.status!!) {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view4)?.visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<View>(R.id.tm_new_home_fragment_layout_num_view4)?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sends the new name to auth/updateUserInfo on the 8090 base URL in Flag mode. On success the
     * name label is set straight from the argument rather than by fetching the account summary
     * again, and errors are silent.
     */
    fun updateUserInfo(userName: String) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/updateUserInfo")
                .setParams("userId", getUserId(),
                        "userName", userName).setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        getView()!!.findViewById<TextView>(R.id.tm_home_fragment_store_layout_name).text = userName
                        // The success toast appears only after the label has been updated.
                        showToast("修改成功")
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                })
    }
}
