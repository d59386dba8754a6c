/*
 * Handles the batch-clear button in two steps through the activity's flag. A first press turns on
 * selection mode. A press while in selection mode opens a confirm dialog whose right button clears
 * the chosen items. Each click is first handed to AspectListener as an around advice with a
 * ClearClickClosure.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClearClickListener implements View.OnClickListener {
    //声明一个静态的单击事件点
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * The activity whose flag, label, dialog and adapter this listener drives.
     */
    final CheckStockMainActivity activity;

    ClearClickListener(CheckStockMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // the click is handed to AspectListener as an around advice, which runs onClick_aroundBody0
        try {
            //构造单击事件点
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // The closure state order, listener then view then join point, must match the casts in
            // ClearClickClosure.run.
            AspectListener.aspectOf().onClickListener(new ClearClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static{
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CheckStockMainActivity.java", ClearClickListener.class);
        // Built once when the class loads, before any click needs it.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.CheckStockMainActivity$1", "android.view.View", "v", "", "void"), 77);
    }

    static final void onClick_aroundBody0(ClearClickListener outerThis, View v, JoinPoint joinPoint) {
        // Press from normal mode: switch to selection mode, relabel the button and tell the
        // adapter to show selection.
        if (outerThis.activity.flag == 0) {

            outerThis.activity.flag = 1;
            outerThis.activity.tm_clear_together.setText("确认清空");
            outerThis.activity.setClearView();
        } else if (outerThis.activity.flag == 1) {
            // The dialog is stored back on the activity so the next getIns call gets this
            // instance.
            outerThis.activity.messageDialog = MessageDialog.getIns(outerThis.activity, outerThis.activity.messageDialog)
                    .setDialogTitle("提示")
                    .setDialogMsg("您确定要删除该批次吗？")
                    .setDoubleBtn(outerThis.activity.btnText, outerThis.activity.btnColor, new ClearConfirmListener(outerThis));

        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
