/*
 * Unboxes wrapper values without a NullPointerException, mapping null to 0, 0.0f or false and
 * passing any other value through unchanged.
 */
package com.prisavia.nav.utils;

public class BoxedValues {

    public static float unboxFloat(Float value) {
        return value == null ? 0.0f : value;
    }

    public static int unboxInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static boolean unboxBoolean(Boolean value) {
        return value != null && value;
    }

    public static long unboxLong(Long value) {
        return value == null ? 0 : value;
    }

}
