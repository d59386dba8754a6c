// Stand-in for the cloud storage SDK (the maker's cloud can't be reached here): one upload. It copies the
// source file to its place in the store on a background thread, then tells the listener on that thread
// (as the real SDK does), with a file:// URL of the stored copy as accessUrl.
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.util.Log;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Copies once on a shared cached thread pool and records the result or error under the task's
 * lock, so a listener set before or after the copy ends still gets the outcome on a pool thread;
 * failures arrive only as client exceptions, never service exceptions.
 */
public class COSXMLUploadTask {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private final CosXmlRequest request = new CosXmlRequest();
    private CosXmlResultListener listener;
    private CosXmlResult result;
    private CosXmlClientException error;
    private boolean done;

    COSXMLUploadTask() {
    }

    void start(String srcPath, File dest, boolean debuggable) {
        EXECUTOR.execute(() -> {
            COSXMLUploadTaskResult uploaded = null;
            CosXmlClientException failure = null;
            try {
                dest.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                uploaded = new COSXMLUploadTaskResult();
                uploaded.accessUrl = Uri.fromFile(dest).toString();
                if (debuggable) Log.d("COSXMLUploadTask", srcPath + " -> " + uploaded.accessUrl);
            } catch (IOException | RuntimeException e) {
                failure = new CosXmlClientException("upload of " + srcPath + " failed", e);
            }
            CosXmlResultListener l;
            synchronized (this) {
                result = uploaded;
                error = failure;
                done = true;
                l = listener;
            }
            if (l != null) deliver(l);
        });
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean finished;
        synchronized (this) {
            this.listener = listener;
            finished = done;
        }
        if (finished) EXECUTOR.execute(() -> deliver(listener));
    }

    private void deliver(CosXmlResultListener l) {
        if (error == null) l.onSuccess(request, result);
        else l.onFail(request, error, null);
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
