/*
 * Handles taps on the add tile in the editing gallery. onClick builds a join point for the click
 * and passes a closure holding this listener, the view and that join point to the AspectListener
 * aspect. handleClick, which AddPicClickClosure.run calls, switches the shared ImageMoreEditValue
 * into choose mode with editToChoose. It then opens ImageMoreEditChooseActivity, passing on the
 * activity's returnName and naming ImageEditMainActivity as the caller.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddPicClickListener implements View.OnClickListener {
    /**
     * Built once per class and shared by every instance; each click only adds a fresh JoinPoint on
     * top of it.
     */
    private static final JoinPoint.StaticPart CLICK_PART = ImageEditMainActivity.makeClickPart(
            AddPicClickListener.class, "com.pelnemex.manage.org.imageutil.edit.AddPicClickListener", 180);

    private final ImageEditMainActivity activity;

    AddPicClickListener(ImageEditMainActivity activity) {
        this.activity = activity;
    }

    // Clicks are routed through the AspectListener around advice, which proceeds to handleClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CLICK_PART, this, this, v);
            AspectListener.aspectOf().onClickListener(new AddPicClickClosure(new Object[]{this, v, joinPoint})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw ImageEditMainActivity.rethrow(throwable);
        }
    }

    void handleClick(View v) {
        activity.imageMoreEditValue.editToChoose();
        Intent intent = new Intent(activity, ImageMoreEditChooseActivity.class);
        intent.putExtra("returnName", activity.returnName);
        intent.putExtra("className", ImageEditMainActivity.class.getName());
        activity.startActivity(intent);
    }
}
