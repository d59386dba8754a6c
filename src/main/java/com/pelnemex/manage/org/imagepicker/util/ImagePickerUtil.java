/*
 * Starts the picker activity with a config, and fills in a default config when none is given.
 * openCamera and openPhoto set pickerType on that same config object before launching, so the
 * caller's config changes too.
 */
package com.pelnemex.manage.org.imagepicker.util;

import android.content.Context;
import android.content.Intent;

import com.pelnemex.manage.org.imagepicker.activity.ImagePickerBaseActivity;

public class ImagePickerUtil {
    private Context context;
    private ImagePickerConfig imagePickerConfig;
    public ImagePickerUtil(Context context,ImagePickerConfig imagePickerConfig) {
        this.context = context;
        if(imagePickerConfig == null){
            this.imagePickerConfig = new ImagePickerConfig();
        }else{
            this.imagePickerConfig = imagePickerConfig;
        }
    }

    public void openCamera(){
        imagePickerConfig.pickerType = ImagePickerConfig.PICKER_CAMERA;
        this.open();
    }
    public void openPhoto(){
        imagePickerConfig.pickerType = ImagePickerConfig.PICKER_PHOTO;
        this.open();
    }
    public void open(){
        // The config travels as a Parcelable extra under "imagePickerConfig"; the static listener
        // is not part of it.
        context.startActivity(new Intent(context, ImagePickerBaseActivity.class).
                putExtra("imagePickerConfig", imagePickerConfig));
    }
}
