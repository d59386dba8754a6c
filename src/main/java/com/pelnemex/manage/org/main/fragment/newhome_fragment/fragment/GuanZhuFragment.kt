/*
 * A fragment that, once first shown, registers click handlers, sends two POST requests, and fills
 * a profile card from account data held by the hosting MainActivity. The visit-history and
 * recent-item responses are stored in nullable list fields. The setViewData methods read those
 * fields with !!, so each setter works only after its callback has stored a non-empty list. Clicks
 * open other activities, or open a nickname dialog whose callback posts an update and writes the
 * new name into the card. setView_centerData fills the card's counter row with up to four entries.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.fragment

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.AppraiseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.dingyue.DingYueActivity
import com.pelnemex.manage.org.main.fragment.mine_fragment.PersonalDocumentActivity
import com.pelnemex.manage.org.main.fragment.mine_fragment.dialog.ChangeNickNameDialog
import com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter.GuanZhuFragmentAdapter1
import com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter.GuanZhuFragmentAdapter3
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.HistoryVisitActivity
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.AccountInfoModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.GuanZhuFragmentModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.GuanZhuHistoryModel
import org.jetbrains.anko.internals.AnkoInternals

/**
 * The layout is passed to the BaseFragment constructor. The fragment is itself the
 * OnClickListener, so the single onClick below serves all five views registered in
 * onFirstUserVisible.
 */
class GuanZhuFragment : BaseFragment(R.layout.tm_guanzhu_fragment_layout), View.OnClickListener {

    /**
     * Set by the success callback in getHttpData and null until then. setViewData_History
     * dereferences it with !!.
     */
    var _GuanZhuHistoryModel_list: ArrayList<GuanZhuHistoryModel>? = null
    /**
     * Set by the success callback in getHttpData2 and null until then. setViewData dereferences it
     * with !!.
     */
    var _GuanZhuFragmentModel_list: ArrayList<GuanZhuFragmentModel>? = null
    /**
     * Copied from MainActivity in setViewData_card. setView_centerData reads only this field, so
     * it must be assigned first.
     */
    var _AccountInfoModel: AccountInfoModel? = null

    /**
     * All setup happens here. It registers this fragment as the listener for five views, starts
     * both requests, then fills the card from data already held by the activity.
     */
    override fun onFirstUserVisible() {

        // The ?. call skips a view that is missing from the inflated layout instead of throwing.
        requireView().findViewById<TextView>(R.id.tm_guanzhu_fragment_layout_gogo)?.setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.tm_new_home_fragment_layout_change)?.setOnClickListener(this)

        //头像
        requireView().findViewById<CcCircleImageView>(R.id.tm_new_home_fragment_layout_headimage)?.setOnClickListener(this)

