/*
 * Opens the folder list when the bottom bar is tapped, passing each click through the
 * AspectListener advice as a closure. The closure's body shows the popup under the bar and dims
 * the activity window. It reads the activity's package-private popup and bottom bar fields, which
 * must be set before the first tap.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;
import android.view.WindowManager;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShowDirClickListener implements View.OnClickListener {
final ImageMoreEditChooseActivity outer;
ShowDirClickListener(ImageMoreEditChooseActivity outer) {
	this.outer = outer;
}
	@Override
	public void onClick(View view) {
	try {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
		Object[] state = {this, view, joinPoint};
		// Whether onClickBody runs is up to the advice; if the advice does not proceed, no popup
		// appears.
		AspectListener.aspectOf().onClickListener(new ShowDirClickClosure(state).linkClosureAndJoinPoint(69648));
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}
private static JoinPoint.StaticPart ajc$tjp_0 = null;
static {
	ajc$preClinit();
}
private static void ajc$preClinit() {
Factory factory = new Factory("ImageMoreEditChooseActivity.java", ShowDirClickListener.class);
ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.edit.ImageMoreEditChooseActivity$7", "android.view.View", "v", "", "void"), 328);
}
static final void onClickBody(ShowDirClickListener outerFactory, View view, JoinPoint joinPoint) {
	/*
	     * 为底部的布局设置点击事件，弹出popupWindow
		 */
		outerFactory.outer.mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
		outerFactory.outer.mListImageDirPopupWindow.showAsDropDown(outerFactory.outer.mBottomLy, 0, 0);

		// 设置背景颜色变暗
		WindowManager.LayoutParams lp =outerFactory.outer. getWindow().getAttributes();
		// This sets 30% opacity, and the popup's dismiss listener in the activity sets it back to
		// 1.0.
		lp.alpha = .3f;
		outerFactory.outer.getWindow().setAttributes(lp);

}
// 不包装地重新抛出任意异常
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	throw (T) thrown;
}
}
