// Stand-in for KSYun streamer's com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt: picks the beauty filter of
// the preview; the stand-in keeps the chosen filter id.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexFilterMgt {
    public static final int KSY_FILTER_BEAUTY_DISABLE = 0;

    private int filter = KSY_FILTER_BEAUTY_DISABLE;

    public void setFilter(GLRender render, int filterId) {
        filter = filterId;
    }

    public int getFilter() {
        return filter;
    }
}
