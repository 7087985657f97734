package com.cyveren.running.common.router.jump;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyveren.running.login.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves app links (push messages, ads, campaign and web pages), e.g.
 * "paopao://garvira.com/login" or a bare path "/login?x=1", to the screen registered for the
 * link's path. Paths without a registered screen give null.
 */
public class JumpRouter {
    private static JumpRouter sInstance;
    private final Map<String, Class<? extends Activity>> routes = new HashMap<>();

    private JumpRouter() {
        register("login", LoginActivity.class);
    }

    public static synchronized JumpRouter getInstance() {
        if (sInstance == null) {
            sInstance = new JumpRouter();
        }
        return sInstance;
    }

    /** Adds (or replaces) the screen for a path, given without leading or trailing slashes. */
    public void register(String path, Class<? extends Activity> activity) {
        routes.put(path, activity);
    }

    /** The target for the link, or null when its path has no screen. */
    public JumpTarget parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url.contains("://") ? url : "app://app/" + trim(url));
        String path = trim(uri.getPath());
        Class<? extends Activity> activity = routes.get(path);
        if (activity == null) {
            return null;
        }
        Bundle extras = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            extras.putString(name, uri.getQueryParameter(name));
        }
        return new JumpTarget(activity, extras);
    }

    private static String trim(String path) {
        if (path == null) {
            return "";
        }
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }
}
