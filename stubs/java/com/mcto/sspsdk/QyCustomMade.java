// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk): only the members the app calls.
package com.mcto.sspsdk;

/** Device ids the app hands to the SDK. */
public abstract class QyCustomMade {
    public String getOaid() {
        return null;
    }
}
