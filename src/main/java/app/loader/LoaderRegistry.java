/*
 * Picks an AdLoader by ad platform id: each id maps to a class name produced by StringDecoder, the
 * named class is loaded by reflection as a LoaderFactory, and that factory builds the loader for
 * the ad type. Factories live in the static loaderCache keyed by class name, so reflection runs
 * only until a lookup succeeds. An unknown id, a missing class or a class of the wrong type each
 * end in null, which callers must handle.
 */
package app.loader;

import java.util.HashMap;
import java.util.Map;

import app.ad2.AdConfig;
import app.core.Logger2;
import codec.StringDecoder;

public final class LoaderRegistry {

  public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

  public final static Map<String, LoaderFactory> loaderCache = new HashMap<>();

  public static AdLoader getDefaultLoader(int security) {
    return LoaderRegistry.getLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), security);
  }

  // factories are created once per class name and cached
  public static AdLoader getLoader(String className, int adType) {
    LoaderFactory factory = loaderCache.get(className);
    if (factory == null) {
      factory = instantiateLoader(className);
      // Only successful lookups are cached, so a class that fails to load is retried on every
      // call.
      if (factory != null) {
        loaderCache.put(className, factory);
      }
    }
    if (factory != null) {
      return factory.createLoader(adType);
    }
    return null;
  }

  public static LoaderFactory instantiateLoader(String className) {
    try {
      Class cls = Class.forName(className);
      // A class that exists but does not implement LoaderFactory gives null without a log entry;
      // the check also keeps the cast below from failing.
      if (LoaderFactory.class.isAssignableFrom(cls)) {
        // Needs an accessible no-argument constructor; otherwise the exception is logged and null
        // returned.
        return (LoaderFactory) cls.newInstance();
      }
    } catch (Exception ex) {
      Logger2.errorWithThrowable(logTag, StringDecoder.decode(new byte[]{},
          new byte[]{}), ex);
    }
    return null;
  }

  public static AdLoader createLoaderFor(AdConfig adConfig) {
    AdLoader loader = null;
    int platformId = adConfig.getAdPlatformId();
    int adType = adConfig.getAdType();
    // For example platform id 9 goes to createNineLoader(adType) and 11 to getDefaultLoader; an id
    // with no case, such as 10, leaves loader null.
    switch (platformId) {
      case 9:
        loader = createNineLoader(adType);
        break;
      case 28:
        loader = createTwentyEightLoader(adType);
        break;
      case 16:
        loader = createSixteenLoader(adType);
        break;
      case 24:
        loader = createTwentyFourLoader(adType);
        break;
      case 25:
        loader = createTwentyFiveLoader(adType);
        break;
      case 26:
        loader = createTwentySixLoader(adType);
        break;
      case 11:
        loader = getDefaultLoader(adType);
        break;
    }
    return loader;
  }

  public static AdLoader createTwentyFiveLoader(int security) {
    return getLoader(StringDecoder.decode(new byte[]{},
        new byte[]{}), security);
  }

  public static AdLoader createTwentySixLoader(int security) {
    return getLoader(StringDecoder.decode(
        new byte[]{}, new byte[]{}), security);
  }

  public static AdLoader createSixteenLoader(int security) {
    return getLoader(StringDecoder.decode(new byte[]{}, new byte[]{}),
        security);
  }

  public static AdLoader createNineLoader(int security) {
    return getLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), security);
  }

  public static AdLoader createTwentyEightLoader(int security) {
    return getLoader(StringDecoder.decode(new byte[]{}, new byte[]{}),
        security);
  }

  public static AdLoader createTwentyFourLoader(int security) {
    return getLoader(StringDecoder.decode(new byte[]{}, new byte[]{}),
        security);
  }
}
