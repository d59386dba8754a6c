/*
 * Obtains one or more pictures for a caller and reports back by a broadcast whose action is the
 * returnName extra. picType 0 opens the single or multi chooser; picType 1 checks camera and
 * storage permissions and launches the camera into a new file. onActivityResult handles each
 * result. It may broadcast the path as picPath, or add a camera shot to ImageMoreValue.selectPath
 * in multi mode. For single picks with isCut set, it first starts a crop activity and broadcasts
 * the crop file when that returns. Any result other than RESULT_OK finishes the screen. path and
 * picPath are kept across recreation in the saved state.
 */
package com.pelnemex.manage.org.imageutil.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.CcFileUtil;
import com.pelnemex.manage.org.base.circle.util.CcMathUtil;
import com.pelnemex.manage.org.base.circle.util.tedpermission.PermissionListener;
import com.pelnemex.manage.org.imageutil.activity.choose.ImageMoreChooseActivity;
import com.pelnemex.manage.org.imageutil.activity.choose.ImageSingleChooseActivity;
import com.pelnemex.manage.org.imageutil.utils.ImageMoreValue;
import com.pelnemex.manage.org.imageutil.utils.ImageSingleValue;

import java.io.File;
import java.util.ArrayList;

public class ImagePopActivity extends BaseActivity {


