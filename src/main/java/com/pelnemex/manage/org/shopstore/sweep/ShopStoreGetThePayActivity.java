/*
 * Scans a QR code with the camera, sends its text to goods/checkgoodslist and shows the returned
 * goods with a count and total, which handlerCarNum can raise or lower. comfirmOrder then posts
 * the edited list to goods/checkorder, and scanTheCode reads a numeric code and posts it to
 * goods/merchantgathering under the same order number. onResume makes a CameraManager and opens it
 * in initCamera, either at once if the surface exists or later from surfaceCreated. onPause stops
 * the decode handler and closes the camera. Clicks on the back image pass through the
 * AspectListener aspect before onClick_aroundBody0 runs.
 */
package com.pelnemex.manage.org.shopstore.sweep;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.hyb.aspectlibrary.AspectListener;
import com.jwkj.libzxing.OnQRCodeScanCallback;
import com.jwkj.libzxing.QRCodeManager;
import com.jwkj.libzxing.activity.CaptureActivity;
import com.jwkj.libzxing.camera.CameraManager;
import com.jwkj.libzxing.decode.DecodeBitmap;
import com.jwkj.libzxing.utils.BeepManager;
import com.jwkj.libzxing.utils.InactivityTimer;
import com.jwkj.libzxing.utils.SelectAlbumUtils;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.bean.CatograyBean;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.bean.SoldDetailModel;
import com.pelnemex.manage.org.shopstore.view.MyListView;

