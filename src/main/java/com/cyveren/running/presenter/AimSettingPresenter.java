/*
 * Presenter for the aim setting screen; it only creates its AimSettingModel in an instance
 * initializer and declares no request methods.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.AimSettingContact;
import com.cyveren.running.model.AimSettingModel;

public class AimSettingPresenter extends BasePresenter<AimSettingContact.View>
        implements AimSettingContact.Presenter {

    private AimSettingContact.Model model;

    {
        model = new AimSettingModel();
    }
}
