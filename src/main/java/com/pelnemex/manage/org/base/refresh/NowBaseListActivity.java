/*
 * Abstract base screen for lists that load pages from a server with pull-to-refresh and load-more.
 * initView first copies the overridable getters into fields, then finds the header, footer and
 * list views in the default layout and attaches the adapter. Each fetch goes through
 * getThreadType, which resets or advances the page or last id by request type (0 update, 1
 * refresh, 2 load more), then getListData posts the request. The shared httpHandler reads that
 * type back from arg1 and routes the result to updateList, refreshList or loadMoreList with a
 * status (0 data, 1 no data, 2 error). It also puts page back after a failed request and stops the
 * refresh animations.
 */
package com.pelnemex.manage.org.base.refresh;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.grid.PullToRefreshStaggeredGridView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter;
import com.pelnemex.manage.org.base.refresh.view.CcClassicsFooter;
import com.pelnemex.manage.org.base.refresh.view.CcClassicsHeader;
import com.pelnemex.manage.org.base.refresh.view.LoadFrameLayout;
import com.pelnemex.manage.org.base.util.ObjectUtil;
import com.pelnemex.manage.org.base.util.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制下拉刷新，上拉加载更多
 */
public abstract class NowBaseListActivity<T> extends PermissionActivity {

    /**
     * 控制是否使用测试代码
     */
    protected boolean isTest = false;

    /**
     * 最后一条数据的ID，如果pageType是BY_LAST_ID，则这个值会被使用
     */
    protected String lastId = "0";

    /**
     * 当前正在维护的page
     */
    protected int page = 1;

    /**
     * 上一次请求成功的page，请求失败时用于恢复page
     */
    protected int oldPage = 1;
    /**
     * 分页每页最多几条
     */
    protected int pageSize = 20;
    /**
     * 是否显示空页面图片
     */
    protected boolean isShowImageNone = true;
    /**
     * 是否显示错误信息
     */
    protected boolean isShowErrorMsg = true;
    /**
     * 是否显示无数据操作提示1
     */
    protected boolean isShowNoDataMsg1 = false;
    /**
     * 是否显示无数据操作提示2
     */
    protected boolean isShowNoDataMsg2 = true;
    /**
     * 是否显示无数据操作提示3
     */
    protected boolean isShowNoDataMsg3 = true;
    /**
     * 是否初始化头
     */
    protected boolean isShowTitle = false;

    /**
     * 分页类型
     */
    protected PageType pageType = PageType.NO_PAGE;
    /**
     * 查询数据为空的代码标识
     */
    protected int emptyCode = 10007;
    /**
     * 获取列表的类型，默认ListView
     */
    protected ListType listType = ListType.ListView;

    /**
     * Request address, read again from getUrl on each request that gets past the test-mode check;
     * if it is empty no request is sent.
     */
    protected String url = "";
    /**
     * 集合参数
     */
    protected Object[] params = new Object[]{};
    /**
     * 列表数据
     */
    public List<T> mData = new ArrayList<T>();

    /**
     * Items parsed from the latest response. getListData clears it before each request, and
     * dealMessage replaces it with the parsed result before the adapter uses it.
     */
    protected List<T> list = new ArrayList<T>();
    /**
     * 内容视图
     */
    protected View contentView;

    /**
     * The list widget with id listView inside the content layout; it is null when the layout has
     * no refresh layout.
     */
    protected View viewList;

    protected View emptyView;

    protected ImageView emptyImageView;

    /**
     * 控制SmartRefreshLayout通用的下拉刷新，上拉加载更多
     */
    protected RefreshLayout refreshLayout;
    //无数据时空页面使用的刷新布局
    protected RefreshLayout refreshLayoutEmpty;

    protected TextView emptyTextView;

    protected LinearLayout default_bottom, default_bottom2;

    protected RelativeLayout default_top;


    /**
     * Host for the content and empty views; every switch between them in this class goes through
     * it.
     */
    protected LoadFrameLayout loadFrameLayout;

    public SuperAdapter<T> adapter;
    /**
     * Zero means "use the layout of listType"; initListView swaps in listType.contentId in that
     * case.
     */
    protected int contentViewLayoutId = 0;

    /**
     * Returns the field itself, so unless a subclass overrides it, initDefaultParams keeps the
     * default 10007.
     */
    public int getEmptyCode() {
        return emptyCode;
    }

    /**
     * Gives the item class that HttpUtils uses to parse results, as worked out by
     * ObjectUtil.analysisClassInfo from this instance.
     */
    protected Class getObjClz() {
        return ObjectUtil.analysisClassInfo(this);
    }

