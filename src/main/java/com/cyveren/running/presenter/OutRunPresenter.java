/*
 * Pairs an OutRunContact view with an OutRunModel instance and adds no requests of its own.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.OutRunContact;
import com.cyveren.running.model.OutRunModel;

public class OutRunPresenter extends BasePresenter<OutRunContact.View> implements OutRunContact.Presenter {
    private OutRunContact.Model model = new OutRunModel();

}
