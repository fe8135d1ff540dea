/*
 * Error value made of an integer code and a message, both public and mutable. Constructors and
 * factories fill in whichever part is missing: the code falls back to -99999 and the message to an
 * empty string or a fixed decoded text. `fromCode` maps each listed constant to its own message.
 * `appendMessage` changes the instance in place.
 */
package app.oaid;

import android.text.TextUtils;

import codec.StringDecoder;

/**
 * 错误信息（错误码 + 描述）
 */
public final class ErrorInfo {

    /**
     * The 25 codes run consecutively from 1000001 to 1000025, and each has its own case in
     * `fromCode`.
     */
    public static final int CODE_1000001 = 1000001;
    public static final int CODE_1000002 = 1000002;
    public static final int CODE_1000003 = 1000003;
    public static final int CODE_1000004 = 1000004;

    public static final int CODE_1000005 = 1000005;
    public static final int CODE_1000006 = 1000006;
    public static final int CODE_1000007 = 1000007;
    public static final int CODE_1000008 = 1000008;
    public static final int CODE_1000009 = 1000009;
    public static final int CODE_1000010 = 1000010;
    public static final int CODE_1000011 = 1000011;
    public static final int CODE_1000012 = 1000012;

    public static final int CODE_1000013 = 1000013;
    public static final int CODE_1000014 = 1000014;

    public static final int CODE_1000015 = 1000015;
    public static final int CODE_1000016 = 1000016;

    public static final int CODE_1000017 = 1000017;
    public static final int CODE_1000018 = 1000018;

    public static final int CODE_1000019 = 1000019;
    public static final int CODE_1000020 = 1000020;
    public static final int CODE_1000021 = 1000021;

    public static final int CODE_1000022 = 1000022;
    public static final int CODE_1000023 = 1000023;
    public static final int CODE_1000024 = 1000024;
    public static final int CODE_1000025 = 1000025;

    /**
     * Fields are public and can be reassigned by any holder of the instance after construction.
     */
    public int code;
    public String message;

    /**
     * The no-argument form uses -99999 as the "no specific code" marker, paired with a message
     * from `StringDecoder`.
     */
    public ErrorInfo() {
        this(-99999, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An empty string is stored instead of null, so a later `appendMessage("x")` yields " x"
     * rather than "null x".
     */
    public ErrorInfo(int code) {
        this(code, "");
    }

    /**
     * The message is kept as given, even null, and the code becomes -99999.
     */
    public ErrorInfo(String message) {
        this(-99999, message);
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // The result is the code and message joined between three texts produced by
        // `StringDecoder`.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Mutates and returns this instance for chaining. For example, "timeout" plus "retry" becomes
     * "timeout retry". Null or empty input leaves the message untouched. If the stored message is
     * null, Java concatenation gives "null retry".
     */
    public ErrorInfo appendMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.message += " " + message;
        }
        return this;
    }

    public static ErrorInfo defaultInstance() {
        return new ErrorInfo();
    }

    /**
     * The result always carries code -99999.
     */
    public static ErrorInfo ofMessage(String message) {
        return new ErrorInfo(message);
    }

    /**
     * An empty or null message falls back to the code-only constructor, so
     * `ofCodeAndMessage(1000003, null)` gives code 1000003 with message "".
     */
    public static ErrorInfo ofCodeAndMessage(int code, String message) {
        if (TextUtils.isEmpty(message)) {
            return new ErrorInfo(code);
        } else {
            return new ErrorInfo(code, message);
        }
    }

    /**
     * Known codes get a fixed message from `StringDecoder`. Any other value, such as 42 or -1,
     * keeps its code but gets an empty message.
     */
    public static ErrorInfo fromCode(int code) {
        switch (code) {
            case CODE_1000001:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000002:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000003:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000004:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000005:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000006:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000007:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000008:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000009:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000010:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000011:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000012:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000013:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000014:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000015:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000016:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000017:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000018:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000019:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000020:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000021:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000022:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000023:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000024:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case CODE_1000025:
                return new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
            default:
                return new ErrorInfo(code);
        }
    }
}
