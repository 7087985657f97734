/*
 * Copies a CreateGroupRequest field by field into form params, posts them with
 * NetworkRequester.postForEntry, and forwards the outcome to the CreateGroupView. release() clears
 * the listener so answers that arrive later are dropped.
 */
package com.cyveren.running.find.creategroup.controller;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.creategroup.entity.CreateGroupRequest;
import com.loopj.android.http.RequestParams;

/**
 * Creates a group (/group/save). Results reach the listener only while one is set.
 */
public class CreateGroupController {
    /**
     * Package-private; read when the answer arrives, so it can change between request and answer.
     */
    CreateGroupView listener;
    private Context context;

    public CreateGroupController(CreateGroupView listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void createGroup(CreateGroupRequest request) {
        RequestParams params = new RequestParams();
        params.put("name", request.getName());
        params.put("img", request.getImg());
        params.put("onwer", request.getOnwer());
        params.put("joinway", request.getJoinway());
        params.put("address", request.getAddress());
        params.put("alias", request.getAlias());
        params.put("province", request.getProvince());
        params.put("city", request.getCity());
        params.put("area", request.getArea());
        // Coordinates go as decimal strings, e.g. 30.5 becomes "30.5"; an unset field is 0.0 and
        // is sent as "0.0".
        params.put("latitude", String.valueOf(request.getLatitude()));
        params.put("longitude", String.valueOf(request.getLongitude()));
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The cast assumes every success payload is a KVEntry. Only its value goes to the
                // listener.
                notifySuccess((KVEntry) obj);
            }

            // If release() ran between request and answer this does nothing.
            public void notifySuccess(KVEntry entry) {
                if (listener != null) {
                    listener.createSuccess(entry.getValue());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // The message is whatever text the requester passes for the failure.
                if (listener != null) {
                    listener.createFailed(errorMsg);
                }
            }
        };
        // data carries the new group's id
        NetworkRequester.postForEntry(context, URLConstants.BASE_URL + URLConstants.CREATE_GROUP, params, callback);
    }

    /**
     * Only stops delivery: the request already sent is not cancelled, and after this neither
     * createSuccess nor createFailed fires.
     */
    public void release() {
        listener = null;
    }
}
