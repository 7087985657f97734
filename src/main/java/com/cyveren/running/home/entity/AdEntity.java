package com.cyveren.running.home.entity;

import java.io.Serializable;

/**
 * One advertisement from /ad/get: the picture shown and the in-app address opened on a tap.
 */
public class AdEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String image;
    private String url;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
