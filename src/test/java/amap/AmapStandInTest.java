package amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.amap.api.services.route.BusPathV2;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearchV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map stand-in's search and route computation, called as the screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class AmapStandInTest {
    private Context context;

    @Before
    public void agreePrivacy() {
        context = RuntimeEnvironment.getApplication();
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        NaviSetting.updatePrivacyShow(context, true, true);
        NaviSetting.updatePrivacyAgree(context, true);
    }

    @Test
    public void poiSearchFindsKeywordInCityNearestFirstOnMainLooper() throws Exception {
        PoiSearchV2.Query query = new PoiSearchV2.Query("星巴克", "", "010");
        query.setCityLimit(true);
        query.setDistanceSort(true);
        query.setLocation(new LatLonPoint(39.9087, 116.3745)); // 西单
        PoiSearchV2 search = new PoiSearchV2(context, query);
        List<PoiItemV2> found = new ArrayList<>();
        search.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResultV2 result, int rCode) {
                found.addAll(result.getPois());
            }

            @Override
            public void onPoiItemSearched(PoiItemV2 item, int rCode) {
            }
        });
        search.searchPOIAsyn();
        assertTrue(found.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, found.size());
        assertEquals("星巴克(西单店)", found.get(0).getTitle());
        assertEquals("星巴克(国贸店)", found.get(1).getTitle());
        assertEquals("北京市", found.get(0).getCityName());
        assertEquals("西城区", found.get(0).getAdName());
    }

    @Test
    public void reverseGeocodeGivesCityOfNearestPoi() throws Exception {
        RegeocodeAddress address = new GeocodeSearch(context)
                .getFromLocation(new RegeocodeQuery(new LatLonPoint(30.2500, 120.1500), 20f, "autonavi"));
        assertEquals("杭州市", address.getCity());
        assertEquals("0571", address.getCityCode());
    }

    @Test
    public void driveRouteRunsThroughWayPoint() throws Exception {
        AMapNavi navi = AMapNavi.getInstance(context);
        List<AMapCalcRouteResult> results = new ArrayList<>();
        SimpleNaviListener listener = new SimpleNaviListener() {
            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
                results.add(result);
            }
        };
        navi.addAMapNaviListener(listener);
        NaviPoi tiananmen = new NaviPoi("", new LatLng(39.9087, 116.3975), "a");
        NaviPoi guomao = new NaviPoi("", new LatLng(39.9094, 116.4597), "c");
        NaviPoi beida = new NaviPoi("", new LatLng(39.9925, 116.3103), "b");
        navi.calculateDriveRoute(tiananmen, guomao, Collections.singletonList(beida), 10);
        shadowOf(Looper.getMainLooper()).idle();
        navi.removeAMapNaviListener(listener);

        assertEquals(1, results.size());
        assertEquals(0, results.get(0).getCalcRouteType());
        AMapNaviPath path = navi.getNaviPaths().values().iterator().next();
        // 天安门 → 北京大学 about 11.9 km, 北京大学 → 国贸 about 15.7 km; 40 km/h.
        assertTrue(path.getAllLength() > 27_000 && path.getAllLength() < 28_500);
        assertEquals(Math.round(path.getAllLength() / (40 / 3.6)), path.getAllTime(), 1);
        assertEquals(0, path.getTollCost());
        assertTrue(path.getLabels().contains("推荐"));
    }

    @Test
    public void busRouteRidesTheLineBetweenTheNearestStations() throws Exception {
        RouteSearchV2.FromAndTo fromAndTo = new RouteSearchV2.FromAndTo(
                new LatLonPoint(39.9071, 116.3217), new LatLonPoint(39.9094, 116.4597)); // 军事博物馆 → 国贸商城
        List<BusPathV2> paths = new RouteSearchV2(context)
                .calculateBusRoute(new RouteSearchV2.BusRouteQuery(fromAndTo, 0, "北京市", 0)).getPaths();

        assertEquals(1, paths.size());
        BusPathV2 path = paths.get(0);
        RouteBusLineItem line = path.getSteps().get(0).getBusLines().get(0);
        assertEquals("地铁线路", line.getBusLineType());
        assertEquals("军事博物馆", line.getDepartureBusStation().getBusStationName());
        assertEquals(11, line.getPassStationNum());
        assertTrue(path.getBusDistance() > 11_000 && path.getBusDistance() < 12_500);
        assertTrue(path.getWalkDistance() < 300);
        assertTrue(path.getSteps().get(1).getBusLines().isEmpty());
        assertNotNull(path.getSteps().get(1).getWalk());
        assertTrue(path.getDuration() > 1000 && path.getDuration() < 1600);

        // Hangzhou's line serves no Beijing trip.
        assertTrue(new RouteSearchV2(context)
                .calculateBusRoute(new RouteSearchV2.BusRouteQuery(fromAndTo, 0, "杭州市", 0)).getPaths().isEmpty());
    }
}
