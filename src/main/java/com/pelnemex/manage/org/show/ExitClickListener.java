/*
 * Handles the exit button of LocPhotoShowActivity by routing each click through AspectListener's
 * click advice instead of acting at once. onClick combines the static part prepared at class load
 * with this listener and the clicked view into a join point. It packs all three into
 * ExitClickListener$AjcClosure1 and passes the linked closure to the advice. When the advice
 * proceeds, onClick_aroundBody0 finishes the activity held in the activity field.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ExitClickListener implements View.OnClickListener {
    final LocPhotoShowActivity activity;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    
    static {
        // Runs once at class load, so ajc$tjp_0 is set before any onClick can use it.
        ajc$preClinit();
    }
    
    ExitClickListener(LocPhotoShowActivity activity) {
        this.activity = activity;
    }
    
    private static void ajc$preClinit() {
        Factory factory = new Factory("LocPhotoShowActivity.java", ExitClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.show.LocPhotoShowActivity$1", "android.view.View", "v", "", "void"), 47);
        
    }
    
    // 点击事件交由切面 AspectListener 处理
    public void onClick(View v) {
        try {
    	    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(
            		new ExitClickListener$AjcClosure1(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648)
                    );
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    static final void onClick_aroundBody0(ExitClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
}
