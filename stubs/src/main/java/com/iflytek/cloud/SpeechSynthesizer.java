/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served): the synthesizer speaks
 * through Android's own TextToSpeech and reports to the SynthesizerListener on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.util.Locale;

public class SpeechSynthesizer {
    public TextToSpeech tts;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * speak() parameters (volume)
     */
    public Bundle params = new Bundle();
    public SynthesizerListener listener;
    public int utterances = 0;
    /**
     * The utterance being spoken; a stopped or replaced one reports no completion, as with
     * TextToSpeech (which reports onStop for it, not onDone).
     */
    public String current;

    public SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // the SDK's voices are Mandarin
                    tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                }
                initListener.onInit(status);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                final SynthesizerListener l = listener;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onSpeakBegin();
                    }
                });
            }

            @Override
            public void onDone(String utteranceId) {
                finish(utteranceId, null);
            }

            @Override
            public void onError(String utteranceId) {
                finish(utteranceId, new SpeechError(TextToSpeech.ERROR));
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                finish(utteranceId, new SpeechError(errorCode));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public void finish(String utteranceId, final SpeechError error) {
        if (!utteranceId.equals(current)) {
            return;
        }
        final SynthesizerListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onCompleted(error);
            }
        });
    }

    /**
     * "params" with null resets all; speed, pitch and volume (0-100, 50 is normal speed and
     * pitch) are applied. Returns false for parameters TextToSpeech has no counterpart for.
     */
    public boolean setParameter(String key, String value) {
        if (Setting.showLog) {
            Log.d("SpeechSynthesizer", key + "=" + value);
        }
        switch (key) {
            case "params":
                params.clear();
                return tts.setSpeechRate(1.0F) == TextToSpeech.SUCCESS && tts.setPitch(1.0F) == TextToSpeech.SUCCESS;
            case "speed":
                return tts.setSpeechRate(Integer.parseInt(value) / 50.0F) == TextToSpeech.SUCCESS;
            case "pitch":
                return tts.setPitch(Integer.parseInt(value) / 50.0F) == TextToSpeech.SUCCESS;
            case "volume":
                params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Integer.parseInt(value) / 100.0F);
                return true;
            default:
                return false;
        }
    }

    /**
     * @return 0 (TextToSpeech.SUCCESS) when the text was queued
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        this.listener = listener;
        current = "utterance" + (++utterances);
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, current);
    }

    public void stopSpeaking() {
        current = null;
        tts.stop();
    }

    public void destroy() {
        tts.shutdown();
    }
}
