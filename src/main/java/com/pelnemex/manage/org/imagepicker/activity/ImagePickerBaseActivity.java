/*
 * Runs one image-getting flow, from the camera or the gallery, and reports the outcome through the
 * static onImagePickerListener on ImagePickerConfig. The config arrives in the "imagePickerConfig"
 * extra, and its pickerType picks the route. Type 0 opens the chooser screen with request code 0.
 * Type 1 asks for camera and storage permission, then opens the camera with request code 1.
 * onActivityResult may chain into a crop (100) or edit (101) screen and ends with onSuccess or
 * onClose, then finish. cameraPath and cropPath link each launch to its result and are saved in
 * instance state.
 */
package com.pelnemex.manage.org.imagepicker.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.CcFileUtil;
import com.pelnemex.manage.org.base.circle.util.tedpermission.PermissionListener;
import com.pelnemex.manage.org.imagepicker.edit.ImagePickerEditMainActivity;
import com.pelnemex.manage.org.imagepicker.model.ImageModel;
import com.pelnemex.manage.org.imagepicker.model.PickerResult;
import com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePickerBaseActivity extends BaseActivity {

    /**
     * Output file paths of the latest camera and crop launches, set just before each screen starts
     * and read back when its result arrives; both stay empty until then.
     */
    String cropPath = "", cameraPath = "";

    private com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig imagePickerConfig;
    PermissionListener permissionlistenerPhoto;
    PickerResult pickerResult;

    @Override
    public void initView() {
        initPerListener();
    }

    @Override
    public void setRootView() {

    }

    @Override
    public void getData() {
        initByPicType();
    }


    @Override
    public void initDefaultData(Intent intent) {
        imagePickerConfig = intent.getParcelableExtra("imagePickerConfig");
        // pickerResult is the same object as the config's field, so images added to it also appear
        // in imagePickerConfig.pickerResult when the config is sent on to the edit screen.
        pickerResult = imagePickerConfig.pickerResult;
    }

    /**
     * Needs initDefaultData to have set the config, and for type 1 initPerListener to have built
     * the permission listener; any other type only marks the result failed, launching nothing and
     * not finishing.
     */
    private void initByPicType(){
        switch (imagePickerConfig.pickerType) {
            case 0:
                // Request code 0 is handled by the gallery branch of onActivityResult.
                startActivityForResult(new Intent(ImagePickerBaseActivity.this, ImagePickerChooseActivity.class).putExtra("imagePickerConfig", imagePickerConfig), 0);
                break;
            case 1:
                checkPhotoPermission();
                break;
            default:
                pickerResult.isSuccess = false;
                break;
        }
    }



    public void initPerListener() {
        permissionlistenerPhoto = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                getPhoto();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // A denial closes the pick flow instead of asking again.
                close();
            }
        };
    }

    protected void checkPhotoPermission() {
        checkPermission(permissionlistenerPhoto, "拍照功能需要您打开拍照相关权限,否则将无法正常使用该功能\n\n" +
                "请前往 [设置] > [权限] 打开相关的权限", Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void getPhoto() {
        // When external storage is not mounted, no camera intent is sent and the pick flow closes.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // mkdir creates only the last directory level, so the parent of the download dir must
            // already exist.
            File pathDir = new File(CcFileUtil.getImageDownloadDir(this));
            if (!pathDir.exists()) {
                pathDir.mkdir();
            }
            // The name is the current millisecond count plus ".jpg", so each capture gets a new
            // file; its path is kept in cameraPath for the result handler.
            File mFileCache = new File(pathDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraPath = mFileCache.getPath();
            Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                Uri photoUri = FileProvider.getUriForFile(baseContext, "com.pelnemex.manage.org.provider", mFileCache);
                cameraintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(mFileCache));
            }
            // Request code 1 is handled by the camera branch of onActivityResult.
            startActivityForResult(cameraintent, 1);
        } else {
            close();
        }
    }

    public static final int RESULT_REQUEST_CODE = 100;
    public static final int RESULT_REQUEST_CODE_FOREDIT = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any non-OK result, including a cancelled crop or edit screen, ends the flow through
        // close().
        if (resultCode == RESULT_OK) {
            PickerResult returnedResult = null;
            Intent intentPic = null;
            switch (requestCode) {
                case 0: //相册
                    returnedResult = intent.getParcelableExtra("pickerResult");
                    // Cropping of a gallery pick happens only when a single image may be chosen;
                    // the crop input is the chooser's singleChooseImageModel file.
                    if (imagePickerConfig.isCut && imagePickerConfig.maxCount == 1) {//需要裁切
                        startPhotoZoom(getImageContentUri(new File(returnedResult.singleChooseImageModel.picPath)));
                    } else {
                        if (null != com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig.onImagePickerListener){
                            returnedResult.isSuccess = true;
                            com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig.onImagePickerListener.onSuccess(returnedResult);
                        }
                        finish();
                    }
                    break;
                case 1: //相机
                    // This broadcast asks the media scanner to index the new photo by its file
                    // URI. The content Uri for the crop is null when the file is missing and no
                    // media row exists.
                    intentPic = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = getImageContentUri(new File(cameraPath));
                    intentPic.setData(Uri.fromFile(new File(cameraPath)));
                    this.sendBroadcast(intentPic);
                    // Edit takes precedence when both isEdit and isCut are set; the photo is added
                    // to pickerResult first so the edit screen receives it.
                    if (imagePickerConfig.isEdit){
                        ImageModel imageModel = new ImageModel(cameraPath, false);
                        pickerResult.addImageModel(imageModel);
                        startActivityForResult(new Intent(baseContext, ImagePickerEditMainActivity.class).
                                putExtra("imagePickerConfig", imagePickerConfig).putExtra("pickerResult",pickerResult), RESULT_REQUEST_CODE_FOREDIT);
                    }else if (imagePickerConfig.isCut) {//需要裁切
                        startPhotoZoom(uri);
                    } else {

                        // Without a listener the photo is not added to pickerResult, but the
                        // activity still finishes.
                        if (null != com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig.onImagePickerListener){
                            pickerResult.isSuccess = true;
                            ImageModel imageModel = new ImageModel(cameraPath, false);
                            pickerResult.addImageModel(imageModel);
                           com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig.onImagePickerListener.onSuccess(pickerResult);
                        }
                        finish();
                    }
                    break;
                // The crop output is read from cropPath, which onRestoreInstanceState refills if
                // this activity was recreated while the crop screen was open.
                case RESULT_REQUEST_CODE://裁切回调
                    if (null != com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig.onImagePickerListener){
                        pickerResult.isSuccess = true;
                        ImageModel imageModel = new ImageModel(cropPath, false);
                        pickerResult.addImageModel(imageModel);
                        com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig.onImagePickerListener.onSuccess(pickerResult);
                    }
                    finish();
                    break;
                case RESULT_REQUEST_CODE_FOREDIT:
                    // The edit screen sends back its own pickerResult, which is reported as it is.
                    returnedResult = intent.getParcelableExtra("pickerResult");
                    if (null != com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig.onImagePickerListener){
                        returnedResult.isSuccess = true;
                        com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig.onImagePickerListener.onSuccess(returnedResult);
                    }
                    finish();
                    break;
                default:
                    break;
            }

        } else {
            close();
        }
    }

    /** Tells the listener, if any, that the pick flow closed without a picture, and finishes. */
    private void close() {
        // onClose is called before finish; with no listener the activity just finishes.
        if (null != com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig.onImagePickerListener){
            com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig.onImagePickerListener.onClose();
        }
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the camera and crop output paths survive recreation of this activity while
        // another app is in front.
        outState.putString("cameraPath", cameraPath);
        outState.putString("cropPath", cropPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The second argument keeps the current value when the key is absent.
        cameraPath = savedInstanceState.getString("cameraPath", cameraPath);
        cropPath = savedInstanceState.getString("cropPath", cropPath);
    }


    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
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

    /**
     * Same Uri choice as in getPhoto: a FileProvider content Uri from Android N onward, a file Uri
     * before it.
     */
    public Uri getContentUri(File lastDownLoadFile) {
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            contentUri = FileProvider.getUriForFile(baseContext, "com.pelnemex.manage.org.provider", lastDownLoadFile);
        } else {
            contentUri = Uri.fromFile(lastDownLoadFile);
        }
        return contentUri;
    }


    /**
     * 剪切图片
     */
    public void startPhotoZoom(Uri uri) {
        File pathDir = new File(CcFileUtil.getImageDownloadDir(this));
        // A new crop file named by the millisecond count is created empty in the download dir; an
        // IOException is only printed and the crop still starts.
        File cropFile = new File(pathDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        if (!cropFile.exists()) {
            try {
                cropFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cropPath = cropFile.getPath();
        // The crop output is a file Uri on every API level, unlike the camera output.
        Uri cropUri = Uri.fromFile(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false the cropped image is expected at EXTRA_OUTPUT rather than in the
        // result intent, which is why cropPath is read on return.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", "JPEG");
        // Request code 100 is handled by the crop branch of onActivityResult.
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * 用两个数的最大公约数约分，返回最简比
     */
    public static int[] getMinScale(int width, int height) {

        int[] integers = new int[2];
        // Tries divisors from the smaller side down to 1, so the first common divisor found is the
        // greatest. For 1920 by 1080 it starts at 1080 and stops at 120, returning {16, 9}. Equal
        // sides give {1, 1}.
        int min;
        // 分别获得该两个数的最小值
        if (width > height) min = height;
        else min = width;
        // 从较小值往下找出最大公约数
        for (int i = min; i > 0; i--) {
            // 不能同时整除两个数，就继续循环
            if (width % i != 0 || height % i != 0) {
                continue;
            }
            integers[0] = width / i;
            integers[1] = height / i;
            return integers;
        }
        // Reached only when the smaller value is zero or negative, because 1 divides any pair; the
        // result is then {0, 0}.
        return integers;
    }
}
