/*
 * Paged list screen that loads one page of items per request, fills a pull-to-refresh list and
 * shows a placeholder image when there is nothing to show. Each request records its kind (0 first
 * load, 1 refresh, 2 load more) in handler.arg1, and the reply is routed to updateList,
 * refreshList or loadMoreList by that value. page and oldPage move together through
 * OnDataChangedListener: a request changes page first, and a failure or an empty load rolls it
 * back to oldPage. Subclasses supply the item class, the request parameters, the adapter and the
 * header.
 */
package com.pelnemex.manage.org.base.activity;

import android.app.Dialog;
import android.content.Intent;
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
import com.pelnemex.manage.org.base.listener.OnPageChangedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity {
    /**
     * Overwritten by setParam() before every request.
     */
    private String param = "http://app.example:8080/photo/api/appFunction";
    protected LinearLayout default_bottom, default_bottom2;
    protected PullToRefreshListView listView;
    protected CcBaseAdapter adapter;
    protected ImageView img_none;
    protected ViewStub viewStubTop, viewStubBottom;

    /**
     * oldPage holds the last page that loaded successfully; pageSize is replaced by setPageSize()
     * during setup.
     */
    protected int page = 1, oldPage = 1, pageSize = 20;
    protected String url = "";

    public void setParam(String param) {
        this.param = param;
    }

    protected List<T> list = new ArrayList<T>();                //显示用

    Class<T> cls = null;
    /**
     * A blank instance of the item class, passed with each request; it stays null if the class
     * cannot be instantiated.
     */
    T obj = null;
    /**
     * Controls only the placeholder image. The flag parameter of getThreadType is separate and
     * controls the loading dialog.
     */
    boolean flag = true;//是否显示无数据图片

    public void setImageNone(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void initDefaultData(Intent intent) {
        cls = initObject();
        try {
            obj = cls.newInstance();
        } catch (Exception e) {
            obj = null;
        }
        pageSize = setPageSize();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.default_listview);
    }

    @Override
    public void initView() {
        initHead();
        initTop();
        initBottom();
        initBottom2();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.getRefreshableView().setDividerHeight(0);
        commomUtil.initIndicatorPullToRefresh(listView);
        img_none = (ImageView) findViewById(R.id.img_none);
        // Pulling starts disabled; setListViewStart or setListViewBoth turns it on and attaches
        // the listener.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        setListView();
        adapter = setListViewAdapter();
        if (adapter != null)
            listView.setAdapter(adapter);
    }

    public void setListViewStart(PullToRefreshBase.OnRefreshListener l) {
        // A null listener leaves the list in its current mode.
        if (l != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setOnRefreshListener(l);
        }
    }

    public void setListViewBoth(PullToRefreshBase.OnRefreshListener2 l) {
        if (l != null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setOnRefreshListener(l);
        }
    }


    @Override
    public void getData() {
        getThreadType(0, true);
    }

    Dialog threadDialg;

    public void getThreadType(int type, boolean flag) {
        // Only types 1 and 2 move the page: page 2 with type 2 becomes 3, and type 1 resets it to
        // 1. Type 0 keeps the current page.
        switch (type) {
            case 2:
                page += 1;
                break;
            case 1:
                page = 1;
                break;
        }
        // setParam is called after the page change, so the parameters carry the new page. An empty
        // result sends no request, restores oldPage and stops the refresh indicator.
        param = setParam();                    //参数设置（页码）
        if (CcStringUtil.checkNotEmpty(param)) {
            if (flag) {
                threadDialg = commomUtil.showLoadDialog();
                handler.setDialog(threadDialg);
            }
            // The handler remembers the request type so the reply goes to the matching list
            // method.
            handler.arg1 = type;
            baseInterface.getCcObjectList(url, param, obj, handler);
        }
        else {
            page = oldPage;
            listView.onRefreshComplete();
        }
    }


    protected CcHandler handler = new CcHandler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the pull-to-refresh indicator for every reply before the base handler processes
            // it.
            listView.onRefreshComplete();
            super.handleMessage(msg);
        }

        @Override
        public void hasNoNet() {
            // Only refresh and load-more replies roll the page back when there is no network; the
            // first load keeps its page.
            if (this.arg1 > 0)
                onDataChangedListener.setOnPageChangeFail();
        }

        @Override
        public void dealMessage(Message msg) {
            switch (this.arg1) {
                case 0:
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
    };

    @SuppressWarnings("unchecked")
    protected void updateList(Object object, String failString) {
        if (object == null) {
            showToast(failString);
            if (null != onDataChangedListener)
                onDataChangedListener.setOnPageChangeFail();
        } else {
            // Replaces the list with this reply's items, and the adapter is updated with them.
            list = (List<T>) object;
            if (null != onDataChangedListener)
                onDataChangedListener.setOnPageChangeSuccess(list.size());

            adapter.update(list);
        }
        // The placeholder shows only when both the adapter and this reply's list are empty.
        if (flag)
            if (adapter.getCount() == 0 && (list == null || list.size() == 0))
                img_none.setVisibility(View.VISIBLE);
            else
                img_none.setVisibility(View.GONE);
    }

    @SuppressWarnings("unchecked")
    protected void refreshList(Object object, String failString) {
        if (object == null) {
            if (null != onDataChangedListener)
                onDataChangedListener.setOnPageChangeFail();
            showToast(failString);
        } else {
            list = (List<T>) object;
            if (null != onDataChangedListener)
                onDataChangedListener.setOnPageChangeSuccess(list.size());

            adapter.refresh(list);
        }
        if (flag)
            if (adapter.getCount() == 0 && (list == null || list.size() == 0))
                img_none.setVisibility(View.VISIBLE);
            else
                img_none.setVisibility(View.GONE);
    }

    @SuppressWarnings("unchecked")
    protected void loadMoreList(Object object, String failString) {
        if (object == null) {
            if (null != onDataChangedListener)
                onDataChangedListener.setOnPageChangeFail();
            showToast(failString);
        } else {
            // list holds only the newly loaded page, not the whole list; the adapter appends it.
            list = (List<T>) object;
            if (null != onDataChangedListener)
                onDataChangedListener.setOnPageChangeSuccess(list.size());

            list = (List<T>) object;
            adapter.loadMore(list);
        }
        if (flag)
            if (adapter.getCount() == 0 && (list == null || list.size() == 0))
                img_none.setVisibility(View.VISIBLE);
            else
                img_none.setVisibility(View.GONE);
    }

    //初始化对象
    protected abstract Class<T> initObject();


    public int setPageSize() {
        return 20;
    }

    protected abstract String setParam();


    //list-设置
    protected abstract CcBaseAdapter setListViewAdapter();

    protected abstract void setListView();

    /**
     * Set while the object is being built, before subclass fields are set, so an override of
     * setOnDataChangedListener must not depend on them.
     */
    OnDataChangedListener onDataChangedListener = setOnDataChangedListener();

    protected class OnDataChangedListener implements OnPageChangedListener {
        @Override
        public void setOnPageChangeSuccess(int pageSum) {
            // A page that returns 0 items is not kept (except on refresh), so the next load-more
            // asks for the same page again.
            if (pageSum == 0 && handler.arg1 != 1)
                page = oldPage;
            else
                oldPage = page;
        }

        @Override
        public void setOnPageChangeFail() {
            // For example, a failed load-more that moved page from 3 to 4 puts it back to 3.
            page = oldPage;
        }
    }

    protected OnDataChangedListener setOnDataChangedListener() {
        return new OnDataChangedListener();
    }


    protected abstract void initHead();

    /**
     * 底部初始化
     */
    protected void initBottom() {
        default_bottom = (LinearLayout) findViewById(R.id.default_bottom);
        viewStubBottom = (ViewStub) findViewById(R.id.ViewStub);
    }

    protected void initBottom2() {
        default_bottom2 = (LinearLayout) findViewById(R.id.default_bottom2);
    }

    protected void initTop() {
        viewStubTop = (ViewStub) findViewById(R.id.viewStubTop);
    }

    @Override
    public void doAction() {

    }

    @Override
    public void registerReceivers() {
    }

}
