/*
 * An engine activity whose onCreate publishes itself in instance, which callJs then uses to queue
 * script evaluation on the GL thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    // The activity last created; the bridge methods post to its UI and GL threads.
    protected static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    /**
     * 把JS代码交给引擎，在GL线程执行
     */
    public static void callJs(final String js) {
        // Needs an activity to have been created first: before onCreate, instance is null and this
        // throws.
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
}
