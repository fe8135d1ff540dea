package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoCloseableKtTest {

    @Test
    public void useClosesTheResourceAndKeepsTheFirstFailure() throws Exception {
        int[] closed = {0};
        // The block's value is passed through, and the resource is closed once after the block
        // returns.
        assertEquals("read", AutoCloseableKt.use((AutoCloseable) () -> closed[0]++, c -> "read"));
        assertEquals(1, closed[0]);

        IOException failure = new IOException("read failed");
        IOException closeFailure = new IOException("close failed");
        try {
            // When both the block and close throw, the block's exception is rethrown with the
            // close failure attached as suppressed, as try-with-resources does.
            AutoCloseableKt.use((AutoCloseable) () -> { throw closeFailure; }, c -> { throw new RuntimeException(failure); });
            fail();
        } catch (RuntimeException e) {
            assertSame(failure, e.getCause());
            assertSame(closeFailure, e.getSuppressed()[0]);
        }
    }
}
