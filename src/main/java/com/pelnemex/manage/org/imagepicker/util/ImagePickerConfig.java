/*
 * Bundles the options for one picker launch: source type, selection limit, grid columns, the edit
 * and cut switches, crop size and a result object to fill. Most setters return this so options can
 * be chained, and the whole object is parcelled into the launch intent. The listener is a static
 * field, so every instance shares it and the parcel does not carry it.
 */
package com.pelnemex.manage.org.imagepicker.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.manage.org.imagepicker.callback.OnImagePickerListener;
import com.pelnemex.manage.org.imagepicker.model.PickerResult;

public class ImagePickerConfig implements Parcelable {

    /**
     * Shared by all configs, and the constructor resets it, so set it only after creating the
     * config it belongs to.
     */
    public static OnImagePickerListener onImagePickerListener = null;

    public static final int PICKER_CANNEL = -100;
    public static final String PICKER_TYPE = "param_type";
    public static final String PICKER_MAXCOUNT = "maxCount";
    public static final String PICKER_ISEDIT = "isEdit";
    /**
     * Values for pickerType; openPhoto and openCamera set PICKER_PHOTO and PICKER_CAMERA, and the
     * default 0 equals PICKER_PHOTO.
     */
    public static final int PICKER_PHOTO = 0;
    public static final int PICKER_CAMERA = 1;
    public static final int PICKER_ALL = 2;
    public boolean isCanNoChoose = false;
    public ImagePickerConfig setIsCanNoChoose(boolean isCanNoChoose){
        this.isCanNoChoose = isCanNoChoose;
        return this;
    }
    public int photo_span_count = 4;
    public ImagePickerConfig setPhoto_span_count(int photo_span_count){
        this.photo_span_count = photo_span_count;
        return this;
    }

    public ImagePickerConfig setOnImagePickerListener(OnImagePickerListener onImagePickerListener){
        // Writes the static field, so the new listener replaces any earlier one for every config.
        ImagePickerConfig.onImagePickerListener = onImagePickerListener;
        return this;
    }

    public int maxCount = 9;
    public ImagePickerConfig setMaxCount(int maxCount){
        this.maxCount = maxCount;
        return this;
    }

    public int pickerType = 0;
    public ImagePickerConfig setPickType(int pickerType){
        this.pickerType = pickerType;
        return this;
    }
    public boolean isEdit = false;
    public ImagePickerConfig setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        return this;
    }

    public boolean isCut = false;
    public ImagePickerConfig setIsCut(boolean isCut){
        this.isCut = isCut;
        return this;
    }

    public int cropW = 300;
    public int cropH = 300;
    /**
     * Unlike the other setters it returns nothing, so it cannot sit inside a chain.
     */
    public void setCrop(int cropW,int cropH){

        this.cropW = cropW;
        this.cropH = cropH;
    }
    public PickerResult pickerResult = new PickerResult();

    /**
     * A null argument keeps the current result, so this setter never leaves pickerResult null.
     */
    public ImagePickerConfig setPickerResult(PickerResult pickerResult){
        if(pickerResult != null)
        this.pickerResult = pickerResult;
        return this;
    }

    /**
     * Clears the static listener on every construction, including the default config
     * ImagePickerUtil makes when given null; the parcel constructor does not clear it.
     */
    public ImagePickerConfig(){
        onImagePickerListener = null;
    }


    /**
     * Every instance field survives parcelling; the static listener is not parcelled.
     */
    protected ImagePickerConfig(Parcel in) {
        // Reads in writeToParcel's order, starting with the nested result.
        pickerResult = in.readParcelable(PickerResult.class.getClassLoader());
        isCanNoChoose = in.readByte() != 0;
        maxCount = in.readInt();
        pickerType = in.readInt();
        isEdit = in.readByte() != 0;
        isCut = in.readByte() != 0;
        photo_span_count = in.readInt();
        cropW = in.readInt();
        cropH = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pickerResult, flags);
        dest.writeByte((byte) (isCanNoChoose ? 1 : 0));
        dest.writeInt(maxCount);
        dest.writeInt(pickerType);
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeByte((byte) (isCut ? 1 : 0));
        dest.writeInt(photo_span_count);
        dest.writeInt(cropW);
        dest.writeInt(cropH);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagePickerConfig> CREATOR = new Creator<ImagePickerConfig>() {
        @Override
        public ImagePickerConfig createFromParcel(Parcel in) {
            return new ImagePickerConfig(in);
        }

        @Override
        public ImagePickerConfig[] newArray(int size) {
            return new ImagePickerConfig[size];
        }
    };
}
