/*
 * Base fragment that loads a paged list over HTTP and shows it in a ListView, RecyclerView or
 * GridView inside a LoadFrameLayout with pull-to-refresh. initView reads the subclass settings,
 * builds the refresh and empty views, wires the pull listener and installs the subclass adapter,
 * and getData starts the first load. getThreadType turns a request code (0 initial, 1 refresh, 2
 * load more) into page or lastId state and calls getListData. The shared httpHandler routes each
 * result by that code to updateList, refreshList or loadMoreList, and undoes a failed page step in
 * finalMessage. Those methods fan out to overridable has-data, no-data and error hooks that
 * replace, append to or clear the adapter and switch between the content and empty views.
 */
package com.pelnemex.manage.org.base.refresh;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter;
import com.pelnemex.manage.org.base.refresh.view.CcClassicsFooter;
import com.pelnemex.manage.org.base.refresh.view.CcClassicsHeader;
import com.pelnemex.manage.org.base.refresh.view.LoadFrameLayout;
import com.pelnemex.manage.org.base.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

//整合了listview，recylerview，gridview
public abstract class NowBaseListFragment<T> extends BaseFragment {

    /**
     * ---------------------------------------------------------
     * 请在子类进行重写
     * ---------------------------------------------------------
     */
    protected boolean isTest = false;
    /**
     * Cursor for BY_LAST_ID paging: reset to "0" for an initial load or refresh, and set from
     * adapter.getLastId() before each load-more.
     */
    protected String lastId = "0";
    protected int page = 1;
    /**
     * Last page number that loaded successfully; finalMessage rolls page back to it on failure.
     * Example: with oldPage 2, a load-more sets page to 3, a failure restores 2, and the next
     * load-more asks for 3 again.
     */
    protected int oldPage = 1;
    protected int pageSize = 20;
    protected boolean isShowImageNone = true;
    protected boolean isShowErrorMsg = true;
    protected boolean isShowNoDataMsg1 = false;
    protected boolean isShowNoDataMsg2 = true;
    protected boolean isShowNoDataMsg3 = true;
    protected boolean isShowTitle = false;
    /**
     * Default only; initDefaultParams overwrites it with getPageType(), which returns BY_PAGE
     * unless overridden.
     */
    protected PageType pageType = PageType.NO_PAGE;
    /**
     * Records the last type passed to setRecyclerView: 1 for linear, 2 for grid.
     */
    protected int _list_type = 1;
    /**
     * Handed to httpHandler.setNoDataCode on every request; getEmptyCode returns this field, so a
     * subclass changes it by overriding getEmptyCode.
     */
    protected int emptyCode = 20000;
    protected ListType listType = ListType.RecylerView;
    protected String url = "";
    /**
     * Request parameters, rebuilt from getParam() after the paging state changes so the subclass
     * can include page or lastId.
     */
    protected Object[] params = {};
    /**
     * Decides between onNoAllDataEvent and onHasAllDataEvent and gates the empty view in the
     * no-data and error paths; this class only reads it, so subclasses keep it filled.
     */
    protected List<T> mData = new ArrayList<T>();
    /**
     * Rows of the current response: cleared before each request, replaced by getList(msg) when
     * data arrives, then given to the adapter.
     */
    protected List<T> list = new ArrayList<T>();
    /**
     * 0 means the layout of listType is used; a subclass supplies its own through
     * getContentViewLayoutId.
     */
    protected int contentViewLayoutId = 0;

    public int getEmptyCode() {

        return emptyCode;
    }

    /**
     * Row class that ObjectUtil derives from this instance, handed to HttpUtils so list responses
     * can be mapped to rows.
     */
    protected Class getObjClz() {

        return ObjectUtil.analysisClassInfo(this);
    }

    public PageType getPageType() {

        // Overrides the NO_PAGE field default: unless a subclass overrides this, paging is by page
        // number.
        return PageType.BY_PAGE;
    }

    public ListType getListType() {

        return ListType.RecylerView;
    }

