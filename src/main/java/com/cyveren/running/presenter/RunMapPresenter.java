/*
 * Pairs the run map view contract with a RunMapModel instance and declares no methods beyond what
 * BasePresenter provides.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.RunMapContact;
import com.cyveren.running.model.RunMapModel;

public class RunMapPresenter extends BasePresenter<RunMapContact.View> implements RunMapContact.Presenter {

    private RunMapContact.Model model = new RunMapModel();
}
