/*
 * Defines the MVP roles for the offline map city list: the presenter builds the province groups
 * and their city lists and hands both to the view through loadDataSuccess.
 */
package com.cyveren.running.setting.offlinemap.cities.mvp;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface OffLineMapContract {
    interface View extends BaseView {
        void loadDataSuccess(ArrayList<OfflineMapProvince> provinces,
                             HashMap<Object, List<OfflineMapCity>> listHashMap);
    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
