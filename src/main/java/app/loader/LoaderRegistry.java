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
  public static AdLoader getLoader(String adType, int security) {
    LoaderFactory f = loaderCache.get(adType);
    if (f == null) {
      f = instantiateLoader(adType);
      if (f != null) {
        loaderCache.put(adType, f);
      }
    }
    if (f != null) {
      return f.createLoader(security);
    }
    return null;
  }

  public static LoaderFactory instantiateLoader(String adType) {
    try {
      Class c = Class.forName(adType);
      if (LoaderFactory.class.isAssignableFrom(c)) {
        return (LoaderFactory) c.newInstance();
      }
    } catch (Exception ex) {
      Logger2.errorWithThrowable(logTag, StringDecoder.decode(new byte[]{},
          new byte[]{}), ex);
    }
    return null;
  }

  public static AdLoader createLoaderFor(AdConfig projectName) {
    AdLoader loader = null;
    int provider = projectName.getAdPlatformId();
    int mode = projectName.getAdType();
    switch (provider) {
      case 9:
        loader = createNineLoader(mode);
        break;
      case 28:
        loader = createTwentyEightLoader(mode);
        break;
      case 16:
        loader = createSixteenLoader(mode);
        break;
      case 24:
        loader = createTwentyFourLoader(mode);
        break;
      case 25:
        loader = createTwentyFiveLoader(mode);
        break;
      case 26:
        loader = createTwentySixLoader(mode);
        break;
      case 11:
        loader = getDefaultLoader(mode);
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
