/*
 * Describes one hobby choice (an id, a display name, a sort key held as text and whether the user
 * has it) and parcels it as three strings followed by one byte. The Parcel constructor reads the
 * same sequence, so a new field must be added at the same position in both methods.
 */
package com.pelnemex.manage.org.mine.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 兴趣爱好
 */
public class hobbyModel  implements Parcelable {
   public String hobbyId;
    public String name;
    public String sort;
    public boolean has;

    public boolean isHas() {
        return has;
    }

    public void setHas(boolean has) {
        this.has = has;
    }

    public String getHobbyId() {
        return hobbyId;
    }

    public void setHobbyId(String hobbyId) {
        this.hobbyId = hobbyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hobbyId);
        dest.writeString(this.name);
        dest.writeString(this.sort);
        // has is written as byte 1 or 0, and reading treats any non-zero byte as true, so the flag
        // comes back unchanged.
        dest.writeByte(this.has ? (byte) 1 : (byte) 0);
    }

    public hobbyModel() {
    }

    protected hobbyModel(Parcel in) {
        this.hobbyId = in.readString();
        this.name = in.readString();
        this.sort = in.readString();
        this.has = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single hobbyModel objects and typed arrays from
     * a Parcel.
     */
    public static final Creator<hobbyModel> CREATOR = new Creator<hobbyModel>() {
        @Override
        public hobbyModel createFromParcel(Parcel source) {
            return new hobbyModel(source);
        }

        @Override
        public hobbyModel[] newArray(int size) {
            return new hobbyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
   
}