    /**
     * 定义刷新等列表类型
     */
    public enum ListType {
        /**
         * Each constant carries the layout put into LoadFrameLayout when no custom content layout
         * is given.
         */
        ListView(R.layout.layout_refresh), RecylerView(R.layout.layout_refresh_recyclerview),
        GridView(R.layout.layout_refresh_gridview);

        public int contentId;

        ListType(int contentId) {
            this.contentId = contentId;
        }
    }

    /**
     * 获取页面方式
     */
    public enum PageType {
        NO_PAGE, BY_PAGE, BY_LAST_ID
    }

    //********************************************************************************************/
    protected View contentView;
    protected LoadFrameLayout loadFrameLayout;
    protected RefreshLayout refreshLayout;
    protected RefreshLayout refreshLayoutEmpty;
    protected View emptyView;
    protected TextView emptyTextView;
    protected ImageView emptyImageView;
    protected View viewList;
    protected SuperAdapter<T> adapter;
    // headview
    protected RelativeLayout default_top;
    protected ViewStub viewStubTop;
    // buttomView
    protected LinearLayout default_bottom;
    protected ViewStub viewStubBottom;
    // buttomViewCover
    protected LinearLayout default_bottom2;
    /**
     * When true, getData and the auto-load listener call getLocalThreadType, an empty hook here,
     * instead of the HTTP path.
     */
    protected boolean localHttp = false;

    /**
     * 自动加载
     **/
    protected boolean isAutoLoad = true;

    /**
     * Lets the first auto-load refresh count as an initial load (code 0); cleared by the first
     * getThreadType call that gets past test mode.
     */
    boolean isFirst = true;

    /**
     * Copies each overridable getter into its field; must run before the other init steps, which
     * read isShowTitle, listType, contentViewLayoutId and isShowImageNone.
     */
    protected void initDefaultParams() {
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
     * Used for RecyclerView content; override it for a different manager, since setRecyclerView
     * type 1 also calls it.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(baseContext);
        return layoutManager;
    }

