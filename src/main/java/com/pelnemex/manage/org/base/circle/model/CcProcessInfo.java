/*
 * Holds one process's pid, name, user ID, thread count, CPU time, memory and status; the
 * two-argument constructor sets only name and pid.
 */
package com.pelnemex.manage.org.base.circle.model;

/**
 * 进程的基本信息
 */
public class CcProcessInfo {
	/**
	 * 进程ID
	 */
	public int pid;
	/**
	 * 进程名称
	 */
	public String processName;
	/**
	 * 进程用户ID
	 */
	public String uid;
	/**
	 * 线程个数
	 */
	public String threadsCount;
	/**
	 * 占用CPU时间数
	 */
	public String cpu;
	/**
	 * 占用内存大小
	 */
	public long memory;
	/**
	 * 进程运行状态
	 */
	public String status;

	public CcProcessInfo() {
	}

	public CcProcessInfo(String processName, int pid) {
		this.processName = processName;
		this.pid = pid;
	}
}
