/*
 * Short-lived screen that starts one of two photo flows from its intent extras and then closes.
 * With picType 1 it asks for camera and storage permission and shoots a photo into the app's image
 * download folder. On success it appends the photo to the shared ImageMoreEditValue.selectList and
 * broadcasts the action named by returnName. With picType 0 it resets the working selection with
 * the given max and hands over to ImageMoreEditChooseActivity. The pending shot's file path is
 * kept in path across state saves, so the result still finds its file after the activity is
 * recreated.
 */
package com.pelnemex.manage.org.imageutil.edit;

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
import com.pelnemex.manage.org.imageutil.edit.model.EditModel;

import java.io.File;
import java.util.ArrayList;

public class ImagePopEditActivity extends BaseActivity {
    int max = 9;
    ImageMoreEditValue imageMoreEditValue = ImageMoreEditValue.getInstance();
    String returnName;
    int picType;
    PermissionListener permissionlistenerPhoto;
    /**
     * Target file of the current camera shot. It is set in getPhoto and read in onActivityResult.
     */
    private String path = "";

    @Override
    public void setRootView() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void registerReceivers() {

    }

    @Override
    public void initDefaultData(Intent intent) {

        // picType defaults to 0, the edit flow, and max falls back to 9. returnName names the
        // broadcast action sent after a shot and is passed on to the chooser.
        picType = intent.getIntExtra("picType", 0);
        returnName = intent.getStringExtra("returnName");
        max = intent.getIntExtra("max", 9);
        // The listener must exist before initByPicType runs, because case 1 passes it straight to
        // checkPermission.
        initPerListener();
        initByPicType();

    }

    public void initPerListener() {

        //相机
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

    private void initByPicType() {


        // A picType other than 0 or 1 starts nothing and does not call finish.
        switch (picType) {
            case 1:
                checkPhotoPermission();
                break;
            case 0:
                //edit
                imageMoreEditValue.pubToChoose(max);
                // The chooser receives returnName and this class's name. finish follows at once,
                // so this screen does not stay below the chooser.
                Intent intent1 = new Intent(ImagePopEditActivity.this, ImageMoreEditChooseActivity.class);
                intent1.putExtra("returnName", returnName);
                intent1.putExtra("className", ImagePopEditActivity.class.getName());
                startActivity(intent1);
                finish();

                break;
            default:
                break;
        }

    }

    @Override
    public void getData() {


    }


    @Override
    public void doAction() {

    }


    protected void checkPhotoPermission() {
        checkPermission(permissionlistenerPhoto, "拍照功能需要您打开拍照相关权限,否则将无法正常使用该功能\n\n请前往 [设置] > [权限] 打开相关的权限"
                , Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void getPhoto() {
        // Without mounted external storage nothing is launched, and this activity closes with no
        // result.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // mkdir creates only the last folder level, so its parent must already exist. The file
            // name is the current time in milliseconds plus .jpg.
            File downloadDir = new File(CcFileUtil.getImageDownloadDir(ImagePopEditActivity.this));
            if (!downloadDir.exists()) {
                downloadDir.mkdir();
            }
            File outputImage = new File(downloadDir, System.currentTimeMillis() + ".jpg");
            path = outputImage.getPath();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // From API 24 a file URI passed to another app is rejected, so a FileProvider content
            // URI is used and read access is granted. Its authority must match a provider declared
            // in the manifest. Older versions get the plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri imageUri = FileProvider.getUriForFile(baseContext, "com.pelnemex.manage.org.provider", outputImage);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
            }
            // Request code 1 is the only one onActivityResult handles.
            startActivityForResult(intent, 1);

        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed shot closes the screen; nothing is added and no broadcast is sent.
        if (resultCode != RESULT_OK) {
            finish();
        } else {
            switch (requestCode) {
                case 1:
                    // Asks the media scanner to index the new file so it can appear in galleries.
                    // The data URI is the file URI of the saved shot.
                    Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intentBc.setData(Uri.fromFile(new File(path)));
                    sendBroadcast(intentBc);

                    // The photo goes straight into the committed selectList, not the working list.
                    // After that, a broadcast with returnName as its action and no extras is sent.
                    EditModel temModel = new EditModel(path);
                    imageMoreEditValue.selectList.add(temModel);
                    Intent temIntent_border1 = new Intent(returnName);
                    sendBroadcast(temIntent_border1);
                    finish();

                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run while this activity is destroyed and recreated; saving path lets
        // onActivityResult still find the file.
        outState.putString("path", path);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the bundle has no entry, the current path is kept.
        path = savedInstanceState.getString("path", path);
    }


    /**
     * Maps a file to its MediaStore images content URI by finding the row whose DATA column equals
     * the absolute path and appending that row's _ID to the external images base URI. With no
     * matching row, it inserts one for a file that exists and returns the result of that insert.
     * It returns null when the file is missing.
     */
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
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

}
