package com.prisavia.nav.module.homepage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePathV2;
import com.amap.api.services.route.DriveRouteResultV2;
import com.amap.api.services.route.DriveStepV2;
import com.amap.api.services.route.RouteSearchV2;
import com.prisavia.nav.base.BaseViewModel;
import com.prisavia.nav.module.search.SearchActivity;
import com.prisavia.nav.utils.MediaStoreUtil;
import com.prisavia.nav.utils.SingleLiveEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.core.Logger2;
import app.util.ActivityTracker;
import base.RouteCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import permission.PermissionUtils;

/**
 * State of the home map: the map type tab, mark mode, the approval texts, the location banner, the
 * last location, and the events the map fragment acts on. Routes to dropped markers are worked out
 * here.
 */
public class HomepageViewModel extends BaseViewModel {
    public static final String TAG = "HomepageViewModel";

    public final Context context;

    /**
     * Starts true, and nothing in this class changes it.
     */
    public final MutableLiveData<Boolean> zoomEnabled = new MutableLiveData<>(true);
    public final MutableLiveData<String> addressText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> markMode = new MutableLiveData<>(false);
    public final MutableLiveData<String> subtitle = new MutableLiveData<>();
    /**
     * Starts true, and nothing in this class changes it.
     */
    public final MutableLiveData<Boolean> screenshotEnabled = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> bannerVisible = new MutableLiveData<>(false);

    public final SingleLiveEvent<Void> tabSwitchEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> hidePanelEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> screenshotEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> zoomInEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> zoomOutEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> requestPermissionEvent = new SingleLiveEvent<>();
    /**
     * Posted with the same marker on every status change in requestRoute. Observers read the
     * callback's state to see what changed.
     */
    public final SingleLiveEvent<Marker> routeMarkerEvent = new SingleLiveEvent<>();

    /**
     * 0 satellite, 1 traffic, 2 bus.
     */
    public int currentTab = 0;
    /**
     * Null until setLocation is first called. Until then, routes end with status 3 and search
     * opens with no location.
     */
    public Location location;

    public HomepageViewModel(Context context) {
        this.context = context;
    }

    public void setAddressText(String text) {
        addressText.setValue(text);
    }

    public void setSubtitleText(String text) {
        subtitle.setValue(text);
    }

    public String getLocationPermission() {
        return Manifest.permission.ACCESS_FINE_LOCATION;
    }

    public boolean hasLocationPermission() {
        return PermissionUtils.hasPermission(getLocationPermission());
    }

    public void showBanner() {
        bannerVisible.setValue(true);
    }

