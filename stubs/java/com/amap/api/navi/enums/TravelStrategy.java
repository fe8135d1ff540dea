// Stands in for the Amap SDK (navi): ride and walk route strategies.
package com.amap.api.navi.enums;

public enum TravelStrategy {
    SINGLE
}
