/*
 * Plays short fixed sound clips for run preparation, cancellation and start through the shared
 * AudioPlayer. Each play method opens its clip from the application's assets and passes the
 * descriptor to the player. An IOException, such as a missing asset, is printed and swallowed, so
 * the call returns with no sound.
 */
package com.cyveren.running.voice;

import android.content.res.AssetFileDescriptor;

import com.cyveren.running.common.core.RunningApplication;

import java.io.IOException;

public class VoiceUtils {

  public static void playReadyVoice() {
        try {
            // Asset paths are relative to the assets root, so the voice/ prefix in the getters
            // names a subfolder there.
            AssetFileDescriptor fd = RunningApplication.getInstance().getAssets().openFd(getReadyVoice());
            AudioPlayer.getInstance().play(fd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void playCancelReadyVoice() {
        try {
            // 路径+文件名
            AssetFileDescriptor fd = RunningApplication.getInstance().getAssets().openFd(getCancelReadyVoice());
            AudioPlayer.getInstance().play(fd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void playStartRunVoice() {
        try {
            AssetFileDescriptor fd = RunningApplication.getInstance().getAssets().openFd(getStartRunCmdVoice());
            AudioPlayer.getInstance().play(fd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void playGoRunVoice() {
        try {
            AssetFileDescriptor fd = RunningApplication.getInstance().getAssets().openFd(getGoRunVoice());
            AudioPlayer.getInstance().play(fd);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * The cancel, ready and start-command getters all return the same click clip; only the go-run
     * getter names a different file.
     */
    public static String getCancelReadyVoice() {
        return  "voice/click.mp3";
    }

    public static String getGoRunVoice() {
        return  "voice/qiangsheng.mp3";
    }

    public static String getReadyVoice() {
        return  "voice/click.mp3";
    }

    public static String getStartRunCmdVoice() {
        return  "voice/click.mp3";
    }

}
