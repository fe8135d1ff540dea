package com.prisavia.mediation.taku;

import app.loader.NamedLoaderFactory;

/** The loaders of Taku (TopOn), platforms 9 and 26. */
public final class TakuLoaderFactory extends NamedLoaderFactory {

    @Override
    public String getLoaderClassName(int adType) {
        switch (adType) {
            case 1:
                return "ads.interstitial.SplashAdapter";
            case 2:
                return "com.prisavia.mediation.taku.TopOnNativeAdapter";
            case 3:
            case 7:
                return "ads.interstitial.InterstitialAdapter";
            case 4:
                return "ads.interstitial.RewardVideoLoader";
            case 6:
                return "ads.interstitial.AnyThinkBannerAdapter";
            default:
                return null;
        }
    }
}
