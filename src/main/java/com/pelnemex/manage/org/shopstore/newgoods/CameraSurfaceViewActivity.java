/*
 * Setup runs through BaseActivity's setRootView and initView. The camera opens only in
 * surfaceCreated, after the permission check, and is released when the surface is destroyed or the
 * activity ends. The taking flag lets one capture run at a time and is cleared only when saving
 * fails, so the user can try again.
 */
package com.pelnemex.manage.org.shopstore.newgoods;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes one photo with the back camera shown in a SurfaceView. The JPEG is saved in the app's
 * cache and its path returned as the "path" extra with RESULT_OK; cancel or a refused camera
 * permission finishes with RESULT_CANCELED.
 */
public class CameraSurfaceViewActivity extends BaseActivity implements SurfaceHolder.Callback {

    public static final String EXTRA_PATH = "path";

    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Set for the whole capture. It blocks repeated shutter taps until a save fails or the
     * activity finishes.
     */
    private boolean taking;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_camera_surface_view_layout);
    }

    @Override
    public void initView() {
        surfaceView = (SurfaceView) findViewById(R.id.tm_camera_surface_view);
        // The camera is not opened here. Preview needs a ready surface, so opening waits for
        // surfaceCreated.
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.tm_camera_surface_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tm_camera_surface_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    @Override
    public void getData() {
    }

    @Override
    public void initDefaultData(Intent intent) {
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            openCamera(holder);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    openCamera(holder);
                }

                @Override
                public void permissionDenied(String[] permission) {
                    showToast("用户拒绝了访问摄像头的申请");
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }, Manifest.permission.CAMERA);
        }
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera. With none it returns null, and the next line
            // then throws into the catch.
            camera = Camera.open();
            // Turns only the preview 90 degrees for portrait. The saved JPEG bytes are not
            // rotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // Frees a half-opened camera and leaves the field null, so the shutter then does
            // nothing.
            releaseCamera();
            showToast("无法打开摄像头");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A later surfaceCreated reopens the camera, since the field is null after this.
        releaseCamera();
    }

    private void takePicture() {
        // With no camera, or with a capture already running, the tap does nothing.
        if (camera == null || taking) {
            return;
        }
        taking = true;
        // Only the JPEG callback is passed. The preview stops once the picture is taken.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // The millisecond timestamp gives each capture its own file name in the cache
                // directory.
                File file = new File(getCacheDir(), "goods_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (Exception e) {
                    taking = false;
                    showToast("照片保存失败");
                    // Restarting the preview lets the user shoot again, since taking was just
                    // cleared.
                    cam.startPreview();
                    return;
                }
                Intent result = new Intent();
                result.putExtra(EXTRA_PATH, file.getAbsolutePath());
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Nulling the field makes a second call, from onDestroy after surfaceDestroyed, skip
            // the release.
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
