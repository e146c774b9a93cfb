/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served): SpeechUtility keeps the
 * app's SDK parameters; speech itself goes through Android's TextToSpeech (SpeechSynthesizer).
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public final Context context;
    /**
     * 初始化参数，如 "appid=..."
     */
    public final String params;

    public SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility(context.getApplicationContext(), params);
    }
}
