/*
 * Sends the requests made from a list of dynamics through NetworkRequester and passes each answer
 * to the DynamicListCallback view. A list page goes through loadList, whose ListCallback tells the
 * view and then writes the page into the DynamicCacheHelper cache for the list's position. Every
 * other action goes through post, which sends the signed-in user's accountId plus the action's
 * fields and turns a code-1 answer into a KVEntry. Each request gets its own callback object
 * carrying the ids the view needs back. After release clears the view, answers are dropped, and so
 * are the cache writes that follow list answers.
 */
package com.cyveren.running.dynamiclist.controller;

import android.content.Context;

import com.cyveren.running.common.cache.DynamicCacheHelper;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.entity.DynamicRequestEntry;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Requests of a list of dynamics (the feed pages, one's own list, another user's home): pages of
 * /dynamic/list (kept in DynamicCacheHelper under the list's position so the next start shows them
 * at once), praise, delete, visibility, follow, hiding, complaint and share records. Every answer
 * goes to the view while one is attached.
 */
public class DynamicController {
    /** Cache positions a refresh of one dynamic or user looks through: the three feed tabs and one's own list. */
    private static final int[] CACHED_POSITIONS = {0, 1, 2, 3};
    /**
     * One Gson instance, shared for parsing lists and answers and for building form parameters.
     */
    private static final Gson GSON = new Gson();

    /**
     * Used for requests, and by ListCallback for its cache writes.
     */
    Context context;
    /**
     * Set to null by release; every callback checks it before calling.
     */
    DynamicListCallback view;

