/*
 * Debug logging helper that formats the message with String.format before passing it to Log.d.
 */
package am.sunrise.android.calendar.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
