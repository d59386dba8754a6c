/*
 * Holds one followed or following account. Every field is read-only text except isCheck.
 */
package com.pelnemex.manage.org.shopstore.soceity.model;

import java.io.Serializable;

/**
 * A followed or following account (community/queryAttentionList, queryFansList); isCheck "1" when the user follows it.
 */
public class AttentionModel implements Serializable {
    private String attentionId;
    private String userName;
    private String headImg;
    private String communityName;
    private String identity;
    private String isCheck;

    public String getAttentionId() {
        return attentionId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIsCheck() {
        return isCheck;
    }

    /**
     * This is the only setter, so the follow mark is the one value that can change after loading.
     * It is text, so the value written must match what readers compare it with, such as "1".
     */
    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }
}
