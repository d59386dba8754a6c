package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of discover/share: the pictures made for sharing a store or goods.
 */
public class ShareModel implements Serializable {
    private List<String> sharePicture;

    public List<String> getSharePicture() {
        return sharePicture;
    }

    public void setSharePicture(List<String> sharePicture) {
        this.sharePicture = sharePicture;
    }
}
