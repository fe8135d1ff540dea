package base;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The route of one marker on the home map: its status (0 new, 1 being worked out, 2 worked out,
 * 3 failed), the route's points and the step of it that has been unlocked. The home view model
 * fills it when it works the route out.
 */
public class RouteCallback {

    public int status;

    public int step;

    public List<LatLonPoint> routePoints = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public int getStep() {
        return step;
    }

    /**
     * Kept between 0 and the route's last point, so a step past the end leaves it unchanged.
     */
    public void setStep(int step) {
        this.step = Math.max(0, Math.min(step, routePoints.size() - 1));
    }

    public List<LatLonPoint> getRoutePoints() {
        return routePoints;
    }
}
