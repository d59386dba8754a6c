package com.pelnemex.manage.org.base.circle.view.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Left-button listener. Each click goes through AspectListener's around advice, which decides
 * whether performClick runs.
 */
class LeftClickListener implements View.OnClickListener {
    final WheelDialog dialog;
    
    LeftClickListener(WheelDialog dialog) {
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
        Factory factory =  new Factory("WheelDialog.java", LeftClickListener.class);
        // The signature names WheelDialog$1.onClick, so the aspect sees this click as that method.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.dialog.WheelDialog$1", "android.view.View", "view", "", "void"), 155);
    }

    /**
     * Hands the click to the click aspect, which runs performClick
     * @param view the callback param
     */
    @Override
    
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            // The array order must match what LeftClickClosure.run unpacks: listener, view, join
            // point.
            AspectListener.aspectOf().onClickListener(new LeftClickClosure(new Object[] {this, view, joinPoint}).linkClosureAndJoinPoint(69648));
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
	 * @param leftClickListener the clicked listener
	 * @param view   click view
	 * @param joinPoint The weaving code to join point
	 */
	static final void performClick(LeftClickListener leftClickListener,View view, JoinPoint joinPoint) {
		// Dismisses first, so the handler runs with the dialog closed. With no handler, the click
		// only closes it.
		leftClickListener.dialog.dismiss();
		if (leftClickListener.dialog.onDoubleBtnClick != null)
			leftClickListener.dialog.onDoubleBtnClick.onClickLeft(view);
	}

}
