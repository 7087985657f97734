/*
 * Connects the run preview view to a RunPreviewModel and declares no requests beyond what
 * BasePresenter provides.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.RunPreviewContact;
import com.cyveren.running.model.RunPreviewModel;

public class RunPreviewPresenter extends BasePresenter<RunPreviewContact.View> implements RunPreviewContact.Presenter {

    private RunPreviewContact.Model model = new RunPreviewModel();

}
