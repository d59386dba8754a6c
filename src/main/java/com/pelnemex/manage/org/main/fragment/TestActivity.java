/*
 * A BaseActivity screen that tries out QR codes and instant messaging. setRootView sets the
 * layout, fetches up to 20 C2C history messages with one peer and deletes them, then registers a
 * V2TIM message listener that onDestroy removes. initView asks for camera and storage permissions
 * and wires three buttons to the scan, plain QR and logo QR listeners. A long press on the image
 * decodes the QR code it shows with ZXing and toasts the text. onActivityResult forwards every
 * result to QRCodeManager once the base class has handled it.
 */
package com.pelnemex.manage.org.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jwkj.libzxing.QRCodeManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends BaseActivity
{

    private Button scann_qRcode, create_logo_qRcode, create_null_qRcode;
    private ImageView lastMonth, nextMonth;
    /**
     * Package-visible because the two QR-creating listeners write their bitmaps into it; the
     * long-press handler reads the drawable back.
     */
    ImageView qRcode_img;
    /**
     * Kept so that onDestroy removes the same object setRootView registered; it is null until
     * setRootView assigns it.
     */
    private V2TIMSimpleMsgListener simpleMsgListener;

    @Override
    public void setRootView()
    {
        setContentView(R.layout.test_man);
        // Fetches the latest 20 messages of the C2C conversation with the given user ID, passing
        // null for the starting message.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("100003", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // Deletion only starts after the fetch succeeds, and it deletes exactly the
                // fetched list; neither onError callback does anything.
                V2TIMManager.getMessageManager().deleteMessages(v2TIMMessages, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("删除成功", "删除成功");
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });

        // A listener is added on every setRootView call and removed again in onDestroy.
        simpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text)
            {
                // The text and group overrides only call the base listener; custom C2C messages
                // are the one case handled here.
                super.onRecvC2CTextMessage(msgID, sender, text);
            }

            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                // The payload bytes are turned into a string with the platform default charset
                // before they are parsed as JSON.
                super.onRecvC2CCustomMessage(msgID, sender, customData);
                //处理自定义消息，示例代码如下：
                //处理文本字符串
                String str = new String(customData);
                // getString throws JSONException when userName is absent or the text is not a JSON
                // object, so such a message only prints a stack trace.
                try {
                    //处理JSONObject。
                    JSONObject json = new JSONObject(str);
                    //取数据。
                    String userName = json.getString("userName");
                    Log.e("收到消息", userName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text)
            {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            }
        };
        // The field is assigned before registration, so onDestroy's null check means the listener
        // was added.
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);
    }

    @Override
    public void initView()
    {
        // Both permission callbacks are empty, so the buttons below are wired whether or not
        // either permission is granted.
        requestCamera();
        requestWrite();
        scann_qRcode = findViewById(R.id.scann_qRcode);
        create_null_qRcode = findViewById(R.id.create_null_qRcode);
        create_logo_qRcode = findViewById(R.id.create_logo_qRcode);
        qRcode_img = findViewById(R.id.qRcode_img);
        // Each listener holds this activity to reach qRcode_img and resources; the scan listener
        // also uses it as the toast context.
        scann_qRcode.setOnClickListener(new ScanClickListener(TestActivity.this));
        create_null_qRcode.setOnClickListener(new CreateQRClickListener(TestActivity.this));
        create_logo_qRcode.setOnClickListener(new CreateLogoQRClickListener(TestActivity.this));
        qRcode_img.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // setImageBitmap wraps bitmaps in a BitmapDrawable, which is what the cast expects
                // after a QR button has drawn an image.
                Bitmap bitmap = ((BitmapDrawable) qRcode_img.getDrawable()).getBitmap();
                //获取图片的宽度
                int width = bitmap.getWidth();
                //获取图片的高度
                int height = bitmap.getHeight();
                //获取图片的像素数组
                int[] pixels = new int[width * height];
                // Copies the ARGB pixels row by row with a stride of width; a 400 by 400 code
                // fills 160000 ints.
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                //生成亮度数据
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                //整合为二进制的位图
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                // If any of the three decode exceptions is thrown, result stays null and no toast
                // is shown.
                QRCodeReader reader = new QRCodeReader();
                Result result = null;
                try
                {
                    result = reader.decode(binaryBitmap);
                } catch (NotFoundException e)
                {
                    e.printStackTrace();
                } catch (ChecksumException e)
                {
                    e.printStackTrace();
                } catch (FormatException e)
                {
                    e.printStackTrace();
                }
                if (result != null)
                {
                    Toast.makeText(TestActivity.this, result.getText(), Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the long press, so no regular click is delivered after
                // it.
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every requestCode; QRCodeManager gets this activity through with before it
        // handles the result.
        QRCodeManager.getInstance().with(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        // Covers an activity destroyed before setRootView assigned the listener.
        if (simpleMsgListener != null)
        {
            V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
        }
        super.onDestroy();
    }

    @Override
    public void initDefaultData(Intent intent)
    {

    }

    @Override
    public void registerReceivers()
    {
        super.registerReceivers();
    }


    @Override
    public void getData()
    {

    }

    private void requestCamera()
    {
        // Asks for CAMERA only when it is not yet held; both callbacks are empty, so the outcome
        // changes nothing in this class.
        if (!PermissionsUtil.hasPermission(TestActivity.this, Manifest.permission.CAMERA))
        {
            PermissionsUtil.requestPermission(TestActivity.this, new PermissionListener()
            {
                @Override
                public void permissionGranted(String[] permissions)
                {

                }

                @Override
                public void permissionDenied(String[] permissions)
                {

                }
            }, Manifest.permission.CAMERA);
        }
    }

    private void requestWrite()
    {
        // Same pattern for WRITE_EXTERNAL_STORAGE, asked for only when missing, with no action on
        // grant or denial.
        if (!PermissionsUtil.hasPermission(TestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            PermissionsUtil.requestPermission(TestActivity.this, new PermissionListener()
            {
                @Override
                public void permissionGranted(String[] permissions)
                {

                }

                @Override
                public void permissionDenied(String[] permissions)
                {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
