/*
 * Serializable holder pairing a list of ContactsBean entries with a free-form string; the setter
 * stores the caller's list reference as is, so later changes to that list show through the getter.
 */
package com.pelnemex.manage.org.details.model;

import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DownloadPersonModel implements Serializable{
	ArrayList<ContactsBean> friendsId;
	String others;
	public ArrayList<ContactsBean> getFriendsId() {
		return friendsId;
	}
	public void setFriendsId(ArrayList<ContactsBean> friendsId) {
		this.friendsId = friendsId;
	}
	public String getOthers() {
		return others;
	}
	public void setOthers(String others) {
		this.others = others;
	}

	
}
