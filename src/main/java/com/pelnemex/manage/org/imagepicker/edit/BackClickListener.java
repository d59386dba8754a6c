/*
 * Click handler for the edit screen's title back arrow; it forwards each click to the activity's
 * goBack, which finishes it.
 */
package com.pelnemex.manage.org.imagepicker.edit;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ImagePickerEditMainActivity activity;

    BackClickListener(ImagePickerEditMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
