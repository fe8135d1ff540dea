package app.loader;

import app.core.Logger2;

/**
 * Makes a new loader for each load, of the platform loader class that serves the ad type. A
 * class that is not in the app (or not an AdLoader) makes no loader.
 */
public abstract class NamedLoaderFactory implements LoaderFactory {

    /** The loader class for ad type 1 splash, 2 native, 3 and 7 interstitial, 4 reward, 6 banner. */
    public abstract String getLoaderClassName(int adType);

    @Override
    public AdLoader createLoader(int adType) {
        String className = getLoaderClassName(adType);
        if (className == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(className);
            if (AdLoader.class.isAssignableFrom(cls)) {
                return (AdLoader) cls.getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            Logger2.errorWithThrowable(LoaderRegistry.logTag, className, e);
        }
        return null;
    }
}