import io.paperdb.Paper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShopStoreGetThePayActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Request code checked in onActivityResult so that the returned intent is treated as an image
     * picked from the album.
     */
    private static final int CODE_GALLERY_REQUEST = 101;
    /**
     * Logs under CaptureActivity's simple name, not under this class's name.
     */
    private static final String TAG = CaptureActivity.class.getSimpleName();
    public static final int RESULT_MULLT = 5;
    /**
     * Join point static part for this activity's onClick, built once in the static initializer and
     * reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private CameraManager cameraManager;
    /**
     * Decode handler tied to the current CameraManager; it is null before initCamera and after
     * onPause, so callers must check it.
     */
    private ShopStoreGetTheMoneyHandler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private SurfaceView scanPreview = null;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private ImageView scanLine;

    /**
     * Crop rectangle in camera coordinates, set by initCrop; getCropRect returns null until the
     * camera has been opened.
     */
    private Rect mCropRect = null;
    /**
     * True while the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears
     * it, and onResume uses it to decide whether to open the camera now or wait for the callback.
     */
    private boolean isHasSurface = false;
    /**
     * Text of the last decoded code, sent as code by comfirmOrder and by the payment request in
     * scanTheCode; null until a scan succeeds.
     */
    private String orderNumber;
    /**
     * A value of 0 routes a decoded code to the goods lookup in handleDecode; any other value
     * returns the code to the calling activity.
     */
    private int captureType = 0;
    private ImageView ivBack;

    private DialogInterface.OnClickListener mOnClickListener;
    private TextView tvAlbum;

    static {
        // Must run before any click so that ajc$tjp_0 is ready when onClick builds its join point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopStoreGetThePayActivity.java", ShopStoreGetThePayActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.sweep.ShopStoreGetThePayActivity", "android.view.View", "v", "", "void"), 408);
    }


    /**
     * Returns null while paused or before the camera opens.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.tm_activity_new_capture);
        // Store data saved earlier in Paper under this key; getGoodsInfo reads the store id from
        // it.
        shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        getApplication().getResources().getString(R.string.scan_it);


        scanPreview = findViewById(R.id.capture_preview);
        scanContainer = findViewById(R.id.capture_container);
        scanCropView = findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);
        ivBack = findViewById(R.id.iv_back);
        tm_find_sweep_layout = findViewById(R.id.tm_find_sweep_layout);
        tm_show_user_car = findViewById(R.id.tm_show_user_car);
        tm_show_user_car.setText("上拉查看用户购物车");
        tm_scan_user_code = findViewById(R.id.tm_scan_user_code);
        tm_scan_user_code.setVisibility(View.VISIBLE);
        // Tapping this text runs scanTheCode through ScanCodeClickListener and the aspect.
        tm_scan_user_code.setOnClickListener(new ScanCodeClickListener(this));
        capture_mask_bottom = findViewById(R.id.capture_mask_bottom);
        capture_mask_bottom.setText("请扫描二维码确认商品清单");
        tm_barcode = findViewById(R.id.tm_barcode);
        // INVISIBLE hides the barcode image but keeps its space in the layout.
        tm_barcode.setVisibility(View.INVISIBLE);

        // Goods keyed by goods id. The adapter holds this same instance, so later code clears and
        // refills it in place and calls update rather than replacing it.
        goodsBeanArrayList = new SparseArray<>();
        sweepGoodsAdapter = new GetMoneyGoodsAdapter(ShopStoreGetThePayActivity.this, goodsBeanArrayList);
        tm_find_sweep_list = findViewById(R.id.tm_find_sweep_list);
        tm_find_sweep_list.setAdapter(sweepGoodsAdapter);
        tm_user_car_num = findViewById(R.id.tm_user_car_num);
        tm_total_price = findViewById(R.id.tm_total_price);
        tm_total_price.setVisibility(View.VISIBLE);
        tm_dollar_sign = findViewById(R.id.tm_dollar_sign);
        tm_dollar_sign.setVisibility(View.VISIBLE);
        tm_user_pay = findViewById(R.id.tm_user_pay);
        tm_user_pay.setText("确认订单");
        // Tapping the pay button runs comfirmOrder through ConfirmOrderClickListener and the
        // aspect.
        tm_user_pay.setOnClickListener(new ConfirmOrderClickListener(this));
        tm_pay_layout = findViewById(R.id.tm_pay_layout);
        tm_clear_out_layout = findViewById(R.id.tm_clear_out_layout);
        tm_clear_out = findViewById(R.id.tm_clear_out);
        tm_clear_out.setOnClickListener(new ClearCartClickListener(this));
        // Treats a vertical swipe on the goods panel as a toggle between the cart hint and the pay
        // and clear bars.
        tm_find_sweep_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Compares the last MOVE position with the DOWN position. A tap with no
                        // MOVE compares the DOWN position with itself.
                        float y = mCurPosY - mPosY;
                        float x = mCurPosX - mPosX;
                        // Acts only when the vertical move is larger than the horizontal one. A
                        // drag down of more than 50 px, say from y=400 to y=480, shows the hint
                        // and hides both bars. Any other vertical-dominant move, such as 400 to
                        // 300, shows the bars. A tap gives x and y both 0 and changes nothing.
                        if (Math.abs(y) > Math.abs(x)) {
                            if (y > 50) {
                                tm_show_user_car.setVisibility(View.VISIBLE);
                                tm_pay_layout.setVisibility(View.GONE);
                                tm_clear_out_layout.setVisibility(View.GONE);
                            } else {
                                tm_show_user_car.setVisibility(View.GONE);
                                tm_pay_layout.setVisibility(View.VISIBLE);
                                tm_clear_out_layout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                }
                // Consuming every event, DOWN included, keeps the MOVE and UP events coming to
                // this listener.
                return true;
            }
        });

        // onClick_aroundBody0 finishes the activity only for tag 123, and ivBack is the only view
        // given this activity as its click listener here.
        ivBack.setTag(123);
        ivBack.setOnClickListener(this);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        // Slides the scan line from the top of its parent to 90% of the parent's height every 4.5
        // s, restarting from the top forever.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager is made on each resume; onPause closes this one's driver.
        cameraManager = new CameraManager(getApplication());

        // Cleared so that initCamera builds a fresh decode handler bound to the new CameraManager.
        handler = null;

        if (isHasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(scanPreview.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            scanPreview.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();

    }


    @Override
    protected void onPause() {
        // The decode handler is stopped and dropped first, while the camera is still open; the
        // camera is closed afterwards.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // Without a surface, the callback added in onResume is still pending, so it is removed.
        // With a surface it stays, so surfaceDestroyed can still clear isHasSurface.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // onPause only pauses the timer; it is shut down here once.
        inactivityTimer.shutdown();
        super.onDestroy();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Guards against opening the camera twice if the callback fires again before
        // surfaceDestroyed.
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for surfaceCreated instead of opening the camera itself.
        isHasSurface = false;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param rawResult The contents of the barcode.
     * @param bundle    The extras
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        // Resets the inactivity timer and plays the beep before the result is used.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        if (captureType == 0) {
            // Stored before the lookup so that comfirmOrder and scanTheCode later send the same
            // order number.
            orderNumber = rawResult.getText();
            getGoodsInfo(orderNumber);
        } else {
            // 返回捕获二维码结果给按钮事件的界面
            String result = rawResult.toString();
            scanDeviceSuccess(result, bundle);
        }
    }

    // 返回捕获二维码结果给按钮事件的界面
    private void scanDeviceSuccess(String result, Bundle bundle) {
        // bundle must be non-null: handleDecode passes the decoder's bundle and the album path
        // passes a new one. The text goes under the key result with RESULT_OK, and then the
        // activity finishes.
        Intent resultIntent = new Intent();
        bundle.putString("result", result);
        resultIntent.putExtras(bundle);
        this.setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Unlike in surfaceCreated, a null holder here is a hard failure.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early without touching the handler or the crop rectangle when the camera is
        // already open.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Created once per resume, and only after openDriver succeeds.
            if (handler == null) {
                handler = new ShopStoreGetTheMoneyHandler(this, cameraManager, 768);
            }
            // Must follow openDriver, since the crop mapping reads the camera resolution.
            initCrop();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        // Both the confirm button and cancelling the dialog finish the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.camera_error));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();

    }


    /**
     * Asks the decode handler to restart the preview after delayMS ms; does nothing while handler
     * is null, as during pause.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }


    public Rect getCropRect() {
        return mCropRect;
    }

    /**
     * Maps the crop view from layout pixels to camera pixels, with width and height swapped from
     * the camera resolution. Example: resolution 1920x1080 gives cameraWidth 1080 and cameraHeight
     * 1920. A 720x1280 container with the crop view at left 120, top 360 and size 480x480 then
     * gives x=120*1080/720=180, y=360*1920/1280=540, and width and height 720, so Rect(180, 540,
     * 900, 1260). Multiplying before dividing keeps precision, and the division truncates. A
     * container not yet laid out (width or height 0) makes it throw ArithmeticException.
     */
    private void initCrop() {
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // Shifted up by the status bar height, which is 0 when getStatusBarHeight's lookup fails.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        /** 获取布局容器的宽高 */
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /** 生成最终的截取的矩形 */
        mCropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Reads the status_bar_height resource id from com.android.internal.R$dimen by reflection and
     * converts it to pixels; any exception is printed and 0 is returned.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Body of the back click, run only when the aspect proceeds. The tag is parsed as an int, so a
     * view without a tag, or with a non-numeric one, throws. Tag 123 returns RESULT_CANCELED and
     * finishes.
     */
    static final void onClick_aroundBody0(ShopStoreGetThePayActivity activity, View v, JoinPoint joinPoint) {
        if (Integer.parseInt(v.getTag().toString()) == 123) {
            activity.setResult(RESULT_CANCELED, new Intent());
            activity.finish();
        }
    }

    /**
     * Wraps the click in a join point and a ShopStoreGetThePayActivity$AjcClosure1 with state
     * this, v, join point, and passes it to AspectListener; the body runs only if the aspect
     * proceeds through the closure.
     */
    @Override
    public void onClick(final View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            Object[] args = new Object[]{this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new ShopStoreGetThePayActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included; the unchecked cast to T lets it
     * escape without a throws clause, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // 打开相册扫描二维码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful album pick with request code 101 is decoded here.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_GALLERY_REQUEST) {
                String path = SelectAlbumUtils.getPicPath(this, data);
                Result rlt = DecodeBitmap.scanningImage(path);
                // When the picture holds no code, a toast is shown and the scanner stays open.
                if (rlt == null) {
                    Toast.makeText(this, "找不到二维码", Toast.LENGTH_SHORT).show();
                } else {
                    beepManager.playBeepSoundAndVibrate();
                    String reslutStr = DecodeBitmap.parseReuslt(rlt.toString());
                    // A code decoded from a picture is returned to the caller just like a camera
                    // scan, which finishes this activity.
                    scanDeviceSuccess(reslutStr, new Bundle());
                }
            }
        }
        // Every result, whether handled above or not, is also passed to QRCodeManager, the manager
        // that scanTheCode starts its scan with.
        QRCodeManager.getInstance().with(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts userId, the scanned code and the store id. The reply is a CatograyBean whose
     * codeContent string holds JSON for a SoldDetailModel. No-data and error replies do nothing,
     * so the previous list and totals stay on screen.
     */
    private void getGoodsInfo(String order) {
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/checkgoodslist")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "code", order, "storeId", shopStoreModel.getStoreInfo().getStoreId())
                .setMode(HttpUtils.Mode.Object).setClass(CatograyBean.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        CatograyBean catograyBean = (CatograyBean) msg.obj;
                        codeContent = catograyBean.getCodeContent();
                        soldDetailModel = new Gson().fromJson(catograyBean.getCodeContent(), SoldDetailModel.class);
                        goodsBeanList = soldDetailModel.getGoodsBeanArray();
                        // Cleared first so goods from an earlier scan do not remain;
                        // SparseArray.append with a repeated goods id replaces the earlier entry.
                        goodsBeanArrayList.clear();
                        for (int i = 0; i < goodsBeanList.size(); i++) {
                            goodsBeanArrayList.append(goodsBeanList.get(i).getGoodsId(), goodsBeanList.get(i));
                        }
                        // Totals are seeded from the server values and handlerCarNum adjusts them
                        // from here. totalPrice must parse as a double, or parseDouble throws
                        // NumberFormatException.
                        total_price = Double.parseDouble(soldDetailModel.getTotalPrice());
                        total_num = soldDetailModel.getTotalNum();
                        tm_user_car_num.setText(soldDetailModel.getTotalNum() + "");
                        tm_total_price.setText(soldDetailModel.getTotalPrice());
                        update();
                    }

                    @Override
                    public void hasNoData() {
                    }

                    @Override
                    public void hasError() {
                    }
                });

    }

    /**
     * selcetType 0 takes one unit of goods away and 1 adds one; other values leave the counts
     * alone. In every case the list, price and count are written back into soldDetailModel, which
     * comfirmOrder serializes, so getGoodsInfo must have run first. Example: with total_num 3 and
     * total_price 30.0, removing goods priced "10" whose stored num is 1 drops it from the
     * SparseArray and leaves 2 and 20.0.
     */
    public void handlerCarNum(int selcetType, GoodsBean goods, boolean isClear) {
        if (selcetType == 0) {
            GoodsBean sweepGoods = goodsBeanArrayList.get(goods.getGoodsId());
            if (sweepGoods != null) {
                // A stored count of 1 or less removes the entry instead of keeping it in the list
                // at 0.
                if (sweepGoods.getNum() < 2) {
                    goods.setNum(0);
                    goodsBeanArrayList.remove(goods.getGoodsId());
                } else {
                    goods.setNum(goods.getNum() - 1);
                }
            }
            total_num -= 1;
            // At 0 or below, the count badge is hidden rather than showing 0.
            if (total_num > 0) {
                tm_user_car_num.setVisibility(View.VISIBLE);
                tm_user_car_num.setText(total_num + "");
            } else {
                tm_user_car_num.setVisibility(View.INVISIBLE);
            }
            total_price -= Double.parseDouble(goods.getGoodsPrice());
            // Shown in Double.toString form, so 20 appears as 20.0.
            tm_total_price.setText(total_price + "");
        } else if (selcetType == 1) {
            GoodsBean sweepGoods = goodsBeanArrayList.get(goods.getGoodsId());
            if (sweepGoods == null) {
                // New goods start at 1 and are added under their id.
                goods.setNum(1);
                goodsBeanArrayList.append(goods.getGoodsId(), goods);
            } else {
                goods.setNum(goods.getNum() + 1);
            }
            total_num += 1;
            // The count view is updated here once the count exceeds 0.
            if (total_num > 0) {
                tm_user_car_num.setVisibility(View.VISIBLE);
                tm_user_car_num.setText(total_num + "");
            }
            total_price += Double.parseDouble(goods.getGoodsPrice());
            tm_total_price.setText(total_price + "");
        }
        // Rebuilt from the SparseArray, so the list comes out in ascending goods id order.
        goodsBeanList.clear();
        for (int i = 0; i < goodsBeanArrayList.size(); i++) {
            goodsBeanList.add(goodsBeanArrayList.valueAt(i));
        }
        soldDetailModel.setGoodsBeanArray(goodsBeanList);
        soldDetailModel.setTotalPrice(total_price + "");
        soldDetailModel.setTotalNum(total_num);
        update();
    }


    //通知UI，数据已经更新
    private void update() {
        // Tells the adapter that was given goodsBeanArrayList in onCreate to redraw.
        sweepGoodsAdapter.notifyDataSetChanged();
    }

    final void comfirmOrder() {
        // Serializes the possibly edited soldDetailModel so the server gets the current goods and
        // totals together with the order number.
        codeContent = new Gson().toJson(soldDetailModel);
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/checkorder")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "code", orderNumber, "codeContent", codeContent)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // On success the button reads as confirmed and is greyed; failures show
                        // nothing.
                        tm_user_pay.setText("已确认");
                        tm_user_pay.setBackgroundColor(getResources().getColor(R.color.code_un_choose));
                        Toast.makeText(getBaseContext(), "已确认订单，待用户展示付款码后扫描", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void hasNoData() {
                    }

                    @Override
                    public void hasError() {
                    }
                });


    }

    final void scanTheCode() {
        // Starts a request-type-1 scan through QRCodeManager; its text arrives in onCompleted.
        QRCodeManager.getInstance().with(ShopStoreGetThePayActivity.this).setReqeustType(1).scanningQRCode(new OnQRCodeScanCallback() {
            @Override
            public void onCompleted(String result) {
                // Only an optional sign followed by digits is sent, e.g. 123456 or -42; a value
                // like 12a is dropped without a message.
                Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
                if (pattern.matcher(result).matches()) {
                    // Charges against the order number from the earlier goods scan, with the
                    // scanned value sent as authCode.
                    new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/merchantgathering")
                            .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "code", orderNumber, "authCode", result)
                            .setMode(HttpUtils.Mode.Flag)
                            .post(new HttpHandler() {
                                @Override
                                public void dealMessage(Message msg) {
                                    Toast.makeText(getBaseContext(), "扣款成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void hasNoData() {
                                }

                                @Override
                                public void hasError() {
                                }
                            });
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(Throwable errorMsg) {
            }
        });
    }


    private TextView capture_mask_bottom;

    /**
     * Goods keyed by goods id and shared with the adapter; getGoodsInfo fills it and handlerCarNum
     * edits it.
     */
    SparseArray<GoodsBean> goodsBeanArrayList;
    /**
     * List taken from soldDetailModel, rebuilt from goodsBeanArrayList on each handlerCarNum call
     * and set back on the model.
     */
    ArrayList<GoodsBean> goodsBeanList;
    GetMoneyGoodsAdapter sweepGoodsAdapter;

    private MyListView tm_find_sweep_list;

    ShopStoreModel shopStoreModel;
    ShopStoreModel.StoreInfoModel storeInfoModel;

    TextView tm_total_price, tm_user_car_num;
    private TextView tm_show_user_car;
    private TextView tm_scan_user_code;
    private TextView tm_dollar_sign;
    private ImageView tm_barcode;
    private TextView tm_user_pay;


    /**
     * Running count and price, seeded by getGoodsInfo and changed one unit at a time by
     * handlerCarNum.
     */
    int total_num = 0;
    double total_price = 0;

    private LinearLayout tm_pay_layout;
    private LinearLayout tm_clear_out_layout;
    LinearLayout tm_clear_out;
    private LinearLayout tm_find_sweep_layout;
    /**
     * Goods and totals from the last lookup; comfirmOrder serializes it as codeContent.
     */
    SoldDetailModel soldDetailModel;
    String code, codeContent;

    /**
     * mPosX and mPosY are boxed and stay null until the first ACTION_DOWN; the current position
     * starts at 0.
     */
    Float mPosX, mPosY, mCurPosX = 0.0f, mCurPosY = 0.0f;

    Handler mHandler = new Handler();

    /**
     * Restarts preview and decoding on the decode handler if one exists, printing any exception
     * instead of throwing it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
