/*
 * Drives a pull-to-refresh and load-more list screen on top of the subclass's hooks. initView
 * copies the hooks into fields, inflates the list layout into loadFrameLayout, wires the refresh
 * layouts and binds the subclass adapter to whichever list widget it finds. getData starts the
 * first load, and getThreadType sets the paging state from a flag (0 first load, 1 refresh, 2 load
 * more) before getListData posts the request through HttpUtils with the shared httpHandler. That
 * handler carries the flag back in arg1 and routes each result to hooks that replace or append
 * adapter data and switch between the empty and content views. It also commits or rolls back the
 * page number and stops the spinners.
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
 * 用于下拉刷新、加载更多列表的类封装
 * 说明：
 * 1、业务层面上从getData，接着是getThreadType,继而getListData
 * 2、getListData方法的用途：列表参数设定、网络访问
 * 3、getPageType接口用来进行分页方式设定
 * 4、getListType接口设定列表类型ListType.ListView,ListType.RecylerView,ListType.GridView
 */
public abstract class NowBaseListActivity2<T> extends PermissionActivity {
    /**
     * When true, getThreadType calls test() and stops the spinners instead of sending a request.
     */
    protected boolean isTest = false;//是否是测试数据
    /**
     * Reset to "0" on a first load or refresh under BY_LAST_ID, and replaced by
     * adapter.getLastId() on load more.
     */
    protected String lastId = "0";//时间分页id
    protected int page = 1;
    /**
     * Page of the last successful request; finalMessage copies it back into page on failure, so a
     * failed load more of page 3 leaves page at 2.
     */
    protected int oldPage = 1;//原有的页，如果请求失败恢复
    protected int pageSize = 20;
    protected boolean isShowImageNone = true;//显示空白界面
    protected boolean isShowErrorMsg = true;
    protected boolean isShowNoDataMsg1 = false;
    protected boolean isShowNoDataMsg2 = true;
    protected boolean isShowNoDataMsg3 = true;
    protected boolean isShowTitle = false;//是否显示标题
    /**
     * initDefaultParams overwrites this default with getPageType(), which returns BY_PAGE unless
     * overridden.
     */
    protected PageType pageType = PageType.NO_PAGE;//分页方式：不分页、按页分页、时间分页
    /**
     * Passed to httpHandler.setNoDataCode so a response with this code takes the hasNoData path.
     */
    protected int emptyCode = 200000;//无数据接口code
    protected ListType listType = ListType.ListView;
    protected String url = "";
    /**
     * Rebuilt from getParam() before every request, after page or lastId has been updated.
     */
    protected Object[] params = new Object[]{};
    protected SuperAdapter<T> adapter;
    /**
     * The size checks in updateList, refreshList, loadMoreList and the no-data and error handlers
     * use it to decide whether the empty view or onNoAllDataEvent applies.
     */
    protected List<T> mData = new ArrayList<>();//原有数据
    /**
     * Cleared before each request and set by dealMessage to the parsed result, then handed to
     * adapter.replaceAll or addAll.
     */
    protected List<T> list = new ArrayList<>();//返回数据
    /**
     * 0 means the layout of listType is used instead.
     */
    protected int contentViewLayoutId = 0;//内容id
    /**
     * When true, getData and the auto-load listener call getLocalThreadType instead of sending a
     * network request.
     */
    protected boolean localHttp = false;//本地列表获取数据
    protected LinearLayout default_bottom;
    protected RelativeLayout default_top;
    protected LinearLayout default_bottom2;
    protected ViewStub viewStubTop;
    protected ViewStub viewStubBottom;

    protected LoadFrameLayout loadFrameLayout;
    protected View contentView;
    protected View viewList;
    protected View emptyView;
    protected TextView emptyTextView;
    protected ImageView emptyImageView;
    /**
     * Found inside the content layout; when it is null the page is treated as having no refresh
     * list.
     */
    protected RefreshLayout refreshLayout;
    /**
     * Found inside the empty view, and only set when initEmpty runs.
     */
    protected RefreshLayout refreshLayoutEmpty;
    protected boolean isAutoLoad = false;
    /**
     * Passed back into showLoadDialog each time, so one dialog instance can serve every request.
     */
    Dialog threadDialg;
    /**
     * Cleared by the first non-test getThreadType call, so only that call can turn a refresh into
     * a first load.
     */
    boolean isFirst = true;

