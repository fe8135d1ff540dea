/*
 * Immutable record of an ad source with a numeric code, a name, a string value and an extra
 * string. The fields are public and final and can also be read through the getters. An int value
 * is kept as its text form, so both constructors yield the same field types.
 */
package com.prisavia.mediation.core.ad;

import codec.StringDecoder;

public class AdSourceInfo {
    public final int code;
    public final String name;
    public final String value;
    public final String extra;

    /**
     * Turns an int value into its decimal text, so a value of 5 is stored as "5".
     */
    public AdSourceInfo(int code, String name, int value, String extra) {
        this(code, name, String.valueOf(value), extra);
    }

    public AdSourceInfo(int code, String name, String value, String extra) {
        this.code = code;
        this.name = name;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Joins code, name, value and extra in that order between decoded string pieces. A null
        // name, value or extra is printed as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }
}
