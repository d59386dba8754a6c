/*
 * loadImage serves a bitmap from an in-memory LRU cache when it can. Otherwise it queues a decode
 * on a fixed thread pool whose queue is a deque, then caches the result and posts it to the main
 * thread. The view's tag holds the requested path, so a recycled view shows only the picture it
 * last asked for. Only one loader exists per process, and the first getInstance call sets it up.
 */
package com.pelnemex.manage.org.base.circle.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads local pictures into ImageViews as thumbnails on a few background threads, with a memory
 * cache. With LIFO the most recently requested picture (the one just scrolled into view) loads first.
 */
public class CcImageLoader {
    public enum Type {FIFO, LIFO}

    private static CcImageLoader instance;
    private final LruCache<String, Bitmap> cache;
    private final LinkedBlockingDeque<Runnable> tasks;
    private final ThreadPoolExecutor pool;
    private final Type type;
    private final Handler main = new Handler(Looper.getMainLooper());

    private CcImageLoader(int threadCount, Type type) {
        this.type = type;
        // The budget is an eighth of the heap limit in bytes, and sizeOf charges each bitmap its
        // byte count; with a 256 MB limit about 32 MB of bitmaps stay cached.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        tasks = new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable r) {
                if (CcImageLoader.this.type == Type.LIFO) {
                    return offerFirst(r);
                }
                return offerLast(r);
            }
        };
        // Core and maximum sizes are equal, so the pool never grows and the zero keep-alive has no
        // effect.
        pool = new ThreadPoolExecutor(threadCount, threadCount, 0, TimeUnit.MILLISECONDS, tasks);
    }

    /**
     * The first call's threadCount and type fix the loader; later arguments are ignored.
     */
    public static synchronized CcImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new CcImageLoader(threadCount, type);
        }
        return instance;
    }

    public void loadImage(final String path, final ImageView imageView) {
        // The tag records the path this view now wants; the posted result checks it before showing
        // the bitmap.
        imageView.setTag(path);
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // Clears the old picture so a reused view does not show the wrong one while loading.
        imageView.setImageDrawable(null);
        // A view not yet laid out has width 0, so a third of the screen width becomes the target.
        final int width = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getResources().getDisplayMetrics().widthPixels / 3;
        pool.execute(() -> {
            final Bitmap loaded = decode(path, width);
            // A file that cannot be decoded leaves the view empty and is not cached, so the next
            // request tries again.
            if (loaded == null) {
                return;
            }
            cache.put(path, loaded);
            main.post(() -> {
                if (path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(loaded);
                }
            });
        });
    }

    private static Bitmap decode(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both halved sides stay at least the target. For a 4000x3000
        // file and width 360 the sample goes 1, 2, 4, 8 and stops because 4000/16 = 250 is below
        // 360, which gives a 500x375 bitmap.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= width) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
