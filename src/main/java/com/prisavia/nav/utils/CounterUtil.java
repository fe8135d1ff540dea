/*
 * Keeps a per-key daily counter through PrefsFacade under two keys: a count and the time it was
 * last reset or bumped. tryAcquire checks the limit and uses up one count, isUnderLimit only
 * checks it, and recordHit counts without any limit. A stored time that DateUtils.isToday rejects,
 * including the default 0, starts a new day at count 1.
 */
package com.prisavia.nav.utils;

import android.text.format.DateUtils;

import storage.PrefsFacade;

/**
 * 计数器
 */
public class CounterUtil {

    public static final String PREFIX = "COUNTER_UTIL_";
    public static final String DATE_SUFFIX = "_DATE";

    /**
     * 尝试获取
     */
    public static boolean tryAcquire(String key, int max) {
        // For example, with max 3, a stored count of 2 today becomes 3 and the call returns true;
        // the next call sees 3 >= 3 and returns false until the date changes.
        if (DateUtils.isToday(PrefsFacade.getInstance().getLong(PREFIX + key + DATE_SUFFIX, 0))) {
            int count = PrefsFacade.getInstance().getInt(PREFIX + key, 0);
            if (count >= max) {
                return false;
            }
            PrefsFacade.getInstance().putInt(PREFIX + key, count + 1);
            return true;
        } else {
            // On a new day the first call succeeds and stores 1 without comparing it against max.
            PrefsFacade.getInstance().putLong(PREFIX + key + DATE_SUFFIX, System.currentTimeMillis());
            PrefsFacade.getInstance().putInt(PREFIX + key, 1);
            return true;
        }
    }

    /**
     * 计数器没有达到最大值
     */
    public static boolean isUnderLimit(String key, int max) {
        if (DateUtils.isToday(PrefsFacade.getInstance().getLong(PREFIX + key + DATE_SUFFIX, 0))) {
            int count = PrefsFacade.getInstance().getInt(PREFIX + key, 0);
            if (count >= max) {
                return false;
            } else {
                return true;
            }
        } else {
            // A stale or missing date counts as zero uses, so the key is under any limit.
            return true;
        }
    }

    /**
     * 记录一次命中
     */
    public static void recordHit(String key) {
        if (DateUtils.isToday(PrefsFacade.getInstance().getLong(PREFIX + key + DATE_SUFFIX, 0))) {
            int count = PrefsFacade.getInstance().getInt(PREFIX + key, 0);
            // Unlike tryAcquire, a hit on the same day also refreshes the stored time.
            PrefsFacade.getInstance().putLong(PREFIX + key + DATE_SUFFIX, System.currentTimeMillis());
            PrefsFacade.getInstance().putInt(PREFIX + key, count + 1);
        } else {
            PrefsFacade.getInstance().putLong(PREFIX + key + DATE_SUFFIX, System.currentTimeMillis());
            PrefsFacade.getInstance().putInt(PREFIX + key, 1);
        }
    }
}
