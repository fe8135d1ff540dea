package app.reflect;

import app.adinfo.AdResponse;
import app.adinfo.ModuleRouter;

/**
 * Creative metadata of an ad that platform 9 mediated: the parser of the network that served it
 * walks the mediation's ad object for that network's JSON.
 */
public final class ReflectDispatch {

    private ReflectDispatch() {
    }

    public static AdResponse dispatch(int network, int adType, Object ad) {
        // Network 9 always gives null. Any other network is passed as both of the first two route
        // arguments.
        return network == 9 ? null : ModuleRouter.route(network, network, adType, "", ad);
    }
}
