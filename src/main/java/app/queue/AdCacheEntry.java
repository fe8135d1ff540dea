/*
 * Holds one cached ad together with its config and creation time, and exposes the ad's info and
 * readiness for the queues to sort and filter by. Equality depends on the ad alone, so two entries
 * wrapping the same ad are equal whatever their config or timestamp.
 */
package app.queue;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.prisavia.mediation.core.ad.AdContract;

import java.util.Objects;

import app.ad2.AdConfig;
import app.oaid.IdInfo;

public final class AdCacheEntry implements Comparable {
    public AdContract ad; // 缓存的广告
    public long timestamp; // 时间戳
    public final AdConfig key; // 配置

    public AdConfig getKey() {
        return key;
    }

    public AdCacheEntry(AdConfig key, AdContract ad) {
        this.key = key;
        this.ad = ad;
        // Uses the monotonic time since boot, so ordering by age is unaffected by wall-clock
        // changes.
        this.timestamp = SystemClock.elapsedRealtime();
    }

    public AdContract getAd() {
        return ad;
    }

    public int compareWith(@Nullable AdCacheEntry other) {
        return 0;
    }

    @Override
    public int compareTo(@Nullable Object other) {
        AdCacheEntry otherEntry = (AdCacheEntry) other;
        return 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public @Nullable IdInfo getPayload() {
        // Null when no ad is held; the queue comparator sorts such entries after those that have
        // info.
        return ad == null ? null : ad.getAdInfo();
    }

    public boolean isAdReady() {
        return ad != null && ad.isReady();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && AdCacheEntry.class == other.getClass()) {
            AdCacheEntry otherEntry = (AdCacheEntry) other;
            return Objects.equals(this.ad, otherEntry.ad);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ad != null ? ad.hashCode() : 0;
    }
}
