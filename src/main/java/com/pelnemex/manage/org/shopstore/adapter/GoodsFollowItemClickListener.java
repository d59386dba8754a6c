/*
 * Opens the detail screen for one followed good when its row is tapped. onClick wraps the real
 * body in a closure with a join point and hands it to AspectListener's onClickListener advice,
 * which decides whether onClick_aroundBody0 runs. The join point static part is built once for the
 * class in a static block.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.GoodsFollowDetailActivity;
import com.pelnemex.manage.org.shopstore.model.GoodsFollowModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoodsFollowItemClickListener implements View.OnClickListener {
    /**
     * Filled in once by the static block and shared by all listeners.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final GoodsFollowAdapter adapter;
    final GoodsFollowModel goodsFollowModel;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoodsFollowAdapter.java", GoodsFollowItemClickListener.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.adapter.GoodsFollowAdapter$1", "android.view.View", "v", "", "void"), 43);
    }

    GoodsFollowItemClickListener(GoodsFollowAdapter adapter, GoodsFollowModel goodsFollowModel) {
        this.adapter = adapter;
        this.goodsFollowModel = goodsFollowModel;
    }

    /**
     * The model goes into the intent under "goodsFollowModel"; Intent.putExtra takes only
     * Parcelable or Serializable objects, so GoodsFollowModel must be one of them. The activity is
     * started from the adapter's context.
     */
    static final void onClick_aroundBody0(GoodsFollowItemClickListener listener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.adapter.context, GoodsFollowDetailActivity.class);
        intent.putExtra("goodsFollowModel", listener.goodsFollowModel);
        listener.adapter.context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A join point is made for each click from the shared static part, with this as both this
        // and target and the view as the argument.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // 69648: closure flags set by the AspectJ weaver
            AspectListener.aspectOf().onClickListener(new GoodsFollowItemClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Through the generic cast, any Throwable from the advice, checked ones included, leaves
     * onClick as it was thrown.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
