// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

/**
 * The load side of a custom ADN loader that the stand-in's TTAdNative creates by the class name in
 * the slot's settings (AdStub.slot(codeId).adapterClass): it learns its bidding type, and its
 * callLoadSuccess / callLoadFail answer the load.
 */
public abstract class MediationCustomLoaderBase {

    /** The hosting load. A price below 0 means none was given. */
    public interface LoadHost {
        void loadSuccess(double ecpm);

        void loadFail(int code, String message);
    }

    private LoadHost loadHost;
    private int biddingType;

    public final void attach(LoadHost host, int biddingType) {
        this.loadHost = host;
        this.biddingType = biddingType;
    }

    public final int getBiddingType() {
        return biddingType;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    public final void callLoadSuccess() {
        loadHost.loadSuccess(-1);
    }

    public final void callLoadSuccess(double ecpm) {
        loadHost.loadSuccess(ecpm);
    }

    public final void callLoadFail(int code, String message) {
        loadHost.loadFail(code, message);
    }
}
