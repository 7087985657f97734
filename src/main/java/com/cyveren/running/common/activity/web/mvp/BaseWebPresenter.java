/*
 * Presenter for the plain web contract, adding nothing to its base.
 */
package com.cyveren.running.common.activity.web.mvp;

public class BaseWebPresenter extends BaseWebContract.Presenter {
}
