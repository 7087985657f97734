/*
 * Hosts a GLES 2.0 camera preview. init builds a CameraV2Renderer bound to this view and the given
 * camera, then installs it. GLSurfaceView accepts setRenderer only once, so init can run only once
 * per view.
 */
package com.cyveren.running.imagecrop.camera.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.cyveren.running.imagecrop.camera.util.CameraV2;
import com.cyveren.running.imagecrop.camera.util.render.CameraV2Renderer;

public class CameraV2GLSurfaceView extends GLSurfaceView {

    public static boolean shouldTakePic;

    public CameraV2GLSurfaceView(Context context) {
        super(context);
    }

    public void init(CameraV2 cameraV2, boolean isFront, Context activity) {
        setEGLContextClientVersion(2);
        CameraV2Renderer cameraV2Renderer = new CameraV2Renderer();
        cameraV2Renderer.init(this, cameraV2, isFront, activity);
        setRenderer(cameraV2Renderer);
        // Frames are redrawn only when requestRender is called.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

}
