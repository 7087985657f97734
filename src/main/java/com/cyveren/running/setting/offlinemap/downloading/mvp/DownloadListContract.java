/*
 * Declares the MVP contract for the offline-map download list: the view receives one combined city
 * list, while the model and presenter add nothing beyond their base types.
 */
package com.cyveren.running.setting.offlinemap.downloading.mvp;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import java.util.ArrayList;

/**
 * MVP
 */

public interface DownloadListContract {

    interface View extends BaseView {
           void loadDownLoadDataSuccess(ArrayList<OfflineMapCity> downLoadCitylist);
    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<DownloadListContract.View,DownloadListContract.Model>{

    }
}
