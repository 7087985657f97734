// Stand-in for iFlytek MSC's com.iflytek.cloud.util.ResourceUtil: names the offline voice files for the engine.
package com.iflytek.cloud.util;

import android.content.Context;

public final class ResourceUtil {
    public static final String TTS_RES_PATH = "tts_res_path";

    public enum RESOURCE_TYPE {
        assets, res, path
    }

    private ResourceUtil() {
    }

    /** "type|path": where the engine is to read a voice file from. */
    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return type.name() + "|" + path;
    }
}
