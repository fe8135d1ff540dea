package com.prisavia.mediation.gromore;

import app.loader.NamedLoaderFactory;

/** The loaders of GroMore, platform 11. */
public final class GromoreLoaderFactory extends NamedLoaderFactory {

    @Override
    public String getLoaderClassName(int adType) {
        switch (adType) {
            case 1:
                return "ad.feed.CsjSplashAdapter";
            case 2:
                return "ad.feed.FeedAdAdapter";
            case 3:
            case 7:
                return "ad.feed.FullScreenVideoAdapter";
            case 4:
                return "ad.feed.RewardVideoAdapter";
            case 6:
                return "ad.feed.BannerAdProvider";
            default:
                return null;
        }
    }
}
