/*
 * Blurs images loaded by Glide by shrinking them with filtering and stretching the small copy back
 * to the requested size. Cache identity rests on one fixed ID string, so every instance counts as
 * the same transformation.
 */
package com.pelnemex.manage.org.shopstore.kucun.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture: it is shrunk to an eighth with filtering and
 * stretched back to the target size.
 */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.pelnemex.manage.org.shopstore.kucun.view.GlideBlurformation";

    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Divides each side by 8 with a floor of 1, e.g. 1000×600 becomes 125×75, and a source 5
        // pixels wide becomes 1 wide instead of 0.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / 8), Math.max(1, toTransform.getHeight() / 8), true);
        // Stretches to Glide's requested size, so the output takes that size's aspect ratio rather
        // than the source's.
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, matching the constant hashCode and disk cache key.
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes());
    }
}
