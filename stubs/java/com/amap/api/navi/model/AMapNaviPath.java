// Stands in for the Amap SDK (navi): one calculated route.
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final int allLength;
    private final int allTime;
    private final int tollCost;
    private final String labels;

    public AMapNaviPath(int allLength, int allTime, int tollCost, String labels) {
        this.allLength = allLength;
        this.allTime = allTime;
        this.tollCost = tollCost;
        this.labels = labels;
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Seconds. */
    public int getAllTime() {
        return allTime;
    }

    /** Yuan. */
    public int getTollCost() {
        return tollCost;
    }

    public String getLabels() {
        return labels;
    }
}
