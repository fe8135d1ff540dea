// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk): only the members the app calls.
package com.mcto.sspsdk;

public enum QyBannerStyle {
    QYBANNER_STRIP, QYBANNER_FULL, QYBANNER_TITLEIN, QYBANNER_TITLEBELOW, QYBANNER_TITLEABOVE, QYBANNER_TITLEBUTTON
}
