/*
 * Levels of logging detail; with NONE the interceptor logs nothing but still adds its headers.
 */
package logging;

public enum LogLevel {
    /**
     * No logs.
     */
    NONE,

    BASIC,

    HEADERS,

    BODY
}
