// Stands in for the Amap SDK (navi): an AMapNaviListener that does nothing, to override in part.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;

public class SimpleNaviListener implements AMapNaviListener {
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }
}
