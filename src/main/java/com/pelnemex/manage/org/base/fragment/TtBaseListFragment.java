/*
 * Abstract base for paged list screens. On lazy load, initView copies the overridable getters into
 * fields, finds the pull-to-refresh list or staggered grid under R.id.listView and attaches the
 * subclass adapter. getData then posts a list request. getThreadType sets page according to the
 * request type (0 initial, 1 pull down, 2 pull up) and stores that type in httpHandler's arg1. The
 * handler callbacks route the result to updateList, refreshList or loadMoreList with an outcome
 * code (0 data, 1 none, 2 error). finalMessage commits or rolls back page through oldPage and ends
 * the refresh animation.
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
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshListView;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.grid.PullToRefreshStaggeredGridView;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * listView 列表
 */
public abstract class TtBaseListFragment<T> extends CcBaseFragment {
    protected int page = 1;//页码(默认是1)
    protected int oldPage = 1;//旧页码(默认是1)
    /**
     * These field defaults are overwritten in initDefaultParams, where getPageSize supplies 30
     * unless a subclass overrides it.
     */
    protected int pageSize = 20;//每页数据数(默认是20)

    protected boolean isShowImageNone = true;//显示空视图(默认是true)
    protected boolean isShowErrorMsg = true;//显示错误消息(默认是true)
    protected boolean isShowNoDataMsg1 = false;//显示无数据消息1(默认是false)
    protected boolean isShowNoDataMsg2 = true;//显示无数据消息2(默认是true)
    protected boolean isShowNoDataMsg3 = true;//显示无数据消息3(默认是true)
    protected boolean isShowTitle = false;//显示标题(默认是false)

    /**
     * Replaced in initDefaultParams by getPageType, which returns BY_PAGE unless overridden.
     */
    protected PageType pageType = PageType.NO_PAGE;//页面类型

    protected String url = "";//请求网址
    protected Object[] params = new Object[]{};//参数
    protected View viewList;//列表
    protected PullToRefreshBase listView;//刷新视图
    protected PullToRefreshListView listView1;//列表视图
    protected PullToRefreshStaggeredGridView listView2;//网格布局视图
    protected CcBaseAdapter adapter;//数据适配器
    protected LinearLayout default_bottom;//底部
    protected LinearLayout default_bottom2;//覆盖底部
    protected ViewStub viewStubBottom;//底部视图容器
    protected ViewStub viewStubTop;//顶部视图容器
    protected ImageView img_none;//空数据图片
    protected List<T> list = new ArrayList<T>();//数据
    /**
     * The same dialog is handed back to showLoadDialog on every request and replaced by its return
     * value.
     */
    Dialog threadDialg;

    /**
     * 页面分页类型
     */
    public enum PageType {
        NO_PAGE,//没有分页
        BY_PAGE,//按照页数分页
        BY_LAST_ID//按照lastid分页
    }

    public TtBaseListFragment(int layoutId) {
        super(layoutId);
    }

    public TtBaseListFragment() {
        this(R.layout.default_listview);
    }

    //获取页面类型(默认按照页数分页)
    public TtBaseListFragment.PageType getPageType() {
        return TtBaseListFragment.PageType.BY_PAGE;
    }

    protected abstract Class getObjClz();

    protected void onNoDataError(int PullTo) {
    }

    /**
     * 无数据事件
     */
    protected void onNoDataEvent(int PullTo) {

    }

    /**
     * 全部没数据回调
     */
    protected void onNoAllDataEvent() {
    }

    public abstract String getUrl();

    public abstract Object[] getParam();

    /**
     * Used as the starting page on every initial and pull-down request, not only the first one.
     */
    public int getPage() {
        return 1;
    }

