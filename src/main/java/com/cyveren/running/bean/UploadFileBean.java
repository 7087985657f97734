package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The answer to a file upload: where the file now is.
 */
public class UploadFileBean implements Serializable {
    private String url;
    private String path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
