/*
 * Sends a message to the debug log under the tag DebugLog.
 */
package app.util;

import android.util.Log;

public class DebugLog {

    public static void log(String msg) {
        Log.d("DebugLog", msg);
    }
}
