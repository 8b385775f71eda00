/*
 * Robolectric tests of ChunkedLogger's switch-on and chunking, read back from ShadowLog, and of
 * DeviceParams.buildParams, fed by shadowed Android services and the esf_config preferences. Each
 * test first clears ChunkedLogger.initialized, the way a new process starts.
 */
package esf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

/** The SDK's helpers, with the context that the started GameApplication hands on to them. */
@RunWith(RobolectricTestRunner.class)
public class EsfTest {

    @Before
    public void newProcess() {
        ChunkedLogger.initialized = false;
    }

    private static List<Integer> chunkLengths() {
        List<Integer> lengths = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EskyfunLog_10.0.379")) {
            lengths.add(item.msg.length());
        }
        // Clearing the log lets each call see only the chunks logged since the previous one.
        ShadowLog.clear();
        return lengths;
    }

    @Test
    public void chunkedLoggerLogsOnlyOnceSwitchedOnInChunks() {
        ChunkedLogger.init("x");
        // Before the no-argument init(), a message is not logged at all.
        assertEquals(List.of(), chunkLengths());
        ChunkedLogger.init();
        // The 4500-character message below is still logged after initialized is reset, so what
        // init() switched on is kept outside that field.
        ChunkedLogger.initialized = false;
        ChunkedLogger.init("x".repeat(4500));
        // 4500 characters split at 2000: two full chunks, then the 500 left over.
        assertEquals(List.of(2000, 2000, 500), chunkLengths());
        ChunkedLogger.init("");
        // An empty message still gives one empty log line.
        assertEquals(List.of(0), chunkLengths());
        ChunkedLogger.init("x".repeat(200500));
        // 200500 characters would need 101 chunks, 100 of 2000 plus one of 500, yet only 100 are
        // logged.
        assertEquals(100, chunkLengths().size());
    }

    @Test
    public void buildParamsReadsTheDeviceAndAppEachCall() {
        Context ctx = ContextHolder.getContext();
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        ShadowTelephonyManager telephony = shadowOf(ctx.getSystemService(TelephonyManager.class));
        // phoneMnc keeps what follows the first three digits, here 260.
        telephony.setNetworkOperator("310260");
        telephony.setSimCountryIso("us");
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true);
        // The shadowed NetworkInfo gets a type name so getTypeName() returns WIFI, which netType
        // passes through.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        HashMap<String, String> first = DeviceParams.buildParams();
        assertEquals("a1b2", first.get("androidid"));
        assertEquals("260", first.get("phoneMnc"));
        assertEquals("us", first.get("countryCode"));
        assertEquals("WIFI", first.get("netType"));
        assertEquals("org.cocos2dx.javascript", first.get("package"));
        assertEquals("android", first.get("platform"));
        assertEquals("10.0.379", first.get("sdkVersion"));
        assertEquals(Build.VERSION.RELEASE, first.get("sysVersionName"));
        assertEquals("35", first.get("sysVersionCode"));
        assertEquals("1", first.get("appVersionCode"));
        assertEquals("1.0", first.get("appVersionName"));
        assertEquals("en", first.get("language"));
        assertTrue(first.get("screenSize").matches("\\d+x\\d+"));
        assertEquals("false", first.get("isRooted"));
        assertEquals("", first.get("gpsToken"));
        shadowOf(cm).setActiveNetworkInfo(null);
        // The same preferences file SdkConfig reads; the next buildParams shows this token as
        // gpsToken.
        ctx.getSharedPreferences("esf_config", 0).edit()
                .putString("play_game_service_token", "tok").commit();
        HashMap<String, String> second = DeviceParams.buildParams();
        assertEquals("tok", second.get("gpsToken"));
        assertEquals("none", second.get("netType"));
        // requestId matches between the two calls, while netType and gpsToken were read afresh.
        assertEquals(first.get("requestId"), second.get("requestId"));
    }
}
