/*
 * Fetches per-kilometre run data, pre-live path info and live room info from ApiClient for the
 * path live screen. Each method unwraps the BaseResponse envelope the same way and then composes
 * the shared RxSchedulers setup, so callers receive just the payload.
 */
package com.cyveren.running.pathlive.main.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.find.videolive.beans.LiveRoomInfo;
import com.cyveren.running.pathlive.main.bean.PathLiveInfo;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

public class PathLiveModel implements PathLiveContract.Model {

    @Override
    public Observable<List<RunRecordPerKmEntity>> loadKmsData(String user_id, String path_id) {
        return ApiClient.getInstance().getRunKms(user_id, path_id).map(new Func1<BaseResponse<List<RunRecordPerKmEntity>>, List<RunRecordPerKmEntity>>() {
            @Override
            public List<RunRecordPerKmEntity> call(BaseResponse<List<RunRecordPerKmEntity>> response) {
                // Only code 1 yields the payload. Any other code becomes a null item, which
                // PathLivePresenter filters out, so for example a response with code 0 reaches no
                // view callback.
                return (response.code == 1) ? response.data : null;
            }
        }).compose(RxSchedulers.<List<RunRecordPerKmEntity>>applySchedulers());
    }

    @Override
    public Observable<PathLiveInfo> loadPreInfo(String path_id, String user_id) {
        // The ids go to getPreInfo in path-then-user order, matching this method's own parameters.
        return ApiClient.getInstance().getPreInfo(path_id, user_id).map(new Func1<BaseResponse<PathLiveInfo>, PathLiveInfo>() {
            @Override
            public PathLiveInfo call(BaseResponse<PathLiveInfo> pathLiveInfoBaseResponse) {
                return pathLiveInfoBaseResponse.code == 1 ? pathLiveInfoBaseResponse.data : null;
            }
        }).compose(RxSchedulers.<PathLiveInfo>applySchedulers());
    }

    @Override
    public Observable<LiveRoomInfo> loadLiveRoomInfo(String user_id, String path_id) {
        return ApiClient.getInstance().getLiveRoomInfo(user_id, path_id).map(new Func1<BaseResponse<LiveRoomInfo>, LiveRoomInfo>() {
            @Override
            public LiveRoomInfo call(BaseResponse<LiveRoomInfo> liveRoomInfoBaseResponse) {
                // Same rule as the other loads: code 1 gives the room info, and anything else
                // gives null.
                return liveRoomInfoBaseResponse.code == 1 ? liveRoomInfoBaseResponse.data : null;
            }
        }).compose(RxSchedulers.<LiveRoomInfo>applySchedulers());
    }
}
