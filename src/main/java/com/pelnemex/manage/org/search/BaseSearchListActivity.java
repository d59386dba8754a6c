/*
 * Runs a generic search screen whose results reload as the user types into the title bar's edit
 * box. Each text change reaches filterData, which either starts an initial load through
 * getThreadType or clears the results. getThreadType takes the request parameter from the
 * subclass, swaps in a new shared handler and sends url, parameter and a sample item to
 * baseInterface. The handler routes each response by its arg1 state to updateList, refreshList or
 * loadMoreList, and drops responses meant for a handler that has since been replaced. page and
 * oldPage track paging, and onPageChangedListener rolls page back when a refresh or load-more
 * fails or returns nothing.
 */
package com.pelnemex.manage.org.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.app.CcBaseAdapter;
import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.edittext.ClearEditText;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshListView;
import com.pelnemex.manage.org.base.listener.OnPageChangedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchListActivity<T> extends BaseActivity {

    protected PullToRefreshListView listView;
    protected CcBaseAdapter adapter;
    protected LinearLayout default_bg;
    protected String url;
    /**
     * Overwritten by setParam() on every getThreadType call, so a value passed to the public
     * setter only lasts until the next load.
     */
    private String param = "";
    protected int page = 1;
    /**
     * Last page confirmed by a successful non-empty response; page is reset to it on failure or on
     * an empty result.
     */
    protected int oldPage = 1;
    protected int pageSize = 20;
    protected List<T> list = new ArrayList<T>();
    Class<T> cls = null;
    protected ImageView img_none;//默认图
    protected TextView text_title;
    protected TextView text_no;
    protected ImageButton back;
    protected TextWatcher filterTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            filterData(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * 输入的搜索内容
     */
    protected String editStr = "";
    protected ClearEditText search;
    /**
     * Created in initDefaultData and sent with every request; stays null if instantiation fails.
     */
    T obj = null;

    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public void initDefaultData(Intent intent) {
        cls = initObject();

        // If initObject returns null or the class cannot be instantiated, the exception is
        // swallowed here and obj stays null.
        try {
            obj = cls.newInstance();
        } catch (Exception e) {
            obj = null;
        }
    }

    protected abstract Class<T> initObject();

    @Override
    public void setRootView() {
        setContentView(R.layout.default_search);
        default_bg = (LinearLayout) initView(R.id.all_bg);

    }

    @Override
    public void initView() {
        initTitleView(0, null);
        titleLayout.initLeftImageView(0, null);
        titleLayout.initCenterEditTextView2();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.getRefreshableView().setDividerHeight(0);
        commomUtil.initIndicatorPullToRefresh(listView);
        img_none = (ImageView) findViewById(R.id.img_none);
        // Pulling is off by default; setListViewStart or setListViewBoth turn it on only when
        // given a non-null listener.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        search = titleLayout.title_center_edit2;
        search.addTextChangedListener(filterTextWatcher);
        text_no = (TextView) findViewById(R.id.text_no);
        text_title = (TextView) findViewById(R.id.text_title);
        setListView();

        // setListView has already run at this point, and a null adapter is simply not attached.
        adapter = setListViewAdapter();
        if (null != adapter) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void registerReceivers() {

    }

    @Override
    public void getData() {
    }

    @Override
    public void doAction() {

    }

    protected abstract void setListView();

    //adapter绑定
    protected abstract CcBaseAdapter setListViewAdapter();

    protected void filterData(String s) {
        editStr = s;
        // Non-empty text starts a state-0 load with the loading dialog. Empty text hides both
        // empty-state views and swaps in a fresh handler, so a response still in flight fails the
        // identity check in dealMessage and cannot refill the cleared list.
        if (CcStringUtil.checkNotEmpty(editStr)) {
            getThreadType(0, true);
        } else {
            text_no.setVisibility(View.GONE);
            img_none.setVisibility(View.GONE);
            handler = newHandler();
            adapter.clear();
        }
    }


    public void setListViewStart(PullToRefreshBase.OnRefreshListener listener) {
        if (listener != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setOnRefreshListener(listener);
        }
    }

    public void setListViewBoth(PullToRefreshBase.OnRefreshListener2 listener) {
        if (listener != null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setOnRefreshListener(listener);
        }
    }

    protected abstract String setParam();

    Dialog threadDialg;
    /**
     * Replaced for each request so that only the latest request's response is applied.
     */
    CcHandler handler = newHandler();

    private CcHandler newHandler() {
        return new CcHandler() {

        public void hasNoNet() // 有数据但是没网时调用
        {
            // Only refresh (1) and load-more (2) roll the page back; an initial load (0) has no
            // page to restore.
            if (arg1 > 0) {
                onPageChangedListener.setOnPageChangeFail();
            }
        }

        ;

        public void dealMessage(Message msg) {
            // A response arriving at a handler that a newer request or a cleared search has
            // replaced is ignored.
            if (this != BaseSearchListActivity.this.handler) {
                return;
            }
            switch (arg1) {
                case 0:// 第一次启动
                    updateList(msg.obj, "数据获取失败");
                    break;
                case 1:
                    refreshList(msg.obj, "刷新失败");
                    break;
                case 2:
                    loadMoreList(msg.obj, "数据加载失败");
                    break;
            }
        }

        ;

        public void handleMessage(Message msg) {
            // Stops the pull-to-refresh indicator for every message before the base handling runs.
            listView.onRefreshComplete();
            super.handleMessage(msg);
        }
    };
    }


    /**
     * 获取列表
     *
     * @param state （0是初始化加载，1是刷新 ,2是加载更多）
     * @param momail true 动画加载 ,false无提示
     */
    public void getThreadType(int state, boolean momail) {
        // Example: with page 3, state 2 makes page 4 and state 1 makes page 1; state 0 leaves page
        // unchanged.
        if (state == 1) {
            page = 1;
        } else if (state == 2) {
            page++;
        }
        param = setParam();
        // An empty parameter sends no request; the indicator is stopped so a pull gesture does not
        // keep spinning.
        if (!CcStringUtil.checkNotEmpty(param)) {
            listView.onRefreshComplete();
            return;
        }
        handler = newHandler();
        if (momail) {
            threadDialg = commomUtil.showLoadDialog();
            handler.setDialog(threadDialg);
        }
        // arg1 carries the state, so dealMessage can pick the matching list update when the
        // response arrives.
        handler.arg1 = state;
        baseInterface.getCcObjectList(url, param, obj, handler);


    }

    protected void updateList(Object obj, String toast) {
        if (obj == null) {
            showToast(toast);
        } else {
            list = (List<T>) obj;
            adapter.update(list);
        }
        // The empty image shows only when both the adapter and the last received list are empty;
        // on failure, list keeps its earlier contents.
        if (adapter.getCount() != 0 || (list != null && list.size() != 0)) {
            img_none.setVisibility(View.GONE);
        } else {
            img_none.setVisibility(View.VISIBLE);
        }

    }

    protected void refreshList(Object obj, String toast) {
        if (obj == null) {
            if (onPageChangedListener != null) {
                onPageChangedListener.setOnPageChangeFail();
            }
            showToast(toast);
        } else {
            list = (List<T>) obj;
            if (onPageChangedListener != null) {
                // Passes the received size, so a zero-item refresh restores page from oldPage.
                onPageChangedListener.setOnPageChangeSuccess(list.size());
            }
            adapter.refresh(list);
        }
        if (adapter.getCount() != 0 || (list != null && list.size() != 0)) {
            img_none.setVisibility(View.GONE);
        } else {
            img_none.setVisibility(View.VISIBLE);
        }
    }

    protected void loadMoreList(Object obj, String toast) {
        if (obj == null) {
            if (onPageChangedListener != null) {
                onPageChangedListener.setOnPageChangeFail();
            }
            showToast(toast);
        } else {

            // list holds only this page's items, not the accumulated results, and that page alone
            // is passed to adapter.loadMore.
            List<T> tempList = (List<T>) obj;
            list = tempList;
            if (onPageChangedListener != null) {
                onPageChangedListener.setOnPageChangeSuccess(list.size());
            }
            list = tempList;
            adapter.loadMore(list);
        }
        if (adapter.getCount() != 0 || (list != null && list.size() != 0)) {
            img_none.setVisibility(View.GONE);
        } else {
            img_none.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 当加载失败时恢复上次请求的页码
     */
    OnPageChangedListener onPageChangedListener = new OnPageChangedListener() {

        @Override
        public void setOnPageChangeSuccess(int resultpage) {
            // Example: load-more moves page from 3 to 4 with oldPage 3. A result of 0 items sets
            // page back to 3, while 20 items makes oldPage 4, so the next failure restores page to
            // 4.
            if (resultpage == 0) {
                page = oldPage;
                return;
            }
            oldPage = page;
        }

        @Override
        public void setOnPageChangeFail() {
            page = oldPage;
        }
    };
}
