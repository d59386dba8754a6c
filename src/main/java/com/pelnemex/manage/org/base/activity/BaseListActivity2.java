/*
 * Runs a paged list screen on a pull-to-refresh staggered grid, filled through an adapter that the
 * subclass supplies. getThreadType adjusts page, builds the request string from setParam() and
 * passes it, with the instance obj, to baseInterface.getCcObjectList. The reply comes back to
 * handler, which uses the stored type to choose updateList, refreshList or loadMoreList. page and
 * oldPage are shared state: requests move page, and OnDataChangedListener either commits page to
 * oldPage or rolls it back.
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
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase.Mode;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.grid.PullToRefreshStaggeredGridView;
import com.pelnemex.manage.org.base.listener.OnPageChangedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity2<T> extends BaseActivity {
    protected ViewStub viewStubTop;
    protected ViewStub viewStubBottom;
    protected LinearLayout default_bottom;
    protected LinearLayout default_bottom2;
    /**
     * Holds the last string returned by setParam(); when it is empty, getThreadType sends no
     * request.
     */
    private String param = "";
    /**
     * page is the page number currently being requested; oldPage is the last page confirmed by a
     * load, kept so page can be rolled back.
     */
    protected int page = 1;
    protected int oldPage = 1;
    protected int pageSize = 20;
    protected String url = "";
    protected List<T> list = new ArrayList<T>();
    /**
     * cls comes from initObject(); obj is built from it and handed to every getCcObjectList call.
     */
    Class<T> cls = null;
    T obj = null;
    Dialog threadDialg;
    /**
     * When false, the loaders leave img_none's visibility as it is; setImageNone sets it.
     */
    boolean flag = true;

    public void setParam(String param) {
        this.param = param;
    }

    public void setImageNone(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void initDefaultData(Intent intent) {
        cls = initObject();
        try {
            // newInstance needs an accessible no-argument constructor; any exception leaves obj
            // null instead of stopping startup.
            obj = cls.newInstance();
        } catch (Exception e) {
            obj = null;
        }
        // Subclasses change the page size by overriding setPageSize(); the default is 20.
        pageSize = setPageSize();
    }


    @Override
    public void doAction() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.default_listview2);
    }

    protected PullToRefreshStaggeredGridView listView;
    protected ImageView img_none;
    protected CcBaseAdapter adapter;

    @Override
    public void initView() {

        initHead();
        initTop();
        initBottom();
        initBottom2();
        listView = (PullToRefreshStaggeredGridView) findViewById(R.id.listView);
        commomUtil.initIndicatorPullToRefresh(listView);
        img_none = (ImageView) findViewById(R.id.img_none);
        // Pulling stays off until a subclass calls setListViewStart or setListViewBoth.
        listView.setMode(Mode.DISABLED);
        setListView();
        adapter = setListViewAdapter();
        // A null adapter leaves the grid with no adapter set.
        if (adapter != null) {
            listView.getRefreshableView().setAdapter(adapter);
        }
    }

    protected abstract void initHead();

    protected abstract CcBaseAdapter setListViewAdapter();

    protected abstract void setListView();

    protected abstract String setParam();

    protected OnDataChangedListener setOnDataChangedListener() {
        return new OnDataChangedListener();
    }

    public void setListViewStart(OnRefreshListener listener) {
        // A null listener leaves the mode and the listener as they were.
        if (listener != null) {
            listView.setMode(Mode.PULL_FROM_START);
            listView.setOnRefreshListener(listener);
        }
    }

    public void setListViewBoth(OnRefreshListener2 listener) {
        if (listener != null) {
            listView.setMode(Mode.BOTH);
            listView.setOnRefreshListener(listener);
        }
    }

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
    public void getData() {
        getThreadType(0, true);
    }

    @Override
    public void registerReceivers() {

    }

    /**
     * type selects the load mode: 0 is the initial load (page unchanged), 1 is a refresh (page
     * reset to 1), 2 is load-more (page + 1). page is changed before setParam() runs, so the
     * parameters are built with the new page number.
     */
    public void getThreadType(int type, boolean loadDialg) {
        switch (type) {
            case 0:
                break;
            case 1:
                page = 1;
                break;
            case 2:
                page++;
                break;

            default:
                break;
        }
        // Runs after the switch, so a load-more from page 3 builds its parameters for page 4.
        param = setParam();
        if (CcStringUtil.checkNotEmpty(param)) {
            if (loadDialg) {
                threadDialg = commomUtil.showLoadDialog();
                // Gives the dialog to the handler so the handler can manage it when the reply
                // arrives.
                handler.setDialog(threadDialg);
            }
            // Only the most recent type is kept, and dealMessage reads it to pick the loader.
            handler.arg1 = type;
            baseInterface.getCcObjectList(url, param, obj, handler);
        } else {
            // No request is sent, so the page++ from load-more is undone and the pull indicator is
            // stopped.
            page = oldPage;
            listView.onRefreshComplete();
        }
    }

    protected abstract Class<T> initObject();

    @SuppressWarnings("unchecked")
    protected void updateList(Object obj, String msg) {

        // A null result counts as a failed load: the toast shows the message and the listener
        // rolls page back.
        if (obj == null) {
            showToast(msg);
            if (onDataChangedListener != null) {
                onDataChangedListener.setOnPageChangeFail();
            }
        } else {
            // The unchecked cast assumes the reply is a List of T.
            list = (List<T>) obj;
            if (onDataChangedListener != null) {
                onDataChangedListener.setOnPageChangeSuccess(list.size());
            }
            adapter.update(list);
        }
        if (flag) {
            // The empty image shows only when the adapter has no items and the latest list is
            // empty. On failure, list keeps its earlier contents.
            if (adapter.getCount() == 0 && (list == null || list.size() == 0)) {
                img_none.setVisibility(View.VISIBLE);
            } else {
                img_none.setVisibility(View.GONE);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected void refreshList(Object obj, String msg) {
        if (obj == null) {
            if (onDataChangedListener != null) {
                onDataChangedListener.setOnPageChangeFail();
            }
            showToast(msg);
        } else {
            list = (List<T>) obj;
            if (onDataChangedListener != null) {
                onDataChangedListener.setOnPageChangeSuccess(list.size());
            }
            adapter.refresh(list);
        }
        if (flag) {
            if (adapter.getCount() == 0 && (list == null || list.size() == 0)) {
                img_none.setVisibility(View.VISIBLE);
            } else {
                img_none.setVisibility(View.GONE);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected void loadMoreList(Object obj, String msg) {
        if (obj == null) {
            if (onDataChangedListener != null) {
                onDataChangedListener.setOnPageChangeFail();
            }
            showToast(msg);
        } else {
            list = (List<T>) obj;
            if (onDataChangedListener != null) {
                onDataChangedListener.setOnPageChangeSuccess(list.size());
            }
            list = (List<T>) obj;
            adapter.loadMore(list);
        }
        if (flag) {
            if (adapter.getCount() == 0 && (list == null || list.size() == 0)) {
                img_none.setVisibility(View.VISIBLE);
            } else {
                img_none.setVisibility(View.GONE);
            }
        }
    }

    protected CcHandler handler = new CcHandler() {

        @Override
        public void hasNoNet() {
            // For refresh (1) and load-more (2), a missing network rolls page back to oldPage; the
            // initial load (0) leaves it alone.
            if (arg1 > 0) {
                onDataChangedListener.setOnPageChangeFail();
            }
        }

        @Override
        public void dealMessage(Message msg) {
            // Each branch uses the type recorded by getThreadType and passes its own failure
            // message.
            switch (arg1) {
                case 0:
                    updateList(msg.obj, "数据获取失败");

                    break;
                case 1:
                    refreshList(msg.obj, "刷新失败");
                    break;

                case 2:
                    loadMoreList(msg.obj, "数据加载失败");
                    break;

                default:
                    break;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops the pull indicator before normal dispatch, so it ends for every reply,
            // failures included.
            listView.onRefreshComplete();
            super.handleMessage(msg);
        }
    };

    protected class OnDataChangedListener implements OnPageChangedListener {

        /**
         * An empty page after the first restores the last good page number. Example: oldPage 3, load-more makes
         * page 4, 0 items arrive, page returns to 3 so the next load-more asks for 4 again. A
         * non-empty page makes oldPage 4.
         */
        @Override
        public void setOnPageChangeSuccess(int dataCount) {
            if (dataCount == 0 && page > 1) {
                page = oldPage;
            } else {
                oldPage = page;
            }
        }

        @Override
        public void setOnPageChangeFail() {
            // Any failure returns page to the last confirmed page, so the same page is requested
            // again.
            page = oldPage;
        }
    }

    /**
     * Built by the overridable factory, so subclasses can return their own rollback rules.
     */
    OnDataChangedListener onDataChangedListener = setOnDataChangedListener();

    /**
     * Subclasses override this; initDefaultData copies the result into pageSize.
     */
    public int setPageSize() {
        return 20;
    }

}
