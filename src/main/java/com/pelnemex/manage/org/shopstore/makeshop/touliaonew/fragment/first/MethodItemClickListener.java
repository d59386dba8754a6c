/*
 * Handles a tap on a manufacture-method row by asking the owning adapter to post that row's model,
 * routing the call through AspectJ around advice first. Each click builds a join point from the
 * static part prepared at class load, wraps the real body in a closure and hands it to
 * AspectListener; the body runs only if that advice proceeds the closure.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.first;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.TLMethodFragmentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MethodItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final TLMethodFragmentAdapter adapter;
    final TLMethodFragmentModel model;

    static {
        // Must run before any click, so that ajc$tjp_0 is non-null when onClick builds its join
        // point.
        MethodItemClickListener.ajc$preClinit();
    }

    MethodItemClickListener(TLMethodFragmentAdapter owner, TLMethodFragmentModel model) {
        this.adapter = owner;
        this.model = model;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TLMethodFragmentAdapter.java", MethodItemClickListener.class);
        MethodItemClickListener.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.first.TLMethodFragmentAdapter$1", "android.view.View", "v", "", "void"), 55);
    }

    /**
     * Holds the real click work and is reached only through the closure's run method.
     */
    static final void onClick_aroundBody0(MethodItemClickListener self, View v, JoinPoint joinPoint) {
        self.adapter.getMyHttpData(self.model);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(MethodItemClickListener.ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new MethodItemClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable thrown) {
            throw MethodItemClickListener.rethrow$(thrown);
        }
    }

    /**
     * Rethrows any throwable unchanged, checked ones included, because T is inferred as an
     * unchecked type at the call site. The throw statement in onClick therefore never receives a
     * returned value.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
