/*
 * Serializable holder of five string fields about a photo, among them a count, a URL, a photo wall
 * value and separate registration time and date values, all exposed through plain getters and
 * setters.
 */
package com.pelnemex.manage.org.model;

import java.io.Serializable;

public class MyImageModel implements Serializable{
    
    /**
     * Kept fixed so that serialized instances stay readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1625062496540204889L;
    private String photoCount;
    private String photoUrl;
    private String regTime;
    private String photoWall;
    private String regDate;

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getPhotoWall() {
        return photoWall;
    }

    public void setPhotoWall(String photoWall) {
        this.photoWall = photoWall;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }
}
