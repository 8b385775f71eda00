/*
 * Robolectric tests that start GameApplication and a GameActivity, call GameActivity's static
 * methods as the game's scripts do, and check the results in the log: JavaScript that reached the
 * engine bridge under its class name, SDK calls under EskyfunSDK, and Firebase events. Each test
 * builds the game screen anew, so AppActivity.instance is that test's activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.eskyfun.sdk.EskyfunSDK;
import com.eskyfun.sdk.interf.PaymentListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The jobs as the game's scripts start them: static methods of GameActivity on a started app. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private GameActivity activity;

    @Before
    public void startGameScreen() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The JavaScript that reached the engine. */
    private static List<String> js() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static String sdk() {
        return String.join("\n", logs("EskyfunSDK"));
    }

    @Test
    public void appAndGameScreenStart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(logs("Game").contains("sdk初始化成功"));
        assertSame(activity, AppActivity.instance);
        AppActivity.callJs("cc.log('hi')");
        // The task has already run, since the test is on the main thread, where runOnUiThread runs
        // a task at once.
        assertEquals(List.of("cc.log('hi')"), js());
    }

    @Test
    public void loginBindAndLogout() {
        GameActivity.logout();
        // Logout answers resultCode 0 with an empty JSON object, even before any login.
        assertEquals("EventDispatch.fire(\"EVENT_LOGOUT_RESULT\", {resultCode: 0, resultData: '{}'})", js().get(0));
        GameActivity.login();
        String login = js().get(1);
        // Login sends two UUIDs, 36 hex digits and dashes each, and the visitor login type, as the
        // guest is not yet bound.
        assertTrue(login, login.matches("EventDispatch.fire\\(\"EVENT_LOGIN_RESULT\", \\{resultCode: 0, resultData: "
                + "'\\{\"accountid\":\"[-0-9a-f]{36}\",\"token\":\"[-0-9a-f]{36}\",\"loginType\":\"LoginType_Quick_Visitor\"}'}\\)"));
        GameActivity.bind();
        // Cuts the accountid and token part out of the login data to rebuild the bind event's
        // data.
        String ids = login.substring(login.indexOf("{\"accountid"), login.indexOf(",\"loginType"));
        assertEquals("EventDispatch.fire(\"EVENT_LINK_RESULT\", {resultCode: 0, resultData: '" + ids + "}'})", js().get(2));
        GameActivity.bind();
        // A second bind fires no event once the account is bound.
        assertEquals(3, js().size());
        GameActivity.login();
        // Login again gives the same ids, kept until logout, and an empty loginType now that the
        // account is bound.
        assertEquals(login.replace("LoginType_Quick_Visitor", ""), js().get(3));
    }

    @Test
    public void roleReportsReachTheSdk() {
        GameActivity.createGameRole("r1", "Ann");
        GameActivity.enterGame("r1", "Ann", 3);
        GameActivity.roleLevelUpgrade(4);
        GameActivity.selectGameServer("s9", "East");
        // The first line is the init logged while the app started.
        assertEquals("init YOUR_APP_ID\ncreateGameRole r1 Ann\nenterGame r1 Ann 3\nroleLevelUpgrade 4\n"
                + "selectGameServer s9 East", sdk());
    }

    @Test
    public void wordMaskingFiresTheFilteredChatEscaped() throws Exception {
        Method wordMasking = GameActivity.class.getDeclaredMethod("wordMasking", String.class, String.class);
        wordMasking.setAccessible(true);
        wordMasking.invoke(null, "world", "it's shit\\");
        // The input it's shit\ comes back masked to it's ****\ and escaped for a single-quoted JS
        // string: ' becomes \' and \ becomes \\.
        assertEquals(List.of("EventDispatch.fire(\"EVENT_WORD_MASK\", {type: 'world', resultData: 'it\\'s ****\\\\'})"), js());
    }

    @Test
    public void vipCustomerService() {
        GameActivity.showVipKefuDialog();
        assertTrue(sdk().endsWith("\nopenVipCustomerService"));
        // With the callback cleared, creating the game screen again must register a new one.
        ReflectionHelpers.setStaticField(EskyfunSDK.class, "vipCallback", null);
        startGameScreen();
        assertNotNull(ReflectionHelpers.getStaticField(EskyfunSDK.class, "vipCallback"));
    }

    @Test
    public void eventTrackSendsTopLevelValuesAsText() {
        GameActivity.eventTrack("bad", "{oops");
        GameActivity.eventTrack("level_up", "{\"level\":5,\"items\":{\"a\":1}}");
        assertTrue(sdk().endsWith("\ntrackEvent level_up {level=5, items={\"a\":1}}"));
        String firebase = String.join("\n", logs("FirebaseAnalytics"));
        // The whole Firebase log must match, so the malformed {oops call logged no event; either
        // key order is accepted, and level=5 shows the value was put as a String, as
        // Bundle.getString gives null for other types.
        assertTrue(firebase, firebase.matches("level_up( level=5| items=\\{\"a\":1}){2}"));
    }

    @Test
    public void payReportsUnpaidAndPaidResults() {
        GameActivity.pay("not json");
        GameActivity.pay("{\"proId\":\"gem1\",\"price\":4.99}");
        // The price 4.99 arrives as text, currency comes out as USD with none given, and the memo
        // is empty, hence the trailing space.
        assertTrue(sdk().endsWith("\npaymentDefault gem1 4.99 USD "));
        PaymentListener listener = (PaymentListener) ReflectionHelpers.getStaticField(EskyfunSDK.class, "paymentListener");
        listener.paymentSuccess("gem1");
        listener.paymentFailed("it's \"x\"");
        // Only three events: the malformed order and paymentStart fire none. The last shows two
        // escapings: JSON first turns the quotes into \"x\", then the JS string turns ' into \'
        // and \ into \\.
        assertEquals(List.of("EventDispatch.fire(\"EVENT_PAY_RESULT\", {resultCode: 1, resultData: '{\"result\":\"unpaid\"}'})",
                "EventDispatch.fire(\"EVENT_PAY_RESULT\", {resultCode: 0, resultData: '{\"productId\":\"gem1\"}'})",
                "EventDispatch.fire(\"EVENT_PAY_RESULT\", {resultCode: 1, resultData: '{\"result\":\"it\\'s \\\\\"x\\\\\"\"}'})"), js());
    }
}
