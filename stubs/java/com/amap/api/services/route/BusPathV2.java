// Stands in for the Amap SDK (services): one bus route.
package com.amap.api.services.route;

import java.util.List;

public class BusPathV2 {
    private final List<BusStepV2> steps;
    private final float walkDistance;
    private final float busDistance;
    private final float cost;
    private final long duration;

    BusPathV2(List<BusStepV2> steps, float walkDistance, float busDistance, float cost, long duration) {
        this.steps = steps;
        this.walkDistance = walkDistance;
        this.busDistance = busDistance;
        this.cost = cost;
        this.duration = duration;
    }

    public List<BusStepV2> getSteps() {
        return steps;
    }

    /** Metres. */
    public float getWalkDistance() {
        return walkDistance;
    }

    /** Metres. */
    public float getBusDistance() {
        return busDistance;
    }

    /** Yuan. */
    public float getCost() {
        return cost;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }
}
