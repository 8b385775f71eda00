/*
 * Reads and writes booleans and strings in the private esf_config preferences through the context
 * in ContextHolder, which must be set first or prefs() throws on null. Unset keys give false or
 * the default passed in.
 */
package esf;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkConfig {

    /**
     * Kept in the app's SharedPreferences, so a value once set holds for later processes too.
     */
    private static SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences("esf_config", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void setEnabled(String key, boolean on) {
        prefs().edit().putBoolean(key, on).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
