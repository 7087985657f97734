/*
 * Pairs the run data view contract with a RunDataModel instance and declares no methods beyond
 * what BasePresenter provides.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.RunDataContact;
import com.cyveren.running.model.RunDataModel;

public class RunDataPresenter extends BasePresenter<RunDataContact.View> implements RunDataContact.Presenter {

    private RunDataContact.Model model = new RunDataModel();
}
