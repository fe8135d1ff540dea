package app.dispatch;

import app.adinfo.AdResponse;
import app.adinfo.ModuleRouter;

/**
 * Creative metadata of an ad that platform 28 mediated: the parser of the network that served it
 * walks the mediation's ad object for that network's JSON.
 */
public final class ReflectiveLookup {

    private ReflectiveLookup() {
    }

    public static AdResponse resolveValue(int network, int adType, String slot, Object ad) {
        // Network 28 gives null; any other network is passed as both routing arguments.
        return network == 28 ? null : ModuleRouter.route(network, network, adType, slot, ad);
    }
}
