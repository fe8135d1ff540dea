// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.core.api;

public final class ATAdConst {
    private ATAdConst() {
    }

    public enum CURRENCY {
        RMB_CENT
    }
}
