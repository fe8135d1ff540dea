/*
 * Holds one shared boxed Boolean default, set to FALSE.
 */
package app.belmetro;

public final class BridgeConstants {
    public static final Boolean DEFAULT_FLAG = Boolean.FALSE;
}
