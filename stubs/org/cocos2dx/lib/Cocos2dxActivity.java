// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), which is not rebuilt here: it has
// no GL view, and a task for the GL thread runs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
