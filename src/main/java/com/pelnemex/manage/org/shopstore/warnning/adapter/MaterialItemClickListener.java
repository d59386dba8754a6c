/*
 * Turns each item click into an AspectJ join point and passes it, wrapped in a
 * MaterialItemClickClosure, to AspectListener's onClickListener advice. handleClick runs only if
 * that advice runs the closure. The static join point part is built once in the class initializer,
 * so it already exists when onClick is first called.
 */
package com.pelnemex.manage.org.shopstore.warnning.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Item click listener whose (empty) onClick body is run through AspectListener's around advice.
class MaterialItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final MaterialDetailAdapter adapter;

    MaterialItemClickListener(MaterialDetailAdapter materialDetailAdapter) {
        this.adapter = materialDetailAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The listener is both the this and the target of the join point, and the clicked view
            // is its only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectListener aspect = AspectListener.aspectOf();
            Object[] closureState = new Object[]{this, view, joinPoint};
            aspect.onClickListener(new MaterialItemClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow passes any Throwable out of onClick unchanged, checked ones included,
            // without wrapping it.
            throw rethrow(thrown);
        }
    }

    static final void handleClick(MaterialItemClickListener listener, View view, JoinPoint jp) {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown and nothing is
        // ever returned.
        throw (T) thrown;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MaterialDetailAdapter.java", MaterialItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.warnning.adapter.MaterialDetailAdapter$1", "android.view.View", "v", "", "void"), 37);
    }

    static {
        MaterialItemClickListener.initStaticParts();
    }
}
