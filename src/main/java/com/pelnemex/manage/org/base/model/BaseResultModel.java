/*
 * Holds a response's code, message and data as strings and carries them through an Android Parcel.
 */
package com.pelnemex.manage.org.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Json数据基础实体
 */

public class BaseResultModel implements Parcelable {
    public String resCode;  //返回码
    public String resMsg;   //返回消息
    public String data;     //返回具体数据



    public BaseResultModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the three strings back in this same order, so any added
        // field must be written and read at matching positions.
        dest.writeString(this.resCode);
        dest.writeString(this.resMsg);
        dest.writeString(this.data);
    }

    protected BaseResultModel(Parcel in) {
        this.resCode = in.readString();
        this.resMsg = in.readString();
        this.data = in.readString();
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<BaseResultModel> CREATOR = new Creator<BaseResultModel>() {
        @Override
        public BaseResultModel createFromParcel(Parcel source) {
            return new BaseResultModel(source);
        }

        @Override
        public BaseResultModel[] newArray(int size) {
            return new BaseResultModel[size];
        }
    };

}
