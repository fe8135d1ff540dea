// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.core.api;

/** The network, placement and price (kept in RMB cents) of a loaded ad. */
public class ATAdInfo {
    private final double ecpmCent;
    private final int networkFirmId;
    private final String networkName;
    private final String networkPlacementId;

    public ATAdInfo(double ecpmCent, int networkFirmId, String networkName, String networkPlacementId) {
        this.ecpmCent = ecpmCent;
        this.networkFirmId = networkFirmId;
        this.networkName = networkName;
        this.networkPlacementId = networkPlacementId;
    }

    /** In RMB yuan. */
    public double getEcpm() {
        return ecpmCent / 100.0;
    }

    public double getEcpmWithCurrency(ATAdConst.CURRENCY currency) {
        return ecpmCent;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{" + networkName + "/" + networkFirmId + " " + networkPlacementId + " ecpm=" + ecpmCent + "}";
    }
}
