/*
 * Drives a title bar whose child views already exist in the inflated layout. Each init method
 * looks up its view by id on first use, caches it in a public field, makes it visible, applies the
 * given text, image, color and click listener, and returns this so calls can be chained. Nothing
 * here hides a view again. The center button group stores its resolved colors in selectColor and
 * selectedColor. initCenterButton restyles the group from those fields, both at setup and from the
 * package click listeners.
 */
package com.pelnemex.manage.org.base.circle.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcAppUtil;
import com.pelnemex.manage.org.base.circle.view.button.CcButton;
import com.pelnemex.manage.org.base.circle.view.edittext.ClearEditText;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Title标题栏布局封装类.
 * 左侧包括图片和文字
 * 中间包括图片和文字
 * 右侧包括图片和文字
 * 包括一些点击事件和改变标题布局的显示隐藏情况
 */
public class TitleLayout extends AutoRelativeLayout {


    public static final int MODE1 = 0; //默认模式
    Context context;
    /**
     * Found from the context in the constructor. The default back listeners call finish on it
     * without a null check.
     */
    Activity activity;
    /**
     * These fields stay null until a center-group init method looks them up. initCenterButton
     * reads them directly, so it must not run before initCenterButtonThree or initCenterButtonTwo
     * has filled them.
     */
    public Button title_center_left_btn, title_center_center_btn, title_center_right_btn;
    /**
     * Each view field is filled by findViewById the first time its init method runs, then reused.
     * If the id is missing from the inflated children, the setVisibility call that follows throws
     * NullPointerException.
     */
    public ImageView title_left_imageView, title_center_imageView, title_right_imageView1, title_right_imageView2,
            title_left_imageView2;
    public CcButton title_left_button, title_right_button1, title_right_button2;
    public TextView title_center_text;
    public LinearLayout title_center_btn;
    public int mode = MODE1;
    /**
     * Holds resolved color ints, not resource ids. selectColor styles the unselected center
     * buttons and selectedColor the chosen one. Both stay 0 until a center-group init method sets
     * them.
     */
    public int selectColor = 0;
    public int selectedColor = 0;
    public ClearEditText title_center_edit, title_center_edit2;
    public SegmentTabLayout title_center_tab;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors end here with null attrs and defStyle 0. No child view is
     * looked up at this point; that happens lazily in the init methods.
     */
    public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        activity = CcAppUtil.scanForActivity(context);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Takes a drawable resource id. It sits beside View.setBackground(Drawable) as an overload
     * chosen by parameter type.
     */
    public void setBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setTitleHeight(int h) {
        // Sets only a minimum, so children or layout params can still make the bar taller.
        setMinimumHeight(h);
    }

    /**
     * 默认只有返回键和标题的标题栏
     */
    public void setDefault(String text) {
        // Passing 0 and null keeps the layout's own arrow image and text color and installs
        // LeftImageBackClickListener. For example, setDefault("Settings") gives a back arrow that
        // finishes the activity and a centered title.
        initLeftImageView(0, null).initCenterTextView(text, 0, null);
    }

    public void setDefault() {
        initLeftImageView(0, null);
    }

    /**
     * Touches only the center text. The left image keeps whatever visibility the layout gives it.
     */
    public void setOnlyTitle(String text) {
        initCenterTextView(text, 0, null);
    }


