/*
 * Receives the result of the single-image camera pick that SingleCameraClickListener starts. On
 * success it broadcasts the new file path in a "picPath" extra, using the popup's returnName as
 * the action. On failure it shows the picker's error message as a toast.
 */
package com.pelnemex.manage.org.imageutil.popup;

import android.content.Intent;

import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.imagepicker.callback.OnImagePickerListener;
import com.pelnemex.manage.org.imagepicker.model.PickerResult;

class CameraPickCallback extends OnImagePickerListener {
    final SingleCameraClickListener listener;

    CameraPickCallback(SingleCameraClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(PickerResult pickerResult) {
        // Reads returnName from the popup at callback time, so a setReturn call made after the
        // click still takes effect.
        listener.photo.context.sendBroadcast(new Intent(listener.photo.returnName)
                        .putExtra("picPath", pickerResult.singleChooseImageModel.picPath));
    }

    @Override
    public void onFail(PickerResult pickerResult) {
        CommomUtil.getIns().showToast(pickerResult.errorMsg);

    }
}
