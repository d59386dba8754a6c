/*
 * Handles taps on the scan icon of MyStoreTestActivity through the same aspect path as the store
 * chooser. onClick passes a MyStoreTestScanClickListenerClosure to AspectListener, and the closure
 * calls handleClick. handleClick reads the activity's storeInfoModel, so the result depends on
 * whether a store was chosen earlier.
 */
package com.pelnemex.manage.org.shopstore;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.sweep.ShopStoreUserSweepActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyStoreTestScanClickListener  implements View.OnClickListener{

    final MyStoreTestActivity activity;

    MyStoreTestScanClickListener(MyStoreTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new MyStoreTestScanClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    static final void handleClick(MyStoreTestScanClickListener listener, View view, JoinPoint joinPoint){
        // With no store chosen, a short toast asks the user to pick a store first and nothing is
        // launched.
        if(listener.activity.storeInfoModel == null){
            Toast.makeText(listener.activity.getBaseContext(),"请先选择门店",Toast.LENGTH_SHORT).show();
        }else{
            Intent userMakeSweepCodeIntent = new Intent(listener.activity, ShopStoreUserSweepActivity.class);
            // Sends the single chosen store under the same "storeInfoModel" key that getTheShops
            // uses for the whole store list.
            userMakeSweepCodeIntent.putExtra("storeInfoModel",listener.activity.storeInfoModel);
            listener.activity.startActivity(userMakeSweepCodeIntent);
        }
    }

    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints(){

        Factory factory=new Factory("MyStoreTestActivity.java",MyStoreTestScanClickListener.class);
        // Built once at class load; every onClick passes this static part to Factory.makeJP.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1","onClick","com.pelnemex.manage.org.shopstore.MyStoreTestActivity$2","android.view.View","v","","void"),60);

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
