/*
 * Fetches temporary storage credentials over the network and hands them back as a TokenModel. The
 * context is held only weakly. A reply is used only when its "code" field is 1: the "credentials"
 * string inside "data" is parsed with Gson and passed to the listener. Any other reply, or a
 * failed request, never reaches the listener.
 */
package com.cyveren.running.common.core;

import android.content.Context;

import com.google.gson.Gson;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class CoreInfoService {
    private WeakReference<Context> mWeakContext;
    public CoreInfoService(Context context) {
        mWeakContext = new WeakReference<>(context);
    }

    public void loadTokenInfo(String url, RequestParams params, final NetCallback<TokenModel> listener){
        NetworkRequester.post(mWeakContext.get(), url, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // optInt returns 0 when "code" is missing, so a reply without it is ignored just
                // like any code other than 1.
                if(response.optInt("code")==1){
                    JSONObject jsonObject = response.optJSONObject("data");
                    // "credentials" is read as a JSON string and then parsed a second time into
                    // TokenModel.
                    TokenModel model = new Gson().fromJson(jsonObject.optString("credentials"),TokenModel.class);
                    listener.onSuccess(model);
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }


}
