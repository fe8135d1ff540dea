/*
 * Runs the home map screen: it hosts a map view, drops route markers and puts most user actions
 * behind an ad. onViewCreated forwards the map's lifecycle, configures the map and subscribes to
 * view-model events, and each event handler either runs an action behind an interstitial ad (map
 * type, reset, screenshot, zoom) or adds a marker. Every marker added by addMarker is paired with
 * a RouteCallback in routeMap. A marker tap goes through an ad dialog and a rewarded video to a
 * route request, and the view model's route-marker event then redraws that marker by its status. A
 * navigated route is drawn as a textured line with a car icon moving along it, and the adInFlight
 * flag keeps both interstitial paths to one ad at a time.
 */
package com.prisavia.nav.module.homepage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.prisavia.nav.R;
import com.prisavia.nav.databinding.FragmentHomepageBinding;
import com.prisavia.nav.databinding.LayoutMarkerNavigatedBinding;
import com.prisavia.nav.dialog.AdRequestDialog;
import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;
import com.prisavia.nav.sdk.prisavia.ad.InterstitialAdAdapter;
import com.prisavia.nav.sdk.prisavia.ad.RewardAdAdapter;
import com.prisavia.nav.utils.BitmapUtils;
import com.prisavia.nav.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import app.oaid.ErrorInfo;
import app.config2.EventLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;

import app.util.DisplayUtils;

import base.RouteCallback;

import permission.PermissionUtils;
import storage.PrefsFacade;

@AndroidEntryPoint
public class HomepageFragment extends Hilt_HomepageFragment<FragmentHomepageBinding> implements AMap.OnMarkerClickListener {

    public boolean isFlagSet;
    /**
     * Holds the latest popup built by showPopup, and each call replaces it; it is dismissed when a
     * permission result arrives and when the view is destroyed.
     */
    public PopupWindow popupWindow;
    /**
     * Both launchers are registered in onViewCreated, before the fragment starts, and are read
     * later by the screenshot and location-permission flows.
     */
    public ActivityResultLauncher<String> storagePermissionLauncher;
    public ActivityResultLauncher<String> locationPermissionLauncher;
    /**
     * Keys are the markers from addMarker, and marker taps and route-marker events look up their
     * status here. A marker that is not a key, such as the moving car, is ignored by
     * onMarkerClick. Entries are removed only by clearMarkers.
     */
    public final Map<Marker, RouteCallback> routeMap = new HashMap<>();
    /**
     * Each of the three icon bitmaps is rendered from its layout the first time it is needed and
     * then reused for every later marker. They are recycled only in onDestroy, so they outlive a
     * recreated view.
     */
    public Bitmap initialBitmap;
    public Bitmap navigatingBitmap;
    public Bitmap failedBitmap;
    /**
     * Created on first use and reused; showAdRequest replaces its listener on every show, so the
     * callback always targets the marker that was tapped last.
     */
    public AdRequestDialog adRequestDialog;
    /**
     * Keeps enableMyLocation, which onResume calls on every resume, from adding more than one
     * location listener to the same map.
     */
    public boolean locationListenerAdded = false;
    /**
     * Set before an interstitial is requested and cleared in its completion or failure path. While
     * it is set, further gated actions and zoom taps are dropped rather than queued.
     */
    public boolean adInFlight = false;
    /**
     * Loaded on the first drawRoute and kept for later routes; it is released in onDestroy.
     */
    public BitmapDescriptor roadTexture;

    /**
     * Animates the car marker along the drawn route; an existing one is destroyed before a new one
     * is made.
     */
    public MovingPointOverlay movingOverlay;

    public Polyline routePolyline;
    public HomepageViewModel viewModel;

