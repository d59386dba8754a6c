/*
 * Glide transformation that centre-crops to the requested size, then paints the crop through a
 * bitmap shader as a rounded rectangle, leaving the corners outside the shape empty. Radius and
 * corner type both go into equals, hashCode and the disk cache key, so different values are cached
 * apart. ALL is the only corner type, and transform rounds all four corners the same way whatever
 * the type.
 */
package com.pelnemex.manage.org.shopstore.kucun.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops the picture to the target size and rounds the chosen corners.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.pelnemex.manage.org.shopstore.kucun.view.GlideRoundedCornersTransform";
    private final float radius;
    private final CornerType cornerType;

    public enum CornerType {
        ALL
    }

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps an alpha channel, which the cut-off corners need.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The clamp tile mode never shows, since the rectangle drawn below matches the source size
        // exactly.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // radius is in pixels of the cropped bitmap; e.g. 20 on a 200×200 output gives each corner
        // a 20-pixel arc.
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).radius == radius
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Scaling by 1000 lets fractional radii differ, e.g. 12.5 adds 12500; the ordinal adds 0,
        // as ALL is the only constant.
        return ID.hashCode() + (int) (radius * 1000) + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Appends the radius and the enum name to ID, e.g. ID followed by "12.5ALL".
        messageDigest.update((ID + radius + cornerType).getBytes());
    }
}
