// Stand-in for EasySocket's SuperSender: a message object sent as its JSON form.
package com.easysocket.entity.basemsg;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public class SuperSender {

    public byte[] parse() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}
