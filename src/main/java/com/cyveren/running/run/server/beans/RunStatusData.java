package com.cyveren.running.run.server.beans;

/**
 * 
 * 跑步过程中服务器返回的数据
 *
 */
public class RunStatusData
{
	/**
	 * 对应跑步记录的id
	 */
	private String runId;
	
	/**
	 * 跑步类型
	 */
	private int runType;

	/**
	 * 线上互动是否成功
	 */
	private boolean pathLive;

}
