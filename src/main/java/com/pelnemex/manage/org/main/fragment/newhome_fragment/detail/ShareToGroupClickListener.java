/*
 * Handles a tap on one row of SelectSingleGroupToShareFileAdapter. onClick builds a join point for
 * the click and gives AspectListener.onClickListener a closure carrying this listener, the view
 * and the join point. Running that closure calls handleClick, which shares to the entry at
 * position. Any throwable raised on that path is rethrown as is.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
* 通讯录点击事件
*/
class ShareToGroupClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer; each click reuses it to make its join point.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final SelectSingleGroupToShareFileAdapter adapter;
    final int position;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SelectSingleGroupToShareFileAdapter.java", ShareToGroupClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.SelectSingleGroupToShareFileAdapter$1", "android.view.View", "v", "", "void"), 103);
    }

    ShareToGroupClickListener(SelectSingleGroupToShareFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    static final void handleClick(ShareToGroupClickListener listener, View view, JoinPoint point) {
        SelectSingleGroupToShareFileAdapter adapter = listener.adapter;
        // The list is read at tap time, so position must still be a valid index into namelist when
        // the click is handled.
        adapter.sendFileMessage(adapter.namelist.get(listener.position).getUserId());
    }

    // the click passes through AspectListener, which then runs handleClick via the closure
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new ShareToGroupClickListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked generic cast lets checked exceptions escape onClick, which declares none.
        throw (T) thrown;
    }
}
