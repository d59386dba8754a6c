/*
 * Carries a sign-in result (title, message, signed-in flag, points, consecutive and total counts,
 * an int record array and a list of status entries) and flattens it to a Parcel. The nested list
 * is written and read through SignStatusesModel's own CREATOR, so both classes must stay
 * Parcelable and agree on that format.
 */
package com.pelnemex.manage.org.mine.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignModel implements Parcelable {
    public String title;
    public String resMsg;
    public boolean isSignin;

    public int cent;
    public int contCount;
    public int sumCount;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the same CREATOR instance as the public field below.
     */
    public static Creator<SignModel> getCREATOR() {
        return CREATOR;
    }

    public int[] records;
    public List<SignStatusesModel> statuses;

    public List<SignStatusesModel> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<SignStatusesModel> statuses) {
        this.statuses = statuses;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int[] getRecords() {
        return records;
    }

    public void setRecords(int[] records) {
        this.records = records;
    }

    public int getCent() {
        return cent;
    }

    public void setCent(int cent) {
        this.cent = cent;
    }

    public int getContCount() {
        return contCount;
    }

    public void setContCount(int contCount) {
        this.contCount = contCount;
    }

    public boolean isSignin() {
        return isSignin;
    }

    public void setSignin(boolean signin) {
        isSignin = signin;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public SignModel() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSignin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cent);
        dest.writeInt(this.contCount);
        dest.writeInt(this.sumCount);
        // resMsg is written after the three ints even though it is declared earlier, so the
        // constructor follows this write order, not the declaration order.
        dest.writeString(this.resMsg);
        // Null array and list are recorded as null, so createIntArray and createTypedArrayList
        // below return null rather than an empty container.
        dest.writeIntArray(this.records);
        dest.writeTypedList(this.statuses);
    }

    protected SignModel(Parcel in) {
        this.title = in.readString();
        this.isSignin = in.readByte() != 0;
        this.cent = in.readInt();
        this.contCount = in.readInt();
        this.sumCount = in.readInt();
        this.resMsg = in.readString();
        this.records = in.createIntArray();
        // Each list element is rebuilt with SignStatusesModel.CREATOR, which reads exactly what
        // writeTypedList emitted for it.
        this.statuses = in.createTypedArrayList(SignStatusesModel.CREATOR);
    }

    public static final Creator<SignModel> CREATOR = new Creator<SignModel>() {
        @Override
        public SignModel createFromParcel(Parcel source) {
            return new SignModel(source);
        }

        @Override
        public SignModel[] newArray(int size) {
            return new SignModel[size];
        }
    };
}
