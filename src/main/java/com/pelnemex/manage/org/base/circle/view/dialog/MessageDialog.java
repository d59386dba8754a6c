/*
 * Builds a message dialog with an optional title, image and message text and either one button or
 * a pair of buttons, each set through a chained setter. getIns creates or reshows the dialog and
 * records it in a static field. The setters look up their views lazily in mDialogView and resolve
 * colors against the static tmpContext. Button clicks go through listener classes that keep the
 * dialog they were built for, close it, then call the callback stored by setSingleBtn or
 * setDoubleBtn.
 */
package com.pelnemex.manage.org.base.circle.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.button.CcButton;

/************************************
 * 类说明：消息提示弹框
 ************************************/
public class MessageDialog extends DialogBuilder {

    public MessageDialog(Context context) {
        this(context, R.style.dialog_untran);
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * The dialog most recently returned by getIns. The button click listeners dismiss the dialog
     * that owns the clicked button, not this one.
     */
    static MessageDialog instance;

    /**
     * Builds a dialog when the given one is null, otherwise shows the given one again. Either way
     * the result becomes the static instance, so callers should keep the returned dialog and pass
     * it back.
     */
    public static MessageDialog getIns(Context context, MessageDialog instance) {
        // tmpContext and layoutId are static and set only on this branch, before construction, so
        // they keep the values from the last newly built dialog; every setter resolves colors
        // against that context.
        if (instance == null) {
            tmpContext = context;
            layoutId = R.layout.show_dialog_msg_default2;
            instance = new MessageDialog(context, R.style.dialog_untran);
        } else {
            // A reused dialog keeps its earlier text, buttons and listeners; only show is called.
            instance.show();
        }
        MessageDialog.instance = instance;
        return instance;
    }

    /**
     * Each setter finds its views on first use and then keeps them, so repeated setter calls reuse
     * them.
     */
    TextView dialog_title;
    ImageView dialog_image;
    TextView dialog_msg;
    public CcButton btn_single;
    public CcButton btn_double_left, btn_double_right;

    public LinearLayout linear_double;

    /**
     * Arguments by position: 0 is the title text, and 1 is a color resource id given as anything
     * whose string form is numeric. Null entries and any beyond the second are skipped, so
     * setDialogTitle("Notice") sets only the text and setDialogTitle() only makes the title
     * visible.
     */
    public MessageDialog setDialogTitle(Object... message) {
        if (dialog_title == null)
            dialog_title = (TextView) mDialogView.findViewById(R.id.dialog_msg_title);
        dialog_title.setVisibility(View.VISIBLE);
        for (int i = 0; i < message.length; i++) {
            switch (i) {
                case 0:
                    if (message[0] != null)
                        dialog_title.setText(message[0].toString());
                    break;
                case 1:
                    if (message[1] != null) {
                        if (CcStringUtil.isNumber(message[1].toString())) {
                            // The number goes to getColor as a resource id, not as a color value.
                            dialog_title.setTextColor(tmpContext.getResources().getColor(CcStringUtil.toInt(message[1])));
                        }
                    }
                    break;
            }
        }
        return this;
    }

    /**
     * The image is set as the view's background, not its source drawable.
     */
    public MessageDialog setDialogImage(int resId) {
        if (dialog_image == null)
            dialog_image = (ImageView) mDialogView.findViewById(R.id.dialog_images);
        dialog_image.setVisibility(View.VISIBLE);
        dialog_image.setBackgroundResource(resId);
        return this;
    }

    public MessageDialog setDialogMsg(Object... message) {
        if (dialog_msg == null)
            dialog_msg = (TextView) mDialogView.findViewById(R.id.dialog_msg);
        dialog_msg.setVisibility(View.VISIBLE);
        for (int i = 0; i < message.length; i++) {
            switch (i) {
                case 0:
                    if (message[0] != null)
                        dialog_msg.setText(message[0].toString());
                    break;
                case 1:
                    if (message[1] != null) {
                        if (CcStringUtil.isNumber(message[1].toString())) {
                            dialog_msg.setTextColor(tmpContext.getResources().getColor(CcStringUtil.toInt(message[1])));
                        }
                    }
                    break;
            }
        }
        return this;
    }

    /**
     * Argument 2 must be an OnSingleBtnClick or null. A null leaves any earlier listener in place,
     * and another type throws ClassCastException.
     */
    public MessageDialog setSingleBtn(Object... message) {
        if (btn_single == null)
            btn_single = (CcButton) mDialogView.findViewById(R.id.btn_single);
        btn_single.setVisibility(View.VISIBLE);
        // The button-pair row is hidden only if setDoubleBtn has already looked it up; otherwise
        // it is left untouched.
        if (linear_double != null)
            linear_double.setVisibility(View.GONE);
        for (int i = 0; i < message.length; i++) {
            switch (i) {
                case 0:
                    if (message[0] != null)
                        btn_single.setText(message[0].toString());
                    break;
                case 1:
                    if (message[1] != null) {
                        if (CcStringUtil.isNumber(message[1].toString())) {
                            btn_single.setTextColor(tmpContext.getResources().getColor(CcStringUtil.toInt(message[1])));
                        }
                    }
                    break;
                case 2:
                    if (message[2] != null) {
                        onSingleBtnClick = (OnSingleBtnClick) message[2];
                    }
                    break;
            }
        }
        // A new click listener is attached on every call, replacing the previous one.
        btn_single.setOnClickListener(new MessageSingleClickListener(this));
        return this;
    }

    /**
     * Callback for the single button, read by MessageSingleClickListener after it dismisses the
     * dialog.
     */
    OnSingleBtnClick onSingleBtnClick;

    public interface OnSingleBtnClick {
        void onClick(View v);
    }

    /**
     * Argument 0 must be a String[] with at least two labels (left, right), and argument 1 an
     * Integer[] with at least two color resource ids. Unlike the other setters, these colors are
     * not checked for being numeric.
     */
    public MessageDialog setDoubleBtn(Object... message) {
        if (linear_double == null)
            linear_double = (LinearLayout) mDialogView.findViewById(R.id.linear_double);
        if (btn_double_left == null)
            btn_double_left = (CcButton) mDialogView.findViewById(R.id.btn_double_left);
        if (btn_double_right == null)
            btn_double_right = (CcButton) mDialogView.findViewById(R.id.btn_double_right);
        linear_double.setVisibility(View.VISIBLE);
        if (btn_single != null)
            btn_single.setVisibility(View.GONE);
        for (int i = 0; i < message.length; i++) {
            switch (i) {
                case 0:
                    if (message[0] != null) {
                        String[] str = (String[]) message[0];
                        btn_double_left.setText(str[0].toString());
                        btn_double_right.setText(str[1].toString());
                    }
                    break;
                case 1:
                    if (message[1] != null) {
                        Integer[] colors = (Integer[]) message[1];
                        btn_double_left.setTextColor(tmpContext.getResources().getColor(colors[0]));
                        btn_double_right.setTextColor(tmpContext.getResources().getColor(colors[1]));
                    }
                    break;
                case 2:
                    // Unlike setSingleBtn, a null here clears a listener set earlier, so clicks
                    // then only close the dialog.
                    onDoubleBtnClick = (OnDoubleBtnClick) message[2];
                    break;
            }
        }
        // Both buttons get fresh listeners bound to this dialog; the attached listener class
        // decides which callback method runs.
        btn_double_left.setOnClickListener(new MessageLeftClickListener(this));
        btn_double_right.setOnClickListener(new MessageRightClickListener(this));
        return this;
    }

    /**
     * Shared by both buttons of the pair: the left listener calls onClickLeft and the right one
     * onClickRight.
     */
    OnDoubleBtnClick onDoubleBtnClick;

    public interface OnDoubleBtnClick {
        void onClickLeft(View v);

        void onClickRight(View v);
    }

}
