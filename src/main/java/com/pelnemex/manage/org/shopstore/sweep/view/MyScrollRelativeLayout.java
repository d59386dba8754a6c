/*
 * A LinearLayout that acts as its own touch listener and reports vertical swipes to a
 * RelativeLayoutListener. Each draw registers the view as its touch listener. Touch handling
 * records the finger's Y at down, updates it on move, and compares the two on release. A move of
 * more than 25 pixels calls hide when the finger went down the screen and show when it went up,
 * but only while flagStatus is true. The listener must be set before flagStatus is turned on.
 */
package com.pelnemex.manage.org.shopstore.sweep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class MyScrollRelativeLayout extends LinearLayout implements View.OnTouchListener{



    public MyScrollRelativeLayout(Context context) {
        super(context);
    }

    public MyScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Y where the current gesture started; curPosY holds the latest Y of that gesture.
     */
    float posY=0;
    float curPosY=0;
    RelativeLayoutListener relativeLayoutListener;
    boolean flagStatus=false;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setOnTouchListener(this);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                posY=event.getY();
                curPosY=posY;
                break;
            case MotionEvent.ACTION_MOVE:
                curPosY=event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at 100 and up at 140 gives 40, which is positive and over 25, so
                // hide; up at 110 gives 10, so neither call is made.
                if (curPosY-posY>0&&Math.abs(curPosY-posY)>25&&flagStatus)
                relativeLayoutListener.hide();
                else if (curPosY-posY<0&&Math.abs(curPosY-posY)>25&&flagStatus)
                    relativeLayoutListener.show();
                break;
        }
        // Returning true consumes each event, so this view keeps receiving the move and up events
        // that follow a down.
        return true;
    }
    public interface RelativeLayoutListener{
        void hide();
        void show();
    }
    public void  setRelativeLayoutListener(RelativeLayoutListener relativeLayoutListener){
        this.relativeLayoutListener=relativeLayoutListener;
    }
    public void  setFlagStatus(boolean  flagStatus){
        this.flagStatus=flagStatus;
    }

}
