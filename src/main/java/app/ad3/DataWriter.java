/*
 * Adds chained writers that store an offset and a size as ad request parameters, each under a key
 * produced by StringDecoder.
 */
package app.ad3;

import app.ads.core.AdExtras;
import codec.StringDecoder;

public class DataWriter extends AdExtras {

    public DataWriter writeOffset(int offset) {
        putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), offset);
        return this;
    }


    public DataWriter writeSize(int size) {
        putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), size);
        return this;
    }

}
