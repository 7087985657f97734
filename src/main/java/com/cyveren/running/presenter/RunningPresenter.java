/*
 * Connects the running view to a RunningModel and adds no requests beyond what BasePresenter
 * provides.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.RunningContact;
import com.cyveren.running.model.RunningModel;

public class RunningPresenter extends BasePresenter<RunningContact.View> implements RunningContact.Presenter {
    private RunningContact.Model model = new RunningModel();

}
