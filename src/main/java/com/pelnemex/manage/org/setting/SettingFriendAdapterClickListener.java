/*
 * Handles a click on one SettingFriendAdapter row by flipping that entry's status between 1 and 0
 * and refreshing the whole adapter. onClick does not flip the status itself: it builds an AspectJ
 * join point and hands AspectListener's onClickListener a closure holding this listener, the view
 * and that join point. The status changes only when the advice runs that closure, which calls
 * onClick_aroundBody0. The position is fixed when the row is bound, so it indexes the adapter's
 * list as it stood then.
 */
package com.pelnemex.manage.org.setting;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SettingFriendAdapterClickListener implements View.OnClickListener {
    private final int position;
    final SettingFriendAdapter outer;
    /**
     * Built once in the static initializer and shared by the join points of every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {

        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SettingFriendAdapter.java", SettingFriendAdapterClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.SettingFriendAdapter$1", "android.view.View", "v", "", "void"), 82);
    }


    SettingFriendAdapterClickListener(SettingFriendAdapter settingFriendAdapter, int i) {
        this.outer = settingFriendAdapter;
        this.position = i;
    }

    /**
     * A status of 1 becomes 0 and any other value, such as 0 or 2, becomes 1; notifyDataSetChanged
     * then rebinds every row, so the select icon and the captured positions are refreshed.
     */
    static final void onClick_aroundBody0(SettingFriendAdapterClickListener settingFriendAdapterClickListener, View view, JoinPoint joinPoint) {
        if (settingFriendAdapterClickListener.outer.namelist.get(settingFriendAdapterClickListener.position).status == 1) {
            settingFriendAdapterClickListener.outer.namelist.get(settingFriendAdapterClickListener.position).status = 0;
        } else {
            settingFriendAdapterClickListener.outer.namelist.get(settingFriendAdapterClickListener.position).status = 1;
        }

        settingFriendAdapterClickListener.outer.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener.aspectOf().onClickListener(new SettingFriendAdapterClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any throwable from the advice or the closure, checked or not, pass out of
            // onClick as it is.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
