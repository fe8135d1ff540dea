/*
 * Runs a block against a resource and then closes it, like try-with-resources. use invokes the
 * block and then calls closeFinally; when the block threw, any failure while closing is attached
 * to that exception as suppressed, and the original exception is rethrown.
 */
package app.resource;

import androidx.annotation.Nullable;

import kotlin.ExceptionsKt;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.InlineMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutoCloseableKt {
    @PublishedApi
    @SinceKotlin(
            version = "1.2"
    )
    public static final void closeFinally(@Nullable AutoCloseable closeable, @Nullable Throwable cause) throws Exception {
        if (closeable != null) {
            // With no earlier failure, an exception from close propagates unchanged.
            if (cause == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    // Keep the original failure and attach the close failure to it
                    ExceptionsKt.addSuppressed(cause, closeException);
                }
            }
        }
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final <T extends AutoCloseable, R> R use(T closeable, Function1<? super T, ? extends R> block) throws Exception {
        Intrinsics.checkNotNullParameter(block, "block");
        Object result;
        try {
            // A null closeable still runs the block, since closeFinally simply skips closing when
            // closeable is null.
            result = block.invoke(closeable);
        } catch (Throwable e) {
            try {
                // Rethrowing inside try makes the finally close the resource before the exception
                // leaves the method.
                throw e;
            } finally {
                InlineMarker.finallyStart(1);
                closeFinally(closeable, e);
                InlineMarker.finallyEnd(1);
            }
        }

        InlineMarker.finallyStart(1);
        // On success the resource is closed with a null cause, so a close failure reaches the
        // caller directly.
        closeFinally(closeable, null);
        InlineMarker.finallyEnd(1);
        return (R) result;
    }
}
