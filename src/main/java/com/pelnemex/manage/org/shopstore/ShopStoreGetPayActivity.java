/*
 * Drives a two-page screen: a ViewPager switches between a scanning fragment and an order
 * fragment. Two tab labels restyle themselves to mark the active page, and a collapsible bottom
 * panel sums up the goods tied to a scanned code. Taps do not act directly. onClick packs the
 * click into an AspectJ join point and closure and hands them to the AspectListener aspect, and
 * running the closure reaches onClick_aroundBody0, which switches tabs. A decoded code either asks
 * the server for its goods or is returned to the caller as this activity's result.
 * goodsBeanArrayList is the state shared between the server callback and the panel.
 */
package com.pelnemex.manage.org.shopstore;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.Result;
import com.hyb.aspectlibrary.AspectListener;
import com.jwkj.libzxing.camera.CameraManager;
import com.jwkj.libzxing.decode.DecodeBitmap;
import com.jwkj.libzxing.utils.BeepManager;
import com.jwkj.libzxing.utils.InactivityTimer;
import com.jwkj.libzxing.utils.SelectAlbumUtils;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.bean.CatograyBean;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.view.MaxHeightRecyclerView;
import com.pelnemex.manage.org.shopstore.sweep.fragment.OrderFragment;
import com.pelnemex.manage.org.shopstore.sweep.fragment.ScanningFragment;
import com.pelnemex.manage.org.shopstore.sweep.newgetpay.ShopStoreGetMoneyHandler;
import com.pelnemex.manage.org.shopstore.sweep.view.MyScrollRelativeLayout;

