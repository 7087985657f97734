/*
 * Presenter for the custom animation screen; it only creates its AnimCustomModel in an instance
 * initializer and declares no request methods.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.AnimCustomContact;
import com.cyveren.running.model.AnimCustomModel;

public class AnimCustomPresenter extends BasePresenter<AnimCustomContact.View>
        implements AnimCustomContact.Presenter {

    private AnimCustomContact.Model model;

    {
        model = new AnimCustomModel();
    }

}
