/*
 * Opens the folder popup when the chooser's bottom bar is clicked. onClick wraps the click and its
 * join point in a PopupClickClosure and gives it to AspectListener's click advice. When the
 * closure runs, performClick shows the popup below the bottom bar and dims the window. The popup's
 * dismiss listener in the activity restores full opacity.
 */
package com.pelnemex.manage.org.imageutil.activity.choose;

import android.view.View;
import android.view.WindowManager;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PopupClickListener implements View.OnClickListener {
    final ImageSingleChooseActivity activity;

    PopupClickListener(ImageSingleChooseActivity activity) {
        this.activity = activity;
    }

    //aspect相关
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Called once from the static initializer, so each click reuses the same static join point
     * part for onClick.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ImageSingleChooseActivity.java", PopupClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.activity.choose.ImageSingleChooseActivity$6", "android.view.View", "v", "", "void"), 305);
    }

    static final void performClick(PopupClickListener listener, View view, JoinPoint point) {
        // The popup is created in the activity's initView; if it is still null, the user gets a
        // toast and nothing is shown.
        if (listener.activity.mListImageDirPopupWindow == null) {
            listener.activity.showToast("正在加载相册数据,请稍后再试");
            return;
        }

        listener.activity.mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        // Anchored directly below the bottom bar with no offset.
        listener.activity.mListImageDirPopupWindow.showAsDropDown(listener.activity.mBottomLy, 0, 0);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = listener.activity.getWindow().getAttributes();
        // Window opacity 0.3 dims the screen behind the popup until onDismiss in the activity sets
        // it back to 1.0.
        lp.alpha = 0.3F;
        listener.activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] state = new Object[]{this, view, point};
            // The popup body runs only when the advice invokes this closure's run.
            AspectListener.aspectOf().onClickListener((new PopupClickClosure(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast lets any caught throwable, checked or not, leave onClick unwrapped.
        throw (T) throwable;
    }

    static {
        ajc$preClinit();
    }

}
