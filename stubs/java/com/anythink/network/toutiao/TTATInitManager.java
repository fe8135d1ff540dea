// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.network.toutiao;

/** The CSJ network's settings inside TopOn; the stand-in has none to apply. */
public class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setIsOpenDirectDownload(boolean open) {
    }
}
