/*
 * Builds a recommendation tab that shows the user's account card, a four-column grid of nearby hot
 * stores and a two-column staggered list of nearby goods. On first visibility it fills the card
 * from data the host MainActivity already holds, wires the click targets, then fires two
 * independent POST requests that both need MainActivity's GPS flag and location. Each response
 * callback swaps panel visibility and installs a RecyclerView adapter. Clicks open other screens,
 * or a nickname dialog whose result is posted back and written into the card's name field.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.fragment

import android.content.Intent
import android.os.Message
import android.provider.Settings
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.AppraiseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.dingyue.DingYueActivity
import com.pelnemex.manage.org.main.fragment.mine_fragment.PersonalDocumentActivity
import com.pelnemex.manage.org.main.fragment.mine_fragment.dialog.ChangeNickNameDialog
import com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter.TuiJianFragmentAdapter1
import com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter.TuiJianFragmentAdapter3
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivity
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.AccountInfoModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.TuiJianFragmentModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.TuiJianFragmentModelChild
import com.pelnemex.manage.org.shopstore.mymember.MyMemberMainActivity

import org.jetbrains.anko.startActivity

/**
 * Hosted only inside MainActivity: every data method casts activity to MainActivity, so any other
 * host fails with a ClassCastException at the first cast.
 */
class TuiJianFragment : BaseFragment(R.layout.tm_tuijian_fragment_layout), View.OnClickListener {

    override fun firstInitViews(view: View?) {}

    /**
     * Runs once, when the tab first becomes visible, so views and listeners are set up lazily
     * rather than in firstInitViews. The card is filled before the two requests start. The goods
     * request is sent before the hot-store request, but their responses can arrive in either
     * order.
     */
    override fun onFirstUserVisible() {
        setViewData_card()
        // Each clickable view gets this fragment as its listener, and onClick tells them apart by
        // comparing against fresh lookups of the same ids.
        requireView().findViewById<ImageView?>(R.id.tm_new_home_fragment_layout_change)?.setOnClickListener(this)
        requireView().findViewById<CcCircleImageView?>(R.id.tm_new_home_fragment_layout_headimage2)?.setOnClickListener(this)
        requireView().findViewById<TextView?>(R.id.tm_tuijian_fragment_layout_gogo)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout?>(R.id.tm_new_home_fragment_layout_num_layout4)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout?>(R.id.tm_new_home_fragment_layout_num_layout1)?.setOnClickListener(this)
        requireView().findViewById<ImageView?>(R.id.tm_new_home_fragment_layout_code)?.setOnClickListener(this)
        // Both loaders read MainActivity.isOpenGps with !!, so that flag must be set before this
        // tab is shown.
        getHttpData2()
        getHttpData()
    }

    override fun onUserInvisible() {}

    override fun onUserVisible() {}

    override fun DetoryViewAndThing() {}

    /**
     * Last hot-store response; set in getHttpData's success callback and read by
     * setViewData_History.
     */
    var _TuiJianFragmentModelChild: TuiJianFragmentModelChild? = null
    /**
     * Last goods page; set from the getHttpData2 response and handed to the staggered-list
     * adapter.
     */
    var _TuiJianFragmentModel_list: ArrayList<TuiJianFragmentModel>? = null
    /**
     * City name shown in the no-merchants message; falls back to an empty string when no location
     * is known.
     */
    var city: String? = null
    /**
     * Sent as pageNumber with pageSize 20, so the default value of 1 requests the first twenty
     * goods.
     */
    var pageNum = 1
    /**
     * Account data copied from MainActivity's _fragment_fiujin; it drives the card and the counter
     * row.
     */
    var _AccountInfoModel: AccountInfoModel? = null

