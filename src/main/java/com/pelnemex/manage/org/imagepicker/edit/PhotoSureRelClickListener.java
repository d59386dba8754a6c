/*
 * Click handler set on photo_sure_rel in the edit activity; it keeps the activity, but its onClick
 * does nothing.
 */
package com.pelnemex.manage.org.imagepicker.edit;

import android.view.View;

class PhotoSureRelClickListener implements View.OnClickListener {
    final ImagePickerEditMainActivity activity;

    PhotoSureRelClickListener(ImagePickerEditMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 空实现
    }
}
