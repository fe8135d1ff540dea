/*
 * Exercises the single-producer, single-consumer queues and the ad cache keyed by position. It
 * checks a fixed-capacity array queue, a growing linked queue, and PositionKeyedQueue with two
 * distinct ads that would compare equal by price and time.
 */
package app.queue2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.prisavia.mediation.core.ad.AdContract;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.ad2.AdConfig;
import app.queue.AdCacheEntry;
import app.queue.PositionKeyedQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueuesTest {

    @Test
    public void arrayQueueIsBoundedAndFifo() {
        // Capacity 4: four offers succeed, the fifth is refused, and one poll frees a slot that
        // the next offer takes.
        SpscArrayQueue<Integer> queue = new SpscArrayQueue<>(4);
        for (int i = 0; i < 4; i++) {
            assertTrue(queue.offer(i));
        }
        assertFalse(queue.offer(4));
        assertEquals(Integer.valueOf(0), queue.poll());
        assertTrue(queue.offer(4));
        // After the wrap the order still runs 1 to 4, with the late 4 last.
        for (int i = 1; i <= 4; i++) {
            assertEquals(Integer.valueOf(i), queue.poll());
        }
        assertTrue(queue.offer(5));
        // clear leaves the queue empty, and poll on an empty queue returns null rather than
        // throwing.
        queue.clear();
        assertTrue(queue.isEmpty());
        assertNull(queue.poll());
    }

    @Test
    public void linkedQueueGrowsAndKeepsOrder() {
        // The 8 is smaller than the 20 items offered, yet every offer succeeds and order holds
        // across the growth.
        SpscLinkedQueue<Integer> queue = new SpscLinkedQueue<>(8);
        for (int i = 0; i < 20; i++) {
            assertTrue(queue.offer(i));
        }
        // offerPair adds both items in order, so size becomes 22 and the head is still 0.
        assertTrue(queue.offerPair(20, 21));
        assertEquals(22, queue.size());
        assertEquals(Integer.valueOf(0), queue.peek());
        for (int i = 0; i < 22; i++) {
            assertEquals(Integer.valueOf(i), queue.poll());
        }
        assertTrue(queue.isEmpty());
        assertNull(queue.poll());
    }

    /** Two ready ads of one position, cached in the same millisecond at one price, are both kept. */
    @Test
    public void adCacheKeepsDistinctAdsOfEqualPriceAndTime() {
        PositionKeyedQueue queue = new PositionKeyedQueue();
        AdConfig position = new Gson().fromJson("{\"positionId\":\"p-equal\"}", AdConfig.class);
        AdContract first = readyAd();
        AdContract second = readyAd();
        queue.offer(new AdCacheEntry(position, first));
        queue.offer(new AdCacheEntry(position, second));
        // Offering first again adds no third entry: two polls return ads and the third returns
        // null.
        queue.offer(new AdCacheEntry(position, first));
        // Collected into a set because the test does not fix the order in which the equal ads come
        // out.
        Set<AdContract> polled = new HashSet<>(Arrays.asList(queue.poll(position).getAd(), queue.poll(position).getAd()));
        assertEquals(new HashSet<>(Arrays.asList(first, second)), polled);
        assertNull(queue.poll(position));
    }

    private static AdContract readyAd() {
        // A proxy ad whose equality is identity, so first and second differ even though every
        // other call answers alike.
        return (AdContract) Proxy.newProxyInstance(AdContract.class.getClassLoader(), new Class<?>[]{AdContract.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isReady":
                            return true;
                        case "hashCode":
                            // Matches the identity-based equals, so hash-based sets keep the two
                            // proxies apart.
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return null;
                    }
                });
    }
}
