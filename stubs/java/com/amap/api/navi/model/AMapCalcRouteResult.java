// Stands in for the Amap SDK (navi): the outcome of a route calculation.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final String errorDetail;
    private final int calcRouteType;

    public AMapCalcRouteResult(int errorCode, String errorDetail, int calcRouteType) {
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.calcRouteType = calcRouteType;
    }

    /** 0 when the route was calculated. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    /** 0 for a route planned on request (the only kind the stand-in calculates). */
    public int getCalcRouteType() {
        return calcRouteType;
    }
}
