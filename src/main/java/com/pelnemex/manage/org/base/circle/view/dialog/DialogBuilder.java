package com.pelnemex.manage.org.base.circle.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's message and wheel dialogs. Subclasses set the static tmpContext and layoutId
 * before construction; init inflates layoutId into mDialogView and shows the dialog at 80% of the
 * screen width.
 */
public class DialogBuilder extends Dialog {
    protected static Context tmpContext;
    protected static int layoutId;
    protected View mDialogView;

    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    protected void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mDialogView);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (dm.widthPixels * 0.8);
            window.setAttributes(params);
        }
        show();
    }
}
