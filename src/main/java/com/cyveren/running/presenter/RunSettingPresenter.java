/*
 * Connects the run settings view to a RunSettingModel and declares no requests beyond what
 * BasePresenter provides.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.RunSettingContact;
import com.cyveren.running.model.RunSettingModel;

public class RunSettingPresenter extends BasePresenter<RunSettingContact.View> implements RunSettingContact.Presenter {

    private RunSettingContact.Model model = new RunSettingModel();

}
