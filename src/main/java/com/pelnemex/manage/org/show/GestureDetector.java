/*
 * Gesture detector fed touch events; it reports to a listener and tells whether scaling is under
 * way.
 */
package com.pelnemex.manage.org.show;

import android.view.MotionEvent;

public interface GestureDetector {

	public boolean onTouchEvent(MotionEvent ev);

	public void setOnGestureListener(OnGestureListener listener);

	public boolean isScaling();

}
