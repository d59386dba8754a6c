/*
 * Holds one points-ledger entry (order numbers, reason code and text, creation and change times,
 * the point amount as text, a status and two int scale values) and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, because the Parcel carries no field names.
 */
package com.pelnemex.manage.org.mine.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class PointModel implements Parcelable {
    public String outTradeNo;//微信充值-订单号
    public String orderNo;//平台订单号
    public String reasonCode;//积分明细编码
    public String reasonName;//积分明细原因
    public String regtime;//积分生成时间
    public String revtime;//积分修改时间
    public String cent;//本次有效的积分
    /**
     * Only 0 and 1 have a stated meaning here; no other value is checked.
     */
    public int status;// 积分生成/修改 0 生成 1 修改
    public int leftScale;//右token数量
    public int rightScale;//阀值 num*count=排行右token

    public int getLeftScale() {
        return leftScale;
    }

    public void setLeftScale(int leftScale) {
        this.leftScale = leftScale;
    }

    /**
     * Returns the int field widened to double, so a stored 5 comes back as 5.0.
     */
    public double getRightScale() {
        return rightScale;
    }

    public void setRightScale(int rightScale) {
        this.rightScale = rightScale;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getRevtime() {
        return revtime;
    }

    public void setRevtime(String revtime) {
        this.revtime = revtime;
    }

    public String getCent() {
        return cent;
    }

    public void setCent(String cent) {
        this.cent = cent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PointModel() {
    }

    /**
     * Writes the seven strings, then status, leftScale and rightScale as ints; a null string is
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.outTradeNo);
        dest.writeString(this.orderNo);
        dest.writeString(this.reasonCode);
        dest.writeString(this.reasonName);
        dest.writeString(this.regtime);
        dest.writeString(this.revtime);
        dest.writeString(this.cent);
        dest.writeInt(this.status);
        dest.writeInt(this.leftScale);
        dest.writeInt(this.rightScale);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a new field must go at the same position in
     * both methods, or every later field shifts.
     */
    protected PointModel(Parcel in) {
        this.outTradeNo = in.readString();
        this.orderNo = in.readString();
        this.reasonCode = in.readString();
        this.reasonName = in.readString();
        this.regtime = in.readString();
        this.revtime = in.readString();
        this.cent = in.readString();
        this.status = in.readInt();
        this.leftScale = in.readInt();
        this.rightScale = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild PointModel objects and arrays from
     * a Parcel.
     */
    public static final Creator<PointModel> CREATOR = new Creator<PointModel>() {
        @Override
        public PointModel createFromParcel(Parcel source) {
            return new PointModel(source);
        }

        @Override
        public PointModel[] newArray(int size) {
            return new PointModel[size];
        }
    };
}
