/*
 * Provides nineteen String constants, each produced by StringDecoder.decode from a pair of byte
 * arrays when the class is first initialized.
 */
package app.loader;

import codec.StringDecoder;

/**
 * Constants decoded with {@link StringDecoder}.
 */
public final class EncodedStrings {

    /**
     * These calls run in declaration order during static initialization; an exception from any of
     * them is wrapped in ExceptionInInitializerError, and later uses of the class then fail with
     * NoClassDefFoundError. Because the initializers are method calls, the fields are not
     * compile-time constants, so other classes read them at run time instead of inlining them, and
     * the decoding cost is paid once, on first access to the class.
     */
    public static final String encodedText01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText19 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
