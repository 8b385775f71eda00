/*
 * Writes text to logcat under one fixed tag in pieces of at most 2000 characters, but only once an
 * enable flag is on. The no-argument init turns the flag on both in the static field and in
 * SdkConfig. The logging init checks SdkConfig only while the field is still false, so once on it
 * stays on.
 */
package esf;

import android.util.Log;

public class ChunkedLogger {

    public static boolean initialized;

    public static void init(String txt) {
        if (!initialized) {
            initialized = SdkConfig.isEnabled("abcdefghijklmnopqrst123");
        }
        if (initialized) {
            int maxLogSize = 2000;

            // txt must not be null, since length() is called on it directly.
            int length = txt.length();
            int stop = maxLogSize;
            int start = 0;
            int count = 0;
            // logcat truncates long lines, so the text is written in chunks (at most 100)
            while (count < 100) {

                // For 4500 characters this writes 0–2000, 2000–4000 and then 4000–4500. Empty text
                // logs one empty line.
                if (length <= stop) {

                    // last
                    String s = txt.substring(start, length);
                    Log.i("EskyfunLog_10.0.379", s);
                    break;
                } else {
                    String s = txt.substring(start, stop);
                    Log.i("EskyfunLog_10.0.379", s);
                    start = stop;
                    stop += maxLogSize;
                }
                count++;
            }

        }
    }

    public static void init() {
        initialized = true;
        SdkConfig.setEnabled("abcdefghijklmnopqrst123", true);
    }
}
