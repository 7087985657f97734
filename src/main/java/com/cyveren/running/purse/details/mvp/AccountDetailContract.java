/*
 * Defines the MVP roles for the single-record detail screen: the presenter pushes label and value
 * pairs to the view one at a time through onAddRenderItem.
 */
package com.cyveren.running.purse.details.mvp;

import android.util.Pair;

import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

public interface AccountDetailContract {
    interface View extends BaseView {
        void onAddRenderItem(Pair<String, String> item);
    }
    
    interface Model extends BaseModel {
    }
    
    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
