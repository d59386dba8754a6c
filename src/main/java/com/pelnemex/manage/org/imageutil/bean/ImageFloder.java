package com.pelnemex.manage.org.imageutil.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture folder of the chooser: its directory, name (the directory's last segment unless
 * set), cover picture, pictures and count. code 1 marks the "recent" folder, 2 "all".
 */
public class ImageFloder {
    private String dir;
    private String firstImagePath;
    private String name;
    private int count;
    private int code;
    private List<String> listPicture = new ArrayList<String>();

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf("/") + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The count set by the scan; while none is set, the number of pictures listed.
     */
    public int getCount() {
        return count > 0 ? count : listPicture.size();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getListPicture() {
        return listPicture;
    }
}
