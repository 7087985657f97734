/*
 * Turns the map SDK's province list into the groups and children the city list adapter reads.
 * Multi-city provinces keep their city lists under their new positions, two synthetic groups are
 * put at the front, single-city provinces are folded into those two groups, and the result goes to
 * the attached view.
 */
package com.cyveren.running.setting.offlinemap.cities.mvp;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OffLineMapPresenter extends OffLineMapContract.Presenter {

    public void loadProvinces(OfflineMapManager offlineMapManager){
        // Without a manager there is nothing to load and the view is not called.
        if(offlineMapManager==null){
            return;
        }
        ArrayList<OfflineMapProvince> provinceList =
                offlineMapManager.getOfflineMapProvinceList();
        HashMap<Object,List<OfflineMapCity>> listHashMap = new HashMap<>();
        List<OfflineMapProvince> removeProvinces = new ArrayList<>();//省份中城市只有一个时
        List<OfflineMapCity> countryList = new ArrayList<>();//省份中城市只有一个时，取出来作为一级城市
        List<OfflineMapCity> countryList_HM = new ArrayList<>();

        for(int i=0;i<provinceList.size();i++){
            OfflineMapProvince offlineMapProvince = provinceList.get(i);
            List<OfflineMapCity> cityList = new ArrayList<>();
            if(offlineMapProvince.getCityList().size()!=1){
                cityList.addAll(offlineMapProvince.getCityList());
                // Key is the province's position after the two front groups are inserted and the
                // removed provinces taken out; e.g. i = 5 with 2 removed so far gives 5 - 2 + 2 =
                // 5.
                listHashMap.put(i - removeProvinces.size() + 2, cityList);
            }else if(offlineMapProvince.getProvinceName().contains("全国")){
                //全国是一个特殊的省份，从省份列表中移除
                removeProvinces.add(offlineMapProvince);
            } else {
                //城市列表只有一个的省份,将其城市本身取出生成一级城市
                countryList.add(offlineMapProvince.getCityList().get(0));
                removeProvinces.add(offlineMapProvince);
            }
        }
        //直辖市
        OfflineMapProvince countryItem = new OfflineMapProvince();
        countryItem.setProvinceName("直辖市");
        provinceList.add(0, countryItem);
        //港澳
        OfflineMapProvince hkMacaoItem = new OfflineMapProvince();
        hkMacaoItem.setProvinceName("港澳");
        provinceList.add(1, hkMacaoItem);

        provinceList.removeAll(removeProvinces);

        for (OfflineMapProvince province : removeProvinces) {
            if (province.getProvinceName().contains("香港")
                    || province.getProvinceName().contains("澳门"))
                countryList_HM.add(province.getCityList().get(0));

        }
        // Two checks drop the element at index 4 twice, so with six or more cities the original
        // fifth and sixth are removed, and with exactly five only the fifth.
        if (countryList.size() > 4) {

            countryList.remove(4);//移除港澳城市
        }

        if (countryList.size() > 4) {
            countryList.remove(4);//移除港澳城市
        }
        listHashMap.put(0, countryList);
        listHashMap.put(1, countryList_HM);
        // With no view attached the built lists are discarded.
        if(mView!=null){
            mView.loadDataSuccess(provinceList,listHashMap);
        }
    }
}
