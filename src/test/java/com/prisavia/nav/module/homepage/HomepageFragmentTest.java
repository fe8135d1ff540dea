/*
 * Opens MainActivity under Robolectric, finds its HomepageFragment and AMap, and drives the home
 * map through the fragment's views, view model and fields. Work is posted to the main looper, so
 * each action is followed by idle() before its effects are checked. Each test calls open first,
 * because fragment, map and views() depend on it. Permission grants and started activities are
 * read from the ScreenHost's app, and the ScreenHost is created before each test and closed after
 * it.
 */
package com.prisavia.nav.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.prisavia.nav.databinding.FragmentHomepageBindingImpl;
import com.prisavia.nav.module.ScreenHost;
import com.prisavia.nav.module.main.MainActivity;
import com.prisavia.nav.module.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import base.RouteCallback;

/**
 * The home map in its tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {
    private ScreenHost host;
    private MainActivity activity;
    private HomepageFragment fragment;
    private AMap map;

    @Before
    public void start() throws Exception {
        host = new ScreenHost();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Idles after setup so the fragments are attached before the search. If no HomepageFragment is
     * found, fragment stays null and reading its map throws.
     */
    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomepageFragment) {
                fragment = (HomepageFragment) page;
            }
        }
        map = fragment.binding.mapView.getMap();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast to the generated binding class reaches views the layout gives no id, such as
     * mboundView1.
     */
    private FragmentHomepageBindingImpl views() {
        return (FragmentHomepageBindingImpl) fragment.binding;
    }

    /**
     * Permission is granted before open, so the fragment starts with it. Before any fix the
     * address text shows the map's content approval number; the fix at 39.9087 then brings the
     * camera to zoom 18 with that latitude as its target.
     */
    @Test
    public void myLocationDotAndFirstFixZoomWithApprovalTexts() {
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        assertEquals(map.getMapContentApprovalNumber(), fragment.viewModel.getAddressText().getValue());
        assertFalse(fragment.viewModel.getBannerVisible().getValue());

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(ScreenHost.location(39.9087, 116.3975));
        idle();
        assertNotNull(fragment.viewModel.getLocation());
        assertEquals(18f, map.getCameraPosition().zoom, 0.01);
        assertEquals(39.9087, map.getCameraPosition().target.latitude, 1e-6);
    }

    /**
     * Without a grant, tapping the location control shows the popup and asks for fine location. A
     * denial shows the banner and hides the popup.
     */
    @Test
    public void refusedLocationPermissionShowsTheBanner() throws Exception {
        open();
        views().mboundView1.performClick();
        assertTrue(fragment.popupWindow.isShowing());
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(fragment.viewModel.getBannerVisible().getValue());
        assertFalse(fragment.popupWindow.isShowing());

        // Asked before and now denied for good: the control opens the app's settings page.
        shadowOf(activity).getNextStartedActivity(); // the first request's dialog
        Thread.sleep(700); // past the control's double-tap guard
        // The earlier getNextStartedActivity call drained the first request's activity, so the
        // next read returns what this second tap started.
        views().mboundView1.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Each nextTab shows a toast naming the next map type. adInFlight must be false after the
     * first switch so the later switches go through.
     */
    @Test
    public void mapTypeCyclesAfterTheInterstitialAndTheControlsStayFree() {
        open();
        fragment.viewModel.nextTab();
        idle();
        assertEquals("路况地图", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.adInFlight);
        fragment.viewModel.nextTab();
        idle();
        assertEquals("公交地图", ShadowToast.getTextOfLatestToast());
        fragment.viewModel.nextTab();
        idle();
        assertEquals("卫星地图", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The mark button turns mark mode on, and tapping mboundView2 drops one marker and turns it
     * off. The single routeMap key is that marker.
     */
    private Marker dropMarker() {
        views().markButton.getRoot().performClick();
        assertTrue(fragment.viewModel.getMarkMode().getValue());
        views().mboundView2.performClick();
        assertFalse(fragment.viewModel.getMarkMode().getValue());
        assertEquals(1, fragment.routeMap.size());
        return fragment.routeMap.keySet().iterator().next();
    }

    /**
     * The marker click must be consumed and open the ad request dialog; its callback is confirmed
     * directly instead of through a button.
     */
    private void unlock(Marker marker) {
        assertTrue(fragment.onMarkerClick(marker));
        assertTrue(fragment.adRequestDialog.isShowing());
        fragment.adRequestDialog.callback.onConfirm();
        idle();
    }

    /**
     * With a location set, the route's status goes from 0 to 2 at step 1, with a polyline and
     * moving overlay drawn.
     */
    @Test
    public void droppedMarkerUnlocksItsRouteStepByStep() {
        open();
        fragment.viewModel.setLocation(ScreenHost.location(39.9031, 116.3976));
        Marker marker = dropMarker();
        RouteCallback route = fragment.routeMap.get(marker);
        assertEquals(0, route.getStatus());

        unlock(marker);
        assertEquals(2, route.getStatus());
        assertEquals(1, route.getStep());
        assertNotNull(fragment.routePolyline);
        assertNotNull(fragment.movingOverlay);

        // Scene 3: the next step is unlocked and the longer route drawn.
        int firstStepPoints = route.getRoutePoints().size();
        // A second unlock moves to step 2, and the point count must grow past that of step 1.
        unlock(marker);
        assertEquals(2, route.getStep());
        assertTrue(route.getRoutePoints().size() > firstStepPoints);
    }

    /**
     * With no location set, unlocking leaves status 3 and no polyline; once a location is set,
     * tapping the marker again brings status to 2.
     */
    @Test
    public void failedRouteIsRetriedByATap() {
        open();
        Marker marker = dropMarker();
        RouteCallback route = fragment.routeMap.get(marker);
        unlock(marker);
        assertEquals(3, route.getStatus());
        assertNull(fragment.routePolyline);

        fragment.viewModel.setLocation(ScreenHost.location(39.9031, 116.3976));
        assertTrue(fragment.onMarkerClick(marker));
        idle();
        assertEquals(2, route.getStatus());
    }

    /**
     * mboundView7 must raise the zoom by exactly 1 and mboundView9 must bring it back. Restore
     * must empty routeMap, and the switch button must start SearchActivity.
     */
    @Test
    public void resetZoomScreenshotAndSearch() {
        open();
        float zoom = map.getCameraPosition().zoom;
        views().mboundView7.performClick();
        idle();
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 0.01);
        views().mboundView9.performClick();
        idle();
        assertEquals(zoom, map.getCameraPosition().zoom, 0.01);

        dropMarker();
        views().restoreButton.getRoot().performClick();
        idle();
        assertTrue(fragment.routeMap.isEmpty());

        // The screenshot asks for storage first, then saves the map and offers it to share.
        views().mboundView5.performClick();
        // The screenshot first requests WRITE_EXTERNAL_STORAGE. The grant is applied to the app
        // before the result is delivered, so a check of the permission sees it.
        idle();
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent share = shadowOf(host.app).getNextStartedActivity();
        // Skips any activities started earlier in the test until the chooser appears. If the queue
        // runs out, share is null and the assertion fails.
        while (share != null && !Intent.ACTION_CHOOSER.equals(share.getAction())) {
            share = shadowOf(host.app).getNextStartedActivity();
        }
        assertNotNull(share);
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        views().switchButton.getRoot().performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }
}
