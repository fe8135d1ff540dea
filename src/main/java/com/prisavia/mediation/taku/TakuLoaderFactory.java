package com.prisavia.mediation.taku;

import ads.interstitial.AnyThinkBannerAdapter;
import ads.interstitial.InterstitialAdapter;
import ads.interstitial.RewardVideoLoader;
import ads.interstitial.SplashAdapter;

import app.loader.AdLoader;
import app.loader.LoaderFactory;

/** A new loader of Taku (TopOn), platforms 9 and 26, for each load of the ad type. */
public final class TakuLoaderFactory implements LoaderFactory {

    @Override
    public AdLoader createLoader(int adType) {
        // Types 3 and 7 share the interstitial loader. Type 5 and any unlisted type give null, so
        // callers must handle a missing loader.
        switch (adType) {
            case 1:
                return new SplashAdapter();
            case 2:
                return new TopOnNativeAdapter();
            case 3:
            case 7:
                return new InterstitialAdapter();
            case 4:
                return new RewardVideoLoader();
            case 6:
                return new AnyThinkBannerAdapter();
            default:
                return null;
        }
    }
}