    /**
     * 无数据接口code
     */
    public int getEmptyCode() {
        return emptyCode;
    }

    /**
     * Class given to HttpUtils.setClass for parsing the response, resolved from this activity by
     * ObjectUtil.analysisClassInfo.
     */
    protected Class getObjClz() {
        return ObjectUtil.analysisClassInfo(this);
    }

    /**
     * Overridden by subclasses to pick NO_PAGE or BY_LAST_ID; under NO_PAGE, getThreadType and
     * finalMessage leave page and lastId untouched.
     */
    public PageType getPageType() {
        return PageType.BY_PAGE;
    }

    /**
     * 设置显示内容类型
     */
    public ListType getListType() {
        return ListType.ListView;
    }

    @Override
    public void setRootView() {
        // This layout supplies the ids looked up by initTop, initBottom, initCoverBottom and
        // initListView.
        setContentView(R.layout.default_refresh);
    }

    /**
     * 内容id
     */
    public int getContentViewLayoutId() {
        return 0;
    }

    /**
     * 初始化访问参数及其共通组价
     */
    protected void initDefaultParams() {
        // Each field is overwritten from its hook here, so a subclass changes behaviour by
        // overriding the hook; setting the field's initializer alone has no effect.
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
        // getEmptyCode returns the field itself, so 200000 stays unless a subclass overrides the
        // getter.
        emptyCode = getEmptyCode();
    }

    /**
     * 初始化标题条
     */
    protected void initHead() {
        initTitleView();
    }

    /**
     * RecyclerView 默认使用线性布局
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(baseContext);
    }

    /**
     * 获取当前版型信息
     */
    protected void initListView() {
        loadFrameLayout = findViewById(R.id.loadFrameLayout);
        // A layout id from the subclass wins; otherwise the ListType's layout is used, e.g.
        // layout_refresh for ListView.
        if (contentViewLayoutId == 0) {
            contentViewLayoutId = listType.contentId;
        }

        if (contentViewLayoutId != 0) {
            loadFrameLayout.setContentView(contentViewLayoutId);
        }
        contentView = loadFrameLayout.contentView;
        // The presence of this view decides which of the two branches below runs.
        refreshLayout = (RefreshLayout) loadFrameLayout.findViewById(R.id.refreshLayout);
        if (refreshLayout != null) {//说明是刷新界面
            // Both gestures stay off until setListViewStart or setListViewBoth enables them.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
            // The list widget must have the id listView; its runtime type decides how initView
            // binds the adapter.
            viewList = contentView.findViewById(R.id.listView);
            // When isShowImageNone is false, initEmpty is skipped, so refreshLayoutEmpty,
            // emptyTextView and emptyImageView stay null and the null checks elsewhere skip them.
            if (isShowImageNone) {//显示空白界面
                initEmpty();
            }
            initRefreshHeadAndFooter();
        } else {
            initEmpty();
            // A content layout without a refresh layout shows the empty view at once.
            loadFrameLayout.showEmptyView();//内容页没有刷新啊
        }
    }

    protected void initEmpty() {
        emptyView = loadFrameLayout.emptyView;
        emptyTextView = loadFrameLayout.emptyView.findViewById(R.id.text);
        emptyImageView = loadFrameLayout.emptyView.findViewById(R.id.image);
        // The empty layout must contain refreshLayoutEmpty, since the next line dereferences it.
        refreshLayoutEmpty = (RefreshLayout) loadFrameLayout.emptyView.findViewById(R.id.refreshLayoutEmpty);
        refreshLayoutEmpty.setEnableRefresh(false);
        refreshLayoutEmpty.setEnableLoadmore(false);
    }

