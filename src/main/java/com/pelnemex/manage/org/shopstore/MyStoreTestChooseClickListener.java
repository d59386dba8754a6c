/*
 * Handles taps on the store chooser of MyStoreTestActivity through the AspectListener aspect.
 * onClick wraps this listener, the view and a join point in a
 * MyStoreTestChooseClickListenerClosure. When the advice proceeds, that closure calls handleClick,
 * which asks the activity to load the store list. The join point's static part is built once, when
 * the class loads.
 */
package com.pelnemex.manage.org.shopstore;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyStoreTestChooseClickListener implements View.OnClickListener {

    final MyStoreTestActivity activity;

    MyStoreTestChooseClickListener(MyStoreTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // The closure reads index 0 as this listener, 1 as the view and 2 as the join point,
            // so the order must not change.
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new MyStoreTestChooseClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    static final void handleClick(MyStoreTestChooseClickListener listener, View view, JoinPoint joinPoint){
        // getTheShops is package-private, so this handler must stay in the same package as the
        // activity.
        listener.activity.getTheShops();
    }
    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints(){
        Factory factory=new Factory("MyStoreTestActivity.java",MyStoreTestChooseClickListener.class);
        // Describes onClick(View) with MyStoreTestActivity$1 as its declaring type; this
        // description is what the advice sees through the join point.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1","onClick","com.pelnemex.manage.org.shopstore.MyStoreTestActivity$1","android.view.View","v","","void"),53);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
