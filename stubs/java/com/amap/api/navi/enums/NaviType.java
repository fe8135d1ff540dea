// Stands in for the Amap SDK (navi): the kind of guidance that AMapNavi.startNavi starts.
package com.amap.api.navi.enums;

public class NaviType {
    /** Guidance by the phone's GPS fixes. */
    public static final int GPS = 1;
}
