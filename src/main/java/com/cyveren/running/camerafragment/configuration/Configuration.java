package com.cyveren.running.camerafragment.configuration;

import java.io.Serializable;

/**
 * How the camera page is set up: the camera mode number the caller asks for (setCamera).
 */
public class Configuration implements Serializable {
    private final int camera;

    private Configuration(Builder builder) {
        this.camera = builder.camera;
    }

    public int getCamera() {
        return camera;
    }

    public static class Builder {
        private int camera;

        public Builder setCamera(int camera) {
            this.camera = camera;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
