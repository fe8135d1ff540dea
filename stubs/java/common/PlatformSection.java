// Stand-in for the measurement SDK's internal argument checks and teardown (the SDK is not on Maven
// Central).
package common;

public final class PlatformSection {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Drops the application that the SDK's start handed in. */
    public static void release() {
        AppUtils.init(null);
    }
}
