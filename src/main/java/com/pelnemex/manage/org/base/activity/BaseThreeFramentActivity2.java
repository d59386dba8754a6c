/*
 * Abstract activity base that ties a title bar of two or three center buttons to a ViewPager of
 * fragments and keeps the two in step in both directions. initView first runs the subclass hook
 * initParam, so any titles, colours, codes, fragments or default page it sets are in place before
 * they are read. It then builds the title buttons, attaches the pager and looks up the two bottom
 * bars. Tapping a title button moves the pager to that button's tag. A page change re-highlights
 * the title button and passes the index to onSelect.
 */
package com.pelnemex.manage.org.base.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.viewgroup.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 链接TitleLayout滑动
 * 
 */
public abstract class BaseThreeFramentActivity2 extends BaseActivity {
	/** item标题 **/
	protected String titles[] = { "标签1", "标签2", "标签3" };
	/** item标题颜色 **/
	protected int[] selectColor = { R.color.text_t2, R.color.text_t0 };
	/** item设置code */
	protected int[] titleCode = { 0, 1, 2 };
	/**
	 * Page the pager opens on in setFragments; a subclass can change it in initParam.
	 */
	protected int defaultIndex = 0;
	/** 底部menu **/
	protected LinearLayout bottom;
	protected LinearLayout bottom2;
	/** Fragment **/
	protected List<Fragment> fragments = new ArrayList<Fragment>();
	/** ViewPager **/
	private ViewPager viewPager;
	LinearLayout all_bg;

	@Override
	public void setRootView() {
		setContentView(R.layout.default_pager_three2);
	}

	@Override
	public void doAction() {
	}

	@Override
	public void getData() {
	}

	@Override
	public void initDefaultData(Intent intent) {
	}

	@Override
	public void initView() {

		// Must run first, because initTitle and setFragments read titles, selectColor and
		// fragments as they stand at that moment.
		initParam();
		initTitle();
		// 设置Fragment
		setFragments();
		initBottom();
	}

	protected abstract void initParam();

	protected void initTitle() {
		initTitleView(0, null);
		titleLayout.initLeftImageView(0, null);
		// The number of titles picks the button layout; any count other than 2 or 3 leaves the
		// title bar with no center buttons.
		switch (titles.length) {
		case 2:
			titleLayout.initCenterButtonTwo(titles, selectColor[0],
					selectColor[1], 0, onCenterButtonClick);
			break;
		case 3:
			titleLayout.initCenterButtonThree(titles, selectColor[0],
					selectColor[1], 0, onCenterButtonClick);
			break;
		default:
			break;
		}

	}

	/**
	 * 设置Fragment
	 */
	public void setFragments() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		// Using the fragment count as the limit keeps every page alive once it has been created,
		// so swiping back does not rebuild it.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(),
				fragments));
		// The listener is installed before setCurrentItem so that the jump to defaultIndex can
		// reach onPageSelected, and through it onSelect.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setCurrentItem(defaultIndex);
	}

	protected void initBottom() {
		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom2 = (LinearLayout) findViewById(R.id.bottom2);
	}

	@Override
	public void registerReceivers() {
	}

	/**
	 * TitleLayout点击
	 */
	TitleLayout.OnCenterButtonClick onCenterButtonClick = new TitleLayout.OnCenterButtonClick() {
		// All three callbacks treat the button tag as the page index, so the tags must match the
		// fragment order.
		@Override
		public void onRightClick(View v, int tag) {
			viewPager.setCurrentItem(tag);
		}

		@Override
		public void onLeftClick(View v, int tag) {
			viewPager.setCurrentItem(tag);
		}

		@Override
		public void onCenterClick(View v, int tag) {
			viewPager.setCurrentItem(tag);
		}

	};

	/** 滑动之后 */
	public abstract void onSelect(int index);

	class myPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragmentList;

		public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			// A null or empty list yields null instead of throwing on get.
			return (null == fragmentList || fragmentList.size() == 0) ? null
					: fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return (null == fragmentList) ? 0 : fragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}
	}

	/*************************************************
	 * 滑动事件
	 *************************************************/
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Re-highlights the matching title button so a swipe and a tap leave the same state,
			// then hands the index to the subclass.
			titleLayout.initCenterButton(position, titles.length);
			onSelect(position);
		}

	}
}
