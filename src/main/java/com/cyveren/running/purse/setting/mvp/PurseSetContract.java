/*
 * Declares an empty MVP contract for the purse settings screen; its presenter, model and view add
 * no members.
 */
package com.cyveren.running.purse.setting.mvp;

import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

public interface PurseSetContract {
    abstract class Presenter extends BasePresenter<View, Model> {

    }

    interface Model extends BaseModel {

    }

    interface View extends BaseView {

    }
}
