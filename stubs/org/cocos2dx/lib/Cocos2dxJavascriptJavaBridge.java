// Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge, which is not rebuilt here: it runs
// no script, it logs each one it is given under its own name, so that a run or a test reads what
// reached the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
