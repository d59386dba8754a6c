/*
 * Full-screen image pager that runs in one of two modes set by an intent extra. Remote mode pages
 * through URL strings and offers a save button; local mode pages through the shared
 * ImageMoreValue.selectPath list and offers exit and delete buttons. initDefaultData reads the
 * extras and builds the adapter, then initView attaches it and wires the buttons, so they must run
 * in that order. pagerPosition tracks the visible page, and download uses it to pick the URL, then
 * reports back through handler.
 */
package com.pelnemex.manage.org.show;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.CcFileUtil;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.imageutil.utils.ImageMoreValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagePagerActivity  extends BaseActivity {

	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";

	//是否显示下载按钮
	public static final String EXTRA_IMAGE_ISDOWNLOAD = "isDownLoad";
	public static final String EXTRA_IMAGE_SHOWHLOCALPIC = "showLocalPic";
	/**
	 * mPager and mAdapter are package visible so ConfirmDeleteListener can read the current page
	 * and refresh the adapter.
	 */
	HackyViewPager mPager;
	ImagePagerAdapter mAdapter;
	private static final String STATE_POSITION = "STATE_POSITION";
	/**
	 * Index of the visible page. It starts from EXTRA_IMAGE_INDEX and is kept current by
	 * onPageSelected.
	 */
	private int pagerPosition;
	private TextView indicator;
	private String[] urls;
	private TextView save;
	private boolean isDownLoad=true;

	Dialog dialogDownload ;

	private  List<String> listUrls;
	private boolean showLocalPic=false;//是否显示本地图片

	private Button photo_bt_del;
	private Button photo_bt_exit;


	@Override
	public void setRootView() {
		setContentView(R.layout.activity_image_showpager);
		StatusBarCompat.compatByColorId(this, R.color.black);
	}

	@Override
	public void registerReceivers() {

	}

	@Override
	public void doAction() {

	}

	@Override
	public void getData() {

	}

	public void initView() {
		mPager = (HackyViewPager)findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		indicator = (TextView) findViewById(R.id.indicator);
		if(showLocalPic){
			setVisibleViews(View.VISIBLE, new View[]{findViewById(R.id.localphoto_relativeLayout)});
			photo_bt_exit = (Button) initView(R.id.photo_bt_exit, new CloseClickListener(this));
			photo_bt_del = (Button) initView(R.id.photo_bt_del, new DeleteClickListener(this));

		}else{
			setVisibleViews(View.VISIBLE, new View[]{findViewById(R.id.photo_relativeLayout)});
			save = (TextView) findViewById(R.id.save);
			if(!isDownLoad){
				save.setVisibility(View.GONE);
			}else{
				save.setVisibility(View.VISIBLE);
				save.setOnClickListener(new DownloadClickListener(this));

			}
		}

		// The indicator starts at page 1 of the adapter's count, for example 1 and 5 for five
		// images. getAdapter() here depends on initDefaultData having built mAdapter.
		CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
		indicator.setText(text);
		// 更新下标
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				CharSequence text = getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount());
				pagerPosition=position;
				indicator.setText(text);
			}

		});

		// This runs after the listener is attached, so a start index other than 0 fires
		// onPageSelected, which corrects the indicator and pagerPosition.
		mPager.setCurrentItem(pagerPosition);
	}


	@Override
	public void initDefaultData(Intent intent) {
		pagerPosition = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);
		showLocalPic=intent.getBooleanExtra(EXTRA_IMAGE_SHOWHLOCALPIC,false);
		isDownLoad=getIntent().getBooleanExtra(EXTRA_IMAGE_ISDOWNLOAD,true);
		if(!showLocalPic) {
			urls = intent.getStringArrayExtra(EXTRA_IMAGE_URLS);
			// An empty URL array gets a fresh list, so the adapter reports zero pages.
			if(urls.length>0){
				listUrls=Arrays.asList(urls);

			}else{
				listUrls=new ArrayList<String>();
			}
			mAdapter = new ImagePagerAdapter(getSupportFragmentManager(),listUrls);
		}else{
			// Local mode pages over the shared selected-path list that ConfirmDeleteListener
			// edits.
			mAdapter = new ImagePagerAdapter(getSupportFragmentManager(),ImageMoreValue.selectPath);

		}
	}
	@Override
	public void finish() {
		super.finish();

	}

	class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public List<String> fileList=new ArrayList<String>();
		public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
			super(fm);
			// The adapter holds its own copy, so changes to the caller's list do not show until
			// update is called.
			this.fileList.clear();
			this.fileList.addAll(fileList);
		}
		//列表更新数据的方法，调用后更新列表
		public void update(List< String> fileList) {
			this.fileList.clear();
			this.fileList.addAll(fileList);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if(fileList==null)return 0;
			return fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return ImageDetailFragment.newInstance(fileList.get(position),showLocalPic);
		}

		// 重写 动态更新图片
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and recreate every page after
			// notifyDataSetChanged, so a deleted image's page is not left in place.
			return POSITION_NONE;
		}
	}
	public void download(){
		dialogDownload = commomUtil.showLoadDialog();
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = Message.obtain();
				// pagerPosition is read on the worker thread at the moment this runs. The string
				// form of the returned object is treated as the saved file path.
				Object obj = CcFileUtil.downloadFile(urls[pagerPosition], CcFileUtil.imageDownloadDir);
				message.obj = obj;
				// The result goes through handler so it is handled on the main thread, where the
				// dialog and toast are touched.
				handler.sendMessage(message);
			}
		}).start();
	}


	/**
	 * This is created on the activity's thread during construction, so its messages are delivered
	 * to that thread's looper.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dialogDownload.dismiss();
			// The gallery broadcast and the toast happen only when CcStringUtil.checkNotEmpty
			// accepts the result string.
			if(CcStringUtil.checkNotEmpty(msg.obj.toString(),"下载失败!")){
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(new File(msg.obj.toString())));
				sendBroadcast(intent);// 这个广播的目的就是更新图库
				showToast("文件下载成功,文件路径:"+msg.obj.toString());
			}

		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
