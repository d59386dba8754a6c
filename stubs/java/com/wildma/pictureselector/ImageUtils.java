// Stand-in for PictureSelector (com.wildma.pictureselector): reads an image file.
package com.wildma.pictureselector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
