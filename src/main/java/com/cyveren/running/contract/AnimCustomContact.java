/*
 * Three empty role interfaces; the View adds nothing to BaseView.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseView;

public interface AnimCustomContact {
    interface View extends BaseView{

    }

    interface Model{

    }

    interface Presenter{

    }
}
