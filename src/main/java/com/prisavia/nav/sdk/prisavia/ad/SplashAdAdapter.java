package com.prisavia.nav.sdk.prisavia.ad;

import callback.AdEventListener;
import app.oaid.ErrorInfo;

/**
 * Combines the show-event listener and the load-event listener so one object can receive the whole
 * splash lifecycle.
 */
public abstract class SplashAdAdapter implements ad.AdEventListener, AdEventListener {

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismiss() {

    }

    @Override
    public void onAdError(ErrorInfo error) {

    }

    @Override
    public void onAdFailed(ErrorInfo error) {

    }

    /**
     * Called on every terminal path of showSplash, including the environment skip.
     */
    public void onSplashFinished() {

    }
}