    /**
     * Fields start as NO_PAGE and ListView, but initDefaultParams overwrites them with these
     * getters, so by default paging is BY_PAGE.
     */
    public PageType getPageType() {
        return PageType.BY_PAGE;
    }

    public ListType getListType() {
        return ListType.ListView;
    }

    /**
     * Decides what getThreadType changes before a request: nothing, the page counter, or lastId.
     */
    public enum PageType {
        /**
         * 不分页
         */
        NO_PAGE,
        /**
         * 根据当前pager分页查询并维护pager
         */
        BY_PAGE,
        /**
         * 翻页通过最后一条数据查询
         */
        BY_LAST_ID;
    }

    /**
     * 列表控件类型及对应的内容布局
     */
    public enum ListType {

        ListView(R.layout.layout_refresh),

        RecylerView(R.layout.layout_refresh_recyclerview),

        GridView(R.layout.layout_refresh_gridview);

        /**
         * Layout resource that initListView loads into LoadFrameLayout when getContentViewLayoutId
         * returns 0.
         */
        public int contentId;

        ListType(int contentId) {
            this.contentId = contentId;
        }
    }

    /**
     * 默认显示通用的下拉刷新界面 也可以设置一个自己的布局
     */
    @Override
    public void setRootView() {
        // The default layout must contain loadFrameLayout, because initListView uses it without a
        // null check.
        setContentView(R.layout.default_refresh);
    }

    /**
     * 提供参数的地方
     */
    public abstract Object[] getParam();

    /**
     * An empty value makes getThreadType skip the request and show the empty or content view.
     */
    public abstract String getUrl();

    public boolean getTest() {
        return false;
    }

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

    public abstract boolean getShowTitle();

    /**
     * 如果要分页，并且server端是使用pageNo/pageSize结构进行分页查询，设置第一页是几，
     */
    public int getPage() {
        // Value that page and oldPage return to on every update or refresh when paging is BY_PAGE.
        return 1;
    }

    /**
     * 分页每页最多几条
     *
     * @return 20
     */
    public int getPageSize() {
        return 20;
    }

    public int getContentViewLayoutId() {
        return 0;
    }

    /**
     * 锁定设置的参数
     */
    protected void initDefaultParams() {
        // Must run before anything reads these fields, which is why initView calls it first;
        // params is read here and again before every request.
        isTest = getTest();
        params = getParam();
        page = getPage();
        pageSize = getPageSize();
        isShowImageNone = getShowImageNone();
        isShowTitle = getShowTitle();
        pageType = getPageType();
        listType = getListType();
        isShowErrorMsg = getShowErrorMsg();
        isShowNoDataMsg1 = getShowNoDataMsg1();
        isShowNoDataMsg2 = getShowNoDataMsg2();
        isShowNoDataMsg3 = getShowNoDataMsg3();
        contentViewLayoutId = getContentViewLayoutId();
        emptyCode = getEmptyCode();
    }

    protected void initHead() {
        initTitleView();
    }

    /**
     * Used only when the list widget is a RecyclerView, just before its adapter is set.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(baseContext);
    }

    protected abstract SuperAdapter getListAdapter();

    /**
     * @return 请求结果中列表所在的字段
     */
    protected String[] getListParams() {
        // A non-empty array is passed to HttpUtils as the result codes that locate the list in the
        // response; an empty one leaves them unset.
        return new String[]{};
    }

    protected abstract void initOtherView();


    protected void initListView() {
        // The layout set in setRootView must contain this view, because it is used below without a
        // null check.
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        if (contentViewLayoutId == 0) {
            contentViewLayoutId = listType.contentId;
        }
        if (contentViewLayoutId != 0) {
            loadFrameLayout.setContentView(contentViewLayoutId);
        }
        contentView = loadFrameLayout.contentView;
        refreshLayout = (RefreshLayout) loadFrameLayout.findViewById(R.id.refreshLayout);
        // A missing refresh layout means the content cannot show a list, so the else branch shows
        // the empty view at once.
        if (refreshLayout != null) {
            // Both gestures start off; setListViewStart or setListViewBoth turn them on later.
            refreshLayout.setEnableRefresh(false);//关闭下拉刷新
            refreshLayout.setEnableLoadmore(false);//关闭上拉加载更多
            viewList = contentView.findViewById(R.id.listView);
            // When isShowImageNone is false the empty-page views stay null, and the null checks
            // elsewhere skip them.
            if (isShowImageNone) {
                initEmpty();
            }
            initRefreshHeadAndFooter();
        } else {
            initEmpty();
            loadFrameLayout.showEmptyView();
        }
    }

