/*
 * Paged list fragment built on the lazy-loading base: on first load it finds the grid and
 * empty-state image, lets the subclass add headers and supply the adapter and listener, then
 * requests the first page. Each request goes through baseInterface with a CcHandler whose arg1
 * records the request type, and the reply is routed to replace, refresh or append list data. page
 * and oldPage track the page asked for and the last one confirmed, and the listener rolls page
 * back when a reply fails or is empty.
 */
package com.pelnemex.manage.org.base.fragment;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.app.CcBaseAdapter;
import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.grid.PullToRefreshStaggeredGridView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.listener.OnPageChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表碎片基类
 *
 * @param <T> 列表项类型
 */
public abstract class BaseListFrament2<T> extends CcBaseFragment {


    protected PullToRefreshStaggeredGridView listView;
    protected ImageView                      img_none;
    private   String                         param  = "";
    /**
     * 1-based page being asked for; oldPage is the last page that returned data and is where
     * failures roll back to.
     */
    protected int                            page   = 1;
    protected int                            oldPage   = 1;
    protected int                            pageSize = 20;
    protected CcBaseAdapter adapter;
    protected List<T>       list = new ArrayList<>();
    Dialog threadDialg;
    Class<T> cls = null;
    /**
     * obj stays null until initDefaultData runs, or if newInstance fails, for example without a
     * public no-arg constructor; it is passed as-is with each request.
     */
    T             obj = null;
    protected CcHandler handler = new CcHandler() {
        @Override
        public void dealMessage(Message msg) {
            // arg1 holds the type set by the latest getThreadType call: 0 default load, 1 refresh,
            // 2 load more.
            switch (arg1) {
                case 0://默认回调
                    updateList(msg.obj, "数据获取失败");
                    break;
                case 1://刷新回调
                    refreshList(msg.obj, "刷新失败");
                    break;
                case 2://加载更多
                    loadMoreList(msg.obj, "数据加载失败");
                    break;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops the pull indicator for every reply before the base class dispatches it.
            listView.onRefreshComplete();
            super.handleMessage(msg);
        }

        @Override
        public void hasNoNet() {
            // Only refresh and load more roll page back to oldPage; the default load leaves it.
            if (arg1 >0){
                onDataChangedListener.setOnPageChangeFail();
            }
        }
    };

    public BaseListFrament2(String id,CommomUtil commomUtil) {
        // The id is passed on as the user id, together with the shared list layout.
        super(commomUtil,id,R.layout.default_listview2);
    }

    /**
     * Order matters: the views must be found before setListView and the adapter, and the adapter
     * attached before the first request so its reply has somewhere to go.
     */
    @Override
    protected void lazyLoad() {
        listView = (PullToRefreshStaggeredGridView)view.findViewById(R.id.listView);
        commomUtil.initIndicatorPullToRefresh(listView);//监听器监听底部状态
        img_none = (ImageView) view.findViewById(R.id.img_none);//无数据时的提示
        setListView();
        adapter = setListViewAdapter();  //设置数据适配器
        // Replaces the listener the field initializer made during construction, before subclass
        // fields were set, so a subclass override now sees its own fields.
        onDataChangedListener = setOnDataChangedListener();//相当于设置监听，回调页面，显示与刷新控制
        listView.getRefreshableView().setAdapter(adapter);
        getThreadType(0, true);           //默认加载
    }
//-------------如果需要可以自己添加布局刷新控件-------start--------------------------//

    /**
     * 设置list刷新监听，--三种状态（没用、 下啦、 上提和下啦） refreshShop方法
     */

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
    //-------------如果需要可以自己添加布局刷新控件-------end--------------------------//

    /**
     * 在字页面中，设置addHeader
     *
     * @return
     */
    protected abstract void setListView();

    /**
     * 创建CcBaseAdapter，主要添加了下拉+上拉处理状态方法
     * 常见的适配器可以用该类型的
     *
     * @return CcBaseAdapter
     */
    protected abstract CcBaseAdapter setListViewAdapter();


    /**
     * 设置参数，这个页面或者上级页面的有需要用到的参数，都得在这处理
     * 参数为空时不发起请求
     *
     * @return
     */
    protected abstract String setParam();

    /**
     * 构造链表主体Info
     * 根据需要，定义页面可执行方法，建议在{@link #initDefaultData()}方法内使用;
     */
    protected abstract Class<T> initObject();

    /**
     * 初始化基础数据---object
     */
    public void initDefaultData() {
        cls = initObject();
        try {
            obj = cls.newInstance();
        } catch (Exception e) {
            obj = null;
        }
        pageSize = setPageSize();

    }

    /**
     * 每页条数
     */
    public int setPageSize() {
        return 20;
    }

    /**
     * type：0默认加载，1刷新首页，2加载更多
     */
    public void getThreadType(int type, boolean isDlg) {
        // Example: page 3 with oldPage 3, load more moves page to 4; type 1 resets page to 1 and
        // type 0 leaves it alone.
        switch (type) {
            case 1:
                page = 1;//加载首页
                break;
            case 2:
                page++;
                break;
        }
        // Read again on every call, so the request uses the subclass's current parameters.
        param = setParam();
        // With an empty param no request is made and no dialog shown, and page goes back to
        // oldPage.
        if (CcStringUtil.checkNotEmpty(param)) {
            if (isDlg) {
                threadDialg = commomUtil.showLoadDialog();
                handler.setDialog(threadDialg);  //此框在调用handler时，消失
            }
            // Set before the request so the reply is routed by this type.
            handler.arg1 = type;
            baseInterface.getCcObjectList("", param, obj, handler);
        } else {
            listView.onRefreshComplete();
            page = oldPage;
        }
    }


    /**
     * 默认加载回调
     */
    protected void updateList(Object object, String msg) {
        if (object != null) {
            // Replaces the list with the reply rather than appending to it.
            list = (List<T>) object;
            if (onDataChangedListener != null){
                onDataChangedListener.setOnPageChangeSuccess(list.size());
            }
            adapter.update(list);
        }else {
            commomUtil.showToast(msg);
            if (onDataChangedListener != null){
                onDataChangedListener.setOnPageChangeFail();
            }
        }
        // The empty-state image shows only when both the adapter and the latest list are empty.
        if (adapter.getCount() == 0 && (list == null || list.size() == 0)) {
            img_none.setVisibility(View.VISIBLE);
        } else {
            img_none.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新列表接口更新
     */
    protected void refreshList(Object object, String msg) {
        if (object != null) {
            list = (List<T>) object;
            // Example: refresh from page 4 sets page 1, and this makes oldPage 1 too, so an empty
            // reply keeps page at 1 rather than going back to 4.
            oldPage = page;
            if (onDataChangedListener != null){
                onDataChangedListener.setOnPageChangeSuccess(list.size());
            }
            adapter.refresh(list);
        }else {
            if (onDataChangedListener != null){
                onDataChangedListener.setOnPageChangeFail();
            }
            commomUtil.showToast(msg);
        }
        if (adapter.getCount() == 0 && (list == null || list.size() == 0)) {
            img_none.setVisibility(View.VISIBLE);
        } else {
            img_none.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多*** 实际调用更新更多列表信息
     */
    protected void loadMoreList(Object object, String msg) {
        if (object != null) {
            // list holds only the newly loaded page, and only those items go to adapter.loadMore.
            List<T> temp=(List<T>) object;
            list = temp;
            if (onDataChangedListener != null){
                onDataChangedListener.setOnPageChangeSuccess(list.size());
            }
            list=temp;
            adapter.loadMore(list);
        }else{
            if (onDataChangedListener != null){
                onDataChangedListener.setOnPageChangeFail();
            }
            commomUtil.showToast(msg);
        }
        if (adapter.getCount() == 0 && (list==null || list.size() == 0)) {
            img_none.setVisibility(View.VISIBLE);
        } else {
            img_none.setVisibility(View.GONE);
        }
    }


    //添加上下啦控制状态，和消息提示
    public BaseListFrament2<T>.OnDataChangedListener onDataChangedListener = setOnDataChangedListener();

    protected  class OnDataChangedListener implements OnPageChangedListener {

        /**
         * 刷新、加载更多成功时调用，没有数据时恢复原页号
         */
        @Override
        public void setOnPageChangeSuccess(int dataNum) {
            //设置各状态
            if (dataNum ==0) {
                // Example: load more from page 3 moves page to 4; an empty reply sets it back to
                // 3, so the next load more asks for 4 again.
                page = oldPage;
            }else{
                oldPage = page;
            }
        }

        /**
         * 加载数据失败时，恢复原页号
         */
        @Override
        public void setOnPageChangeFail() {
            page = oldPage;
        }
    }

    /**
     * Subclasses may return their own listener; the handler and the list callbacks call whichever
     * one is set.
     */
    protected BaseListFrament2<T>.OnDataChangedListener setOnDataChangedListener() {
        return new OnDataChangedListener();
    }

}
