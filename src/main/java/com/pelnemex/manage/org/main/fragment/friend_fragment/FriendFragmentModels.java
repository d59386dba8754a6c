/*
 * Serializable container for a friend list reply: one FriendFragmentModel2 under backer and a list
 * of them under friends, each exposed as a public field with a getter and setter.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendFragmentModels implements Serializable {

    public FriendFragmentModel2 backer;

    public FriendFragmentModel2 getBacker() {
        return backer;
    }

    public void setBacker(FriendFragmentModel2 backer) {
        this.backer = backer;
    }

    public ArrayList<FriendFragmentModel2> getFriends() {
        return friends;
    }

    public void setFriends(ArrayList<FriendFragmentModel2> friends) {
        this.friends = friends;
    }

    /**
     * Starts as an empty list, so getFriends returns a non-null list until a setter replaces it.
     */
    public ArrayList<FriendFragmentModel2> friends = new ArrayList<>();

}
