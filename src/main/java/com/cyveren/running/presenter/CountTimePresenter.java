/*
 * Creates and holds a CountTimeModel for its view contract, but declares no request methods of its
 * own beyond what BasePresenter supplies.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.CountTimeContact;
import com.cyveren.running.model.CountTimeModel;

public class CountTimePresenter extends BasePresenter<CountTimeContact.View> implements CountTimeContact.Presenter {
    private CountTimeContact.Model model;

    public CountTimePresenter() {
        model = new CountTimeModel();
    }
}
