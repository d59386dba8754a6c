/*
 * Shows a home screen with three pages in a pager, title tabs above them, and buttons that open
 * the side menu, a search screen, a posting dialog or a location refresh. The fragment waits until
 * it is first shown, wires every click target to one onClick, then requests account info. Only a
 * successful response builds the three child fragments and the adapter, opening on the middle
 * page. Tab taps go through setTitleBack, which restyles all three titles and moves the pager, so
 * styling and page change together only on that path. The menu and refresh buttons require the
 * host activity to be a MainActivity.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Message
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager
import com.pelnemex.manage.org.main.fragment.newhome_fragment.fragment.GuanZhuFragment
import com.pelnemex.manage.org.main.fragment.newhome_fragment.fragment.HuoDongFragment
import com.pelnemex.manage.org.main.fragment.newhome_fragment.fragment.TuiJianFragment
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.AccountInfoModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.search.SearchActivity
import com.pelnemex.manage.org.shopstore.citypicker.model.LocatedCity
import com.pelnemex.manage.org.shopstore.soceity.dialog.AddTalkModelDialog

import interfaces.heweather.com.interfacesmodule.bean.Lang
import interfaces.heweather.com.interfacesmodule.bean.search.Search
import interfaces.heweather.com.interfacesmodule.view.HeWeather

/**
 * Acts as the single click listener for all its buttons. Views are looked up by id on each use
 * rather than cached, so every access needs the view to exist, since requireView throws once it is
 * gone.
 */
class NewHomeFragment : BaseFragment(R.layout.tm_new_home_fragment_layout), View.OnClickListener {

    /**
     * Holds the three page fragments in pager order (index 0, 1, 2). The adapter reads this list
     * directly, and it stays empty until the account request succeeds.
     */
    var mFragments = ArrayList<Fragment>()
    /**
     * Refers to the same instance stored in mFragments and is filled only in setViewPage, as are
     * the next two fields.
     */
    var _fragment1: GuanZhuFragment? = null
    var _fragment2: TuiJianFragment? = null
    var _fragment3: HuoDongFragment? = null

    override fun firstInitViews(view: View?) {
    }

    var _viewPagerAdapter: MyPagerAdapter? = null

    /**
     * Set from the account response just before the pager is built; it is not read anywhere else
     * in this class.
     */
    var _AccountInfoModel: AccountInfoModel? = null
    /**
     * Default located city, replaced only by a successful getTheCity lookup.
     */
    var locatedCity = LocatedCity("湖州", "浙江", "101210201")

