package com.cyveren.running.common.scan.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyveren.running.common.scan.qrcode.action.ScanAction;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;

/**
 * Maps the app's own QR codes to actions. The codes are links ".../r?a=&lt;kind&gt;&amp;id=&lt;id&gt;":
 * kind "u" is a user (my QR code page) and opens their home page, kind "g" is a running group
 * (group QR code page) and opens the group. Anything else has no action.
 */
public class QRCodeActionRegistry {
    private static QRCodeActionRegistry sInstance;

    public static synchronized QRCodeActionRegistry getInstance() {
        if (sInstance == null) {
            sInstance = new QRCodeActionRegistry();
        }
        return sInstance;
    }

    /** The action for the scanned text, or null. */
    public ScanAction findAction(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Uri uri;
        try {
            uri = Uri.parse(content);
        } catch (RuntimeException e) {
            return null;
        }
        if (uri.getPath() == null || !uri.getPath().endsWith("/r") || uri.isOpaque()) {
            return null;
        }
        final String kind = uri.getQueryParameter("a");
        final String id = uri.getQueryParameter("id");
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if ("u".equals(kind)) {
            return new ScanAction() {
                @Override
                public void execute(Activity activity) {
                    Intent intent = new Intent(activity, OtherHomePageActivity.class);
                    intent.putExtra(OtherHomePageActivity.KEY_USERID, id);
                    activity.startActivity(intent);
                }
            };
        }
        if ("g".equals(kind)) {
            return new ScanAction() {
                @Override
                public void execute(Activity activity) {
                    Intent intent = new Intent(activity, GroupInfoActivity.class);
                    intent.putExtra(GroupInfoActivity.KEY_GROUP_ID, id);
                    activity.startActivity(intent);
                }
            };
        }
        return null;
    }
}
