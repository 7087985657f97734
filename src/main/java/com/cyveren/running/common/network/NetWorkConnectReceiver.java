package com.cyveren.running.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class NetWorkConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A BroadcastReceiver is not a Context, so the system service is looked up through the
        // context passed to onReceive.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        // The active network is queried but the result is not acted upon
        connectivityManager.getActiveNetworkInfo();
    }
}
