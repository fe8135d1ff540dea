package adinfo;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** The price (RMB cents) of a GroMore ad, from its mediation manager. */
public final class EcpmUtils {

    private EcpmUtils() {
    }

    public static double getShowEcpm(MediationBaseManager manager) {
        MediationAdEcpmInfo info = manager == null ? null : manager.getShowEcpm();
        // Missing, unparsable or negative prices all read as 0. For example, "-3" gives 0 and
        // "150.5" gives 150.5.
        if (info == null || info.getEcpm() == null) {
            return 0;
        }
        try {
            return Math.max(Double.parseDouble(info.getEcpm()), 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
