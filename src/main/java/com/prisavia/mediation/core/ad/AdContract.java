/*
 * Contract a mediated ad offers its callers: its response and id info, a readiness check, showing
 * alone or into a container, callback and id setup, and release.
 */
package com.prisavia.mediation.core.ad;

import android.view.View;
import android.view.ViewGroup;

import app.oaid.IdInfo;

import app.adinfo.AdResponse;

import callback.AdLoadCallback;

public interface AdContract {
    AdResponse getAdSpec();

    boolean isReady();

    void showAd();

    void recycle();

    View getAdView();

    void setListener(AdLoadCallback listener);

    void setAdUnitId(String id);

    void setRequestId(String id);

    IdInfo getAdInfo();

    void attachContainer(ViewGroup container);
}
