/*
 * Gallery chooser screen, built on ImagePickerChooseBaseActivity, that turns the adapter's
 * selected paths into ImageModels in the config's pickerResult and returns it in the
 * "pickerResult" extra with RESULT_OK. Cancelling returns -100, which the caller's
 * onActivityResult treats as a close, and a result from the edit screen is passed through.
 */
package com.pelnemex.manage.org.imagepicker.activity;

import android.content.Intent;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.imagepicker.model.ImageModel;
import com.pelnemex.manage.org.imagepicker.model.PickerResult;

public class ImagePickerChooseActivity extends ImagePickerChooseBaseActivity {

    @Override
    protected void cancelClick() {
        setResult(-100);
        finish();
    }

    @Override
    protected void yulan(int position) {
        super.yulan(position);
    }

    @Override
    protected void choose() {
        // The minimum check counts images already in pickerResult plus new selections, so 2
        // existing and 0 new still passes; it applies only when isCanNoChoose is false.
        if (!imagePickerConfig.isCanNoChoose && imagePickerConfig.pickerResult.getCount() + mAdapter.listAchePaths.size() == 0){
            showToast(getString(R.string.app_photo_error_choose_min));
            return;
        }
        for (String path : mAdapter.listAchePaths) {
            // isEdit is passed into each ImageModel as its second argument.
            ImageModel imageModel = new ImageModel(path, imagePickerConfig.isEdit);
            imagePickerConfig.pickerResult.addImageModel(imageModel);
        }

        setResult(RESULT_OK, new Intent().putExtra("pickerResult", imagePickerConfig.pickerResult));
        finish();
    }


    /**
     * Same value as the caller's edit request code, 101.
     */
    public static final int RESULT_REQUEST_CODE_FOREDIT = 101;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited result is passed to the caller unchanged.
        if (resultCode == RESULT_OK && requestCode == RESULT_REQUEST_CODE_FOREDIT){
            PickerResult pickerResult = data.getParcelableExtra("pickerResult");
            setResult(RESULT_OK, new Intent().putExtra("pickerResult", pickerResult));
            finish();
        }
    }

    @Override
    protected void getDefaultData(Intent intent) {
    }
}
