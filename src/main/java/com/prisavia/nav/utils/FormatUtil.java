/*
 * Turns distances and durations into Chinese display strings: distances under 1000 metres stay in
 * metres, longer ones go to DecimalFormatter in kilometres, and durations split into days, hours
 * and minutes.
 */
package com.prisavia.nav.utils;

import android.annotation.SuppressLint;

import format.DecimalFormatter;

public class FormatUtil {

    public static final int METERS_PER_KILOMETER = 1000;

    public static final float METERS_PER_KILOMETER_FLOAT = 1000f;

    public static final int MILLIS_PER_MINUTE = 60 * 1000;

    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    public static final int MILLIS_PER_HOUR = 60 * 60 * 1000;

    @SuppressLint("DefaultLocale")
    public static String formatDistance(int distanceInMeters) {
        if (distanceInMeters < METERS_PER_KILOMETER_FLOAT) {
            // Less than 1000 meters
            return distanceInMeters + "米";
        } else {
            // 1000 meters or more, convert to kilometers
            float distanceInKilometers = distanceInMeters / METERS_PER_KILOMETER_FLOAT;
            // Passes 2 to DecimalFormatter.format, so 1500 m is formatted from the value 1.5.
            return DecimalFormatter.format(distanceInKilometers, 2) + "公里";
        }
    }

    public static String formatDuration(long timeInSeconds) {
        long timeInMillis = timeInSeconds * 1000L;
        // Each unit takes what the larger one leaves: 90061 s is 90061000 ms, giving 1 day, then
        // 3661000 ms for 1 hour, then 61000 ms for 1 minute, so the result is 1天1小时1分钟 and
        // leftover seconds are dropped.
        int days = (int) (timeInMillis / MILLIS_PER_DAY);
        int hours = (int) ((timeInMillis % MILLIS_PER_DAY) / MILLIS_PER_HOUR);
        int minutes = (int) ((timeInMillis % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);

        StringBuilder formattedTime = new StringBuilder();

        if (days > 0) {
            formattedTime.append(days).append("天");
        }
        if (hours > 0) {
            formattedTime.append(hours).append("小时");
        }
        // Minutes are always appended, so 30 s yields 0分钟, while zero days or hours are left out.
        formattedTime.append(minutes).append("分钟");

        return formattedTime.toString();
    }
}