    /**
     * Fills LoadFrameLayout with the content layout and looks for a refresh layout in it; a layout
     * with no refreshLayout is treated as a static empty page.
     */
    protected void initListView() {
        loadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        // Example: with the default getContentViewLayoutId of 0 and ListType.RecylerView,
        // layout_refresh_recyclerview is used.
        if(contentViewLayoutId==0){
            contentViewLayoutId = listType.contentId;
        }
        if (contentViewLayoutId != 0) {
            loadFrameLayout.setContentView(contentViewLayoutId);
        }
        contentView = loadFrameLayout.contentView;

        refreshLayout = (RefreshLayout) loadFrameLayout.findViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            // Pull stays off until setListViewStart or setListViewBoth turns it on; load-more until setListViewBoth does.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);

            viewList = contentView.findViewById(R.id.listView);
            // The empty view and its refresh layout are only wired when empty images are enabled,
            // so refreshLayoutEmpty stays null otherwise and later code checks for that.
            if (isShowImageNone) {
                initEmpty();
            }
            initRefreshHeadAndFooter();
        } else {
            //如果是无刷新空白页
            initEmpty();
            loadFrameLayout.showEmptyView();
        }
    }

    /**
     * Caches the empty view's text, image and nested refresh layout; pull there is turned on later
     * by setListViewStart or setListViewBoth.
     */
    protected void initEmpty() {
        emptyView = loadFrameLayout.emptyView;
        emptyTextView = (TextView) loadFrameLayout.emptyView.findViewById(R.id.text);
        emptyImageView = (ImageView) loadFrameLayout.emptyView.findViewById(R.id.image);

        refreshLayoutEmpty = (RefreshLayout) loadFrameLayout.emptyView.findViewById(R.id.refreshLayoutEmpty);
        refreshLayoutEmpty.setEnableRefresh(false);
        refreshLayoutEmpty.setEnableLoadmore(false);
    }

    protected void initRefreshHeadAndFooter() {
        // 统一设置下拉刷新样式
        CcClassicsHeader header = new CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale);
        CcClassicsFooter footer = new CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        //主题颜色
        CommomUtil.getIns().setRefreshColor(baseContext, refreshLayout);

        // The empty layout gets a header only, because load-more is never enabled on it.
        if (refreshLayoutEmpty != null) {
            CcClassicsHeader headerEmpty = new CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale);
            refreshLayoutEmpty.setRefreshHeader(headerEmpty);
            CommomUtil.getIns().setRefreshColor(baseContext, refreshLayoutEmpty);
        }
    }

    /**
     * The steps depend on their order: refreshLayout must exist before a listener is set, and the
     * adapter is requested only after initOtherView so subclasses can prepare state for it.
     */
    public void initView() {
        //1.初始化参数
        initDefaultParams();
        //2.初始化头部
        if (isShowTitle) {
            initHead();
        }
        //3.初始化top
        initTop();
        //4.初始化底部
        initBottom();
        //5.初始化遮盖底部
        initCoverBottom();
        //6.初始化下拉刷新，加载更多，list数据区
        initListView();
        //7.开始监听下拉刷新，加载更多
        if (isAutoLoad()) {
            // Pull-down runs a refresh with code 1; getThreadType turns the first one into an
            // initial load.
            setListViewStart(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    if (!isLocalHttp()) {
                        getThreadType(1, true);
                    } else {
                        getLocalThreadType(0, true);
                    }
                }
            });
        }
        //8.初始化其他视图
        initOtherView();
        //9.设置adapter
        adapter = getListAdapter();
        if (adapter != null && viewList != null) {
            if (viewList instanceof ListView) {
                ((ListView) viewList).setAdapter(adapter);
            } else if (viewList instanceof RecyclerView) {
                ((RecyclerView) viewList).setLayoutManager(getLayoutManager());
                ((RecyclerView) viewList).setAdapter(this.adapter);
                // Applies the default linear manager; a grid subclass can call setRecyclerView(2,
                // 3) afterwards for three columns.
                setRecyclerView(1, 0);
            } else if (viewList instanceof PullToRefreshStaggeredGridView) {
                ((PullToRefreshStaggeredGridView) viewList).getRefreshableView().setAdapter(adapter);
            } else if (viewList instanceof GridView) {
                ((GridView) viewList).setAdapter(adapter);
            }
        }
    }

    /**
     * type 1 为list（LinearLayoutManager）;2为grid ,span_count为grid的列数
     *
     * @param _type      列表类型
     * @param span_count grid的列数
     */
    public void setRecyclerView(int _type, int span_count) {
        // Any type other than 1 or 2 only records the value and leaves the current layout manager
        // in place.
        this._list_type = _type;
        if (_type == 1) {
            ((RecyclerView) viewList).setLayoutManager(getLayoutManager());
            ((RecyclerView) viewList).setAdapter(this.adapter);
        } else if (_type == 2) {
            ((RecyclerView) viewList).setLayoutManager(
                    new GridLayoutManager(baseContext, span_count, GridLayoutManager.VERTICAL, false));
            ((RecyclerView) viewList).setAdapter(this.adapter);
        }
    }
    //********************************************************************************************/

    /**
     * 下拉刷新监听
     *
     * @param onRefreshListener
     */
    protected void setListViewStart(OnRefreshListener onRefreshListener) {
        if (onRefreshListener != null) {
            // Also turns load-more off, overriding an earlier setListViewBoth.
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
     * 下拉刷新、加载更多监听
     *
     * @param onRefreshListener
     */
    protected void setListViewBoth(final OnRefreshLoadmoreListener onRefreshListener) {
        if (onRefreshListener != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setOnRefreshLoadmoreListener(onRefreshListener);

            // The empty view only supports pull-down, so it gets a plain refresh listener that
            // forwards to the combined listener's onRefresh.
            if (refreshLayoutEmpty != null) {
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
    //********************************************************************************************/

    public boolean isLocalHttp() {
        return localHttp;
    }

    public boolean isAutoLoad() {
        return isAutoLoad;
    }


    /**
     * Entry point for the first load: with auto-load, autoRefresh fires the pull listener set in
     * initView; otherwise code 0 is requested directly.
     */
    public void getData() {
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
     * Empty hook for locally sourced data, used in place of the HTTP path when localHttp is true.
     */
    public void getLocalThreadType(int CODE, boolean isDialog) {

    }

    /**
     * 网络请求模板
     *
     * @param CODE     0-初始化，1-刷新，2-加载更多
     * @param isDialog 是否显示等待框
     */
    //获取列表数据
    public void getThreadType(final int CODE, final boolean isDialog) {
        //第1步，判断是数据模拟还是直接从网络获取
        if (isTest) {
            // Test mode: test() supplies the data and both spinners stop after 300 ms without any
            // request.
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
        }

        //第2步，从网络获取时，区分是刷新调用还是加载更多调用
        int CODE_CHILD = CODE;
        // Example: the first getData with auto-load calls autoRefresh, the listener passes 1, and
        // this rewrites it to 0 so the result goes through updateList.
        if (isFirst && isAutoLoad && CODE == 1) {
            CODE_CHILD = 0;
        }
        isFirst = false;

        //第3步，获取url
        url = getUrl();
        // Without a URL or an adapter there is nothing to request: spinners stop, and the empty
        // view is shown without its text, or the content view if empty images are off.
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
                loadFrameLayout.showEmptyView();
                if (emptyTextView!=null) {
                    emptyTextView.setVisibility(View.GONE);
                }
            } else {
                loadFrameLayout.showContentView();
            }
            return;
        }

        //第4步，获取params
        switch (CODE_CHILD) {
            case 0:
            case 1:
                if (pageType == PageType.BY_PAGE) {
                    // Example: with getPage() returning 1, page and oldPage both become 1, so a
                    // refresh asks for the first page again.
                    oldPage = page = getPage();
                } else if (pageType == PageType.BY_LAST_ID) {
                    lastId = "0";
                }
                break;
            case 2:
                if (pageType == PageType.BY_PAGE) {
                    page++;
                } else if (pageType == PageType.BY_LAST_ID) {
                    lastId = adapter.getLastId();
                }
                break;
        }

        // Read after the paging state changes so that getParam sees the new page or lastId.
        params = getParam();

        //第5步，实现从网络获取数据，并在回调中处理结果中的数据
        getListData(CODE_CHILD, isDialog);
    }

    /**
     * 网络数据获取
     *
     * @param CODE     0-初始化，1-刷新，2-加载更多
     * @param isDialog 是否显示等待框
     */
    protected void getListData(final int CODE, final boolean isDialog) {
        // Cleared first so that a response without data leaves no previous rows in list.
        list.clear();
        if (isDialog) {
            //显示等待框，并动态添加listener
            threadDialg = commomUtil.showLoadDialog(threadDialg);
            httpHandler.setDialog(threadDialg);
        }

        httpHandler.setIsShowError(isShowErrorMsg);
        // arg1 carries the code so each callback below knows whether it answers an initial load, a
        // refresh or a load-more.
        httpHandler.setArg1(CODE);
        httpHandler.setNoDataCode(emptyCode);
        String[] resultCodes = getListParams();

        // Result codes are passed only when getListParams returns some; the default is an empty
        // array.
        if (resultCodes.length > 0) {
            new HttpUtils().setUrl(url).setParams(params).setMode(HttpUtils.Mode.List).setResultCodes(resultCodes)
                    .setClass(getObjClz()).post(httpHandler);
        } else {
            new HttpUtils().setUrl(url).setParams(params).setMode(HttpUtils.Mode.List).setClass(getObjClz())
                    .post(httpHandler);
        }
    }

    /**
     * Reused between requests: passed back into showLoadDialog each time.
     */
    Dialog threadDialg;

    /**
     * 列表请求回调：arg1 为 0-初始化，1-刷新，2-加载更多
     */
    HttpHandler httpHandler = new HttpHandler() {
        @Override
        public void hasError() {
            // An error maps to status 2 of the result method that matches the request code.
            switch (getArg1()) {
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
            // An empty result maps to status 1 of the matching result method.
            switch (getArg1()) {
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
        public void dealMessage(Message msg) {
            // getList parses the response rows; status 0 then hands them to the adapter.
            list = getList(msg);
            switch (getArg1()) {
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
        public void finalMessage(Message msg) {
            // getSuccess decides whether the paging step taken in getThreadType is kept or undone.
            super.finalMessage(msg);
            if (getSuccess() == false) {
                if (pageType == PageType.BY_PAGE) {
                    // Failed page request: undo the load-more increment so the same page is asked
                    // for again.
                    page = oldPage;
                }
            } else {
                if (pageType == PageType.BY_PAGE) {
                    oldPage = page;
                }
            }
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
                    break;
                case 2:
                    // Load-more is only enabled on refreshLayout, so only it needs finishing.
                    refreshLayout.finishLoadmore(300);
                    break;
            }
        }
    };

    /********************************************************************************************/
    //显示变量
    private String noDataForUpdate = "暂无内容";

    //初始化结果处理：status 0-有数据，1-无数据，2-错误
    protected void updateList(int status) {
        // status comes from the handler: 0 from dealMessage, 1 from hasNoData, 2 from hasError;
        // after the status hook, mData chooses which all-data hook runs.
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
            default:
                break;
        }
        if (mData.size() == 0) {
            onNoAllDataEvent();
        } else {
            onHasAllDataEvent();
        }
    }

    //刷新结果处理
    private String noDataForRefresh = "已经是最新...";

    protected void refreshList(int status) {
        // Same dispatch as updateList, but with event code 1 for refresh.
        switch (status) {
            case 0:
                onHasDataEvent(1);
                break;
            case 2:
                onNoDataError(1);
                break;
            case 1:
                onNoDataEvent(1);
                break;
            default:
                break;
        }
        if (mData.size() == 0) {
            onNoAllDataEvent();
        } else {
            onHasAllDataEvent();
        }
    }

    //加载更多结果处理
    private String noDataForLoadMore = "已经到最后...";

    protected void loadMoreList(int status) {
        // Same dispatch as updateList, but with event code 2 for load-more.
        switch (status) {
            case 0:
                onHasDataEvent(2);
                break;
            case 2:
                onNoDataError(2);
                break;
            case 1:
                onNoDataEvent(2);
                break;
            default:
                break;
        }
        if (mData.size() == 0) {
            onNoAllDataEvent();
        } else {
            onHasAllDataEvent();
        }
    }

    //有数据事件...
    protected void onHasDataEvent(int status) {
        // Every data result shows the content view before the rows are applied.
        loadFrameLayout.showContentView();
        switch (status) {
            case 0:
                onHasDataEventForUpdate();
                break;
            case 1:
                onHasDataEventForRefresh();
                break;
            case 2:
                onHasDataEventForLoadMore();
                break;
            default:
                break;
        }

    }

    //有数据更新事件
    protected void onHasDataEventForUpdate() {
        // Initial load and refresh replace all rows, while load-more appends.
        adapter.replaceAll(list);
    }

    //有数据刷新事件
    protected void onHasDataEventForRefresh() {
        adapter.replaceAll(list);
    }

    //有数据加载更多事件
    protected void onHasDataEventForLoadMore() {
        adapter.addAll(list);
    }

    //无数据事件...
    protected void onNoDataEvent(int status) {
        switch (status) {
            case 0:
                onNoDataEventForUpdate();
                break;
            case 1:
                onNoDataEventForRefresh();
                break;
            case 2:
                onNoDataEventForLoadMore();
                break;
            default:
                break;
        }
    }

    public String getNoDataForUpdate() {

        return noDataForUpdate;
    }

    //无数据更新事件
    protected void onNoDataEventForUpdate() {
        // An empty initial result clears rows left from earlier loads; the toast is off by default
        // through getShowNoDataMsg1.
        adapter.clear();
        if (isShowNoDataMsg1) {
            commomUtil.showToast(getNoDataForUpdate());
        }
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

    //无数据刷新事件
    protected void onNoDataEventForRefresh() {
        // An empty refresh also clears the rows; its toast is on by default.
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

    //无数据加载更多事件
    protected void onNoDataEventForLoadMore() {
        // An empty load-more keeps the rows already shown and only shows a toast, on by default.
        if (isShowNoDataMsg3) {
            commomUtil.showToast(getNoDataForLoadMore());
        }
    }

    //无数据错误...
    protected void onNoDataError(int status) {
        switch (status) {
            case 0:
                onNoDataErrorForUpdate();
                break;
            case 1:
                onNoDataErrorForRefresh();
                break;
            case 2:
                onNoDataErrorForLoadMore();
                break;
            default:
                break;
        }
    }

    //无数据更新错误
    protected void onNoDataErrorForUpdate() {
        // An error on the initial load keeps any rows and only switches views when mData is empty.
        if (mData.size() == 0) {
            if (isShowImageNone) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
            }
        }
    }

    //无数据刷新错误
    protected void onNoDataErrorForRefresh() {
    }

    //无数据加载错误
    protected void onNoDataErrorForLoadMore() {
    }

    /********************************************************************************************/

    protected void initBottom() {
        // 完全自定义bottomView
        default_bottom = (LinearLayout) view.findViewById(R.id.default_bottom);
        // This class only looks the stub up; inflating a custom footer into it is left to
        // subclasses.
        viewStubBottom = (ViewStub) view.findViewById(R.id.ViewStub);
    }

    protected void initCoverBottom() {
        default_bottom2 = (LinearLayout) view.findViewById(R.id.default_bottom2);
    }

    protected void initTop() {
        // 完全自定义topView
        default_top = (RelativeLayout) view.findViewById(R.id.default_top);
        // This class only looks the stub up; inflating a custom header into it is left to
        // subclasses.
        viewStubTop = (ViewStub) view.findViewById(R.id.viewStubTop);
    }

    @Override
    protected void DetoryViewAndThing() {
    }


    //************************************************************************************************/
    //************************************************************************************************/
    /** 以下为需要的属性----START-------------- ********/

    //需要子类初始化
    protected abstract SuperAdapter getListAdapter();

    //需要子类初始化
    protected abstract void initOtherView();

    /**
     * Called once in initDefaultParams and again before every request.
     */
    public abstract Object[] getParam();

    /**
     * Read before every request; an empty result skips the request.
     */
    public abstract String getUrl();

    public boolean getTest() {
        return false;
    }

    public abstract boolean getShowTitle();

    public int getPage() {
        return 1;
    }

    public int getPageSize() {
        return 20;
    }

    public boolean getShowErrorMsg() {
        //默认-true错误提示，false-不提示
        return true;
    }

    public boolean getShowImageNone() {
        //默认--为空时，true显示空白图，false-不显示，显示空界面
        return true;
    }

    public boolean getShowNoDataMsg1() {
        //默认--首次加载时--为空时，true显示提示信息
        return false;
    }

    public boolean getShowNoDataMsg2() {
        //默认--下拉刷新时--为空时，true显示提示信息
        return true;
    }

    public boolean getShowNoDataMsg3() {
        //默认--加载更多时--为空时，true显示提示信息
        return true;
    }

    public int getContentViewLayoutId() {
        return 0;
    }

    /** 以上为需要的属性----END--------------  ********/
    //************************************************************************************************/
    //************************************************************************************************/
    /** 可复写----START--------------  ********/
    protected String[] getListParams() {
        // Empty by default, so requests are sent without setResultCodes.
        return new String[]{
        };
    }

    protected void onHasAllDataEvent() {
        //需要空数据检测时，才覆盖
    }

    protected void onNoAllDataEvent() {
        //需要空数据检测时，才覆盖
    }

    /** 可复写----END--------------  ********/

    //************************************************************************************************/
    //************************************************************************************************/
    /** 以下继承生命周期操作-请忽略----START------ ********/
    public NowBaseListFragment() {
        // The default layout must contain the loadFrameLayout id that initListView looks up.
        this(R.layout.default_refresh2);
    }

    public NowBaseListFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onFirstUserVisible() {
        // First visibility triggers the first load through getData.
        getData();
    }

    public void test() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void firstInitViews(View contentView) {
        // Builds everything through initView; when auto-load is on, getData relies on the
        // refreshLayout found there.
        initView();
    }

    /** 以上继承生命周期操作-请忽略--END----------*/
}
