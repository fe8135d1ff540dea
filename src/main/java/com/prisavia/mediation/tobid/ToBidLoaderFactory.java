package com.prisavia.mediation.tobid;

import adapter.windmill.WindMillInterstitialAdapter;
import adapter.windmill.WindmillBannerAdapter;
import adapter.windmill.WindmillNativeAdapter;
import adapter.windmill.WindmillRewardAdapter;
import adapter.windmill.WindmillSplashAdapter;

import app.loader.AdLoader;
import app.loader.LoaderFactory;

/** A new loader of ToBid (WindMill), platform 28, for each load of the ad type. */
public final class ToBidLoaderFactory implements LoaderFactory {

    @Override
    public AdLoader createLoader(int adType) {
        // Types 3 and 7 share the interstitial loader. Type 5 and any unlisted type give null, so
        // every caller has to cope with a missing loader.
        switch (adType) {
            case 1:
                return new WindmillSplashAdapter();
            case 2:
                return new WindmillNativeAdapter();
            case 3:
            case 7:
                return new WindMillInterstitialAdapter();
            case 4:
                return new WindmillRewardAdapter();
            case 6:
                return new WindmillBannerAdapter();
            default:
                return null;
        }
    }
}
