/*
 * Callers first set a listener on the shared instance, then call uploadFileByPath. That method
 * captures the listener, checks every path, sends the request through upload and posts the outcome
 * to the main looper. Because the listener field is shared, a second caller's
 * setOnUploadProcessListener replaces it for calls made later. Calls already started keep the
 * listener they captured.
 */
package com.pelnemex.manage.org.base.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelnemex.manage.org.base.circle.util.CcStreamUtil;
import com.pelnemex.manage.org.base.http.ResultCode;
import com.pelnemex.manage.org.base.model.UploadResultModel;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Uploads files as one multipart/form-data POST. The reply is {resCode, resMsg, data: [file
 * addresses]}; the listener hears the outcome on the main thread, then onUploadFinally.
 */
public class UploadFileUtil {
    /**
     * One instance for the whole app, so the listener field is shared by every caller.
     */
    private static final UploadFileUtil INSTANCE = new UploadFileUtil();
    /**
     * Each part opens with "--" plus this boundary, and the body closes with "--" plus it plus
     * "--".
     */
    private static final String BOUNDARY = "----CcUploadBoundary";
    /**
     * Callbacks go through this handler, so they run on the UI thread even when the task runs in
     * the pool.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnUploadProcessListener listener;

    public static UploadFileUtil getInstance() {
        return INSTANCE;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.listener = listener;
    }

    /**
     * File i goes in the form field keys[i] (the last key for any file beyond the keys).
     */
    public void uploadFileByPath(final List<String> paths, final String url, final String[] keys, boolean inBackground) {
        // Captured at call time, so a listener set afterwards does not receive this upload's
        // callbacks. It must be non-null when the callbacks run.
        final OnUploadProcessListener l = listener;
        Runnable task = () -> {
            // One missing or non-regular path stops the whole batch before any connection is
            // opened. An empty list passes this check and sends only the closing boundary.
            for (String path : paths) {
                if (!new File(path).isFile()) {
                    main.post(() -> {
                        l.onUploadNoFile(url);
                        l.onUploadFinally();
                    });
                    return;
                }
            }
            UploadResultModel result = null;
            try {
                result = upload(paths, url, keys);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final UploadResultModel model = result;
            main.post(() -> {
                if (model != null) {
                    l.onUploadSuccess(url, model);
                } else {
                    l.onUploadFail(url);
                }
                l.onUploadFinally();
            });
        };
        if (inBackground) {
            ThreadPoolUtils.execute(task);
        } else {
            // Runs on the caller's thread; the callbacks are still posted, so they arrive after
            // this method returns.
            task.run();
        }
    }

    /**
     * Returns null for a non-200 status or an unsuccessful resCode, and throws on I/O or parse
     * errors.
     */
    private UploadResultModel upload(List<String> paths, String url, String[] keys) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        // Closing the stream finishes the request body before getResponseCode reads the reply.
        try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                // The field name is clamped to the last key: with three files and keys {"a","b"},
                // the fields are a, b, b.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + keys[Math.min(i, keys.length - 1)]
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
                // A CRLF ends the file bytes before the next boundary line.
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        }
        try {
            if (conn.getResponseCode() != 200) {
                return null;
            }
            String body = new String(CcStreamUtil.stream2bytes(conn.getInputStream()), "UTF-8");
            // optInt yields 0 when resCode is absent. The body is parsed twice: here for the code
            // check, then by Gson into the model.
            if (new JSONObject(body).optInt("resCode") != ResultCode.INSTANCE.getResult_success()) {
                return null;
            }
            return new Gson().fromJson(body, UploadResultModel.class);
        } finally {
            // Runs on every exit, including the early null returns and thrown exceptions.
            conn.disconnect();
        }
    }

    public interface OnUploadProcessListener {
        void onUploadSuccess(String requestUrl, UploadResultModel result);

        void onUploadFail(String requestUrl);

        void onUploadNoFile(String requestUrl);

        void onUploadFinally();
    }
}
