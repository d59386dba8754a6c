/*
 * A screen whose only action is closing itself when tm_finish is tapped; getData and
 * initDefaultData do nothing. As in NewShopCertificationInfoActivity, ajc$preClinit builds the
 * static description of onClick once. Each tap then builds a JoinPoint and hands AspectListener a
 * closure that may later run onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.shopcertification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewShopCertificationSuccessfulActivity extends BaseActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    TextView tm_finish;

    static {
        // Runs when the class is initialised, so ajc$tjp_0 is ready before the first click.
        ajc$preClinit();
    }

    // Join point description for onClick, used by the click aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("NewShopCertificationSuccessfulActivity.java",
                NewShopCertificationSuccessfulActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationSuccessfulActivity",
                        "android.view.View", "v", "", "void"), 35);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_regiter_successful_layout);
    }

    @Override
    public void initView() {
        tm_finish = (TextView) findViewById(R.id.tm_finish);
        tm_finish.setOnClickListener(NewShopCertificationSuccessfulActivity.this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    // Click handling body, run through the aspect closure
    static final void onClick_aroundBody0(NewShopCertificationSuccessfulActivity activity, View v, JoinPoint point) {
        // Only tm_finish is handled; any other id is ignored.
        switch (v.getId()){
            case R.id.tm_finish:
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            // Packs activity, view and join point in the order the closure's run reads them.
            Object[] os = {this, v, point};
            // The aspect gets the closure rather than the click body, so AspectListener decides
            // whether and when the activity finishes.
            AspectListener.aspectOf().onClickListener(new NewShopCertificationSuccessfulActivity$AjcClosure1(os)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable from the advice unchanged; because erasure makes the cast do nothing,
     * checked exceptions need no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
