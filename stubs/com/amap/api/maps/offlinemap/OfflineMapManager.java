// Stand-in for AMap's com.amap.api.maps.offlinemap.OfflineMapManager. There is no AMap server: the list of packages
// is what a run or test gives with setAvailableProvinces (empty when none is given). The stand-in map draws no tiles,
// so a "download" of a listed city or province has nothing to fetch: it goes loading -> done at once and the
// listener hears both steps. Unknown names throw AMapException as the SDK does.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK passes a city through an unzip state (1) and reports completeCode in steps as data
 * arrives, but this stub never sets state 1. It sends only 0 and then 100, from one task posted to
 * the main looper. If pause() or stop() runs before that task, the city stays paused after the
 * listener has heard only the loading call, and it moves on only when a download is asked for it
 * again.
 */
public final class OfflineMapManager {
    static final int STATE_LOADING = 0;
    static final int STATE_PAUSE = 3;
    static final int STATE_SUCCESS = 4;
    static final int STATE_CHECKUPDATES = 6;

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    private static final List<OfflineMapProvince> sAvailable = new ArrayList<>();

    /** Gives the packages the stand-in lists (a run's input); managers made afterwards list them. */
    public static synchronized void setAvailableProvinces(List<OfflineMapProvince> provinces) {
        sAvailable.clear();
        if (provinces != null) sAvailable.addAll(provinces);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<OfflineMapProvince> provinces;
    private final OfflineMapDownloadListener listener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        synchronized (OfflineMapManager.class) {
            provinces = new ArrayList<>(sAvailable);
        }
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return new ArrayList<>(provinces);
    }

    public OfflineMapCity getItemByCityName(String name) {
        if (name == null) return null;
        for (OfflineMapProvince p : provinces) {
            for (OfflineMapCity c : p.getCityList()) {
                if (name.equals(c.getCity())) return c;
            }
        }
        return null;
    }

    private OfflineMapProvince provinceByName(String name) {
        if (name == null) return null;
        for (OfflineMapProvince p : provinces) {
            if (name.equals(p.getProvinceName())) return p;
        }
        return null;
    }

    public void downloadByCityName(String name) throws AMapException {
        OfflineMapCity city = getItemByCityName(name);
        if (city == null) throw new AMapException(AMapException.ERROR_ILLEGAL_VALUE);
        download(city);
    }

    public void downloadByProvinceName(String name) throws AMapException {
        OfflineMapProvince province = provinceByName(name);
        if (province == null) {
            // The app also passes a single-city province's city name here.
            OfflineMapCity city = getItemByCityName(name);
            if (city == null) throw new AMapException(AMapException.ERROR_ILLEGAL_VALUE);
            download(city);
            return;
        }
        for (OfflineMapCity c : province.getCityList()) download(c);
    }

    private void download(final OfflineMapCity city) {
        city.setState(STATE_LOADING);
        city.setCompleteCode(0);
        final String name = city.getCity();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDownload(STATE_LOADING, 0, name);
                if (city.getState() != STATE_LOADING) return;
                city.setState(STATE_SUCCESS);
                city.setCompleteCode(100);
                if (listener != null) listener.onDownload(STATE_SUCCESS, 100, name);
            }
        });
    }

    public void pause() {
        for (OfflineMapCity c : getDownloadingCityList()) c.setState(STATE_PAUSE);
    }

    public void stop() {
        pause();
    }

    public void remove(String name) {
        OfflineMapCity city = getItemByCityName(name);
        boolean removed = city != null && city.getState() != STATE_CHECKUPDATES;
        if (removed) {
            city.setState(STATE_CHECKUPDATES);
            city.setCompleteCode(0);
        }
        if (listener != null) listener.onRemove(removed, name, removed ? "" : "没有该城市的离线地图");
    }

    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        return citiesIn(STATE_SUCCESS);
    }

    public ArrayList<OfflineMapCity> getDownloadingCityList() {
        ArrayList<OfflineMapCity> list = citiesIn(STATE_LOADING);
        list.addAll(citiesIn(STATE_PAUSE));
        return list;
    }

    public ArrayList<OfflineMapProvince> getDownloadOfflineMapProvinceList() {
        ArrayList<OfflineMapProvince> list = new ArrayList<>();
        for (OfflineMapProvince p : provinces) {
            boolean all = !p.getCityList().isEmpty();
            for (OfflineMapCity c : p.getCityList()) all &= c.getState() == STATE_SUCCESS;
            if (all) list.add(p);
        }
        return list;
    }

    public ArrayList<OfflineMapProvince> getDownloadingProvinceList() {
        ArrayList<OfflineMapProvince> list = new ArrayList<>();
        for (OfflineMapProvince p : provinces) {
            for (OfflineMapCity c : p.getCityList()) {
                if (c.getState() == STATE_LOADING || c.getState() == STATE_PAUSE) {
                    list.add(p);
                    break;
                }
            }
        }
        return list;
    }

    private ArrayList<OfflineMapCity> citiesIn(int state) {
        ArrayList<OfflineMapCity> list = new ArrayList<>();
        for (OfflineMapProvince p : provinces) {
            for (OfflineMapCity c : p.getCityList()) {
                if (c.getState() == state) list.add(c);
            }
        }
        return list;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
