/*
 * Converts an ad network AdInfo into the values the mediation layer reports: currency type,
 * internal network code, placement id and eCPM. Each method returns a fallback (-1, "" or 0) for
 * null or empty input instead of throwing.
 */
package adapter.windmill;

import android.text.TextUtils;

import com.velrilio.sdk.models.AdInfo;

public class AdInfoUtils {
    /**
     * A case-insensitive match against two decrypted names gives 1 or 2; null info, empty currency
     * or no match gives -1.
     */
    public static int getCurrencyType(AdInfo v) {
        if (v == null) {
            return -1;
        }
        if (TextUtils.isEmpty(v.getCurrency())) {
            return -1;
        }
        if (StringDecryptor.decrypt(new byte[]{},
                                    new byte[]{}).equalsIgnoreCase(v.getCurrency())) {
            return 1;
        }
        if (StringDecryptor.decrypt(new byte[]{},
                                    new byte[]{}).equalsIgnoreCase(v.getCurrency())) {
            return 2;
        }
        return -1;

    }


    // Maps the Windmill network id to the internal network code.
    public static int getNetworkCode(int networkFirmId) {
        // Unlisted ids fall to the default, e.g. 6 gives 20 but 8 gives -1.
        switch (networkFirmId) {
            case 6:
                return 20;
            case 4:
                return 19;
            case 11:
                return 14;
            case 5:
                return 17;
            case 1:
                return 13;
            case 7:
                return 22;
            case 19:
                return 10;
            case 21:
                return 5;
            case 16:
                return 1;
            case 13:
                return 0;
            case 9:
                return 29;
                default:
                    return -1;
        }
    }

    public static int getNetworkCodeByName(String networkName) {
        if (TextUtils.isEmpty(networkName)) {
            return -1;
        }
        String lower = networkName.toLowerCase();
        // This is a substring test on the lowercased name, so a name containing the token in any
        // casing gives 30.
        if (lower.contains(StringDecryptor.decrypt(
                new byte[]{},
                new byte[]{}))) {
            return 30;
        }
        return -1;
    }

    public static int getNetworkCode(AdInfo adInfo) {
        if (adInfo == null) {
            return -1;
        }
        // The id lookup wins, and the name is tried only when the id is unmapped (-1).
        int id = getNetworkCode(adInfo.getNetworkId());
        if (id == -1) {
            id = getNetworkCodeByName(adInfo.getNetworkName());
        }
        return id;
    }

    public static String getPlacementId(AdInfo adInfo) {
        if (adInfo == null) {
            return "";
        }
        return adInfo.getNetworkPlacementId();
    }

    public static double getEcpm(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        String ecpm = adInfo.geteCPM();
        if (TextUtils.isEmpty(ecpm)) {
            return 0;
        }
        // A parse failure is swallowed: "1.5" gives 1.5, but "abc" gives 0.
        try {
            return Double.parseDouble(ecpm);
        }catch (Exception ignore){}
        return 0;
    }

}
