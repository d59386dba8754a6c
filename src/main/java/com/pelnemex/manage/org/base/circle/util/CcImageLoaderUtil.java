/*
 * Each instance wraps the process-wide ImageLoader singleton, which the first instance built sets
 * up with a default configuration. Every display call builds fresh options that cache in memory
 * and on disk and follow EXIF orientation. The overloads differ only in placeholders, the
 * listener, and how a local path becomes a URI.
 */
package com.pelnemex.manage.org.base.circle.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows network and local pictures in ImageViews through Universal Image Loader, cached in memory
 * and on disk.
 */
public class CcImageLoaderUtil {
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public CcImageLoaderUtil(Context context) {
        // The loader is global, so only the first constructor's context configures it; later
        // instances reuse that setup.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void display(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, options().build());
    }

    public void display(String url, ImageView imageView, ImageLoadingListener listener) {
        imageLoader.displayImage(url, imageView, options().build(), listener);
    }

    public void display(String url, ImageView imageView, int defaultRes) {
        display(url, imageView, new int[]{defaultRes});
    }

    /**
     * defaultRes holds the pictures shown while loading, for an empty url and on failure, in that
     * order; a shorter array repeats its last entry.
     */
    public void display(String url, ImageView imageView, int[] defaultRes) {
        // n is the last index. With {a}, every slot shows a; with {a, b}, loading shows a while
        // empty and failure show b. An empty array throws on defaultRes[0].
        int n = defaultRes.length - 1;
        imageLoader.displayImage(url, imageView, options()
                .showImageOnLoading(defaultRes[0])
                .showImageForEmptyUri(defaultRes[Math.min(1, n)])
                .showImageOnFail(defaultRes[Math.min(2, n)]).build());
    }

    public void displayLocPath(String path, ImageView imageView) {
        displayLocPath(path, imageView, null);
    }

    public void displayLocPath(String path, ImageView imageView, ImageLoadingListener listener) {
        imageLoader.displayImage(path != null && path.startsWith("/") ? "file://" + path : path, imageView,
                options().build(), listener);
    }

    private DisplayImageOptions.Builder options() {
        // A new builder for each call, so placeholders set in one display call never carry over to
        // another.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true);
    }
}
