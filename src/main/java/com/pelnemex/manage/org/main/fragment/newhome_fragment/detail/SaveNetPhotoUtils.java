/*
 * Downloads an image from a URL on a background thread, writes it as a JPEG under the external
 * storage DCIM/Camera folder, asks the media scanner to index it, then shares the saved file from
 * a Handler. savePhoto fills the static fields under the class lock and runs saveFileRunnable on
 * its own new thread. saveFile records the written file in mMyCaptureFile, and the runnable packs
 * the activity, file, type and result into one message for the Handler. Because state is shared
 * through statics, saveFile needs contexts to be set before it runs.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.util.XLogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class SaveNetPhotoUtils {
    public static final String TAG = "SaveNetPhotoUtils";
    private static Bitmap bitmap;

    /**
     * These fields are static and shared by every call, so each save runs under the class lock
     * and hands a snapshot of the activity, type and file to the handler.
     */
    private static Activity contexts;
    private static File mMyCaptureFile;
    private static String photoUrls;
    /**
     * Only the exact string "success" starts a share; every run sets this on both paths, so a
     * failed run never reuses an earlier success.
     */
    private static String mSaveMessage = "failed";
    private static String mType;

    //消息处理后返回到主线程更新UI
    private static Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The order of the array is fixed by the sender in saveFileRunnable: activity, file,
            // type, result.
            Object[] state = (Object[]) msg.obj;
            Activity activity = (Activity) state[0];
            File file = (File) state[1];
            String type = (String) state[2];
            String saveMessage = (String) state[3];

            XLogUtil.E("com.pelnemex", "mSaveMessage==" + saveMessage + "file=="
                    + (file != null ? file.getAbsolutePath() : null));
            // The worker thread sets mSaveMessage before sending, so the share runs only when that
            // save got through saveFile without an exception.
            if (saveMessage.equals("success")) {
                //保存成功到本地以后，开始分享
                ShareImageUtils.sharePictureToQQFriend(activity, file.getAbsolutePath(), type);
            } else {
                CommomUtil.getIns().showToast("分享失败");
            }
        }
    };

    /**
     * 保存图片至本地物理的SD卡的路径下，然后再将保存的图片路径分享出去
     *
     * @param context  上下文
     * @param imageUrl 当前需要分享的图片路径
     * @param type     当前需要分享的文件类型
     */
    public static void savePhoto(final Activity context, final String imageUrl, final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock is held through the download, the save and the send, so a second call
                // waits instead of overwriting contexts, photoUrls or mType mid-save.
                synchronized (SaveNetPhotoUtils.class) {
                    contexts = context;
                    photoUrls = imageUrl;
                    mType = type;
                    // run() is called directly, so the work stays on this background thread.
                    saveFileRunnable.run();
                }
            }
        }).start();
    }

    //子线程
    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                //通过Url将图片转成Bitmap
                if (!TextUtils.isEmpty(photoUrls)) {
                    URL url = new URL(photoUrls);
                    InputStream inputStream = url.openStream();
                    // decodeStream returns null for data it cannot decode; saveFile then throws
                    // inside its try, removes the empty file, and the result is "failed".
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }
                //保存bitmap至本地
                saveFile(bitmap);
                mSaveMessage = "success";

            } catch (IOException e) {
                mSaveMessage = "failed";
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = "failed";
                e.printStackTrace();
            }
            // On failure the file slot may still hold an earlier call's file, but the handler
            // reads it only after "success".
            messageHandler.sendMessage(messageHandler.obtainMessage(0,
                    new Object[]{contexts, mMyCaptureFile, mType, mSaveMessage}));
        }
    };

    public static void saveFile(Bitmap bm) throws IOException {
        File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!dirFile.exists()) {//判断文件目录是否存在
            dirFile.mkdirs();
        }
        // A random UUID name keeps a save from replacing an earlier picture in the same folder.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        mMyCaptureFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mMyCaptureFile));
        boolean saved = false;
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            saved = true;
        } finally {
            bos.close();
            // A throw from compress or flush leaves saved false, so the partial file is deleted
            // before the exception propagates.
            if (!saved) {
                mMyCaptureFile.delete();
            }
        }
        //保存图片后发送广播通知更新数据库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(mMyCaptureFile);
        intent.setData(uri);
        contexts.sendBroadcast(intent);
    }
}
