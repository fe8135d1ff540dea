// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;

import adstub.AdStub;

/**
 * The load shared by the ad types: on the main looper, after the slot's delay, the placeholder
 * ad's info (its price from AdStub.slot(placementId), no network), or "no fill".
 */
public final class WMStubLoader {
    public static final int NO_FILL = 204;

    public interface Result {
        void loaded(AdInfo info);

        void failed(WindMillError error);
    }

    private WMStubLoader() {
    }

    public static void load(String placementId, WMAdSourceStatusListener sourceListener, Result result) {
        AdStub.Slot slot = AdStub.slot(placementId);
        AdInfo info = new AdInfo(slot.ecpm, 0, "", placementId);
        AdStub.post(() -> {
            if (slot.noFill) {
                if (sourceListener != null) {
                    sourceListener.onAdSourceLoadFailed(info, new WMAdapterError(NO_FILL, "no fill"));
                }
                result.failed(new WindMillError(NO_FILL, "no fill"));
            } else {
                if (sourceListener != null) {
                    sourceListener.onAdSourceLoadSuccess(info);
                }
                result.loaded(info);
            }
        }, slot.delayMs);
    }
}
