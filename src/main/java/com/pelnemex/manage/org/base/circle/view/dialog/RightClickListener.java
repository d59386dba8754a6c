package com.pelnemex.manage.org.base.circle.view.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Right-button listener. Each click goes through AspectListener's around advice, which decides
 * whether performClick runs.
 */
class RightClickListener implements View.OnClickListener {
    final WheelDialog dialog;
    
    RightClickListener(WheelDialog dialog) {
		super();
		this.dialog = dialog;
		
	}
    
    static {
        // Builds the static join-point part once, when the class loads.
        initJoinPoints();
    }
    
    private static JoinPoint.StaticPart clickJoinPoint;
    
    /**
     * Init join points for this class
     */
    private static void initJoinPoints() {
        Factory factory =  new Factory("WheelDialog.java", RightClickListener.class);
        // The signature names WheelDialog$2.onClick, so the aspect sees this click as that method.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.dialog.WheelDialog$2", "android.view.View", "view", "", "void"), 164);
    }
    
    /**
     * Hands the click to the click aspect, which runs performClick
     * @param view the callback param
     */
    @Override
    
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            // The array order must match what RightClickClosure.run unpacks: listener, view, join
            // point.
            AspectListener.aspectOf().onClickListener(new RightClickClosure(new Object[] {this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {    throw rethrow(throwable);}
    }

    /**
     * Lets any Throwable from the aspect leave onClick unchanged, without wrapping or declaring
     * it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

	/**
	 * The performClick of anonymous class
	 * @param rightClickListener the clicked listener
	 * @param view   click view
	 * @param joinPoint The weaving code to join point
	 */
	static final void performClick(RightClickListener rightClickListener, View view, JoinPoint joinPoint) {
		// Dismisses first, so the handler runs with the dialog closed. With no handler, the click
		// only closes it.
		rightClickListener.dialog.dismiss();
		if (rightClickListener.dialog.onDoubleBtnClick != null)
			rightClickListener.dialog.onDoubleBtnClick.onClickRight(view);
	}

}