    public DynamicController(Context context, DynamicListCallback view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Shows the rows cached for the list at position first; the view loads from the server when
     * needRefresh is set.
     */
    public void loadFirst(int position, boolean needRefresh) {
        // Without a view nothing happens. The cached rows and needRefresh go to the view together,
        // and loading from the server is left to the view.
        if (view != null) {
            view.onLoadCacheSuccess(DynamicCacheHelper.getCache(context, 0, position), needRefresh);
        }
    }

    /**
     * One page of dynamics; refresh replaces the cache of the list at position (a negative
     * position is not cached).
     */
    public void loadList(HttpRequest<DynamicRequestEntry> request, final boolean refresh, final int position) {
        // Built before posting so that this request's refresh flag and position stay with its
        // answer.
        final NetCallback callback = new ListCallback(this, refresh, position);
        // Unlike post, the request's URL is used as it is, without BASE_URL, and its data object
        // becomes form fields through toParams.
        NetworkRequester.post(context, request.getUrl(), toParams(request.getData()), new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    List<DynamicEntity> list = null;
                    // A missing data array gives an empty list, so ListCallback gets a list on
                    // every code-1 answer; {code:1} shows an empty page.
                    if (response.optJSONArray("data") != null) {
                        list = GSON.fromJson(response.optJSONArray("data").toString(),
                                new TypeToken<List<DynamicEntity>>() {
                                }.getType());
                    }
                    callback.onSuccess(list == null ? new ArrayList<DynamicEntity>() : list);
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

    /** Praises (or takes back the praise of) a dynamic; type is sent as the caller gives it. */
    public void praiseAction(String dynamicId, int type) {
        RequestParams params = userParams();
        params.put("dynamicId", dynamicId);
        params.put("type", type);
        // The dynamic id is kept in the callback so the view learns which dynamic changed; a
        // failure is not reported.
        post(URLConstants.TO_PRAISE_DYNAMIC, params, new PraiseCallback(this, dynamicId));
    }

    /** Follows (type 0) or unfollows (type 1) a user; the view is told the new relation. */
    public void concern(String userId, int type, int newFriend) {
        RequestParams params = userParams();
        params.put("cuid", userId);
        params.put("follow", type);
        // newFriend is not sent; it only rides in the callback to the view.
        post(URLConstants.CONCERN_FRIEND, params, new ConcernCallback(this, userId, newFriend));
    }

    /** Stops showing this user's dynamics to the signed-in user. */
    public void discardDynamic(String userId) {
        RequestParams params = userParams();
        params.put("cuid", userId);
        // On success the view gets the same user id through hideSomeBodyDynamicOnSuccess.
        post(URLConstants.HIDE_SOMEONE_DYNAMIC, params, new DiscardCallback(this, userId));
    }

    /** Hides the signed-in user's dynamics from this user. */
    public void hideSelf(String userId) {
        RequestParams params = userParams();
        params.put("cuid", userId);
        // On success the view gets the user id through hideSelfToSomebodySuccess.
        post(URLConstants.HIDE_SELF_TOSOMEBODY, params, new HideSelfCallback(this, userId));
    }

    /** Complains about a user: type is the picked reason's position, content its text. */
    public void complaint(int type, String userId, String content) {
        RequestParams params = userParams();
        params.put("cuid", userId);
        params.put("type", type);
        params.put("content", content);
        // The view gets the server's KVEntry, not the user id.
        post(URLConstants.COMPLAINT_TO_OTHERS, params, new ComplaintCallback(this));
    }

    public void deleteDynamic(DynamicEntity dynamic) {
        RequestParams params = userParams();
        params.put("dynamicId", dynamic.getId());
        // The whole entity is kept so that its id can go to the view along with the server's
        // answer.
        post(URLConstants.DELETE_DYNAMIC, params, new DeleteCallback(this, dynamic));
    }

    /** Changes who may see one's dynamic (showType). */
    public void updateShowType(String dynamicId, int showType) {
        RequestParams params = userParams();
        params.put("dynamicId", dynamicId);
        params.put("showType", showType);
        // dynamicId and showType go back to the view unchanged on success.
        post(URLConstants.UPDATE_DYNAMIC, params, new UpdateCallback(this, dynamicId, showType));
    }

    /** Records that the dynamic was shared. */
    public void recordShare(String dynamicId) {
        RequestParams params = userParams();
        params.put("dynamicId", dynamicId);
        post(URLConstants.SHARE_DYNAMIC, params, new ShareCallback(this, dynamicId));
    }

    /** Writes the changed dynamic into every cached list that holds it. */
    public void refresh(Context context, DynamicEntity entity) {
        // A null context or entity changes nothing.
        if (context == null || entity == null) {
            return;
        }
        // Each cached list is checked on its own, since the same dynamic can sit in several of
        // them.
        for (int position : CACHED_POSITIONS) {
            List<DynamicEntity> cached = DynamicCacheHelper.getCache(context, 0, position);
            for (DynamicEntity item : cached) {
                // The break saves the entity at most once per list, and an entity with a null id
                // never matches; a dynamic held in tabs 0 and 3 is saved twice, once for each
                // list.
                if (entity.getId() != null && entity.getId().equals(item.getId())) {
                    DynamicCacheHelper.saveDynamic(context, entity, position);
                    break;
                }
            }
        }
    }

    /** Writes the changed user (follow state) into every cached dynamic by that user. */
    public void refresh(Context context, OtherUserInfoEntity user) {
        if (context == null || user == null) {
            return;
        }
        for (int position : CACHED_POSITIONS) {
            List<DynamicEntity> cached = DynamicCacheHelper.getCache(context, 0, position);
            for (DynamicEntity item : cached) {
                // There is no break here: every cached dynamic by this user gets the new user
                // object and is saved again, so three posts by them in tab 1 give three saves.
                if (item.getUser() != null && user.getId() != null && user.getId().equals(item.getUser().getId())) {
                    item.setUser(user);
                    DynamicCacheHelper.saveDynamic(context, item, position);
                }
            }
        }
    }

    /** Answers that arrive after this are dropped. */
    public void release() {
        // Requests can still be made afterwards; only their answers stop reaching a view.
        view = null;
    }

    private static RequestParams userParams() {
        RequestParams params = new RequestParams();
        // Assumes a signed-in user; every action is sent for that account.
        params.put("accountId", UserManager.getCurrentUser().getId());
        return params;
    }

    /** Posts an action; its answer's data reaches the callback as a KVEntry. */
    private void post(String path, RequestParams params, final NetCallback callback) {
        // Action paths are relative and get BASE_URL in front. Code 1 is success; any other code
        // fails with the answer's msg.
        NetworkRequester.post(context, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    callback.onSuccess(toEntry(response));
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

    private static KVEntry toEntry(JSONObject response) {
        // data may be an object or a plain value. An object is mapped by Gson; otherwise msg and
        // the data as text build the entry, and optString gives an empty string for a missing key.
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            return GSON.fromJson(data.toString(), KVEntry.class);
        }
        return new KVEntry(response.optString("msg"), response.optString("data"));
    }

    /** The request object's fields as form parameters (Gson's names, nulls left out). */
    static RequestParams toParams(Object data) {
        RequestParams params = new RequestParams();
        if (data != null) {
            // The data must serialize to a JSON object, and Gson's field names become the form
            // keys.
            JsonObject object = GSON.toJsonTree(data).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                // JSON nulls are skipped. Primitives are sent as their plain text and nested
                // objects or arrays as JSON text, so {pageNo:2, ids:[1,2]} gives pageNo=2 and
                // ids=[1,2].
                if (!entry.getValue().isJsonNull()) {
                    params.put(entry.getKey(), entry.getValue().isJsonPrimitive()
                            ? entry.getValue().getAsString() : entry.getValue().toString());
                }
            }
        }
        return params;
    }

    static class ListCallback implements NetCallback {
        @Override
        public void onSuccess(Object object) {
            // The cast relies on loadList always passing a List of DynamicEntity.
            loadDynamics((List<DynamicEntity>) object);
        }

        public void loadDynamics(List<DynamicEntity> objects) {
            if (controller.view != null) {
                // The view is told first; the cache is written afterwards, and only while a view
                // is attached.
                controller.view.getDynamicSuccess(objects, refresh);
                if (objects != null) {
                    // A refresh empties the list's cache before the new page is saved, so the
                    // cache then starts from this page; later pages loaded with refresh false are
                    // added to it.
                    if (refresh) {
                        DynamicCacheHelper.clearDynamics(controller.context, position);
                    }
                    // Dynamics are saved in page order, and a negative position skips saving.
                    if (position >= 0) {
                        for (DynamicEntity object : objects) {
                            DynamicCacheHelper.saveDynamic(controller.context, object, position);
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(String error) {
            if (controller.view != null) {
                // Only list loads report failures to the view; the action callbacks below drop
                // theirs.
                controller.view.getDynamicListFailed(error);
            }
        }

        final DynamicController controller;
        final boolean refresh;
        final int position;

        ListCallback(DynamicController controller, boolean refresh, int position) {
            this.controller = controller;
            this.refresh = refresh;
            this.position = position;
        }
    }

    static class PraiseCallback implements NetCallback {
        final DynamicController controller;
        /**
         * content holds the dynamic id given to praiseAction.
         */
        final String content;

        PraiseCallback(DynamicController controller, String content) {
            this.controller = controller;
            this.content = content;
        }

        @Override
        public void onSuccess(Object object) {
            praiseDynamic((KVEntry) object);
        }

        public void praiseDynamic(KVEntry object) {
            if (controller.view != null) {
                controller.view.praiseOnSuccess(content);
            }
        }

        /**
         * A failed praise is not reported to the view.
         */
        @Override
        public void onFailed(String error) {
        }
    }

    static class ConcernCallback implements NetCallback {
        final DynamicController controller;
        /**
         * content holds the user id and position holds the new relation given to concern.
         */
        final String content;
        final int position;

        ConcernCallback(DynamicController controller, String content, int position) {
            this.controller = controller;
            this.content = content;
            this.position = position;
        }

        @Override
        public void onSuccess(Object object) {
            concernDynamic((KVEntry) object);
        }

        public void concernDynamic(KVEntry object) {
            if (controller.view != null) {
                controller.view.concernOnSuccess(content, position);
            }
        }

        @Override
        public void onFailed(String error) {
        }
    }

    static class DiscardCallback implements NetCallback {
        final DynamicController controller;
        /**
         * content holds the id of the user whose dynamics are no longer shown.
         */
        final String content;

        DiscardCallback(DynamicController controller, String content) {
            this.controller = controller;
            this.content = content;
        }

        @Override
        public void onSuccess(Object object) {
            hideOwnDynamic((KVEntry) object);
        }

        public void hideOwnDynamic(KVEntry object) {
            if (controller.view != null) {
                controller.view.hideSomeBodyDynamicOnSuccess(content);
            }
        }

        @Override
        public void onFailed(String error) {
        }
    }

    static class HideSelfCallback implements NetCallback {
        final DynamicController controller;
        /**
         * content holds the id of the user the signed-in user's dynamics are hidden from.
         */
        final String content;

        HideSelfCallback(DynamicController controller, String content) {
            this.controller = controller;
            this.content = content;
        }

        @Override
        public void onSuccess(Object object) {
            hideDynamicFromUser((KVEntry) object);
        }

        public void hideDynamicFromUser(KVEntry object) {
            if (controller.view != null) {
                controller.view.hideSelfToSomebodySuccess(content);
            }
        }

        @Override
        public void onFailed(String error) {
        }
    }

    static class ComplaintCallback implements NetCallback {
        final DynamicController controller;

        ComplaintCallback(DynamicController controller) {
            this.controller = controller;
        }

        @Override
        public void onSuccess(Object object) {
            reportDynamic((KVEntry) object);
        }

        public void reportDynamic(KVEntry object) {
            if (controller.view != null) {
                // The view gets the server's answer itself.
                controller.view.complaintsOnSuccess(object);
            }
        }

        @Override
        public void onFailed(String error) {
        }
    }

    static class DeleteCallback implements NetCallback {
        final DynamicController controller;
        final DynamicEntity dynamic;

        DeleteCallback(DynamicController controller, DynamicEntity dynamic) {
            this.controller = controller;
            this.dynamic = dynamic;
        }

        @Override
        public void onSuccess(Object object) {
            deleteDynamic((KVEntry) object);
        }

        public void deleteDynamic(KVEntry object) {
            if (controller.view != null) {
                // The view gets the server's answer together with the deleted dynamic's id.
                controller.view.deleteDynamicOnSuccess(object, dynamic.getId());
            }
        }

        @Override
        public void onFailed(String error) {
        }
    }

    static class UpdateCallback implements NetCallback {
        final DynamicController controller;
        /**
         * content holds the dynamic id and position holds the new showType, as updateShowType
         * passes them.
         */
        final String content;
        final int position;

        UpdateCallback(DynamicController controller, String content, int position) {
            this.controller = controller;
            this.content = content;
            this.position = position;
        }

        @Override
        public void onSuccess(Object object) {
            updateDynamic((KVEntry) object);
        }

        public void updateDynamic(KVEntry object) {
            if (controller.view != null) {
                controller.view.updateDynamicOnSuccess(content, position);
            }
        }

        @Override
        public void onFailed(String error) {
        }
    }

    static class ShareCallback implements NetCallback {
        final DynamicController controller;
        /**
         * content holds the id of the shared dynamic.
         */
        final String content;

        ShareCallback(DynamicController controller, String content) {
            this.controller = controller;
            this.content = content;
        }

        @Override
        public void onSuccess(Object object) {
            shareDynamic((KVEntry) object);
        }

        public void shareDynamic(KVEntry object) {
            if (controller.view != null) {
                controller.view.shareSuccess(content);
            }
        }

        /**
         * A failed share record is not reported to the view.
         */
        @Override
        public void onFailed(String error) {
        }
    }
}
