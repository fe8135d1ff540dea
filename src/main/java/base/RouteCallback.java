package base;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The route of one marker on the home map: its status (0 new, 1 being worked out, 2 worked out,
 * 3 failed), the steps of the route and how many of them are unlocked. The home view model fills
 * it when it works the route out; each further step is unlocked by the user.
 */
public class RouteCallback {

    public int status;

    public int step;

    public List<List<LatLonPoint>> steps = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStep() {
        return step;
    }

    /**
     * Kept between 0 and the number of steps, so a step past the last leaves it unchanged.
     */
    public void setStep(int step) {
        // With 3 steps, 5 becomes 3 and -1 becomes 0. Set the steps first, because the bound is
        // read from them.
        this.step = Math.max(0, Math.min(step, steps.size()));
    }

    public void setSteps(List<List<LatLonPoint>> steps) {
        this.steps = steps;
    }

    /**
     * The points of the unlocked steps, in route order.
     */
    public List<LatLonPoint> getRoutePoints() {
        List<LatLonPoint> points = new ArrayList<>();
        // The unlocked steps are joined in order. With step 2, the points of steps 0 and 1 make up
        // the list.
        for (int i = 0; i < step; i++) {
            points.addAll(steps.get(i));
        }
        return points;
    }
}
