/*
 * Holds the edit state of one picture: its source path, its rotation, whether it fits the view,
 * and an optional cropped copy with its own rotation. Rotation goes through addRoteBy, which turns
 * the crop angle as well as the base angle while a crop is set. setCut switches between the two
 * states. Instances are Serializable so they can travel in Intent extras, and clone and edit copy
 * every field.
 */
package com.pelnemex.manage.org.imageutil.edit.model;

import java.io.Serializable;

public class EditModel implements Cloneable, Serializable {
    public String picPath;        //图片路径
    public int rote = 0;          //当前图片被转过的角度
    public boolean isAdapt = true;  //是否自适应

    public boolean isCut = false;    //是否有截图，只针对一张图片，当为true，执行截图路径的数据
    public int cutRote = 0;        //截图图片，接下来被转过的角度
    public String picCutPath;    //截图图片路径

    public boolean isTop = false;

    public EditModel() {
    }

    public EditModel(String picPath) {
        this.picPath = picPath;
    }

    public EditModel(String picPath, int rote, boolean isAdapt, boolean isCut, int cutRote, String picCutPath, boolean isTop) {
        this.picPath = picPath;
        this.rote = rote;
        this.isAdapt = isAdapt;
        this.isCut = isCut;
        this.cutRote = cutRote;
        this.picCutPath = picCutPath;
        this.isTop = isTop;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies through the full constructor instead of super.clone, so every field is carried
        // over; the two path strings are shared references.
        return new EditModel(picPath, rote,
                isAdapt, isCut, cutRote,
                picCutPath, isTop);
    }

    public void edit(EditModel model) {
        picPath = model.picPath;
        rote = model.rote;
        isAdapt = model.isAdapt;
        isCut = model.isCut;
        cutRote = model.cutRote;
        picCutPath = model.picCutPath;
        isTop = model.isTop;
    }

    public void addRoteBy(int rote) {
        if (isCut) {
            addCutRote(rote);
        } else {
            addOldRote(rote);
        }
    }

    public void addOldRote(int rote) {
        this.rote += rote;
        // Only an exact 360 wraps: four 90-degree turns from 0 give 90, 180, 270, 360 and then 0.
        if (this.rote == 360) {
            this.rote = 0;
        }
    }

    public void addCutRote(int rote) {
        this.cutRote += rote;
        if (this.cutRote == 360) {
            this.cutRote = 0;
        }
        // A turn of the crop also advances the base angle, so rote keeps the picture's total
        // rotation.
        addOldRote(rote);
    }

    public void setCut(String picCutPath, boolean isCut) {
        this.isCut = isCut;
        if (isCut) {
            this.picCutPath = picCutPath;
            isAdapt = false;
        } else {
            // Clearing a crop blanks the path, restores fitting and zeroes the crop angle, so a
            // later crop starts unrotated.
            this.picCutPath = "";
            isAdapt = true;
            this.cutRote = 0;
        }
    }


}
