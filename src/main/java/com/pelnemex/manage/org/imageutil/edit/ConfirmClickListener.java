/*
 * Handles the bottom confirm bar by passing each click through the AspectListener advice as a
 * closure. Running that closure calls the activity's goChoose, which opens the edit screen or
 * shows a toast. The join point's static part is built once when the class loads.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfirmClickListener implements View.OnClickListener {
final ImageMoreEditChooseActivity outer;
ConfirmClickListener(ImageMoreEditChooseActivity outer) {
	this.outer = outer;
}
	@Override
	public void onClick(View view) {
	try {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
		Object[] state = {this, view, joinPoint};
		AspectListener.aspectOf().onClickListener(new ConfirmClickClosure(state).linkClosureAndJoinPoint(69648));
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}
private static JoinPoint.StaticPart ajc$tjp_0 = null;
static {
	ajc$preClinit();
}
private static void ajc$preClinit() {
Factory factory = new Factory("ImageMoreEditChooseActivity.java", ConfirmClickListener.class);
ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.edit.ImageMoreEditChooseActivity$8", "android.view.View", "view", "", "void"), 340);
}
static final void onClickBody(ConfirmClickListener outerFactory, View view, JoinPoint joinPoint) {
	outerFactory.outer.goChoose();
}
// 不包装地重新抛出任意异常
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// The cast is unchecked, so the original throwable leaves unwrapped; the method never returns,
	// and the caller's throw only marks the end of onClick.
	throw (T) thrown;
}
}
