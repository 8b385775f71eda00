/*
 * Collects device, app and SDK attributes into a string map for each buildParams call. Most values
 * come from DeviceUtils using the context held by ContextHolder, so ContextHolder must already
 * hold a context before the first call. Only the requestId is shared between calls. The public
 * static string fields are never read or written here.
 */
package esf;

import android.os.Build;

import java.util.HashMap;
import java.util.UUID;

public class DeviceParams {

    public static String rooted = "";
    public static String countryCode = "";
    public static String screenSize = "";
    public static String appVersionName = "";
    public static String afCampaign = "";
    public static String androidId = "";
    public static String appVersionCode = "";

    /**
     * Generated once when the class is initialized, so every map built in the same process carries
     * the same requestId.
     */
    private static final String requestId = UUID.randomUUID().toString();

    public static HashMap<String, String> buildParams() {
        HashMap<String, String> map = new HashMap<>();
        // Each call makes a fresh map, so callers can change it without affecting later calls.
        map.put("model", Build.MODEL);
        // imei and gid are always sent as the fixed string "0", not read from the device.
        map.put("imei", "0");
        map.put("androidid",DeviceUtils.androidId(ContextHolder.getContext()));
        map.put("appVersionCode", DeviceUtils.appVersionCode(ContextHolder.getContext()));
        map.put("appVersionName", DeviceUtils.appVersionName(ContextHolder.getContext()));
        // Concatenating with "" turns the API level into its decimal text, so 33 becomes "33".
        map.put("sysVersionCode", Build.VERSION.SDK_INT + "");
        map.put("sysVersionName", Build.VERSION.RELEASE);
        map.put("language", DeviceUtils.language(ContextHolder.getContext()));
        map.put("screenSize", DeviceUtils.screenSize(ContextHolder.getContext()));
        map.put("package", ContextHolder.getContext().getPackageName());
        map.put("gid", "0");
        map.put("campaign", DeviceUtils.campaign(ContextHolder.getContext()));
        map.put("af_campaign", DeviceUtils.afCampaign());

        map.put("netType", DeviceUtils.netType(ContextHolder.getContext()));
        map.put("phoneMnc", DeviceUtils.phoneMnc(ContextHolder.getContext()));
        map.put("countryCode", DeviceUtils.countryCode(ContextHolder.getContext()));
        map.put("platform", "android");
        map.put("channel", DeviceUtils.channel(ContextHolder.getContext()));
        map.put("customerId", DeviceUtils.customerId(ContextHolder.getContext()));
        map.put("versionType", "eskyfun");
        // The boolean from DeviceUtils becomes "true" or "false".
        map.put("isRooted", String.valueOf(DeviceUtils.isRooted()));
        map.put("sdkVersion", "10.0.379");
        // Falls back to an empty string when SdkConfig has no stored play_game_service_token.
        map.put("gpsToken", SdkConfig.getString("play_game_service_token", ""));
        map.put("requestId", requestId);
        map.put("deviceBrand",Build.BRAND);

        return map;
    }
}
