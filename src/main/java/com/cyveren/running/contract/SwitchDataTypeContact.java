/*
 * Declares empty View, Model and Presenter roles; View only inherits BaseView.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseView;

public interface SwitchDataTypeContact {
    interface View extends BaseView {

    }

    interface Model {

    }

    interface Presenter {

    }
}
