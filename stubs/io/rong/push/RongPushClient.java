// Stand-in for RongCloud Push's io.rong.push.RongPushClient (plain stand-in, no RongCloud server): checks that
// the manifest gives the app key the push service needs.
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.rong.push.common.RongException;

public class RongPushClient {
    public static void checkManifest(Context context) throws RongException {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get("RONG_CLOUD_APP_KEY") == null) {
                throw new RongException("RONG_CLOUD_APP_KEY is not set in AndroidManifest.xml");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RongException(e.getMessage());
        }
    }
}
