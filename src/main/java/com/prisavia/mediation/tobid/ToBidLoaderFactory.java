package com.prisavia.mediation.tobid;

import app.loader.NamedLoaderFactory;

/** The loaders of ToBid (WindMill), platform 28. */
public final class ToBidLoaderFactory extends NamedLoaderFactory {

    @Override
    public String getLoaderClassName(int adType) {
        switch (adType) {
            case 1:
                return "adapter.windmill.WindmillSplashAdapter";
            case 2:
                return "adapter.windmill.WindmillNativeAdapter";
            case 3:
            case 7:
                return "adapter.windmill.WindMillInterstitialAdapter";
            case 4:
                return "adapter.windmill.WindmillRewardAdapter";
            case 6:
                return "adapter.windmill.WindmillBannerAdapter";
            default:
                return null;
        }
    }
}
