/*
 * Chooses an ad-response builder by numeric platform id and passes it the ad type and raw ad
 * object. Handlers that take them also get the kind and slot. Ids 17 and 18 share one handler, and
 * any id not listed returns null.
 */
package app.adinfo;

import app.ad.AdResponseParser;
import app.ads.json.JsonAdInfoFactory;
import app.dispatch.ReflectiveLookup;
import app.info.JsonInfoFactory;
import app.json.JsonPayloadFactory;
import app.json2.JsonResultFactory;
import app.profile.ProfileFactory;
import app.reflect.ReflectDispatch;
import selrenex.SelreNex;
import objectsearch.ObjectFinder;

public class ModuleRouter {
    public static AdResponse route(int platformId, int kind, int adType, String slot, Object ad) {
        switch (platformId) {
            case 0:
                return app.resolver.DefaultResolver.resolve(adType, ad);
            case 1:
                return JsonAdInfoFactory.create(adType, ad);
            case 11:
                return ObjectFinder.dispatch(kind, adType, slot, ad);
            case 16:
                // Three ConfigLoader classes in different packages are reached by full name
                // because they share a simple name.
                return app.config.named.ConfigLoader.load(kind, adType, slot, ad);
            case 24:
                return app.config.basic.ConfigLoader.load(adType, ad);
            case 25:
                return app.config.plain.ConfigLoader.load(adType, ad);
            case 5:
                return JsonInfoFactory.create(adType, ad);
            case 13:
                return AdResponseParser.findNativeAd(adType, ad);
            case 17:
            case 18:
                return JsonPayloadFactory.create(adType, ad);
            case 28:
                return ReflectiveLookup.resolveValue(kind, adType, slot, ad);
            case 29:
                return SelreNex.parse(adType, ad);
            case 30:
                return JsonResultFactory.parse(adType, ad);
            // Ids 9 and 10 are handled in a nested switch, which acts the same as listing them
            // above; every other id ends at null.
            default:
                switch (platformId) {
                    case 9:
                        return ReflectDispatch.dispatch(kind, adType, ad);
                    case 10:
                        return ProfileFactory.create(adType, ad);
                    default:
                        return null;
                }
        }
    }
}
