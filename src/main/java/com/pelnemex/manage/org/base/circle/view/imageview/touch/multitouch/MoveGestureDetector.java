/*
 * Turns a stream of touch events into focus movements. onTouchEvent keeps the last focus point,
 * which is the mean of the active fingers. On each ACTION_MOVE it stores the change in mFocusDelta
 * and then calls the listener, which reads the change through getFocusDelta. Pointer down and
 * pointer up events move the reference point without calling the listener. ACTION_UP and
 * ACTION_CANCEL clear the reference point, so the first move after them reports a change of zero.
 */
package com.pelnemex.manage.org.base.circle.view.imageview.touch.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports how far the focus point (the mean of all fingers) moved since the previous move event.
 * A finger going down or up restarts the tracking, so the count of fingers changing makes no jump.
 */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }

    private final OnMoveGestureListener mListener;
    /**
     * One shared object is overwritten on every move, so a listener that keeps the delta past
     * onMove must copy it.
     */
    private final PointF mFocusDelta = new PointF();
    private PointF mLastFocus;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mLastFocus = focus(event);
                break;
            case MotionEvent.ACTION_MOVE:
                PointF focus = focus(event);
                // With no earlier down event there is no reference point, so this move becomes the
                // reference and reports (0, 0).
                if (mLastFocus == null)
                    mLastFocus = focus;
                mFocusDelta.set(focus.x - mLastFocus.x, focus.y - mLastFocus.y);
                mLastFocus = focus;
                // Only moves return the listener's result; every other action falls through to
                // return true.
                return mListener.onMove(this);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastFocus = null;
                break;
        }
        return true;
    }

    private static PointF focus(MotionEvent event) {
        // On ACTION_POINTER_UP the lifting finger is still in the event, so its index is skipped.
        // This gives the focus of the fingers that stay down. For example, with fingers at x=0 and
        // x=100 and the second one lifting, the focus is 0, not 50.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip)
                continue;
            x += event.getX(i);
            y += event.getY(i);
            n++;
        }
        // If every pointer was skipped, n is 0 and the result is (0, 0), which avoids dividing by
        // zero.
        return n == 0 ? new PointF() : new PointF(x / n, y / n);
    }

    public PointF getFocusDelta() {
        return mFocusDelta;
    }
}
