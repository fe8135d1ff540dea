package app.entry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation for defining an early entry point.
 */
@Retention(RetentionPolicy.CLASS)
public @interface EarlyEntryPoint {
    /** The name of the base EntryPoint for which this is an early entry point. */
    String earlyEntryPoint();
}
