/*
 * Builds a three-page social screen: a ViewPager of child fragments in message, friend, group
 * order, with three tab layouts whose icon and title colour follow the selected page. Tab clicks
 * set the pager's current item and restyle the tabs directly, while swipes reach
 * PageChangeListener, which applies the same styling by index, so both paths must agree that 0 is
 * message, 1 is friend and 2 is group. The fragment list is filled once in firstInitViews before
 * the adapter that reads it is attached. showViewPager swaps the pager for a real-name prompt.
 */
package com.pelnemex.manage.org.main.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity
import com.pelnemex.manage.org.friend.SearchUserActivity
import com.pelnemex.manage.org.main.fragment.friend_fragment.FriendFragment
import com.pelnemex.manage.org.main.fragment.group_fragment.GroupFragment
import com.pelnemex.manage.org.shopstore.soceity.dialog.AddTalkModelDialog
import kotlinx.android.synthetic.main.tm_fragment_society.*

class SocietyFragment : BaseFragment(R.layout.tm_fragment_society), View.OnClickListener {
    // Pages in pager index order; the adapter reads this list on every call, so adding to it again
    // would create extra pages.
    var fragmentArrayList: ArrayList<Fragment> = ArrayList()

    override fun onFirstUserVisible() {

    }

    override fun onUserVisible() {
        // Each time the fragment becomes visible again, the pager jumps back to the friend page at
        // index 1, dropping whichever tab the user had chosen.
        tm_fragment_society_viewPager?.currentItem = 1
    }

    override fun onUserInvisible() {

    }

