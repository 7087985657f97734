/*
 * Empty role interfaces; the View only extends BaseView.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseView;

public interface OutRunContact {
    interface View extends BaseView{

    }

    interface Model{

    }

    interface Presenter{

    }
}
