/*
 * Base fragment that inflates its layout once, keeps it, and drives subclass hooks from lifecycle
 * and visibility calls. The one-time setup, firstInitViews then onFirstUserVisible, runs only
 * after both onActivityCreated and the first setUserVisibleHint(true) have arrived, in either
 * order; later visibility changes go to onUserVisible and onUserInvisible. A title bar can be
 * inflated from a ViewStub in the layout, and toasts go through the shared CommomUtil.
 */
package com.pelnemex.manage.org.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.viewgroup.TitleLayout;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.OpenActivityUtilKt;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 碎片基类
 */
public abstract class BaseFragment extends Fragment {
    protected View                    view                = null;
    public    Context                 baseContext         = null;
    //resId-----创建View的layout资源
    protected int                     resId               = R.layout
        .activity_a_test;//默认加载此页面
    private   String                  userId              = "0";
    private   String                  cardCode            = "0";
    protected boolean                 isFirstVisible      = true;
    protected boolean                 isFirstInvisible    = true;
    protected CommomUtil              commomUtil;
    public    Bundle                  savedInstanceState;
    protected ViewStub                viewStubHead;   //title容器
    protected boolean                 isPrepared;
    public    TitleLayout             titleLayout;    //title视图

    protected int screenWidth;
    protected int screenHeight;

    /**
     * Leaves commomUtil null until onAttach sets it, and keeps the default layout.
     */
    public BaseFragment() {
    }

    protected BaseFragment(int resId) {
        this.resId = resId;
        commomUtil = CommomUtil.getIns();
    }

    /**
     * Returns an empty string when not logged in; otherwise reads the id from CommomUtil and also
     * stores it in the field. Needs commomUtil set, that is after onAttach or the int constructor.
     */
    public String getUserId() {
        if (OpenActivityUtilKt.checkLoginOnly()) {
            userId = commomUtil.getUserInfoForPaper().getId();
        } else {
            return "";
        }
        return userId;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.baseContext = activity;
        // Set again here so fragments built with the no-arg constructor have it too; screen size
        // is copied once per attach.
        commomUtil = CommomUtil.getIns();
        screenWidth=commomUtil.screenWidth;
        screenHeight=commomUtil.screenHeight;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        Bundle bd = getArguments();
        if (bd != null) {
            hasBundle(bd);
        }
    }

    protected void hasBundle(Bundle bd) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so a returning fragment reuses it with its
        // state, and AutoUtils scaling runs only at first inflation.
        if (view == null) {
            view = inflater.inflate(resId, container, false);
            AutoUtils.autoSize(view);
        }
        return view;
    }

    /**
     * 加载的数据初始化一次，发生在第一次显示，或者onActivityCreated在后
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    /**
     * Gate that needs two calls: the first only sets isPrepared, the second runs the setup with
     * the view in place. Example: setUserVisibleHint(true) before onActivityCreated sets the flag,
     * then onActivityCreated runs setup; the reverse order works the same. If the true hint never
     * arrives, setup does not run.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            firstInitViews(view);
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The first true hint feeds initPrepare and later ones call onUserVisible; the first false
        // hint is swallowed and later ones call onUserInvisible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * Lets a host replay visibility outside a pager; ignored before setup is prepared or while the
     * hint is false.
     */
    public void reshow() {
        if (isPrepared && getUserVisibleHint())
            onUserVisible();
    }

    public void hide() {
        if (isPrepared && getUserVisibleHint())
            onUserInvisible();
    }

    /**
     * 根据变量检测，可以数据库加载，可以网络加载，具体不会再此处写
     */
    protected abstract void onFirstUserVisible();

    /**
     * 真正显示执行，效率考虑，不要做用户数据加载或者，或者后台刷新，这里做ui显示控制
     */
    protected abstract void onUserVisible();

    /**
     * 目前方式位置切换方式时，执行。。。同样不要做数据加载
     */
    protected abstract void onUserInvisible();

    protected abstract void firstInitViews(View view);

    //--------------------------------------------VIEW----------------------------------------//

    /**
     * 销毁时释放视图和资源
     */
    protected abstract void DetoryViewAndThing();

    @Override
    public void onDestroy() {
        DetoryViewAndThing();
        super.onDestroy();
    }

    /**
     * Needs the inflated view to contain viewStubHead; call once per view, since a ViewStub can be
     * inflated only once.
     */
    protected void initTitleView() {
        viewStubHead = (ViewStub) view.findViewById(R.id.viewStubHead);
        viewStubHead.setLayoutResource(R.layout.default_title2);
        titleLayout = (TitleLayout) viewStubHead.inflate();
    }

    /**
     * @param id   -----titleView父容器Id
     * @param view ----父容器控件
     */
    protected void initTitleView(int id, View view) {
        // Id 0 falls back to the default stub, and a null view means searching this fragment's own
        // view.
        if (id == 0) {
            id = R.id.viewStubHead;
        }
        if (view == null) {
            viewStubHead = (ViewStub) this.view.findViewById(id);
        } else {
            viewStubHead = (ViewStub) view.findViewById(id);
        }
        viewStubHead.setLayoutResource(R.layout.default_title2);
        titleLayout = (TitleLayout) viewStubHead.inflate();
    }

    /**
     * 通用吐司
     *
     * @param msg
     */
    public void showToast(String msg) {
        commomUtil.showToast(msg);
    }
}
