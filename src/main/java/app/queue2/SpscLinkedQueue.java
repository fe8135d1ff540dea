/*
 * Unbounded single-producer, single-consumer queue built from equal-length arrays chained
 * together. Each array has one slot beyond its mask, and that last slot holds the link to the next
 * array. When offer or offerPair finds no room, the producer allocates a new array and writes the
 * element at the same offset there. It then links the new array and leaves JUMP_MARKER in the old
 * slot. On meeting the marker, poll and peek follow the link, clear it and read the same index in
 * the new array.
 */
package app.queue2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.internal.util.Pow2;

public final class SpscLinkedQueue<T> implements PollableQueue<T> {
    public static final int LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096).intValue();
    /**
     * Sentinel compared by identity; it marks a slot whose element sits at the same index in the
     * next buffer.
     */
    public static final Object JUMP_MARKER = new Object();
    public AtomicReferenceArray<Object> consumerBuffer;
    public final AtomicLong consumerIndex = new AtomicLong();
    public final int consumerMask;
    /**
     * How far the producer probes ahead; the constructor sets it once to a quarter of the buffer
     * size, capped by LOOKAHEAD_STEP.
     */
    public int lookAheadLimit;
    public AtomicReferenceArray<Object> producerBuffer;
    public long producerLimit;
    public final AtomicLong producerIndex = new AtomicLong();
    public final int producerMask;

    /**
     * Every offset passes through this unchanged.
     */
    public static int identityOffset(int index) {
        return index;
    }

    public static Object lvElement(AtomicReferenceArray<Object> buffer, int offset) {
        return buffer.get(offset);
    }

    public static void soElement(AtomicReferenceArray<Object> buffer, int offset, Object e) {
        buffer.lazySet(offset, e);
    }

    /**
     * The long index is truncated to int and masked: index 17 with mask 15 gives 1.
     */
    public static int calcElementOffset(long index, int mask) {
        return identityOffset(((int) index) & mask);
    }

    public SpscLinkedQueue(int buffSize) {
        // The size is at least 8 and a power of two, and the array gets one extra slot for the
        // next-buffer link. An input of 10 becomes 16 slots plus 1, with mask 15, producerLimit 14
        // and lookahead 4.
        int bufferSize = Pow2.roundToPowerOfTwo(Math.max(8, buffSize));
        AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<>(bufferSize + 1);
        this.producerBuffer = buffer;
        this.producerMask = bufferSize - 1;
        calcLookAheadStep(bufferSize);
        this.consumerBuffer = buffer;
        this.consumerMask = this.producerMask;
        this.producerLimit = ((long) this.consumerMask) - 1;
        soProducerIndex(0);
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
        return lvProducerIndex() == lvConsumerIndex();
    }

    @Override
    public boolean offer(T e) {
        Objects.requireNonNull(e, "Null is not a valid element");
        AtomicReferenceArray<Object> buffer = this.producerBuffer;
        long index = lvProducerIndexCache();
        int mask = this.producerMask;
        int offset = calcElementOffset(index, mask);
        // Below producerLimit the slot is known to be free and is written without further checks.
        if (index < this.producerLimit) {
            return offerNormal(buffer, e, index, offset);
        }
        // At the limit, the slot lookAheadLimit ahead is probed, and if it is free the limit moves
        // to just before it. With index 14, lookahead 4 and mask 15, a free offset 2 gives limit
        // 17.
        long lookAheadIndex = index + ((long) this.lookAheadLimit);
        if (lvElement(buffer, calcElementOffset(lookAheadIndex, mask)) == null) {
            this.producerLimit = lookAheadIndex - 1;
            return offerNormal(buffer, e, index, offset);
        } else if (lvElement(buffer, calcElementOffset(1 + index, mask)) == null) {
            return offerNormal(buffer, e, index, offset);
        } else {
            resize(buffer, index, offset, e, (long) mask);
            return true;
        }
    }

    @Nullable
    public T peek() {
        AtomicReferenceArray<Object> buffer = this.consumerBuffer;
        long index = lvConsumerIndexPeek();
        int mask = this.consumerMask;
        T e = (T) lvElement(buffer, calcElementOffset(index, mask));
        if (e == JUMP_MARKER) {
            // Following the link here switches consumerBuffer and clears the link slot, so peek
            // moves the consumer to the new buffer without removing anything.
            return peekNextBuffer(nextArrayOf(buffer, mask + 1), index, mask);
        }
        return e;
    }

    @Override
    @Nullable
    public T poll() {
        AtomicReferenceArray<Object> buffer = this.consumerBuffer;
        long index = lvConsumerIndexPeek();
        int mask = this.consumerMask;
        int offset = calcElementOffset(index, mask);
        Object e = lvElement(buffer, offset);
        // A null slot means empty, while the marker means the element waits at the same index in
        // the next buffer.
        boolean isNextBuffer = e == JUMP_MARKER;
        if (e != null && !isNextBuffer) {
            soElement(buffer, offset, null);
            soConsumerIndex(1 + index);
            return (T) e;
        } else if (!isNextBuffer) {
            return null;
        } else {
            // mask + 1 is the link slot, e.g. offset 16 in a 17-slot array.
            return pollNextBuffer(nextArrayOf(buffer, mask + 1), index, mask);
        }
    }

    public final T pollNextBuffer(AtomicReferenceArray<Object> buffer, long index, int mask) {
        // The switch happens first so every later poll or peek reads from the new buffer.
        this.consumerBuffer = buffer;
        int offset = calcElementOffset(index, mask);
        Object n = lvElement(buffer, offset);
        if (n != null) {
            soElement(buffer, offset, null);
            soConsumerIndex(1 + index);
        }
        return (T) n;
    }

    public final T peekNextBuffer(AtomicReferenceArray<Object> buffer, long index, int mask) {
        this.consumerBuffer = buffer;
        return (T) lvElement(buffer, calcElementOffset(index, mask));
    }

    public final long lvProducerIndex() {
        return this.producerIndex.get();
    }

    /**
     * Reads the same producerIndex as lvProducerIndex.
     */
    public final long lvProducerIndexCache() {
        return this.producerIndex.get();
    }

    public final void soProducerIndex(long v) {
        this.producerIndex.lazySet(v);
    }

    public final long lvConsumerIndex() {
        return this.consumerIndex.get();
    }

    public final long lvConsumerIndexPeek() {
        return this.consumerIndex.get();
    }

    public final void soConsumerIndex(long v) {
        this.consumerIndex.lazySet(v);
    }

    public final void calcLookAheadStep(int capacity) {
        this.lookAheadLimit = Math.min(capacity / 4, LOOKAHEAD_STEP);
    }

    // The last slot of a buffer holds the link to the next buffer.
    public final void linkBuffers(AtomicReferenceArray<Object> currBuffer, AtomicReferenceArray<Object> newBuffer) {
        soElement(currBuffer, identityOffset(currBuffer.length() - 1), newBuffer);
    }

    /**
     * Reads the link stored at the given offset and nulls that slot so the old buffer no longer
     * points forward.
     */
    public final AtomicReferenceArray<Object> nextArrayOf(AtomicReferenceArray<Object> curr, int mask) {
        int offset = identityOffset(mask);
        AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray) lvElement(curr, offset);
        soElement(curr, offset, null);
        return nextBuffer;
    }

    public final boolean offerNormal(AtomicReferenceArray<Object> buffer, T e, long index, int offset) {
        soElement(buffer, offset, e);
        soProducerIndex(index + 1);
        return true;
    }

    /**
     * The new buffer has the old length and takes the element at the same offset. Element and link
     * are stored before the marker, and the index is published last, so a consumer that sees the
     * marker finds both. producerLimit becomes currIndex + mask - 1, e.g. 30 + 15 - 1 = 44.
     */
    public final void resize(AtomicReferenceArray<Object> oldBuffer, long currIndex, int offset, T e, long mask) {
        AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<>(oldBuffer.length());
        this.producerBuffer = newBuffer;
        this.producerLimit = (currIndex + mask) - 1;
        soElement(newBuffer, offset, e);
        linkBuffers(oldBuffer, newBuffer);
        soElement(oldBuffer, offset, JUMP_MARKER);
        soProducerIndex(1 + currIndex);
    }

    /**
     * The result is the producer index minus the consumer index, cast to int; consumer 5 and
     * producer 9 give 4.
     */
    public int size() {
        long currentConsumerIndex;
        long before = lvConsumerIndex();
        // Retry until the consumer index is stable around the producer read.
        while (true) {
            long currentProducerIndex = lvProducerIndex();
            currentConsumerIndex = lvConsumerIndex();
            if (before == currentConsumerIndex) {
                return (int) (currentProducerIndex - currentConsumerIndex);
            }
            before = currentConsumerIndex;
        }
    }

    @Override
    public boolean offerPair(T e1, T e2) {
        AtomicReferenceArray<Object> buffer = this.producerBuffer;
        long index = lvProducerIndex();
        int mask = this.producerMask;
        long nextIndex = 2 + index;
        // The pair fits when the slot two ahead is empty. e2 is stored before e1, and both before
        // the index moves by two, so a consumer that sees e1 can then read e2.
        if (lvElement(buffer, calcElementOffset(nextIndex, mask)) == null) {
            int offset = calcElementOffset(index, mask);
            soElement(buffer, offset + 1, e2);
            soElement(buffer, offset, e1);
            soProducerIndex(nextIndex);
            return true;
        }
        // Otherwise both go into a new buffer at the same offsets, and the link and marker are
        // stored after them. The index is published last, and producerLimit is left unchanged on
        // this path.
        AtomicReferenceArray<Object> nextBuffer = new AtomicReferenceArray<>(buffer.length());
        this.producerBuffer = nextBuffer;
        int offsetInOld = calcElementOffset(index, mask);
        soElement(nextBuffer, offsetInOld + 1, e2);
        soElement(nextBuffer, offsetInOld, e1);
        linkBuffers(buffer, nextBuffer);
        soElement(buffer, offsetInOld, JUMP_MARKER);
        soProducerIndex(nextIndex);
        return true;
    }
}