    protected void initRefreshHeadAndFooter() {
        CcClassicsHeader ccClassicsHeader = new CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale);
        CcClassicsFooter ccClassicsFooter = new CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshHeader(ccClassicsHeader);
        refreshLayout.setRefreshFooter(ccClassicsFooter);
        CommomUtil.getIns().setRefreshColor(baseContext, refreshLayout);
        // The empty layout gets a header only, because only pull-down refresh is ever enabled on
        // it.
        if (refreshLayoutEmpty != null) {
            CcClassicsHeader ccClassicsHeaderEmpty = new CcClassicsHeader(baseContext).setSpinnerStyle
                    (SpinnerStyle.Scale);
            refreshLayoutEmpty.setRefreshHeader(ccClassicsHeaderEmpty);
            CommomUtil.getIns().setRefreshColor(baseContext, refreshLayoutEmpty);
        }
    }

    @Override
    public void initView() {
        // Parameters must be loaded first, because initListView reads contentViewLayoutId,
        // listType and isShowImageNone.
        initDefaultParams();
        if (isShowTitle) {
            initHead();
        }
        initTop();
        initBottom();
        initCoverBottom();
        initListView();

        // With auto load, every pull sends a refresh with flag 1; the local path always passes 0.
        if (isAutoLoad()) {//自动加载
            setListViewStart(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    if (!isLocalHttp()) {
                        getThreadType(1, true);
                    } else {
                        getLocalThreadType(0, true);
                    }
                }
            });
        }
        initOtherView();//需要开发人员完成
        // The adapter is fetched after initOtherView, so the adapter field is still null inside
        // that hook.
        adapter = getListAdapter();
        if (adapter != null) {
            if (viewList != null) {
                // The adapter is bound according to the widget's runtime type; if it matches none
                // of these types, the adapter is not attached.
                if (viewList instanceof ListView) {
                    ((ListView) viewList).setAdapter(adapter);
                } else if (viewList instanceof RecyclerView) {
                    ((RecyclerView) viewList).setLayoutManager(getLayoutManager());//这里开发者后初始化设定
                    ((RecyclerView) viewList).setAdapter(adapter);
                } else if (viewList instanceof PullToRefreshStaggeredGridView) {
                    ((PullToRefreshStaggeredGridView) viewList).getRefreshableView().setAdapter(adapter);
                }else if (viewList instanceof GridView) {
                    ((GridView) viewList).setAdapter(adapter);
                }
            }
        }
    }

    /**
     * Enables pull-down only; refreshLayout must be non-null here. The empty layout gets the same
     * listener, so pulling on the empty view reloads too.
     */
    protected void setListViewStart(OnRefreshListener onRefreshListener) {
        if (onRefreshListener != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setOnRefreshListener(onRefreshListener);
            if (refreshLayoutEmpty != null) {
                refreshLayoutEmpty.setEnableRefresh(true);
                refreshLayoutEmpty.setEnableLoadmore(false);
                refreshLayoutEmpty.setOnRefreshListener(onRefreshListener);
            }
        }
    }

    /**
     * The content layout gets both gestures, while the empty layout gets only pull-down, which
     * forwards to the combined listener's onRefresh.
     */
    protected void setListViewBoth(OnRefreshLoadmoreListener onRefreshListener) {
        if (onRefreshListener != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setOnRefreshLoadmoreListener(onRefreshListener);
            if (refreshLayoutEmpty != null) {
                refreshLayoutEmpty.setEnableRefresh(true);
                refreshLayoutEmpty.setEnableLoadmore(false);
                refreshLayoutEmpty.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        onRefreshListener.onRefresh(refreshLayout);
                    }
                });
            }
        }
    }

    /**
     * 是否从本地获取数据
     */
    public boolean isLocalHttp() {
        return localHttp;
    }

    /**
     * 是否进入页面自动加载数据
     */
    public boolean isAutoLoad() {
        return isAutoLoad;
    }

    @Override
    public void getData() {
        if (!isLocalHttp()) {
            if (isAutoLoad()) {
                // autoRefresh fires the listener set in initView, so the first request arrives as
                // flag 1 and getThreadType rewrites it to 0.
                refreshLayout.autoRefresh();//自动加载数据
            } else {
                getThreadType(0, true);
            }
        } else {
            getLocalThreadType(0, true);
        }
    }

    /**
     * 获取数据
     *
     * @param flag         0首次初始化，1刷新，2加载更多
     * @param isShowDialog 是否显示加载框
     */
    public void getThreadType(final int flag, final boolean isShowDialog) {
        // Test mode: test() supplies the data, and the spinners close after 300 ms because no
        // response will arrive.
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
        } else {
            int flagTemp = flag;
            //自动加载时首次刷新按首次初始化处理
            if (isFirst) {
                if (isAutoLoad) {
                    if (flag == 1) {
                        flagTemp = 0;
                    }
                }
            }
            isFirst = false;

            url = getUrl();
            // Without a url or adapter no request is sent: the spinners stop and the empty view is
            // shown with its text hidden, or the content view is shown.
            if (!CcStringUtil.checkNotEmpty(url) || adapter == null) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(300);
                    refreshLayout.finishLoadmore(300);
                }
                if (refreshLayoutEmpty != null) {
                    refreshLayoutEmpty.finishRefresh(300);
                    refreshLayoutEmpty.finishLoadmore(300);
                }
                if (isShowImageNone) {
                    this.loadFrameLayout.showEmptyView();
                    if (emptyTextView != null) {
                        emptyTextView.setVisibility(View.GONE);
                    }
                } else {
                    this.loadFrameLayout.showContentView();
                }
                return;
            }
            // Example under BY_PAGE with getPage() = 1: flag 0 or 1 sets page and oldPage to 1;
            // flag 2 raises page to 2, which finalMessage keeps as oldPage on success or rolls
            // back to 1 on failure.
            if (flagTemp == 0 || flagTemp == 1) {//重新初始化
                if (pageType == PageType.BY_PAGE) {
                    page = getPage();
                    oldPage = page;
                } else if (pageType == PageType.BY_LAST_ID) {
                    lastId = "0";
                }
            } else if (flagTemp == 2) {
                if (pageType == PageType.BY_PAGE) {
                    page = page + 1;
                } else if (pageType == PageType.BY_LAST_ID) {
                    // Takes the adapter's last id, so load more continues after the last item
                    // shown.
                    lastId = adapter.getLastId();
                }
            }
            // Called after the paging update so getParam can read the new page or lastId.
            params = getParam();
            getListData(flagTemp, isShowDialog);
        }
    }

    /**
     * 执行网络加载数据接口
     *
     * @param preFlag 0首次初始化，1刷新，2加载更多
     */
    protected void getListData(int preFlag, boolean isShowDialog) {
        //初始化列表
        list.clear();
        // The dialog is attached to the handler, which owns closing it when the request ends.
        if (isShowDialog) {
            threadDialg = commomUtil.showLoadDialog(threadDialg);
            httpHandler.setDialog(threadDialg);
        }
        httpHandler.setIsShowError(isShowErrorMsg);
        // httpHandler is a single shared instance, so arg1, the dialog and these settings are
        // those of the latest request; arg1 tells each callback which of the three paths to take.
        httpHandler.setArg1(preFlag);
        httpHandler.setNoDataCode(emptyCode);
        String[] array = getListParams();
        // Result codes are set only when getListParams returns a non-empty array.
        if (array.length > 0) {
            new HttpUtils().setUrl(url).setParams(params).setMode(HttpUtils.Mode.List).setResultCodes
                    (array).setClass(getObjClz())
                    .post(httpHandler);
        } else {
            new HttpUtils().setUrl(url).setParams(params).setMode(HttpUtils.Mode.List).setClass
                    (getObjClz()).post(httpHandler);
        }
    }

    /**
     * Maps each outcome onto the paths by arg1: success passes 0, no data 1 and error 2 into
     * updateList, refreshList or loadMoreList.
     */
    HttpHandler httpHandler = new HttpHandler() {
        @Override
        public void hasError() {
            switch (getArg1()) {
                case 0:
                    updateList(2);//进入错误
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
            switch (getArg1()) {
                case 0:
                    updateList(1);//进入空数据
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
            // list is replaced by the parsed page before dispatch, so the has-data hooks read the
            // new items from it.
            list = getList(message);
            switch (getArg1()) {
                case 0:
                    updateList(0);//进入正常情况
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
            // Commits or rolls back page from oldPage according to whether the request succeeded.
            if (!getSuccess()) {
                if (pageType == PageType.BY_PAGE) {
                    page = oldPage;//出现错误page还原
                }
            } else {
                if (pageType == PageType.BY_PAGE) {
                    oldPage = page;//请求正确oldpage=page
                }
            }
            // Case 1 has no break, so a refresh also runs the case 2 branch and ends the load-more
            // animation; case 2 touches only refreshLayout.
            switch (getArg1()) {
                case 0:
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(300);
                    }
                    if (refreshLayoutEmpty != null) {
                        refreshLayoutEmpty.finishRefresh(300);
                    }
                    break;
                case 1:
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(300);
                    }
                    if (refreshLayoutEmpty != null) {
                        refreshLayoutEmpty.finishRefresh(300);
                    }
                case 2:
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadmore(300);
                    }
                    break;
            }
        }
    };

    /**
     * 本地请求数据
     *
     * @param flag
     * @param isShowDialog
     */
    public void getLocalThreadType(final int flag, final boolean isShowDialog) {

    }

    /**
     * 全部数据到达
     */
    protected void onHasAllDataEvent() {

    }

    /**
     * 无全部数据到达 mData.size()==0
     */
    protected void onNoAllDataEvent() {

    }

    /**
     * 获取最新列表
     */
    protected void updateList(int preFlag) {
        // preFlag 0 means data, 1 no data and 2 error; after the hook, mData's size selects
        // onNoAllDataEvent or onHasAllDataEvent.
        switch (preFlag) {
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
        if (mData.size() == 0) {
            onNoAllDataEvent();
        } else {
            onHasAllDataEvent();
        }
    }

    /**
     * 下拉刷新
     */
    protected void refreshList(int preFlag) {
        // Same routing as updateList, with the refresh variant of each hook.
        switch (preFlag) {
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
     * 加载更多列表
     */
    protected void loadMoreList(int preFlag) {
        // Same routing as updateList, with the load-more variant of each hook.
        switch (preFlag) {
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

    protected void onHasDataEvent(int preFlag) {
        // The content view is shown before the adapter changes, so a previous empty view is
        // replaced even on load more.
        loadFrameLayout.showContentView();//显示content
        switch (preFlag) {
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

    protected void onHasDataEventForUpdate() {
        // A first load replaces the adapter contents with the new page.
        adapter.replaceAll(list);
    }

    protected void onHasDataEventForRefresh() {
        adapter.replaceAll(list);
    }

    protected void onHasDataEventForLoadMore() {
        // Load more appends the page to the items already shown.
        adapter.addAll(list);
    }

    protected void onNoDataEvent(int preFlag) {
        switch (preFlag) {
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
     * Toast for an empty first load, shown only when isShowNoDataMsg1 is true, which is false by
     * default.
     */
    private String noDataForUpdate = "暂无内容";

    public String getNoDataForUpdate() {
        return noDataForUpdate;
    }

    protected void onNoDataEventForUpdate() {
        // The adapter is cleared before the view choice; the empty view then appears only if mData
        // is also empty.
        adapter.clear();
        if (isShowNoDataMsg1) {
            commomUtil.showToast(getNoDataForUpdate());
        }
        if (mData.size() == 0) {
            if (isShowImageNone) {
                this.loadFrameLayout.showEmptyView();
            } else {
                this.loadFrameLayout.showContentView();
            }
        }
    }

    private String noDataForRefresh = "已经是最新...";

    public String getNoDataForRefresh() {
        return noDataForRefresh;
    }

    /**
     * A refresh with no data clears the list, toasts if isShowNoDataMsg2 is set, and shows the
     * empty view only when mData is empty.
     */
    protected void onNoDataEventForRefresh() {
        adapter.clear();
        if (isShowNoDataMsg2) {
            commomUtil.showToast(getNoDataForRefresh());
        }
        if (mData.size() == 0) {
            if (isShowImageNone) {
                this.loadFrameLayout.showEmptyView();
            } else {
                this.loadFrameLayout.showContentView();
            }
        }
    }

    private String noDataForLoadMore = "已经到最后...";

    public String getNoDataForLoadMore() {
        return noDataForLoadMore;
    }

    /**
     * Load more with no data keeps the items shown and only toasts.
     */
    protected void onNoDataEventForLoadMore() {
        if (isShowNoDataMsg3) {
            commomUtil.showToast(getNoDataForLoadMore());
        }
    }

    protected void onNoDataError(int preFlag) {
        switch (preFlag) {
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

    /**
     * A failed first load switches views only when mData is empty; the failed-refresh and
     * failed-load-more hooks below do nothing by default.
     */
    protected void onNoDataErrorForUpdate() {
        if (mData.size() == 0) {
            if (isShowImageNone) {
                this.loadFrameLayout.showEmptyView();
            } else {
                this.loadFrameLayout.showContentView();
            }
        }
    }

    protected void onNoDataErrorForRefresh() {

    }

    protected void onNoDataErrorForLoadMore() {

    }

    /**
     * 用户可以覆盖处理
     */
    protected void initBottom() {
        // Subclasses may override to fill the bottom bar or inflate the stub.
        default_bottom = findViewById(R.id.default_bottom);
        viewStubBottom = findViewById(R.id.ViewStub);
    }

    protected void initCoverBottom() {
        default_bottom2 = findViewById(R.id.default_bottom2);
    }

    protected void initTop() {
        default_top = findViewById(R.id.default_top);
        viewStubTop = findViewById(R.id.viewStubTop);
    }

    /**
     * Each constant holds the layout inflated into loadFrameLayout when getContentViewLayoutId
     * returns 0.
     */
    public enum ListType {
        ListView(R.layout.layout_refresh),
        RecylerView(R.layout.layout_refresh_recyclerview),
        GridView(R.layout.layout_refresh_gridview);
        public int contentId;

        ListType(int contentId) {
            this.contentId = contentId;
        }
    }

    public enum PageType {
        NO_PAGE, BY_PAGE, BY_LAST_ID
    }

    public void test() {
        //空载
    }

    /**
     * 是否是测试页面
     */
    public boolean getTest() {
        return false;
    }

    /**
     * When true, initView calls initHead to set up the title bar.
     */
    public abstract boolean getShowTitle();

    /**
     * 是否显示空数据图片
     */
    public boolean getShowImageNone() {
        return true;
    }

    /**
     * Read before every request; an empty value skips the request and shows the empty view.
     */
    public abstract String getUrl();

    /**
     * Starting page, applied on every first load and refresh under BY_PAGE.
     */
    public int getPage() {
        return 1;
    }

    public int getPageSize() {
        return 20;
    }

    /**
     * Called by initDefaultParams and again before every request, after page or lastId is set.
     */
    public abstract Object[] getParam();

    /**
     * 是否显示错误信息true显示
     */
    public boolean getShowErrorMsg() {
        return true;
    }

    /**
     * 是否显示没有数据信息true显示
     */
    public boolean getShowNoDataMsg1() {
        // Defaults: no toast for an empty first load, while getShowNoDataMsg2 and
        // getShowNoDataMsg3 enable toasts for refresh and load more.
        return false;
    }

    public boolean getShowNoDataMsg2() {
        return true;
    }

    public boolean getShowNoDataMsg3() {
        return true;
    }

    /**
     * 初始化默认参数（一般不用）
     *
     * @param intent
     */
    @Override
    public void initDefaultData(Intent intent) {

    }

    /**
     * 初始化其他组建
     */
    protected abstract void initOtherView();

    /**
     * 获取listview adapter
     */
    protected abstract SuperAdapter getListAdapter();

    /**
     * A non-empty array is passed to HttpUtils.setResultCodes; the empty default leaves result
     * codes unset.
     */
    protected String[] getListParams() {
        return new String[]{};
    }

}
