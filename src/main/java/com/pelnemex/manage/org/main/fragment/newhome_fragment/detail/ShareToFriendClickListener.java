/*
 * Handles a tap on one row of SelectSingleFriendToShareFileAdapter. onClick builds a join point
 * for the click and hands AspectListener.onClickListener a closure holding this listener, the view
 * and that join point. When the closure runs, handleClick shares with the contact at pos. Any
 * throwable raised on that path is rethrown unchanged.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
* 通讯录点击事件
*/
class ShareToFriendClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer and reused for the join point of every click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final SelectSingleFriendToShareFileAdapter adapter;
    final int pos;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SelectSingleFriendToShareFileAdapter.java", ShareToFriendClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.SelectSingleFriendToShareFileAdapter$1", "android.view.View", "v", "", "void"), 96);
    }

    ShareToFriendClickListener(SelectSingleFriendToShareFileAdapter adapter, int pos) {
        this.adapter = adapter;
        this.pos = pos;
    }

    static final void handleClick(ShareToFriendClickListener listener, View view, JoinPoint point) {
        SelectSingleFriendToShareFileAdapter adapter = listener.adapter;
        // namelist is read when the click is handled, not at bind time, so pos must still be in
        // range then.
        adapter.sendFileMessage(adapter.namelist.get(listener.pos).userId);
    }

    // the click passes through AspectListener, which then runs handleClick via the closure
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new ShareToFriendClickListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave onClick, which declares none.
        throw (T) thrown;
    }
}
