/*
 * Empty model for the plain web contract, adding no data operations.
 */
package com.cyveren.running.common.activity.web.mvp;

public class BaseWebModel implements BaseWebContract.Model {
    public BaseWebModel() {
    }
}
