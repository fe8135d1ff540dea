/*
 * Holds an ad image's name and value. toString puts decoded text pieces before the name and
 * between name and value, with a quote after the name and a closing quote and brace after the
 * value.
 */
package app.adinfo;

import codec.StringDecoder;

public class AdImage {
    public final String name;
    public final String value;

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[0], new byte[0]));
        sb.append(this.name);
        sb.append('\'');
        sb.append(StringDecoder.decode(new byte[0], new byte[0]));
        return TextBuilder.appendPair(sb, this.value, "'}");
    }

    public AdImage(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
