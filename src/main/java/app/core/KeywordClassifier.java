package app.core;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The project's network code (0 CSJ, 1 GDT, 5 Baidu, 10 Kuaishou, 13 Mintegral, 14 AdMob, 17 AppLovin,
 * 19 Vungle, 20 Unity, 22 ironSource, 29 Sigmob; -1 unknown; the codes of adapter.windmill.AdInfoUtils)
 * of the network that served an ad, from TopOn's network firm id or a mediation SDK's network name.
 */
public final class KeywordClassifier {

    private static final String[][] KEYWORDS = {
            {"0", "pangle", "csj", "toutiao"}, {"1", "gdt", "tencent", "ylh"}, {"5", "baidu"},
            {"10", "kuaishou", "ks"}, {"13", "mintegral"}, {"14", "admob"}, {"17", "applovin"},
            {"19", "vungle"}, {"20", "unity"}, {"22", "ironsource"}, {"29", "sigmob"}};

    private KeywordClassifier() {
    }

    /** TopOn: the network firm id, else the network name. */
    public static int resolveCode(int networkFirmId, String networkName) {
        switch (networkFirmId) {
            case 15:
                return 0;
            case 8:
                return 1;
            case 22:
                return 5;
            case 28:
                return 10;
            case 6:
                return 13;
            case 2:
                return 14;
            case 5:
                return 17;
            case 13:
                return 19;
            case 12:
                return 20;
            case 11:
                return 22;
            case 29:
                return 29;
            default:
                return classify(networkName);
        }
    }

    /** GroMore: the ADN's SDK name, or for a custom ADN its custom name. */
    public static int matchCategory(String sdkName, String customSdkName) {
        int code = classify(sdkName);
        return code != -1 ? code : classify(customSdkName);
    }

    private static int classify(String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String[] row : KEYWORDS) {
            for (int i = 1; i < row.length; i++) {
                if (lower.equals(row[i]) || (row[i].length() > 2 && lower.contains(row[i]))) {
                    return Integer.parseInt(row[0]);
                }
            }
        }
        return -1;
    }
}
