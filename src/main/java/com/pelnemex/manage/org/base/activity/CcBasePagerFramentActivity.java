/*
 * Abstract activity base that binds a TabLayout to a ViewPager of fragments from the subclass.
 * initView runs the subclass's initTitle, finds the pager and tabs, and replaces titles with
 * getListTitle. setFragments then builds the adapter from getListFragment and links the tabs with
 * setupWithViewPager, which labels them from getPageTitle. When a page is selected, position is
 * stored, that tab's text is reset to its plain title and onSelect is called. The initTabHint
 * methods add a hint image after a title, so a tab can show a marker until it is selected.
 */
package com.pelnemex.manage.org.base.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnemex.manage.org.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CcBasePagerFramentActivity extends BaseActivity {
	/**
	 * Placeholder labels that setTitle overwrites; the tab loops expect a tab for every entry
	 * here.
	 */
	protected String titles[] = { "标签1", "标签2", "标签3", "标签4" };
	protected ViewPager viewPager;
	protected LinearLayout bg;
	protected TabLayout tabLayout;
	protected List<Fragment> fragments = new ArrayList<>();
	/**
	 * Index of the current page, set by setFragments and updated on each selection.
	 */
	protected int position = 0;
	public abstract String[] getListTitle();

	@Override
	public void setRootView() {
		setContentView(R.layout.default_pager_activity);
		bg = (LinearLayout) findViewById(R.id.all_bg);
	}

	public abstract List<Fragment> getListFragment();

	protected void initTabText() {

		// getTabAt returns null past the last tab, so a title with no matching tab fails on
		// setText.
		for (int i = 0; i < titles.length; i++) {
			String text = titles[i];
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			tab.setText(text);
		}
	}

	protected void initTabText(int i) {
		String text = titles[i];
		TabLayout.Tab tab = tabLayout.getTabAt(i);
		tab.setText(text);
	}

	protected void initTabHint() {

		for (int i = 0; i < titles.length; i++) {

			Drawable drawable = ContextCompat.getDrawable(baseContext, R.mipmap.hint);
			// ImageSpan draws with the drawable's bounds, so these must be set to its intrinsic
			// size first.
			drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			// The trailing space is the character the image replaces: for a three-character title,
			// the span covers index 3 to 4, which is exactly that space.
			SpannableString spannableString = new SpannableString(titles[i] + " ");
			ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			spannableString.setSpan(imageSpan, titles[i].length(), titles[i].length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			tab.setText(spannableString);
		}
	}

	protected void initTabHint(int i) {


			Drawable drawable = ContextCompat.getDrawable(baseContext, R.mipmap.hint);
			drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			SpannableString spannableString = new SpannableString(titles[i] + " ");
			ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			spannableString.setSpan(imageSpan, titles[i].length(), titles[i].length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			tab.setText(spannableString);

	}
	@Override
	public void initDefaultData(Intent intent) {}

	@Override
	public void initView() {
		// setTitle runs before setFragments so that getPageTitle already returns the subclass
		// titles when setupWithViewPager builds the tabs.
		initTitle();
		InitViewPager();
		InitTextView();
		setTitle();
		setFragments(position);

	}

	@Override
	public void doAction() {
	}

	@Override
	public void getData() {
	}

	@Override
	public void registerReceivers() {
	}

	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
	}

	private void InitTextView() {
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
	}

	/***
	 * 设置Fragment
	 * 
	 * 
	 */
	public void setFragments(int posi) {
		// If the list is empty, the pager gets no adapter and the tabs stay unlinked.
		fragments = getListFragment();
		this.position = posi;
		if (fragments.size() > 0) {
			viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
			viewPager.setOffscreenPageLimit(fragments.size());
			viewPager.setCurrentItem(posi);
			// Called last because it builds the tabs from the adapter just set; tab text set
			// before this call would be replaced.
			tabLayout.setupWithViewPager(viewPager);
		}

	}

	public void setTitle() {
		titles = getListTitle();
	}

	public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;

		public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// When there are fewer titles than pages, the extra tabs show empty labels.
			if (titles.length <= position)
				return "";
			return titles[position];
		}
	}

	protected abstract void initTitle();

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
		public void onPageSelected(int index) {
			position = index;
			// Rewrites the selected tab with its plain title, which removes any hint image added
			// by initTabHint.
			initTabText(position);
			onSelect(index);
		}

	}

	/** 切换刷新 */
	public abstract void onSelect(int index);

}
