// Stand-in for KSYun streamer's com.ksyun.media.streamer.util.gles.GLRender: the preview renderer filters attach to
// (there is no GL pipeline in the stand-in; it names the preview view it renders to).
package com.ksyun.media.streamer.util.gles;

import android.view.View;

public class GLRender {
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
