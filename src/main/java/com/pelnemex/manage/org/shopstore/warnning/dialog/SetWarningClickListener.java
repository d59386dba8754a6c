/*
 * Handles the save button of the warning-setting dialog. Each click is packed into a closure and
 * handed to a shared click aspect, which decides whether handleClick runs. handleClick posts the
 * dialog's store, goods list, type and typed warning number. When a reply arrives it shows a
 * toast, asks the dialog's callback to refresh and dismisses the dialog. The join-point
 * description is built once, when the class loads.
 */
package com.pelnemex.manage.org.shopstore.warnning.dialog;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SetWarningClickListener implements View.OnClickListener {
    final com.pelnemex.manage.org.shopstore.warnning.dialog.WarningSettingDialog dialog;

    SetWarningClickListener(WarningSettingDialog warningSettingDialog) {
        super();
        this.dialog = warningSettingDialog;
    }


    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WarningSettingDialog.java", SetWarningClickListener.class);
        // Describes onClick(View) as a method-execution join point, and every click reuses it.
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.warnning.dialog.WarningSettingDialog$1", "android.view.View", "v", "", "void"), 59);
    }

    // Posts the warning line for the goods list, then refreshes the caller and closes the dialog
    static final void handleClick(SetWarningClickListener listener, View view, JoinPoint joinPoint) {
        // The warning number is sent as the text typed, and nothing here parses or checks it.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"supplier/setwarningline")
                .setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "storeId",listener.dialog.shopStoreModel.getStoreInfo().getStoreId(),
                        "goodsList",listener.dialog.goodsBeanArrayList,
                        "goodsType",listener.dialog.type,
                        "warningNum",listener.dialog.tm_right_dialog_add_title.getText().toString())
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        Toast.makeText(listener.dialog.context, "设置成功~", Toast.LENGTH_SHORT).show();
                        // setCallBack must have been called before a success reply arrives,
                        // because callBack is used without a null check and dismiss follows it.
                        listener.dialog.callBack.refreshTheList();
                        listener.dialog.dismiss();
                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void hasError() {
                    }
                });
    }

    // Routes the click through the click aspect, which runs handleClick
    @Override
    public void onClick(View object) {
        try {
            // The state array order, listener then view then join point, must match the casts in
            // SetWarningClickClosure.run.
            AspectListener.aspectOf().onClickListener(new com.pelnemex.manage.org.shopstore.warnning.dialog.SetWarningClickClosure(new Object[]{this, object, Factory.makeJP(clickJoinPoint, this, this, object)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on whatever the aspect throws, checked or not, because onClick cannot declare
            // checked exceptions.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast do nothing at run time, so a checked exception passes
        // through undeclared. The method never returns normally.
        throw (T) thrown;
    }
}
