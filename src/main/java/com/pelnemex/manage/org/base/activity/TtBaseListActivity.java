/*
 * Abstract base for list screens that fetch rows over HTTP into a pull-to-refresh list or
 * staggered grid. initView copies the subclass hooks into fields, finds the views and attaches the
 * adapter; getData then starts the first load through getThreadType. getThreadType sets the paging
 * value, tags the shared httpHandler with the request type (0 first load, 1 refresh, 2 load more)
 * and posts the request. The handler callbacks route by that tag to updateList, refreshList or
 * loadMoreList with 0 for data, 1 for no data and 2 for error, and finalMessage commits or rolls
 * back the page. initView must run before getData, because adapter, img_none and the list views
 * are used by the request path.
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
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshListView;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.grid.PullToRefreshStaggeredGridView;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础列表界面
 *
 * @param <T>
 */
public abstract class TtBaseListActivity<T> extends PermissionActivity {
    /**
     * 上面的视图加载器
     */
    protected ViewStub viewStubTop;
    /**
     * 底部的视图加载器
     */
    protected ViewStub viewStubBottom;
    /**
     * 底部的视图
     */
    protected LinearLayout default_bottom;
    /**
     * 底部的第二个视图
     */
    protected LinearLayout default_bottom2;
    /**
     * 列表视图
     */
    protected View viewList;
    /**
     * 下拉控件
     */
    protected PullToRefreshBase listView;
    /**
     * 下拉控件
     */
    protected PullToRefreshListView listView1;
    /**
     * 下拉控件
     */
    protected PullToRefreshStaggeredGridView listView2;
    /**
     * 当前页-用于加载更多
     */
    protected int page = 1;
    /**
     * Last page that loaded successfully in BY_PAGE mode; page is put back to it when a request
     * fails or is skipped. In BY_LAST_ID mode it is only the default passed when the adapter's
     * last id is converted to a number.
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
     * Default is BY_PAGE, while the pageType field starts as NO_PAGE until initDefaultParams
     * copies this value into it.
     */
    public PageType getPageType() {
        return PageType.BY_PAGE;
    }

    protected PageType pageType = PageType.NO_PAGE;

    /**
     * NO_PAGE leaves page untouched, BY_PAGE counts pages up by one on load more, and BY_LAST_ID
     * takes page from the adapter's last id.
     */
    public enum PageType {
        NO_PAGE, BY_PAGE, BY_LAST_ID;
    }

    /**
     * 请求URL
     **/
    protected String url = "";

    /**
     * 请求参数
     **/
    protected Object[] params = new Object[]{};

    /**
     * Starting value that page is reset to on every first load and refresh.
     */
    public int getPage() {
        return 1;
    }

    public int getPageSize() {
        return 20;
    }

    public boolean getShowImageNone() {
        return true;
    }

    ;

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

    // 设置请求URL以及参数
    public abstract String getUrl();

    public abstract Object[] getParam();

    // 类型
    protected abstract Class getObjClz();

    protected List<T> list = new ArrayList<>();

    /**
     * Must run before any request, since the display flags and pageType are only read here, while
     * params and url are read again on each request.
     */
    protected void initDefaultParams() {
        this.params = getParam();
        this.page = getPage();
        this.pageSize = getPageSize();
        this.isShowImageNone = getShowImageNone();
        this.isShowTitle = getShowTitle();
        this.pageType = getPageType();
        this.isShowErrorMsg = getShowErrorMsg();
        this.isShowNoDataMsg1 = getShowNoDataMsg1();
        this.isShowNoDataMsg2 = getShowNoDataMsg2();
        this.isShowNoDataMsg3 = getShowNoDataMsg3();
    }

    protected void initHead() {
        initTitleView();
    }

