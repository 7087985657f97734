/*
 * Holds only empty View, Model and Presenter interfaces.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseView;

public interface LockDataContact {
    interface View extends BaseView{

    }

    interface Model{

    }

    interface Presenter{

    }
}
