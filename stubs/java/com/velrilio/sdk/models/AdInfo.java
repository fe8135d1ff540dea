// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.models;

/** The network, placement and price (RMB cents) of a loaded ad; a placeholder has no channel object. */
public class AdInfo {
    private final double ecpm;
    private final int networkId;
    private final String networkName;
    private final String networkPlacementId;

    public AdInfo(double ecpm, int networkId, String networkName, String networkPlacementId) {
        this.ecpm = ecpm;
        this.networkId = networkId;
        this.networkName = networkName;
        this.networkPlacementId = networkPlacementId;
    }

    public String getCurrency() {
        return "CNY";
    }

    public String geteCPM() {
        return String.valueOf(ecpm);
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public Object getChannelObject() {
        return null;
    }

    @Override
    public String toString() {
        return "AdInfo{" + networkName + "/" + networkId + " " + networkPlacementId + " eCPM=" + ecpm + "}";
    }
}
