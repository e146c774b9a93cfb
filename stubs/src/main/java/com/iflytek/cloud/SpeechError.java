/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served): a failed utterance.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public final int errorCode;

    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