    /**
     * Loads the hot-store block. With GPS off, or with no location yet, the block's container is
     * hidden and no request is made. Only when both are available does it post userId and
     * coordinates.
     */
    fun getHttpData() {
        if (!(activity as MainActivity).isOpenGps!!) {
            requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list1_view)?.visibility = View.GONE
        } else {
            if ((activity as MainActivity).aMapLocation != null) {
                // The !! on longitude and latitude is covered by the null check just above on the
                // same aMapLocation.
                HttpUtils()
                        .setUrl(URLUtil.getBaseUrl(8090) + "discover/hotStore")
                        .setParams("userId", getUserId(), "longitude", (getActivity() as MainActivity).aMapLocation?.longitude!!, "latitude", (getActivity() as MainActivity).aMapLocation?.latitude!!)
                        .setMode(HttpUtils.Mode.Object) //指定使用对象类型
                        .setClass(TuiJianFragmentModelChild::class.java) // 设置要解析的类
                        .post(object : HttpHandler() {
                            override fun dealMessage(msg: Message) {
                                // The response object is stored first and then rendered.
                                // setViewData_History calls requireView, so it throws if the
                                // response lands after the view is destroyed, because no getView
                                // check is made here.
                                _TuiJianFragmentModelChild = msg.obj as TuiJianFragmentModelChild
                                setViewData_History()
                            }

                            override fun hasNoData() {
                                // An empty result hides the whole block, the same as the no-GPS
                                // case.
                                requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list1_view)?.visibility = View.GONE
                            }

                            override fun hasError() {}
                        })
            } else {
                requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list1_view)?.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the store grid only when storeHotInfo has items; four columns means eight stores fill
     * two rows. On an empty list only the RecyclerView is hidden, while its container stays as it
     * was.
     */
    fun setViewData_History() {
        if (CcStringUtil.checkListNotEmpty(_TuiJianFragmentModelChild?.storeHotInfo)) {
            requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list1_view)?.visibility = View.VISIBLE
            val gridLayoutManager = GridLayoutManager(activity, 4)
            // A new layout manager and adapter are created on every call, so a repeat response
            // fully replaces the old grid.
            requireView().findViewById<RecyclerView>(R.id.tm_tuijian_fragment_layout_list1).layoutManager = gridLayoutManager
            requireView().findViewById<RecyclerView?>(R.id.tm_tuijian_fragment_layout_list1)?.adapter = TuiJianFragmentAdapter3(baseContext, _TuiJianFragmentModelChild?.storeHotInfo!!)
        } else {
            requireView().findViewById<RecyclerView?>(R.id.tm_tuijian_fragment_layout_list1)?.visibility = View.GONE
        }
        // Kotlin's toString on a null value yields the text "null". If communityOne or
        // communityTwo is missing, that word is what appears in these labels.
        requireView().findViewById<TextView?>(R.id.tm_tuijian_fragment_layout_text1)?.text = _TuiJianFragmentModelChild?.communityOne.toString()
        requireView().findViewById<TextView?>(R.id.tm_tuijian_fragment_layout_text2)?.text = _TuiJianFragmentModelChild?.communityTwo.toString()
    }


    /**
     * Loads the goods list and keeps exactly one of three panels visible: nodata, nogps or all.
     * Each branch below sets all three, so the panels never overlap.
     */
    fun getHttpData2() {
        if (!(activity as MainActivity).isOpenGps!!) {
            requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list2_nodata)?.visibility = View.GONE
            requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list2_nogps)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout?>(R.id.tm_tuijian_fragment_layout_list2_all)?.visibility = View.GONE
            // Html.fromHtml turns the font tag into a colored span, and the br tag adds a trailing
            // line break.
            requireView().findViewById<TitleTextView>(R.id.tm_tuijian_fragment_layout_list2_nogps_text).text = Html.fromHtml("您还未开启<font color = '#257af1'>定位服务</font><br>")
            requireView().findViewById<TitleTextView>(R.id.tm_tuijian_fragment_layout_list2_nogps_text).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // Opens the system location settings. Request code 0 is passed, but this class
                    // does not override onActivityResult, so returning from settings does not
                    // reload anything here.
                    startActivityForResult(intent, 0)
                }
            })
        } else {
            if ((activity as MainActivity).aMapLocation != null) {
                // Unlike the other requests, userId comes from CommomUtil's userInfoForPaper
                // rather than getUserId. The list is requested 20 per page with orderingRule "0".
                HttpUtils()
                        .setUrl(URLUtil.getBaseUrl(8090) + "discover/findGoods")
                        .setParams("userId", CommomUtil.getIns().userInfoForPaper.id, "longitude", (getActivity() as MainActivity).aMapLocation?.longitude!!
                                , "latitude", (getActivity() as MainActivity).aMapLocation?.latitude!!, "pageSize", "20", "pageNumber", pageNum, "orderingRule", "0")
                        .setMode(HttpUtils.Mode.List)
                        .setClass(TuiJianFragmentModel::class.java) // 设置要解析的类
                        .post(object : HttpHandler() {
                            override fun dealMessage(msg: Message) {

                                // The list is stored before the view check, so the data is kept
                                // even when the view is gone and nothing is drawn.
                                _TuiJianFragmentModel_list = msg.obj as ArrayList<TuiJianFragmentModel>
                                // Guards against a response arriving after the view was destroyed;
                                // every requireView call below would otherwise throw.
                                if (getView() == null) return

                                // A non-empty list reveals the list panel and builds its adapter.
                                // An empty one shows the nodata panel without setting its text, so
                                // the layout's default text stays.
                                if (CcStringUtil.checkListNotEmpty(_TuiJianFragmentModel_list)) {
                                    requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list2_nodata)?.visibility = View.GONE
                                    requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list2_nogps)?.visibility = View.GONE
                                    requireView().findViewById<RelativeLayout?>(R.id.tm_tuijian_fragment_layout_list2_all)?.visibility = View.VISIBLE
                                    setViewData()
                                } else {
                                    requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list2_nodata)?.visibility = View.VISIBLE
                                    requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list2_nogps)?.visibility = View.GONE
                                    requireView().findViewById<RelativeLayout?>(R.id.tm_tuijian_fragment_layout_list2_all)?.visibility = View.GONE
                                }
                            }

                            override fun hasNoData() {
                                if (getView() == null) return
                                // Reads the location again here instead of reusing a captured one.
                                // The host is cast as nullable, so a detached fragment yields a
                                // null city path rather than a crash at the cast.
                                city = if ((getActivity() as MainActivity?)?.aMapLocation != null) {
                                    (getActivity() as MainActivity?)?.aMapLocation!!.city
                                } else {
                                    ""
                                }

                                requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list2_nodata)?.visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list2_nogps)?.visibility = View.GONE
                                requireView().findViewById<RelativeLayout?>(R.id.tm_tuijian_fragment_layout_list2_all)?.visibility = View.GONE

                                // The city is wrapped in a colored font tag. When city is empty,
                                // only the surrounding text and the line break remain.
                                val s = "您所在的<font color = '#257af1'>" + city + "</font>" + "<br>" + "暂无入驻商家"
                                requireView().findViewById<TitleTextView>(R.id.tm_tuijian_fragment_layout_list2_nodata_text).text = Html.fromHtml(s)

                            }

                            override fun hasError() {}
                        })
            } else {
                // GPS is on but there is no fix yet: the nodata panel shows with its
                // layout-default text, and no city is inserted.
                requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list2_nodata)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout?>(R.id.tm_tuijian_fragment_layout_list2_nogps)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout?>(R.id.tm_tuijian_fragment_layout_list2_all)?.visibility = View.GONE
            }
        }

    }

    /**
     * Called only after the list was found non-empty, which the !! relies on. Two vertical columns
     * let items of different heights stack independently.
     */
    fun setViewData() {
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.tm_tuijian_fragment_layout_list2).layoutManager = staggeredGridLayoutManager
        requireView().findViewById<RecyclerView?>(R.id.tm_tuijian_fragment_layout_list2)?.adapter =
                TuiJianFragmentAdapter1(baseContext, _TuiJianFragmentModel_list!!)
    }

    /**
     * when(v) compares the clicked view by equality against each lookup in order, and the first
     * match wins. A view not listed falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<TextView?>(R.id.tm_tuijian_fragment_layout_gogo) -> {
                activity?.startActivity<HotStoreActivity>()
            }
            requireView().findViewById<ImageView?>(R.id.tm_new_home_fragment_layout_change) -> {
                // The dialog reports the entered name through changeName, which starts the update
                // request. The card text changes only once the server confirms.
                val nickNameDialog = ChangeNickNameDialog(requireContext())
                nickNameDialog.setNickNameListener(object : ChangeNickNameDialog.NickNameListener {
                    override fun changeName(s: String) {
                        updateUserInfo(s)
                    }
                })
                // setFlag(1) is passed through unchanged; this class sets no other value.
                nickNameDialog.setFlag(1)
                nickNameDialog.show()
            }
            requireView().findViewById<CcCircleImageView?>(R.id.tm_new_home_fragment_layout_headimage2) -> {
                val intent = Intent(activity, PersonalDocumentActivity::class.java)
                activity?.startActivity(intent)
            }
            //评价
            requireView().findViewById<LinearLayout?>(R.id.tm_new_home_fragment_layout_num_layout4) -> {
                val intent = Intent(activity, AppraiseActivity::class.java)
                activity?.startActivity(intent)
            }
            //订阅
            requireView().findViewById<LinearLayout?>(R.id.tm_new_home_fragment_layout_num_layout1) -> {
                val intent = Intent(activity, DingYueActivity::class.java)
                activity?.startActivity(intent)
            }
            requireView().findViewById<ImageView?>(R.id.tm_new_home_fragment_layout_code) -> {
                val intent = Intent(activity, MyMemberMainActivity::class.java)
                activity?.startActivity(intent)
            }
        }
    }

    /**
     * Posts the new user name in Flag mode. On success it writes the locally entered name into the
     * card instead of reading it back from the response.
     */
    fun updateUserInfo(userName: String) {
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "auth/updateUserInfo")
                .setParams("userId", getUserId(), "userName",
                        userName)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasNoData() {}

                    override fun dealMessage(msg: Message) {
                        // view?. is used rather than requireView, so a success arriving after the
                        // view is gone only skips the label update, and the toast still shows.
                        view?.findViewById<TextView>(R.id.tm_new_home_fragment_layout_name)?.text = userName
                        showToast("修改成功")
                    }

                    override fun hasError() {}
                })
    }

    /**
     * Fills the account card from MainActivity._fragment_fiujin's model. If that fragment or its
     * model is null, the card keeps its layout defaults and the counter row is not touched.
     */
    fun setViewData_card() {
        _AccountInfoModel = (activity as MainActivity)._fragment_fiujin?._AccountInfoModel
        if (_AccountInfoModel != null) {

            // The image loader is reached through a nullable call, so with no loader the avatar
            // stays unchanged.
            commomUtil.imageLoaderUtil?.display(_AccountInfoModel?.headImgUrl, requireView().findViewById<CcCircleImageView?>(R.id.tm_new_home_fragment_layout_headimage2))

            requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_name)?.text = _AccountInfoModel?.userName.toString()

            // An empty baseVIP leaves the badge in its layout-default style. "1" picks the first
            // background, icon and white text, and any other non-empty value picks the second
            // style.
            if (CcStringUtil.checkNotEmpty(_AccountInfoModel?.baseVIP)) {
                if (_AccountInfoModel?.baseVIP.equals("1")) {
                    requireView().findViewById<LinearLayout?>(R.id.tm_new_home_fragment_layout_type)?.setBackgroundResource(R.drawable.tm_new_home_fragment_layout_type_bg)
                    requireView().findViewById<ImageView?>(R.id.tm_new_home_fragment_layout_type_image)?.setImageResource(R.mipmap.tm_new_home_fragment_layout_huangguang)
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_type_text)?.setTextColor(resources.getColor(R.color.white))
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_type_text)?.text = "普通会员"
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.tm_new_home_fragment_layout_type)?.setBackgroundResource(R.drawable.tm_new_home_fragment_layout_type_bg2)
                    requireView().findViewById<ImageView?>(R.id.tm_new_home_fragment_layout_type_image)?.setImageResource(R.mipmap.tm_new_home_fragment_layout_xingxing)
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_type_text)?.setTextColor(getResources().getColor(R.color.text_default114))
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_type_text)?.text = "普通用户"
                }
            }

            // The counter row is filled only when the account model exists, because it reads the
            // same _AccountInfoModel.
            setView_centerData(0)
        }
    }

    /**
     * Only TYPE 0 is handled; any other value does nothing. Items of textList are written in order
     * into up to four slots, each with a number label, a text label and an indicator view. An
     * empty or null list leaves every slot untouched.
     */
    fun setView_centerData(TYPE: Int) {
        if (TYPE == 0) {
            if (CcStringUtil.checkListNotEmpty(_AccountInfoModel?.textList)) {
                // With one item only slot 1 is written. Slots 2 to 4 keep whatever they showed
                // before.
                if (_AccountInfoModel?.textList?.size == 1) {
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text1_1)?.text = _AccountInfoModel?.textList?.get(0)?.number.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text1_2)?.text = _AccountInfoModel?.textList?.get(0)?.text.toString()
                    // status must be non-null because of the !!. true shows the slot's indicator
                    // view and false removes it from layout with GONE.
                    if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.GONE
                    }

                } else if (_AccountInfoModel?.textList?.size == 2) {
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text1_1)?.text = _AccountInfoModel?.textList?.get(0)?.number.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text2_1)?.text = _AccountInfoModel?.textList?.get(1)?.number.toString()

                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text1_2)?.text = _AccountInfoModel?.textList?.get(0)?.text.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text2_2)?.text = _AccountInfoModel?.textList?.get(1)?.text.toString()

                    if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.GONE
                    }

                    if (_AccountInfoModel?.textList?.get(1)?.status!!) {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.GONE
                    }
                } else if (_AccountInfoModel?.textList?.size == 3) {
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text1_1)?.text = _AccountInfoModel?.textList?.get(0)?.number.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text2_1)?.text = _AccountInfoModel?.textList?.get(1)?.number.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text3_1)?.text = _AccountInfoModel?.textList?.get(2)?.number.toString()

                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text1_2)?.text = _AccountInfoModel?.textList?.get(0)?.text.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text2_2)?.text = _AccountInfoModel?.textList?.get(1)?.text.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text3_2)?.text = _AccountInfoModel?.textList?.get(2)?.text.toString()

                    if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.GONE
                    }

                    if (_AccountInfoModel?.textList?.get(1)?.status!!) {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.GONE
                    }

                    if (_AccountInfoModel?.textList?.get(2)?.status!!) {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view3)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view3)?.visibility = View.GONE
                    }
                } else {
                    // Reached for four or more items, since the empty case was excluded above.
                    // Only indices 0 to 3 are shown, so a fifth or later item never appears.
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text1_1)?.text = _AccountInfoModel?.textList?.get(0)?.number.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text2_1)?.text = _AccountInfoModel?.textList?.get(1)?.number.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text3_1)?.text = _AccountInfoModel?.textList?.get(2)?.number.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text4_1)?.text = _AccountInfoModel?.textList?.get(3)?.number.toString()

                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text1_2)?.text = _AccountInfoModel?.textList?.get(0)?.text.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text2_2)?.text = _AccountInfoModel?.textList?.get(1)?.text.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text3_2)?.text = _AccountInfoModel?.textList?.get(2)?.text.toString()
                    requireView().findViewById<TextView?>(R.id.tm_new_home_fragment_layout_num_text4_2)?.text = _AccountInfoModel?.textList?.get(3)?.text.toString()

                    if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view1)?.visibility = View.GONE
                    }

                    if (_AccountInfoModel?.textList?.get(1)?.status!!) {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view2)?.visibility = View.GONE
                    }

                    if (_AccountInfoModel?.textList?.get(2)?.status!!) {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view3)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view3)?.visibility = View.GONE
                    }
                    // Same status rule for the fourth slot. Its !! also needs a non-null status on
                    // the fourth item.
                    if (_AccountInfoModel?.textList?.get(3)?.status!!) {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view4)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View?>(R.id.tm_new_home_fragment_layout_num_view4)?.visibility = View.GONE
                    }
                }
            }
        }
    }

}
