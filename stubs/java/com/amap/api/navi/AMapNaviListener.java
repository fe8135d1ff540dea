// Stands in for the Amap SDK (navi): the route calculation callbacks of AMapNavi.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;

public interface AMapNaviListener {
    /**
     * The SDK's listener declares many more callbacks; this stub has only the route results.
     */
    void onCalculateRouteSuccess(AMapCalcRouteResult result);

    void onCalculateRouteFailure(AMapCalcRouteResult result);
}
