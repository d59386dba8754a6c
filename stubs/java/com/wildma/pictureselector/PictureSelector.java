// Stand-in for PictureSelector (com.wildma.pictureselector): starts PictureSelectActivity for the
// given request code from an Activity or Fragment; the result intent carries a PictureBean under
// PICTURE_RESULT. It needs <activity android:name="com.wildma.pictureselector.PictureSelectActivity"/>
// in the manifest.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class PictureSelector {
    public static final String PICTURE_RESULT = "picture_result";
    private final Activity activity;
    private final Fragment fragment;
    private final int requestCode;

    private PictureSelector(Activity activity, Fragment fragment, int requestCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, null, requestCode);
    }

    public static PictureSelector create(Fragment fragment, int requestCode) {
        return new PictureSelector(null, fragment, requestCode);
    }

    /** With cropEnabled the picture is cut to a 200 x 200 square. */
    public void selectPicture(boolean cropEnabled) {
        selectPicture(cropEnabled, 200, 200, 1, 1);
    }

    /** With cropEnabled the picture is cut to the ratio and scaled to cropWidth x cropHeight. */
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        Intent intent = new Intent(activity != null ? activity : fragment.requireContext(), PictureSelectActivity.class)
                .putExtra(PictureSelectActivity.CROP, cropEnabled)
                .putExtra(PictureSelectActivity.SIZE, new int[]{cropWidth, cropHeight, ratioWidth, ratioHeight});
        if (activity != null) activity.startActivityForResult(intent, requestCode);
        else fragment.startActivityForResult(intent, requestCode);
    }
}
