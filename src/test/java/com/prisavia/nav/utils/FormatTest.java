package com.prisavia.nav.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The distance and time texts of the route tabs (FormatUtil, which the route tab binding calls). */
@RunWith(RobolectricTestRunner.class)
public class FormatTest {

    @Test
    public void distancesAndDurations() {
        // Below 1000 the distance is in metres. From 1000 up it is in kilometres with at most two
        // decimals and trailing zeros dropped: 1500 gives 1.5 and 12345 gives 12.35.
        assertEquals("999米", FormatUtil.formatDistance(999));
        assertEquals("1公里", FormatUtil.formatDistance(1000));
        assertEquals("1.5公里", FormatUtil.formatDistance(1500));
        assertEquals("12.35公里", FormatUtil.formatDistance(12345));
        // Input is in seconds and is cut to whole minutes. A zero hour part is left out: 86460 =
        // 86400 + 60 gives 1天1分钟.
        assertEquals("0分钟", FormatUtil.formatDuration(59));
        assertEquals("1天1分钟", FormatUtil.formatDuration(86460));
        assertEquals("1天1小时1分钟", FormatUtil.formatDuration(90061));
    }
}
