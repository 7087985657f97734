/*
 * Wraps a cloud text-to-speech synthesizer behind one lazily created shared instance that speaks
 * announcement text. The constructor creates the synthesizer and applies default engine, voice,
 * speed, pitch and volume settings. Each speaking call then re-applies the voice chosen in the app
 * config before it starts. The synthesizer sits in a static field, so the static stop and status
 * methods act on whichever one was created last and do nothing until an instance exists.
 */
package com.cyveren.running.voice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;

/** 讯飞语音合成 */
public class SpeechCompound {
    private static final String TAG = "SpeechCompound";
    private static SpeechSynthesizer mTts;
    private Context mContext;
    public static SpeechCompound speechCompound;

    /**
     * Creates the instance on the first call only; later calls ignore the passed context and
     * return the existing one.
     */
    public static SpeechCompound getInstance(Context context) {
        if (speechCompound == null) {
            speechCompound = new SpeechCompound(context);
        }

        return speechCompound;
    }

    // 云端发音人名称列表
    public static final String[] COLOUD_VOICERS_ENTRIES = {"小燕", "许久", "小萍", "小婧", "许小宝",
            "小宇", "凯瑟琳", "亨利", "玛丽", "小研", "小琪", "小峰", "小梅", "小莉", "小蓉",
            "小芸", "小坤", "小强 ", "小莹", "小新", "楠楠", "老孙"};

    // 云端发音人声音
    public static final String[] COLOUD_VOICERS_VALUE = {"xiaoyan", "aisjiuxu", "aisxping", "aisjinger", "aisbabyxu",
            "xiaoyu", "catherine", "henry", "vimary", "vixy", "xiaoqi", "vixf", "xiaomei", "xiaolin",
            "xiaorong", "xiaoqian", "xiaokun", "xiaoqiang", "vixying", "xiaoxin", "nannan", "vils"};



    public SpeechCompound(Context context) {
        mContext = context;
        // The init listener ignores its result code, so a failed engine init goes unreported here.
        mTts = SpeechSynthesizer.createSynthesizer(mContext, new InitListener() {
            @Override
            public void onInit(int i) {
            }
        });


        setParam();
    }

    /**
     * Default listener for the single-argument speaking call; it handles only completion, logging
     * the error description when synthesis or playback ended with one.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {
        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {
        }

        @Override
        public void onCompleted(SpeechError speechError) {
            if (speechError != null) {
                Log.i(TAG, speechError.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    /***
     * 播放
     */
    public void speaking(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        LogUtils.d(TAG, "播报文本：" + str);

        // Speech happens only when announcements are enabled in the app config and nothing is
        // already playing, so text that arrives during playback is dropped, not queued. A
        // configured voice overrides the default voice name set at construction.
        if (SharedPreferenceUtils.getAppConfigInfo().isVoiceAnounce() && !isSpeaking()) {
            if (SharedPreferenceUtils.getAppConfigInfo().getVoicePeople() != null)
                mTts.setParameter("voice_name",SharedPreferenceUtils.getAppConfigInfo().getVoicePeople().getValue() );
            mTts.startSpeaking(str, mTtsListener);
        }


    }

    /**
     * Same checks as the single-argument version, but the caller's listener receives the playback
     * callbacks instead of the default logger.
     */
    public void speaking(String str, SynthesizerListener listener) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        LogUtils.d(TAG, "播报文本：" + str);

        if (SharedPreferenceUtils.getAppConfigInfo().isVoiceAnounce() && !isSpeaking()) {
            if (SharedPreferenceUtils.getAppConfigInfo().getVoicePeople() != null)
                mTts.setParameter("voice_name",SharedPreferenceUtils.getAppConfigInfo().getVoicePeople().getValue() );
            mTts.startSpeaking(str, listener);
        }


    }


    /**
     * 停止播放
     */
    public static void stopSpeaking() {
        if (mTts != null && mTts.isSpeaking()) {
            mTts.stopSpeaking();
        }
    }


    /**
     * 是否正在播报状态
     */
    public static boolean isSpeaking() {
        // Returns false before any instance has been constructed.
        if (mTts != null)
            return mTts.isSpeaking();
        else
            return false;
    }


    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("voice_name", COLOUD_VOICERS_VALUE[0]);
        mTts.setParameter("speed", "80");
        mTts.setParameter("pitch", "50");
        mTts.setParameter("volume", "100");
        // 设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
    }


}
