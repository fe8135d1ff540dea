/*
 * Starts the app with its local central server and grants consent before each test, then launches
 * NavigationPlanActivity with the intent extras AddWayPoiActivity would send. Drive lengths are
 * checked against straight-leg sums from StubData.distance. Bus plans are searched off the main
 * thread and awaited by idleUntil, which polls and idles the main looper. Other cases cover a
 * failed search, the path cache when tabs change mid-calculation, and the hand-off to
 * NavigationActivity, whose drawn guidance must move with a new fix.
 */
package com.prisavia.nav.module.navigation.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.core.StubData;
import com.prisavia.nav.R;
import com.prisavia.nav.data.bean.NaviPoint;
import com.prisavia.nav.databinding.ActivityNavigationPlanBindingImpl;
import com.prisavia.nav.module.navigation.NavigationActivity;
import com.prisavia.nav.AppStart;
import com.prisavia.nav.module.ScreenHost;
import com.prisavia.nav.utils.FormatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.CentralServer;
import bridge.Compliance;

/**
 * The route plan screen with its view model, as AddWayPoiActivity starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationPlanActivityTest {
    /**
     * Returned by AppStart.run and stopped after each test.
     */
    private CentralServer server;

    /** The app's start, then the user's consent (which the map SDKs hear as their privacy answer). */
    @Before
    public void startApp() throws Exception {
        server = AppStart.run(false);
        Compliance.setPolicyGranted(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each point carries an id, latitude, longitude and display name; launch always uses TIANANMEN
     * as start and GUOMAO as end.
     */
    static final NaviPoint TIANANMEN = new NaviPoint("B000A60DA1", 39.9031, 116.3976, "天安门广场");
    static final NaviPoint WANGFUJING = new NaviPoint("B000A7BD6C", 39.914, 116.411, "王府井百货大楼");
    static final NaviPoint GUOMAO = new NaviPoint("B000A7HFQ2", 39.9094, 116.4597, "国贸商城");

    /**
     * The stops become the way point list in the given order, and naviType picks the plan's mode.
     * One idle after setup runs the work posted during creation.
     */
    private static NavigationPlanActivity launch(int naviType, NaviPoint... stops) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationPlanActivity.class)
                .putExtra("key_start_poi", TIANANMEN)
                .putExtra("key_end_poi", GUOMAO)
                .putExtra("key_navi_type", naviType)
                .putExtra("key_city_code", "010")
                .putExtra("key_from_code", 1001)
                .putParcelableArrayListExtra("key_way_poi_list", new ArrayList<>(Arrays.asList(stops)));
        NavigationPlanActivity activity = Robolectric.buildActivity(NavigationPlanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets the main looper run until the condition holds (a bus search runs on the IO scheduler). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, then a final assertion that fails if the
        // condition still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Adds the straight distance of each consecutive pair, so legs(A, B, C) is d(A, B) + d(B, C);
     * fewer than two points give 0.
     */
    private static double legs(NaviPoint... points) {
        double length = 0;
        for (int i = 1; i < points.length; i++) {
            length += StubData.distance(points[i - 1].latitude, points[i - 1].longitude, points[i].latitude, points[i].longitude);
        }
        return length;
    }

    /**
     * Mode 1 with WANGFUJING as a way point: the single path's length must equal both legs
     * rounded, so the route bends through the way point. Its one tab shows the label, the
     * duration, and the distance followed by a fare of zero.
     */
    @Test
    public void driveRouteThroughWayPointThenBusPlansAndReverse() throws Exception {
        NavigationPlanActivity activity = launch(1, WANGFUJING);
        NavigationPlanViewModel viewModel = activity.viewModel;

        // The drive route passes the way point; its tab shows the label, time and length.
        AMapNaviPath path = viewModel.getNaviPathsLiveData().getValue().values().iterator().next();
        assertEquals(Math.round(legs(TIANANMEN, WANGFUJING, GUOMAO)), path.getAllLength());
        assertEquals(1, activity.binding.waysTab.getTabCount());
        ViewGroup tab = (ViewGroup) activity.binding.waysTab.getTabAt(0).getCustomView();
        assertEquals("最优", ((TextView) tab.getChildAt(0)).getText().toString());
        assertEquals(FormatUtil.formatDuration(path.getAllTime()), ((TextView) tab.getChildAt(1)).getText().toString());
        assertEquals(FormatUtil.formatDistance(path.getAllLength()) + "￥0", ((TextView) tab.getChildAt(2)).getText().toString());
        assertEquals(Arrays.asList(TIANANMEN, WANGFUJING, GUOMAO), activity.pointAdapter.differ.getCurrentList());
        assertEquals(Boolean.FALSE, viewModel.getLoadingLiveData().getValue());
        assertEquals("国贸商城", ((ActivityNavigationPlanBindingImpl) activity.binding).mboundView7.getText().toString());

        // The bus tab (mode 5) searches the city's lines: board at the station nearest the start.
        activity.binding.typeTab.getTabAt(1).select();
        // Tab 1 turns bus mode on. The first row is created and bound by hand to read its boarding
        // station, stop count and two detail items.
        idleUntil(() -> activity.busPlanAdapter.getItemCount() > 0);
        assertEquals(Boolean.TRUE, viewModel.getBusModeLiveData().getValue());
        NavBusPlanAdapter.ViewHolder row = activity.busPlanAdapter.onCreateViewHolder(activity.binding.poiList, 0);
        activity.busPlanAdapter.onBindViewHolder(row, 0);
        assertEquals("天安门东上车", row.binding.startStation.getText().toString());
        assertEquals("5站", row.binding.totalStationValue.getText().toString());
        assertEquals(2, row.detailAdapter.getItemCount());

        // Reverse: the points turn round and the bus plan boards at the other end.
        activity.binding.closeButton.performClick();
        // closeButton reverses the points, so GUOMAO becomes first and the rebuilt bus plan
        // departs from its station.
        idleUntil(() -> activity.pointAdapter.differ.getCurrentList().get(0).equals(GUOMAO));
        idleUntil(() -> "国贸".equals(viewModel.getBusPathsLiveData().getValue().get(0).getSteps().get(0)
                .getBusLines().get(0).getDepartureBusStation().getBusStationName()));
        // Each row takes the style of its new place.
        idleUntil(() -> rowIndex(activity, 0) == NaviPointListAdapter.TYPE_FIRST && rowIndex(activity, 2) == NaviPointListAdapter.TYPE_LAST);
    }

    /**
     * Returns -1 while the row's holder is not laid out, which keeps idleUntil polling until rows
     * 0 and 2 carry the first and last styles.
     */
    private static int rowIndex(NavigationPlanActivity activity, int position) {
        RecyclerView.ViewHolder row = activity.binding.waysList.findViewHolderForAdapterPosition(position);
        return row == null ? -1 : ((NaviPointListAdapter.ViewHolder) row).binding.getIndex();
    }

    /**
     * Withdrawing the search service's privacy consent makes the bus search fail. Loading must be
     * true right after the tab change, then false, with exactly one more toast carrying the
     * failure text and no bus paths.
     */
    @Test
    public void failedCalculationShowsItsMessageAndEndsLoading() throws Exception {
        String failed = RuntimeEnvironment.getApplication().getString(R.string.navigation_plan_calculate_route_failed);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), false);
        NavigationPlanActivity activity = launch(1);
        NavigationPlanViewModel viewModel = activity.viewModel;

        // A bus search that fails (the search service could not be had) reports on the main thread.
        int toasts = ShadowToast.shownToastCount();
        activity.binding.typeTab.getTabAt(1).select();
        assertEquals(Boolean.TRUE, viewModel.getLoadingLiveData().getValue());
        idleUntil(() -> Boolean.FALSE.equals(viewModel.getLoadingLiveData().getValue()));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertNull(viewModel.getBusPathsLiveData().getValue());
    }

    /** A route that is still calculating when the user goes back to a calculated tab keeps to its own tab. */
    @Test
    public void routeStillCalculatingIsNotKeptUnderTheTabChosenMeanwhile() {
        // Tab 2 and then tab 0 are selected before any idle. The cache entry for the current key
        // must still be the same map object, so the result that was still calculating is not
        // stored in its place.
        NavigationPlanActivity activity = launch(1);
        NavigationPlanViewModel viewModel = activity.viewModel;
        Map<Integer, AMapNaviPath> drive = viewModel.naviPathCache.get(viewModel.buildCacheKey());

        activity.binding.typeTab.getTabAt(2).select();
        activity.binding.typeTab.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(drive, viewModel.naviPathCache.get(viewModel.buildCacheKey()));
    }

    /** Draws the view as the screen shows it. */
    private static Bitmap draw(View view) {
        // The view must already be laid out, since createBitmap throws when the width or height is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Native graphics mode makes draw produce real pixels, so sameAs can tell two frames apart.
     * The fix at TIANANMEN is set before launch so the plan starts from a known position.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startNavigationGuidesUntilBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(ScreenHost.location(TIANANMEN.latitude, TIANANMEN.longitude));
        NavigationPlanActivity activity = launch(3, WANGFUJING);
        ((ActivityNavigationPlanBindingImpl) activity.binding).mboundView3.performClick();
        // mboundView3 must start NavigationActivity and set RESULT_OK, which AddWayPoiActivity
        // uses to close too.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class, started).setup();
        NavigationActivity navigation = controller.get();
        AMapNavi navi = navigation.viewModel.navi;
        assertTrue(navi.isNavigating());

        // A later fix moves the position that the view draws.
        Bitmap before = draw(navigation.binding.naviView);
        // The second fix at WANGFUJING must change the drawn naviView.
        shadowOf(locations).simulateLocation(ScreenHost.location(WANGFUJING.latitude, WANGFUJING.longitude));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(before.sameAs(draw(navigation.binding.naviView)));

        // Back leaves the screen, and guidance stops as it closes.
        navigation.getOnBackPressedDispatcher().onBackPressed();
        // Back only finishes the activity; the lifecycle is driven to destroy by hand before
        // checking that guidance has stopped.
        assertTrue(navigation.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(navi.isNavigating());
    }
}
