/*
 * Base for the app's activities: it runs a fixed setup sequence, keeps track of broadcast
 * receivers, hides the soft keyboard on taps outside a focused EditText and builds the shared
 * title bar. initActivity calls onCreateBefore, initDefaultDatas, setRootView, initView, getData,
 * registerReceivers and doAction in that order, so views found in initView already exist when
 * getData runs. Receivers added through addReceivers are stored in broadcastReceiverMap by action
 * and are unregistered in onDestroy. Broadcasts registered by registerRefreshReceivers reach
 * getRefresh through ccHandlerHint, and getRefresh is also called on every onResume.
 */
package com.pelnemex.manage.org.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelnemex.manage.org.BaseInterface;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.app.CcActivityStack;
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver;
import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.util.CcAppUtil;
import com.pelnemex.manage.org.base.circle.util.CcImageLoaderUtil;
import com.pelnemex.manage.org.base.circle.util.tedpermission.PermissionEnum;
import com.pelnemex.manage.org.base.circle.util.tedpermission.PermissionListener;
import com.pelnemex.manage.org.base.circle.util.tedpermission.TedPermission;
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog;
import com.pelnemex.manage.org.base.circle.view.viewgroup.TitleLayout;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.OpenActivityUtilKt;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AutoLayoutActivity {
    /**
     * These fields are read from the shared CommomUtil when the activity object is built; the ints
     * are copies, so later changes in CommomUtil do not reach them.
     */
    public CommomUtil commomUtil = CommomUtil.getIns();
    public CcImageLoaderUtil imageViewUtil = commomUtil.imageLoaderUtil;
    public BaseInterface baseInterface = commomUtil.baseInterface;
    public int screenWidth = commomUtil.screenWidth;
    public int screenHeight = commomUtil.screenHeight;
    /**
     * Stays 0 until the first onWindowFocusChanged call sets it.
     */
    public int appScreenHeight;         //除去状态栏
    public String cardCode, userId;
    protected TextView titleText;
    public TitleLayout titleLayout;
    protected ViewStub viewStubHead;
    protected RelativeLayout title_bg;
    protected ImageView
            title_right_image,
            title_left;
    protected Button
            title_right_button,
            title_right_linear1_btn1,
            title_right_linear1_btn2;
    protected String url = "";
    public int statusBarHeight;

    public FragmentManager manager;
    public Context baseContext;
    /**
     * Keyed by the action string given to addReceivers, so each action holds at most one receiver.
     */
    public Map<String, BroadcastReceiver> broadcastReceiverMap = new HashMap<String, BroadcastReceiver>();
    MessageDialog messageDialogPer;


    /**
     * Runs on every focus change. It measures the status bar from the decor view's visible frame
     * and publishes the usable height to the shared CommomUtil, so other code reading
     * commomUtil.appScreenHeight sees this activity's value.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect outRect = new Rect();
        // 获取当前显示区域(去除状态栏)
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        statusBarHeight = outRect.top;

        // For example, a screen height of 1920 with a frame top of 63 gives 1857.
        appScreenHeight = screenHeight - statusBarHeight;
        commomUtil.appScreenHeight = appScreenHeight;
    }

    private void addStatusViewWithColor(Activity activity, int color) {
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        View statusView = new View(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarCompat.getStatusBarHeight(activity));
        statusView.setBackgroundColor(color);
        decorView.addView(statusView, layoutParams);
    }

    /**
     * Kept so initActivity can pass it to onCreateBefore; when setup is run from onNewIntent this
     * still holds the bundle from onCreate.
     */
    Bundle savedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // With a restored bundle, setup runs only if hasBundle allows it; a subclass that returns
        // false skips the whole sequence, including setRootView.
        if (savedInstanceState != null) {
            if (hasBundle(savedInstanceState))
                initActivity();
        } else {
            initActivity();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent must be replaced before initActivity, because initDefaultDatas reads it
        // through getIntent().
        setIntent(intent);
        initActivity();
    }

    /**
     * Runs again for every new intent, so each step, including adding this activity to
     * CcActivityStack and setting the root view, repeats each time.
     */
    protected void initActivity() {
        baseContext = this;
        CcActivityStack.create().addActivity(this);
        commomUtil.setContext(this);
        manager = this.getSupportFragmentManager();
        onCreateBefore(savedInstanceState);
        initDefaultDatas(getIntent());
        setRootView();
        initView();
        getData();
        registerReceivers();
        doAction();
    }

    /**
     * Uses baseContext, which is only set in initActivity, so this must be called after setup has
     * run.
     */
    protected void checkPermission(PermissionListener listener, String deniedMessage, String... permissions) {
        new TedPermission(baseContext)
                .setPermissionListener(listener)
                .setDeniedMessage(deniedMessage)
                .setPermissions(permissions)
                .check();
    }

    /**
     * userId is set only when checkLoginOnly is true; otherwise it keeps its earlier value, which
     * is null on first setup.
     */
    public void initDefaultDatas(Intent intent) {
        if (OpenActivityUtilKt.checkLoginOnly())
            userId = commomUtil.getUserInfoForPaper().getId();
        initDefaultData(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Points the shared CommomUtil back at this activity and reloads userId when returning
        // from the stopped state.
        commomUtil.setContext(this);
        if(OpenActivityUtilKt.checkLoginOnly())
            userId = commomUtil.getUserInfoForPaper().getId();
    }

    public void onCreateBefore(Bundle savedInstanceState) {

    }

    /**
     * The default lets a restored activity run full setup; subclasses override it to skip setup
     * when the bundle is restored.
     */
    protected boolean hasBundle(Bundle savedInstanceState) {
        return true;
    }

    /**
     * A second receiver for a flag that is already in the map is neither registered nor stored.
     */
    public void addReceivers(String flag, BroadcastReceiver receiver) {
        if (!broadcastReceiverMap.containsKey(flag)) {
            commomUtil.registerReceiver(receiver, flag);
            broadcastReceiverMap.put(flag, receiver);
        }
    }

    /**
     * Any exception from unregistering is ignored. The map entry is removed separately, and only
     * when it holds this same receiver instance.
     */
    public void removeReceivers(BroadcastReceiver ccBroadcastReceiver) {
        if (ccBroadcastReceiver != null) {
            try {
                unregisterReceiver(ccBroadcastReceiver);
            } catch (Exception e) {
            }
        }
        for (String filter : broadcastReceiverMap.keySet()) {
            BroadcastReceiver mBroadcastReceiver = broadcastReceiverMap.get(filter);
            // The break is needed: it leaves the keySet loop at once after the removal. Only the
            // first matching entry is removed.
            if (ccBroadcastReceiver != null && mBroadcastReceiver == ccBroadcastReceiver) {
                broadcastReceiverMap.remove(filter);
                break;
            }
        }
    }

    /**
     * Unregisters each stored receiver, ignoring failures, then empties the map so later removals
     * find nothing.
     */
    public void clearReceiver() {
        for (String filter : broadcastReceiverMap.keySet()) {
            BroadcastReceiver receiver = broadcastReceiverMap.get(filter);
            if (receiver != null) {
                try {
                    unregisterReceiver(receiver);
                } catch (Exception e) {
                }
            }
        }
        broadcastReceiverMap.clear();
    }

    public void registerReceivers() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearReceiver();
    }

    public abstract void setRootView();

    public abstract void initView();

    public abstract void getData();

    public void doAction() {
    }

    public abstract void initDefaultData(Intent intent);


    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T initView(int id) {
        return initView(id, null, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T initView(int id, View.OnClickListener d) {
        return initView(id, null, d);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T initView(int id, View v) {
        // With a null v the search covers the activity's layout; otherwise it covers only v's
        // subtree.
        return v == null ? (T) findViewById(id) : ((T) v.findViewById(id));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T initView(int id, View v, View.OnClickListener d) {
        T view;
        if (v == null) {
            view = ((T) findViewById(id));
        } else {
            view = ((T) v.findViewById(id));
        }
        // A listener is attached only when one is given; in that case the id must exist, since a
        // missing view would be null here.
        if (d != null)
            view.setOnClickListener(d);
        return view;
    }

    public void setVisibleViews(int v, View[] views) {
        commomUtil.setVisibleViews(v, views);
    }

    public void setViewsVisible(View[] views) {
        setVisibleViews(View.VISIBLE, views);
    }

    public void setViewsGone(View[] views) {
        setVisibleViews(View.GONE, views);
    }

    public Dialog showLoadDialog() {
        return commomUtil.showLoadDialog();
    }

    public void showToast(String txt) {
        commomUtil.showToast(txt);
    }

    public void showLongToast(String txt) {
        commomUtil.showLongToast(txt);
    }

    public void showSafeToast(final String txt, final int time) {
        commomUtil.showSafeToast(txt, time);
    }

    /**
     * Each message first calls getRefresh(); when the message carries the broadcast intent, it
     * then calls getRefresh with its refreshType extra, which is 0 if the extra is absent.
     */
    CcHandler ccHandlerHint = new CcHandler() {
        @Override
        public void hasNoNet() {
        }

        @Override
        public void dealMessage(Message msg) {
            getRefresh();
            if (msg.obj != null) {
                Intent intent = (Intent) msg.obj;
                getRefresh(intent.getIntExtra("refreshType", 0));
            }
        }
    };

    public void registerRefreshReceivers() {
        addReceivers("refresh", new CcBroadcastReceiver() {
            @Override
            public void onReceived(Context paramAnonymousContext, Intent intent, Message msg) {
                // The intent is put in msg.obj so ccHandlerHint can read refreshType from it.
                msg.obj = intent;
                ccHandlerHint.sendMessage(msg);
            }
        });
    }

    /**
     * Works like the no-argument version but listens on the given flag; a flag already in the map
     * is ignored by addReceivers.
     */
    public void registerRefreshReceivers(final String flag) {
        addReceivers(flag, new CcBroadcastReceiver() {
            @Override
            public void onReceived(Context paramAnonymousContext, Intent intent, Message msg) {
                msg.obj = intent;
                ccHandlerHint.sendMessage(msg);
            }
        });
    }

    /**
     * Marks whether onResume has run before, so the first resume after creation does not repeat
     * the setup done in onMyRestart.
     */
    boolean isFirst = false;

    protected String[] appNeedPer = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CALL_PHONE"};

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume; later resumes point CommomUtil back at this activity and
        // reload userId. getRefresh runs on every resume.
        if (isFirst) {
            onMyRestart();
        }
        isFirst = true;
        getRefresh();
    }

    protected void onMyRestart(){
        commomUtil.setContext(this);
        if(OpenActivityUtilKt.checkLoginOnly())
            userId = commomUtil.getUserInfoForPaper().getId();
    }

    protected void getRefresh() {
    }

    protected void getRefresh(int refreshType) {
    }

    /**
     * Builds one dialog message from a fixed heading followed by one indented description line per
     * permission; with an empty or null array, no dialog is built.
     */
    protected void showPerDialog(String title, PermissionEnum... permissions) {
        if (permissions != null && permissions.length > 0) {

            StringBuilder builder = new StringBuilder();
            builder.append("为保证程序正确运行,您需要这些权限: \n\n");
            for (PermissionEnum per : permissions) {
                builder.append("\t\t" + per.getPermissionDesc() + "\n");
            }

            // The previous dialog is handed to MessageDialog.getIns and the result is stored back.
            // The single button's click handler does nothing here.
            messageDialogPer = MessageDialog.getIns(baseContext, messageDialogPer).setDialogTitle("提示 " + title)
                    .setDialogMsg(builder.toString()).setSingleBtn("立即设置"
                            , null, new MessageDialog.OnSingleBtnClick() {
                        @Override
                        public void onClick(View paramView) {
                        }
                    });
        }
    }

    protected void showPerDialog(String title, String... permissions) {
        if (permissions != null && permissions.length > 0) {

            StringBuilder builder = new StringBuilder();
            builder.append("为保证程序正确运行,您需要这些权限: \n\n");
            for (String per : permissions) {
                // Maps each manifest permission string to its PermissionEnum to get the
                // description shown.
                builder.append("\t\t" + PermissionEnum.fromManifestPermission(per).getPermissionDesc() + "\n");
            }

            messageDialogPer = MessageDialog.getIns(baseContext, messageDialogPer).setDialogTitle("提示 " + title)
                    .setDialogMsg(builder.toString()).setSingleBtn("立即设置"
                            , null, new MessageDialog.OnSingleBtnClick() {
                        @Override
                        public void onClick(View paramView) {
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Inflates the default title layout into the viewStubHead stub. A ViewStub can be inflated
     * only once, so this runs once per layout.
     */
    protected void initTitleView() {
        viewStubHead = (ViewStub) findViewById(R.id.viewStubHead);
        viewStubHead.setLayoutResource(R.layout.default_title2);
        titleLayout = (TitleLayout) viewStubHead.inflate();
    }

    protected void initTitleView(int id, View v) {
        // An id of 0 means the default stub id; a null v searches the activity's layout instead of
        // v's subtree.
        if (id == 0)
            id = R.id.viewStubHead;
        if (v == null)
            viewStubHead = (ViewStub) findViewById(id);
        else
            viewStubHead = (ViewStub) v.findViewById(id);
        viewStubHead.setLayoutResource(R.layout.default_title2);
        titleLayout = (TitleLayout) viewStubHead.inflate();
    }

    /**
     * On each ACTION_DOWN the keyboard is hidden when the touch lands outside the focused
     * EditText. The event is always passed on, so the touched view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Compares the touch point with the focused EditText's window bounds, using strict limits. A
     * field at left 100, top 200, 300 wide and 50 high covers x 100 to 400 and y 200 to 250: a
     * touch at (150, 220) keeps the keyboard, while (150, 300) returns true. Views that are not
     * EditText always return false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                    CcAppUtil.showSoftInput(this);
                }
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // With no focused window token, nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sets up the default title, then a right button with empty text, and exposes the title parts
     * through the shared fields.
     */
    protected void initHead_button(Activity activity) {
        initTitleView(0, null);
        titleLayout.setDefault("");
        titleLayout.initRightButton1("", 0, null);

        title_bg = titleLayout;
        title_left = titleLayout.title_left_imageView;
        titleText = titleLayout.title_center_text;
        title_right_button = titleLayout.title_right_button1;
    }

    /**
     * Same as initHead_button, but the right side gets an image view instead of a button.
     */
    protected void initHead_image(Activity activity) {
        initTitleView(0, null);
        titleLayout.setDefault("");
        titleLayout.initRightImageView1(0, null);

        title_bg = titleLayout;
        title_left = titleLayout.title_left_imageView;
        titleText = titleLayout.title_center_text;
        title_right_image = titleLayout.title_right_imageView1;
    }

    /**
     * Sets up the title without any right-side control; title_right_button and title_right_image
     * stay unset.
     */
    protected void initHead_default(Activity activity) {
        initTitleView(0, null);
        titleLayout.setDefault("");

        title_bg = titleLayout;
        title_left = titleLayout.title_left_imageView;
        titleText = titleLayout.title_center_text;
    }
}
