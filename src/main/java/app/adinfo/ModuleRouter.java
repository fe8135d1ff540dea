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
    public static AdResponse route(int module, int kind, int next, String name, Object payload) {
        switch (module) {
            case 0:
                return app.resolver.DefaultResolver.resolve(next, payload);
            case 1:
                return JsonAdInfoFactory.create(next, payload);
            case 11:
                return ObjectFinder.dispatch(kind, next, name, payload);
            case 16:
                return app.config.named.ConfigLoader.load(kind, next, name, payload);
            case 24:
                return app.config.basic.ConfigLoader.load(next, payload);
            case 25:
                return app.config.plain.ConfigLoader.load(next, payload);
            case 5:
                return JsonInfoFactory.create(next, payload);
            case 13:
                return AdResponseParser.findNativeAd(next, payload);
            case 17:
            case 18:
                return JsonPayloadFactory.create(next, payload);
            case 28:
                return ReflectiveLookup.resolveValue(kind, next, name, payload);
            case 29:
                return SelreNex.parse(next, payload);
            case 30:
                return JsonResultFactory.parse(next, payload);
            default:
                switch (module) {
                    case 9:
                        return ReflectDispatch.dispatch(kind, next, payload);
                    case 10:
                        return ProfileFactory.create(next, payload);
                    default:
                        return null;
                }
        }
    }
}
