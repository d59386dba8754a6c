/*
 * Handles the delete button of LocPhotoShowActivity by sending every click through
 * AspectListener's click advice. onClick builds a join point from the static part prepared at
 * class load, with this listener as both this and target and the view as the only argument. It
 * wraps listener, view and join point in LocPhotoDeleteClickListener$AjcClosure1 and gives the
 * linked closure to the advice, which controls whether onClick_aroundBody0 runs.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LocPhotoDeleteClickListener implements View.OnClickListener {
    final LocPhotoShowActivity activity;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    
    static {
        ajc$preClinit();
    }
    
    LocPhotoDeleteClickListener(LocPhotoShowActivity activity) {
        this.activity = activity;
    }
    
    private static void ajc$preClinit() {
        Factory factory = new Factory("LocPhotoShowActivity.java", LocPhotoDeleteClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.show.LocPhotoShowActivity$2", "android.view.View", "v", "", "void"), 54);
        
    }
    
    // 点击事件交由切面 AspectListener 处理
    public void onClick(View v) {
        try {
    	    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(
            		new LocPhotoDeleteClickListener$AjcClosure1(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648)
                    );
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    static final void onClick_aroundBody0(LocPhotoDeleteClickListener listener, View view, JoinPoint joinPoint) {
        
    }

    /**
     * The unchecked cast to the inferred T lets a checked Throwable leave onClick unwrapped, even
     * though onClick declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
}
