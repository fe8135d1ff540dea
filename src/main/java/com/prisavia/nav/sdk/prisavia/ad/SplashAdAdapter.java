package com.prisavia.nav.sdk.prisavia.ad;

import adlistener.AdEventListener;
import app.oaid.ErrorInfo;
import splash.SplashAdListener;

public abstract class SplashAdAdapter implements SplashAdListener, AdEventListener {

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
    public void onLoadFailed(ErrorInfo error) {

    }

    public void onSplashFinished() {

    }
}
