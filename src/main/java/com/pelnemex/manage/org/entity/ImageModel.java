package com.pelnemex.manage.org.entity;

import java.io.Serializable;

/**
 * Plain data holder. Every value, including counts, sizes, scores and the support flag, is a
 * String. Callers must parse numbers themselves and expect null for anything never set.
 */
public class ImageModel implements Serializable{

	/**
	 * Keep this fixed so instances serialized earlier still deserialize after fields are added.
	 * Removed or renamed fields simply lose their values.
	 */
	private static final long serialVersionUID = 1L;

	
	private String topScore;
	private String typeName;
	private String photoWall;
	private String score;
	/**
	 * broweCount keeps this spelling, and its getter and setter follow it. Renaming the field or
	 * accessors changes the bean property name.
	 */
	private String broweCount;
	/**
	 * Holds text, not a boolean. Compare its value rather than treating it as true or false.
	 */
	private String isSupport;
	private String photoCount;
	private String leaderboardDesc;
	/**
	 * percent is text too. Strip any symbols it carries before parsing.
	 */
	private String percent;
	private String photoType;
	private String photoTypeName;
	private String userId;
	private String userHead;
	private String userName;
	private String regionName;
	private String textContent;
	private String commentId;
	private String regTime;
	private String photoWallId;
	private String photoUrl;
	private String supportCount;
	private String commentCount;
	/**
	 * Width and height are Strings. Parse both and guard against null or zero before computing an
	 * aspect ratio.
	 */
	private String width;
	private String height;	
	/**
	 * The only field with a default. Unlike the String fields, it is never null.
	 */
	private boolean isSelect = false;

	public String getPhotoWall() {
		return photoWall;
	}

	public void setPhotoWall(String photoWall) {
		this.photoWall = photoWall;
	}

	public String getPhotoCount() {
		return photoCount;
	}

	public void setPhotoCount(String photoCount) {
		this.photoCount = photoCount;
	}

	public String getBroweCount() {
		return broweCount;
	}

	public void setBroweCount(String broweCount) {
		this.broweCount = broweCount;
	}

	public String getPhotoType() {
		return photoType;
	}

	public void setPhotoType(String photoType) {
		this.photoType = photoType;
	}

	public String getLeaderboardDesc() {
		return leaderboardDesc;
	}

	public void setLeaderboardDesc(String leaderboardDesc) {
		this.leaderboardDesc = leaderboardDesc;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public String getPhotoTypeName() {
		return photoTypeName;
	}

	public void setPhotoTypeName(String photoTypeName) {
		this.photoTypeName = photoTypeName;
	}

	/**
	 * @return the typeName
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * @param typeName the typeName to set
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * @return the score
	 */
	public String getScore() {
		return score;
	}

	/**
	 * @param score the score to set
	 */
	public void setScore(String score) {
		this.score = score;
	}

	public String getTopScore() {
		return topScore;
	}

	public void setTopScore(String topScore) {
		this.topScore = topScore;
	}

	/**
	 * @return the regionName
	 */
	public String getRegionName() {
		return regionName;
	}

	/**
	 * @param regionName the regionName to set
	 */
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	/**
	 * @return the isSelect
	 */
	public boolean getIsSelect() {
		return isSelect;
	}

	/**
	 * @param isSelect the isSelect to set
	 */
	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * @return the isSupport
	 */
	public String getIsSupport() {
		return isSupport;
	}

	/**
	 * @param isSupport the isSupport to set
	 */
	public void setIsSupport(String isSupport) {
		this.isSupport = isSupport;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the userHead
	 */
	public String getUserHead() {
		return userHead;
	}

	/**
	 * @param userHead the userHead to set
	 */
	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the textContent
	 */
	public String getTextContent() {
		return textContent;
	}

	/**
	 * @param textContent the textContent to set
	 */
	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}

	/**
	 * @return the commentId
	 */
	public String getCommentId() {
		return commentId;
	}

	/**
	 * @param commentId the commentId to set
	 */
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	/**
	 * @return the regTime
	 */
	public String getRegTime() {
		return regTime;
	}

	/**
	 * @param regTime the regTime to set
	 */
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	/**
	 * @return the photoWallId
	 */
	public String getPhotoWallId() {
		return photoWallId;
	}

	/**
	 * @param photoWallId the photoWallId to set
	 */
	public void setPhotoWallId(String photoWallId) {
		this.photoWallId = photoWallId;
	}

	/**
	 * @return the photoUrl
	 */
	public String getPhotoUrl() {
		return photoUrl;
	}

	/**
	 * @param photoUrl the photoUrl to set
	 */
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	/**
	 * @return the supportCount
	 */
	public String getSupportCount() {
		return supportCount;
	}

	/**
	 * @param string the supportCount to set
	 */
	public void setSupportCount(String string) {
		this.supportCount = string;
	}

	/**
	 * @return the commentCount
	 */
	public String getCommentCount() {
		return commentCount;
	}

	/**
	 * @param commentCount the commentCount to set
	 */
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * Static accessor for the serial version constant; always returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	

	
}