    public void hideBanner() {
        bannerVisible.setValue(false);
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void nextTab() {
        // Cycles 0, 1, 2 and back to 0. The event carries no value, so observers read currentTab.
        currentTab = (currentTab + 1) % 3;
        tabSwitchEvent.call();
    }

    public void togglePanel() {
        // A null value counts as false, so the first toggle turns mark mode on.
        markMode.setValue(!Boolean.TRUE.equals(markMode.getValue()));
    }

    /**
     * Ends mark mode and resets the map.
     */
    public void hidePanel() {
        markMode.setValue(false);
        hidePanelEvent.call();
    }

    /**
     * Ends mark mode and drops a marker at the camera centre.
     */
    public void dismissPanel() {
        markMode.setValue(false);
        dismissEvent.call();
    }

    public void onScreenshotClicked() {
        screenshotEvent.call();
    }

    public void onZoomInClicked() {
        zoomInEvent.call();
    }

    public void onZoomOutClicked() {
        zoomOutEvent.call();
    }

    public void requestLocationPermission() {
        requestPermissionEvent.call();
    }

    public void onSearchClicked() {
        // Opens from whichever activity is on top at the time of the call.
        SearchActivity.start(ActivityTracker.getTopActivity(), location);
    }

    /**
     * Works out the drive route from the last location to the marker. The callback goes to status
     * 1 at once, then to 2 with its first step unlocked, or to 3 when there is no location or no
     * route; each change is posted as the marker's event.
     */
    public void requestRoute(Marker marker, RouteCallback callback) {
        // Status 1 is posted before the search starts, so the marker shows it at once.
        callback.setStatus(1);
        routeMarkerEvent.setValue(marker);
        // Read once here. A location set later does not affect this search.
        Location from = location;
        LatLng to = marker.getPosition();
        addDisposable(Single.fromCallable(() -> {
                    // Thrown inside the callable, so a missing location lands in the error branch
                    // and gives status 3, the same as a missing route.
                    if (from == null) throw new IllegalStateException("no location yet");
                    RouteSearchV2.FromAndTo fromAndTo = new RouteSearchV2.FromAndTo(
                            new LatLonPoint(from.getLatitude(), from.getLongitude()),
                            new LatLonPoint(to.latitude, to.longitude));
                    // calculateDriveRoute blocks, which is why this runs on the io scheduler. Any
                    // exception it throws also leads to status 3.
                    DriveRouteResultV2 result = new RouteSearchV2(context)
                            .calculateDriveRoute(new RouteSearchV2.DriveRouteQuery(fromAndTo, 0, null, null, ""));
                    List<List<LatLonPoint>> steps = new ArrayList<>();
                    if (result != null && !result.getPaths().isEmpty()) {
                        // Only the first path is used. Each of its steps becomes one polyline, in
                        // order.
                        DrivePathV2 path = result.getPaths().get(0);
                        for (DriveStepV2 step : path.getSteps()) steps.add(step.getPolyline());
                    }
                    // A route whose path has no steps counts as no route.
                    if (steps.isEmpty()) throw new IllegalStateException("no route");
                    return steps;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(steps -> {
                    callback.setSteps(steps);
                    callback.setStatus(2);
                    // Steps count from 1 here, so only the first polyline is unlocked.
                    callback.setStep(1);
                    // Posted again so observers redraw the marker with its new status.
                    routeMarkerEvent.setValue(marker);
                }, e -> {
                    Logger2.errorWithThrowable(TAG, "requestRoute: ", e);
                    callback.setStatus(3);
                    routeMarkerEvent.setValue(marker);
                }));
    }

    /**
     * Saves the map picture to the gallery and offers it to share. A null picture (a map with no
     * size yet) is not saved.
     */
    public void shareScreenshot(Bitmap bitmap) {
        if (bitmap == null) return;
        addDisposable(Single.fromCallable(() -> {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // JPEG at quality 90. The bytes are held twice in memory, once in the stream
                    // and once in the copy made by toByteArray.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    // The millisecond time in the name keeps separate shots from colliding.
                    String name = "map_" + System.currentTimeMillis() + "." + MediaStoreUtil.getFileExtension(MediaStoreUtil.IMAGE);
                    return MediaStoreUtil.saveToMediaStore(MediaStoreUtil.IMAGE, new ByteArrayInputStream(out.toByteArray()), name);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::share, e -> Logger2.errorWithThrowable(TAG, "shareScreenshot: ", e)));
    }

    public final void share(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the gallery uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        // The view model's context need not be an activity, so the chooser is started as a new
        // task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public LiveData<Boolean> getZoomEnabled() {
        return zoomEnabled;
    }

    public LiveData<String> getAddressText() {
        return addressText;
    }

    public LiveData<Boolean> getMarkMode() {
        return markMode;
    }

    public LiveData<String> getSubtitle() {
        return subtitle;
    }

    public LiveData<Boolean> getScreenshotEnabled() {
        return screenshotEnabled;
    }

    public LiveData<Boolean> getBannerVisible() {
        return bannerVisible;
    }

    public LiveData<Void> getTabSwitchEvent() {
        return tabSwitchEvent;
    }

    public LiveData<Void> getDismissEvent() {
        return dismissEvent;
    }

    public LiveData<Void> getHidePanelEvent() {
        return hidePanelEvent;
    }

    public LiveData<Void> getScreenshotEvent() {
        return screenshotEvent;
    }

    public LiveData<Void> getZoomInEvent() {
        return zoomInEvent;
    }

    public LiveData<Void> getZoomOutEvent() {
        return zoomOutEvent;
    }

    public LiveData<Void> getRequestPermissionEvent() {
        return requestPermissionEvent;
    }

    public LiveData<Marker> getRouteMarkerEvent() {
        return routeMarkerEvent;
    }
}
