/*
 * Bottom-style dialog that asks for a manufacturer name and, on confirm, opens the batch-choosing
 * screen for a result. Taps on cancel and confirm reach onClick, which packs the dialog, the view
 * and a join point built from the static part into a closure and passes that closure to
 * AspectListener. The actual switch lives in onClick_aroundBody0 and runs when that closure is
 * run. The host context must be a NewInKuMainActivity, because confirm casts it to read the goods
 * list and to start the next activity.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity;
import com.pelnemex.manage.org.shopstore.inku.ShopStoreInkuChoosePchActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 生产厂商弹框
 */
public class ManufacturerDialog extends Dialog implements View.OnClickListener {
    /**
     * Static descriptor of the onClick execution, filled by the static initializer so it exists
     * before any click builds a join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    TextView tm_cancel;
    TextView tm_sure;
    Context context;

    EditText tm_manufacturer_name;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ManufacturerDialog.java", ManufacturerDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.dialog.ManufacturerDialog",
                "android.view.View", "v", "", "void"), 42);
    }

    public ManufacturerDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_manufacturer_name_dialog);
        tm_manufacturer_name = findViewById(R.id.tm_manufacturer_name);
        tm_cancel = findViewById(R.id.tm_cancel);
        tm_sure = findViewById(R.id.tm_sure);

        tm_cancel.setOnClickListener(this);
        tm_sure.setOnClickListener(this);
    }

    static final void onClick_aroundBody0(ManufacturerDialog dialog, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.tm_cancel:
                dialog.dismiss();
                break;
            case R.id.tm_sure:
                // Because of the trim, a name made only of spaces counts as empty, and the dialog
                // then stays open with nothing launched.
                if (dialog.tm_manufacturer_name.getText().toString().trim().equals("")) {
                    Toast.makeText(dialog.context, "生产厂商名字不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name is read again after dismiss, since the view still holds its text. The
                // result comes back to the activity with request code 1111.
                dialog.dismiss();
                Intent intent = new Intent(dialog.context, ShopStoreInkuChoosePchActivity.class);
                // Throws ClassCastException if the dialog was built with any context other than a
                // NewInKuMainActivity.
                intent.putExtra("goodsBeanArrayListMore", ((NewInKuMainActivity) dialog.context).getGoodsBeanArrayListMore());
                intent.putExtra("creatorName", dialog.tm_manufacturer_name.getText().toString().trim());
                ((NewInKuMainActivity) dialog.context).startActivityForResult(intent, 1111);

                break;
            default:
                break;
        }
    }

    //点击事件交给AspectListener切面处理
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            Object[] os = {this, v, point};
            AspectListener.aspectOf().onClickListener(new ManufacturerDialog$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the caught Throwable unchanged. The unchecked cast lets checked exceptions leave
     * onClick, which declares none, without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
