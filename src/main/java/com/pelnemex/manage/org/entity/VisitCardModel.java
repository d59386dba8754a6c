/*
 * Serializable value object for a user's card: its name, description, id, owner, registration time
 * and the photos attached to it. It only stores and returns strings, with no parsing, validation
 * or derived values.
 */
package com.pelnemex.manage.org.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields breaks reading objects serialized earlier.
 */
public class VisitCardModel implements Serializable{

	private String rt;
	private String regTime;
	/**
	 * Several URLs are kept in one String; any joining or splitting happens outside this class.
	 */
	private String photoUrls;
	private String cardName;
	private String userCardId;
	/**
	 * The photo-wall ids likewise arrive as a single String, not a list.
	 */
	private String photoWallIds;
	private String cardDesc;
	private String userId;
	
	
	public String getRt() {
		return rt;
	}
	public void setRt(String rt) {
		this.rt = rt;
	}
	/**
	 * 注册时间
	 * @return
	 */
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	/**
	 * 名片的简略照片的url组合
	 * @return
	 */
	public String getPhotoUrls() {
		return photoUrls;
	}
	public void setPhotoUrls(String photoUrls) {
		this.photoUrls = photoUrls;
	}

	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public String getUserCardId() {
		return userCardId;
	}
	public void setUserCardId(String userCardId) {
		this.userCardId = userCardId;
	}
	public String getPhotoWallIds() {
		return photoWallIds;
	}
	public void setPhotoWallIds(String photoWallIds) {
		this.photoWallIds = photoWallIds;
	}
	public String getCardDesc() {
		return cardDesc;
	}
	public void setCardDesc(String cardDesc) {
		this.cardDesc = cardDesc;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
