package objectsearch;

import app.adinfo.AdResponse;
import app.adinfo.ModuleRouter;

/**
 * Creative metadata of an ad that platform 11 mediated: the parser of the network that served it
 * walks the mediation's ad object for that network's JSON.
 */
public final class ObjectFinder {

    private ObjectFinder() {
    }

    public static AdResponse dispatch(int network, int adType, String slot, Object ad) {
        // Network 11 gets no metadata. For any other network, the number is passed as both route
        // arguments.
        return network == 11 ? null : ModuleRouter.route(network, network, adType, slot, ad);
    }
}