    @Override
    public void initData() {
        // The view model is also set on the layout binding so that layout expressions can read it.
        viewModel = getViewModelProvider().get(HomepageViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public void configImmersionBar(@NonNull ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // The map view needs each host lifecycle call forwarded to it.
        binding.mapView.onResume();

        // Called on every resume so that a permission granted while the app was away, for example
        // on the system settings page opened by handleLocationPermission, takes effect on return.
        enableMyLocation();

        //true 已同意
        if (viewModel.hasLocationPermission()) {
            // While the permission is held, the permission banner is kept hidden and the granted
            // event is logged.
            viewModel.hideBanner();
            binding.mapView.onResume();
            EventLogger.log("100202");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before initMap, because the map from getMap is configured right after and the
        // saved camera state is restored here.
        binding.mapView.onCreate(savedInstanceState);

        // The launchers are registered first and the observers after the map, so that any event
        // the observers deliver finds both a configured map and a ready launcher.
        registerLocationPermissionLauncher();

        initMap();

        observeViewModel();

        registerStoragePermissionLauncher();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the tap to the map's default handling; this happens for a null
        // marker and for any marker without a RouteCallback.
        if (marker == null) return false;

        RouteCallback callback = routeMap.get(marker);

        if (callback == null) return false;

        // status 0 is a fresh marker, 2 a navigated route, 3 a failed one
        switch (callback.getStatus()) {
            // Status 0 opens the ad dialog in scene 1, which ends in a route request. Status 2
            // uses scene 3, which ends by advancing the route step. Status 3 retries the route
            // request with no ad. Status 1 matches no case, but the tap is still consumed because
            // true is returned.
            case 0:
                showAdRequest(marker, callback, 1);
                EventLogger.log("100102");
                break;
            case 2:
                showAdRequest(marker, callback, 3);
                EventLogger.log("100106");
                break;
            case 3:
                viewModel.requestRoute(marker, callback);
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmaps are released here rather than in onDestroyView; after being set to null they
        // are rebuilt lazily if they are needed again.
        if(initialBitmap != null) {
            initialBitmap.recycle();
            initialBitmap = null;
        }
        if(navigatingBitmap != null) {
            navigatingBitmap.recycle();
            navigatingBitmap = null;
        }
        if(failedBitmap != null) {
            failedBitmap.recycle();
            failedBitmap = null;
        }
        if(roadTexture != null) {
            roadTexture.recycle();
            roadTexture = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before mapView.onDestroy, because it removes the markers, polyline and car overlay
        // from the map that is about to be destroyed.
        resetMapState();
        binding.mapView.onDestroy();
        // The listener belonged to this view's map, so the next view's map needs a new one.
        locationListenerAdded = false;

        if (popupWindow != null) popupWindow.dismiss();
    }

    public final void initMap() {
        configureMap();
    }

    public final void configureMap() {
        AMap map = binding.mapView.getMap();
        // When the map is not available nothing is set up, and this includes the marker-click
        // listener.
        if (map == null) return;

        map.getUiSettings().setZoomControlsEnabled(false);
        // Starts in satellite mode, the same mode that applyMapType uses for any tab other than 1
        // or 2.
        map.setMapType(AMap.MAP_TYPE_SATELLITE);
        map.setOnMarkerClickListener(this);

        // Passes the map's content approval number and satellite-imagery approval number to the
        // view model as display text.
        viewModel.setAddressText(map.getMapContentApprovalNumber());
        viewModel.setSubtitleText(map.getSatelliteImageApprovalNumber());
    }

    public final void registerLocationPermissionLauncher() {
        locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onLocationPermissionResult);
    }

    public final void registerStoragePermissionLauncher() {
        storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onStoragePermissionResult);
    }

    public final void observeViewModel() {
        viewModel.getTabSwitchEvent().observe(getViewLifecycleOwner(), this::onTabSwitchEvent);
        viewModel.getDismissEvent().observe(getViewLifecycleOwner(), this::onDismissEvent);
        viewModel.getHidePanelEvent().observe(getViewLifecycleOwner(), this::onHidePanelEvent);
        viewModel.getRouteMarkerEvent().observe(getViewLifecycleOwner(), this::onRouteMarker);
        viewModel.getScreenshotEvent().observe(getViewLifecycleOwner(), this::onScreenshotEvent);
        viewModel.getZoomInEvent().observe(getViewLifecycleOwner(), this::onZoomInEvent);
        viewModel.getZoomOutEvent().observe(getViewLifecycleOwner(), this::onZoomOutEvent);
        viewModel.getRequestPermissionEvent().observe(getViewLifecycleOwner(), this::onRequestPermissionEvent);
    }

    public final void enableMyLocation() {
        //判断是否已经打开定位权限
        if (!PermissionUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))
            return;

        AMap map = binding.mapView.getMap();
        if (map == null) return;

        // The flag is set before the listener is added, so a second resume on the same map returns
        // here; onDestroyView clears it for the next view's map.
        if (locationListenerAdded) return;
        locationListenerAdded = true;

        map.addOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            // Belongs to this listener alone, so the camera centres on the user only at the first
            // fix after each new view installs a listener.
            public boolean isFirstFix = true;

            @Override
            public void onMyLocationChange(Location location) {
                if (location == null) return;
                // A reading of exactly 0,0 is treated as having no fix: it is neither stored nor
                // used to move the camera.
                if (location.getLatitude() == 0 && location.getLongitude() == 0) return;

                viewModel.setLocation(location);

                if (isFirstFix) {
                    isFirstFix = false;
                    LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
                    moveCameraTo(target);
                }
            }
        });
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_homepage_my_location));
        // The accuracy circle gets a transparent fill and a zero stroke width, so only the custom
        // location icon is drawn.
        myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0f);
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(true);
    }

    private void onTabSwitchEvent(Void unused) {
        // Passing 104 means the ad's completion or failure applies the map type for the current
        // tab.
        runAdGatedAction(104);
    }

    private void onDismissEvent(Void unused) {
        // The dismiss event drops a new route marker at the current camera centre.
        addMarkerAtCenter();
    }

    private void onHidePanelEvent(Void unused) {
        // Passing 108 means the ad's completion or failure resets the map through resetMapState.
        runAdGatedAction(108);
    }

    public final void onRouteMarker(Marker marker) {
        if (marker == null) return;

        RouteCallback callback = routeMap.get(marker);

        if (callback == null) return;

        // Status 1 shows the navigating icon, status 2 shows the navigated icon and draws its
        // route, and status 3 shows the failed icon. Status 0 keeps the initial icon from
        // addMarker.
        switch (callback.getStatus()) {
            case 1:
                setNavigatingIcon(marker);
                break;
            case 2:
                setNavigatedIcon(marker, callback);
                break;
            case 3:
                setFailedIcon(marker);
                break;
        }
    }

    public final void zoomIn() {
        AMap map = binding.mapView.getMap();
        if (map == null) return;

        CameraUpdate update = CameraUpdateFactory.zoomIn();
        // Animates one zoom step in, unlike moveCameraTo, which jumps straight to its position.
        map.animateCamera(update);
    }

    public final void addMarkerAtCenter() {
        AMap map = binding.mapView.getMap();
        if (map == null) return;

        CameraPosition position = map.getCameraPosition();
        LatLng center = position.target;
        addMarker(center);
    }

    public final void addMarker(LatLng center) {
        AMap map = binding.mapView.getMap();
        if (map == null) return;
        //加载自定义布局
        if (initialBitmap == null) {
            initialBitmap = BitmapUtils.layoutToBitmap(R.layout.layout_marker_initial);
        }
        MarkerOptions options = new MarkerOptions();
        options.infoWindowEnable(true);
        options.draggable(false);
        options.position(center);
        options.icon(BitmapDescriptorFactory.fromBitmap(initialBitmap));
        Marker marker = map.addMarker(options);
        // Each new marker is paired with a fresh RouteCallback, and that callback's status decides
        // what a tap on the marker does.
        routeMap.put(marker, new RouteCallback());
    }

    public final void resetMapState() {
        clearMarkers();
        removeRoutePolyline();
        stopMovingOverlay();
        // The camera goes back to the last known location only if the view model holds one;
        // otherwise it stays where it is.
        Location location = viewModel.getLocation();
        if (location != null) {
            moveCameraTo(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    public final void clearMarkers() {
        for (Marker marker : routeMap.keySet()) {
            // Each marker is removed from the map before the map entries are cleared, so no marker
            // is left on the map with no callback.
            marker.remove();
        }
        routeMap.clear();
    }

    public final void moveCameraTo(LatLng center) {
        AMap map = binding.mapView.getMap();
        if (map == null) return;

        // Always uses zoom level 18 and moves without animation.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(center, 18f);
        map.moveCamera(update);
    }

    private void onScreenshotEvent(Void unused) {
        // Passing 109 leads to a screenshot, or to a storage permission request first if the
        // permission is missing.
        runAdGatedAction(109);
    }

    private void onZoomOutEvent(Void unused) {
        runZoomAction(false);
    }

    private void onZoomInEvent(Void unused) {
        runZoomAction(true);
    }

    public final void runAdGatedAction(int advId) {
        if (adInFlight) return;
        adInFlight = true;
        // The same action runs whether the ad is dismissed, fails to load or reports an error, so
        // an ad problem never blocks the action. For example, with advId 104, an ad that fails
        // still calls applyMapType and then clears adInFlight.
        PrisaviaAdHelper.showInterstitial(advId, new InterstitialAdAdapter() {
            @Override
            public void onAdFailed(ErrorInfo error) {
                super.onAdFailed(error);
                onAdFailed(error.toString());
            }

            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                onAdFailed(error.toString());
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                onAdCompleted();
            }

            public void onAdCompleted() {
                // Any advId other than 108, 104 or 109 only clears adInFlight here.
                switch (advId) {
                    case 108:
                        resetMapState();
                        break;
                    case 104:
                        applyMapType();
                        break;
                    case 109:
                        if(PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            captureScreenshot();
                        } else {
                            // Without storage permission the request is launched and an
                            // explanation popup is shown; onStoragePermissionResult takes the
                            // screenshot if the permission is granted.
                            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            showPopup("存储权限","获取存储权限才可以进行截图噢~");
                        }
                        break;
                }
                adInFlight = false;
            }

            public void onAdFailed(String error) {
                switch (advId) {
                    case 108:
                        resetMapState();
                        break;
                    case 104:
                        applyMapType();
                        break;
                    case 109:
                        if(PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            captureScreenshot();
                        } else {
                            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            showPopup("存储权限","获取存储权限才可以进行截图噢~");
                        }
                        break;
                }
                adInFlight = false;
            }
        });
    }

    public final void runZoomAction(boolean isZoomIn) {
        if (adInFlight) return;

        adInFlight = true;
        // Uses the fixed ad id 110 for both directions; the zoom direction is captured from the
        // argument and applied when the ad ends or fails.
        PrisaviaAdHelper.showInterstitial(110, new InterstitialAdAdapter() {
            @Override
            public void onAdFailed(ErrorInfo error) {
                super.onAdFailed(error);
                onAdFailed(error.toString());
            }

            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                onAdFailed(error.toString());
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                onAdCompleted();
            }

            public void onAdCompleted() {
                if (isZoomIn) {
                    zoomIn();
                } else {
                    zoomOut();
                }
                adInFlight = false;
            }

            public void onAdFailed(String error) {
                if (isZoomIn) {
                    zoomIn();
                } else {
                    zoomOut();
                }
                adInFlight = false;
            }
        });
    }

    public final void zoomOut() {
        AMap map = binding.mapView.getMap();
        if (map == null) return;

        CameraUpdate update = CameraUpdateFactory.zoomOut();
        map.animateCamera(update);
    }

    public final void captureScreenshot() {
        AMap map = binding.mapView.getMap();
        if (map == null) return;

        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(@Nullable Bitmap bitmap, int i) {

            }

            @Override
            public void onMapScreenShot(@Nullable Bitmap bitmap) {
                viewModel.shareScreenshot(bitmap);
            }
        });
    }

    public final void handleLocationPermission() {
        if (viewModel.hasLocationPermission()) return;

        // Logged each time the request is made without the permission; when the permission is
        // already held, the method returns before this point.
        EventLogger.log("100201");

        // If no rationale is due and the permission was never asked for, it is asked for directly.
        // If one is due, or it was asked for before and is now denied for good, the user is sent
        // to the app's system settings page instead of the dialog.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), viewModel.getLocationPermission());
        if (!showRationale && !PrefsFacade.getInstance().getBoolean("key_location_permission_asked", false)) {
            // The asked flag is saved before launching, so every later call, whatever the user
            // answers, goes to the settings page.
            PrefsFacade.getInstance().putBoolean("key_location_permission_asked", true);
            locationPermissionLauncher.launch(viewModel.getLocationPermission());
            // The explanation popup is shown alongside the system dialog and is dismissed in
            // onLocationPermissionResult.
            showPopup("定位权限","定位权限获取当前位置信息，用于地图展示及路线规划");
        } else {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + requireActivity().getPackageName());
            intent.setData(uri);
            startActivity(intent);
        }
    }

    private void onRequestPermissionEvent(Void unused) {
        handleLocationPermission();
    }

    public final void showAdRequest(Marker marker, RouteCallback callback, int scene) {
        if (adRequestDialog == null) {
            // Only one dialog is built for the fragment; each tap supplies a new listener and
            // scene before showing it.
            adRequestDialog = new AdRequestDialog(requireContext());
        }
        adRequestDialog.setListener(new AdRequestDialog.AdRequestCallback() {

            @Override
            public void onConfirm() {
                // Confirming the dialog and letting its countdown run out lead to the same place,
                // so either one starts the rewarded video.
                rewardThenRoute(marker, callback, scene);
            }

            @Override
            public void onCountdownFinish() {
                rewardThenRoute(marker, callback, scene);
            }
        }).setScene(scene).show();
    }

    public final void rewardThenRoute(Marker marker, RouteCallback callback, int scene) {
        // The route step is granted when the reward is verified and also when the video fails or
        // reports an error, so ad trouble does not stop the route.
        PrisaviaAdHelper.showVideo(105, new RewardAdAdapter() {
            @Override
            public void onAdFailed(ErrorInfo error) {
                super.onAdFailed(error);
                grantReward();
            }

            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                grantReward();
            }

            @Override
            public void onRewardVerified(@NonNull String rewardItem) {
                super.onRewardVerified(rewardItem);
                grantReward();
            }

            public final void grantReward() {
                // Scene 1, from a fresh marker, asks the view model for a route. Scene 3, from a
                // navigated marker, advances its step. Any other scene does nothing.
                switch (scene) {
                    case 1:
                        viewModel.requestRoute(marker, callback);
                        break;
                    case 3:
                        advanceRouteStep(marker, callback);
                        break;
                }
            }

            public void onRewardFailed(String error) {
                ToastUtil.showToastResource(R.string.unlock_fail_toast, Toast.LENGTH_LONG);
            }
        });
    }

    public final void advanceRouteStep(Marker marker, RouteCallback callback) {
        if (marker == null || callback == null) return;
        int step = callback.getStep();
        callback.setStep(step + 1);
        // When setStep leaves the value unchanged, for example because the callback holds the step
        // back, nothing is redrawn. For example, at step 2 setStep(3) is called; if getStep then
        // reads 3, onRouteMarker redraws the marker, and if it still reads 2, the method returns
        // here.
        if (step == callback.getStep()) return;
        onRouteMarker(marker);
    }

    public final void setNavigatedIcon(Marker marker, RouteCallback callback) {
        if (marker == null || callback == null) return;

        // A new binding is inflated on every call, because this icon shows data from its own route
        // and cannot be cached like the other icons.
        LayoutMarkerNavigatedBinding binding = LayoutMarkerNavigatedBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        binding.setRoute(callback);
        // Bindings are applied at once so that the view already shows the route values when it is
        // turned into a bitmap.
        binding.executePendingBindings();

        Bitmap bitmap = BitmapUtils.viewToBitmap(binding.getRoot());
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));

        // The temporary binding and bitmap are released only after the icon descriptor has been
        // built from the bitmap.
        binding.unbind();
        bitmap.recycle();

        drawRoute(callback.getRoutePoints());
    }

    public final void setFailedIcon(Marker marker) {
        if (marker == null) return;
        if (failedBitmap == null) {
            failedBitmap = BitmapUtils.layoutToBitmap(R.layout.layout_marker_navigate_failed);
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(failedBitmap);
        marker.setIcon(icon);
    }

    public final void setNavigatingIcon(Marker marker) {
        if (marker == null) return;
        if (navigatingBitmap == null) {
            navigatingBitmap = BitmapUtils.layoutToBitmap(R.layout.layout_marker_navigating);
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(navigatingBitmap);
        marker.setIcon(icon);
    }

    public final void drawRoute(List<LatLonPoint> routePoints) {
        // The old line is removed before the points are checked, so a null or empty route simply
        // clears the line that was drawn before.
        if (routePolyline != null) {
            routePolyline.remove();
        }

        if (routePoints == null || routePoints.isEmpty()) return;
        //添加绘制
        AMap map = binding.mapView.getMap();
        if (map == null) return;
        if (roadTexture == null) {
            roadTexture = BitmapDescriptorFactory.fromResource(R.drawable.bg_navi_road_texture);
        }

        // Draws a 14dp-wide textured line with round joins and caps; z-index 10 keeps it above
        // lower overlays.
        PolylineOptions pathLine = new PolylineOptions()
                .width(DisplayUtils.dipToPx(14f)).setUseTexture(true)
                .setCustomTexture(roadTexture)
                .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                .zIndex(10f);
        for (LatLonPoint point : routePoints) {
            pathLine.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        routePolyline = map.addPolyline(pathLine);
        // Passes the converted LatLng points that the line holds, not the original LatLonPoint
        // list.
        startMovingOverlay(pathLine.getPoints());
    }

    public final void startMovingOverlay(List<LatLng> pathPoints) {
        // At least two points are needed to move along a path; with fewer, no car is added and the
        // camera does not move.
        if (pathPoints == null || pathPoints.size() < 2) return;

        AMap map = binding.mapView.getMap();
        if (map == null) return;
        if (movingOverlay != null) movingOverlay.destroy();
        LatLngBounds bounds = buildBounds(pathPoints);
        int padding = (int) DisplayUtils.dipToPx(50f);
        // Fits the whole route on screen with 50dp padding on each side before the car starts
        // moving.
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, padding, padding, padding, padding));
        // Centred on the first route point. It is not a key in routeMap, so onMarkerClick ignores
        // taps on it.
        Marker marker = map.addMarker(new MarkerOptions()
                .position(pathPoints.get(0))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_homepage_marker_car))
        );
        movingOverlay = new MovingPointOverlay(map, marker);
        movingOverlay.setPoints(pathPoints);
        // The car covers the whole path within the single total duration set here, whatever the
        // route's length.
        movingOverlay.setTotalDuration(30);
        movingOverlay.startSmoothMove();
    }

    public final LatLngBounds buildBounds(List<LatLng> points) {
        // Returns null for a null or empty list; startMovingOverlay calls it only with two or more
        // points.
        if (points == null || points.isEmpty()) return null;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) builder.include(point);
        return builder.build();
    }

    public final void stopMovingOverlay() {
        if (movingOverlay != null) {
            movingOverlay.destroy();
            movingOverlay = null;
        }
    }

    public final void applyMapType() {
        AMap map = binding.mapView.getMap();
        if (map == null) return;

        int tab = viewModel.getCurrentTab();
        // Tab 1 gives the normal map with traffic and tab 2 the bus map. Any other value, 0
        // included, gives satellite, and each choice shows a matching toast.
        if (tab == 1) {
            map.setMapType(AMap.MAP_TYPE_NORMAL);
            map.setTrafficEnabled(true);
            ToastUtil.showToast("路况地图", Toast.LENGTH_SHORT);
        } else if (tab == 2) {
            map.setMapType(AMap.MAP_TYPE_BUS);
            map.setTrafficEnabled(false);
            ToastUtil.showToast("公交地图", Toast.LENGTH_SHORT);
        } else {
            map.setMapType(AMap.MAP_TYPE_SATELLITE);
            map.setTrafficEnabled(false);
            ToastUtil.showToast("卫星地图", Toast.LENGTH_SHORT);
        }
    }

    public final void removeRoutePolyline() {
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
    }

    public final void showPopup(String title,String content){
        // Inflated with no parent, so its size comes from the MATCH_PARENT by WRAP_CONTENT values
        // given to the PopupWindow below.
        View popupView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_toast, null, false);
        TextView textView = popupView.findViewById(R.id.tv_toast_content);
        textView.setText(content);
        TextView titleTv = popupView.findViewById(R.id.title);
        titleTv.setText(title);


        // The field is replaced without dismissing a popup that is already shown; only the newest
        // one can be dismissed later.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), android.R.color.transparent,null));

        // Focusable together with outside-touchable lets a tap outside the popup close it.
        popupWindow.setFocusable(true);
        // 设置可以点击外部区域关闭弹窗
        popupWindow.setOutsideTouchable(true);

        // 当Android M及以上版本时，设置true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow.setOverlapAnchor(true);
        }

        // Shown at the top of the screen and moved down by the status-bar height, so it sits just
        // below the status bar.
        popupWindow.showAtLocation(binding.getRoot(), Gravity.TOP, 0, DisplayUtils.getStatusBarHeight());
    }

    private void onStoragePermissionResult(Boolean hasPermission) {
        // With the permission granted the screenshot is taken at once; without it a toast explains
        // why it is needed. Either way the explanation popup is closed.
        if (hasPermission) {
            captureScreenshot();
        } else {
            ToastUtil.showToast("保存图片需要授予文件写入权限",Toast.LENGTH_SHORT);
        }
        if (popupWindow != null) popupWindow.dismiss();
    }

    private void onLocationPermissionResult(Boolean isGranted) {
        // With the permission granted the banner is hidden and enableMyLocation installs the
        // location listener if none is installed yet; without it the banner stays visible. Either
        // outcome is logged.
        if (isGranted) {
            viewModel.hideBanner();
            enableMyLocation();
            EventLogger.log("100202");
        } else {
            viewModel.showBanner();
            EventLogger.log("100203");
        }
        if (popupWindow != null) popupWindow.dismiss();
    }
}