        //评价
        requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_num_layout4)?.setOnClickListener(this)

        //关注
        requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_num_layout1)?.setOnClickListener(this)

        // The two requests are independent. Each one writes only its own list field and its own
        // section of the layout.
        getHttpData()
        getHttpData2()
        setViewData_card()
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    /**
     * Nothing is initialised here. View wiring is done in onFirstUserVisible instead.
     */
    override fun firstInitViews(view: View?) {

    }

    override fun DetoryViewAndThing() {

    }

    /**
     * Posts userId to discover/visitHistory on the base URL for port 8090 and asks for a list of
     * GuanZhuHistoryModel. A non-empty list shows the history section and binds it. An empty list
     * or hasNoData hides the section. hasError leaves the section as it was.
     */
    fun getHttpData() {
        var url = URLUtil.getBaseUrl(8090) + "discover/visitHistory"

        HttpUtils().setUrl(url).setParams("userId", getUserId())
            .setMode(HttpUtils.Mode.List)
            .setClass(GuanZhuHistoryModel::class.java)
            .post(object : HttpHandler() {

                override fun dealMessage(msg: Message) {
                    // The cast relies on setMode(List) together with setClass to make msg.obj a
                    // list of GuanZhuHistoryModel.
                    _GuanZhuHistoryModel_list = msg.obj as ArrayList<GuanZhuHistoryModel>

                    // This check is what keeps the !! in setViewData_History from failing, because
                    // that method runs only for a non-null, non-empty list.
                    if (CcStringUtil.checkListNotEmpty(_GuanZhuHistoryModel_list)) {
                        requireView().findViewById<LinearLayout>(R.id.tm_guanzhu_fragment_layout_list1_all)?.setVisibility(View.VISIBLE)

                        setViewData_History()
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.tm_guanzhu_fragment_layout_list1_all)?.setVisibility(View.GONE)

                    }
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                    requireView().findViewById<LinearLayout>(R.id.tm_guanzhu_fragment_layout_list1_all)?.setVisibility(View.GONE)

                }
            })
    }

    /**
     * Binds the stored history list into a grid with 4 columns. For example, 6 entries lay out as
     * one row of 4 and one row of 2. Calling this before _GuanZhuHistoryModel_list is set throws
     * NullPointerException at the !!.
     */
    fun setViewData_History() {
        val layoutManager1 = GridLayoutManager(activity, 4)
        requireView().findViewById<RecyclerView>(R.id.tm_guanzhu_fragment_layout_list1).setLayoutManager(layoutManager1)
        requireView().findViewById<RecyclerView>(R.id.tm_guanzhu_fragment_layout_list1)?.setAdapter(
            GuanZhuFragmentAdapter3(
                baseContext,
                _GuanZhuHistoryModel_list!!
            )
        )
    }

    /**
     * Follows the same pattern as getHttpData against discover/recentlyNew. Here an empty list
     * shows a no-data placeholder and hides the list, rather than hiding a whole section.
     * hasNoData and hasError change nothing, so both views keep their layout visibility.
     */
    fun getHttpData2() {
        var url = URLUtil.getBaseUrl(8090) + "discover/recentlyNew"

        HttpUtils().setUrl(url).setParams("userId", getUserId())
            .setMode(HttpUtils.Mode.List)
            .setClass(GuanZhuFragmentModel::class.java)
            .post(object : HttpHandler() {

                override fun dealMessage(msg: Message) {
                    _GuanZhuFragmentModel_list = msg.obj as ArrayList<GuanZhuFragmentModel>

                    // A non-empty list goes to setViewData, which dereferences the field with !!.
                    // An empty or null list takes the placeholder branch.
                    if (CcStringUtil.checkListNotEmpty(_GuanZhuFragmentModel_list)) {
                        setViewData()
                    } else {

                        requireView().findViewById<LinearLayout>(R.id.tm_guanzhu_fragment_layout_list2_nodata)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.tm_guanzhu_fragment_layout_list2)?.visibility =
                            View.GONE
                    }
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }

    /**
     * Reverses the visibility set by the empty branch in getHttpData2, so the list shows and the
     * placeholder hides. It then prepares the list through commomUtil.setRecyclerView and attaches
     * GuanZhuFragmentAdapter1 over the stored list.
     */
    fun setViewData() {

        requireView().findViewById<RecyclerView>(R.id.tm_guanzhu_fragment_layout_list2)?.visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.tm_guanzhu_fragment_layout_list2_nodata)?.visibility =
            View.GONE

        commomUtil.setRecyclerView(
            requireView().findViewById<RecyclerView>(R.id.tm_guanzhu_fragment_layout_list2),
            1
        )
        requireView().findViewById<RecyclerView>(R.id.tm_guanzhu_fragment_layout_list2)?.setAdapter(
            GuanZhuFragmentAdapter1(
                baseContext,
                _GuanZhuFragmentModel_list!!
            )
        )
    }

    /**
     * Matches the clicked view by equality against fresh lookups of the five registered views, in
     * order. A view that matches none of them does nothing. Every comparison calls requireView,
     * which throws if the fragment's view is gone.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<TextView>(R.id.tm_guanzhu_fragment_layout_gogo)) {
            // activity?.let skips the launch when there is no activity.
            // AnkoInternals.internalStartActivity starts HistoryVisitActivity with an empty array
            // of extras.
            activity?.let {
                AnkoInternals.internalStartActivity(it, HistoryVisitActivity::class.java, arrayOf())
            }

        } else if (v == requireView().findViewById<ImageView>(R.id.tm_new_home_fragment_layout_change)) {
            // context!! requires the fragment to be attached when the change icon is tapped.
            val dialog = ChangeNickNameDialog(context!!)
            dialog.setNickNameListener(object: ChangeNickNameDialog.NickNameListener {
                override fun changeName(newName: String) {
                    // The name typed in the dialog goes straight to updateUserInfo. The card is
                    // updated only once that request succeeds.
                    updateUserInfo(newName)
                }
            })
            dialog.setFlag(1)
            dialog.show()

        } else if (v == requireView().findViewById<CcCircleImageView>(R.id.tm_new_home_fragment_layout_headimage)) {
            val intent = Intent(activity, PersonalDocumentActivity::class.java)
            // This branch uses activity!!, so it throws when there is no activity. The last branch
            // uses activity?. and skips the launch in that case.
            activity!!.startActivity(intent)

        } else if (v == requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_num_layout4)) {
            val intent = Intent(activity, AppraiseActivity::class.java)
            activity!!.startActivity(intent)

        } else if (v == requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_num_layout1)) {
            val intent = Intent(activity, DingYueActivity::class.java)
            // The null-safe call means a click after detachment starts nothing.
            activity?.startActivity(intent)
        }
    }



    /**
     * Posts userId and the new userName to auth/updateUserInfo in Flag mode. Only dealMessage
     * writes the name into the card's name view and shows a toast. On error or no data, the card
     * keeps the old name.
     */
    fun updateUserInfo(userName: String) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/updateUserInfo").setParams("userId", getUserId(), "userName", userName)
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {

                override fun dealMessage(msg: Message) {
                    // Uses view?. rather than requireView. A response that arrives after the view
                    // is destroyed therefore skips the text update instead of throwing.
                    view?.findViewById<TextView>(R.id.tm_new_home_fragment_layout_name)?.setText(userName)
                    showToast("修改成功")
                }

                override fun hasError() {

                }

                override fun hasNoData() {

                }
            })
    }

    /**
     * Reads account data from the hosting MainActivity's _fragment_fiujin. The cast throws
     * ClassCastException under any other host activity. If that fragment or its model is null, the
     * card is left untouched and the counters are not filled.
     */
    fun setViewData_card() {
        // The field is overwritten with whatever the activity holds right now. A null there also
        // clears any earlier value.
        _AccountInfoModel = (activity as MainActivity)._fragment_fiujin?._AccountInfoModel

        _AccountInfoModel?.let {
            // The imageLoaderUtil?. call skips loading the head image when commomUtil has no
            // loader.
            commomUtil.imageLoaderUtil?.display(
                it.headImgUrl,
                requireView().findViewById<CcCircleImageView>(R.id.tm_new_home_fragment_layout_headimage)
            )

            // toString renders a null userName as the text "null".
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_name)?.setText(it.userName.toString())

            // A null or empty baseVIP leaves the badge exactly as the layout defines it. "1"
            // selects the first style. Any other non-empty value, such as "0", selects the second.
            if (CcStringUtil.checkNotEmpty(it.baseVIP)) {
                if (it.baseVIP == "1") {//VIP

                    requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_type)?.setBackgroundResource(R.drawable.tm_new_home_fragment_layout_type_bg)
                    requireView().findViewById<ImageView>(R.id.tm_new_home_fragment_layout_type_image)
                        ?.setImageResource(R.mipmap.tm_new_home_fragment_layout_huangguang)

                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_type_text)
                        ?.setTextColor(resources.getColor(R.color.white))
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_type_text)?.setText("普通会员")

                } else {//普通用户

                    requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_type)?.setBackgroundResource(R.drawable.tm_new_home_fragment_layout_type_bg2)
                    requireView().findViewById<ImageView>(R.id.tm_new_home_fragment_layout_type_image)
                        ?.setImageResource(R.mipmap.tm_new_home_fragment_layout_xingxing)

                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_type_text)
                        ?.setTextColor(resources.getColor(R.color.text_default114))
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_type_text)?.setText("普通用户")

                }
            }

            // Index 0 is the only value setView_centerData acts on. This is its only caller in the
            // code shown.
            setView_centerData(0)
        }

    }

    /**
     * Fills up to four number/label slots from textList and shows or hides each slot's indicator
     * view by that entry's status. Size 1 fills slot 1, size 2 fills slots 1–2, size 3 fills slots
     * 1–3, and any larger size fills slots 1–4. Slots that are not filled keep their layout
     * contents. Any index other than 0 does nothing.
     */
    fun setView_centerData(index: Int) {

        if (index == 0) {
            // A null or empty list changes nothing. This check also guarantees that get(0) below
            // is in range.
            if (CcStringUtil.checkListNotEmpty(_AccountInfoModel?.textList)) {
                if (_AccountInfoModel?.textList?.size == 1) {//一条
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_1)
                        ?.setText(_AccountInfoModel?.textList?.get(0)?.number.toString())
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_2)
                        ?.setText(_AccountInfoModel?.textList?.get(0)?.text.toString())

                    // status!! throws NullPointerException when an entry's status is null. true
                    // shows the indicator and false hides it.
                    if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)
                            ?.setVisibility(View.VISIBLE)
                    } else {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)
                            ?.setVisibility(View.GONE)
                    }

                } else if (_AccountInfoModel?.textList?.size == 2) {//两条
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_1)
                        ?.setText(_AccountInfoModel?.textList?.get(0)?.number.toString())
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_1)
                        ?.setText(_AccountInfoModel?.textList?.get(1)?.number.toString())
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_2)
                        ?.setText(_AccountInfoModel?.textList?.get(0)?.text.toString())
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_2)
                        ?.setText(_AccountInfoModel?.textList?.get(1)?.text.toString())

                    if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)
                            ?.setVisibility(View.VISIBLE)
                    } else {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)
                            ?.setVisibility(View.GONE)
                    }

                    if (_AccountInfoModel?.textList?.get(1)?.status!!) {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)
                            ?.setVisibility(View.VISIBLE)
                    } else {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)
                            ?.setVisibility(View.GONE)
                    }

                } else if (_AccountInfoModel?.textList?.size == 3) {//三条
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_1)?.setText(
                        _AccountInfoModel?.textList?.get(0)?.number.toString()
                    )
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_1)?.setText(
                        _AccountInfoModel?.textList?.get(1)?.number.toString()
                    )
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text3_1)?.setText(
                        _AccountInfoModel?.textList?.get(2)?.number.toString()
                    )
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_2)
                        ?.setText(_AccountInfoModel?.textList?.get(0)?.text.toString())
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_2)
                        ?.setText(_AccountInfoModel?.textList?.get(1)?.text.toString())
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text3_2)
                        ?.setText(_AccountInfoModel?.textList?.get(2)?.text.toString())

                    if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)
                            ?.setVisibility(View.VISIBLE)
                    } else {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)
                            ?.setVisibility(View.GONE)
                    }
                    if (_AccountInfoModel?.textList?.get(1)?.status!!) {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)
                            ?.setVisibility(View.VISIBLE)
                    } else {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)
                            ?.setVisibility(View.GONE)
                    }
                    if (_AccountInfoModel?.textList?.get(2)?.status!!) {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view3)
                            ?.setVisibility(View.VISIBLE)
                    } else {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view3)
                            ?.setVisibility(View.GONE)
                    }

                } else {//四条
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_1)
                        ?.setText(_AccountInfoModel?.textList?.get(0)?.number.toString())
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_1)
                        ?.setText(_AccountInfoModel?.textList?.get(1)?.number.toString())
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text3_1)?.setText(
                        _AccountInfoModel?.textList?.get(2)?.number.toString()
                    )
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text4_1)?.setText(
                        _AccountInfoModel?.textList?.get(3)?.number.toString()
                    )
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text1_2)?.setText(
                        _AccountInfoModel?.textList?.get(0)?.text.toString()
                    )
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text2_2)?.setText(
                        _AccountInfoModel?.textList?.get(1)?.text.toString()
                    )
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text3_2)?.setText(
                        _AccountInfoModel?.textList?.get(2)?.text.toString()
                    )
                    requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_num_text4_2)?.setText(
                        _AccountInfoModel?.textList?.get(3)?.text.toString()
                    )

                    if (_AccountInfoModel?.textList?.get(0)?.status!!) {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)?.setVisibility(
                            View.VISIBLE
                        )
                    } else {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view1)?.setVisibility(
                            View.GONE
                        )
                    }
                    if (_AccountInfoModel?.textList?.get(1)?.status!!) {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)?.setVisibility(
                            View.VISIBLE
                        )
                    } else {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view2)?.setVisibility(
                            View.GONE
                        )
                    }
                    if (_AccountInfoModel?.textList?.get(2)?.status!!) {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view3)?.setVisibility(
                            View.VISIBLE
                        )
                    } else {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view3)?.setVisibility(
                            View.GONE
                        )
                    }
                    // The fourth indicator follows entry 3's status, the same way as the three
                    // above it.
                    if (_AccountInfoModel?.textList?.get(3)?.status!!) {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view4)?.setVisibility(
                            View.VISIBLE
                        )
                    } else {
                        requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_num_view4)?.setVisibility(
                            View.GONE
                        )
                    }
                }
            }
        }
    }


}
