/*
 * Generic list screen base that loads pages of T from a server into either a pull-to-refresh list
 * or a staggered grid. The overridable getters are copied into fields by initDefaultParams at the
 * start of initView, and the view with id listView decides which typed field is filled.
 * getThreadType moves the page cursor for a first load (0), a refresh (1) or a load-more (2),
 * rebuilds params and sends the request. The handler carries that type back in arg1. On reply the
 * handler rolls page back to oldPage when a page came back empty or failed. It then routes the
 * items to updateList, refreshList or loadMoreList, which feed the adapter, toggle the empty image
 * and call onNoDataEvent.
 */
package com.pelnemex.manage.org.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.app.CcBaseAdapter;
import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshListView;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.grid.PullToRefreshStaggeredGridView;
import com.pelnemex.manage.org.base.commom.AppConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class CcBaseListActivity<T> extends BaseActivity {

	/**
	 * First page number, used for the initial cursor and again on every refresh.
	 */
	public int getPage() {
		return 1;
	}

	public int getPageSize() {
		return 20;
	}

	public boolean getShowErrorMsg() {
		return true;
	}

	public boolean getShowNoDataMsg1() {
		return false;
	}

	public boolean getShowNoDataMsg2() {
		return false;
	}

	public boolean getShowNoDataMsg3() {
		return true;
	}

	public boolean getShowImageNone() {
		return true;
	}

	public abstract boolean getShowTitle();

	public abstract String getParam();

	/**
	 * NO_PAGE leaves page untouched, BY_PAGE counts it up, and BY_LAST_ID takes it from the
	 * adapter's last id on load-more.
	 */
	public static enum PageType {
		NO_PAGE, BY_PAGE, BY_LAST_ID
	};

	protected String getUrl() {
		return AppConfig.BaseUrl;
	}

	/**
	 * page is the cursor for the next request; oldPage holds the last one that returned items, so
	 * an empty, failed or skipped request can restore it.
	 */
	protected int page = 1;
	protected int oldPage = 1;
	protected int pageSize = 20;
	protected boolean isShowImageNone = true;// 没有数据时候是否显示
	protected boolean isShowErrorMsg = true;// 没有数据时候是否显示
	protected boolean isShowNoDataMsg1 = false;// 首次请求没有数据时候显示
	protected boolean isShowNoDataMsg2 = false;// 下拉没有数据时候是否显示
	protected boolean isShowNoDataMsg3 = true;// 加载更多时候没有数据时候是否显示
	protected boolean isShowTitle = false;
	protected PageType pageType = PageType.NO_PAGE;
	protected String url = "";
	protected String params = "";
	protected List<T> list = new ArrayList<T>();
	/**
	 * Points at whichever of listView1 or listView2 matched in findListView, and stays null if the
	 * view is neither type.
	 */
	protected PullToRefreshBase listView;
	protected PullToRefreshListView listView1;
	protected PullToRefreshStaggeredGridView listView2;
	protected CcBaseAdapter adapter;
	protected View viewList;
	protected ImageView img_none;
	protected LinearLayout default_bottom;
	protected LinearLayout default_bottom2;
	protected ViewStub viewStubBottom;
	protected ViewStub viewStubTop;

	@Override
	public void setRootView() {
		setContentView(R.layout.default_listview);
	}

	/**
	 * The getters are read once here, except getParam, which is read again before every request.
	 */
	protected void initDefaultParams() {
		url = getUrl();
		params = getParam();
		page = getPage();
		pageSize = getPageSize();
		isShowImageNone = getShowImageNone();
		isShowTitle = getShowTitle();
		pageType = getPageType();
		isShowErrorMsg = getShowErrorMsg();
		isShowNoDataMsg1 = getShowNoDataMsg1();
		isShowNoDataMsg2 = getShowNoDataMsg2();
		isShowNoDataMsg3 = getShowNoDataMsg3();
	}

	/**
	 * Replaces the NO_PAGE field default once initDefaultParams runs, so subclasses page by number
	 * unless they override this.
	 */
	public PageType getPageType() {
		return PageType.BY_PAGE;
	}

	public void initDefaultData(Intent intent) {
	}

	protected abstract CcBaseAdapter getListAdapter();

	protected abstract void initOtherView();

	protected abstract T getObj();

	protected void initHead() {
		initTitleView();
	}

	protected void findListView() {
		viewList = (View) findViewById(R.id.listView);
		if (viewList instanceof PullToRefreshListView) {
			listView1 = (PullToRefreshListView) viewList;
			listView = listView1;
		} else if (viewList instanceof PullToRefreshStaggeredGridView) {
			this.listView2 = (PullToRefreshStaggeredGridView) viewList;
			listView = listView2;
		}
	}

	@Override
	public void initView() {
		// Settings come first because isShowTitle decides whether the header is built; the list is
		// found before initOtherView so the subclass can use it.
		initDefaultParams();
		if (isShowTitle) {
			initHead();
		}
		initTop();
		initBottom();
		initCoverBottom();
		findListView();

		img_none = (ImageView) findViewById(R.id.img_none);
		initOtherView();
		// The adapter is requested after initOtherView and attached to whichever concrete view
		// matched.
		adapter = getListAdapter();
		if (adapter != null) {

			if (viewList instanceof PullToRefreshListView) {
				listView1.setAdapter(adapter);
			} else if (viewList instanceof PullToRefreshStaggeredGridView) {
				listView2.getRefreshableView().setAdapter(adapter);
			}
		}

	}

	/** 加载方式1：通过下拉刷新显示数据 **/
	protected void setListViewStart(PullToRefreshBase.OnRefreshListener onRefreshListener) {
		// A null listener leaves both the mode and the listener unchanged.
		if (onRefreshListener != null) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			listView.setOnRefreshListener(onRefreshListener);
		}
	}

	/** 加载方式2：通过上拉加载更多显示数据 **/
	protected void setListViewEnd(PullToRefreshBase.OnRefreshListener onRefreshListener) {
		if (onRefreshListener != null) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			listView.setOnRefreshListener(onRefreshListener);
		}
	}

	/** 加载方式3：通过上拉加载更多和下拉刷新显示数据 **/
	protected void setListViewBoth(PullToRefreshBase.OnRefreshListener2 onRefreshListener) {
		if (onRefreshListener != null) {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			listView.setOnRefreshListener(onRefreshListener);
		}
	}

	@Override
	public void getData() {
		// The first load keeps the current page and shows the loading dialog.
		getThreadType(0, true);
	}

	/**
	 * type 0 keeps page, 1 resets it to the first page, and 2 advances it.
	 */
	public void getThreadType(int type, boolean isShowDialog) {
		switch (type) {
		case 0:
			break;
		case 1:
			if (pageType == PageType.BY_PAGE) {
				page = getPage();
			} else if (pageType == PageType.BY_LAST_ID) {
				// A refresh starts again from the first page; load more takes the adapter's last
				// id as the cursor, with oldPage passed as the fallback.
				page = getPage();
			}

			break;
		case 2:
			if (pageType == PageType.BY_PAGE) {
				// Example: page 3 becomes 4; if page 4 comes back empty, the handler puts it back
				// to oldPage, 3.
				page++;
			} else if (pageType == PageType.BY_LAST_ID) {
				page = CcStringUtil.toInt(adapter.getLastId(), oldPage);
			}

			break;
		}
		params = getParam();
		// Empty params mean no request is sent: the pull animation is ended and a by-page cursor
		// is restored, so the next load-more asks for the same page.
		if (!CcStringUtil.checkNotEmpty(params)) {
			if (viewList instanceof PullToRefreshListView) {
				listView1.onRefreshComplete();
			} else if (viewList instanceof PullToRefreshStaggeredGridView) {
				listView2.onRefreshComplete();
			}
			if (pageType == PageType.BY_PAGE) {
				page = oldPage;
			}
			return;
		}
		if (isShowDialog) {
			threadDialg = commomUtil.showLoadDialog(threadDialg);
			handler.setDialog(threadDialg);
		}
		// Records the request type so dealMessage and finalMessage can route the reply.
		handler.arg1 = type;
		baseInterface.getCcObjectList(url, params, getObj(), handler);
	}

	Dialog threadDialg;
	protected CcHandler handler = new CcHandler() {

		public void dealMessage(Message msg) {
			// list is replaced by this reply's items only; the adapter methods decide whether they
			// replace or extend what is shown.
			list = getList(msg);
			int size = list.size();

			// Example: with oldPage 2, a request for page 3 that returns nothing sets page back to
			// 2, while a non-empty reply makes oldPage 3.
			if (pageType == PageType.BY_PAGE) {
				if (size == 0) {
					page = oldPage;
				} else {
					oldPage = page;
				}
			}
			switch (arg1) {
			case 0:
				updateList("未获取到数据");
				break;
			case 1:
				refreshList("已经是最新...");
				break;
			case 2:
				loadMoreList("已经到最后...");
				break;
			}

		}

		@Override
		public void finalMessage(Message msg) {
			super.finalMessage(msg);
			// On failure the by-page cursor is restored and the subclass hook receives the request
			// type.
			if (!isSuccess) {
				if (pageType == PageType.BY_PAGE) {
					page = oldPage;
				}
				onNoDataError(arg1);
			}
			// Ends the pull animation after 800 ms through listView, so findListView must have
			// matched a known view type.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					listView.onRefreshComplete();
				}
			}, 800);
		}

		@Override
		public void hasNoNet() {
		}
	};

	/**
	 * Hook for a failed request; the argument is the type 0, 1 or 2. It does nothing by default.
	 */
	protected void onNoDataError(int type) {

	}

	/** 更新 **/
	protected void updateList(String info) {
		adapter.update(list);
		if (isShowImageNone) {
			if (adapter.getCount() == 0) {
				img_none.setVisibility(View.VISIBLE);
			} else {
				img_none.setVisibility(View.GONE);
			}
		}
		// The hook is told whether the adapter now has items, plus the request type, here 0 for a
		// first load.
		if (adapter.getCount() == 0) {
			onNoDataEvent(false, 0);
		} else {
			onNoDataEvent(true, 0);
		}
		if (list.size() == 0 && isShowNoDataMsg1) {
			showToast(info);
		}
	}

	/** 刷新 **/
	protected void refreshList(String info) {
		adapter.refresh(list);
		if (isShowImageNone) {
			if (adapter.getCount() == 0) {
				img_none.setVisibility(View.VISIBLE);
			} else {
				img_none.setVisibility(View.GONE);
			}
		}
		if (adapter.getCount() == 0) {
			onNoDataEvent(false, 1);
		} else {
			onNoDataEvent(true, 1);
		}
		if (list.size() == 0 && isShowNoDataMsg2) {
			showToast(info);
		}
	}

	/** 更多 **/
	protected void loadMoreList(String info) {
		adapter.loadMore(list);
		if (isShowImageNone) {
			if (adapter.getCount() == 0) {
				// On load-more the empty image shows only when both the adapter and this reply are
				// empty.
				if (list == null || list.size() == 0) {
					img_none.setVisibility(View.VISIBLE);

				} else {
					img_none.setVisibility(View.GONE);
				}
			} else {
				img_none.setVisibility(View.GONE);
			}

		}
		if (adapter.getCount() == 0) {
			onNoDataEvent(false, 2);
		} else {
			onNoDataEvent(true, 2);
		}
		// With the default flags, only load-more toasts on an empty reply; a first load or refresh
		// stays silent.
		if (list.size() == 0 && isShowNoDataMsg3) {
			showToast(info);
		}
	}

	protected void onNoDataEvent(boolean isUpdate) {

	}

	/**
	 * Forwards to the one-argument form, so a subclass may override whichever version it needs.
	 */
	protected void onNoDataEvent(boolean isUpdate, int type) {
		onNoDataEvent(isUpdate);
	}

	/**
	 * Finds the bottom container and ViewStub in default_listview for subclasses to fill or
	 * inflate.
	 */
	protected void initBottom() {
		default_bottom = (LinearLayout) findViewById(R.id.default_bottom);
		viewStubBottom = (ViewStub) findViewById(R.id.ViewStub);
	}

	protected void initCoverBottom() {
		default_bottom2 = (LinearLayout) findViewById(R.id.default_bottom2);
	}
	protected void initTop() {
		viewStubTop = (ViewStub) findViewById(R.id.viewStubTop);
	}

}
