// Stands in for the Amap SDK (services): reverse geocoding, answered with the city of the POI in the
// stand-in's data file (stubs/amap/pois.json) that lies nearest to the point.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.core.StubData;

import org.json.JSONObject;

public class GeocodeSearch {
    public GeocodeSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.point == null) throw new AMapException("no point to reverse geocode");
        PoiItemV2 nearest = StubData.nearestPoi(query.point);
        if (nearest == null) throw new AMapException("no data in " + StubData.PATH);
        JSONObject city = StubData.city(nearest.getCityName());
        return new RegeocodeAddress(nearest.getCityName(), city != null ? city.optString("cityCode") : "");
    }
}
