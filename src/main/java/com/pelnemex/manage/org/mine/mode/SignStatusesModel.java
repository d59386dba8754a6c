/*
 * Pairs an int status with its explanation text and parcels them as one int followed by one
 * string. Instances travel inside SignModel's typed status list.
 */
package com.pelnemex.manage.org.mine.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class SignStatusesModel implements Parcelable {
    public int status;
    public String explain;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.explain);
    }

    public SignStatusesModel() {
    }

    /**
     * Reads status and then explain, mirroring writeToParcel; reading in any other order would
     * take the int as text and misread the stream.
     */
    protected SignStatusesModel(Parcel in) {
        this.status = in.readInt();
        this.explain = in.readString();
    }

    public static final Creator<SignStatusesModel> CREATOR = new Creator<SignStatusesModel>() {
        @Override
        public SignStatusesModel createFromParcel(Parcel source) {
            return new SignStatusesModel(source);
        }

        @Override
        public SignStatusesModel[] newArray(int size) {
            return new SignStatusesModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
