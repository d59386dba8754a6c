/*
 * Handles the title bar's cancel button by passing each click through the AspectListener advice as
 * a closure. When run, that closure clears the choice through ImageMoreValue and closes the owning
 * activity. The join point's static part is built once when the class loads, and each click joins
 * it with the clicked view.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.imageutil.utils.ImageMoreValue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
final ImageMoreEditChooseActivity outer;
CancelClickListener(ImageMoreEditChooseActivity outer) {
	this.outer = outer;
}
	@Override
	public void onClick(View view) {
	try {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
		Object[] state = {this, view, joinPoint};
		AspectListener.aspectOf().onClickListener(new CancelClickClosure(state).linkClosureAndJoinPoint(69648));
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}
/**
 * This initialiser sits before the static block, so the block's assignment is not reset to null
 * afterwards.
 */
private static JoinPoint.StaticPart ajc$tjp_0 = null;
static {
	ajc$preClinit();
}
private static void ajc$preClinit() {
Factory factory = new Factory("ImageMoreEditChooseActivity.java", CancelClickListener.class);
ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.edit.ImageMoreEditChooseActivity$1", "android.view.View", "view", "", "void"), 132);
}
static final void onClickBody(CancelClickListener outerFactory, View view, JoinPoint joinPoint) {
			ImageMoreValue.cancelChoose();
	outerFactory.outer.finish();

}
// 不包装地重新抛出任意异常
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	throw (T) thrown;
}
}
