/*
 * Handles clicks on the city label of FindFragment. Each click is wrapped in a closure together
 * with a join point and handed to the AspectListener aspect. When that closure runs, the held
 * fragment opens its city picker.
 */
package com.pelnemex.manage.org.main.fragment.find_fragment;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** 点击事件 **/
class TmFindLocationClickListener implements View.OnClickListener{

    /**
     * Built once in the class initializer and reused for every click's join point.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        initStaticParts();
    }

    //点击事件切面所需的连接点信息
    private static void initStaticParts() {
        Factory factory = new Factory("FindFragment.java", TmFindLocationClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.find_fragment.FindFragment$1",
                        "android.view.View", "v", "", "void"), 157);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            //点击事件交给 AspectListener 切面处理，由切面回调 onClickBody
            AspectListener.aspectOf().onClickListener(
                    new TmFindLocationClickListenerAjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it; its only action is to ask the held fragment to show the
     * city picker.
     */
    static final void onClickBody(TmFindLocationClickListener listener, View v, JoinPoint joinPoint) {
        listener.fragment.showCityPicker();
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fragment given by FindFragment.onCreateView, held for the listener's whole life.
     */
    final FindFragment fragment;

    TmFindLocationClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

}
