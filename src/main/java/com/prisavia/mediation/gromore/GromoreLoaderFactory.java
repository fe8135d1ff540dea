package com.prisavia.mediation.gromore;

import ad.feed.BannerAdProvider;
import ad.feed.CsjSplashAdapter;
import ad.feed.FeedAdAdapter;
import ad.feed.FullScreenVideoAdapter;
import ad.feed.RewardVideoAdapter;

import app.loader.AdLoader;
import app.loader.LoaderFactory;

/** A new loader of GroMore, platform 11, for each load of the ad type. */
public final class GromoreLoaderFactory implements LoaderFactory {

    @Override
    public AdLoader createLoader(int adType) {
        // Types 3 and 7 share one full-screen loader. Type 5 and any unlisted type give null, so
        // callers must handle a missing loader.
        switch (adType) {
            case 1:
                return new CsjSplashAdapter();
            case 2:
                return new FeedAdAdapter();
            case 3:
            case 7:
                return new FullScreenVideoAdapter();
            case 4:
                return new RewardVideoAdapter();
            case 6:
                return new BannerAdProvider();
            default:
                return null;
        }
    }
}
