/*
 * Keeps a second static synthesizer, separate from the shared speech wrapper, and configures it
 * with fixed Mandarin settings. init must run before speech, which calls the synthesizer without a
 * null check; setParamaters silently does nothing before init.
 */
package com.cyveren.running.voice;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SpeechUtils {

    private static SpeechSynthesizer mSpeechRecognizer;

    private SpeechUtils(){

    }

    public static void init(Context context){
        mSpeechRecognizer=SpeechSynthesizer.createSynthesizer( context, null);
    }

    public static void setParamaters( ){
        if (mSpeechRecognizer==null)
            return;

        // init applies no parameters, so this must be called after it.
        mSpeechRecognizer.setParameter("language","zh_cn");
        mSpeechRecognizer.setParameter("voice_name","vimary");        //设置发音人
        mSpeechRecognizer.setParameter("speed",50+"");                //设置语速
        mSpeechRecognizer.setParameter("pitch",50+"");                //设置音调
        mSpeechRecognizer.setParameter("volume",100+"");              //设置音量
    }


    public static void speech(String text,SynthesizerListener listener){
        mSpeechRecognizer.startSpeaking(text,listener);
    }

}
