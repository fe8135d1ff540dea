package com.prisavia.nav.sdk.prisavia.ad;

import adlistener.AdEventListener;
import app.oaid.ErrorInfo;
import interstitial.InterstitialAdListener;

public abstract class InterstitialAdAdapter implements InterstitialAdListener, AdEventListener {
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onInterstitialAdClick() {

    }

    @Override
    public void onLoadFailed(ErrorInfo error) {

    }

    @Override
    public void onInterstitialShowFail(ErrorInfo error) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdShow() {

    }

}
