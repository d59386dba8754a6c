/*
 * Serializable value object that carries a set of photo-wall statistics, from registration days to
 * download count. It does no parsing or validation of its own.
 */
package com.pelnemex.manage.org.entity;

import java.io.Serializable;

public class PhotoWallFullInfoModel implements Serializable{

	/**
	 * Fixed explicitly so that instances serialized before a field change can still be read back,
	 * as long as this value stays the same.
	 */
	private static final long serialVersionUID = -9202588228521298465L;
	/**
	 * Every figure is held as a String, null until set, so callers must parse and null-check it
	 * before any arithmetic.
	 */
	String regDays;
	String broweCount;
	String charm;
	String supportCount;
	String commentCount;
	String shareCount;
	String downloadCount;
	
	
	public String getRegDays() {
		return regDays;
	}
	public void setRegDays(String regDays) {
		this.regDays = regDays;
	}
	public String getBroweCount() {
		return broweCount;
	}
	public void setBroweCount(String broweCount) {
		this.broweCount = broweCount;
	}
	public String getCharm() {
		return charm;
	}
	public void setCharm(String charm) {
		this.charm = charm;
	}
	public String getSupportCount() {
		return supportCount;
	}
	public void setSupportCount(String supportCount) {
		this.supportCount = supportCount;
	}
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public String getShareCount() {
		return shareCount;
	}
	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}
	public String getDownloadCount() {
		return downloadCount;
	}
	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}
	
	
  
}
