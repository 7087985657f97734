/*
 * Callback contract that receives either a call's result object or its error text.
 */
package com.cyveren.running.inteface;

public interface ApiCallBack {

	public void callSuccess(Object object);

	public void callFailed(String error);

}
