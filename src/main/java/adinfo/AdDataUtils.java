package adinfo;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.prisavia.mediation.core.ad.AdSourceInfo;

import java.util.Collections;
import java.util.List;

import app.core.NetworkCodeResolver;

/** The ad sources (network code, network slot, code, message) of a GroMore load, for the per-source reports. */
public final class AdDataUtils {

    private AdDataUtils() {
    }

    /**
     * A null error gives an empty string. Otherwise the code and the message are joined by a
     * space, e.g. 20001 and "no fill" give "20001 no fill".
     */
    public static String describeError(CSJAdError error) {
        return error == null ? "" : error.getCode() + " " + error.getMsg();
    }

    /** The source that filled the load. */
    public static List<AdSourceInfo> fromMediationManager(MediationBaseManager manager) {
        // A null manager, or no shown ad, gives an empty list and never null.
        MediationAdEcpmInfo info = manager == null ? null : manager.getShowEcpm();
        if (info == null) {
            return Collections.emptyList();
        }
        // Code 0 and an empty message mark the source that filled, not a failure.
        return Collections.singletonList(new AdSourceInfo(NetworkCodeResolver.matchCategory(info.getSdkName(), info.getCustomSdkName()),
                info.getSlotId(), 0, ""));
    }

    /** The failed sources a load error lists: the form of its message is not known here, so none. */
    public static List<AdSourceInfo> fromErrorMessage(String message) {
        return Collections.emptyList();
    }
}