    override fun firstInitViews(view: View) {
        initTitleView()
        titleLayout.setOnlyTitle("社交")
        titleLayout?.initRightImageView1(R.mipmap.search) {
            startActivity(Intent(activity, SearchUserActivity::class.java))
        }
        titleLayout?.initRightImageView2(R.mipmap.tm_item_coupon_pay_add) {
            // The dialog is shown relative to the title layout.
            AddTalkModelDialog(activity).show(titleLayout)
        }
        //初始化碎片
        val mMessageFragment = MessageFragment()
        val mGroupFragment = GroupFragment()
        val mFriendFragment = FriendFragment()

        //注意添加顺序！！！顺序对应ViewPager的页码
        fragmentArrayList.add(mMessageFragment)
        // Group is created before friend but added after it, so friend is index 1 and group index
        // 2, matching the indexes used in onClick and onPageSelected.
        fragmentArrayList.add(mFriendFragment)
        fragmentArrayList.add(mGroupFragment)
        //切换碎片
        val fm = childFragmentManager
        // Inside apply, this is the FragmentManager, which is why the adapter gets this while the
        // click listeners need this@SocietyFragment.
        fm.apply {
            tm_fragment_society_viewPager?.adapter = PagerAdapter(this)
            // With three pages, a limit of 2 keeps every page alive from any position.
            tm_fragment_society_viewPager?.offscreenPageLimit = 2//缓存碎片数
            tm_fragment_society_viewPager?.addOnPageChangeListener(PageChangeListener())
            tm_society_friend_layout?.setOnClickListener(this@SocietyFragment)
            tm_society_group_layout?.setOnClickListener(this@SocietyFragment)
            tm_society_message_layout?.setOnClickListener(this@SocietyFragment)
            // Opens on the friend page; the lines below give the friend tab the selected look, a
            // visible icon and blue title, and grey out the other two.
            tm_fragment_society_viewPager?.currentItem = 1
            tm_society_img_message?.visibility = View.GONE
            tm_society_img_friend?.visibility = View.VISIBLE
            tm_society_img_group?.visibility = View.GONE
            tm_society_title_message?.setTextColor(Color.parseColor("#7d7d7d"))
            tm_society_title_friend?.setTextColor(Color.parseColor("#0c6bd2"))
            tm_society_title_group?.setTextColor(Color.parseColor("#7d7d7d"))
        }
        // Opens the face verification screen, whatever page is showing.
        tm_go_to_certification.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(activity, FaceVerifyDemoActivity::class.java)
                startActivity(intent)
            }
        })
    }

    override fun DetoryViewAndThing() {

    }

    // Matches the clicked view by identity against the three tab layouts; any other view changes
    // nothing. Each branch sets all three icons and titles, so the tabs never show two selected at
    // once.
    override fun onClick(v: View) {
        if (v === tm_society_friend_layout) {
            tm_society_img_message?.visibility = View.GONE
            tm_society_img_friend?.visibility = View.VISIBLE
            tm_society_img_group?.visibility = View.GONE
            tm_society_title_message?.setTextColor(Color.parseColor("#7d7d7d"))
            tm_society_title_friend?.setTextColor(Color.parseColor("#0c6bd2"))
            tm_society_title_group?.setTextColor(Color.parseColor("#7d7d7d"))
            tm_fragment_society_viewPager?.currentItem = 1
        } else if (v === tm_society_group_layout) {
            tm_society_img_message?.visibility = View.GONE
            tm_society_img_friend?.visibility = View.GONE
            tm_society_img_group?.visibility = View.VISIBLE
            tm_society_title_message?.setTextColor(Color.parseColor("#7d7d7d"))
            tm_society_title_friend?.setTextColor(Color.parseColor("#7d7d7d"))
            tm_society_title_group?.setTextColor(Color.parseColor("#0c6bd2"))
            tm_fragment_society_viewPager.currentItem = 2
        } else if (v === tm_society_message_layout) {
            tm_society_img_message?.visibility = View.VISIBLE
            tm_society_img_friend?.visibility = View.GONE
            tm_society_img_group?.visibility = View.GONE
            tm_society_title_message?.setTextColor(Color.parseColor("#0c6bd2"))
            tm_society_title_friend?.setTextColor(Color.parseColor("#7d7d7d"))
            tm_society_title_group?.setTextColor(Color.parseColor("#7d7d7d"))
            tm_fragment_society_viewPager?.currentItem = 0
        }
    }

    // Serves pages from fragmentArrayList under the child fragment manager passed in from
    // firstInitViews.
    inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragmentArrayList.size
        }

        /**
         * arg0 runs from 0 to getCount() minus 1, so it indexes the list directly.
         */
        override fun getItem(arg0: Int): Fragment {
            return fragmentArrayList[arg0]
        }

    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(arg0: Int) {}
        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
        /**
         * Repeats the onClick styling for swipes, looking each view up through requireView, which
         * throws if the fragment has no view; positions outside 0 to 2 leave the tabs as they
         * were.
         */
        override fun onPageSelected(arg0: Int) {
            if (arg0 == 0) {
                requireView().findViewById<ImageView>(R.id.tm_society_img_message).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.tm_society_img_friend).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.tm_society_img_group).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tm_society_title_message).setTextColor(Color.parseColor("#0c6bd2"))
                requireView().findViewById<TextView>(R.id.tm_society_title_friend).setTextColor(Color.parseColor("#7d7d7d"))
                requireView().findViewById<TextView>(R.id.tm_society_title_group).setTextColor(Color.parseColor("#7d7d7d"))
            } else if (arg0 == 1) {
                requireView().findViewById<ImageView>(R.id.tm_society_img_message).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.tm_society_img_friend).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.tm_society_img_group).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tm_society_title_message).setTextColor(Color.parseColor("#7d7d7d"))
                requireView().findViewById<TextView>(R.id.tm_society_title_friend).setTextColor(Color.parseColor("#0c6bd2"))
                requireView().findViewById<TextView>(R.id.tm_society_title_group).setTextColor(Color.parseColor("#7d7d7d"))
            } else if (arg0 == 2) {
                requireView().findViewById<ImageView>(R.id.tm_society_img_message).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.tm_society_img_friend).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.tm_society_img_group).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tm_society_title_message).setTextColor(Color.parseColor("#7d7d7d"))
                requireView().findViewById<TextView>(R.id.tm_society_title_friend).setTextColor(Color.parseColor("#7d7d7d"))
                requireView().findViewById<TextView>(R.id.tm_society_title_group).setTextColor(Color.parseColor("#0c6bd2"))
            }
        }

    }


    //切换实名认证提示与ViewPager的显示
    fun showViewPager(isShow: Boolean) {
        // True hides the tm_no_real_name prompt and shows the pager; false does the reverse, and
        // these views are accessed without null checks, so the fragment's view must already exist.
        if (isShow) {
            tm_no_real_name.visibility = View.GONE
            tm_fragment_society_viewPager.visibility = View.VISIBLE
        } else {
            tm_no_real_name.visibility = View.VISIBLE
            tm_fragment_society_viewPager.visibility = View.GONE
        }
    }
}
