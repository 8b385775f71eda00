/*
 * Connects the game's script side to the Eskyfun SDK and Firebase Analytics through static entry
 * points. Login and logout are posted to the UI thread through the shared instance, while the
 * other calls run on the caller's thread. Results and word-masking output go back to the script as
 * EventDispatch.fire strings through callJs. eventTrack depends on onCreate having stored the
 * Firebase instance, and pay and eventTrack both expect JSON text.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.eskyfun.sdk.EskyfunSDK;
import com.eskyfun.sdk.PaymentParam;
import com.eskyfun.sdk.interf.VipCustomerServiceMessageCallback;
import com.eskyfun.wordsmasking.ChatMaskingFilterCallback;
import com.eskyfun.wordsmasking.ChatMaskingShieldCallback;
import com.eskyfun.wordsmasking.WordsMasking;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends AppActivity {

    /**
     * Static so the static eventTrack can reach it. It is assigned only in onCreate, after the
     * task-root check.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity is not the root of its task, setup stops after super.onCreate. The
        // Firebase instance and the VIP message callback are then not set by this instance.
        if (!isTaskRoot()) {
            return;
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setVipCustomerServiceMessageCallback();
    }

    /**
     * 显示登录界面。当游戏需要显示登录界面时，调用该方法
     */
    public static void login() {
        // The SDK's login view is shown from the UI thread, whatever thread calls login.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EskyfunSDK.showLoginView();
            }
        });
    }

    /**
     * 注销账号
     */
    public static void logout() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EskyfunSDK.logout();
            }
        });
    }

    /**
     * 账号未绑定时弹出游戏账号绑定页面
     */
    public static void bind(){
        // The bind dialog opens only for an account the SDK reports as unbound; bound accounts get
        // no dialog.
        if(!EskyfunSDK.accountIsBinded()){
            EskyfunSDK.showBindDialog();
        }
    }

    /**
     * 创建游戏角色时调用
     */
    public static void createGameRole(String roleID, String roleName){
        Log.i("createGameRole","roleID:"+roleID+",roleName:"+roleName);
        EskyfunSDK.createGameRole(roleID, roleName);
    }

    /**
     * 进入游戏场景时调用
     */
    public static void enterGame(String roleID, String roleName, int level){
        Log.i("enterGame","roleID:"+roleID+",roleName:"+roleName+"level:"+level);
        EskyfunSDK.enterGame(roleID, roleName, level);
    }

    /**
     * 角色等级升级时调用
     */
    public static void roleLevelUpgrade(int level){
        EskyfunSDK.roleLevelUpgrade(level);
    }

    /**
     * 选择区服
     */
    public static void selectGameServer(String serverID, String serverName){
        Log.i("selectGameServer","serverID:"+serverID+",serverName:"+serverName);
        EskyfunSDK.selectGameServer(serverID, serverName);
    }

    /**
     * 转义字符串，使其可安全放入单引号的JS字符串中
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Registers a filter and shield callback pair and then submits the chat text. The filtered
     * text is sent to the script with the type captured here, while shielded text is only logged.
     */
    private static void wordMasking(String type, String chat){
        WordsMasking.setChatMessageMaskingCallback(new ChatMaskingFilterCallback(){

            @Override
            public void OnFiltered(String s) {
                Log.e("测试返回的过滤字符",s);
                // callback
                callJs(String.format("EventDispatch.fire(\"EVENT_WORD_MASK\", {type: '%s', resultData: '%s'})", escapeJs(type), escapeJs(s)));
            }
        }, new ChatMaskingShieldCallback(){

            @Override
            public void OnShielded(String s) {
                Log.e("测试返回的过滤字符",s);
            }
        });
        WordsMasking.chatMessageMasking(chat);
    }


    /**
     * 显示VIP客服弹窗
     */
    public static void showVipKefuDialog() {
        EskyfunSDK.openVipCustomerService();
    }
    public void setVipCustomerServiceMessageCallback(){
        // The registered callback ignores notifyCount, so new VIP messages trigger nothing in the
        // game.
        EskyfunSDK.setVipCustomerServiceMessageCallback(new VipCustomerServiceMessageCallback() {
            @Override
            public void onNewMessageComing(int notifyCount) {
            }
        });
    }

    /**
     * 显示客服弹窗
     *
     * @param nickname 角色昵称
     * @param level    角色等级
     * @param roleId   角色id
     */
    public static void showCustomerService(String nickname, int level, int roleId) {
    }
    /**
     * 显示隐私协议
     */
    public static void showPrivacyPolicy() {
    }

    /**
     * 显示用户协议
     */
    public static void showUserAgreement() {
    }

    /**
     * JsonObject类型转成HashMap对象
     */
    public static HashMap<String, Object> jsonObjectToHashMap(JSONObject jsonObj) throws JSONException {
        // Every value is stored as its toString text. {"lv":5,"tags":[1]} gives lv="5" and
        // tags="[1]", so nested objects reach the SDK as JSON strings.
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keyIter = jsonObj.keys();
        String key;
        Object value;
        while (keyIter.hasNext()) {
            key = keyIter.next();
            value = jsonObj.get(key);
            map.put(key, value.toString());
        }
        // The whole map is also printed to standard output on every conversion.
        System.out.println(map);

        return map;
    }

    /**
     * 埋点：将自定义事件上报给SDK和Firebase
     * @param eventId 事件名
     * @param param JSON格式的事件参数
     */
    public static void eventTrack(String eventId,String param){
        // Invalid JSON only prints the stack trace. The method then returns without tracking
        // anything.
        JSONObject obj = null;
        HashMap<String, Object> map= null;
        try {
            obj = new JSONObject(param);
            map = jsonObjectToHashMap(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // map stays null exactly when parsing or conversion threw, so this check covers both
        // failures.
        if(obj==null || map == null){
            return;
        }
        Log.w("EVENT_TRACK", "eventTrack: "+eventId+","+param);
        EskyfunSDK.trackEvent(eventId,map);

        //Firebase
        Bundle bundle = new Bundle();
        // The Bundle gets the same keys and string values that were sent to the SDK, so both
        // receive identical parameters.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue().toString());
        }
        mFirebaseAnalytics.logEvent(eventId,bundle);
    }

    /**
     * 充值接口
     * @param param {"proId":商品ID,"price":商品单价,"currency":货币种类,"memo":自定义字段}
     */
    public static void pay(String param){
        // {"proId":"p1","price":0.99} becomes proId "p1", price "0.99", currency "USD" and memo
        // "". A missing proId or price becomes an empty string, because optString has no other
        // default.
        JSONObject obj = null;
        try {
            obj = new JSONObject(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(obj==null){
            return;
        }
        String proId = obj.optString("proId");//商品id
        String price = obj.optString("price");//商品价格
        String currency = obj.optString("currency","USD");//货币
        String memo = obj.optString("memo","");//自定义字段
        PaymentParam payment = new PaymentParam(proId,price,currency,memo);
        EskyfunSDK.paymentDefault(payment);
    }

    /**
     * This override and the ones after it up to onDestroy only call super and add no behavior.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Has an empty body, so calling exit does nothing.
     */
    public static void exit() {
    }
}
