package com.cyveren.running.group.controllers;

import android.content.Context;
import android.text.TextUtils;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.group.callback.GroupInfoCallback;
import com.cyveren.running.group.callback.GroupInfoView;
import com.cyveren.running.group.entity.GroupApplyEntity;
import com.cyveren.running.group.entity.GroupInfoEntity;
import com.cyveren.running.group.entity.GroupMemberEntity;
import com.cyveren.running.group.entity.GroupNoticeEntity;
import com.cyveren.running.group.entity.MemberEntity;
import com.cyveren.running.group.entity.NoticeEntity;
import com.cyveren.running.group.interfaces.GroupNoticeView;
import com.cyveren.running.group.listener.GroupApplyListener;
import com.cyveren.running.group.listener.NearbyGroupListener;
import com.cyveren.running.group.view.GroupCardView;
import com.cyveren.running.group.view.GroupMemberView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the group screens' server calls (group info, members, join requests, notices) and
 * reports each result to the screen it was made for. The screen implements one of the group
 * view interfaces; a result whose interface the screen does not implement is dropped. Failures
 * are shown as a toast with the server's message.
 */
public class GroupController {
    private final Context mContext;
    private final Object mView;
    private final Gson mGson = new Gson();

    public GroupController(Context context, Object view) {
        mContext = context;
        mView = view;
    }

    private static String userId() {
        return UserManager.getCurrentUser() == null ? "" : UserManager.getCurrentUser().getId();
    }

    /**
     * Posts params to path and hands the envelope's "data" on to onData when code is 1.
     */
    private void post(String path, RequestParams params, final DataHandler onData) {
        NetworkRequester.post(mContext, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    if (onData != null) {
                        onData.handle(response.opt("data"));
                    }
                } else {
                    onFailed(response.optString("msg"));
                }
            }

