/*
 * Shows a full-screen popup menu at the bottom of a parent view, with a title row, up to four
 * optional action rows and a bottom row. The Context constructor inflates the layout and wires the
 * title and bottom buttons to this class's onClick. The fluent setters then reveal and label the
 * optional rows, each with its own listener. Every click is wrapped in an AroundClosure with a
 * static join point and handed to AspectListener. Running the closure reaches handleMenuClick or
 * handleButtonClick, which dismiss the popup before calling the caller's callback.
 */
package com.pelnemex.manage.org.base.circle.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.zhy.autolayout.utils.AutoUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class PopBottomMenu extends PopupWindow implements View.OnClickListener {

    /**
     * setTitle falls back to this text when CcStringUtil.checkNotEmpty rejects the title passed
     * in.
     */
    public final String defaultTitle = "请确认选择";
    /**
     * initUI finds pop_l0 and pop_bottom; pop_l1 to pop_l4 stay null until the matching setter
     * looks them up.
     */
    LinearLayout pop_l0, pop_l1, pop_l2, pop_l3, pop_l4, pop_bottom;
    Button pop_l0_btn, pop_l1_btn, pop_l2_btn, pop_l3_btn, pop_l4_btn, pop_bottom_btn;
    public final int defaultColorTitle = R.color.text_t11;

    /**
     * Inflated in initUI; the row setters search it for their views, so it must exist before any
     * of them is called.
     */
    View contentView;
    /**
     * This may be left unset; handleMenuClick checks it for null before calling either method.
     */
    OnButtonClick onButtonClick;

    protected CommomUtil commomUtil;
    public Context context;

    /**
     * This builds no content, so setTitle and the row setters rely on the Context constructor
     * having run initUI.
     */
    public PopBottomMenu() {
    }

    public PopBottomMenu(Context context) {
        super(context);

        // context must be set before initUI, which inflates the layout with it.
        this.context = context;
        this.commomUtil = CommomUtil.getIns(context);

        initUI();
        this.setAnimationStyle(R.style.anim_popup_dir);

        // A non-null background together with focusable and outside-touchable settings lets a
        // PopupWindow close on touches outside its content.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

    /**
     * This constructor and the next one skip initUI, so the popup gets no content view and the
     * setters have no views to work on.
     */
    public PopBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PopBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so the setters can be chained before show.
     */
    public PopBottomMenu setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        return this;
    }

    /**
     * With width and height set to MATCH_PARENT in initUI, a bottom gravity with no offset makes
     * the popup cover the whole window holding parent.
     */
    public void show(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void initUI() {
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        contentView = View.inflate(context, R.layout.default_popupwindows_bottom_menu, null);
        // A touch that reaches the content view itself dismisses the popup. Returning false leaves
        // the event free for further handling.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // Only the title row and the bottom row are wired here, both to this class's onClick.
        pop_l0 = contentView.findViewById(R.id.pop_l0);
        pop_l0_btn = contentView.findViewById(R.id.pop_l0_btn);
        pop_l0_btn.setOnClickListener(this);
        pop_bottom = contentView.findViewById(R.id.pop_bottom);
        pop_bottom_btn = contentView.findViewById(R.id.pop_bottom_btn);
        pop_bottom_btn.setOnClickListener(this);

        // Applies AutoUtils sizing to the inflated tree before it becomes the popup content.
        AutoUtils.auto(contentView);
        this.setContentView(contentView);
    }

    /**
     * visibility goes to the title row as given, so View.GONE hides it. A color of 0 keeps the
     * layout's text color, and any other value is read as a color resource id.
     */
    public PopBottomMenu setTitle(String title, int color, int visibility) {
        pop_l0.setVisibility(visibility);
        if (color != 0) {
            pop_l0_btn.setTextColor(context.getResources().getColor(color));
        }
        if (!CcStringUtil.checkNotEmpty(title)) {
            title = defaultTitle;
        }
        pop_l0_btn.setText(title);
        return this;
    }

    /**
     * Reveals the first optional row, sets its text and replaces any earlier listener on it. The
     * view lookups run only once, and later calls reuse the cached views. A color of 0 keeps the
     * current text color.
     */
    public PopBottomMenu setFirstBtn(String btnName, int color, final View.OnClickListener listener) {
        if (pop_l1 == null)
            pop_l1 = contentView.findViewById(R.id.pop_l1);
        if (pop_l1_btn == null)
            pop_l1_btn = contentView.findViewById(R.id.pop_l1_btn);

        pop_l1.setVisibility(View.VISIBLE);
        pop_l1_btn.setText(btnName);
        if (color != 0) {
            pop_l1_btn.setTextColor(context.getResources().getColor(color));
        }
        // Here this is the anonymous listener, so it becomes the join point's this and target. The
        // popup and the caller's listener travel in ButtonClickClosure's own fields, and running
        // that closure calls handleButtonClick.
        pop_l1_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AroundClosure aroundClosure = new ButtonClickClosure(new Object[]{this, v, Factory.makeJP(firstBtnTjp, this, this, v)}, PopBottomMenu.this, listener);
                    AspectListener.aspectOf().onClickListener(aroundClosure.linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        return this;
    }

    /**
     * Works like setFirstBtn, but for the second row, with secondBtnTjp as its join point.
     */
    public PopBottomMenu setSecondBtn(String btnName, int color, final View.OnClickListener listener) {
        if (pop_l2 == null)
            pop_l2 = contentView.findViewById(R.id.pop_l2);
        if (pop_l2_btn == null)
            pop_l2_btn = contentView.findViewById(R.id.pop_l2_btn);

        pop_l2.setVisibility(View.VISIBLE);
        pop_l2_btn.setText(btnName);
        if (color != 0) {
            pop_l2_btn.setTextColor(context.getResources().getColor(color));
        }
        pop_l2_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AroundClosure aroundClosure = new ButtonClickClosure(new Object[]{this, v, Factory.makeJP(secondBtnTjp, this, this, v)}, PopBottomMenu.this, listener);
                    AspectListener.aspectOf().onClickListener(aroundClosure.linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        return this;
    }

    /**
     * Works like setFirstBtn, but for the third row, with thirdBtnTjp as its join point.
     */
    public PopBottomMenu setThirdBtn(String btnName, int color, final View.OnClickListener listener) {
        if (pop_l3 == null)
            pop_l3 = contentView.findViewById(R.id.pop_l3);
        if (pop_l3_btn == null)
            pop_l3_btn = contentView.findViewById(R.id.pop_l3_btn);

        pop_l3.setVisibility(View.VISIBLE);
        pop_l3_btn.setText(btnName);
        if (color != 0) {
            pop_l3_btn.setTextColor(context.getResources().getColor(color));
        }
        pop_l3_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AroundClosure aroundClosure = new ButtonClickClosure(new Object[]{this, v, Factory.makeJP(thirdBtnTjp, this, this, v)}, PopBottomMenu.this, listener);
                    AspectListener.aspectOf().onClickListener(aroundClosure.linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        return this;
    }

    /**
     * Works like setFirstBtn, but for the fourth row, with fourthBtnTjp as its join point.
     */
    public PopBottomMenu setFourthBtn(String btnName, int color, final View.OnClickListener listener) {
        if (pop_l4 == null)
            pop_l4 = contentView.findViewById(R.id.pop_l4);
        if (pop_l4_btn == null)
            pop_l4_btn = contentView.findViewById(R.id.pop_l4_btn);

        pop_l4.setVisibility(View.VISIBLE);
        pop_l4_btn.setText(btnName);
        if (color != 0) {
            pop_l4_btn.setTextColor(context.getResources().getColor(color));
        }
        pop_l4_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AroundClosure aroundClosure = new ButtonClickClosure(new Object[]{this, v, Factory.makeJP(fourthBtnTjp, this, this, v)}, PopBottomMenu.this, listener);
                    AspectListener.aspectOf().onClickListener(aroundClosure.linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        return this;
    }

    /**
     * These callbacks cover only the title and bottom rows; the optional rows take their own
     * View.OnClickListener.
     */
    public interface OnButtonClick {
        void clickTitle();

        void clickBottom();
    }

    // Join points handed to AspectListener, which wraps every click as around advice.
    private static JoinPoint.StaticPart menuClickTjp = null;
    private static JoinPoint.StaticPart firstBtnTjp = null;
    private static JoinPoint.StaticPart secondBtnTjp = null;
    private static JoinPoint.StaticPart thirdBtnTjp = null;
    private static JoinPoint.StaticPart fourthBtnTjp = null;

    /**
     * Builds one method-execution join point per onClick: menuClickTjp for this class's own
     * onClick, and one each for the anonymous row listeners named PopBottomMenu$2 to
     * PopBottomMenu$5 in the signatures.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PopBottomMenu.java", PopBottomMenu.class);
        menuClickTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.popup.PopBottomMenu", "android.view.View", "view", "", "void"), 199);
        firstBtnTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.popup.PopBottomMenu$2", "android.view.View", "view", "", "void"), 123);
        secondBtnTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.popup.PopBottomMenu$3", "android.view.View", "view", "", "void"), 145);
        thirdBtnTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.popup.PopBottomMenu$4", "android.view.View", "view", "", "void"), 167);
        fourthBtnTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.popup.PopBottomMenu$5", "android.view.View", "view", "", "void"), 190);
    }

    static {
        // Runs when the class loads, so every join point is set before any click builds a
        // JoinPoint from it.
        initJoinPoints();
    }

    /**
     * This runs when a MenuClickClosure runs. The bottom button always dismisses and then calls
     * clickBottom if a callback exists. The title button dismisses and calls clickTitle only when
     * a callback exists, so without one a title tap leaves the popup open. Any other id does
     * nothing.
     */
    static final void handleMenuClick(PopBottomMenu popBottomMenu, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.pop_bottom_btn:
                popBottomMenu. dismiss();
                if (popBottomMenu.onButtonClick != null) {
                    popBottomMenu.onButtonClick.clickBottom();
                }
                break;
            case R.id.pop_l0_btn:
                if (popBottomMenu.onButtonClick != null) {
                    popBottomMenu.dismiss();
                    popBottomMenu.onButtonClick.clickTitle();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Its state is laid out as popup, view and join point, and run unpacks them by position for
     * handleMenuClick. run returns null because onClick is void.
     */
    static class MenuClickClosure extends AroundClosure{
        public MenuClickClosure(Object[] state) {
            super(state);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;

            PopBottomMenu.handleMenuClick((PopBottomMenu) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Receives clicks from the title and bottom buttons only. It wraps each one in a
     * MenuClickClosure and passes the linked closure to AspectListener.
     */
    @Override
    public void onClick(View view) {
        try {
            AroundClosure aroundClosure = new PopBottomMenu.MenuClickClosure(new Object[]{this, view, Factory.makeJP(menuClickTjp, this, this,view)});
            // 69648: this and target are the same object, stored at state[0]
            AspectListener.aspectOf().onClickListener(aroundClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without being declared. The
        // RuntimeException return type only lets callers write throw rethrow(...), so the compiler
        // sees that branch end.
        throw (T) thrown;
    }

    /**
     * Unlike MenuClickClosure, this closure keeps the popup and the caller's listener in fields,
     * because its state[0] holds the anonymous listener rather than the popup. run reads only the
     * view and the join point from state.
     */
    static class ButtonClickClosure extends AroundClosure{
        private final PopBottomMenu popBottomMenu;
        private final View.OnClickListener listener;

        public ButtonClickClosure(Object[] state, PopBottomMenu popBottomMenu, View.OnClickListener listener) {
            super(state);
            this.popBottomMenu = popBottomMenu;
            this.listener = listener;
        }

        public Object run(Object[] args) {
            Object state[] = this.state;

            handleButtonClick(popBottomMenu, listener, (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Dismisses first, so the popup closes whether or not a listener was given. A null listener
     * makes the click only close the menu.
     */
    static final void handleButtonClick(PopBottomMenu popBottomMenu, View.OnClickListener listener, View view, JoinPoint joinPoint) {
        popBottomMenu.  dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
