// Stand-in for KSYun streamer's com.ksyun.media.streamer.framework.AVConst: audio sample formats and their sizes.
package com.ksyun.media.streamer.framework;

public final class AVConst {
    public static final int AV_SAMPLE_FMT_U8 = 0;
    public static final int AV_SAMPLE_FMT_S16 = 1;
    public static final int AV_SAMPLE_FMT_S32 = 2;
    public static final int AV_SAMPLE_FMT_FLT = 3;
    public static final int AV_SAMPLE_FMT_DBL = 4;

    private AVConst() {
    }

    /** Bytes one sample of one channel takes in a format; 0 for an unknown format. */
    public static int getBytesPerSample(int sampleFormat) {
        switch (sampleFormat) {
            case AV_SAMPLE_FMT_U8:
                return 1;
            case AV_SAMPLE_FMT_S16:
                return 2;
            case AV_SAMPLE_FMT_S32:
            case AV_SAMPLE_FMT_FLT:
                return 4;
            case AV_SAMPLE_FMT_DBL:
                return 8;
            default:
                return 0;
        }
    }
}
