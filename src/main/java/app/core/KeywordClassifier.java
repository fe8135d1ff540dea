package app.core;

/**
 * The ad network of a TopOn ad source, from TopOn's network firm id, in the app's network codes:
 * 0 csj, 1 gdt, 5 baidu, 10 ks, 13 mint; -1 for any other network.
 */
public final class KeywordClassifier {

    private KeywordClassifier() {
    }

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
            default:
                return -1;
        }
    }
}
