/*
 * Holds one picked image and its edit state: the source path, rotation, the adapt and cut flags,
 * the rotation after cutting and the cut file's path. Rotation requests go through addRoteBy,
 * which turns cutRote as well as rote when the image is cut. setCut switches the cut state and
 * resets the fields tied to it. Parcel reading and writing share one fixed field order, and edit
 * copies every field from another model in place.
 */
package com.pelnemex.manage.org.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.manage.org.imageutil.edit.model.EditModel;

public class ImageModel implements Cloneable, Parcelable {
    /**
     * 编辑标识,true为执行了编辑
     */
    public boolean isEdit = false;

    /**
     * 图片路径
     */
    public String picPath;

    /**
     * 旋转角度
     */
    public int rote = 0;

    /**
     * 是否自适应
     */
    public boolean isAdapt = true;

    /**
     * 是否裁切
     */
    public boolean isCut = false;

    /**
     * 裁切后旋转角度
     */
    public int cutRote = 0;

    /**
     * 裁切图路径
     */
    public String picCutPath;

    /**
     * Only stored, copied and parcelled here; nothing in this class reads it.
     */
    public boolean isTop = false;

    public ImageModel() {
    }

    /**
     * Marks the model as edited whatever the other arguments are.
     */
    public ImageModel(String picPath, int rote, boolean isAdapt, boolean isCut, int cutRote, String picCutPath, boolean isTop) {
        this.isEdit = true;
        this.picPath = picPath;
        this.rote = rote;
        this.isAdapt = isAdapt;
        this.isCut = isCut;
        this.cutRote = cutRote;
        this.picCutPath = picCutPath;
        this.isTop = isTop;
    }

    public ImageModel(String picPath, boolean isEdit) {
        this.isEdit = isEdit;
        this.picPath = picPath;
    }

    /**
     * Builds a new EditModel from picPath through isTop instead of calling super.clone, so the
     * result is a separate object of that type.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return new EditModel(picPath, rote, isAdapt, isCut, cutRote, picCutPath, isTop);
    }

    /**
     * Overwrites all eight fields, so afterwards this model matches editModel field for field; a
     * null editModel throws.
     */
    public void edit(ImageModel editModel) {
        this.isEdit = editModel.isEdit;
        this.picPath = editModel.picPath;
        this.rote = editModel.rote;
        this.isAdapt = editModel.isAdapt;
        this.isCut = editModel.isCut;
        this.cutRote = editModel.cutRote;
        this.picCutPath = editModel.picCutPath;
        this.isTop = editModel.isTop;
    }

    /**
     * The current cut state picks the counter: a cut image turns both counters, an uncut one turns
     * only rote.
     */
    public void addRoteBy(int r) {
        if (isCut) {
            addCutRote(r);
        } else {
            addOldRote(r);
        }
    }

    /**
     * Wraps only on exactly 360, so steps of 90 from 0 cycle through 0, 90, 180, 270 and back to
     * 0; other step sizes and negative steps are not normalised.
     */
    public void addOldRote(int r) {
        rote += r;
        if (rote == 360) {
            rote = 0;
        }
    }

    /**
     * Rotating a cut image also turns the base angle, so a step of 90 from rote 270 and cutRote 0
     * gives rote 0 and cutRote 90.
     */
    public void addCutRote(int r) {
        cutRote += r;
        if (cutRote == 360) {
            cutRote = 0;
        }
        addOldRote(r);
    }

    /**
     * Turning cut on stores the path and turns adapt off. Turning it off clears the path to an
     * empty string, turns adapt back on and zeroes cutRote, leaving rote as it was.
     */
    public void setCut(String picCutPath, boolean isCut) {
        this.isCut = isCut;
        if(isCut){
            this.picCutPath = picCutPath;
            isAdapt = false;
        }else{
            this.picCutPath = "";
            isAdapt = true;
            cutRote = 0;
        }
    }


    /**
     * Reads in the same order writeToParcel writes; changing one side alone shifts every later
     * field.
     */
    protected ImageModel(Parcel in) {
        isEdit = in.readByte() != 0;
        picPath = in.readString();
        rote = in.readInt();
        isAdapt = in.readByte() != 0;
        isCut = in.readByte() != 0;
        cutRote = in.readInt();
        picCutPath = in.readString();
        isTop = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeString(picPath);
        dest.writeInt(rote);
        dest.writeByte((byte) (isAdapt ? 1 : 0));
        dest.writeByte((byte) (isCut ? 1 : 0));
        dest.writeInt(cutRote);
        dest.writeString(picCutPath);
        dest.writeByte((byte) (isTop ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
