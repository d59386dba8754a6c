/*
 * A relative layout that shows a banner carousel. Construction inflates view_banner, finds the
 * pager, the dot row and the ad container, and builds a CcViewpagerUtil over the pager.
 * setBannerData sizes the ad area, picks which property holds each picture URL and asks
 * baseInterface for a list. Its CcHandler's dealMessage swaps in the new list and posts to
 * updateUi. updateUi reads each item's URL by reflection, hands the URLs to the pager helper and
 * routes taps back to onBannerItemClick. listAd and picUrlFiledName are written by setBannerData
 * and read later by updateUi, so the helper must be built in init before data arrives.
 */
package com.pelnemex.manage.org.base.circle.view.viewgroup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.BaseInterface;
import com.pelnemex.manage.org.BaseInterfaceImpl;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase;
import com.pelnemex.manage.org.base.circle.view.viewpager.util.CcViewpagerUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.model.Banner;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class BannerLayout extends AutoRelativeLayout {
	BaseInterface baseInterface = new BaseInterfaceImpl();

	Context context;

	OnBannerItemClick onBannerItemClick;
	/**
	 * Name of the property on each list item whose getter yields the image URL; reset on every
	 * setBannerData call and read when updateUi builds listUrl.
	 */
	String picUrlFiledName = "";
	static final String DEFAULT_PICFIELD = "bannerPic";

	public void setOnBannerItemClick(OnBannerItemClick onBannerItemClick) {
		this.onBannerItemClick = onBannerItemClick;
	}

	CommomUtil commomUtil;
	int width;
	int height;

	/**
	 * Every constructor assigns context before calling this, since both CommomUtil.getIns and init
	 * need it. The screen width stored here drives all later sizing.
	 */
	private void onCreate() {
		commomUtil = CommomUtil.getIns(context);
		width = commomUtil.screenWidth;
		init();
	}

	public BannerLayout(Context context) {
		super(context, null);
		this.context = context;
		onCreate();
	}

	public BannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.context = context;
		onCreate();
	}

	public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		onCreate();
	}

	public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		onCreate();
	}

	static final int DEFAULT_SECOND = 5;
	private List<View> dots = new ArrayList<View>();

	public void init() {
		View.inflate(context, R.layout.view_banner, this);
		viewPager = (ViewPager) findViewById(R.id.vp);
		load = (LinearLayout) findViewById(R.id.load);
		advert = (LinearLayout) findViewById(R.id.advert);
		adViewpagerUtil = new CcViewpagerUtil(context, viewPager, commomUtil.imageLoaderUtil, true);
	}

	/**
	 * Forces the ad container to screen width at a 16:9 ratio, dividing before multiplying: a
	 * width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603.
	 */
	public void resetSize() {
		ViewGroup.LayoutParams vpParams = advert.getLayoutParams();

		vpParams.width = width;
		vpParams.height = width / 16 * 9;
		advert.setLayoutParams(vpParams);
	}

	List<Banner> listAd = new ArrayList<Banner>();
	List<ImageView> imageViews = new ArrayList<ImageView>();
	public CcViewpagerUtil adViewpagerUtil;
	ViewPager viewPager;
	LinearLayout load;
	LinearLayout advert;
	/** 当前轮播页 */
	int currentItem = 0;
	CirCleApplication App = CirCleApplication.getIns();

	/**
	 * Uses the first optional argument as the picture property name, or "bannerPic" when none is
	 * passed. When hasNoNet fires, nothing changes and the previous banner stays.
	 */
	public void setBannerData(final String key, final Object bean,
			String... PicFieldName) {
		resetSize();
		if (PicFieldName.length > 0) {
			picUrlFiledName = PicFieldName[0];
		} else {
			picUrlFiledName = DEFAULT_PICFIELD;
		}
		baseInterface.getCcObjectList("", key, bean, new CcHandler() {

			@Override
			public void hasNoNet() {
			}

			@Override
			public void dealMessage(Message msg) {
				// A null result leaves the current banner untouched. Otherwise the old items,
				// image list, dot list and dot views are cleared before listAd is replaced, so
				// stale dots don't pile up.
				if (msg.obj != null) {
					listAd.clear();
					imageViews.clear();
					dots.clear();
					load.removeAllViews();
					listAd = (List<Banner>) msg.obj;
					updateUi.sendEmptyMessage(0);
				}
			}
		});

	}

	/**
	 * Same as the varargs overload, but an empty or null name falls back to "bannerPic". It also
	 * ends the pull-to-refresh indicator after the base handling of any message the handler
	 * receives, whether or not data came back.
	 */
	public void setBannerData(final String key, final Object bean,
			String PicFieldName, final PullToRefreshBase pullToRefreshBase) {
		resetSize();
		if (CcStringUtil.checkNotEmpty(PicFieldName)) {
			picUrlFiledName = PicFieldName;
		} else {
			picUrlFiledName = DEFAULT_PICFIELD;
		}
		baseInterface.getCcObjectList("", key, bean, new CcHandler() {

			@Override
			public void hasNoNet() {
			}

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				pullToRefreshBase.onRefreshComplete();
			}

			@Override
			public void dealMessage(Message msg) {
				if (msg.obj != null) {
					listAd.clear();
					imageViews.clear();
					dots.clear();
					load.removeAllViews();
					listAd = (List<Banner>) msg.obj;
					// Unlike the other overload, an empty list skips the UI rebuild, so the dot
					// row stays cleared.
					if (listAd.size() > 0) {
						updateUi.sendEmptyMessage(0);
					}
					
				}
			}
		});

	}

	public interface OnBannerItemClick<T> {
		void onClick(T bean);
	}

	List<String> listUrl = new ArrayList<String>();

	/**
	 * Created with the no-argument Handler constructor, so it runs on the looper of the thread
	 * that built this view. It fills listUrl in listAd order so pager positions match list
	 * indexes.
	 */
	private Handler updateUi = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			listUrl.clear();
			for (int i = 0; i < listAd.size(); i++) {
				listUrl.add(getFiledValue(picUrlFiledName, listAd.get(i)));
				
			}
			adViewpagerUtil.initVps(listUrl, load, 0, 5, R.drawable.banner_dot_selector);
			adViewpagerUtil
					.setOnAdItemClickListener(new CcViewpagerUtil.OnAdItemClickListener() {
						@Override
						public void onItemClick(View v, int position) {
							// The bounds check keeps a tap from indexing past listAd if the list
							// was replaced by a shorter one.
							if (onBannerItemClick != null && position < listAd.size()) {
								Object bean = listAd.get(position);
								
								onBannerItemClick.onClick(bean);
							}
						}
					});
		}
	};

	private Handler handlerForViewPage = new Handler() {
		// 处理ScrollTask提交过来的message
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);
		}
	};

	/**
	 * Advances currentItem cyclically while locked on viewPager: with three images, 2 becomes 0.
	 * The actual page change is posted to handlerForViewPage so it runs on that handler's thread.
	 */
	private class ScrollTask implements Runnable {
		// run()被调用时，为了更新屏幕，它给外部的handler提交了一个Message对象
		// 通过Handler的handleMessage()方法来响应它。
		@SuppressWarnings("unused")
		public void run() {
			synchronized (viewPager) {

				currentItem = (currentItem + 1) % imageViews.size();

				handlerForViewPage.obtainMessage().sendToTarget();
			}
		}

	}

	ScheduledExecutorService scheduledExecutorService;

	/**
	 * 根据字段名和对象得到字段的值
	 */
	private String getFiledValue(String attrName, Object object) {

		String result = "";
		Object b = object;
		Object fieldValue = null;

		// Finds a declared field named attrName, then a declared method whose name equals "get"
		// plus that name, ignoring case: "bannerPic" matches getBannerPic. Only members declared
		// on the object's own class are searched.
		Field[] fields = b.getClass().getDeclaredFields();
		Method[] methods = b.getClass().getDeclaredMethods();
		for (Field f : fields) {
			if (f.getName().equals(attrName)) {

				String methodName = "get" + f.getName();

				for (Method method : methods) {
					if (method.getName().toLowerCase()
							.equals(methodName.toLowerCase())) {
						try {
							fieldValue = method.invoke(b);
							// A null value, a failed invocation, a missing getter or a missing
							// field all yield an empty string.
							result = fieldValue == null ? "" : fieldValue.toString();
							return result;
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							result = "";
							return result;
						} catch (InvocationTargetException e) {
							e.printStackTrace();
							result = "";
							return result;
						}
					}
				}
				// Field names within one class are unique, so the search stops at the first match.
				break;
			}
		}
		return result;
	}

	/**
	 * Resizes the image views and the ad container as integer width / pixelRatio * heightRatio:
	 * with 16 and 9 this matches resetSize. A pixelRatio of 0 throws ArithmeticException.
	 */
	public void setImageWH(int pixelRatio, int heightRatio) {
		for (ImageView view : imageViews) {
			ViewGroup.LayoutParams vpParams = view.getLayoutParams();
			vpParams.width = width;
			vpParams.height = width / pixelRatio * heightRatio;
			view.setLayoutParams(vpParams);
		}

		ViewGroup.LayoutParams vpParams = advert.getLayoutParams();
		vpParams.width = width;
		vpParams.height = width / pixelRatio * heightRatio;
		advert.setLayoutParams(vpParams);

	}

}
