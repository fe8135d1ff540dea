package app.queue2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueuesTest {

    @Test
    public void arrayQueueIsBoundedAndFifo() {
        SpscArrayQueue<Integer> queue = new SpscArrayQueue<>(4);
        for (int i = 0; i < 4; i++) {
            assertTrue(queue.offer(i));
        }
        // Capacity 4 holds exactly four items, and the fifth offer fails rather than growing the
        // queue.
        assertFalse(queue.offer(4));
        assertEquals(Integer.valueOf(0), queue.poll());
        // One poll frees one slot, and items still come out in offer order after the wrap.
        assertTrue(queue.offer(4));
        for (int i = 1; i <= 4; i++) {
            assertEquals(Integer.valueOf(i), queue.poll());
        }
        assertTrue(queue.offer(5));
        queue.clear();
        assertTrue(queue.isEmpty());
        assertNull(queue.poll());
    }

    @Test
    public void linkedQueueGrowsAndKeepsOrder() {
        // 8 is no limit: twenty single offers and a pair all go in.
        SpscLinkedQueue<Integer> queue = new SpscLinkedQueue<>(8);
        for (int i = 0; i < 20; i++) {
            assertTrue(queue.offer(i));
        }
        assertTrue(queue.offerPair(20, 21));
        // offerPair counts as two items, so the size is 20 + 2 = 22.
        assertEquals(22, queue.size());
        assertEquals(Integer.valueOf(0), queue.peek());
        for (int i = 0; i < 22; i++) {
            assertEquals(Integer.valueOf(i), queue.poll());
        }
        assertTrue(queue.isEmpty());
        assertNull(queue.poll());
    }
}
