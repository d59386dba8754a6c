/*
 * Shows a QR code for the string passed in the launching intent. initDefaultData reads the "code"
 * extra into secret and loads the cached ShopStoreModel from Paper. initView then draws secret
 * into an image file under getFileRoot and shows that file in the ImageView. initView needs secret
 * to be set already, so initDefaultData must run before it. The sliding panel listener and
 * MyAsyncTask only hold empty callbacks.
 */
package com.pelnemex.manage.org.shopstore;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.util.QRCodeUtil;

import io.paperdb.Paper;

import java.io.File;

public class ShopStoreShowQRCodeActivity extends BaseActivity {

    /**
     * Panel is looked up and given a listener, but neither listener callback does anything on
     * slide or on a state change.
     */
    SlidingUpPanelLayout sliding_layout;
    ImageView qrCode;
    LinearLayout tm_show_linearLayout;
    ShopStoreModel shopStoreModel;
    String secret;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_store_show_qr_code_activity);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("二维码");
        qrCode = (ImageView)findViewById(R.id.tm_qr_code_img);
        // The current millisecond time is part of the name (qr_<millis>.jpg), so each opening of
        // the screen writes a new file and does not overwrite an earlier one.
        final String filePath = getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";//二维码图片保存路径
        // secret is drawn as an 800 by 800 pixel code and written to filePath; the bitmap is
        // decoded back from that file only when createQRImage reports success, otherwise the
        // ImageView keeps whatever the layout gives it.
        boolean success = QRCodeUtil.createQRImage(secret, 800, 800,
                null, filePath);
        if (success) {
            qrCode.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }

        sliding_layout = findViewById(R.id.sliding_layout);
        sliding_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });

        tm_show_linearLayout = findViewById(R.id.tm_show_linearLayout);
    }

    @Override
    public void initDefaultData(Intent intent) {
        // The model stored under the "ShopStoreModel" key is used if Paper has one, else a new
        // empty instance, so shopStoreModel is non-null after this method in both branches.
        if(Paper.book().exist("ShopStoreModel")) {
            shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        }else{
            shopStoreModel = new ShopStoreModel();
        }
        // secret is null when the intent carries no "code" extra.
        secret = intent.getStringExtra("code");
    }

    @Override
    public void getData() {

    }

    /***
     * 如果SD卡可用则返回SD卡的files文件目录,否则返回内部files目录
     * @param context
     * @return
     */
    private String getFileRoot(Context context) {
        // External app storage is used only when it is mounted; getExternalFilesDir can still
        // return null, and that case also falls back to the internal files directory.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * doInBackground only publishes the progress value 50 and returns null; the other callbacks
     * only call their super methods.
     */
    class MyAsyncTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Object doInBackground(Object[] params) {
            publishProgress(50);
            return null;
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

        }
    }



    /**
     * All touch events go straight to the superclass with nothing added.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
