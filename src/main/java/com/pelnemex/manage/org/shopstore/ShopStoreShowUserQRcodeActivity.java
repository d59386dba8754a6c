/*
 * Shows the intent's "code" extra as a QR code, with a label asking the user to let the merchant
 * scan it to confirm an order. The screen also listens on the default EventBus and closes itself
 * when a UIRefreshMessageModel with genre "3" arrives. It registers in initDefaultData and
 * unregisters in onDestroy, so events can only reach it between those two calls.
 */
package com.pelnemex.manage.org.shopstore;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.util.QRCodeUtil;
import com.pelnemex.manage.org.conversation.model.UIRefreshMessageModel;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopStoreShowUserQRcodeActivity extends BaseActivity {

    ImageView qrCode;
    String secret;
    TextView tm_label;
    TextView save;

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
        tm_label = findViewById(R.id.tm_label);
        tm_label.setText("给商家扫描二维码确认订单");
        // Same naming rule as the store QR screen: a new qr_<millis>.jpg under getFileRoot each
        // time, decoded and shown only if writing succeeded.
        final String filePath = getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";//二维码图片保存路径
        boolean success = QRCodeUtil.createQRImage(secret, 800, 800,
                null, filePath);
        if (success) {
            qrCode.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
    }

    @Override
    public void initDefaultData(Intent intent) {
        secret = intent.getStringExtra("code");
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, for example if initDefaultData runs again on this instance.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops event delivery and drops the bus's reference to this finished
        // activity.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so finish() is called from the UI thread; any genre other than
     * "3" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTheRedPoint(UIRefreshMessageModel mUIRefreshMessageModel) {
        if (mUIRefreshMessageModel.getGenre().equals("3")) {
            finish();
        }
    }
}
