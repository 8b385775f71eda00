/*
 * At process start, initializes the Eskyfun SDK with AppId and registers account, payment and
 * chat-masking listeners. Account and payment outcomes are turned into EventDispatch.fire strings
 * and handed to GameActivity.callJs, with resultCode 0 for success and 1 for payment failure. The
 * listeners are set right after init is called, without waiting for onInitializeSuccess. The init
 * outcome is only logged.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.eskyfun.sdk.EskyfunSDK;
import com.eskyfun.sdk.interf.AccountListener;
import com.eskyfun.sdk.interf.InitializeListener;
import com.eskyfun.sdk.interf.PaymentListener;
import com.eskyfun.wordsmasking.ChatMaskingFilterCallback;
import com.eskyfun.wordsmasking.ChatMaskingShieldCallback;
import com.eskyfun.wordsmasking.WordsMasking;

import org.json.JSONObject;

public class GameApplication extends Application {

    private static String AppId = "YOUR_APP_ID" ;
    private static final String TAG = "Game_Eskyfun";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in Application.onCreate, before any activity is created, so the listeners are in
        // place before GameActivity can request a login.
        initSdk();
    }

    /**
     * Protected, so a subclass can replace or extend the SDK setup.
     */
    protected void initSdk(){
        EskyfunSDK.init(this, AppId, new InitializeListener() {
            @Override
            public void onInitializeSuccess() {
                //sdk 初始化成功
                Log.i("Game","sdk初始化成功");
            }

            @Override
            public void onInitializeFailure(String msg) {
                Log.i("Game","sdk初始化失败");
            }
        });

        // Each handler builds its resultData by string concatenation inside the single-quoted JS
        // argument.
        EskyfunSDK.setAccountListener(new AccountListener() {
            @Override
            public void didLoginSuccess(String accountId, String token) {
                // 用户登录成功,通知游戏
                String loginType = "";
                // Bound accounts send an empty loginType, and unbound ones are marked as quick
                // visitors.
                if(!EskyfunSDK.accountIsBinded()) {
                    //游客
                    loginType = "LoginType_Quick_Visitor";
                }

                // With accountId 42 and token t, the script receives resultData
                // '{"accountid":"42","token":"t","loginType":""}'.
                GameActivity.callJs(String.format("EventDispatch.fire(\"EVENT_LOGIN_RESULT\", {resultCode: %d, resultData: '%s'})", 0, "{\"accountid\":\"" + accountId + "\",\"token\":\""+token+"\",\"loginType\":\""+loginType+"\"}"));
            }

            @Override
            public void didLogout() {
                // 用户注销登录,通知游戏
                GameActivity.callJs(String.format("EventDispatch.fire(\"EVENT_LOGOUT_RESULT\", {resultCode: %d, resultData: '%s'})", 0, "{}"));
            }

            @Override
            public void didBindSuccess(String accountId, String token) {
                // 用户绑定成功回调
                GameActivity.callJs(String.format("EventDispatch.fire(\"EVENT_LINK_RESULT\", {resultCode: %d, resultData: '%s'})", 0, "{\"accountid\":\"" + accountId + "\",\"token\":\""+token+"\"}"));
            }
            // Account deletion is not forwarded to the game.
            @Override
            public void didAccountDeleted(String accountId) {
                // 账户删除回调
            }
        });

        EskyfunSDK.setPaymentListener(new PaymentListener() {
            @Override
            public void setupHelperFailed(String errorMsg) {
                // A setup failure is only logged, and no EVENT_PAY_RESULT is sent.
                Log.e("pay_log", "Payment init error: "+errorMsg);
            }

            @Override
            public void paymentStart(String proId) {
                Log.e(TAG, "start billing： "+proId);
            }

            // For the reason it's "x", quote gives "it's \"x\"". The escaping then doubles that
            // backslash and turns the apostrophe into \'.
            @Override
            public void paymentFailed(String reason) {
                // Failures use resultCode 1 with the reason in "result"; success uses 0 with
                // "productId". The reason is quoted as JSON, then its backslashes and apostrophes
                // are escaped for the single-quoted JS string.
                GameActivity.callJs(String.format("EventDispatch.fire(\"EVENT_PAY_RESULT\", {resultCode: %d, resultData: '%s'})", 1, ("{\"result\":" + JSONObject.quote(reason) + "}").replace("\\", "\\\\").replace("'", "\\'")));
            }

            @Override
            public void paymentSuccess(String proId) {
                //支付成功,通知游戏
                GameActivity.callJs(String.format("EventDispatch.fire(\"EVENT_PAY_RESULT\", {resultCode: %d, resultData: '%s'})", 0, "{\"productId\":\"" + proId + "\"}"));
            }

            @Override
            public void otherPaymentFinish() {
            }
        });

        // These callbacks only log. GameActivity.wordMasking registers its own pair before each
        // chat check.
        WordsMasking.setChatMessageMaskingCallback(new ChatMaskingFilterCallback(){

            @Override
            public void OnFiltered(String s) {
                Log.e("测试返回的过滤字符",s);
            }
        }, new ChatMaskingShieldCallback(){

            @Override
            public void OnShielded(String s) {
                Log.e("测试返回的过滤字符",s);
            }
        });
    }
}
