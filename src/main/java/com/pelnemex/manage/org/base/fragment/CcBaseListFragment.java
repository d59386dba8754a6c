/*
 * Base class for fragments that fetch a list from the server and show it in a pull-to-refresh list
 * or staggered grid. lazyLoad runs initView, which copies every setting from the overridable
 * getters into fields and binds the views and adapter; getData then starts the first request.
 * getThreadType sets page for the request kind (0 first load, 1 refresh, 2 load more), stores that
 * kind in handler.arg1 and sends the request. The handler's dealMessage then updates, refreshes or
 * appends to the adapter by that same kind. page and oldPage together let a failed or empty paged
 * request roll back.
 */
package com.pelnemex.manage.org.base.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.app.CcBaseAdapter;
import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.app.CcViewInject;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshListView;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.grid.PullToRefreshStaggeredGridView;
import com.pelnemex.manage.org.base.commom.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * @description fragment loadlist 基类
 */
public abstract class CcBaseListFragment<T> extends CcBaseFragment {
    /**
     * page is the value used by the next request, while oldPage keeps the last page that returned
     * rows, so page can be reset to it.
     */
    protected int page = 1;// 页码
    protected int oldPage = 1;// 页码
    protected int pageSize = 20;// 每页条数

    /**
     * When true, img_none is shown whenever the adapter ends up empty or a request cannot be sent.
     */
    protected boolean isShowImageNone = true;
    protected boolean isShowErrorMsg = true;// 错误提示
    protected boolean isShowNoDataMsg1 = false;// 加载 空数据提示
    protected boolean isShowNoDataMsg2 = true;// 刷新 空数据提示
    protected boolean isShowNoDataMsg3 = true;// 加载更多 空数据提示

    protected boolean isShowTitle = false;
    /**
     * Chooses how getThreadType moves page: BY_PAGE counts pages, BY_LAST_ID takes the adapter's
     * last id, and NO_PAGE leaves page unchanged.
     */
    protected PageType pageType = PageType.NO_PAGE;// 分页 0 否 1 按照page 2
    // 按照最后一个id
    protected CcBaseAdapter adapter;

    protected String params = "";
    protected String url = "";
    /**
     * Receives the result of getCcObjectList; arg1 carries the request kind set in getThreadType
     * and picks the adapter operation.
     */
    protected CcHandler handler = new CcHandler() {

        @Override
        public void dealMessage(Message msg) {
            list = getList(msg);
            int pageNum = list.size();
            // For BY_PAGE, an empty response rolls page back to oldPage, while a non-empty one
            // commits page as the new oldPage. Example: oldPage 2, load more sets page 3; if page
            // 3 returns 0 rows, page goes back to 2 and the next load more asks for 3 again.
            if (pageType == PageType.BY_PAGE) {
                if (pageNum == 0)
                    page = oldPage;
                else
                    oldPage = page;
            }
            // Each case passes the toast text shown when the response is empty and the matching
            // isShowNoDataMsg flag is on.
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
            // On a failed BY_PAGE request, the increment made in getThreadType is undone.
            if (!isSuccess && pageType == PageType.BY_PAGE)
                page = oldPage;

            // The refresh indicator is closed 1100 ms later rather than at once.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 1100);

        }

        @Override
        public void hasNoNet() {

        }
    };

    protected ImageView img_none;

    protected LinearLayout default_bottom;
    protected LinearLayout default_bottom2;

    protected PullToRefreshBase listView;
    protected PullToRefreshListView listView1;
    protected PullToRefreshStaggeredGridView listView2;

    protected View viewList;

    protected ViewStub viewStubBottom;

    protected ViewStub viewStubTop;

    public enum PageType {
        NO_PAGE, BY_PAGE, BY_LAST_ID
    }

    Dialog threadDialg;

    /**
     * 构造函数，接收布局id 传进来的资源id 必须有一个 listview 其id 一定是 listView
     *
     * @param resId
     */
    public CcBaseListFragment(int resId) {
        super(resId);
    }

