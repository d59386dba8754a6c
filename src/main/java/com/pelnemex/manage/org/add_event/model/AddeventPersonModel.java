/*
 * A serializable holder for a friend id and one extra string, read and written only through plain
 * getters and setters.
 */
package com.pelnemex.manage.org.add_event.model;

import java.io.Serializable;

public class AddeventPersonModel implements Serializable {
String friendsId;
String others;

    public String getFriendsId() {
        return friendsId;
    }

    public void setFriendsId(String friendsId) {
        this.friendsId = friendsId;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }
}
