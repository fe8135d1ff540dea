// Stands in for the Amap SDK (services): the walk of one bus route step.
package com.amap.api.services.route;

public class RouteBusWalkItem {
    private final long duration;

    RouteBusWalkItem(long duration) {
        this.duration = duration;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }
}