    /**
     * Falls back to the default_listview layout, which supplies the listView id that findListView
     * looks up.
     */
    public CcBaseListFragment() {
        this(R.layout.default_listview);
    }

    protected String getUrl() {
        return AppConfig.BaseUrl;
    }

    public abstract String getParam();

    public abstract boolean getShowTitle();

    public int getPage() {
        return 1;
    };

    public PageType getPageType() {
        return PageType.BY_PAGE;
    };

    public int getPageSize() {
        return 30;
    };

    public boolean getShowImageNone() {
        return true;
    }


    public boolean getShowErrorMsg() {
        return true;
    }

    public boolean getShowNoDataMsg1() {
        return false;
    }

    public boolean getShowNoDataMsg2() {
        return true;
    }

    public boolean getShowNoDataMsg3() {
        return true;
    }

    /**
     * Copies every overridable getter into its field, so the field initializers above hold only
     * until initView runs. For example, pageSize starts at 20 but becomes 30 from getPageSize, and
     * pageType becomes BY_PAGE unless a subclass overrides getPageType.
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

    protected void initHead() {
        // 通用标题
        initTitleView();
    }

    /**
     * 查找 id 为 listView 的列表控件，可重写以使用自定义列表
     */
    protected void findListView() {
        viewList = view.findViewById(R.id.listView);
        // Any other view type leaves listView, listView1 and listView2 unset.
        if (viewList instanceof PullToRefreshListView) {
            listView1 = (PullToRefreshListView) viewList;
            listView = listView1;
        } else if (viewList instanceof PullToRefreshStaggeredGridView) {
            listView2 = (PullToRefreshStaggeredGridView) viewList;
            listView = listView2;
        }
    }

    @Override
    protected void lazyLoad() {
        // initView must run before getData, because getThreadType reads url, pageType, adapter and
        // listView, which initView sets.
        initView();
        getData();
    }

    public void initView() {
        initDefaultParams();// 默认参数 要最先初始化
        if (isShowTitle)
            initHead();// 有标题 需要这项
        initTop();
        initBottom();
        initCoverBottom();
        findListView();// 初始化 ListView 重写这里 自定义ListView
        img_none = (ImageView) view.findViewById(R.id.img_none);
        initOtherView();// 初始化 ListView 之外的其他View
        adapter = getListAdapter();
        // The adapter is bound either to the list directly or to the grid's inner refreshable
        // view, matching the type findListView detected.
        if (adapter != null) {
            if (viewList instanceof PullToRefreshListView) {
                listView1.setAdapter(adapter);
            } else if (viewList instanceof PullToRefreshStaggeredGridView) {
                listView2.getRefreshableView().setAdapter(adapter);
            }
        }

    }

    protected abstract CcBaseAdapter getListAdapter();

    protected abstract void initOtherView();

    protected void setListViewStart(
            PullToRefreshBase.OnRefreshListener refreshListener) {
        // Each of these setters replaces both the mode and the listener; a null listener leaves
        // both unchanged. They need listView, so call them after initView.
        if (refreshListener != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setOnRefreshListener(refreshListener);
        }
    }

    protected void setListViewEnd(
            PullToRefreshBase.OnRefreshListener refreshListener) {
        if (refreshListener != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setOnRefreshListener(refreshListener);
        }
    }

    protected void setListViewBoth(PullToRefreshBase.OnRefreshListener2 refreshListener) {
        if (refreshListener != null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setOnRefreshListener(refreshListener);
        }
    }

    public void getData() {
        // Kind 0 is the first load, shown with a loading dialog.
        getThreadType(0, true);
    }

