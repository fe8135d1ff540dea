package app.resource;

import core.ExceptionsKt;
import core.InlineMarker;
import core.SinceVersion;

import markers.NullableMarker;

import inlining.InlineOnlyMarker;

import functions.BlockFunction;

import intrinsics.ParameterChecksKt;
import intrinsics.FinallyMarkers;

public final class AutoCloseableKt {
    @InlineMarker
    @SinceVersion(
            version = "1.2"
    )
    public static final void closeFinally(@NullableMarker AutoCloseable closeable, @NullableMarker Throwable cause) throws Exception {
        // A null resource is skipped, so nothing is closed and no exception is raised.
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
            } else {
                // With a pending failure, a close error is attached as suppressed rather than
                // replacing the original exception.
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    // Keep the original failure and attach the close failure to it
                    ExceptionsKt.addSuppressed(cause, closeException);
                }
            }
        }
    }

    @SinceVersion(
            version = "1.2"
    )
    @InlineOnlyMarker
    public static final <T extends AutoCloseable, R> R use(T closeable, BlockFunction<? super T, ? extends R> block) throws Exception {
        ParameterChecksKt.checkNotNullParameter(block, "block");
        Object result;
        try {
            result = block.invoke(closeable);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                FinallyMarkers.finallyStart(1);
                closeFinally(closeable, e);
                FinallyMarkers.finallyEnd(1);
            }
        }

        // On normal completion the resource is closed with no cause, so a close failure is thrown
        // directly.
        FinallyMarkers.finallyStart(1);
        closeFinally(closeable, null);
        FinallyMarkers.finallyEnd(1);
        return (R) result;
    }
}
