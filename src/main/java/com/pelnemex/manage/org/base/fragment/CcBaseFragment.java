/*
 * Lazy-loading base fragment: lazyLoad runs once, when the view exists and the fragment is
 * visible, and refreshPage runs on each later visible event. Visibility comes from either
 * onHiddenChanged, for show and hide transactions, or setUserVisibleHint, for pagers, while
 * onCreateView supplies the prepared state. The inflated view is kept and reused across view
 * teardown, and the hidden flag is saved and reapplied when the fragment is recreated.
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
import androidx.fragment.app.FragmentTransaction;

import com.pelnemex.manage.org.BaseInterface;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.viewgroup.TitleLayout;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Fragment基类，含有懒加载方法
 */
public abstract class CcBaseFragment extends Fragment {
    protected Context baseContext;
    protected Context context;   //上下文

    protected      View            view;
    /**
     * Field initializers run before the constructor body, which then overwrites these values.
     */
    protected      CommomUtil      commomUtil  = CommomUtil.getIns();  //工具类
    protected      BaseInterface   baseInterface  = CommomUtil.getIns().baseInterface;
    protected      String          userId;

    protected ViewStub viewStubHead;   //title容器
    protected boolean isPrepared;
    /**
     * Starts false and is set only by the two visibility callbacks, so a fragment that gets
     * neither never lazy-loads.
     */
    protected boolean isVisible;/**是否已经加载过一次，第二次就不再加载*/
    protected boolean mHasLoadedOnce;

    protected TitleLayout titleLayout;    //title视图
    protected int         layoutId;



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//展示
            isVisible=true;
            onVisible();
        } else {//隐藏
            isVisible=false;
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {//展示
            isVisible=true;
            onVisible();
        } else {//隐藏
            isVisible=false;
            onInvisible();
        }
    }

    /**
     * 在最前端显示   走此判断方式---可更新视图界面
     */
    protected void onVisible() {
        lazyLoads();
    }

    protected void onInvisible() {
    }

    protected void lazyLoads() {
        // Example: a visible event before the view exists does nothing; onCreateView then sets
        // isPrepared and the first load runs; any later visible event calls refreshPage.
        if (isPrepared && isVisible && mHasLoadedOnce) {
            refreshPage();
        } else if (isPrepared && isVisible && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            lazyLoad();
        }
    }

    protected void refreshPage() {
    }

    protected abstract void lazyLoad();

    public CcBaseFragment(CommomUtil commomUtil, String userId, int id) {
        this.commomUtil = commomUtil;
        this.userId = userId;
        this.layoutId = id;
        baseInterface = CommomUtil.getIns().baseInterface;
    }

    public CcBaseFragment(int id) {
        // The user id comes from CommomUtil's default value stored under the key userId.
        this(CommomUtil.getIns(), CommomUtil.getIns().getDefaultValue("userId"), id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //避免上层回收销毁重建。。。所以如果保留下来直接返回
        if (view == null) {
            view = inflater.inflate(layoutId, container, false);
            AutoUtils.autoSize(view);
        }
        // Set on every view creation, then checked at once, so a fragment already marked visible
        // loads here.
        isPrepared = true;
        lazyLoads();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view outlives onDestroyView, so it is detached from its old container; a view can
        // have only one parent, and the next onCreateView returns it into a new one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.baseContext = activity;
        this.context = activity;
    }


    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: reapplies the hidden flag stored by onSaveInstanceState through a
        // transaction.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }

        Bundle arg = getArguments();
        if (arg != null) {
            initArg(arg);
        }
    }

    protected void initArg(Bundle arg) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the flag that onCreate reads back.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleView() {
        viewStubHead = (ViewStub) view.findViewById(R.id.viewStubHead);
        viewStubHead.setLayoutResource(R.layout.default_title2);
        titleLayout = (TitleLayout) viewStubHead.inflate();

    }

    /**
     * @param id 为0时使用默认的viewStubHead
     */
    protected void initTitleView(int id, View view) {
        // Id 0 falls back to viewStubHead, and a null view searches this fragment's own view; each
        // stub can be inflated only once.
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
}
