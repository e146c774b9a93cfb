/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served): its log switch, read by
 * the SpeechSynthesizer stand-in.
 */
package com.iflytek.cloud;

public class Setting {
    public static boolean showLog = false;

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
