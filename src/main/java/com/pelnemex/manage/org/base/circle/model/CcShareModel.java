/*
 * Serializable holder for share content: title, detail, picture URL, url and an rt string. The
 * title and detail getters shorten long text and swap empty text for a fixed default line; the
 * other accessors pass values through.
 */
package com.pelnemex.manage.org.base.circle.model;

import java.io.Serializable;

public class CcShareModel implements Serializable {
	private String shareTitle;
	private String shareDetail;
	private String picUrl;
	private String rt;
	private String url;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getShareTitle() {
		// Text over 30 characters is cut to its first 29, so a 40-character title returns 29
		// characters. Lengths 1 to 30 return unchanged.
		if (this.shareTitle.length() > 0 && this.shareTitle.length() > 30) {
			return shareTitle.substring(0, 29);
		} else if (this.shareTitle.length() ==0){
			return "每个宝宝都是大明星";
		}else{
			return shareTitle;
		}
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareDetail() {
		// Same rule as the title: more than 30 characters keeps 29, and empty gives the default
		// line.
		if (this.shareDetail.length() > 0 && this.shareDetail.length() > 30) {
			return shareDetail.substring(0, 29);
		} else if (this.shareDetail.length() ==0) {
			return "每个宝宝都是大明星";
		}else{
			return shareDetail;
		}
	}

	public void setShareDetail(String shareDetail) {
		this.shareDetail = shareDetail;
	}

	public String getRt() {
		return rt;
	}

	public void setRt(String rt) {
		this.rt = rt;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	

}
