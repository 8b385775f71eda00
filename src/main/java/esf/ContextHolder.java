/*
 * Holds one Context for the whole process; getContext gives null until setContext has run.
 */
package esf;

import android.content.Context;

public class ContextHolder {

    /**
     * The application context, handed on by the SDK's init.
     */
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
