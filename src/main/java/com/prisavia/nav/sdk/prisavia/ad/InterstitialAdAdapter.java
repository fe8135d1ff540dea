package com.prisavia.nav.sdk.prisavia.ad;

import callback.AdEventListener;
import app.oaid.ErrorInfo;
import interaction.InteractionListener;

/**
 * No-op defaults so callers override only what they need. onAdFailed reports load failure, while
 * onError reports show failure and also the compliance skip.
 */
public abstract class InterstitialAdAdapter implements InteractionListener, AdEventListener {
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onInterstitialAdClick() {

    }

    @Override
    public void onAdFailed(ErrorInfo error) {

    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onShow() {

    }

}
