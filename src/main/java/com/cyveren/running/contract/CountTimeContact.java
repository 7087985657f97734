/*
 * Placeholder contract whose View, Model and Presenter declare no methods.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseView;

public interface CountTimeContact {
    interface View extends BaseView{

    }

    interface Model{

    }

    interface Presenter{

    }
}
