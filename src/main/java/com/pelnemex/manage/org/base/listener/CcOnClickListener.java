/*
 * Abstract click listener that drops clicks arriving too soon after the last accepted one. onClick
 * hands a closure to the AspectListener aspect, which ends in onClick_aroundBody0. That method
 * either calls the subclass's onclick or calls onclickOut, which shows a toast only when enabled.
 */
package com.pelnemex.manage.org.base.listener;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 防止快速连续点击
 *
 */

public abstract class CcOnClickListener implements View.OnClickListener {

	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	static {
		ajc$preClinit();
	}

	protected long clickTime = 0;
	protected int clickTimeOut = 1000;
	protected boolean isShowClickOut = false;

	public CcOnClickListener(){
		// These overridable hooks run during construction, before any subclass field initializers,
		// so overrides should not depend on subclass fields.
		clickTimeOut = getClickTimeOut();
		isShowClickOut = showClickOut();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("CcOnClickListener.java", CcOnClickListener.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.listener.CcOnClickListener",
						"android.view.View", "v", "", "void"), 38);
	}

	public abstract void onclick(View view);

	public int getClickTimeOut(){
		return 1000;
	}

	public boolean showClickOut(){
		return false;
	}

	public void onclickOut(View view){
		if (isShowClickOut) {
			CommomUtil.getIns().showToast("操作过于频繁...");
		}
	}

	static final void onClick_aroundBody0(CcOnClickListener listener, View view, JoinPoint point) {
		// clickTime starts at 0, so the first click passes, and it changes only on accepted
		// clicks. With a 1000 ms timeout and an accepted click at t=5000, a click at 5800 goes to
		// onclickOut and one at 6001 goes through.
		if (System.currentTimeMillis() - listener.clickTime > listener.clickTimeOut) {
			listener.clickTime = System.currentTimeMillis();
			listener.onclick(view);
		} else {
			listener.onclickOut(view);
		}
	}

	// The click aspect decides when onClick_aroundBody0 runs
	@Override
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
			AspectListener.aspectOf().onClickListener(new CcOnClickListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	MyCcOnClickListener _CcOnClickListener;

	interface MyCcOnClickListener {
		void _MyCcOnClickListenerCallback(View view);
        void _MyCcOnClickListenerCallbackOut(View view);
    }

	public void set_MyCcOnClickListener(MyCcOnClickListener l){
		_CcOnClickListener = l;
	}
}
