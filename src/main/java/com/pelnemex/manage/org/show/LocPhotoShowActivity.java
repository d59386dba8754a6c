/*
 * Full-screen photo viewer in which a ViewPager shows one black-backed ImageView per bitmap, with
 * exit and delete buttons. initView wires both buttons to their aspect-routed listeners. It
 * installs the page listener that keeps the selected index in count, builds MyPageAdapter over
 * listViews, and opens the page named by the "ID" intent extra. initListViews turns each bitmap
 * into a page appended to listViews.
 */
package com.pelnemex.manage.org.show;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;

import java.util.ArrayList;

public class LocPhotoShowActivity extends BaseActivity {
	private ViewPager pager;
	private ImageButton choose;
	private MyPageAdapter adapter;
	private int count;
	public int max;
	private ArrayList<View> listViews = null;
	RelativeLayout photo_relativeLayout ;
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_local_photo_show);
	}

	@Override
	public void registerReceivers() {

	}

	@Override
	public void initView() {

		photo_relativeLayout = (RelativeLayout)findViewById(R.id.photo_relativeLayout);
		// ARGB 0x70000000 is black at alpha 0x70 (112 of 255), about 44% opaque.
		photo_relativeLayout.setBackgroundColor(0x70000000);
		((Button) findViewById(R.id.photo_bt_exit))
				.setOnClickListener(new ExitClickListener(this));

		((Button) findViewById(R.id.photo_bt_del))
				.setOnClickListener(new LocPhotoDeleteClickListener(this));

		pager = (ViewPager) findViewById(R.id.viewpager);

		// 为图片容器 pager 设置监听器
		pager.setOnPageChangeListener(pageChangeListener);

		 adapter = new MyPageAdapter(listViews);
		 pager.setAdapter(adapter);
		 // The starting page comes from the "ID" extra, or 0 when it is absent. ViewPager clamps
		 // an index past the end, so ID 7 with 5 pages opens page 4.
		 int max = getIntent().getIntExtra("ID", 0);
				 pager.setCurrentItem(max);
	}

	@Override
	public void initDefaultData(Intent intent) {

	}

	@Override
	public void getData() {

		}

	/**
	 * 用图片构造一个全屏的 ImageView 并加入页面列表
	 * @param bitmap
	 */
	private void initListViews(Bitmap bitmap) {

		// The list is created lazily on the first bitmap, so it stays null until then.
		if (listViews == null)
			listViews = new ArrayList<View>();

		ImageView img = new ImageView(this);// 构造ImageView对象
	 	img.setBackgroundColor(0xff000000);
			img.setImageBitmap(bitmap);
		// FILL_PARENT in both directions makes each image page as large as the pager.
		img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
			listViews.add(img);
	}




	@Override
	public void doAction() {

	
	}

	@Override
	public void finish() {
			super.finish();


	}

	/**
	 * 图片分页适配器
	 */

	class MyPageAdapter extends PagerAdapter {

		private ArrayList<View> listViews;

		/**
		 * Page count is cached from the list. getCount and the modulo in instantiateItem and
		 * destroyItem rely on it, so setListViews must be called again after the list changes
		 * size.
		 */
		private int size;

		public MyPageAdapter(ArrayList<View> listViews) {
			this.listViews = listViews;
			// A null list counts as zero pages.
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public int getCount() {
			return size;
		}

		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged rebuild all pages instead of keeping
			// existing ones.
			return POSITION_NONE;
		}

		/**
		 * position % size maps a pager position back to a list index; for example, position 7 with
		 * 5 views removes view 2.
		 */
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(listViews.get(position % size));

		}

		public void finishUpdate(View container) {
		}

		/**
		 * The view is added at index 0 of the pager and returned as the page key, which
		 * isViewFromObject matches by identity. An exception from addView is ignored, and the view
		 * is still returned.
		 */
		public Object instantiateItem(View container, int position) {
			try {
				((ViewPager) container).addView(listViews.get(position % size), 0);

			} catch (Exception e) {
			}
			return listViews.get(position % size);
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}


	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int position) {
			// 记录当前图片下标 count
			count = position;

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {

		}
	};
}
