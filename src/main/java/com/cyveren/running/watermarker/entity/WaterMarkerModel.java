/*
 * Fetches the watermark list by posting request parameters to a given url and converting the JSON
 * reply into WaterMarkerEntity objects with Gson. Only the context is kept, weakly, so this model
 * does not stop it from being collected. The callback gets either a list or a failure message.
 */
package com.cyveren.running.watermarker.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.callback.ListCallback;
import com.loopj.android.http.RequestParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaterMarkerModel {

    private WeakReference<Context> weakReferenceContext;

    public WaterMarkerModel(Context context){
        weakReferenceContext = new WeakReference<>(context);
    }

    public void loadWaterMarkerListService(String url, RequestParams map,
                                         final ListCallback<List<WaterMarkerEntity>> responseListener) {
        NetworkRequester.post(weakReferenceContext.get(), url, map, new NetworkRequester.JsonCallback() {
            @Override
            public void onFailed(String msg) {
                responseListener.onFailed(msg);
            }

            @Override
            public void onSuccess(JSONObject json) {
               // Only code 1 counts as success; any other code reports failure with an empty
               // message.
               if(json.optInt("code")==1){
                   JSONArray data = json.optJSONArray("data");
                   // A missing or empty data array still succeeds, with an empty list rather than
                   // null.
                   if(data==null||data.length()==0){
                       responseListener.onSuccess(new ArrayList<WaterMarkerEntity>());
                   }else{
                       List<WaterMarkerEntity>list = new Gson().fromJson(data.toString(),new TypeToken<List<WaterMarkerEntity>>(){}.getType());
                       responseListener.onSuccess(list);
                   }

               }else{
                   responseListener.onFailed("");
               }
            }


        });

    }

}
