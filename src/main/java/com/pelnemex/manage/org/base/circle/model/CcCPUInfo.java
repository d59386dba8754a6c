/*
 * Holds CPU usage shares for user space, kernel, I/O wait and hard interrupts as strings, set
 * directly or all at once by the constructor.
 */
package com.pelnemex.manage.org.base.circle.model;

/**
 * CPU信息
 */
public class CcCPUInfo {
	/**
	 * 用户空间占用CPU的百分比
	 */
	public String User;
	/**
	 * 内核空间占用CPU的百分比
	 */
	public String System;
	/**
	 * 用于等待I / O完成的CPU时间的百分比
	 */
	public String IOW;
	/**
	 * 内核空间中的硬中断占用CPU的百分比
	 */
	public String IRQ;

	public CcCPUInfo() {
	}

	public CcCPUInfo(String user, String system, String iow, String irq) {
		this.User = user;
		this.System = system;
		this.IOW = iow;
		this.IRQ = irq;
	}
}
