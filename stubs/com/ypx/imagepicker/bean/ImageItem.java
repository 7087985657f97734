// Stand-in for YImagePicker's ImageItem: one picked image, its file and content uri, size, and the crop
// and sticker versions made from it.
package com.ypx.imagepicker.bean;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageItem implements Serializable {
    public String path;
    public int width;
    public int height;
    public String mimeType;
    public long time;

    private String uriPath;
    private String cropUrl;
    private String stickerUrl;
    private int cropMode;
    private boolean press;
    private ArrayList<StickerItem> stickers;

    /** An item for an image file, with its size read from the file. */
    public static ImageItem withPath(Context context, String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        item.width = Math.max(0, options.outWidth);
        item.height = Math.max(0, options.outHeight);
        item.mimeType = options.outMimeType;
        item.time = new File(path).lastModified();
        return item;
    }

    public String getPath() {
        return path;
    }

    /** The content uri when known, else the file's uri; null without either. */
    public Uri getUri() {
        if (uriPath != null && !uriPath.isEmpty()) {
            return Uri.parse(uriPath);
        }
        return path != null ? Uri.fromFile(new File(path)) : null;
    }

    public String getUriPath() {
        return uriPath;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;
    }

    public void setPress(boolean press) {
        this.press = press;
    }

    public void setStickers(List<StickerItem> stickers) {
        this.stickers = stickers == null ? null : new ArrayList<>(stickers);
    }

    /** 1 for a landscape image, -1 for a portrait one, 0 for square or unknown. */
    public int getWidthHeightType() {
        if (width <= 0 || height <= 0 || width == height) {
            return 0;
        }
        return width > height ? 1 : -1;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return path != null ? path.equals(other.path) : uriPath != null && uriPath.equals(other.uriPath);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : (uriPath != null ? uriPath.hashCode() : 0);
    }
}
