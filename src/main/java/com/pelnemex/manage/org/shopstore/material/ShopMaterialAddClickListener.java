/*
 * Handles the add button of the material screen. Each click is handed to the AspectListener advice
 * as a proceeding join point. When the advice proceeds, the closure runs onClickAroundBody, which
 * starts ShopAddMachineActivity from the stored activity. The join point's static part is built
 * once, when the class loads.
 */
package com.pelnemex.manage.org.shopstore.material;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShopMaterialAddClickListener implements View.OnClickListener {


    private final ShopMaterialActivity activity;

    static final void onClickAroundBody(final ShopMaterialAddClickListener listener, View v, JoinPoint thisJoinPoint) {
        Intent intent=new Intent(listener.activity,ShopAddMachineActivity.class);
        listener.activity.startActivity(intent);
    }

    ShopMaterialAddClickListener(ShopMaterialActivity activity) {
        this.activity=activity;
    }


    /**
     * Null until the static block runs initJoinPoints, and onClick reads it on every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;


    private static void initJoinPoints() {
        Factory factory = new Factory("ShopMaterialActivity.java", ShopMaterialAddClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.material.ShopMaterialActivity$1", "android.view.View", "v", "", "void"), 40);

    }

    static {
        initJoinPoints();
    }

    // Routes the click through the AspectListener advice, which runs onClickAroundBody via the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectListener aspectListener=AspectListener.aspectOf();
            ProceedingJoinPoint joinPoint=new OnClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648);
            aspectListener.onClickListener(joinPoint);
        } catch (Throwable thrown) {
            // Any Throwable from the advice or the click body, checked or not, is rethrown
            // unchanged, since onClick cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
