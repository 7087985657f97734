/*
 * Sends the three comment requests of a dynamic's detail through NetworkRequester and hands each
 * answer to the CommentCallback view. An answer whose code is 1 counts as success; any other code,
 * or a network error, becomes a failure carrying a message. List answers go through postForList,
 * which turns the data array into a typed list with Gson. Each request gets its own small callback
 * object holding the controller and whatever the view needs back, such as the force flag or the
 * comment being sent.
 */
package com.cyveren.running.dynamicdetail.controller;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamicdetail.entity.CommentBaseUserBean;
import com.cyveren.running.dynamicdetail.entity.CommentPraiseUserBean;
import com.cyveren.running.dynamicdetail.entity.CommmentEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The comment side of a dynamic's detail: pages of its comments (/comment/get), sending a comment
 * or a reply (/comment/save), and the users who praised it (/dynamic/praiseList).
 */
public class CommentsController {
    /** Comments per page. */
    private static final int PAGE_SIZE = 10;
    /** Praising users shown as heads under the dynamic. */
    private static final int PRAISE_HEADS = 8;

    /**
     * Used by every request made through NetworkRequester.post.
     */
    private final Context context;
    /**
     * Package-private and not final; each callback checks it for null before calling, so answers
     * that arrive while it is null are dropped.
     */
    CommentCallback view;

    public CommentsController(Context context, CommentCallback view) {
        this.context = context;
        this.view = view;
    }

    /** One page of comments; force (page 1) tells the view to replace its list. */
    public void loadComments(String dynamicId, int pageNo, boolean force) {
        RequestParams params = new RequestParams();
        params.put("dynamicId", dynamicId);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        // The anonymous TypeToken subclass keeps the element type, so Gson builds CommmentEntity
        // objects rather than maps; force rides along in the callback to the view.
        postForList(URLConstants.GET_COMMNETS_LIST, params, new TypeToken<List<CommmentEntity>>() {
        }.getType(), new CommentsCallback(this, force));
    }

    /** The first users who praised the dynamic. */
    public void loadPraiseUsers(String dynamicId) {
        RequestParams params = new RequestParams();
        params.put("dynamicId", dynamicId);
        // Always page 1, so only the first PRAISE_HEADS users are fetched: 8 heads even when more
        // users praised.
        params.put("pageNo", 1);
        params.put("pageSize", PRAISE_HEADS);
        postForList(URLConstants.GET_PRAISE_LIST, params, new TypeToken<List<CommentPraiseUserBean>>() {
        }.getType(), new PraisesCallback(this));
    }

    /**
     * Comments on the dynamic, or replies to the comment cid by toUser when they are given. The
     * view gets the comment as it will show, written by the signed-in user.
     */
    public void sendComment(String dynamicId, String content, String cid, CommentBaseUserBean toUser) {
        // Assumes a signed-in user; its id becomes accountId and the author of the local comment.
        UserInfoEntity self = UserManager.getCurrentUser();
        RequestParams params = new RequestParams();
        params.put("accountId", self.getId());
        params.put("dynamicId", dynamicId);
        params.put("content", content);
        // cid and cuid are sent only when given, so with both null the request is a plain comment
        // on the dynamic.
        if (cid != null) {
            params.put("cid", cid);
        }
        if (toUser != null) {
            params.put("cuid", toUser.getId());
        }
        // The comment given to the view is built here from the signed-in user's profile, not taken
        // from the server's answer; its id is never set.
        CommentBaseUserBean user = new CommentBaseUserBean();
        user.setId(self.getId());
        user.setNick(self.getNick());
        user.setImage(self.getImage());
        user.setVip(self.getVip());
        CommmentEntity comment = new CommmentEntity();
        comment.setUid(self.getId());
        comment.setUser(user);
        comment.setCuser(toUser);
        comment.setContent(content);
        // The callback holds the built comment so it can be handed to the view on success.
        final NetCallback callback = new SendCallback(this, comment);
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.TO_COMMNET, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Same code rule as postForList, but data is read as an object: a JSON object is
                // mapped to KVEntry, otherwise msg and the data text build one, e.g.
                // {code:1,msg:"ok",data:"5"} gives KVEntry("ok","5").
                if (response.optInt("code") == 1) {
                    JSONObject data = response.optJSONObject("data");
                    callback.onSuccess(data != null ? new Gson().fromJson(data.toString(), KVEntry.class)
                            : new KVEntry(response.optString("msg"), response.optString("data")));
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

    /**
     * Shared by both list requests, with listType telling Gson the element type. On code 1 a
     * missing data array or a null parse yields an empty list, so the callback never gets null:
     * {code:1} gives an empty list, while {code:0,msg:"x"} calls onFailed("x").
     */
    private void postForList(String path, RequestParams params, final Type listType, final NetCallback callback) {
        NetworkRequester.post(context, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    JSONArray data = response.optJSONArray("data");
                    List<?> list = data == null ? null : new Gson().<List<?>>fromJson(data.toString(), listType);
                    callback.onSuccess(list == null ? new ArrayList<>() : list);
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

    static class CommentsCallback implements NetCallback {
        @Override
        public void onSuccess(Object object) {
            // The cast relies on loadComments pairing this callback with the CommmentEntity list
            // type.
            updateComments((List<CommmentEntity>) object);
        }

        public void updateComments(List<CommmentEntity> objects) {
            if (controller.view != null) {
                // append carries the force flag given to loadComments and is passed on as force.
                controller.view.updateCommentsList(objects, append);
            }
        }

        @Override
        public void onFailed(String error) {
            if (controller.view != null) {
                controller.view.loadCommentsFailed(error);
            }
        }

        final CommentsController controller;
        final boolean append;

        CommentsCallback(CommentsController controller, boolean append) {
            this.controller = controller;
            this.append = append;
        }
    }

    static class PraisesCallback implements NetCallback {
        @Override
        public void onSuccess(Object object) {
            // The cast relies on loadPraiseUsers pairing this callback with the
            // CommentPraiseUserBean list type.
            updatePraises((List<CommentPraiseUserBean>) object);
        }

        public void updatePraises(List<CommentPraiseUserBean> objects) {
            if (controller.view != null) {
                controller.view.updatePraiseImgs(objects);
            }
        }

        /**
         * Failures to load the praising users are not passed to the view.
         */
        @Override
        public void onFailed(String error) {
        }

        final CommentsController controller;

        PraisesCallback(CommentsController controller) {
            this.controller = controller;
        }
    }

    static class SendCallback implements NetCallback {
        final CommentsController controller;
        final CommmentEntity comment;

        SendCallback(CommentsController controller, CommmentEntity comment) {
            this.controller = controller;
            this.comment = comment;
        }

        @Override
        public void onSuccess(Object object) {
            onCommentSent((KVEntry) object);
        }

        /**
         * The server's KVEntry is not used; the view gets the comment built in sendComment.
         */
        public void onCommentSent(KVEntry object) {
            if (controller.view != null) {
                controller.view.commentSuccess(comment);
            }
        }

        @Override
        public void onFailed(String error) {
            if (controller.view != null) {
                controller.view.commentFailed(error);
            }
        }
    }
}
