/*
 * Holds one process's details next to its app's name and icon, in public fields that callers fill
 * in directly; the non-empty constructor sets only name, pid and uid. Instances sort by process
 * name first.
 */
package com.pelnemex.manage.org.base.circle.model;

import android.graphics.drawable.Drawable;

/**
 * 一个应用程序中线程的基本信息
 *
 */
public class CcAppProcessInfo implements Comparable<CcAppProcessInfo> {
	/**
	 * 进程ID
	 */
	public int pid;
	/**
	 * 进程名称
	 */
	public String processName;
	/**
	 * 应用的UID
	 */
	public int uid;
	/**
	 * 进程运行的时间
	 */
	public String cpu;
	/**
	 * 进程占用的内存
	 */
	public long memory;
	/**
	 * 应用程序名称
	 */
	public String appName;
	/**
	 * 线程个数
	 */
	public String threadsCount;
	/**
	 * 进程状态
	 */
	public String status;
	/**
	 * 应用程序图标
	 */
	public Drawable icon;

	public CcAppProcessInfo() {

	}

	public CcAppProcessInfo(String processName, int pid, int uid) {
		this.processName = processName;
		this.pid = pid;
		this.uid = uid;
	}

	@Override
	public int compareTo(CcAppProcessInfo another) {
		// Memory decides only when names match, and in reverse order: memory 500 against 200
		// returns -1, so the larger user sorts first. Equal memory gives 0.
		if (this.processName.compareTo(another.processName) == 0) {
			if (this.memory < another.memory) {
				return 1;
			} else if (this.memory == another.memory) {
				return 0;
			} else {
				return -1;
			}
		} else {
			return this.processName.compareTo(another.processName);
		}
	}
}
