/*
 * Packs a post's state into one int. The low four bits hold the send state (0 success, 1 sending,
 * 2 failed). Bits 0x10 and 0x20 flag picture and video resources. The helpers set, mask and test
 * these parts separately.
 */
package com.cyveren.running.common.constants;

public class DynamicStatusSpec {
    public static final int DY_SUCCUSS = 0x00;
    public static final int DY_SENDING = 0x01;
    public static final int DY_SEND_FAILED = 0x02;

    public static final int DY_RES_PIC_SUCCESS = 0x10;
    public static final int DY_RES_VIDEO_SUCCESS = 0x20;

    public static int makeResPicSuccess(int resStatus) {
        return resStatus | DY_RES_PIC_SUCCESS;
    }

    public static int makeResVideoSuccess(int resStatus) {
        return resStatus | DY_RES_VIDEO_SUCCESS;
    }

    /**
     * Keeps bits 4 to 15 and puts sendstatus into the low bits. For example, 0x31 with 2 gives
     * 0x30 + 2 = 0x32. getSendStatus then returns 2, getResStatus returns 0x30, and isPicSuccess
     * is true.
     */
    public static int makeSendStatus(int resStatus, int sendstatus) {
        return (resStatus & 0xFFF0) + sendstatus;
    }

    public static int getSendStatus(int status) {
        return status & 0x000F;
    }

    public static int getResStatus(int status) {
        return status & 0x00F0;
    }

    public static boolean isPicSuccess(int status) {
        return (status & DY_RES_PIC_SUCCESS) == DY_RES_PIC_SUCCESS;
    }

    public static boolean isVideoSuccess(int status) {
        return (status & DY_RES_VIDEO_SUCCESS) == DY_RES_VIDEO_SUCCESS;
    }

    public static boolean isSendFailed(int status) {
        return (status & DY_SEND_FAILED) == DY_SEND_FAILED;
    }

    public static  int makeStatusSpec(int oldStatus, int which){
        return oldStatus | which;
    }
}
