/*
 * Toggles one contact's selection in DelFriendAdapter when its row is tapped. onClick hands a
 * closure to AspectListener's onClickListener, and the closure's run calls onClick_aroundBody0,
 * which flips status and refreshes the list. The position is fixed when the adapter binds the row,
 * and each rebind installs a new listener.
 */
package com.pelnemex.manage.org.group.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DelFriendItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final DelFriendAdapter adapter;
    final int position;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("DelFriendAdapter.java", DelFriendItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.group.adapter.DelFriendItemClickListener",
                        "android.view.View", "v", "", "void"), 85);
    }

    /**
     * position indexes the adapter's namelist and must still be valid when the click arrives.
     */
    DelFriendItemClickListener(DelFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Actual click handling, invoked by the click aspect through the closure
    static final void onClick_aroundBody0(DelFriendItemClickListener listener, View v, JoinPoint joinPoint) {
        ContactsBean bean = listener.adapter.namelist.get(listener.position);
        // Status 1 becomes 0 and any other value becomes 1; for example 0 goes to 1, 1 goes to 0,
        // and 2 goes to 1.
        if(bean.status == 1){
            bean.status = 0;
        }else{
            bean.status = 1;
        }
        // A full refresh rebinds the rows, which updates the icons and _itemlist and fires
        // _SlectCallBack.
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new DelFriendItemClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
