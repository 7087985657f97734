/*
 * Binds a LockDataModel to a view of LockDataContact, creating the model in the constructor; no
 * request methods are defined here.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.LockDataContact;
import com.cyveren.running.model.LockDataModel;

public class LockDataPresenter extends BasePresenter<LockDataContact.View> implements LockDataContact.Presenter {
    private LockDataContact.Model model;

    public LockDataPresenter() {
        model = new LockDataModel();
    }


}