import io.paperdb.Paper;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShopStoreGetPayActivity extends BaseActivity implements View.OnClickListener, MyScrollRelativeLayout.RelativeLayoutListener {

    // onClick 的切入点信息
    private static JoinPoint.StaticPart ajc$tjp_0;

    private boolean isHasSurface = false;
    private String TAG = "ShopStoreGetPayActivity";
    // 扫描框的位置参数
    private Rect mCropRect = null;
    private SurfaceView scanPreview = null;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    private int captureType = 0;// 0.用户扫码获取商品 1.扫码请求


    ScanningFragment scanningFragment;
    OrderFragment orderFragment;
    ArrayList<Fragment> fragmentArrayList;
    MyGetPayPageAdapter myGetPayPageAdapter;

    private ViewPager tm_get_pay_viewPager;
    private MyScrollRelativeLayout tm_find_sweep_layout_1;
    private RelativeLayout tm_list_content_layout;
    MaxHeightRecyclerView tm_find_sweep_list_1;
    TextView tm_total_num_1;
    TextView tm_total_price_1;
    TextView tm_user_pay_1;
    LinearLayout tm_list_empty;

    /**
     * Goods for the last code looked up on the server. Each reply replaces it, and setVisible
     * reads its size.
     */
    ArrayList<GoodsBean> goodsBeanArrayList;
    private TextView textSweep;
    private TextView textOrder;
    String totalPrice;

    private ShopStoreGetMoneyHandler handler;// 扫码处理

    static {
        // Runs at class load, so ajc$tjp_0 is set before any onClick can pass it to
        // Factory.makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopStoreGetPayActivity.java", ShopStoreGetPayActivity.class);
        // Describes onClick as a method execution. The "1" modifier string is Modifier.PUBLIC,
        // with one View parameter named v and a void return.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.ShopStoreGetPayActivity",
                        "android.view.View", "v", "", "void"), 231);
    }

    /**
     * Serves pages straight from fragmentArrayList, so the list is filled before this adapter is
     * attached. Page 0 is the scanning fragment and page 1 the order fragment.
     */
    public class MyGetPayPageAdapter extends FragmentPagerAdapter {

        public MyGetPayPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentArrayList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_activity_new_capture_1);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat2(this);

        scanPreview = findViewById(R.id.capture_preview);
        scanContainer = findViewById(R.id.capture_container);// 整个二维码扫描界面
        scanCropView = findViewById(R.id.capture_crop_view); // 扫描框
        inactivityTimer = new InactivityTimer(this); // 计时器
        beepManager = new BeepManager(this); // 二维码扫描出来后的声音

        tm_get_pay_viewPager = findViewById(R.id.tm_get_pay_viewPager);

        tm_find_sweep_layout_1 = findViewById(R.id.tm_find_sweep_layout_1);
        tm_list_content_layout = findViewById(R.id.tm_list_content_layout);
        tm_find_sweep_list_1 = findViewById(R.id.tm_find_sweep_list_1);

        tm_total_num_1 = findViewById(R.id.tm_total_num_1);
        tm_total_price_1 = findViewById(R.id.tm_total_price_1);
        tm_user_pay_1 = findViewById(R.id.tm_user_pay_1);
        tm_list_empty = findViewById(R.id.tm_list_empty);

        textOrder = findViewById(R.id.textOrder);
        textSweep = findViewById(R.id.textSweep);

        // All three views share this listener, but onClick_aroundBody0 only has cases for
        // textOrder and textSweep. A tap on tm_user_pay_1 matches neither case and changes
        // nothing.
        textSweep.setOnClickListener(this);
        textOrder.setOnClickListener(this);
        tm_user_pay_1.setOnClickListener(this);

        scanningFragment = new ScanningFragment();
        orderFragment = new OrderFragment();
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(scanningFragment);
        fragmentArrayList.add(orderFragment);

        myGetPayPageAdapter = new MyGetPayPageAdapter(getSupportFragmentManager());
        tm_get_pay_viewPager.setAdapter(myGetPayPageAdapter);
        // With only two pages, a limit of 2 keeps both fragments created whichever page is shown.
        tm_get_pay_viewPager.setOffscreenPageLimit(2);

        tm_get_pay_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Repeats the tab branches of onClick_aroundBody0, so swiping and tapping leave
                // the tabs, panel and flag in the same state. Page 0 forces tm_list_content_layout
                // visible, while page 1 leaves it as it was.
                switch (i) {
                    case 0:
                        textSweep.setTextColor(getResources().getColor(R.color.white));
                        textSweep.setBackgroundResource(R.drawable.bg_app_color_solid_circle);

                        textOrder.setTextColor(getResources().getColor(R.color.text_default34));
                        textOrder.setBackground(null);

                        tm_list_content_layout.setVisibility(View.VISIBLE);
                        tm_get_pay_viewPager.setCurrentItem(0);
                        tm_find_sweep_layout_1.setFlagStatus(false);
                        break;
                    case 1:
                        textOrder.setTextColor(getResources().getColor(R.color.white));
                        textOrder.setBackgroundResource(R.drawable.bg_app_color_solid_circle);

                        textSweep.setTextColor(getResources().getColor(R.color.text_default34));
                        textSweep.setBackground(null);

                        tm_get_pay_viewPager.setCurrentItem(1);
                        tm_find_sweep_layout_1.setFlagStatus(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Registers this activity so the scroll layout can call show and hide below.
        tm_find_sweep_layout_1.setRelativeLayoutListener(this);
        tm_find_sweep_list_1.setLayoutManager(new LinearLayoutManager(ShopStoreGetPayActivity.this, LinearLayoutManager.VERTICAL, false));
        // Starts empty, so setVisible shows the placeholder and "暂无选择商品" until a server reply
        // arrives.
        goodsBeanArrayList = new ArrayList<>();
        setVisible();
    }

    /**
     * Picks between the goods list and the empty placeholder by list size. With 3 goods the count
     * reads 共3件商品. Both branches reset the price text to ￥0.
     */
    private void setVisible() {

        if (goodsBeanArrayList.size() > 0) {
            tm_find_sweep_list_1.setVisibility(View.VISIBLE);
            tm_list_empty.setVisibility(View.GONE);
            tm_total_num_1.setText("共" + goodsBeanArrayList.size() + "件商品");
            tm_total_price_1.setText("￥" + "0");
        } else {
            tm_find_sweep_list_1.setVisibility(View.GONE);
            tm_list_empty.setVisibility(View.VISIBLE);
            tm_total_num_1.setText("暂无选择商品");
            tm_total_price_1.setText("￥" + "0");
        }
    }

    private void calculatePrice() {
        for (int i = 0; i < goodsBeanArrayList.size(); i++) {
            new BigDecimal("0");
        }
    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    /**
     * RelativeLayoutListener callbacks. show reveals the goods panel and hide removes it from
     * layout with GONE.
     */
    @Override
    public void show() {
        tm_list_content_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        tm_list_content_layout.setVisibility(View.GONE);
    }

    /**
     * Does the work of a tab tap and is called from AjcClosure1.run. Being static, it reaches
     * every field through activity. When setCurrentItem actually changes the page, the pager's
     * onPageSelected runs too and applies the same styling again.
     */
    static final void onClick_aroundBody0(ShopStoreGetPayActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.textOrder:
                activity.textOrder.setTextColor(activity.getResources().getColor(R.color.white));
                activity.textOrder.setBackgroundResource(R.drawable.bg_app_color_solid_circle);

                activity.textSweep.setTextColor(activity.getResources().getColor(R.color.text_default34));
                activity.textSweep.setBackground(null);

                activity.tm_get_pay_viewPager.setCurrentItem(1);
                activity.tm_find_sweep_layout_1.setFlagStatus(true);
                break;
            case R.id.textSweep:
                activity.textSweep.setTextColor(activity.getResources().getColor(R.color.white));
                activity.textSweep.setBackgroundResource(R.drawable.bg_app_color_solid_circle);

                activity.textOrder.setTextColor(activity.getResources().getColor(R.color.text_default34));
                activity.textOrder.setBackground(null);

                activity.tm_list_content_layout.setVisibility(View.VISIBLE);
                activity.tm_get_pay_viewPager.setCurrentItem(0);
                activity.tm_find_sweep_layout_1.setFlagStatus(false);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            // 点击交给切面处理，切面再回调 onClick_aroundBody0
            // This order (activity, view, join point) is the order AjcClosure1.run unpacks, so
            // both must change together.
            Object[] args = {this, v, point};
            AspectListener.aspectOf().onClickListener(new ShopStoreGetPayActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, so checked exceptions from the aspect leave
            // onClick without being declared.
            throw rethrow$(throwable);
        }
    }


    /**
     * handler获取二维码结果
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        // Resets the inactivity timer and plays the beep and vibration before acting on the
        // decoded text.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();

        // Type 0 looks up goods for the code on the server. Any other value returns the text to
        // the caller, and that path needs a non-null bundle.
        if (captureType == 0) {
            getUserGoodsList(rawResult.toString());
        } else {
            scanDeviceSuccess(rawResult.toString(), bundle);
        }
    }

    /**
     * Writes the text under "result" into the given bundle, which is changed in place. It then
     * returns the bundle with RESULT_OK and closes the screen.
     */
    private void scanDeviceSuccess(String result, Bundle bundle) {
        Intent intent = new Intent();
        bundle.putString("result", result);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Rect getCropRect() {
        return mCropRect;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 with RESULT_OK is handled, and other codes or cancelled results are
        // ignored. The image path comes from SelectAlbumUtils.
        if (resultCode == RESULT_OK && requestCode == 101) {
            String imgPath = SelectAlbumUtils.getPicPath(this, data);
            Result result = DecodeBitmap.scanningImage(imgPath);
            // A picture with no readable code shows a toast and keeps the screen open.
            if (result == null) {
                Toast.makeText(this, "找不到二维码", Toast.LENGTH_SHORT).show();
            } else {
                beepManager.playBeepSoundAndVibrate();
                // A decoded picture is always returned to the caller with a fresh bundle, whatever
                // captureType holds.
                scanDeviceSuccess(DecodeBitmap.parseReuslt(result.toString()), new Bundle());
            }
        }
    }

    /**
     * Posts the code with the logged-in user's id and the current store id to
     * goods/queryorderqrinfo under URLUtil.getBaseUrl(8050), and parses the reply as a
     * CatograyBean. On success the panel is redrawn from the new goods list. The error and no-data
     * callbacks do nothing, so the list and panel keep their earlier state.
     */
    public void getUserGoodsList(String result) {
        String baseUrl = URLUtil.getBaseUrl(8050) + "goods/queryorderqrinfo";


        // Needs a ShopStoreModel with store info stored under this key. If Paper has no entry,
        // read gives null and building the params below throws NullPointerException.
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");


        HttpUtils httpUtils = new HttpUtils();
        httpUtils.setUrl(baseUrl)
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "code", result, "storeId", shopStoreModel.getStoreInfo().getStoreId())
                .setMode(HttpUtils.Mode.Object)
                .setClass(CatograyBean.class)// 设置解析的类
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        CatograyBean catograyBean = (CatograyBean) msg.obj;
                        // The reply's list replaces the old one rather than being merged, so the
                        // panel shows only this code's goods.
                        goodsBeanArrayList = catograyBean.getGoodsList();
                        reDrawTheView();
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    private void reDrawTheView() {
        // setVisible refreshes the count and placeholder first, and then the price text it set to
        // ￥0 is blanked.
        setVisible();
        tm_total_price_1.setText("");
        tm_total_price_1.setText("");
    }

    /**
     * The cast to T is erased, so nothing is checked at run time and the original Throwable is
     * thrown as-is. The RuntimeException return type only lets callers write throw rethrow$(...).
     * The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
