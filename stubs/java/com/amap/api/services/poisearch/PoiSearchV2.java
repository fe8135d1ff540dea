// Stands in for the Amap SDK (services): POI search by keyword and city over the stand-in's data file
// (stubs/amap/pois.json), nearest first when distance-sorted, answered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.core.StubData;

import java.util.List;

public class PoiSearchV2 {
    static final int PAGE_SIZE = 10;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;
        boolean cityLimit;
        boolean distanceSort;
        LatLonPoint location;
        int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        /**
         * Sorts by distance from the location set with setLocation; without one the file order stays.
         */
        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        /** Pages of 10 POIs, counted from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) throws AMapException {
        ServiceSettings.checkPrivacy();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // The search runs right here on the calling thread and only the answer is posted to the
        // main looper. The SDK runs its network search off the calling thread.
        List<PoiItemV2> found = StubData.findPois(query.keyword, query.type, query.city, query.cityLimit,
                query.distanceSort ? query.location : null);
        int from = Math.max(0, (query.pageNum - 1) * PAGE_SIZE);
        PoiResultV2 result = new PoiResultV2(found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size())));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
