/*
 * View, Model and Presenter are declared here but hold no methods.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseView;

public interface RankRaceContact {

    interface View extends BaseView{


    }

    interface Model{

    }

    interface Presenter{

    }

}
