/*
 * Concrete purse settings presenter that inherits everything from the contract's base presenter.
 */
package com.cyveren.running.purse.setting.mvp;

public class PurseSetPresenter extends PurseSetContract.Presenter {
}
