package com.cyveren.running.common.http;

/**
 * One request to the app's server: the address and the entity whose fields are posted as the
 * form.
 */
public class HttpRequest<T> {
    private String url;
    private T data;

    public HttpRequest(T data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public T getData() {
        return data;
    }
}
