// Stand-in for the TopOn (Taku) ad SDK, com.anythink: the load shared by its ad types.
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adstub.AdStub;

/**
 * Loads one placement on the main looper, after the slot's delay. Where the slot's settings name a
 * custom adapter (AdStub.slot(placementId).adapterClass, with its serverExtra), that class is created
 * and driven through loadCustomNetworkAd, or startBiddingRequest when the slot bids; otherwise the
 * answer is the placeholder ad at the slot's price, or "no fill".
 */
public final class ATStubLoader {

    public interface Result {
        /** adapter is the hosted custom adapter (null for the placeholder); ad what it handed back. */
        void loaded(ATAdInfo info, ATCustomAdapter adapter, BaseAd ad);

        void failed(AdError error);
    }

    private ATStubLoader() {
    }

    public static AdError error(String code, String message) {
        return new AdError(code, message, code, message);
    }

    public static void load(Context context, String placementId, Map<String, Object> localExtra,
                            ATAdSourceStatusListener sourceListener, Result result) {
        AdStub.Slot slot = AdStub.slot(placementId);
        Result reported = new Result() {
            @Override
            public void loaded(ATAdInfo info, ATCustomAdapter adapter, BaseAd ad) {
                if (sourceListener != null) {
                    sourceListener.onAdSourceLoadFilled(info);
                }
                result.loaded(info, adapter, ad);
            }

            @Override
            public void failed(AdError error) {
                if (sourceListener != null) {
                    sourceListener.onAdSourceLoadFail(new ATAdInfo(0, 0, "", placementId), error);
                }
                result.failed(error);
            }
        };
        AdStub.post(() -> {
            if (slot.adapterClass != null) {
                host(context, slot, localExtra == null ? new HashMap<>() : localExtra, reported);
            } else if (slot.noFill) {
                reported.failed(error("no_fill", "no fill"));
            } else {
                reported.loaded(new ATAdInfo(slot.ecpm, 0, "", placementId), null, null);
            }
        }, slot.delayMs);
    }

    private static void host(Context context, AdStub.Slot slot, Map<String, Object> localExtra, Result result) {
        ATCustomAdapter adapter = (ATCustomAdapter) AdStub.newInstance(slot.adapterClass);
        adapter.setLoadListener(new ATCustomLoadListener() {
            @Override
            public void onAdCacheLoaded(BaseAd... ads) {
                result.loaded(infoOf(adapter, slot, slot.ecpm), adapter, ads.length > 0 ? ads[0] : null);
            }

            @Override
            public void onAdLoadError(String code, String message) {
                result.failed(error(code, message));
            }
        });
        Map<String, Object> serverExtra = new HashMap<>(slot.serverExtra);
        boolean bids = slot.bidding && adapter.startBiddingRequest(context, serverExtra, localExtra, (bid, ad) -> {
            if (bid.isSuccess) {
                result.loaded(infoOf(adapter, slot, bid.price), adapter, ad);
            } else {
                result.failed(error("bidding_fail", bid.errorMsg));
            }
        });
        if (!bids) {
            adapter.loadCustomNetworkAd(context, serverExtra, localExtra);
        }
    }

    private static ATAdInfo infoOf(ATCustomAdapter adapter, AdStub.Slot slot, double ecpmCent) {
        return new ATAdInfo(ecpmCent, 0, adapter.getNetworkName(), adapter.getNetworkPlacementId());
    }
}