    /**
     * Only these two widget types are recognised; for any other view, listView, listView1 and
     * listView2 all stay null.
     */
    protected void findListView() {
        viewList = findViewById(R.id.listView);

        if (this.viewList instanceof PullToRefreshListView) {
            listView1 = (PullToRefreshListView) this.viewList;
            listView = listView1;
        } else if (this.viewList instanceof PullToRefreshStaggeredGridView) {
            listView2 = (PullToRefreshStaggeredGridView) this.viewList;
            listView = listView2;
        }
    }

    /**
     * Defaults are loaded first because isShowTitle decides whether the title is built, and the
     * list view must be found before the adapter is attached; the grid takes the adapter on its
     * inner refreshable view.
     */
    @Override
    public void initView() {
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
        adapter = getListAdapter();
        if (adapter != null) {
            if (this.viewList instanceof PullToRefreshListView) {
                listView1.setAdapter(adapter);
            } else if (this.viewList instanceof PullToRefreshStaggeredGridView) {
                listView2.getRefreshableView().setAdapter(adapter);
            }
        }
    }


    protected abstract void initOtherView();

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

    protected abstract CcBaseAdapter getListAdapter();

    @Override
    public void setRootView() {
        setContentView(R.layout.default_listview);
    }


    @Override
    public void initDefaultData(Intent intent) {

    }

    /**
     * Each of these setters is a no-op for a null listener; otherwise it fixes the pull direction
     * and then registers the listener on listView.
     */
    protected void setListViewStart(PullToRefreshBase.OnRefreshListener refreshListener) {
        if (refreshListener != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 只能向下滚动
            listView.setOnRefreshListener(refreshListener);
        }
    }

    protected void setListViewEnd(PullToRefreshBase.OnRefreshListener refreshListener) {
        if (refreshListener != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setOnRefreshListener(refreshListener);
        }
    }

    /**
     * Pulling from both ends takes the OnRefreshListener2 type rather than OnRefreshListener.
     */
    protected void setListViewBoth(PullToRefreshBase.OnRefreshListener2 refreshListener) {
        if (refreshListener != null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setOnRefreshListener(refreshListener);
        }
    }


    /**
     * First load, shown with the loading dialog.
     */
    @Override
    public void getData() {
        getThreadType(0, true);

    }

    Dialog threadDialg;

    // 发起列表请求(0:首次加载 1:刷新 2:加载更多)
    public void getThreadType(int type, boolean isShowLoadDialog) {

        // Example in BY_PAGE with getPage() returning 1: after two load-mores page and oldPage are
        // 3; a third load more sets page to 4, then finalMessage sets oldPage to 4 on success or
        // page back to 3 on failure. A refresh resets both to 1.
        if (type == 0 || type == 1) {
            // 起始条目
            if (pageType == PageType.BY_PAGE) {
                oldPage = page = getPage();
            } else if (pageType == PageType.BY_LAST_ID) {
                page = getPage();
            }
        } else if (type == 2) {
            // 起始条目
            if (pageType == PageType.BY_PAGE) {
                page += 1;
            } else if (pageType == PageType.BY_LAST_ID) {
                // Converts the adapter's last id to an int, passing oldPage as the default.
                page = CcStringUtil.toInt(adapter.getLastId(), oldPage);
            }
        }
        this.params = getParam();
        this.url = getUrl();
        // With no url or no params nothing is sent and finalMessage never runs, so the spinner is
        // stopped, the empty image shown and the page rolled back here instead.
        if (!CcStringUtil.checkNotEmpty(url) || params == null || params.length == 0) {
            if (this.viewList instanceof PullToRefreshListView) {
                listView1.onRefreshComplete();
            } else if (this.viewList instanceof PullToRefreshStaggeredGridView) {
                listView2.onRefreshComplete();
            }
            if (isShowImageNone) {
                img_none.setVisibility(View.VISIBLE);
            }
            if (pageType == PageType.BY_PAGE) {
                page = oldPage;
            }
            return;
        }

        // The previous dialog is passed back into showLoadDialog and the result is handed to the
        // handler.
        if (isShowLoadDialog) {
            threadDialg = commomUtil.showLoadDialog(threadDialg);
            httpHandler.setDialog(threadDialg);
        }

        httpHandler.setIsShowError(isShowErrorMsg);
        // httpHandler is one shared instance, so arg1 holds the type of the latest request and
        // decides which update method its callbacks call.
        httpHandler.setArg1(type);
        HttpUtils httpUtils = new HttpUtils();

        // List mode with getObjClz() as the row class; the outcome comes back through httpHandler.
        httpUtils.setUrl(url).setParams(params).setMode(HttpUtils.Mode.List).setClass(getObjClz()).post(this.httpHandler);
    }

