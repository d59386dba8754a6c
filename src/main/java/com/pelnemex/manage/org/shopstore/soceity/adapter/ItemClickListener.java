/*
 * Opens the detail screen for a feed item when its row layout is tapped. As with the other row
 * listeners, onClick routes the click through AspectListener's click advice inside an
 * ItemClickListenerAjcClosure, whose run calls handleClick. handleClick starts
 * DynamicTalkDetailActivity from the adapter's context with flag 0 and the item model, the same
 * extras the adapter's picture-grid touch listener sends.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.soceity.DynamicTalkDetailActivity;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
    /**
     * Set once at class load by initStaticPart; each click's join point is made from it.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final DynamicAdapter adapter;
    final DynamicHomePageModel dynamicHomePageModel;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("DynamicAdapter.java", ItemClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.ItemClickListener",
                        "android.view.View", "v", "", "void"), 171);
    }

    ItemClickListener(DynamicAdapter dynamicAdapter, DynamicHomePageModel dynamicHomePageModel) {
        this.adapter = dynamicAdapter;
        this.dynamicHomePageModel = dynamicHomePageModel;
    }

    static final void handleClick(ItemClickListener itemClickListener, View v, JoinPoint joinPoint) {

        Intent intent = new Intent(itemClickListener.adapter.context, DynamicTalkDetailActivity.class);
        intent.putExtra("flag", 0);
        // Needs DynamicHomePageModel to be Serializable or Parcelable for this putExtra call to
        // compile.
        intent.putExtra("dynamicHomePageModel", itemClickListener.dynamicHomePageModel);
        itemClickListener.adapter.context.startActivity(intent);
    }

    // 点击经由切面的环绕通知执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new ItemClickListenerAjcClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不加包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
