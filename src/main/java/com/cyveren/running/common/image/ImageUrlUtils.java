package com.cyveren.running.common.image;

import android.text.TextUtils;

import com.cyveren.running.common.core.OssConfig;

/**
 * Builds image addresses. The server stores images as keys in the OSS image bucket; a full
 * address is the bucket's host plus the key. Sized addresses go through the image service host,
 * which scales and crops to the requested pixel size ("@{w}w_{h}h_1e_1c"). Addresses on other
 * hosts are used as they are.
 */
public class ImageUrlUtils {

    /** The full address of an image key; addresses that are already full are returned as is. */
    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("file://") || url.startsWith("/")) {
            return url;
        }
        return OssConfig.OSS_BASE_IMAGEURL + url;
    }

    /** The image scaled and cropped to a size x size square. */
    public static String getImageUrl(int size, String url) {
        return getThumbnailUrl(size, size, url);
    }

    /** The image scaled and cropped to width x height pixels. */
    public static String getThumbnailUrl(int width, int height, String url) {
        String full = getImageUrl(url);
        if (TextUtils.isEmpty(full) || !full.startsWith(OssConfig.OSS_BASE_IMAGEURL) || width <= 0 || height <= 0) {
            return full;
        }
        String key = full.substring(OssConfig.OSS_BASE_IMAGEURL.length());
        int at = key.indexOf('@');
        if (at >= 0) {
            key = key.substring(0, at);
        }
        return OssConfig.OSS_BASE_IMAGEURL_SPECIAL + key + "@" + width + "w_" + height + "h_1e_1c";
    }
}