    @SuppressWarnings("unchecked")
    public void getThreadType(int type, boolean isDialog) {
        // Kind 1 (refresh) resets page to getPage for both paged types. Kind 2 (load more)
        // advances it: BY_PAGE adds one, while BY_LAST_ID converts the adapter's last id with
        // toInt, passing oldPage as the default.
        switch (type) {
            case 1:
                if (pageType == PageType.BY_PAGE)
                    page = getPage();
                else if (pageType == PageType.BY_LAST_ID)
                    page = getPage();
                break;
            case 2:
                if (pageType == PageType.BY_PAGE)
                    page++;
                else if (pageType == PageType.BY_LAST_ID)
                    page = CcStringUtil.toInt(adapter.getLastId(), oldPage);
                break;
        }
        // params is read again from getParam on every request, so it can reflect the page just
        // set.
        params = getParam();
        if (CcStringUtil.checkNotEmpty(params)
                && CcStringUtil.checkNotEmpty(url)) {

            // The same dialog field is reused across requests and handed to the handler.
            if (isDialog) {
                threadDialg = commomUtil.showLoadDialog(threadDialg);
                handler.setDialog(threadDialg);
            }
            // arg1 tells dealMessage which of updateList, refreshList or loadMoreList to run.
            handler.arg1 = type;
            baseInterface.getCcObjectList(url, params, getObj(), handler);
        } else {
            // With empty params or url nothing is sent: the empty image may show, the refresh
            // indicator stops, and a BY_PAGE page is rolled back.
            if (isShowImageNone)
                img_none.setVisibility(View.VISIBLE);
            listView.onRefreshComplete();
            if (pageType == PageType.BY_PAGE)
                page = oldPage;
        }
    }

    protected abstract T getObj();

    // 有无数据回调，子类按需重写
    protected void onNoDataEvent(boolean hasData) {
    }

    /**
     * Replaces the adapter's data with list. img_none and onNoDataEvent follow the adapter's total
     * count, while the toast depends only on this response's size.
     */
    protected void updateList(String s) {
        adapter.update(list);
        if (isShowImageNone) // 空数据提示
            if (adapter.getCount() == 0) {
                img_none.setVisibility(View.VISIBLE);
            } else {
                img_none.setVisibility(View.GONE);
            }
        if (adapter.getCount() == 0)
            onNoDataEvent(false);
        else
            onNoDataEvent(true);
        if (list.size() == 0 && isShowNoDataMsg1)
            CcViewInject.toast(s);

    }

    /**
     * Same flow as updateList, but uses adapter.refresh and is gated by isShowNoDataMsg2.
     */
    protected void refreshList(String s) {
        adapter.refresh(list);
        if (isShowImageNone) // 空数据提示
            if (adapter.getCount() == 0) {
                img_none.setVisibility(View.VISIBLE);
            } else {
                img_none.setVisibility(View.GONE);
            }
        if (adapter.getCount() == 0)
            onNoDataEvent(false);
        else
            onNoDataEvent(true);
        if (list.size() == 0 && isShowNoDataMsg2)
            CcViewInject.toast(s);
    }

    /**
     * Appends list to the adapter. img_none follows the adapter's total count, so an empty last
     * page after earlier rows keeps img_none hidden and may only show a toast.
     */
    protected void loadMoreList(String s) {
        adapter.loadMore(list);
        if (isShowImageNone) // 空数据提示
            if (adapter.getCount() == 0) {
                if (list == null || list.size() == 0) {
                    img_none.setVisibility(View.VISIBLE);
                } else {
                    img_none.setVisibility(View.GONE);
                }
            } else {
                img_none.setVisibility(View.GONE);
            }

        if (adapter.getCount() == 0)
            onNoDataEvent(false);
        else
            onNoDataEvent(true);
        if (list.size() == 0 && isShowNoDataMsg3)
            CcViewInject.toast(s);
    }

    /**
     * Holds only the latest response rows and is replaced in dealMessage; the adapter keeps the
     * accumulated data.
     */
    protected List<T> list = new ArrayList<T>();

    protected void initBottom() {

        // The bottom bar and ViewStubs are optional; findViewById returns null when the layout
        // lacks them.
        default_bottom = (LinearLayout) view.findViewById(R.id.default_bottom);

        viewStubBottom = (ViewStub) view.findViewById(R.id.ViewStub);

    }

    protected void initCoverBottom() {
        default_bottom2 = (LinearLayout) view.findViewById(R.id.default_bottom2);
    }

    protected void initTop() {
        viewStubTop = (ViewStub) view.findViewById(R.id.viewStubTop);
    }

}
