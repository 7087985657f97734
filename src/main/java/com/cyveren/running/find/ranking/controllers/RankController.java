/*
 * Fetches the personal and group rankings and sends praises, reporting each outcome to a
 * RankDataCallback. Both ranking loads build their query with rankParams. The personal load reads
 * the server envelope itself into a map, which an inner NetCallback then unpacks. The group load
 * and the two praise calls go through NetworkRequester helpers that hand over parsed objects. Once
 * release() has cleared the view, results no longer reach it, and praise failures are shown as
 * toasts instead of being reported.
 */
package com.cyveren.running.find.ranking.controllers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.ranking.entity.RankGroupEntity;
import com.cyveren.running.find.ranking.entity.RankPersonalEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the personal (/rank/list) and group (/rank/group/list) rankings and sends praises
 * (/rank/list/praise, /rank/group/list/praise). Praise type 0 praises, 1 takes a praise back.
 */
public class RankController {
    /**
     * Cleared by release(); each callback checks it for null before use.
     */
    RankDataCallback<RankPersonalEntity, RankGroupEntity> view;
    private Context context;

    public RankController(RankDataCallback<RankPersonalEntity, RankGroupEntity> view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Both ranking loads use this, so they send the same query. A null city leaves the city
     * parameter out entirely. The current user's id is read without a null check, so a user must
     * be signed in when either load is called.
     */
    private static RequestParams rankParams(int rangeType, int dateType, String city) {
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        // 0 everyone, 1 same city, 2 run friends
        params.put("type", rangeType);
        params.put("dateType", dateType);
        if (city != null) {
            params.put("city", city);
        }
        return params;
    }

    /**
     * The answer's data holds the rank list under "rank" and the user's own row under "my".
     */
    public void loadPersonalRank(int rangeType, int dateType, String city) {
        // Holds the delivery side of the personal load: the JSON callback below builds a map and
        // calls this, keeping parsing apart from reporting.
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((Map) res);
            }

            public void handleSuccess(Map<String, Object> res) {
                List rank = (List) res.get("rank");
                // The map built below always holds a list under rank (empty when the server sent
                // none), but my is put only when present, so me may be null.
                RankPersonalEntity me = (RankPersonalEntity) res.get("my");
                if (view != null) {
                    view.loadPersonalRankSuccess(me, rank);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                if (view != null) {
                    view.loadFailed();
                }
            }
        };
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.GET_DAY_RUN_RANKING, rankParams(rangeType, dateType, city), new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // Success needs code 1 and a data object. Code 0, a missing code (optInt gives 0)
                // or code 1 without data all end in onFailed with the msg field, which optString
                // makes an empty string if absent.
                if (response.optInt("code") == 1 && data != null) {
                    Gson gson = new Gson();
                    Map<String, Object> result = new HashMap<>();
                    List<RankPersonalEntity> rank = null;
                    if (data.optJSONArray("rank") != null) {
                        rank = gson.fromJson(data.optJSONArray("rank").toString(),
                                new TypeToken<List<RankPersonalEntity>>() {
                                }.getType());
                    }
                    // An absent rank array becomes an empty list here, so the view never receives
                    // null for the list.
                    result.put("rank", rank == null ? new ArrayList<RankPersonalEntity>() : rank);
                    if (data.optJSONObject("my") != null) {
                        result.put("my", gson.fromJson(data.optJSONObject("my").toString(), RankPersonalEntity.class));
                    }
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(response.optString("msg"));
                }
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    public void loadGroupRank(int rangeType, int dateType, String city) {
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((List) res);
            }

            public void handleSuccess(List<RankGroupEntity> res) {
                if (view != null) {
                    view.loadGroupRankSuccess(res);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                if (view != null) {
                    view.loadFailed();
                }
            }
        };
        // The type token tells postForList which list to build; onSuccess above expects that list
        // and casts it.
        NetworkRequester.postForList(context, URLConstants.BASE_URL + URLConstants.GET_GROUP_RANKING, rankParams(rangeType, dateType, city), new TypeToken<List<RankGroupEntity>>() {
        }.getType(), callback);
    }

    /**
     * @param accountId  the user who praises
     * @param userId     the runner praised
     * @param praiseType the entry's current state: 0 not praised yet (so this praises), 1 praised
     *                   (so this takes it back)
     * @param isSelf     the runner is the user himself
     */
    public void praisePersonal(String accountId, final String userId, final int praiseType, final boolean isSelf) {
        RequestParams params = new RequestParams();
        params.put("accountId", accountId);
        params.put("userId", userId);
        params.put("type", praiseType);
        postKV(URLConstants.RANKING_PRAISE, params, new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((KVEntry) res);
            }

            public void handleSuccess(KVEntry res) {
                // The outcome is the opposite of the state sent: type 0 means the entry is now
                // praised (true), and type 1 means it no longer is (false).
                boolean isPraise = false;
                if (praiseType == 0)
                    isPraise = true;
                // isSelf picks which callback hears of the change, so the view can update the
                // user's own row apart from the other rows.
                if (view != null && isSelf) {
                    view.praisePersonalSelfSuccess(userId, isPraise);
                } else if (view != null && !isSelf) {
                    view.praisePersonalSuccess(userId, isPraise);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                // Praise failures only show a toast; the view is not told, so its praise state
                // stays as it was.
                ToastUtils.getInstance().show(failedMsg);

            }
        });
    }

    /**
     * Same flow as praisePersonal, for a group; success goes to praisePersonalSuccess with the
     * group id, and true when praiseType was 0.
     */
    public void praiseGroup(String accountId, final String groupId, final int praiseType) {
        RequestParams params = new RequestParams();
        params.put("accountId", accountId);
        params.put("groupId", groupId);
        params.put("type", praiseType);
        final String userId = groupId;
        postKV(URLConstants.PRAISE_RANK_GROUP, params, new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((KVEntry) res);
            }

            public void handleSuccess(KVEntry res) {
                if (view != null) {
                    view.praisePersonalSuccess(userId, praiseType == 0);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                ToastUtils.getInstance().show(failedMsg);

            }
        });
    }

    /**
     * Both praise calls post through here; the result handed to callback is cast to KVEntry in
     * their onSuccess.
     */
    private void postKV(String path, RequestParams params, final NetCallback callback) {
        NetworkRequester.postForEntry(context, URLConstants.BASE_URL + path, params, callback);
    }

    /**
     * Call this when the screen goes away. Requests already sent still complete, but their results
     * no longer reach the view.
     */
    public void release() {
        view = null;
    }
}