    protected void initEmpty() {
        // The empty layout must contain refreshLayoutEmpty, because it is used below without a
        // null check.
        emptyView = loadFrameLayout.emptyView;
        emptyTextView = (TextView) loadFrameLayout.emptyView.findViewById(R.id.text);
        emptyImageView = (ImageView) loadFrameLayout.emptyView.findViewById(R.id.image);
        refreshLayoutEmpty = (RefreshLayout) loadFrameLayout.emptyView.findViewById(R.id.refreshLayoutEmpty);
        refreshLayoutEmpty.setEnableRefresh(false);//关闭无数据时显示的下拉刷新
        refreshLayoutEmpty.setEnableLoadmore(false);//关闭无数据时显示的上拉刷新
    }

    protected void initRefreshHeadAndFooter() {
        // The empty page gets only a header because load-more is never turned on there.
        CcClassicsHeader classicsHeader = new CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale);
        CcClassicsFooter classicsFooter = new CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
        CommomUtil.getIns().setRefreshColor(baseContext, refreshLayout);
        if (refreshLayoutEmpty != null) {
            CcClassicsHeader classicsHeader2 = new CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale);
            refreshLayoutEmpty.setRefreshHeader(classicsHeader2);
            CommomUtil.getIns().setRefreshColor(baseContext, refreshLayoutEmpty);
        }
    }

    /**
     * Set by subclasses before initView; when true, pulling down and the first getData both go
     * through the refresh listener.
     */
    protected boolean isAutoLoad = false;

    @Override
    public void initView() {
        // Order matters: settings first, then the views they control, then initListView so that
        // refreshLayout exists before setListViewStart uses it.
        initDefaultParams();//锁定设置的参数
        if (isShowTitle) {
            initHead();//头
        }
        initTop();
        initBottom();//底
        initCoverBottom();
        initListView();
        // setListViewStart reads refreshLayout without a null check, so auto-load needs a layout
        // that has one.
        if (isAutoLoad()) {
            setListViewStart(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Remote pulls ask for type 1 (refresh); getThreadType turns the first one
                    // into type 0 so the first load goes down the update path.
                    if (!isLocalHttp()) {
                        getThreadType(1, true);
                    } else {
                        getLocalThreadType(0, true);
                    }
                }
            });
        }
        // Runs before the adapter is made, so subclasses can set up other views that
        // getListAdapter relies on.
        initOtherView();//其他

        adapter = getListAdapter();//适配器
        if (adapter != null) {
            if (viewList != null) {
                // The adapter is attached by checking the list widget's runtime type in this
                // order; a widget of any other type gets no adapter.
                if (viewList instanceof ListView) {
                    ((ListView) viewList).setAdapter(adapter);
                } else if (viewList instanceof RecyclerView) {
                    ((RecyclerView) viewList).setLayoutManager(getLayoutManager());
                    ((RecyclerView) viewList).setAdapter(adapter);
                } else if (viewList instanceof PullToRefreshStaggeredGridView) {
                    ((PullToRefreshStaggeredGridView) viewList).getRefreshableView().setAdapter(adapter);
                } else if (viewList instanceof GridView) {
                    ((GridView) viewList).setAdapter(adapter);
                }
            }
        }
    }

    /**
     * Turns on pull-to-refresh only, on both the list and the empty page, with the same listener;
     * a null listener changes nothing.
     */
    protected void setListViewStart(OnRefreshListener listener) {
        if (listener != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setOnRefreshListener(listener);
            if (refreshLayoutEmpty != null) {
                refreshLayoutEmpty.setEnableRefresh(true);
                refreshLayoutEmpty.setEnableLoadmore(false);
                refreshLayoutEmpty.setOnRefreshListener(listener);
            }
        }
    }

    /**
     * The list gets both gestures. The empty page gets only refresh, which forwards to the same
     * listener's onRefresh.
     */
    protected void setListViewBoth(OnRefreshLoadmoreListener onRefreshListener) {
        if (onRefreshListener != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setOnRefreshLoadmoreListener(onRefreshListener);
            if (refreshLayoutEmpty != null) {
                //空页面不需要上拉加载
                refreshLayoutEmpty.setEnableRefresh(true);
                refreshLayoutEmpty.setEnableLoadmore(false);
                refreshLayoutEmpty.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        onRefreshListener.onRefresh(refreshlayout);
                    }
                });
            }
        }
    }

    /**
     * @return isLocalHttp
     */
    public boolean isLocalHttp() {
        return localHttp;
    }

    public boolean isAutoLoad() {
        return isAutoLoad;
    }

    /**
     * When true, getData and the auto-load listener call getLocalThreadType instead of sending a
     * request.
     */
    protected boolean localHttp = false;

    /**
     * 第一次调用 采用哪种获取数据的方式
     */
    @Override
    public void getData() {
        // With auto-load the request is started by autoRefresh firing the refresh listener, not
        // called here directly.
        if (!isLocalHttp()) {
            if (isAutoLoad()) {
                refreshLayout.autoRefresh();
            } else {
                getThreadType(0, true);
            }
        } else {
            getLocalThreadType(0, true);
        }
    }

    /**
     * Reused between requests; showLoadDialog receives the previous dialog and its result is
     * stored back here.
     */
    Dialog threadDialg;
    /**
     * Cleared by the first getThreadType call that gets past the test-mode check, test mode or
     * not, so the type switch below can happen at most once.
     */
    boolean isFirst = true;

    public void test() {

    }

    /**
     * Empty hook for local data; it does nothing unless a subclass overrides it.
     */
    public void getLocalThreadType(int type, boolean flag) {

    }

    /**
     * 请求列表数据
     *
     * @param type 0 update 1 refresh 2 loadmore
     * @param flag 是否显示加载对话框
     */
    public void getThreadType(int type, boolean flag) {
        // Test mode calls test() in place of a request and only stops both layouts' animations
        // after 300 ms.
        if (isTest) {
            test();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(300);
                refreshLayout.finishLoadmore(300);
            }
            if (refreshLayoutEmpty != null) {
                refreshLayoutEmpty.finishRefresh(300);
                refreshLayoutEmpty.finishLoadmore(300);
            }
            return;
        } else {
            // Example: with auto-load on, getData calls autoRefresh, which calls getThreadType(1,
            // true); because isFirst is still true, type becomes 0 and the result goes through
            // updateList.
            if (isFirst && isAutoLoad && type == 1) {
                type = 0;
            }
            isFirst = false;
            url = getUrl();

            // A null adapter also stops here, since the result handlers would use it.
            if (!CcStringUtil.checkNotEmpty(url) || adapter == null) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(300);
                    refreshLayout.finishLoadmore(300);
                }
                if (refreshLayoutEmpty != null) {
                    refreshLayoutEmpty.finishRefresh(300);
                    refreshLayoutEmpty.finishLoadmore(300);
                }
                // The empty view is shown with its text hidden, so only the image appears.
                if (isShowImageNone) {
                    loadFrameLayout.showEmptyView();
                    if (emptyTextView != null) {
                        emptyTextView.setVisibility(View.GONE);
                    }
                } else {
                    loadFrameLayout.showContentView();
                }
                return;
            }

            // Example for BY_PAGE with getPage() = 1: type 0 or 1 sets page and oldPage to 1; type
            // 2 raises page to 2, and finalMessage keeps 2 on success or returns page to 1 on
            // failure, so the next load-more asks for page 2 again.
            if (type == 0 || type == 1) {
                if (pageType == PageType.BY_PAGE) {
                    page = getPage();
                    oldPage = page;
                } else if (pageType == PageType.BY_LAST_ID) {
                    lastId = "0";
                }
            } else if (type == 2) {
                if (pageType == PageType.BY_PAGE) {
                    page += 1;
                } else if (pageType == PageType.BY_LAST_ID) {
                    // With BY_LAST_ID, "0" marks the first page and load-more asks the adapter for
                    // the id of its last item.
                    lastId = adapter.getLastId();
                }
            }
            // Params are read again on every request so that subclasses can include page or lastId
            // after they change above.
            params = getParam();
            if (flag) {
                getListData(type, true);
            } else {
                getListData(type, false);
            }
        }
    }

    /**
     * 发起列表请求，结果交给httpHandler处理
     *
     * @param type 0 update 1 refresh 2 loadmore
     */
    protected void getListData(final int type, boolean showDialog) {
        // Cleared first so that an error or no-data result does not leave the previous request's
        // items in list.
        list.clear();
        if (showDialog) {
            // The handler gets the dialog so it can close it when the request ends.
            threadDialg = commomUtil.showLoadDialog(threadDialg);
            httpHandler.setDialog(threadDialg);
        }
        httpHandler.setIsShowError(isShowErrorMsg);
        // arg1 carries the request type to every callback below, so one shared handler serves all
        // three request kinds.
        httpHandler.setArg1(type);
        httpHandler.setNoDataCode(emptyCode);
        String[] listPrams = getListParams();
        if (listPrams.length > 0) {
            new HttpUtils().setUrl(url).setParams(params).setMode(HttpUtils.Mode.List).setResultCodes(listPrams).setClass(getObjClz()).post(httpHandler);
        } else {
            new HttpUtils().setUrl(url).setParams(params).setMode(HttpUtils.Mode.List).setClass(getObjClz()).post(httpHandler);
        }
    }

    /**
     * One handler is shared by all requests; each call to getListData overwrites its type, error
     * flag and empty code.
     */
    HttpHandler httpHandler = new HttpHandler() {
        @Override
        public void hasError() {
            // Errors map to status 2 in the matching update, refresh or load-more method.
            int type = getArg1();
            switch (type) {
                case 0:
                    updateList(2);
                    break;
                case 1:
                    refreshList(2);
                    break;
                case 2:
                    loadMoreList(2);
                    break;
            }
        }

        @Override
        public void hasNoData() {
            // A response with the emptyCode maps to status 1.
            int type = getArg1();
            switch (type) {
                case 0:
                    updateList(1);
                    break;
                case 1:
                    refreshList(1);
                    break;
                case 2:
                    loadMoreList(1);
                    break;
            }
        }

        @Override
        public void dealMessage(Message message) {
            // Parsed items are stored in list before the type switch, because the adapter handlers
            // read that field.
            list = getList(message);
            int type = getArg1();
            switch (type) {
                case 0:
                    updateList(0);
                    break;
                case 1:
                    refreshList(0);
                    break;
                case 2:
                    loadMoreList(0);
                    break;
            }
        }

        @Override
        public void finalMessage(Message message) {
            super.finalMessage(message);
            // BY_PAGE undoes the page step after a failure and records it after a success; the
            // other paging types keep no page state here.
            if (!getSuccess()) {
                if (pageType == PageType.BY_PAGE) {
                    page = oldPage;
                }
            } else {
                if (pageType == PageType.BY_PAGE) {
                    oldPage = page;
                }
            }
            // Update stops only the refresh animations, load more stops only the list's load-more
            // animation, and refresh does both.
            int type = getArg1();
            switch (type) {
                case 0:
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(300);
                    }
                    if (refreshLayoutEmpty != null) {
                        refreshLayoutEmpty.finishRefresh(300);
                    }
                    break;
                // No break on purpose: refresh falls through to case 2 so load-more on the list
                // also stops.
                case 1:
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(300);
                    }
                    if (refreshLayoutEmpty != null) {
                        refreshLayoutEmpty.finishRefresh(300);
                    }
                    // 刷新时同时结束加载更多
                case 2:
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadmore(300);
                    }
                    break;
            }
        }
    };


    /**
     * 如果是分页加载 page=1的时候走这个方法
     *
     * @param status 0 成功 1 无数据 2 错误
     */
    protected void updateList(int status) {
        // The status picks the event method, and the event is passed type 0 so it uses its update
        // form.
        switch (status) {
            case 0:
                onHasDataEvent(0);
                break;
            case 1:
                onNoDataEvent(0);
                break;
            case 2:
                onNoDataError(0);
                break;
        }
        // mData is checked after the event; nothing in this class adds to it, so which hook runs
        // depends on what subclasses store there.
        if (mData.size() == 0) {
            onNoAllDataEvent();
        } else {
            onHasAllDataEvent();
        }
    }

    /**
     * 刷新
     *
     * @param status 0 成功 1 无数据 2 错误
     */
    protected void refreshList(int status) {
        switch (status) {
            case 0:
                onHasDataEvent(1);
                break;
            case 1:
                onNoDataEvent(1);
                break;
            case 2:
                onNoDataError(1);
                break;
        }
        if (mData.size() == 0) {
            onNoAllDataEvent();
        } else {
            onHasAllDataEvent();
        }
    }

    /**
     * 加载更多
     *
     * @param status 0 成功 1 无数据 2 错误
     */
    protected void loadMoreList(int status) {
        switch (status) {
            case 0:
                onHasDataEvent(2);
                break;
            case 1:
                onNoDataEvent(2);
                break;
            case 2:
                onNoDataError(2);
                break;
        }
        if (mData.size() == 0) {
            onNoAllDataEvent();
        } else {
            onHasAllDataEvent();
        }
    }

    /**
     * Empty hooks called after every update, refresh or load-more result, picked by whether mData
     * is empty.
     */
    protected void onNoAllDataEvent() {
    }

    protected void onHasAllDataEvent() {
    }

    /**
     * The content view is shown before the adapter changes, whichever request type it is.
     */
    protected void onHasDataEvent(int type) {
        loadFrameLayout.showContentView();
        switch (type) {
            case 0:
                onHasDataEventForUpdate();
                break;
            case 1:
                onHasDataEventForRefresh();
                break;
            case 2:
                onHasDataEventForLoadMore();
                break;
        }
    }

    /**
     * Update and refresh replace all items; load more appends the new page after the items already
     * shown.
     */
    protected void onHasDataEventForUpdate() {
        adapter.replaceAll(list);
    }

    protected void onHasDataEventForRefresh() {
        adapter.replaceAll(list);
    }

    protected void onHasDataEventForLoadMore() {
        adapter.addAll(list);
    }

    protected void onNoDataEvent(int type) {
        switch (type) {
            case 0:
                onNoDataEventForUpdate();
                break;
            case 1:
                onNoDataEventForRefresh();
                break;
            case 2:
                onNoDataEventForLoadMore();
                break;
        }
    }

    /**
     * Default toast texts for the three no-data cases; subclasses change them by overriding the
     * getters.
     */
    private String noDataForUpdate = "暂无内容", noDataForRefresh = "已经是最新...", noDataForLoadMore = "已经到最后...";


    public String getNoDataForUpdate() {
        return noDataForUpdate;
    }

    /**
     * No data on update or refresh clears the adapter first, so old items do not stay after an
     * empty response.
     */
    protected void onNoDataEventForUpdate() {
        adapter.clear();
        if (isShowNoDataMsg1) {
            commomUtil.showToast(getNoDataForUpdate());
        }
        // The empty-page choice depends on mData, not on the adapter that was just cleared.
        if (mData.size() == 0) {
            if (isShowImageNone) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
            }
        }
    }

    public String getNoDataForRefresh() {
        return noDataForRefresh;
    }

    protected void onNoDataEventForRefresh() {
        adapter.clear();
        if (isShowNoDataMsg2) {
            commomUtil.showToast(getNoDataForRefresh());
        }
        if (mData.size() == 0) {
            if (isShowImageNone) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
            }
        }
    }

    public String getNoDataForLoadMore() {
        return noDataForLoadMore;
    }

    /**
     * No data on load more keeps the loaded items and at most shows a toast.
     */
    protected void onNoDataEventForLoadMore() {
        if (isShowNoDataMsg3) {
            commomUtil.showToast(getNoDataForLoadMore());
        }
    }

    /**
     * Errors, by request type: update may show the empty view, while refresh and load more do
     * nothing by default.
     */
    protected void onNoDataError(int type) {
        switch (type) {
            case 0:
                onNoDataErrorForUpdate();
                break;
            case 1:
                onNoDataErrorForRefresh();
                break;
            case 2:
                onNoDataErrorForLoadMore();
                break;
        }
    }

    protected void onNoDataErrorForLoadMore() {

    }

    protected void onNoDataErrorForRefresh() {

    }

    /**
     * After a failed update the screen switches only when mData is empty; otherwise the current
     * view stays.
     */
    protected void onNoDataErrorForUpdate() {
        if (mData.size() == 0) {
            if (isShowImageNone) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
            }
        }
    }

    /**
     * Both lookups return null when the root layout has no such ids, for example after a subclass
     * replaces setRootView.
     */
    protected void initBottom() {
        default_bottom = (LinearLayout) findViewById(R.id.default_bottom);
        viewStubBottom = (ViewStub) findViewById(R.id.ViewStub);
    }

    protected void initCoverBottom() {
        default_bottom2 = (LinearLayout) findViewById(R.id.default_bottom2);
    }

    protected ViewStub viewStubBottom;

    /**
     * Subclasses can inflate their own header into viewStubTop; this class only looks it up.
     */
    protected void initTop() {
        default_top = (RelativeLayout) findViewById(R.id.default_top);
        viewStubTop = (ViewStub) findViewById(R.id.viewStubTop);
    }

    protected ViewStub viewStubTop;

    /**
     * Left empty, so starting intents are ignored unless a subclass overrides this.
     */
    @Override
    public void initDefaultData(Intent intent) {

    }
}
