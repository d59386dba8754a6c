/*
 * Handles a tap on one batch row by wrapping the body in a closure and passing it to
 * AspectListener's click advice, so the body runs only when that advice proceeds. The body then
 * does one of three things to the tapped batch. It opens a conflict dialog when another
 * manufacturer holds the batch, releases the batch when the current creator holds it, and
 * otherwise claims it for the creator. Release and claim write the batch object, repaint the row
 * icon and call changeTheNumAndView. A confirmed conflict is finished by the adapter's whatToDo.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.inku.ShopStoreInkuChoosePchActivity;
import com.pelnemex.manage.org.shopstore.inku.dialog.ManufacturerConflictDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class ChooseBatchClickListener implements View.OnClickListener {

    final InkuPchItemAdapter adapter;

    final InkuPchItemAdapter.MyViewHolder holder;

    ChooseBatchClickListener(InkuPchItemAdapter inkuPchItemAdapter,InkuPchItemAdapter.MyViewHolder viewHolder){
        adapter = inkuPchItemAdapter;
        holder = viewHolder;
    }
    /**
     * AJC 监测方法
     *
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * 初始化
     */
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("InkuPchItemAdapter.java", ChooseBatchClickListener.class);
        // Built once when the class loads; every click reuses this static part and only makes a
        // fresh join point.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick",
                "com.pelnemex.manage.org.shopstore.inku.adapter.InkuPchItemAdapter$1",
                "android.view.View",
                "v",
                "",
                "void"), 63);
    }

    @Override
    public void onClick(View v){

        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            // ChooseBatchClosure.run unpacks this array by index, so the order listener, view,
            // join point must match there.
            Object[] state = new Object[]{this, v, point};
            AroundClosure closure = new ChooseBatchClosure(state);
            AspectListener.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked Throwable escapes unchanged; the
        // RuntimeException return type only lets onClick write throw rethrow(...).
        throw (T) thrown;
    }


    /**
     * Reads the position at tap time and casts the context to ShopStoreInkuChoosePchActivity.
     * Example with creatorName "A": "B" opens the dialog, " A " trims to "A" and is released, and
     * null is claimed as "A". "  " is blank, so it skips the first branch; "A" differs from the
     * trimmed "", so it skips the second and is claimed.
     */
    static final void onClick_aroundBody0(ChooseBatchClickListener aspectInstance, View v, JoinPoint jp) {

                // 点击的批次的状态
        if (aspectInstance.adapter.goodsBatchArrayList.get(aspectInstance.holder.getAdapterPosition()).getManufacturer() != null && !"".equals(aspectInstance.adapter.goodsBatchArrayList.get(aspectInstance.holder.getAdapterPosition()).getManufacturer().trim()) && !((ShopStoreInkuChoosePchActivity) aspectInstance.adapter.context).creatorName.equals(aspectInstance.adapter.goodsBatchArrayList.get(aspectInstance.holder.getAdapterPosition()).getManufacturer().trim())) {
            // The holder and position let the adapter's whatToDo claim this same row if the dialog
            // calls back.
            ManufacturerConflictDialog dialog = new ManufacturerConflictDialog(aspectInstance.adapter.context, aspectInstance.holder, aspectInstance.holder.getAdapterPosition());
            dialog.setDialogListener(aspectInstance.adapter);
            dialog.show();
            // 判断字段是否为空
        } else if (aspectInstance.adapter.goodsBatchArrayList.get(aspectInstance.holder.getAdapterPosition()).getManufacturer() != null && ((ShopStoreInkuChoosePchActivity) aspectInstance.adapter.context).creatorName.equals(aspectInstance.adapter.goodsBatchArrayList.get(aspectInstance.holder.getAdapterPosition()).getManufacturer().trim())) {
            // Release uses the icon onBindViewHolder shows for a null manufacturer, and null is
            // what the next line stores, so a rebind keeps the same look.
            aspectInstance.holder.tm_check_pch.setImageResource(R.mipmap.tm_yes_select);
            // 动态更新当前的视图
            aspectInstance.adapter.goodsBatchArrayList.get(aspectInstance.holder.getAdapterPosition()).setChoose(false);
            aspectInstance.adapter.goodsBatchArrayList.get(aspectInstance.holder.getAdapterPosition()).setManufacturer(null);
            aspectInstance.adapter.inkuChoosePchListener.changeTheNumAndView();
        } else {
            // Claim uses the icon onBindViewHolder shows for a batch held by the current creator.
            aspectInstance.holder.tm_check_pch.setImageResource(R.mipmap.tm_service_disable);
            aspectInstance.adapter.goodsBatchArrayList.get(aspectInstance.holder.getAdapterPosition()).setChoose(true);
            aspectInstance.adapter.goodsBatchArrayList.get(aspectInstance.holder.getAdapterPosition()).setManufacturer(((ShopStoreInkuChoosePchActivity) aspectInstance.adapter.context).creatorName);
            aspectInstance.adapter.inkuChoosePchListener.changeTheNumAndView();
        }

    }
}
