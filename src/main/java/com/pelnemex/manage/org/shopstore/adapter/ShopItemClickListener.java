/*
 * Handles a tap on a store row by finishing the hosting Activity with result code 1002 and an
 * Intent carrying the tapped StoreInfoModel under "shopModel". onClick does not run that body
 * itself. It builds a JoinPoint from the static part made at class load and stores the listener,
 * view and join point in a ShopItemClickListenerClosure. It then passes the closure to
 * AspectListener's onClickListener advice, and onClickBody runs only when the closure is run.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShopItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final int position;
    final ShopAdapter adapter;

    ShopItemClickListener(ShopAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopAdapter.java", ShopItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.adapter.ShopAdapter$1", "android.view.View", "v", "", "void"), 43);
    }

    static final void onClickBody(ShopItemClickListener this_click, View v, JoinPoint c) {
        Intent intent = new Intent();
        // The Serializable cast selects the putExtra overload and throws ClassCastException at
        // runtime if the entry does not implement Serializable. The entry is read at the position
        // captured when the row was bound.
        intent.putExtra("shopModel", (Serializable) this_click.adapter.goodsBeanArrayList.get(this_click.position));
        ((Activity) this_click.adapter.context).setResult(1002, intent);
        ((Activity) this_click.adapter.context).finish();
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The closure reads this array by index, so the listener must come first, then the
            // view, then the join point.
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new ShopItemClickListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any Throwable from the around advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
