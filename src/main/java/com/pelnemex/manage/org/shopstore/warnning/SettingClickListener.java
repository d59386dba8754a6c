/*
 * Handles the settings button by collecting the items ticked on the current page and opening a
 * WarningSettingDialog for them, or showing a toast when nothing is ticked. Like the other
 * listeners, onClick wraps the call in a SettingClickClosure and passes it to the AspectListener
 * aspect's onClickListener advice, so the work happens in onClickBody when the closure runs. The
 * result is written into the activity's shared theChoosenList, which the dialog then receives.
 */
package com.pelnemex.manage.org.shopstore.warnning;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.warnning.dialog.WarningSettingDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SettingClickListener implements android.view.View.OnClickListener {

    private final ShopGoodsWarnningActivity activity;

    SettingClickListener(ShopGoodsWarnningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new SettingClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(SettingClickListener clickListener, android.view.View view, org.aspectj.lang.JoinPoint joinPoint) {
        // Emptied on each click, so items ticked on an earlier click or on the other page do not
        // carry over.
        clickListener.activity.theChoosenList.clear();
        if (clickListener.activity.pageType == 0) {
            boolean isChoosed = false;
            // Only items whose choosen value equals "1" are gathered; a null value is skipped
            // before comparing, so unset items are left out.
            for (int i = 0; i < clickListener.activity.warningModel.getGoodsList().size(); i++) {

                if (clickListener.activity.warningModel.getGoodsList().get(i).getChoosen() != null) {
                    if (clickListener.activity.warningModel.getGoodsList().get(i).getChoosen().equals("1")) {
                        isChoosed = true;

                        clickListener.activity.theChoosenList.add(clickListener.activity.warningModel.getGoodsList().get(i));

                    }
                }

            }
            if (isChoosed == true) {
                // The dialog type is pageType plus one, so goods open it with 1 and raw materials
                // with 2; it receives the same list instance, which the next click clears and
                // refills.
                WarningSettingDialog warningSettingDialog = new WarningSettingDialog(clickListener.activity.activity, clickListener.activity.pageType + 1, clickListener.activity.theChoosenList);
                // The activity's callBack field is the activity itself, so dialog results return
                // to its WarningSettingDialog.CallBack methods.
                warningSettingDialog.setCallBack(clickListener.activity.callBack);
                warningSettingDialog.show();
            } else {
                clickListener.activity.showToast("未选中任何商品");
            }

        }else if (clickListener.activity.pageType == 1) {
            // Same scan as the goods branch but over the raw material list; any other pageType
            // only clears the list.
            boolean isChoosed = false;
            for (int i = 0; i < clickListener.activity.warningModel.getRawMaterialList().size(); i++) {
                if (clickListener.activity.warningModel.getRawMaterialList().get(i).getChoosen() != null) {
                    if (clickListener.activity.warningModel.getRawMaterialList().get(i).getChoosen().equals("1")) {
                        isChoosed = true;

                        clickListener.activity.theChoosenList.add(clickListener.activity.warningModel.getRawMaterialList().get(i));

                    }
                }
            }
            if(isChoosed) {
                WarningSettingDialog warningSettingDialog = new WarningSettingDialog(clickListener.activity.activity, clickListener.activity.pageType + 1, clickListener.activity.theChoosenList);
                warningSettingDialog.setCallBack(clickListener.activity.callBack);
                warningSettingDialog.show();
            } else{
                clickListener.activity.showToast("未选中任何商品");
            }
        }
    }

    // 将切面抛出的异常原样抛出，无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Assigned by the static block below, which follows this declaration so the null initializer
     * does not overwrite it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("ShopGoodsWarnningActivity.java", SettingClickListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.warnning.ShopGoodsWarnningActivity$5", "android.view.View", "v", "", "void"), 164);
    }

    static {
        initJoinPoint();
    }

}
