/*
 * Builds a message dialog from a layout holding a title, a message and buttons. getIns creates the
 * dialog on first use, setting the shared context and layout id beforehand, and shows one that
 * already exists. The chained setters look up their views in mDialogView on first call, make them
 * visible and read their varargs by position. Each button dismisses the dialog before calling the
 * registered callback, and the static number helpers decide whether a color argument is applied.
 */
package com.pelnemex.manage.org.search.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.dialog.DialogBuilder;

public class MessageDialog extends DialogBuilder {

    public Button btn_single;
    OnSingleBtnClick onSingleBtnClick;
    OnDoubleBtnClick onDoubleBtnClick;

    public LinearLayout linear_double;
    public Button btn_double_left, btn_double_right;
    TextView dialog_title;
    TextView dialog_msg;

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Unlike the themed constructor, this one does not call init.
     */
    public MessageDialog(Context context) {
        super(context);
    }

    public static MessageDialog getIns(Context context, MessageDialog dialog) {

        // A new dialog is built but not shown here, while a non-null one is shown and returned.
        // tmpContext is static, so the context given when the last dialog was created is the one
        // later used to resolve colors.
        if (dialog == null) {
            tmpContext = context;
            layoutId = R.layout.dialog_msg_default;
            dialog = new MessageDialog(context,
                    R.style.dialog_untran);
        } else {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 设置标题
     **/
    public MessageDialog setDialogTitle(Object... objs) {
        if (dialog_title == null) {
            dialog_title = (TextView) mDialogView
                    .findViewById(R.id.dialog_msg_title);
        }
        dialog_title.setVisibility(View.VISIBLE);
        // Position 0 sets the text and position 1 sets a color resource id, applied only when its
        // string form parses as an int. Further arguments are ignored, and a call with no
        // arguments only makes the title visible; for example (text, colorResId) sets both.
        for (int i = 0; i < objs.length; i++) {
            switch (i) {
                case 0:
                    dialog_title.setText(objs[0].toString());
                    break;
                case 1:
                    if (isNumber(objs[1].toString()))
                        dialog_title.setTextColor(tmpContext.getResources()
                                .getColor(toInt(objs[1])));
                    break;
                default:
                    break;
            }
        }
        return this;
    }

    public MessageDialog setDialogMsg(Object... objs) {
        if (dialog_msg == null) {
            dialog_msg = (TextView) mDialogView
                    .findViewById(R.id.dialog_msg);
        }
        dialog_msg.setVisibility(View.VISIBLE);
        // Reads arguments by position exactly as setDialogTitle does, applied to the message view.
        for (int i = 0; i < objs.length; i++) {
            switch (i) {
                case 0:
                    dialog_msg.setText(objs[0].toString());
                    break;
                case 1:
                    if (isNumber(objs[1].toString()))
                        dialog_msg.setTextColor(tmpContext.getResources()
                                .getColor(toInt(objs[1])));
                    break;
                default:
                    break;
            }
        }
        return this;
    }

    /**
	 * 初始化只有一个按钮
     */
    public MessageDialog setSingleBtn(Object... objs) {
        if (btn_single == null) {
            btn_single = (Button) mDialogView.findViewById(R.id.btn_single);
        }
        btn_single.setVisibility(View.VISIBLE);
        // Position 0 is the label, skipped if null; position 1 is a color resource id, skipped if
        // null or not an int; position 2 is the callback, which must be an OnSingleBtnClick or the
        // cast throws. With fewer than three arguments, the callback from an earlier call is kept.
        for (int i = 0; i < objs.length; i++) {
            switch (i) {
                case 0:
                    if (objs[0] != null)
                        btn_single.setText(objs[0].toString());
                    break;
                case 1:
                    if (objs[1] != null) {
                        if (isNumber(objs[1].toString())) {
                            btn_single.setTextColor(tmpContext.getResources()
                                    .getColor(toInt(objs[1])));
                        }
                    }
                    break;
                case 2:
                    onSingleBtnClick = (OnSingleBtnClick) objs[2];
                    break;
                default:
                    break;
            }
        }
        btn_single.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the callback runs with the dialog already
                // closing.
                dismiss();

                if (onSingleBtnClick != null) {
                    onSingleBtnClick.onClick(v);
                }
            }
        });
        return this;
    }
    /**
     * 设置两个按钮
     */
    public MessageDialog setDoubleBtn(Object... objs) {
        if (linear_double == null)
            linear_double = (LinearLayout) mDialogView
                    .findViewById(R.id.linear_double);
        if (btn_double_left == null)
            btn_double_left = (Button) mDialogView
                    .findViewById(R.id.btn_double_left);
        if (btn_double_right == null)
            btn_double_right = (Button) mDialogView
                    .findViewById(R.id.btn_double_right);
        linear_double.setVisibility(View.VISIBLE);

        // Position 0 must be a String array with at least two labels (left, right), position 1 an
        // Integer array of two color resource ids, and position 2 an OnDoubleBtnClick. Null
        // entries are skipped and positions past 2 are ignored.
        for (int i = 0; i < objs.length; i++) {
            switch (i) {
                case 0:
                    if (objs[0] != null) {
                        String[] tempStr = (String[]) objs[0];
                        btn_double_left.setText(tempStr[0].toString());
                        btn_double_right.setText(tempStr[1].toString());
                    }
                    break;
                case 1:
                    if (objs[1] != null) {
                        Integer[] tempColor = (Integer[]) objs[1];
                        btn_double_left.setTextColor(tmpContext.getResources()
                                .getColor(tempColor[0]));
                        btn_double_right.setTextColor(tmpContext.getResources()
                                .getColor(tempColor[1]));
                    }
                    break;
                case 2:
                    onDoubleBtnClick = (OnDoubleBtnClick) objs[2];
                    break;
            }
        }
        // Both buttons dismiss first, then call the left or right method of the same callback.
        btn_double_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (onDoubleBtnClick != null) {
                    onDoubleBtnClick.onClickLeft(v);
                }
            }
        });
        btn_double_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (onDoubleBtnClick != null) {
                    onDoubleBtnClick.onClickRight(v);
                }
            }
        });
        return this;
    }

    public interface OnSingleBtnClick {
        void onClick(View v);
    }

    public interface OnDoubleBtnClick {
        void onClickLeft(View v);

        void onClickRight(View v);
    }

    /**
     * 判断是否是数字
     */
    public static boolean isNumber(CharSequence sStr) {
        // True only for text Integer.parseInt accepts: "12" and "-3" pass, while "1.5" and values
        // beyond int range fail. A null argument also gives false, because its
        // NullPointerException is caught.
        try {
            Integer.parseInt(sStr.toString());
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 转数字
     */
    public static int toInt(Object obj) {

        // Null gives 0; anything else goes through its string form, so an Integer 7 gives 7 and
        // "abc" gives 0.
        if (obj == null) {
            return 0;
        } else {
            return toInt(obj.toString(), 0);
        }
    }

    /**
     * 转数字，失败时返回默认值
     */
    public static int toInt(String obj, int def) {
        try {
            // Any parse failure, including null text, returns def.
            return Integer.parseInt(obj);
        } catch (Exception e) {
            return def;
        }

    }
}
