/*
 * Wraps each team-run request from ApiService in the same RxJava pipeline and reports the outcome
 * through ApiCallBack. Every method gets a service from RetrofitClient.getInstance().getApi(),
 * runs the call on the io scheduler and delivers the result on the Android main thread. A response
 * with code 1 sends its data, or a list taken from it, to callSuccess. Any other code sends the
 * server message to callFailed, and a thrown error sends its message there too. The class keeps no
 * state, so its methods may be called in any order; the callback is the only route back to the
 * caller.
 */
package com.cyveren.running.net.impl;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.InviteFriendsBean;
import com.cyveren.running.bean.TeamListResp;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.bean.TeamScoreList;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.inteface.TeamRunApiInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 组队跑接口
 */
public class TeamRunApi implements TeamRunApiInterface {
    /**
     * Forwards the room settings as given. On code 1, callSuccess receives the created room's
     * TeamRoomInfo as an Object, which the caller must cast back.
     */
    @Override
    public void createTeam(String city, int distance, boolean joinway,
                           double latitude, double longitude, ApiCallBack apiCallBack) {
        // getApi builds a fresh OkHttpClient and Retrofit on every call, so each request here uses
        // the ApiUrl.BASE_URL current at that moment.
        RetrofitClient.getInstance().getApi()
                .createTeam(city, distance, joinway, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<TeamRoomInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<TeamRoomInfo> teamRoomInfo) {
                        // Only code 1 counts as success. For example, a code of 0 or 2 goes to
                        // callFailed with the server's message, even though the HTTP exchange
                        // itself succeeded.
                        if (teamRoomInfo.getCode() == 1) {
                            apiCallBack.callSuccess(teamRoomInfo.getData());
                        } else {
                            apiCallBack.callFailed(teamRoomInfo.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures, timeouts after 12 seconds and Gson conversion errors
                        // arrive here. getMessage can be null, and callFailed then receives null.
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Requests one page of teams; page and pageSize go to the server unchanged.
     */
    @Override
    public void teamList(int page, int pageSize, ApiCallBack apiCallBack) {
        // Same pipeline as createTeam: subscription on the io scheduler and results on the main
        // thread, so ApiCallBack methods run on the main thread.
        RetrofitClient.getInstance().getApi().teamList(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<TeamListResp>>() {
                    @Override
                    public void accept(BaseObjectBean<TeamListResp> teamRoomInfo) {
                        if (teamRoomInfo.getCode() == 1) {
                            // Defaults to an empty list, so callSuccess does not receive null when
                            // the page's list field is missing. For example, data with no list
                            // yields an empty ArrayList.
                            List list = new ArrayList<>();
                            if (teamRoomInfo.getData().getList() != null) {
                                list = teamRoomInfo.getData().getList();
                            }
                            // The list is raw-typed, so the caller gets unchecked elements and
                            // must cast them itself.
                            apiCallBack.callSuccess(list);
                        } else {
                            apiCallBack.callFailed(teamRoomInfo.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the city and teamId unchanged. On success, the TeamRoomInfo from the response goes to
     * callSuccess.
     */
    @Override
    public void joinTeam(String city, int teamId, ApiCallBack apiCallBack) {
        RetrofitClient.getInstance().getApi()
                .joinTeam(city, teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<TeamRoomInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<TeamRoomInfo> teamRoomInfo) {
                        if (teamRoomInfo.getCode() == 1) {
                            apiCallBack.callSuccess(teamRoomInfo.getData());
                        } else {
                            apiCallBack.callFailed(teamRoomInfo.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * teamId and del pass through unchanged. On code 1, callSuccess receives the response's String
     * data.
     */
    @Override
    public void quitTeam(int teamId, boolean del, ApiCallBack apiCallBack) {
        RetrofitClient.getInstance().getApi()
                .quitTeam(teamId, del)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> obj) {
                        // getData is forwarded without a null check, so a code-1 response with no
                        // data gives callSuccess a null.
                        if (obj.getCode() == 1) {
                            apiCallBack.callSuccess(obj.getData());
                        } else {
                            apiCallBack.callFailed(obj.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Same result handling as quitTeam, keyed only by teamId.
     */
    @Override
    public void deleteTeam(int teamId, ApiCallBack apiCallBack) {
        RetrofitClient.getInstance().getApi()
                .deleteTeam(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> obj) {
                        if (obj.getCode() == 1) {
                            apiCallBack.callSuccess(obj.getData());
                        } else {
                            apiCallBack.callFailed(obj.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    //准备完成/准备未完成
    @Override
    public void readyTeam(int teamId, boolean isReady, ApiCallBack apiCallBack) {
        // isReady goes to the server unchanged, so one call serves both states; callSuccess
        // receives the response's String data.
        RetrofitClient.getInstance().getApi()
                .readyTeam(teamId, isReady)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> obj) {
                        if (obj.getCode() == 1) {
                            apiCallBack.callSuccess(obj.getData());
                        } else {
                            apiCallBack.callFailed(obj.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    //踢人
    @Override
    public void outTeam(String accountId, int teamId, ApiCallBack apiCallBack) {
        // accountId and teamId pass through unchanged, and the String data on success is reported
        // as in the other team actions.
        RetrofitClient.getInstance().getApi()
                .outTeam(accountId, teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> obj) {
                        if (obj.getCode() == 1) {
                            apiCallBack.callSuccess(obj.getData());
                        } else {
                            apiCallBack.callFailed(obj.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    //队长开跑
    @Override
    public void teamGo(int teamId, ApiCallBack apiCallBack) {
        // Sends only teamId; success and failure are reported exactly as in quitTeam.
        RetrofitClient.getInstance().getApi()
                .teamGo(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> obj) {
                        if (obj.getCode() == 1) {
                            apiCallBack.callSuccess(obj.getData());
                        } else {
                            apiCallBack.callFailed(obj.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    //跑步成绩列表
    @Override
    public void teamScoreList(int page, int pageSize, ApiCallBack apiCallBack) {
        // Unlike teamList, the list is passed on without a null fallback, so callSuccess can
        // receive null when the response carries data without a list.
        RetrofitClient.getInstance().getApi()
                .teamScoreList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<TeamScoreList>>() {
                    @Override
                    public void accept(BaseObjectBean<TeamScoreList> obj) {
                        if (obj.getCode() == 1) {
                            apiCallBack.callSuccess(obj.getData().getList());
                        } else {
                            apiCallBack.callFailed(obj.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    //跑步详情页面
    @Override
    public void teamRunDetail(int teamId, ApiCallBack apiCallBack) {
        // Calls ApiService.teamGradeDetail for the given team; callSuccess receives the
        // TeamRoomInfo it returns.
        RetrofitClient.getInstance().getApi()
                .teamGradeDetail(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<TeamRoomInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<TeamRoomInfo> obj) {
                        if (obj.getCode() == 1) {
                            apiCallBack.callSuccess(obj.getData());
                        } else {
                            apiCallBack.callFailed(obj.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Produces a TeamRoomInfo, the same type as teamRunDetail, fetched through the getScoreTxt
     * endpoint for the given teamId.
     */
    @Override
    public void getScoreTxt(int teamId, ApiCallBack apiCallBack) {
        RetrofitClient.getInstance().getApi()
                .getScoreTxt(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<TeamRoomInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<TeamRoomInfo> obj) {
                        if (obj.getCode() == 1) {
                            apiCallBack.callSuccess(obj.getData());
                        } else {
                            apiCallBack.callFailed(obj.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Coordinates, paging values and type go to the server unchanged. callSuccess receives the
     * parsed List of InviteFriendsBean as is, with no empty-list substitution.
     */
    @Override
    public void teamInviteList(double latitude, double longitude, int page, int pageSize, int type, ApiCallBack apiCallBack) {
        RetrofitClient.getInstance().getApi()
                .teamInviteList(latitude, longitude, page, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<List<InviteFriendsBean>>>() {
                    @Override
                    public void accept(BaseObjectBean<List<InviteFriendsBean>> obj) {
                        if (obj.getCode() == 1) {
                            apiCallBack.callSuccess(obj.getData());
                        } else {
                            apiCallBack.callFailed(obj.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }
}
