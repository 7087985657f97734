package com.cyveren.running.run.server.beans.exceptions;

/**
 * 跑步数据异常
 */
public class RunDataException extends Exception {

	/**
	 * run path live data erro
	 */
	public static final String PATH_DATA_ERRO = "run path live data erro!";

	/**
	 * self's runningId not equal server's runningId
	 */
	public static final String RUNNING_NOT_EQUAL = "self's runningId not equal server's runningId";

	/**
	 * Takes the detail message, normally PATH_DATA_ERRO or RUNNING_NOT_EQUAL, and passes it to
	 * Exception.
	 */
	public RunDataException(String runDataException) {
		super(runDataException);
	}

}
