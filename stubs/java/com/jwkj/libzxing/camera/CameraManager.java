// Stand-in for libzxing's camera access (not served): opens the back camera with Android's Camera
// class onto the given preview surface, reports its preview size and hands out preview frames.
package com.jwkj.libzxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

@SuppressWarnings("deprecation")
public final class CameraManager {
    private Camera camera;
    private Point resolution;

    public CameraManager(Context context) {
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) throw new IOException("no back camera");
        }
        camera.setPreviewDisplay(holder);
        Camera.Size size = camera.getParameters().getPreviewSize();
        resolution = new Point(size.width, size.height);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null) camera.startPreview();
    }

    public synchronized void stopPreview() {
        if (camera != null) camera.stopPreview();
    }

    /** Sends the next preview frame to handler as message what (obj the bytes, arg1/arg2 its size). */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null) camera.setOneShotPreviewCallback((data, c) -> handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget());
    }

    public Point getCameraResolution() {
        return resolution;
    }
}
