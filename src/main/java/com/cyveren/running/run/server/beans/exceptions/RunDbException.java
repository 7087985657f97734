/*
 * Checked exception carrying a caller-supplied message; the constant is the message for a row
 * count other than zero or one.
 */
package com.cyveren.running.run.server.beans.exceptions;

/**
 * 跑步数据妹存在异常
 */
public class RunDbException extends Exception {

	/**
	 * run_real_sum_data_must_be_0 or 1
	 */
	public static final String RUN_REAL_SUM_DB_DATA_COUNT_EXCEPTION = "run_real_sum_data_must_be_0 or 1";

	public RunDbException(String runDbException) {
		super(runDbException);
	}

}