    /**
     * Built before initByPicType, because picType 1 hands permissionlistenerPhoto to
     * checkPermission straight away.
     */
    public void initPerListener() {
        permissionlistenerPhoto = new PermissionListener() {
            @Override
            public void onPermissionGranted() {//允许操作
                getPhoto();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {//被禁止
                // A refusal closes the screen instead of asking again.
                finish();
            }
        };
    }


    @Override
    public void setRootView() {
    }

    @Override
    public void initView() {
    }

    /**
     * 0 opens a chooser, 1 opens the camera; initByPicType does nothing for any other value.
     */
    int picType;
    String returnName;
    boolean isMore;//是否适合多张
    boolean isCut;//是否进行裁剪
    boolean isEdit = false;//是否正在编辑
    /**
     * Default limit, overwritten from the "max" extra only when isMore is set.
     */
    int max = 9;
    private String path = "";// 拍照保存路径
    PermissionListener permissionlistenerPhoto;
    /**
     * Read from the extras only when isCut is set, defaulting to 300 each.
     */
    int w, h;// 裁剪时的宽度和高度
    /**
     * Its first two entries become the crop intent's aspectX and aspectY.
     */
    int[] WHResult;//w和h计算后的宽高比
    /**
     * 裁剪请求码
     */
    final static int RESULT_REQUEST_CODE = 100;

    @Override
    public void initDefaultData(Intent intent) {
        // Request codes used below: 0 for the choosers, 1 for the camera, RESULT_REQUEST_CODE for
        // the crop.
        picType = intent.getIntExtra("picType", 0);
        isMore = intent.getBooleanExtra("isMore", false);
        isCut = intent.getBooleanExtra("isCut", false);
        returnName = intent.getStringExtra("returnName");
        if (isMore) {//需要最大张数
            max = intent.getIntExtra("max", 9);
        }
        if (isCut) {//需要大小
            w = intent.getIntExtra("w", 300);
            h = intent.getIntExtra("h", 300);
            WHResult = CcMathUtil.getMinScale(w, h);
        }
        initPerListener();
        initByPicType();
    }

    private void initByPicType() {
        switch (picType) {
            case 0:
                if (isMore) {//多选
                    if (!isEdit) {
                        // The selection store is reset to the limit before the multi chooser
                        // opens; the later broadcast carries no extras, so the picks live in
                        // ImageMoreValue.selectPath.
                        ImageMoreValue.initChoose(max);
                        startActivityForResult(new Intent(ImagePopActivity.this, ImageMoreChooseActivity.class), 0);
                    }
                } else {
                    startActivityForResult(new Intent(ImagePopActivity.this, ImageSingleChooseActivity.class), 0);
                }
                break;
            case 1:
                checkPhotoPermission();

                break;
        }
    }

    protected void checkPhotoPermission() {
        // Needs both CAMERA and WRITE_EXTERNAL_STORAGE; if granted, getPhoto runs.
        checkPermission(permissionlistenerPhoto, "拍照功能需要您打开拍照相关权限,否则将无法正常使用该功能\n\n请前往 [设置] > [权限] 打开相关的权限",
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void getPhoto() {
        String state = Environment.getExternalStorageState();
        // With no mounted external storage, no camera intent is sent and the screen closes.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // mkdir creates only the last directory level, so the parent must already exist.
            File fo = new File(CcFileUtil.getImageDownloadDir(this));
            if (!fo.exists()) {
                fo.mkdir();
            }
            // The file is named from the current time in milliseconds; path is kept so the camera
            // result and startPhotoZoom can find the shot.
            File out = new File(fo, System.currentTimeMillis() + ".jpg");
            path = out.getPath();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

            //判断Android版本是否是7.0及以上
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uriForFile = FileProvider.getUriForFile(baseContext, "com.pelnemex.manage.org.provider", out);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);//设置Uri
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
            }
            startActivityForResult(intent, 1);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, chooser or crop ends the screen with no broadcast.
        if (Activity.RESULT_OK != resultCode) {
            finish();
            return;
        }
        switch (requestCode) {
            //相册选择返回
            case 0:
                if (!isMore) {//单选
                    // The single chooser leaves its pick in ImageSingleValue.selectPath; refresh
                    // is called only after the value is copied.
                    path = ImageSingleValue.selectPath;
                    ImageSingleValue.refresh();
                    if (isCut) {//进行裁剪
                        // getImageContentUri may return null, but on API 19 and above
                        // startPhotoZoom ignores the uri and crops from path.
                        startPhotoZoom(getImageContentUri(new File(path)));
                    } else {
                        Intent intent = new Intent(returnName);
                        intent.putExtra("picPath", path);
                        sendBroadcast(intent);
                        finish();
                    }
                } else if (!isEdit) {//发送广播
                    sendBroadcast(new Intent(returnName));
                    finish();
                }
                break;
            //相机返回
            case 1:
                // 通知媒体库更新文件夹
                Intent inten2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // Tells the media scanner about the new camera file so it appears in the media
                // store.
                inten2.setData(Uri.fromFile(new File(path)));
                sendBroadcast(inten2);
                if (!isMore) {//单选
                    if (isCut) {//进行裁剪
                        startPhotoZoom(getImageContentUri(new File(path)));
                    } else {
                        Intent intent = new Intent(returnName);
                        intent.putExtra("picPath", path);
                        sendBroadcast(intent);
                        finish();
                    }
                } else if (!isEdit) {//发送广播
                    // The camera shot is added to the multi-pick store before the plain broadcast.
                    ImageMoreValue.selectPath.add(path);
                    sendBroadcast(new Intent(returnName));
                    finish();
                }
                break;
            //裁剪返回
            case RESULT_REQUEST_CODE:
                // The crop result is broadcast only if the crop app actually wrote picPath;
                // otherwise the screen just closes.
                if (new File(picPath).exists()) {//文件存在
                    Intent intent = new Intent(returnName);
                    intent.putExtra("picPath", picPath);
                    sendBroadcast(intent);
                }
                finish();
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera or crop app may run while this activity is destroyed; without these, path and
        // picPath would be back to "" in onActivityResult.
        outState.putString("path", path);
        outState.putString("picPath", picPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The second argument keeps the current value when the key is missing.
        path = savedInstanceState.getString("path", path);
        picPath = savedInstanceState.getString("picPath", picPath);
    }

    @Override
    public void getData() {

    }

    @Override
    public void doAction() {
    }

    @Override
    public void registerReceivers() {
    }

    /**
     * 统一申明 裁剪后返回文件路径
     */
    String picPath = "";

    // 根据文件的路径转换
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before returning.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    // 裁剪方法
    public void startPhotoZoom(Uri uri) {
        // Each crop gets a new output file in the temporary directory; onActivityResult case 100
        // checks this path.
        picPath = CcFileUtil.fileTemporaryDir + File.separator + System.currentTimeMillis() + ".jpg";
        Uri uriP = Uri.fromFile(new File(picPath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        // API 24+ crops a FileProvider Uri of path with read permission granted. API 19–23 uses a
        // file Uri of path. Only below 19 is the uri argument used.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uriForFile = FileProvider.getUriForFile(baseContext, "com.pelnemex.manage.org.provider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);//去除人脸检测
            intent.setDataAndType(uriForFile, "image/*");//设置要裁剪的图片
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");//设置要裁剪的图片
        } else {
            intent.setDataAndType(uri, "image/*");//设置要裁剪的图片
        }

        // 纵横比
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", WHResult[0]);
        intent.putExtra("aspectY", WHResult[1]);

        // 输出图片大小
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriP);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出格式
        // The result returns to onActivityResult with RESULT_REQUEST_CODE.
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }


}
