// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechSynthesizer (text to speech). There is no speech engine: speaking
// a text takes a time that grows with its length (on the main thread's clock), during which isSpeaking() is true; the
// listener hears begin, progress and completion, as from the real engine. Parameters are kept. A new text or
// stopSpeaking() cuts the current one short without further callbacks.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    /** Speaking time per character, and at least. */
    private static final long MS_PER_CHAR = 200;
    private static final long MIN_MS = 300;

    private static SpeechSynthesizer sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Handler speech = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Object current;
    private String lastText;

    private SpeechSynthesizer() {
    }

    /** One synthesizer for the process, as in the SDK; the init listener hears success next. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        if (listener != null) {
            sInstance.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return sInstance;
    }

    /** Sets one parameter; PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        interrupt();
        lastText = text;
        final Object token = new Object();
        current = token;
        final int length = text == null ? 0 : text.length();
        final long duration = Math.max(MIN_MS, length * MS_PER_CHAR);
        speech.post(new Runnable() {
            @Override
            public void run() {
                if (current != token || listener == null) return;
                listener.onBufferProgress(100, 0, length, null);
                listener.onSpeakBegin();
            }
        });
        for (int step = 1; step <= 4; step++) {
            final int percent = step * 25;
            speech.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (current != token) return;
                    if (percent < 100) {
                        if (listener != null) listener.onSpeakProgress(percent, 0, length * percent / 100);
                    } else {
                        current = null;
                        if (listener != null) {
                            listener.onSpeakProgress(100, 0, length);
                            listener.onCompleted(null);
                        }
                    }
                }
            }, duration * step / 4);
        }
        return ErrorCode.SUCCESS;
    }

    public boolean isSpeaking() {
        return current != null;
    }

    /** The last text given to startSpeaking, for a run to read. */
    public String getLastText() {
        return lastText;
    }

    public void stopSpeaking() {
        interrupt();
    }

    private void interrupt() {
        current = null;
        speech.removeCallbacksAndMessages(null);
    }
}
