/*
 * Downloads and decodes one image over HTTP and turns every failure into null.
 */
package com.cyveren.running.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Images fetched from the network.
 */
public class EncodingUtils {

    /** The image at the address, or null when there is none or it cannot be fetched. */
    public static Bitmap returnBitMap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        // This is blocking network work, which Android refuses on the main thread, so call it from
        // a background thread.
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 5 seconds, so a silent server fails after about 5 s to connect plus 5
            // s for each stalled read.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoInput(true);
            connection.connect();
            try (InputStream in = connection.getInputStream()) {
                // decodeStream itself gives null for data that is not an image.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogUtils.d("EncodingUtils", "returnBitMap failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
