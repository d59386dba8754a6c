/*
 * Handles a click on one SettingFriendDetailAdapter row by flipping that entry's status between 2
 * and 0, then rebinding every row. onClick only builds an AspectJ join point and passes
 * AspectListener's onClickListener a closure holding this listener, the view and that join point.
 * The status changes when the advice runs that closure, which calls onClick_aroundBody0. The
 * stored position is the one the row had when it was bound, and it indexes the adapter's list
 * directly.
 */
package com.pelnemex.manage.org.setting;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SettingFriendDetailAdapterClickListener implements View.OnClickListener {
    private final int position;
    final SettingFriendDetailAdapter outer;
    /**
     * Created once by the static initializer and reused for the join point of every click on any
     * instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {

        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SettingFriendDetailAdapter.java", SettingFriendDetailAdapterClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.SettingFriendDetailAdapter$1", "android.view.View", "v", "", "void"), 79);
    }


    SettingFriendDetailAdapterClickListener(SettingFriendDetailAdapter settingFriendDetailAdapter, int i) {
        this.outer = settingFriendDetailAdapter;
        this.position = i;
    }

    /**
     * A status of 2 becomes 0 and every other value, including 1, becomes 2; for example 1 goes to
     * 2, and a second click sets it to 0. notifyDataSetChanged then redraws the select icons and
     * attaches fresh listeners.
     */
    static final void onClick_aroundBody0(SettingFriendDetailAdapterClickListener settingFriendDetailAdapterClickListener, View view, JoinPoint joinPoint) {
        if (settingFriendDetailAdapterClickListener.outer.namelist.get(settingFriendDetailAdapterClickListener.position).status == 2) {
            settingFriendDetailAdapterClickListener.outer.namelist.get(settingFriendDetailAdapterClickListener.position).status = 0;
        } else {
            settingFriendDetailAdapterClickListener.outer.namelist.get(settingFriendDetailAdapterClickListener.position).status = 2;
        }

        settingFriendDetailAdapterClickListener.outer.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener.aspectOf().onClickListener(new SettingFriendDetailAdapterClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes any throwable from the advice or closure, checked ones included, out of
            // onClick unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
