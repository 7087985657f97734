/*
 * Wraps NetworkRequester.postForList for three contact lists. Each load method posts the caller's
 * params together with a Gson list type. Its anonymous NetCallback casts the parsed payload back
 * to that list and passes it on with the refresh flag the caller gave. Nearby users go through the
 * same path as contacts, so they arrive as onLoadContactsSuccess. The callback field is read when
 * the answer comes, not when the request is made.
 */
package com.cyveren.running.find.contactslist.controllers;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads pages of the user's contacts, groups and nearby users for the contact lists. Failures are silent: the list stays as it was.
 */
public class ContactsController {
    /**
     * The anonymous TypeToken subclass keeps the generic element type that erasure would drop, so
     * Gson can build OtherUserInfoEntity elements instead of plain maps.
     */
    private static final Type USERS = new TypeToken<List<OtherUserInfoEntity>>() {
    }.getType();
    private static final Type GROUPS = new TypeToken<List<GroupInfo>>() {
    }.getType();

    /**
     * Package-private with no setter here; null-checked on each result, so clearing it makes later
     * answers go nowhere.
     */
    ContactsCallback<OtherUserInfoEntity, GroupInfo> view;
    private Context context;

    public ContactsController(Context context, ContactsCallback<OtherUserInfoEntity, GroupInfo> view) {
        this.context = context;
        this.view = view;
    }

    /**
     * @param url full address of the list (follows, fans ...)
     */
    public void loadContacts(String url, RequestParams params, final boolean refresh) {
        postList(url, params, USERS, new NetCallback() {
            @Override
            public void onSuccess(Object object) {
                loadContacts((List<OtherUserInfoEntity>) object);
            }

            // Because the anonymous class declares a method with this name, the call in onSuccess
            // resolves here and never to the outer loadContacts.
            public void loadContacts(List<OtherUserInfoEntity> object) {
                if (view != null) {
                    view.onLoadContactsSuccess(object, refresh);
                }
            }

            // No callback fires on failure, so a caller cannot tell a failed load from one still
            // in flight.
            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * The user's groups (/group/list).
     */
    public void loadGroups(RequestParams params, final boolean refresh) {
        // Unlike contacts, groups always go to the one fixed group-list address.
        postList(URLConstants.BASE_URL + URLConstants.GET_GROUPS, params, GROUPS, new NetCallback() {
            @Override
            public void onSuccess(Object object) {
                loadGroups((List<GroupInfo>) object);
            }

            public void loadGroups(List<GroupInfo> object) {
                if (view != null) {
                    view.onLoadGroupsSuccess(object, refresh);
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * Users near the position in params (longitude, latitude) from the given address.
     */
    public void loadNearContacts(String url, RequestParams params, boolean refresh) {
        // Only the params differ, so nearby users arrive through onLoadContactsSuccess with the
        // same refresh meaning.
        loadContacts(url, params, refresh);
    }

    private void postList(String url, RequestParams params, final Type listType, final NetCallback callback) {
        NetworkRequester.postForList(context, url, params, listType, callback);
    }
}
