/*
 * Holds an advertisement's name, path and URL strings, with plain getters and setters and no
 * checks or conversions.
 */
package com.pelnemex.manage.org.model;

public class Adver {

	private String advName;
	private String advPath;
	private String advURL;
	
	public String getAdvName() {
		return advName;
	}
	public void setAdvName(String advName) {
		this.advName = advName;
	}
	public String getAdvPath() {
		return advPath;
	}
	public void setAdvPath(String advPath) {
		this.advPath = advPath;
	}
	public String getAdvURL() {
		return advURL;
	}
	public void setAdvURL(String advURL) {
		this.advURL = advURL;
	}
	
	
}
