// Stand-in for the hyb aspect library (com.hyb.aspectlibrary): the click aspect that the woven
// click listeners call. It proceeds with the click unless the same view was clicked less than
// MIN_INTERVAL ms before, in which case the repeat click is dropped.
package com.hyb.aspectlibrary;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

public class AspectListener {
    private static final long MIN_INTERVAL = 500;
    private static final AspectListener INSTANCE = new AspectListener();
    private int lastView;
    private long lastTime;

    public static AspectListener aspectOf() {
        return INSTANCE;
    }

    public void onClickListener(ProceedingJoinPoint joinPoint) {
        View view = null;
        Object[] args = joinPoint.getArgs();
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof View) {
                    view = (View) arg;
                    break;
                }
            }
        }
        if (view != null) {
            long now = SystemClock.elapsedRealtime();
            int id = System.identityHashCode(view);
            if (id == lastView && now - lastTime < MIN_INTERVAL) return;
            lastView = id;
            lastTime = now;
        }
        try {
            joinPoint.proceed();
        } catch (Throwable t) {
            AspectListener.<RuntimeException>rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
