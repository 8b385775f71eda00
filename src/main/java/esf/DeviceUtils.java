/*
 * Gathers device, SIM, network and app facts from Android system services as strings, asking the
 * system afresh on every call with no caching. campaign, channel and customerId come instead from
 * the esf_config preferences through SdkConfig, and afCampaign from a static field of
 * DeviceParams.
 */
package esf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;

public class DeviceUtils {

    public static String androidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static PackageInfo packageInfo(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app asks for its own package, so the checked exception is rethrown unchecked and
            // callers need no handler.
            throw new IllegalStateException(e);
        }
    }

    public static String appVersionCode(Context ctx) {
        return String.valueOf(packageInfo(ctx).versionCode);
    }

    public static String appVersionName(Context ctx) {
        return packageInfo(ctx).versionName;
    }

    public static String language(Context ctx) {
        // Only the language part of the current locale, e.g. "en".
        return ctx.getResources().getConfiguration().locale.getLanguage();
    }

    // Width x height in pixels, e.g. 1080x1920.
    public static String screenSize(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String netType(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives "none"; otherwise its type name, such as "WIFI".
        return info == null ? "none" : info.getTypeName();
    }

    private static TelephonyManager telephony(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // The network operator is MCC (3 digits) followed by MNC.
    public static String phoneMnc(Context ctx) {
        String operator = telephony(ctx).getNetworkOperator();
        // For "310260" the length 6 is over 3, so the result is "260"; an empty or three-character
        // operator gives "".
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    public static String countryCode(Context ctx) {
        return telephony(ctx).getSimCountryIso();
    }

    public static boolean isRooted() {
        // True as soon as a file named su exists in any of these five folders; false otherwise,
        // and it needs no Context.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String afCampaign() {
        return DeviceParams.afCampaign;
    }

    public static String campaign(Context ctx) {
        // Needs ContextHolder to hold a context already; a key never stored gives "".
        return SdkConfig.getString("campaign", "");
    }

    public static String channel(Context ctx) {
        return SdkConfig.getString("channel", "");
    }

    public static String customerId(Context ctx) {
        return SdkConfig.getString("customerId", "");
    }
}