            @Override
            public void onFailed(String error) {
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.getInstance().show(error);
                }
            }
        });
    }

    private interface DataHandler {
        void handle(Object data);
    }

    private <T> T parse(Object data, Type type) {
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        return mGson.fromJson(data.toString(), type);
    }

    private <T> List<T> parseList(Object data, Type type) {
        // A page may come as a bare array or as an object holding it under "list".
        if (data instanceof JSONObject) {
            data = ((JSONObject) data).opt("list");
        }
        List<T> list = parse(data, type);
        return list == null ? new ArrayList<T>() : list;
    }

    private static RequestParams groupParams(String groupId) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId());
        params.put("groupId", groupId);
        return params;
    }

    public void loadGroupInfo(String groupId) {
        post(URLConstants.GET_GROUP_INFO, groupParams(groupId), new DataHandler() {
            @Override
            public void handle(Object data) {
                GroupInfoEntity info = parse(data, GroupInfoEntity.class);
                if (mView instanceof GroupInfoCallback) {
                    ((GroupInfoCallback) mView).onLoadGroupInfoSuccess(info);
                }
                if (mView instanceof GroupInfoView) {
                    ((GroupInfoView) mView).onLoadGroupSimpleInfoSuccess(info);
                }
            }
        });
    }

    /**
     * The members for the grid on the group info page.
     */
    public void loadGroupMembers(String groupId) {
        post(URLConstants.GET_MEMBER_LIST, groupParams(groupId), new DataHandler() {
            @Override
            public void handle(Object data) {
                List<MemberEntity> list = parseList(data, new TypeToken<List<MemberEntity>>() {
                }.getType());
                if (mView instanceof GroupInfoCallback) {
                    ((GroupInfoCallback) mView).onLoadMemberInfoSuccess(list);
                }
            }
        });
    }

    /**
     * The full member list; type is the list's kind as the member screens pass it.
     */
    public void loadMemberList(String groupId, int type) {
        RequestParams params = groupParams(groupId);
        params.put("type", type);
        post(URLConstants.GET_MEMBER_LIST, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                List<GroupMemberEntity> list = parseList(data, new TypeToken<List<GroupMemberEntity>>() {
                }.getType());
                if (mView instanceof GroupMemberView) {
                    ((GroupMemberView) mView).onLoadMemberListSuccess(list);
                }
            }
        });
    }

    /**
     * Removes the members whose ids are joined by commas in userIds.
     */
    public void deleteMembers(String groupId, CharSequence userIds) {
        RequestParams params = groupParams(groupId);
        params.put("userIds", trimComma(userIds));
        post(URLConstants.GROUP_QUIT_MORE, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                if (mView instanceof GroupMemberView) {
                    ((GroupMemberView) mView).onDeleteMember();
                }
            }
        });
    }

    private static String trimComma(CharSequence ids) {
        String s = ids == null ? "" : ids.toString();
        return s.endsWith(",") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * Adds the users with the comma-joined userIds; names is the group's name, as AddMemberActivity
     * and GroupInfoActivity (through agreeJoinGroup) pass it.
     */
    public void addMembers(String groupId, String names, String userIds) {
        RequestParams params = groupParams(groupId);
        params.put("names", names);
        params.put("userIds", userIds);
        post(URLConstants.GROUP_USER_ADD, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                if (mView instanceof GroupInfoView) {
                    ((GroupInfoView) mView).onAgreeJoinGroup();
                }
            }
        });
    }

    /**
     * Joins the group the user was invited to.
     */
    public void agreeJoinGroup(String groupId, String groupName) {
        RequestParams params = groupParams(groupId);
        params.put("userIds", userId());
        params.put("names", groupName);
        post(URLConstants.GROUP_USER_ADD, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                if (mView instanceof GroupInfoView) {
                    ((GroupInfoView) mView).onAgreeJoinGroup();
                }
            }
        });
    }

    /**
     * Asks the group's owner to let the user in.
     */
    public void applyJoinGroup(GroupInfoEntity group) {
        post(URLConstants.JOIN_GROUP, groupParams(group.getId()), new DataHandler() {
            @Override
            public void handle(Object data) {
                if (mView instanceof GroupInfoView) {
                    ((GroupInfoView) mView).onApplyJoinGroup();
                }
            }
        });
    }

    public void exitGroup(String groupId) {
        post(URLConstants.GROUP_QUIT, groupParams(groupId), null);
    }

    public void transferGroupOwner(GroupMemberEntity member) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId());
        params.put("userId", member.getUserId());
        post(URLConstants.GROUP_TRANSFER, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                ToastUtils.getInstance().show("群主转移成功");
            }
        });
    }

    public void reportGroup(GroupInfoEntity group, int reasonId, String reasons) {
        RequestParams params = groupParams(group.getId());
        params.put("type", reasonId);
        params.put("content", reasons);
        post(URLConstants.GROUP_REPORT, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                ToastUtils.getInstance().show("举报成功");
            }
        });
    }

    /**
     * Saves the user's card name (nick inside the group).
     */
    public void saveGroupCard(String userId, String groupId, String name) {
        RequestParams params = groupParams(groupId);
        params.put("userId", userId);
        params.put("nickname", name);
        post(URLConstants.GROUP_CARD, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                if (mView instanceof GroupCardView) {
                    ((GroupCardView) mView).onSaveGroupCardSuccess();
                }
            }
        });
    }

    private void updateGroup(RequestParams params) {
        post(URLConstants.GROUP_UPDATE, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                if (mView instanceof GroupInfoView) {
                    ((GroupInfoView) mView).onUpdateGroupSuccess();
                }
            }
        });
    }

    public void updateGroupName(String groupId, String owner, String name) {
        RequestParams params = groupParams(groupId);
        params.put("onwer", owner);
        params.put("name", name);
        updateGroup(params);
    }

    /**
     * Sends a new picture url (as "img") and/or the numeric values in values.
     */
    public void updateGroupInfo(GroupInfoEntity group, String imageUrl, Number[] values) {
        RequestParams params = groupParams(group.getId());
        if (!TextUtils.isEmpty(imageUrl)) {
            params.put("img", imageUrl);
        }
        if (values != null && values.length > 0) {
            params.put("value", values[0]);
        }
        updateGroup(params);
    }

    public void updateGroupAddress(GroupInfoEntity group, String province, String city, String area, String address,
                                   String alias, double longitude, double latitude) {
        RequestParams params = groupParams(group.getId());
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("alias", alias);
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        updateGroup(params);
    }

    public void updateJoinWay(GroupInfoEntity group, int joinWay) {
        RequestParams params = groupParams(group.getId());
        params.put("joinway", joinWay);
        updateGroup(params);
    }

    public void loadNearbyGroups(double longitude, double latitude) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId());
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        post(URLConstants.GET_NEARBY_GROUPS, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                List<GroupInfo> list = parseList(data, new TypeToken<List<GroupInfo>>() {
                }.getType());
                if (mView instanceof NearbyGroupListener) {
                    ((NearbyGroupListener) mView).onLoadNearbyGroupSuccess(list);
                }
            }
        });
    }

    /**
     * The join requests of every group the user owns.
     */
    public void loadGroupApplyList(int pageNo, int pageSize) {
        loadGroupApplyList("", pageNo, pageSize);
    }

    public void loadGroupApplyList(String groupId, int pageNo, int pageSize) {
        RequestParams params = groupParams(groupId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        post(URLConstants.GROUP_APPLY_LIST, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                List<GroupApplyEntity> list = parseList(data, new TypeToken<List<GroupApplyEntity>>() {
                }.getType());
                if (mView instanceof GroupApplyListener) {
                    ((GroupApplyListener) mView).onLoadGroupApplySuccess(list);
                }
            }
        });
    }

    /**
     * Answers a join request: apply 1 agrees, 2 refuses.
     */
    public void setApply(GroupApplyEntity entity, int apply) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId());
        params.put("id", entity.getId());
        params.put("userId", entity.getAccountId());
        params.put("apply", apply);
        post(URLConstants.GROUP_APPLY_APPLY, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                if (mView instanceof GroupApplyListener) {
                    ((GroupApplyListener) mView).onSetApplySuccess();
                }
            }
        });
    }

    /**
     * Clears the join requests of groupId (all groups when empty); the list then shows empty.
     */
    public void cleanGroupApply(String groupId) {
        post(URLConstants.GROUP_APPLY_CLEAN, groupParams(groupId), new DataHandler() {
            @Override
            public void handle(Object data) {
                if (mView instanceof GroupApplyListener) {
                    ((GroupApplyListener) mView).onLoadGroupApplySuccess(new ArrayList<GroupApplyEntity>());
                }
            }
        });
    }

    public void loadNoticeList(String groupId) {
        post(URLConstants.GET_ANNOUNCEMENT_LIST, groupParams(groupId), new DataHandler() {
            @Override
            public void handle(Object data) {
                List<GroupNoticeEntity> list = parseList(data, new TypeToken<List<GroupNoticeEntity>>() {
                }.getType());
                if (mView instanceof GroupNoticeView) {
                    ((GroupNoticeView) mView).onLoadGroupNoticeListSuccess(list);
                }
            }
        });
    }

    public void loadNoticeDetail(String noticeId) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId());
        params.put("id", noticeId);
        post(URLConstants.GET_NOTICE_DETAIL, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                NoticeEntity notice = parse(data, NoticeEntity.class);
                if (mView instanceof GroupNoticeView) {
                    ((GroupNoticeView) mView).onLoadGroupNoticeSuccess(notice);
                }
            }
        });
    }

    public void deleteNotice(String noticeId) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId());
        params.put("id", noticeId);
        post(URLConstants.GROUP_ANNOUNCEMENT_DELETE, params, new DataHandler() {
            @Override
            public void handle(Object data) {
                if (mView instanceof GroupNoticeView) {
                    ((GroupNoticeView) mView).onDeleteSuccess();
                }
            }
        });
    }

    /**
     * Publishes a new notice; images are the picture urls joined by commas.
     */
    public void publishNotice(String groupId, String title, String content, String images) {
        RequestParams params = noticeParams(groupId, title, content, images);
        post(URLConstants.GROUP_ANNOUNCEMENT_SAVE, params, publishHandler());
    }

    /**
     * Saves an edited notice.
     */
    public void publishNotice(String groupId, String noticeId, String title, String content, String images) {
        RequestParams params = noticeParams(groupId, title, content, images);
        params.put("id", noticeId);
        post(URLConstants.GROUP_ANNOUNCEMENT_UPDATE, params, publishHandler());
    }

    private static RequestParams noticeParams(String groupId, String title, String content, String images) {
        RequestParams params = groupParams(groupId);
        params.put("title", title);
        params.put("content", content);
        params.put("image", images);
        return params;
    }

    private DataHandler publishHandler() {
        return new DataHandler() {
            @Override
            public void handle(Object data) {
                if (mView instanceof GroupNoticeView) {
                    ((GroupNoticeView) mView).onPublishSuccess();
                }
            }
        };
    }
}
