/*
 * Caches ready ads in buckets keyed by a subclass-defined hash of their config, and hands back the
 * best one on request. offer places an entry into its bucket, which is a TreeSet ordered by
 * compare, and poll drains that bucket from the front until it reaches an entry whose ad is still
 * ready. Both methods read and change the bucket map only while holding the queue's own lock.
 */
package app.queue;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import app.ad2.AdConfig;
import app.core.Logger2;
import oaid.CurrencyRate;
import app.oaid.IdInfo;
import codec.StringDecoder;

public abstract class KeyedRequestQueue implements Comparator<AdCacheEntry> {
    public final String tag;
    public final HashMap<Long, SortedSet<AdCacheEntry>> buckets;

    public KeyedRequestQueue() {
        this.buckets = new HashMap<>();
        // This runs before subclass field initializers, so getTag must not depend on subclass
        // state.
        this.tag = this.getTag();
    }

    public abstract String getTag();

    /**
     * Configs with equal hashes share one bucket, including unequal configs whose hashes collide.
     */
    public abstract long computeHash(AdConfig config);

    /**
     * Level-2 ratios are multiplied by CurrencyRate.RATIO_FACTOR via BigDecimal, and other levels
     * pass through unchanged; with a factor of 7, a level-2 ratio of 1.5 gives 10.5 while a
     * level-1 ratio of 1.5 stays 1.5.
     */
    public final double scaledValue(IdInfo payload) {
        return payload.getLevel() == 2 ? BigDecimal.valueOf(payload.getRatio()).multiply(CurrencyRate.RATIO_FACTOR).doubleValue() : payload.getRatio();
    }

    /**
     * Drops null entries, entries without a config and entries whose ad is not ready, all before
     * taking the lock.
     */
    public void offer(AdCacheEntry entry) {
        if (entry == null) {
            return;
        }
        AdConfig config = entry.getKey();
        if (config == null) {
            return;
        }
        long hash = this.computeHash(config);
        Logger2.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + entry + StringDecoder.decode(new byte[]{}, new byte[]{}) + hash);
        if (!entry.isAdReady()) {
            Logger2.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + entry + StringDecoder.decode(new byte[]{}, new byte[]{}) + hash);
            return;
        }
        synchronized (this) {
            SortedSet<AdCacheEntry> set = this.buckets.get(hash);
            if (set == null) {
                set = new TreeSet<AdCacheEntry>(this);
                this.buckets.put(hash, set);
            }
            // TreeSet membership uses compare rather than equals, so an entry for an already
            // queued ad counts as present only if its timestamp matches as well.
            if (set.contains(entry)) {
                Logger2.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + entry + StringDecoder.decode(new byte[]{}, new byte[]{}) + hash + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.size());
                return;
            } else {
                set.add(entry);
                Logger2.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + entry + StringDecoder.decode(new byte[]{}, new byte[]{}) + hash + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.size());
            }
        }
    }

    /**
     * Null entries and entries with null info sort last; when both entries return the same info
     * instance, the price step is skipped.
     */
    @Override
    public int compare(AdCacheEntry left, AdCacheEntry right) {
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return 1;
        }
        if (right == null) {
            return -1;
        }

        IdInfo leftPayload = left.getPayload();
        IdInfo rightPayload = right.getPayload();
        long leftTime = left.getTimestamp();
        long rightTime = right.getTimestamp();

        // Higher scaled value first, then the most recent entry; distinct ads never compare equal.
        if (leftPayload != rightPayload) {
            if (leftPayload == null) {
                return 1;
            }
            if (rightPayload == null) {
                return -1;
            }

            double leftPrice = this.scaledValue(leftPayload);
            double rightPrice = this.scaledValue(rightPayload);
            if (leftPrice != rightPrice) {
                // The arguments are reversed for descending order: with left at 3.0 and right at
                // 2.0 the result is -1, so the 3.0 entry comes first.
                return Double.compare(rightPrice, leftPrice);
            }
        }
        // Negated so that the larger elapsedRealtime, meaning the newer entry, sorts first.
        int byTime = -Long.compare(leftTime, rightTime);
        return byTime != 0 || left.equals(right) ? byTime : Integer.compare(System.identityHashCode(left.getAd()), System.identityHashCode(right.getAd()));
    }

    /**
     * Returns null for a null config, an absent or empty bucket, or a bucket with no ready ad;
     * entries are visited in compare order, so the first ready one found is the best ranked.
     */
    public AdCacheEntry poll(@Nullable AdConfig config) {
        if (config == null) {
            return null;
        }
        long hash = this.computeHash(config);
        Logger2.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + hash);
        synchronized (this) {
            SortedSet<AdCacheEntry> set = this.buckets.get(hash);
            if (set == null || set.isEmpty()) {
                Logger2.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + hash);
                return null;
            } else {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    AdCacheEntry data = (AdCacheEntry) iterator.next();
                    // The entry is removed before the readiness check, so unready entries passed
                    // on the way are discarded instead of kept for later polls.
                    iterator.remove();
                    if (data != null) {
                        if (data.isAdReady()) {
                            Logger2.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + data + StringDecoder.decode(new byte[]{}, new byte[]{}) + hash + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.size());
                            return data;
                        }
                        Logger2.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + data + StringDecoder.decode(new byte[]{}, new byte[]{}) + hash + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.size());
                    }
                }
                Logger2.debug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + hash);
                return null;
            }
        }
    }
}
