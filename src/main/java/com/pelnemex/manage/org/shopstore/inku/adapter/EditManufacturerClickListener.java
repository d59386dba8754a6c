/*
 * Reopens the batch chooser for one manufacturer row when its edit icon is tapped. The tap goes
 * through AspectListener's click advice as a closure, and the body runs only when that advice
 * proceeds. The body reads the row's manufacturer at its current position and starts
 * ShopStoreInkuChoosePchActivity for a result from the host activity.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity;
import com.pelnemex.manage.org.shopstore.inku.ShopStoreInkuChoosePchActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class EditManufacturerClickListener implements View.OnClickListener {

    final MyManufacturerChooseAdapter adapter;

    final MyManufacturerChooseAdapter.MyManufacturerChooseAdapterViewHolder holder;

    EditManufacturerClickListener(MyManufacturerChooseAdapter myManufacturerChooseAdapter, MyManufacturerChooseAdapter.MyManufacturerChooseAdapterViewHolder viewHolder) {
        adapter = myManufacturerChooseAdapter;
        holder = viewHolder;
    }


    /**
     * AJC 监测方法
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * 初始化
     */
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("MyManufacturerChooseAdapter.java", EditManufacturerClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick",
                "com.pelnemex.manage.org.shopstore.inku.adapter.MyManufacturerChooseAdapter$1",
                "android.view.View",
                "v",
                "",
                "void"), 35);
    }

    @Override
    public void onClick(View v) {

        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            // EditManufacturerClosure.run unpacks this array by index, so the order listener,
            // view, join point must match there.
            Object[] state = new Object[]{this, v, point};
            AroundClosure closure = new EditManufacturerClosure(state);
            AspectListener.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave onClick as is, without wrapping.
        throw (T) thrown;
    }


    /**
     * The adapter's context must be NewInKuMainActivity, because both the goods list extra and
     * startActivityForResult come from that cast; any other context throws ClassCastException.
     */
    static final void onClick_aroundBody0(EditManufacturerClickListener aspectInstance, View v, JoinPoint jp) {
        // 点击编辑图标，重新选择该生产商的批次
        Intent intent = new Intent(aspectInstance.adapter.context, ShopStoreInkuChoosePchActivity.class);
        intent.putExtra("goodsBeanArrayListMore", ((NewInKuMainActivity) aspectInstance.adapter.context).getGoodsBeanArrayListMore());
        // The position is read at tap time, so the name sent matches the row as it is now. Request
        // code 1111 is the value the host's onActivityResult receives for this return.
        intent.putExtra("creatorName", aspectInstance.adapter.manufacturerModelArrayList.get(aspectInstance.holder.getAdapterPosition()).getManufacturer());
        ((NewInKuMainActivity) aspectInstance.adapter.context).startActivityForResult(intent, 1111);
    }
}
