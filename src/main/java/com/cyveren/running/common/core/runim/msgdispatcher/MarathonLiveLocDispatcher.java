/*
 * Parses a live-location push, whose JSON holds optional users and rabbits arrays, into a
 * PushLiveMsgGroup for subscribers. Gson decodes each array into a typed list, and absent or empty
 * arrays become empty lists.
 */
package com.cyveren.running.common.core.runim.msgdispatcher;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.core.runim.model.PushLiveMsgGroup;
import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

import io.rong.imkit.LiveLocationMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarathonLiveLocDispatcher extends BaseDispatcher<LiveLocationMessage, PushLiveMsgGroup> {

    @Override
    public PushLiveMsgGroup onParseMessage(LiveLocationMessage message) {
        PushLiveMsgGroup bean = null;
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            // optJSONArray returns null, instead of throwing, when the key is missing or its value
            // is not an array.
            JSONArray users_array = jsonObject.optJSONArray("users");
            JSONArray rabbits_array = jsonObject.optJSONArray("rabbits");
            List<RunUserInfo> users = null;
            List<RunRabbit> rabbits = null;
            if (users_array != null && users_array.length() > 0) {
                Gson gson = new Gson();
                String json = users_array.toString();
                // The anonymous TypeToken subclass keeps the List<RunUserInfo> element type at
                // runtime, so Gson builds RunUserInfo objects.
                Type type = new TypeToken<List<RunUserInfo>>() {
                }.getType();
                users =  (List) gson.fromJson(json, type);
            }
            if(rabbits_array != null && rabbits_array.length() > 0){
                Gson gson = new Gson();
                String json = rabbits_array.toString();
                Type type = new TypeToken<List<RunRabbit>>() {
                }.getType();
                rabbits =  (List) gson.fromJson(json, type);
            }
            // Example: content with a one-element users array and no rabbits key gives one user
            // and an empty rabbit list, so the group never holds null lists.
            users = users == null ? new ArrayList<>() : users;
            rabbits = rabbits == null ? new ArrayList<>() : rabbits;
            bean = new PushLiveMsgGroup(users,rabbits);
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed top-level JSON returns null, and nothing is dispatched. Gson errors are
            // not JSONException, so they reach BaseDispatcher's error action instead.
            bean = null;
        }
        return bean;
    }
}
