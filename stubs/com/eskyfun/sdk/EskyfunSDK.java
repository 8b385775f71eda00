// Stand-in for the eskyfun sign-in/billing SDK (com.eskyfun.sdk), which no registry here serves, and
// whose servers are not here. The login view signs in a guest account, the bind dialog binds it,
// reports are only logged, and billing always answers unpaid.
package com.eskyfun.sdk;

import android.content.Context;
import android.util.Log;

import com.eskyfun.sdk.interf.AccountListener;
import com.eskyfun.sdk.interf.InitializeListener;
import com.eskyfun.sdk.interf.PaymentListener;
import com.eskyfun.sdk.interf.VipCustomerServiceMessageCallback;

import java.util.Map;
import java.util.UUID;

import esf.ContextHolder;

public class EskyfunSDK {

    private static final String TAG = "EskyfunSDK";
    private static AccountListener accountListener;
    private static PaymentListener paymentListener;
    private static VipCustomerServiceMessageCallback vipCallback;
    private static String accountId, token;
    private static boolean binded;

    public static void init(Context context, String appId, InitializeListener listener) {
        ContextHolder.setContext(context.getApplicationContext());
        Log.i(TAG, "init " + appId);
        listener.onInitializeSuccess();
    }

    public static void setAccountListener(AccountListener listener) {
        accountListener = listener;
    }

    public static void setPaymentListener(PaymentListener listener) {
        paymentListener = listener;
    }

    public static void showLoginView() {
        if (accountId == null) {
            accountId = UUID.randomUUID().toString();
            token = UUID.randomUUID().toString();
        }
        accountListener.didLoginSuccess(accountId, token);
    }

    public static boolean accountIsBinded() {
        return binded;
    }

    public static void showBindDialog() {
        binded = true;
        accountListener.didBindSuccess(accountId, token);
    }

    public static void logout() {
        accountId = null;
        token = null;
        binded = false;
        accountListener.didLogout();
    }

    public static void createGameRole(String roleId, String roleName) {
        Log.i(TAG, "createGameRole " + roleId + " " + roleName);
    }

    public static void enterGame(String roleId, String roleName, int level) {
        Log.i(TAG, "enterGame " + roleId + " " + roleName + " " + level);
    }

    public static void roleLevelUpgrade(int level) {
        Log.i(TAG, "roleLevelUpgrade " + level);
    }

    public static void selectGameServer(String serverId, String serverName) {
        Log.i(TAG, "selectGameServer " + serverId + " " + serverName);
    }

    public static void openVipCustomerService() {
        Log.i(TAG, "openVipCustomerService");
    }

    public static void setVipCustomerServiceMessageCallback(VipCustomerServiceMessageCallback callback) {
        vipCallback = callback;
    }

    public static void trackEvent(String eventId, Map<String, Object> params) {
        Log.i(TAG, "trackEvent " + eventId + " " + params);
    }

    public static void paymentDefault(PaymentParam param) {
        Log.i(TAG, "paymentDefault " + param.proId + " " + param.price + " " + param.currency + " " + param.memo);
        paymentListener.paymentStart(param.proId);
        paymentListener.paymentFailed("unpaid");
    }
}