    /**
     * 设置TabLayout显示
     */
    public TitleLayout initCenterTabLayout() {
        if (title_center_tab == null) {
            title_center_tab = (com.flyco.tablayout.SegmentTabLayout) findViewById(R.id.title_center_tab);
        }
        // Only makes the tab view visible. Tabs and tab listeners must be set on title_center_tab
        // by the caller.
        title_center_tab.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置左侧的ImageView
     */
    public TitleLayout initLeftImageView(int resourceId, OnClickListener onClickListener) {
        if (title_left_imageView == null) {
            title_left_imageView = (ImageView) findViewById(R.id.title_left_imageView);
        }
        title_left_imageView.setVisibility(VISIBLE);
        // A resourceId of 0 keeps whatever image the layout already shows.
        if (0 != resourceId) {
            title_left_imageView.setImageResource(resourceId);
        }
        // A null listener does not leave the view without one; it gets LeftImageBackClickListener,
        // which finishes activity. Each call replaces the earlier listener.
        if (null != onClickListener) {
            title_left_imageView.setOnClickListener(onClickListener);
        } else {
            title_left_imageView.setOnClickListener(new LeftImageBackClickListener(this));
        }
        return this;
    }

    /**
     * 设置左侧的第二个ImageView
     */
    public TitleLayout initLeftImageView2(int resourceId, OnClickListener onClickListener) {
        if (title_left_imageView2 == null) {
            title_left_imageView2 = (ImageView) findViewById(R.id.title_left_imageView2);
        }

        title_left_imageView2.setVisibility(VISIBLE);
        if (0 != resourceId) {
            title_left_imageView2.setImageResource(resourceId);
        }

        // Unlike initLeftImageView, the listener is set exactly as given. Passing null removes any
        // earlier handler, and no finish default is installed.
        title_left_imageView2.setOnClickListener(onClickListener);

        return this;
    }


    /**
     * 设置左侧的Button
     */
    public TitleLayout initLeftButton(String text, int resourceId, OnClickListener onClickListener) {
        if (title_left_button == null) {
            title_left_button = (CcButton) findViewById(R.id.title_left_button);
        }
        title_left_button.setVisibility(VISIBLE);
        title_left_button.setText(text);
        if (0 != resourceId) {
            title_left_button.setBackgroundResource(resourceId);
        }
        // With no listener given, the left button finishes activity through
        // LeftButtonBackClickListener.
        if (null != onClickListener) {
            title_left_button.setOnClickListener(onClickListener);
        } else {
            title_left_button.setOnClickListener(new LeftButtonBackClickListener(this));
        }
        return this;
    }

    /**
     * 设置左侧的Button
     */
    public TitleLayout initLeftButton(String text, int resourceId, int resouceColor, OnClickListener onClickListener) {
        if (title_left_button == null) {
            title_left_button = (CcButton) findViewById(R.id.title_left_button);
        }
        title_left_button.setVisibility(VISIBLE);
        title_left_button.setText(text);
        if (0 != resourceId) {
            title_left_button.setBackgroundResource(resourceId);
        }
        // resouceColor is a color resource id, resolved through getResources().getColor. A value
        // of 0 keeps the button's current text color.
        if (0 != resouceColor) {
            title_left_button.setTextColor(context.getResources().getColor(resouceColor));
        }
        if (null != onClickListener) {
            title_left_button.setOnClickListener(onClickListener);
        } else {
            // Same finish-on-click as the other overload, through its own listener class.
            title_left_button.setOnClickListener(new ColoredLeftButtonBackClickListener(this));
        }
        return this;
    }

    /**
     * 设置中间的TextView
     */
    public TitleLayout initCenterTextView(String text, int color, OnClickListener onClickListener) {
        if (title_center_text == null) {
            title_center_text = (TextView) findViewById(R.id.title_center_text);
        }

        title_center_text.setVisibility(VISIBLE);
        title_center_text.setText(text);
        // Here color is an already resolved color int passed straight to setTextColor, not a
        // resource id as in initLeftButton. Because 0 means skip, a fully transparent 0x00000000
        // color cannot be applied this way.
        if (0 != color) {
            title_center_text.setTextColor(color);
        }

        // With null, any listener set earlier stays. The center text has no default click action.
        if (null != onClickListener) {
            title_center_text.setOnClickListener(onClickListener);
        }
        return this;
    }


    /**
     * 设置中间的ImageView
     */
    public TitleLayout initCenterImageView(int resourceId, OnClickListener onClickListener) {
        if (title_center_imageView == null) {
            title_center_imageView = (ImageView) findViewById(R.id.title_center_imageView);
        }

        title_center_imageView.setVisibility(VISIBLE);
        if (0 != resourceId) {
            title_center_imageView.setImageResource(resourceId);
        }

        // A null listener leaves any earlier listener in place.
        if (null != onClickListener) {
            title_center_imageView.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置中间的EditText
     */
    public TitleLayout initCenterEditTextView() {
        if (title_center_edit == null) {
            title_center_edit = (ClearEditText) findViewById(R.id.title_center_edit);
        }
        // Only makes the field visible. Text, hint and listeners are left for the caller to set on
        // title_center_edit.
        title_center_edit.setVisibility(VISIBLE);

        return this;
    }

    /**
     * 设置中间的第二个EditText
     */
    public TitleLayout initCenterEditTextView2() {
        if (title_center_edit2 == null) {
            title_center_edit2 = (ClearEditText) findViewById(R.id.title_center_edit2);
        }
        title_center_edit2.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置中间由三个按钮组成的模块
     *
     * @param btnStrings   按钮文字的String数组
     * @param selectColor  平时的字体颜色R.color.***
     * @param selectedColor 选择后的字体颜色R.color.***
     */
    public TitleLayout initCenterButtonThree(String[] btnStrings, int selectColor, int selectedColor, int normalIndex, final OnCenterButtonClick clickListener) {
        // Both color arguments are resource ids, resolved once here into ints; getColor throws
        // Resources.NotFoundException for an unknown id. With 0, the defaults are text_t0 for
        // normal and text_t2 for selected. initCenterButtonTwo swaps those two defaults.
        this.selectColor = 0 == selectColor ? context.getResources().getColor(R.color.text_t0) : context.getResources().getColor(selectColor);
        this.selectedColor = context.getResources().getColor(0 == selectedColor ? R.color.text_t2 : selectedColor);

        if (title_center_btn == null) {
            title_center_btn = (LinearLayout) findViewById(R.id.title_center_btn);
        }
        title_center_btn.setVisibility(VISIBLE);

        if (title_center_left_btn == null) {
            title_center_left_btn = (Button) findViewById(R.id.title_center_left_btn);
        }
        title_center_left_btn.setVisibility(VISIBLE);
        // btnStrings needs at least three entries. With only two, the left and center buttons are
        // already changed when btnStrings[2] throws ArrayIndexOutOfBoundsException.
        title_center_left_btn.setText(btnStrings[0]);


        // Each button gets a new listener bound to this layout and the caller's callback.
        // clickListener may be null.
        title_center_left_btn.setOnClickListener(new ThreeButtonLeftClickListener(this, clickListener));

        if (title_center_center_btn == null) {
            title_center_center_btn = (Button) findViewById(R.id.title_center_center_btn);
        }
        title_center_center_btn.setVisibility(VISIBLE);
        title_center_center_btn.setText(btnStrings[1]);
        title_center_center_btn.setOnClickListener(new ThreeButtonCenterClickListener(this, clickListener));

        if (title_center_right_btn == null) {
            title_center_right_btn = (Button) findViewById(R.id.title_center_right_btn);
        }
        title_center_right_btn.setVisibility(VISIBLE);
        title_center_right_btn.setText(btnStrings[2]);
        title_center_right_btn.setOnClickListener(new ThreeButtonRightClickListener(this, clickListener));

        // Styles the starting selection without calling the callback. A normalIndex outside 0 to 2
        // matches no case, so the buttons keep their earlier look.
        initCenterButton(normalIndex, 3); //设置默认选中

        return this;
    }

    /**
     * 设置中间由两个按钮组成的模块
     *
     * @param btnStrings   按钮文字的String数组
     * @param selectColor  平时的字体颜色R.color.***
     * @param selectedColor 选择后的字体颜色R.color.***
     */
    public TitleLayout initCenterButtonTwo(String[] btnStrings, int selectColor, int selectedColor, int normalIndex, final OnCenterButtonClick clickListener) {
        // With 0, the defaults are text_t2 for normal and text_t0 for selected, the reverse of
        // initCenterButtonThree.
        this.selectColor = 0 == selectColor ? context.getResources().getColor(R.color.text_t2) : context.getResources().getColor(selectColor);
        this.selectedColor = context.getResources().getColor(0 == selectedColor ? R.color.text_t0 : selectedColor);

        if (title_center_btn == null) {
            title_center_btn = (LinearLayout) findViewById(R.id.title_center_btn);
        }
        title_center_btn.setVisibility(VISIBLE);


        if (title_center_left_btn == null) {
            title_center_left_btn = (Button) findViewById(R.id.title_center_left_btn);
        }
        title_center_left_btn.setVisibility(VISIBLE);
        // Only btnStrings[0] and btnStrings[1] are read, and the center button is not looked up or
        // changed here.
        title_center_left_btn.setText(btnStrings[0]);
        title_center_left_btn.setOnClickListener(new TwoButtonLeftClickListener(this, clickListener));

        if (title_center_right_btn == null) {
            title_center_right_btn = (Button) findViewById(R.id.title_center_right_btn);
        }
        title_center_right_btn.setVisibility(VISIBLE);
        title_center_right_btn.setText(btnStrings[1]);
        title_center_right_btn.setOnClickListener(new TwoButtonRightClickListener(this, clickListener));

        // normalIndex 0 selects left and 1 selects right. Any other value leaves the styling as it
        // was.
        initCenterButton(normalIndex, 2); //设置默认选中

        return this;
    }

    /**
     * Sets the chosen button to its choose background and selectedColor, and every other button in
     * the group to its nochoose background and selectColor. The mode parameter shadows the field:
     * 2 covers left and right with indices 0 and 1, 3 covers left, center and right with 0 to 2,
     * and any other pair does nothing. For example, initCenterButton(1, 2) gives right
     * right_choose with selectedColor and left left_nochoose with selectColor.
     */
    public void initCenterButton(int select, int mode) {
        switch (mode) {
            case 2:
                switch (select) {
                    case 0:
                        title_center_left_btn.setBackgroundResource(R.mipmap.left_choose);
                        title_center_right_btn.setBackgroundResource(R.mipmap.right_nochoose);

                        title_center_left_btn.setTextColor(selectedColor);
                        title_center_right_btn.setTextColor(selectColor);
                        break;
                    case 1:
                        title_center_left_btn.setBackgroundResource(R.mipmap.left_nochoose);
                        title_center_right_btn.setBackgroundResource(R.mipmap.right_choose);

                        title_center_left_btn.setTextColor(selectColor);
                        title_center_right_btn.setTextColor(selectedColor);
                        break;
                }
                break;
            // Every button in the group is restyled on each call, so no earlier selection has to
            // be remembered or undone.
            case 3:
                switch (select) {
                    case 0:
                        title_center_left_btn.setBackgroundResource(R.mipmap.left_choose);
                        title_center_center_btn.setBackgroundResource(R.mipmap.center_nochoose);
                        title_center_right_btn.setBackgroundResource(R.mipmap.right_nochoose);

                        title_center_left_btn.setTextColor(selectedColor);
                        title_center_center_btn.setTextColor(selectColor);
                        title_center_right_btn.setTextColor(selectColor);
                        break;
                    case 1:
                        title_center_center_btn.setBackgroundResource(R.mipmap.center_choose);
                        title_center_left_btn.setBackgroundResource(R.mipmap.left_nochoose);
                        title_center_right_btn.setBackgroundResource(R.mipmap.right_nochoose);

                        title_center_center_btn.setTextColor(selectedColor);
                        title_center_left_btn.setTextColor(selectColor);
                        title_center_right_btn.setTextColor(selectColor);
                        break;
                    case 2:
                        title_center_right_btn.setBackgroundResource(R.mipmap.right_choose);
                        title_center_left_btn.setBackgroundResource(R.mipmap.left_nochoose);
                        title_center_center_btn.setBackgroundResource(R.mipmap.center_nochoose);

                        title_center_right_btn.setTextColor(selectedColor);
                        title_center_left_btn.setTextColor(selectColor);
                        title_center_center_btn.setTextColor(selectColor);
                        break;
                }
                break;
        }
    }

    /**
     * 设置右侧1的ImageView
     *
     * @param resourceId      图片资源ID
     * @param onClickListener 点击事件回调
     */
    public TitleLayout initRightImageView1(int resourceId, OnClickListener onClickListener) {

        if (title_right_imageView1 == null) {
            title_right_imageView1 = (ImageView) findViewById(R.id.title_right_imageView1);
        }

        title_right_imageView1.setVisibility(VISIBLE);
        if (0 != resourceId) {
            title_right_imageView1.setImageResource(resourceId);
        }

        // With null, the earlier listener on this view stays.
        if (null != onClickListener) {
            title_right_imageView1.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置右侧2的ImageView
     *
     * @param resourceId      图片资源ID
     * @param onClickListener 点击事件回调
     */
    public TitleLayout initRightImageView2(int resourceId, OnClickListener onClickListener) {

        if (title_right_imageView2 == null) {
            title_right_imageView2 = (ImageView) findViewById(R.id.title_right_imageView2);
        }

        title_right_imageView2.setVisibility(VISIBLE);
        if (0 != resourceId) {
            title_right_imageView2.setImageResource(resourceId);
        }

        if (null != onClickListener) {
            title_right_imageView2.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置右侧1的Button
     *
     * @param text            按钮文字
     * @param resouceId       背景资源ID
     * @param onClickListener 点击事件回调
     */
    public TitleLayout initRightButton1(String text, int resouceId, OnClickListener onClickListener) {

        if (title_right_button1 == null) {
            title_right_button1 = (CcButton) findViewById(R.id.title_right_button1);
        }

        title_right_button1.setVisibility(VISIBLE);
        title_right_button1.setText(text);
        if (0 != resouceId) {
            title_right_button1.setBackgroundResource(resouceId);
        }
        // Runs after the optional background change and also applies to a background set in XML.
        // This overload only ever sets CENTER and never switches to another gravity.
        if (null != title_right_button1.getBackground()) {
            title_right_button1.setGravity(Gravity.CENTER);  //有背景时，中心对齐
        }

        if (null != onClickListener) {
            title_right_button1.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置右侧1的Button
     *
     * @param text            按钮文字
     * @param resouceId       背景资源ID
     * @param onClickListener 点击事件回调
     */
    public TitleLayout initRightButton1(String text, int resouceId, int resouceColor, OnClickListener onClickListener) {

        if (title_right_button1 == null) {
            title_right_button1 = (CcButton) findViewById(R.id.title_right_button1);
        }

        title_right_button1.setVisibility(VISIBLE);
        title_right_button1.setText(text);
        if (0 != resouceId) {
            title_right_button1.setBackgroundResource(resouceId);
        }
        if (0 != resouceColor) {
            // Same rule as initLeftButton: a color resource id, where 0 keeps the current text
            // color.
            title_right_button1.setTextColor(context.getResources().getColor(resouceColor));
        }

        if (null != onClickListener) {
            title_right_button1.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置右侧1的Button 能单独设置字体大小
     *
     * @param text            按钮文字
     * @param resouceId       背景资源ID
     * @param onClickListener 点击事件回调
     */
    public TitleLayout initRightButton3(String text, int resouceId, int textSize, OnClickListener onClickListener) {

        if (title_right_button1 == null) {
            title_right_button1 = (CcButton) findViewById(R.id.title_right_button1);
        }

        title_right_button1.setVisibility(VISIBLE);
        title_right_button1.setText(text);
        // The int goes to TextView.setTextSize(float), which reads it as scaled pixels. The size
        // stays on the button for later initRightButton1 calls.
        title_right_button1.setTextSize(textSize);
        if (0 != resouceId) {
            title_right_button1.setBackgroundResource(resouceId);
        }

        if (null != onClickListener) {
            title_right_button1.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置右侧1的Button
     *
     * @param text            按钮文字
     * @param resouceId       背景资源ID
     * @param onClickListener 点击事件回调
     */
    public TitleLayout initRightButton1Gravity(String text, int resouceId, int gravity, OnClickListener onClickListener) {

        if (title_right_button1 == null) {
            title_right_button1 = (CcButton) findViewById(R.id.title_right_button1);
        }

        title_right_button1.setVisibility(VISIBLE);
        title_right_button1.setText(text);
        if (0 != resouceId) {
            title_right_button1.setBackgroundResource(resouceId);
        }

        // Applied unconditionally, so it replaces any CENTER gravity that initRightButton1 set
        // earlier.
        title_right_button1.setGravity(gravity);

        if (null != onClickListener) {
            title_right_button1.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置右侧2的Button
     *
     * @param text            按钮文字
     * @param resouceId       背景资源ID
     * @param onClickListener 点击事件回调
     */
    public TitleLayout initRightButton2(String text, int resouceId, OnClickListener onClickListener) {

        if (title_right_button2 == null) {
            title_right_button2 = (CcButton) findViewById(R.id.title_right_button2);
        }

        title_right_button2.setVisibility(VISIBLE);
        title_right_button2.setText(text);
        if (0 != resouceId) {
            title_right_button2.setBackgroundResource(resouceId);
        }

        // A null listener leaves the earlier one on title_right_button2.
        if (null != onClickListener) {
            title_right_button2.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置右侧2的Button
     *
     * @param text            按钮文字
     * @param resouceId       背景资源ID
     * @param onClickListener 点击事件回调
     */
    public TitleLayout initRightButton2(String text, int resouceId, int resouceColor, OnClickListener onClickListener) {

        if (title_right_button2 == null) {
            title_right_button2 = (CcButton) findViewById(R.id.title_right_button2);
        }

        title_right_button2.setVisibility(VISIBLE);
        title_right_button2.setText(text);
        if (0 != resouceId) {
            title_right_button2.setBackgroundResource(resouceId);
        }
        if (0 != resouceColor) {
            // resouceColor is resolved from resources. A value of 0 keeps the current text color.
            title_right_button2.setTextColor(context.getResources().getColor(resouceColor));
        }

        if (null != onClickListener) {
            title_right_button2.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Callback for the center button group. position is the index within the active group, so
     * onRightClick gets 2 in three-button mode but 1 in two-button mode. onCenterClick is called
     * only by the three-button center listener. The group is already restyled when any of these
     * methods runs.
     */
    public interface OnCenterButtonClick {
        void onLeftClick(View v, int position);

        void onCenterClick(View v, int position);

        void onRightClick(View v, int position);
    }

}
