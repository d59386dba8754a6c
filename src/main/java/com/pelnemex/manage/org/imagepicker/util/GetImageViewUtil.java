/*
 * Scans the media store for JPEG and PNG images, newest first, and groups them into folders for a
 * picker. Two synthetic folders come first. A recent list is reported early through successNew,
 * and an all list is reported with every per-directory folder through successAll once the cursor
 * is exhausted. getImage checks external storage, may show a progress dialog and hands the scan to
 * a thread pool. Results come back through a Handler, so callbacks run on the thread that built
 * this object. The folder list, directory map and callback sit in fields shared between the
 * calling thread and the scan.
 */
package com.pelnemex.manage.org.imagepicker.util;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.util.ThreadPoolUtils;
import com.pelnemex.manage.org.imageutil.bean.ImageFloder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetImageViewUtil {
    /**
     * Ordered folder list handed to successAll: the two synthetic folders, then each parent
     * directory in the order it is first seen.
     */
    private List<ImageFloder> mImageFloders = new ArrayList<>();
    /**
     * Maps a directory's absolute path to its folder, so each directory gets exactly one entry.
     */
    private Map<String, ImageFloder> mDirPaths = new HashMap<>();
    File parentFile;
    /**
     * Cap on how many matches the recent folder collects before it is reported.
     */
    int maxCount = 100;
    boolean isShow = true;
    /**
     * Substrings that exclude a path; the default drops any path containing "temporary".
     */
    String[] filterPath = new String[]{"temporary"};
    Context context;
    Handler handler;
    ProgressDialog progressDialog;
    ImageFloder imageFloderNew;
    ImageFloder imageFloderAll;
    GetImageCallBack getImageCallBack;

    /**
     * Creates the recent folder (code 1) and the all folder (code 2) with empty dirs and adds them
     * first, so they sit at indexes 0 and 1 of the folder list. The no-argument Handler binds to
     * this thread's Looper, so the constructor must run on a thread that has one.
     */
    public GetImageViewUtil(Context context) {
        this.context = context;
        imageFloderNew = new ImageFloder();
        imageFloderNew.setCode(1);
        imageFloderNew.setDir("");
        imageFloderNew.setName(context.getString(R.string.app_photo_choose_near));
        mImageFloders.add(imageFloderNew);
        imageFloderAll = new ImageFloder();
        imageFloderAll.setCode(2);
        imageFloderAll.setDir("");
        imageFloderAll.setName(context.getString(R.string.app_photo_choose_all));
        mImageFloders.add(imageFloderAll);
        handler = new Handler();
    }

    public GetImageViewUtil initShowDialog(boolean isShow) {
        this.isShow = isShow;
        return this;
    }

    public GetImageViewUtil initFilterFoloder(String[] filterPath) {
        this.filterPath = filterPath;
        return this;
    }

    /**
     * Rejects paths that CcStringUtil.checkIsPicture refuses, then any path containing a filter
     * entry; with an empty filter array every picture passes. For example,
     * "/sdcard/temporary/a.jpg" fails under the default filter.
     */
    public boolean checkFilter(String path) {
        if (!CcStringUtil.checkIsPicture(path)) {
            return false;
        }
        if (filterPath.length > 0) {
            for (int i = 0; i < filterPath.length; i++) {
                if (path.contains(filterPath[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs on a pool thread each time getImage starts a scan, and touches the UI only through
     * handler.post.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = context.getContentResolver();
            Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            // Becomes true once the recent folder is reported; later matches then go only to the
            // all folder and the directory folders.
            boolean isFirst = false;
            int count = 0;
            int matched = 0;
            int total = mCursor.getCount();
            String picPathFirst = null;
            while (mCursor.moveToNext()) {
                count++;
                String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (checkFilter(path)) {
                    matched++;
                    if(picPathFirst == null){
                        picPathFirst = path;
                    }
                    if (!isFirst) {
                        // The first matched path becomes the cover of both synthetic folders, and
                        // it is set only while checkNotEmpty rejects their current cover.
                        if (!CcStringUtil.checkNotEmpty(imageFloderNew.getFirstImagePath())) {
                            imageFloderNew.setFirstImagePath(picPathFirst);
                        }
                        // Drops everything up to and including the first slash, so
                        // "/storage/a.jpg" is stored as "storage/a.jpg"; directory folders keep
                        // only the file name, taken a few lines below.
                        imageFloderNew.getListPicture().add(path.substring(path.indexOf("/") + 1));
                    }
                    if (!CcStringUtil.checkNotEmpty(imageFloderAll.getFirstImagePath())) {
                        imageFloderAll.setFirstImagePath(picPathFirst);
                    }
                    imageFloderAll.getListPicture().add(path.substring(path.indexOf("/") + 1));
                    String pic = path.substring(path.lastIndexOf("/") + 1);
                    parentFile = new File(path).getParentFile();
                    // A path without a parent still counts in the synthetic folders, but it skips
                    // directory grouping and the report check below for this row.
                    if (parentFile == null) {
                        continue;
                    }
                    String key = parentFile.getAbsolutePath();
                    ImageFloder imageFloder;
                    // The first image seen in a directory becomes its cover; since the query is
                    // sorted newest first, that is the newest image there.
                    if (mDirPaths.containsKey(key)) {
                        imageFloder = mDirPaths.get(key);
                    } else {
                        imageFloder = new ImageFloder();
                        imageFloder.setDir(key);
                        imageFloder.setFirstImagePath(path);
                        mDirPaths.put(key, imageFloder);
                        mImageFloders.add(imageFloder);
                    }
                    imageFloder.getListPicture().add(pic);
                }
                // report the recent folder once enough pictures are collected or the cursor is exhausted
                if (isFirst == false && (matched == Math.min(total, maxCount) || count == total)) {
                    isFirst = true;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getImageCallBack != null) {
                                getImageCallBack.successNew(imageFloderNew);
                            }
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
            mCursor.close();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty all folder means no image passed the filter, and that is reported
                    // as fail instead of successAll.
                    if (imageFloderAll.getCount() == 0) {
                        if (getImageCallBack != null) {
                            getImageCallBack.fail(context.getString(R.string.app_photo_error_noimage));
                        }
                    } else if (getImageCallBack != null) {
                        getImageCallBack.successAll(imageFloderAll, mImageFloders);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    };

    /**
     * Shows the dialog only if isShow. Fails at once when external storage is not mounted,
     * otherwise it calls onStart and starts the scan off the calling thread. Returns this for
     * chaining.
     */
    public GetImageViewUtil getImage(GetImageCallBack getImageCallBack) {
        this.getImageCallBack = getImageCallBack;
        if (isShow) {
            progressDialog = ProgressDialog.show(context, null,
                    context.getString(R.string.app_photo_loading));
        }
        // When storage is not mounted the scan never starts, and the dialog shown just above is
        // dismissed at once.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (getImageCallBack != null) {
                getImageCallBack.fail(context.getString(R.string.app_photo_error_nocard));
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return this;
        }else{
            if (getImageCallBack != null) {
                getImageCallBack.onStart();
            }
            ThreadPoolUtils.execute(runnable);
         }
        return this;
    }

    /**
     * 遍历扫描成功后的回调
     */
    public static abstract class GetImageCallBack {
        void onStart(){

        }
        protected abstract void fail(String errorMsg);

        public abstract void successNew(ImageFloder imageFloder);

        public abstract void successAll(ImageFloder imageFloder, List<ImageFloder> mImageFloders);
    }
}
