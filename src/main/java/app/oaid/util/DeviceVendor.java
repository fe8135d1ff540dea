package app.oaid.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import sysprop.SystemProperties;

/** Tells the phone's maker and system apart: by Build's manufacturer and brand, or by a property its system sets. */
public final class DeviceVendor {

    private DeviceVendor() {
    }

    private static boolean isBrand(String... names) {
        for (String name : names) {
            // Case-insensitive, and either field may match, so a device whose brand differs from
            // its maker is found by either name.
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasProperty(String key) {
        // An unset property reads as the default and so counts as absent; only a non-empty value
        // counts.
        return !TextUtils.isEmpty(SystemProperties.get(key, ""));
    }

    public static boolean isHuawei() {
        return isBrand("HUAWEI");
    }

    public static boolean isEmui() {
        // Tests the system, not the maker: true on any device whose build sets this property.
        return hasProperty("ro.build.version.emui");
    }

    public static boolean isHarmonyOs() {
        // Tests the system, not the maker, like isEmui.
        return hasProperty("hw_sc.build.platform.version");
    }

    public static boolean isHonor() {
        return isBrand("HONOR");
    }

    public static boolean isXiaomi() {
        return isBrand("XIAOMI");
    }

    public static boolean isMiui() {
        return hasProperty("ro.miui.ui.version.name");
    }

    public static boolean isRedmi() {
        return isBrand("REDMI");
    }

    public static boolean isBlackShark() {
        return isBrand("BLACKSHARK");
    }

    public static boolean isVivo() {
        return isBrand("VIVO");
    }

    public static boolean isIqoo() {
        return isBrand("IQOO");
    }

    public static boolean isOriginOs() {
        return hasProperty("ro.vivo.os.version");
    }

    public static boolean isOppo() {
        return isBrand("OPPO");
    }

    public static boolean isOnePlus() {
        return isBrand("ONEPLUS");
    }

    public static boolean isRealme() {
        return isBrand("REALME");
    }

    public static boolean isColorOs() {
        return hasProperty("ro.build.version.opporom");
    }

    public static boolean isSamsung() {
        return isBrand("SAMSUNG");
    }

    public static boolean isAsus() {
        return isBrand("ASUS");
    }

    public static boolean isLenovo() {
        // ZUK counts as Lenovo.
        return isBrand("LENOVO", "ZUK");
    }

    public static boolean isMeizu() {
        return isBrand("MEIZU");
    }

    public static boolean isNubia() {
        return isBrand("NUBIA");
    }

    public static boolean isFreeme() {
        // Tests the system by property, so any maker's device running it matches.
        return hasProperty("ro.build.freeme.label");
    }

    /** A Coolpad phone, or any phone with Coolpad's device id service installed. */
    public static boolean isCoolpad(Context context) {
        // A brand match comes first; otherwise having the device id service's package installed is
        // enough.
        if (isBrand("COOLPAD")) {
            return true;
        }
        try {
            // An absent package throws NameNotFoundException, which reads as false.
            return context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isCoolOs() {
        // Tests the system by property, like isFreeme.
        return hasProperty("ro.coolos.version");
    }

    public static boolean isZte() {
        return isBrand("ZTE");
    }
}
