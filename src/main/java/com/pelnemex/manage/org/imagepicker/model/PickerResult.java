/*
 * Carries the outcome of a pick back to the caller: a success flag, an error message, the chosen
 * images in order and the most recently added one. Pictures are appended through addImageModel,
 * and the whole result crosses activity boundaries as a Parcelable.
 */
package com.pelnemex.manage.org.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerResult implements Parcelable {
    public boolean isSuccess = false;

    /**
     * Default text that stays until a caller replaces it; clear leaves it untouched.
     */
    public String errorMsg = "have some errors";

    public ImageModel singleChooseImageModel;

    public List<ImageModel> chooseImageModels = new ArrayList<>();

    public PickerResult(){}

    public int getCount() {
        return chooseImageModels.size();
    }

    public String getPath(int position) {
        // A position past the end gives an empty string instead of an exception, e.g. position 3
        // with 3 images returns ""; a negative position still reaches List.get and throws.
        return position > getCount() - 1 ? "" : chooseImageModels.get(position).picPath;
    }

    /**
     * Null models are ignored. Otherwise the model becomes the single choice and is appended, so
     * singleChooseImageModel always names the last one added.
     */
    public void addImageModel(ImageModel imageModel) {
        if (imageModel != null) {
            singleChooseImageModel = imageModel;
            chooseImageModels.add(singleChooseImageModel);
        }
    }

    public void clear() {
        chooseImageModels.clear();
        singleChooseImageModel = null;
        isSuccess = false;
    }


    protected PickerResult(Parcel in) {
        isSuccess = in.readByte() != 0;
        errorMsg = in.readString();
        singleChooseImageModel = in.readParcelable(ImageModel.class.getClassLoader());
        // Rebuilds the list through ImageModel.CREATOR; the field order must match writeToParcel.
        chooseImageModels = in.createTypedArrayList(ImageModel.CREATOR);
    }

    public static final Creator<PickerResult> CREATOR = new Creator<PickerResult>() {
        @Override
        public PickerResult createFromParcel(Parcel in) {
            return new PickerResult(in);
        }

        @Override
        public PickerResult[] newArray(int size) {
            return new PickerResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeString(errorMsg);
        dest.writeParcelable(singleChooseImageModel, flags);
        dest.writeTypedList(chooseImageModels);
    }
}
