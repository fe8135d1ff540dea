/*
 * Bounded single-producer, single-consumer ring buffer stored in the AtomicReferenceArray itself,
 * where a null slot means free. Only offer advances producerIndex and producerLimit, and only poll
 * advances consumerIndex and clears slots. Both sides publish with lazySet ordered stores.
 */
package app.queue2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.internal.util.Pow2;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements PollableQueue<E> {
    public static final Integer LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public static final long SERIAL_VERSION_UID = -1296597691183856449L;
    public final AtomicLong producerIndex = new AtomicLong();
    public final int lookAheadStep;
    /**
     * Field initialisers run after the super constructor, so length() is already the rounded power
     * of two; capacity 10 gives length 16 and mask 15.
     */
    public final int mask = (length() - 1);
    public long producerLimit;
    public final AtomicLong consumerIndex = new AtomicLong();

    public SpscArrayQueue(int capacity) {
        super(Pow2.roundToPowerOfTwo(capacity));
        // Uses the requested, not the rounded, capacity: 10 gives min(2, 4096) = 2.
        this.lookAheadStep = Math.min(capacity / 4, LOOKAHEAD_STEP.intValue());
    }

    @Override
    public void clear() {
        do {
        } while (poll() != null);
        while (!isEmpty()) {
            do {
            } while (poll() != null);
        }
    }

    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public boolean offer(E e) {
        Objects.requireNonNull(e, "Null is not a valid element");
        int mask = this.mask;
        long index = this.producerIndex.get();
        int offset = calcWrappedOffset(index, mask);
        // Past the cached limit, the slot lookAheadStep ahead is probed. The consumer frees slots
        // in order, so a free probe means every slot up to it is free. With mask 15, step 4 and
        // index 0, an empty offset 4 makes the limit 4, so offers at 1 to 3 skip the check.
        if (index >= this.producerLimit) {
            long lookAheadElementOffset = this.lookAheadStep + index;
            if (lpElement(calcWrappedOffset(lookAheadElementOffset, mask)) == null) {
                this.producerLimit = lookAheadElementOffset;
            } else if (lpElement(offset) != null) {
                return false;
            }
        }
        spElement(offset, e);
        soProducerIndex(1 + index);
        return true;
    }

    @Override
    @Nullable
    public E poll() {
        long consumerIndex = this.consumerIndex.get();
        int offset = calcOffset(consumerIndex);
        E e = lpElement(offset);
        if (e == null) {
            return null;
        }
        // The null store that follows is what frees the slot for the producer's next pass.
        soConsumerIndex(1 + consumerIndex);
        spElement(offset, null);
        return e;
    }

    @Override
    public boolean offerPair(E e1, E e2) {
        // If the first offer succeeds and the second fails, the first element stays queued and
        // false is returned.
        return offer(e1) && offer(e2);
    }

    public void soConsumerIndex(long newIndex) {
        this.consumerIndex.lazySet(newIndex);
    }

    public int calcOffset(long index) {
        return ((int) index) & this.mask;
    }

    public void soProducerIndex(long newIndex) {
        this.producerIndex.lazySet(newIndex);
    }

    public E lpElement(int offset) {
        return get(offset);
    }

    public void spElement(int offset, E value) {
        lazySet(offset, value);
    }

    public int calcWrappedOffset(long index, int mask) {
        return ((int) index) & mask;
    }
}
