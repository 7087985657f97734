package com.cyveren.running.find.runonlive.main.controllers;

import com.cyveren.running.common.network.NetCallback;

import org.json.JSONObject;

import rx.d_2;

class RunOnliveFinishedController$2 implements NetCallback {
    final RunOnliveFinishedController controller;

    RunOnliveFinishedController$2(RunOnliveFinishedController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        onResponseParsed((JSONObject) result);
    }

    public void onResponseParsed(JSONObject response) {
        // A null response is dropped, so EventDataSubscriber is never reached.
        if (response != null) {
            // EventDataMapper and EventDataSubscriber both receive this callback, giving them
            // access to controller.
            d_2.a(response).b(rx.e.a_2.a()).b(new EventDataMapper(this)).a(rx.a.b.a_2.a()).a(new EventDataSubscriber(this));
        }
    }

    @Override
    public void onFailed(String msg) {
    }
}
