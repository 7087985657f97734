/*
 * Builds the offline-map download list by asking the map manager for cities still downloading and
 * cities already downloaded. It joins them in that order and hands the result to the attached
 * view.
 */
package com.cyveren.running.setting.offlinemap.downloading.mvp;

import android.util.Log;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.ArrayList;

/**
 * Presenter部分
 */

public class DownloadListPresenter extends DownloadListContract.Presenter  {

    /**
     * A null manager makes this a no-op, and no callback happens while mView is null.
     */
    public void loadDownloadList(OfflineMapManager amapManager){
        if(amapManager!=null){
            amapManager.getDownloadOfflineMapProvinceList();
            amapManager.getDownloadingProvinceList();
            ArrayList<OfflineMapCity> downLoadCitylist= amapManager.getDownloadOfflineMapCityList();
            ArrayList<OfflineMapCity>downLoadingCitylist = amapManager.getDownloadingCityList();
            Log.e("DownloadCity", "download city size"+downLoadCitylist.size());
            //将会添加到此列表中显示
            ArrayList<OfflineMapCity>downLoadCitylistAll = new ArrayList<>();
            //先加上正在下载的城市
            downLoadCitylistAll.addAll(downLoadingCitylist);
            // Appended after the downloading cities, so in-progress entries head the list; e.g. 2
            // downloading plus 3 downloaded gives 5 items, downloading ones at 0 and 1.
            downLoadCitylistAll.addAll(downLoadCitylist);
            if(mView!=null)
            mView.loadDownLoadDataSuccess(downLoadCitylistAll);

        }
    }
}
