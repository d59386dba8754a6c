/*
 * Gets an image from a chooser screen or the camera, can pass it through the system crop activity,
 * and reports the result by broadcasting an intent whose action is the caller's returnName.
 * initDefaultData reads the launching intent's extras, then switches on picType: 0 opens the
 * single or multi chooser, and 1 asks for camera and storage permission before launching the
 * camera into a timestamped file. onActivityResult routes on request code 0 (chooser), 1 (camera)
 * or RESULT_REQUEST_CODE (crop), and closes the screen on any non-OK result. The path and picPath
 * fields carry file locations between these steps and are saved and restored with instance state.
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

public class ImagePopBaseActivity extends BaseActivity {

    /**
     * isMore selects multi-image mode and isCut sends a single image through cropping; both are
     * read once from the launching intent.
     */
    boolean isMore, isCut;
    /**
     * picType 0 opens the chooser and 1 the camera; max is read only when isMore, and w and h only
     * when isCut, each defaulting to 300.
     */
    int picType, max = 9, w, h;//pic type 相册，拍照
    /**
     * Kept apart from request codes 0 (chooser) and 1 (camera) so onActivityResult can tell the
     * crop result from the others.
     */
    static final int RESULT_REQUEST_CODE = 100;
    /**
     * Aspect pair from CcMathUtil.getMinScale(w, h), set only when isCut; startPhotoZoom, reached
     * only when isCut, reads it as aspectX and aspectY.
     */
    int[] WHResult;

    PermissionListener permissionlistenerPhoto;//拍照权限

    /**
     * While false, multi mode opens the chooser and, on a result, broadcasts and closes; when true
     * it does neither.
     */
    boolean isEdit = false;
    /**
     * Action of every result broadcast, so the caller must register a receiver for this action to
     * get the picture.
     */
    String returnName;

    /**
     * Must run before checkPhotoPermission, which passes permissionlistenerPhoto; initDefaultData
     * calls it just before initByPicType for that reason.
     */
    public void initPerListener() {
        permissionlistenerPhoto = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                getPhoto();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // A denial closes the screen instead of asking again.
                finish();
            }
        };
    }

    @Override
    public void setRootView() {

    }

    @Override
    public void initDefaultData(Intent intent) {
        // With no extras, picType is 0 and both flags are false, so a bare intent opens the
        // single-image chooser.
        this.picType = intent.getIntExtra("picType", 0);
        this.isMore = intent.getBooleanExtra("isMore", false);
        this.isCut = intent.getBooleanExtra("isCut", false);
        this.returnName = intent.getStringExtra("returnName");
        if (this.isMore) {
            max = intent.getIntExtra("max", 9);
        }
        if (this.isCut) {
            w = intent.getIntExtra("w", 300);
            h = intent.getIntExtra("h", 300);
            WHResult = CcMathUtil.getMinScale(w, h);
        }
        initPerListener();
        initByPicType();
    }

    //根据类型根据跳转事件
    private void initByPicType() {
        // A picType other than 0 or 1 matches no case, so nothing is launched and the screen stays
        // open.
        switch (this.picType) {
            case 0:
                if (this.isMore) {
                    if (!isEdit) {
                        // Sets up the shared ImageMoreValue selection with the limit max before
                        // the chooser opens.
                        ImageMoreValue.initChoose(max);
                        startActivityForResult(new Intent(this, ImageMoreChooseActivity.class), 0);
                    }
                } else {
                    startActivityForResult(new Intent(this, ImageSingleChooseActivity.class), 0);
                }
                break;
            case 1:
                checkPhotoPermission();
                break;
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void doAction() {

    }

    @Override
    public void registerReceivers() {

    }

    protected void checkPhotoPermission() {
        String txt = "拍照功能需要您打开拍照相关权限,否则将无法正常使用该功能\n\n请前往 [设置] > [权限] 打开相关的权限";
        // Both permissions are requested together; the listener then calls getPhoto on grant or
        // finish on denial.
        this.checkPermission(this.permissionlistenerPhoto, txt, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void getPhoto() {
        // Without mounted storage no camera is launched and the screen closes.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // mkdir creates only the last directory level, so the parent of this directory must
            // already exist.
            File fileDir = new File(CcFileUtil.getImageDownloadDir(this));//app内拍照目录
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
            File file = new File(fileDir, System.currentTimeMillis() + ".jpg");
            // Kept because the camera reports no file path back; case 1 in onActivityResult reads
            // it, and onSaveInstanceState keeps it if the activity is recreated.
            path = file.getPath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(baseContext, "com.pelnemex.manage.org.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
            startActivityForResult(intent, 1);
        } else {
            finish();
        }
    }

    /**
     * Source image path, filled from the single chooser or by getPhoto for the camera.
     */
    private String path = "";
    /**
     * Crop output path, set by startPhotoZoom and checked once the crop activity returns.
     */
    String picPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (!isMore) {
                        // The single chooser leaves its pick in the shared
                        // ImageSingleValue.selectPath, which is copied here before refresh() is
                        // called.
                        path = ImageSingleValue.selectPath;
                        ImageSingleValue.refresh();
                        if (isCut) {
                            startPhotoZoom(getImageContentUri(new File(path)));
                        } else {
                            // Single results carry the file path in the "picPath" extra.
                            Intent broadCastIntennt = new Intent(returnName);
                            broadCastIntennt.putExtra("picPath", path);
                            sendBroadcast(broadCastIntennt);
                            finish();
                        }

                    } else {
                        if (!isEdit) {
                            // Multi-mode broadcasts carry no extras; receivers take the selection
                            // from ImageMoreValue.
                            sendBroadcast(new Intent(returnName));
                            finish();
                        }

                    }
                    break;
                case 1:
                    // Asks the media scanner to index the new photo so it shows up for gallery
                    // apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(path)));
                    sendBroadcast(intent);
                    if (!isMore) {
                        if (this.isCut) {
                            startPhotoZoom(getImageContentUri(new File(path)));
                        } else {
                            Intent broadCastIntennt = new Intent(returnName);
                            broadCastIntennt.putExtra("picPath", path);
                            sendBroadcast(broadCastIntennt);
                            finish();
                        }
                    } else {
                        if (!isEdit) {
                            // The camera photo joins the earlier selections in
                            // ImageMoreValue.selectPath before the receivers are told.
                            ImageMoreValue.selectPath.add(path);
                            sendBroadcast(new Intent(returnName));
                            finish();
                        }
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // The result is broadcast only if the crop really wrote the file; the screen
                    // closes either way.
                    if (new File(picPath).exists()) {
                        Intent i = new Intent(returnName);
                        i.putExtra("picPath", picPath);
                        sendBroadcast(i);
                    }
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
        outState.putString("picPath", picPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If a key is missing, the current value is kept as the default.
        path = savedInstanceState.getString("path", path);
        picPath = savedInstanceState.getString("picPath", picPath);
    }

    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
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
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    //处理切图的逻辑
    public void startPhotoZoom(Uri uri) {
        // Crop output goes to CcFileUtil.fileTemporaryDir under the current millisecond count plus
        // .jpg.
        picPath = CcFileUtil.fileTemporaryDir + File.separator + System.currentTimeMillis() + ".jpg";

        Uri Output = Uri.fromFile(new File(picPath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The input varies by version: a FileProvider URI of path from N, a file URI of path from
        // KitKat up to N, and the uri argument only below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(baseContext, "com.pelnemex.manage.org.provider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);
            intent.setDataAndType(contentUri, "image/*");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.fromFile(new File(this.path)), "image/*");
            } else {
                intent.setDataAndType(uri, "image/*");
            }
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", WHResult[0]);
        intent.putExtra("aspectY", WHResult[1]);

        // Output is asked for at w by h pixels, in the aspect ratio given by WHResult.
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        // On every version the cropped image is written to the file URI of picPath.
        intent.putExtra("output", Output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

}