    /**
     * Maps the outcome to the code the update methods take: hasError passes 2, hasNoData passes 1,
     * dealMessage passes 0.
     */
    HttpHandler httpHandler = new HttpHandler() {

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

        ;

        public void dealMessage(Message msg) {


            // list is replaced before routing because updateList, refreshList and loadMoreList
            // read it as the new rows.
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

        ;

        // Commits the page on success and rolls it back on failure, then stops the pull-to-refresh
        // indicator after an 800 ms delay.
        public void finalMessage(Message msg) {
            super.finalMessage(msg);
            if (!getSuccess()) {
                if (pageType == PageType.BY_PAGE) {
                    page = oldPage;
                }
            } else {
                if (pageType == PageType.BY_PAGE) {
                    oldPage = page;
                }
            }
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    listView
                            .onRefreshComplete();

                }
            }, 800);
        }

        ;
    };

    // 空数据事件
    protected void onNoDataEvent(int type) {
    }

    ;

    // 请求出错事件
    protected void onNoDataError(int type) {

    }

    ;

    // 总数据为空事件
    protected void onNoAllDataEvent() {
    }

    ;

    protected CcBaseAdapter adapter;

    protected ImageView img_none;

    // 更新数据
    protected void updateList(int ishasData) {

        switch (ishasData) {
            case 0:
                adapter.update(list);
                break;
            case 1:
                adapter.clear();
                onNoDataEvent(0);
                if (isShowNoDataMsg1) {
                    commomUtil.showToast("暂无内容");
                }
                break;
            case 2:
                adapter.clear();
                onNoDataError(0);
                break;
            default:
                break;
        }

        // Shared tail of all three update methods: the empty image follows the adapter's row
        // count, but only when isShowImageNone is set.
        if (adapter.getCount() == 0) {
            onNoAllDataEvent();
            if (isShowImageNone) {
                img_none.setVisibility(View.VISIBLE);
            }
        } else {
            if (isShowImageNone) {
                img_none.setVisibility(View.GONE);
            }
        }
    }

    ;

    // 刷新数据
    protected void refreshList(int ishasData) {

        switch (ishasData) {
            case 0:
                adapter.refresh(list);
                break;
            case 1:
                adapter.clear();
                onNoDataEvent(1);
                if (isShowNoDataMsg2) {
                    commomUtil.showToast("已经是最新");
                }
                break;
            case 2:
                onNoDataError(1);
                break;
            default:
                break;
        }

        if (adapter.getCount() == 0) {
            onNoAllDataEvent();
            if (isShowImageNone) {
                img_none.setVisibility(View.VISIBLE);
            }
        } else {
            if (isShowImageNone) {
                img_none.setVisibility(View.GONE);
            }
        }
    }

    ;

    // 加载更多
    protected void loadMoreList(int ishasData) {

        switch (ishasData) {
            case 0:
                adapter.loadMore(list);
                break;
            case 1:
                onNoDataEvent(2);
                if (isShowNoDataMsg3) {
                    commomUtil.showToast("已经到最后");
                }
                break;
            case 2:
                onNoDataError(2);
                break;
            default:
                break;
        }

        if (adapter.getCount() == 0) {
            onNoAllDataEvent();
            if (isShowImageNone) {
                img_none.setVisibility(View.VISIBLE);
            }
        } else {
            if (isShowImageNone) {
                img_none.setVisibility(View.GONE);
            }
        }
    }

    ;

}