    /**
     * Runs once on first visibility. Listeners are attached here, not in firstInitViews, and the
     * network request follows them, so the pager is filled only after a successful response.
     */
    override fun onFirstUserVisible() {
        requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_title1)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_title2)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_title3)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tm_new_home_fragment_layout_leftbutton)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_place)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tm_new_home_fragment_layout_add)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id
            .tm_new_home_fragment_layout_title3_place_refresh_image)?.setOnClickListener(this)
        getHttpData()
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun DetoryViewAndThing() {
    }

    /**
     * Posts the user id to the account endpoint and expects one AccountInfoModel object back.
     * Errors and empty responses do nothing, so the pager stays unbuilt until a later call
     * succeeds.
     */
    fun getHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/accountInfo").setParams("userId", getUserId()).setMode(HttpUtils.Mode.Object).setClass(AccountInfoModel::class.java).post(object : HttpHandler() {
            override fun hasError() {
            }

            override fun hasNoData() {
            }

            override fun dealMessage(msg: Message) {
                // The cast relies on setClass having parsed the body into an AccountInfoModel.
                _AccountInfoModel = msg.obj as AccountInfoModel
                setViewPage()
            }
        })
    }

    /**
     * Builds the pager once. A later call that finds the list already filled only returns to page
     * 1, so the same three fragment instances are kept.
     */
    fun setViewPage() {
        if (CcStringUtil.checkListNotEmpty(mFragments)) {
            requireView().findViewById<CustomViewPager>(R.id.tm_new_home_fragment_layout_pager).setCurrentItem(1)
        } else {
            mFragments.clear()
            _fragment1 = GuanZhuFragment()
            _fragment2 = TuiJianFragment()
            _fragment3 = HuoDongFragment()
            mFragments.add(_fragment1!!)
            mFragments.add(_fragment2!!)
            mFragments.add(_fragment3!!)
            // With three pages, an offscreen limit of 2 keeps every page alive. From page 1 the
            // others are one step away on each side, and from either end page the other two are
            // within two steps.
            requireView().findViewById<CustomViewPager>(R.id.tm_new_home_fragment_layout_pager)
                    ?.setOffscreenPageLimit(2)
            requireView().findViewById<CustomViewPager>(R.id.tm_new_home_fragment_layout_pager)
                    ?.setScanScroll(false)
            // childFragmentManager ties the page fragments' lifecycle to this fragment rather than
            // to the activity.
            _viewPagerAdapter = MyPagerAdapter(childFragmentManager)
            requireView().findViewById<CustomViewPager>(R.id.tm_new_home_fragment_layout_pager)
                    ?.setAdapter(_viewPagerAdapter)
            // Opens on index 1, the second page. Title styles are not touched here; they change
            // only when setTitleBack runs.
            requireView().findViewById<CustomViewPager>(R.id.tm_new_home_fragment_layout_pager)
                    ?.setCurrentItem(1)
        }
    }

    /**
     * An inner class, so it can read the fragment's mFragments list. Count and items come straight
     * from that list, so it must not change without notifying the adapter.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return if (mFragments.size == 0) {
                null!!
            } else mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        /**
         * Returns no titles; the tabs above the pager are separate views styled by setTitleBack.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    /**
     * Compares the clicked view with freshly looked-up views by equality, and the first branch
     * whose view matches runs. Clicks from any other view match no branch and have no effect.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_title1) -> {
                setTitleBack(0)
            }
            requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_title2) -> {
                setTitleBack(1)
            }
            requireView().findViewById<LinearLayout>(R.id.tm_new_home_fragment_layout_title3) -> {
                setTitleBack(2)
            }
            requireView().findViewById<ImageView>(R.id.tm_new_home_fragment_layout_leftbutton) -> {
                // The menu opens only when checkLogin returns true, and the cast requires the host
                // to be MainActivity.
                if (checkLogin())
                    (activity as MainActivity).openLeft()
            }
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_place) -> {
                val intent2 = Intent(activity, SearchActivity::class.java)
                activity?.startActivity(intent2)
            }
            requireView().findViewById<ImageView>(R.id.tm_new_home_fragment_layout_add) -> {
                // The dialog receives the title_top bar as its argument to show.
                AddTalkModelDialog(activity).show(requireView().findViewById<LinearLayout>(R.id.title_top))
            }
            requireView().findViewById<ImageView>(R.id
                .tm_new_home_fragment_layout_title3_place_refresh_image) -> {
                // Spins the refresh icon, then sets the activity's isFirstGps flag before asking
                // it for nearby shops, so the flag is already set when that call runs.
                val animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim)
                animation.setInterpolator(LinearInterpolator()) //匀速旋转
                // A repeat count of 1 plays the rotation twice in total.
                animation.setRepeatCount(1) //再重复一次
                requireView().findViewById<ImageView>(R.id.tm_new_home_fragment_layout_title3_place_refresh_image).startAnimation(animation) //加载旋转动画
                (activity as MainActivity).isFirstGps = true
                (activity as MainActivity).getTheNearbyGoodShops()
            }
        }
    }

    /**
     * Positions 0 and 1 select the first and second tab, and any other value, for example 2 or 7,
     * selects the third. The chosen title becomes 18sp bold with a white indicator bar. The other
     * two become 17sp normal with text_default114 bars, and the pager moves to the matching index.
     */
    fun setTitleBack(position: Int) {
        if (position == 0) {
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title1_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title1_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title2_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title2_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title3_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title3_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_title1_view)?.setBackgroundResource(R.color.white)
            requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_title2_view)?.setBackgroundResource(R.color.text_default114)
            requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_title3_view)?.setBackgroundResource(R.color.text_default114)
            requireView().findViewById<CustomViewPager>(R.id
                .tm_new_home_fragment_layout_pager)?.setCurrentItem(0)
        } else if (position == 1) {
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title1_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title1_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title2_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title2_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title3_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title3_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_title1_view)?.setBackgroundResource(R.color.text_default114)
            requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_title2_view)?.setBackgroundResource(R.color.white)
            requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_title3_view)?.setBackgroundResource(R.color.text_default114)
            requireView().findViewById<CustomViewPager>(R.id
                .tm_new_home_fragment_layout_pager)?.setCurrentItem(1)
        } else {
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title1_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title1_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title2_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title2_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title3_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            requireView().findViewById<TextView>(R.id.tm_new_home_fragment_layout_title3_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_title1_view)?.setBackgroundResource(R.color.text_default114)
            requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_title2_view)?.setBackgroundResource(R.color.text_default114)
            requireView().findViewById<View>(R.id.tm_new_home_fragment_layout_title3_view)?.setBackgroundResource(R.color.white)
            requireView().findViewById<CustomViewPager>(R.id
                .tm_new_home_fragment_layout_pager)?.setCurrentItem(2)
        }
    }

    // Looks up the city via HeWeather and stores it as the located city
    private fun getTheCity(location: String) {
        // Asks HeWeather to search for the given location in simplified Chinese; the result
        // arrives on the listener.
        HeWeather.getSearch(activity, location, "", 1, Lang.CHINESE_SIMPLIFIED, object : HeWeather.OnResultSearchBeansListener {
            override fun onSuccess(search: Search) {
                // A null result list leaves locatedCity unchanged; otherwise only the first entry
                // is used.
                if (search.basic != null) {
                    val basic = search.basic[0]
                    val location = basic.location
                    val province = basic.admin_area
                    val cid = basic.cid
                    // Drops the first two characters of cid and keeps the rest as the city code,
                    // so "AB123" becomes "123".
                    val cityCode = cid.substring(2)
                    locatedCity = LocatedCity(location, province, cityCode)
                }
            }

            // Failures are ignored, so locatedCity keeps its previous value.
            override fun onError(throwable: Throwable) {
            }
        })
    }
}