    public int getPageSize() {
        return 30;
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
     * 参数赋值
     */
    protected void initDefaultParams() {
        url = getUrl();//请求网址
        params = getParam();//参数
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
        initTitleView();//初始化标题
    }

    /**
     * 通过view找到List
     * 默认找到R.id.listView
     */
    protected void findListView() {
        // Only these two view types are recognised. For any other view, listView, listView1 and
        // listView2 stay null, and the pull and refresh calls below then have no target.
        viewList = view.findViewById(R.id.listView);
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
        initView();
        getData();
    }

    /**
     * The order matters. Parameters are filled first because isShowTitle is read next. The list is
     * found before the adapter is attached. initOtherView runs before getListAdapter, so a
     * subclass can prepare views the adapter needs.
     */
    public void initView() {
        initDefaultParams();//填充参数变量
        if (isShowTitle) {
            initHead();
        }
        initTop();
        initBottom();
        initCoverBottom();
        findListView();
        img_none = (ImageView) view.findViewById(R.id.img_none);
        initOtherView();//其他初始化
        adapter = getListAdapter();
        if (adapter != null) {
            if (viewList instanceof PullToRefreshListView) {
                listView1.setAdapter(adapter);
            } else if (viewList instanceof PullToRefreshStaggeredGridView) {
                // The staggered grid takes the adapter on its inner refreshable view rather than
                // on the wrapper.
                listView2.getRefreshableView().setAdapter(adapter);
            }
        }
    }


    /**
     * 仅开启下拉刷新功能
     */
    protected void setListViewStart(PullToRefreshBase.OnRefreshListener listener) {
        // Needs findListView to have run. A null listener leaves the current mode unchanged.
        if (listener != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setOnRefreshListener(listener);
        }
    }

    /**
     * 仅开启上拉加载功能
     */
    protected void setListViewEnd(PullToRefreshBase.OnRefreshListener listener) {
        if (listener != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setOnRefreshListener(listener);
        }
    }

    /**
     * 开启双向加载功能
     */
    protected void setListViewBoth(PullToRefreshBase.OnRefreshListener2 listener) {
        if (listener != null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setOnRefreshListener(listener);
        }
    }

    public void getData() {
        getThreadType(0, true);
    }

    /**
     * 根据模式请求不同的数据
     *
     * @param requestType 0表示直接请求 1表示下拉请求 2表示上拉请求
     * @param isShow      是否显示进度框
     */
    public void getThreadType(int requestType, boolean isShow) {

        // Example for BY_PAGE: the first load sets page and oldPage to 1, a pull up makes page 2,
        // and finalMessage then keeps 2 on success or restores 1 on failure. NO_PAGE leaves page
        // unchanged.
        if (requestType == 0 || requestType == 1) {
            if (pageType == PageType.BY_PAGE) {
                page = getPage();
                oldPage = page;//旧页码(默认是1)
            } else if (pageType == PageType.BY_LAST_ID) {
                page = getPage();
            }
        } else if (requestType == 2) {
            if (pageType == PageType.BY_PAGE) {
                page++;
            } else if (pageType == PageType.BY_LAST_ID) {
                // The adapter's last id is parsed as an int and falls back to oldPage if it cannot
                // be parsed. Under BY_LAST_ID, oldPage keeps its starting value because only
                // BY_PAGE updates it.
                page = CcStringUtil.toInt(adapter.getLastId(), oldPage);
            }
        }
        // Read again on every request so getParam sees the page just set above. url, by contrast,
        // is only read once in initDefaultParams.
        params = getParam();//参数
        // Without a url or with empty params no request is sent. The spinner is stopped, the empty
        // image is shown and a BY_PAGE page is restored, so a skipped pull up does not advance the
        // page.
        if (CcStringUtil.checkNotEmpty(url) && params != null && params.length != 0) {

            if (isShow) {
                threadDialg = commomUtil.showLoadDialog(threadDialg);
                httpHandler.setDialog(threadDialg);
            }
            httpHandler.setIsShowError(isShowErrorMsg);//是否启动错误信息
            // arg1 carries the request type to the callbacks below. A value outside 0 to 2 reaches
            // none of the list methods.
            httpHandler.setArg1(requestType);//来源
            new HttpUtils()
                    .setUrl(url)
                    .setParams(params)
                    .setMode(HttpUtils.Mode.List)
                    .setClass(getObjClz())
                    .post(httpHandler);
        } else {
            if (viewList instanceof PullToRefreshListView) {
                listView1.onRefreshComplete();
            } else if (viewList instanceof PullToRefreshStaggeredGridView) {
                listView2.onRefreshComplete();
            }
            if (isShowImageNone) {
                img_none.setVisibility(View.VISIBLE);
            }
            if (pageType == PageType.BY_PAGE) {
                page = oldPage;
            }
        }
    }

    protected abstract CcBaseAdapter getListAdapter();

    protected abstract void initOtherView();

    /**
     * 请求回调接口
     */
    HttpHandler httpHandler = new HttpHandler() {
        @Override
        public void hasError() {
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
            // The parsed result replaces list before routing, and each list method then passes it
            // to the adapter.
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
            super.finalMessage(msg);
            // Rolling page back on failure means the next pull up asks for the same page again.
            if (getSuccess() == false) {
                if (pageType == PageType.BY_PAGE) {
                    page = oldPage;
                }
            } else {
                if (pageType == PageType.BY_PAGE) {
                    oldPage = page;
                }
            }
            // Completes the refresh 600 ms later on a Handler bound to the current thread's
            // Looper, whatever the outcome.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 600);
        }
    };


    /**
     * 刷新页面
     *
     * @param pullTo 0 表示有数据
     *               1 表示无数据
     *               2 表示请求出错
     */
    protected void updateList(int pullTo) {
        // On an initial load, data replaces the adapter's content, while no data and errors both
        // clear it. The empty image then follows the adapter's count.
        switch (pullTo) {
            case 0:
                adapter.update(list);
                break;

            case 1:
                adapter.clear();
                onNoDataEvent(0);//无数据时的回调接口用于初始化
                if (isShowNoDataMsg1)
                    commomUtil.showToast("暂无内容");
                break;
            case 2:
                adapter.clear();
                onNoDataError(0);
                break;

        }
        if (adapter.getCount() == 0) {
            onNoAllDataEvent();
            if (isShowImageNone)
                img_none.setVisibility(View.VISIBLE);
        } else {
            if (isShowImageNone)
                img_none.setVisibility(View.GONE);
        }
    }

    protected void refreshList(int pullTo) {
        // Unlike updateList, an error on pull down keeps the items already shown, and only "no
        // data" clears them.
        switch (pullTo) {
            case 0:
                adapter.refresh(list);
                break;
            case 1:
                adapter.clear();
                onNoDataEvent(1);//无数据时的回调接口用于初始化
                if (isShowNoDataMsg2)
                    commomUtil.showToast("已经是最新");
                break;
            case 2:
                onNoDataError(1);
                break;
        }
        if (adapter.getCount() == 0) {
            onNoAllDataEvent();
            if (isShowImageNone)
                img_none.setVisibility(View.VISIBLE);
        } else {
            if (isShowImageNone)
                img_none.setVisibility(View.GONE);
        }
    }

    protected void loadMoreList(int pullTo) {
        // On pull up, data is appended, while no data and errors both leave the existing items in
        // place.
        switch (pullTo) {
            case 0:
                adapter.loadMore(list);
                break;
            case 1:
                onNoDataEvent(2);
                if (isShowNoDataMsg3)
                    commomUtil.showToast("已经到最后");
                break;
            case 2:
                onNoDataError(2);
                break;
        }
        if (adapter.getCount() == 0) {
            onNoAllDataEvent();
            if (isShowImageNone)
                img_none.setVisibility(View.VISIBLE);
        } else {
            if (isShowImageNone)
                img_none.setVisibility(View.GONE);
        }
    }


    /**
     * 设置底部
     */
    protected void initBottom() {
        default_bottom = (LinearLayout) view.findViewById(R.id.default_bottom);
        viewStubBottom = (ViewStub) view.findViewById(R.id.ViewStub);
    }

    /**
     * 设置覆盖底部
     */
    protected void initCoverBottom() {
        default_bottom2 = (LinearLayout) view.findViewById(R.id.default_bottom2);
    }

    /**
     * 设置顶部
     */
    protected void initTop() {
        viewStubTop = (ViewStub) view.findViewById(R.id.viewStubTop);
    }

    /**
     * Both edit methods delegate to the adapter, so they need initView to have run first.
     */
    public void openEdit(Boolean isOpen) {
        adapter.openEdit(isOpen);
    }

    public List getEditList() {
        return adapter.getEditList();
    }

    public void sendEditList() {

    }
}
