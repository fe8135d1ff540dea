// Stands in for the Amap SDK (services): one drive route, step by step.
package com.amap.api.services.route;

import java.util.List;

public class DrivePathV2 {
    private final List<DriveStepV2> steps;

    DrivePathV2(List<DriveStepV2> steps) {
        this.steps = steps;
    }

    public List<DriveStepV2> getSteps() {
        return steps;
    }
}
