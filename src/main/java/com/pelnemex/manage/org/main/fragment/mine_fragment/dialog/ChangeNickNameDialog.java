/*
 * Shows a bottom-styled dialog for entering a nickname. onClick does not handle the click itself.
 * It builds an AspectJ join point and a closure and hands them to AspectListener, which decides
 * whether handleClick runs. The cancel button closes the dialog. Confirm rejects empty text;
 * otherwise flag 0 writes the name into the hosting PersonalDocumentActivity, while any other flag
 * passes it to NickNameListener.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.main.fragment.mine_fragment.PersonalDocumentActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 修改昵称对话框
 */
public class ChangeNickNameDialog extends Dialog implements View.OnClickListener {
    /**
     * Built once in the static initializer, before any click, and reused by every onClick call to
     * make its join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    EditText tm_manufacturer_name;
    TextView tm_cancel, tm_sure, tm_title;
    /**
     * Zero selects the activity path in handleClick. Any other value needs setNickNameListener
     * called first, or confirm throws a NullPointerException.
     */
    int flag = 0;

    static {
        ajc$preClinit();
    }

    // 创建 onClick 方法执行的连接点信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("ChangeNickNameDialog.java", ChangeNickNameDialog.class);
        // Describes the execution of onClick(View v) returning void, the signature the aspect sees
        // for each click.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.main.fragment.mine_fragment.dialog.ChangeNickNameDialog", "android.view.View", "v",
                        "", "void"), 51);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    NickNameListener nickNameListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_manufacturer_name_dialog);
        tm_manufacturer_name = findViewById(R.id.tm_manufacturer_name);
        tm_cancel = findViewById(R.id.tm_cancel);
        tm_sure = findViewById(R.id.tm_sure);
        tm_title = findViewById(R.id.tm_title);
        // Set in code, so these replace any title or hint in the layout.
        tm_title.setText("修改昵称");
        tm_manufacturer_name.setHint("请输入昵称");
        tm_cancel.setOnClickListener(this);
        tm_sure.setOnClickListener(this);
    }

    Context context;

    // 点击事件交给切面处理，由切面决定是否执行 handleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The array order must match what AjcClosure1.run unpacks: dialog, view, point.
            AspectListener.aspectOf().onClickListener(new ChangeNickNameDialog$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ rethrows the original Throwable unchanged and unwrapped, even when it is a
            // checked exception.
            throw rethrow$(throwable);
        }
    }

    public interface NickNameListener {
        void changeName(String name);
    }


    public void setNickNameListener(NickNameListener nickNameListener) {
        this.nickNameListener = nickNameListener;
    }

    public ChangeNickNameDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyleBottom);
        // Kept because handleClick casts it to PersonalDocumentActivity when flag is 0. In that
        // mode the dialog must be built with that activity.
        this.context = context;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void handleClick(ChangeNickNameDialog dialog, View view, JoinPoint point) {

        switch (view.getId()) {
            case R.id.tm_cancel:
                dialog.dismiss();
                break;

            case R.id.tm_sure:
                // Only exactly empty text is rejected. A name of " " passes through.
                if (dialog.tm_manufacturer_name.getText().toString().equals("")) {
                    Toast.makeText(dialog.context, "请填写昵称", Toast.LENGTH_SHORT).show();
                } else {
                    // On this path the name is written into the activity's model first, then
                    // setName and updateUserInfo are called on the activity in that order.
                    if (dialog.flag == 0) {
                        ((PersonalDocumentActivity) dialog.context).personalDocumentModel.setUserName(dialog.tm_manufacturer_name.getText().toString());
                        ((PersonalDocumentActivity) dialog.context).setName();
                        ((PersonalDocumentActivity) dialog.context).updateUserInfo();
                    } else {
                        dialog.nickNameListener.changeName(dialog.tm_manufacturer_name.getText().toString());
                    }
                    // Dismissed only after a non-empty name has been passed on. Empty input leaves
                    // the dialog open with the toast.
                    dialog.dismiss();
                }
                break;

            default:
                break;
        }

    }
}
