/*
 * Gets device coordinates from LocationManager and the country from the telephony network ISO
 * code, reporting through ResultCallback. getCoarseLocation and getFineLocation check the matching
 * permission, then requestBestProvider picks an enabled provider for that accuracy and posts the
 * request to the executor. On the executor, requestLocationSafely calls requestLocation, which
 * uses getCurrentLocation on API 30 and up and requestSingleUpdate on the main looper below that.
 * Coordinates always arrive as a two-element array, latitude first. Missing permission, no
 * provider, a null fix or a thrown exception arrive through onError.
 */
package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.concurrent.Executor;

import app.api.ResultCallback;

/**
 * 位置服务的传统实现，适用于Android API级别低于24的设备
 */
public class LegacyLocationService implements LocationService {

    /** 应用上下文 */
    public final Context context;
    /** 位置管理器，用于获取位置信息 */
    public final LocationManager locationManager;
    /** 电话管理器，用于获取设备所在国家信息 */
    public final TelephonyManager telephonyManager;

    /**
     * 传统位置服务构造函数
     *
     * @param context 上下文环境
     */
    public LegacyLocationService(Context context) {
        this.context = context;
        // "location" and "phone" are the values of Context.LOCATION_SERVICE and
        // Context.TELEPHONY_SERVICE; both managers are fetched once here and reused by every
        // request.
        locationManager = (LocationManager) context.getSystemService("location");
        telephonyManager = (TelephonyManager) context.getSystemService("phone");
    }

    /**
     * 检查应用是否拥有指定权限
     *
     * @param permission 权限名称
     * @return true如果权限已授予，false否则
     */
    public final boolean hasPermission(String permission) {
        // 检查当前进程是否已获授该权限
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求指定位置提供者的位置信息
     *
     * @param provider 位置提供者名称
     * @param executor 回调执行器
     * @param callback 结果回调接口
     */
    private void requestLocationSafely(String provider, Executor executor, ResultCallback<double[]> callback) {
        // Runs on the executor thread, so an exception such as SecurityException from
        // LocationManager would otherwise escape the caller; here it becomes onError with the
        // original exception.
        try {
            requestLocation(provider, executor, callback);
        } catch (Exception e) {
            // 捕获权限不足等异常并通过回调返回
            callback.onError(e);
        }
    }

    /**
     * 获取粗略位置信息
     *
     * @param executor 回调执行器
     * @param callback 结果回调接口
     */
    @Override
    public void getCoarseLocation(Executor executor, ResultCallback<double[]> callback) {
        // 检查是否有粗略位置权限
        if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // The permission is checked only once here, on the calling thread, before the provider
            // lookup and the posted request.
            requestBestProvider(Criteria.ACCURACY_COARSE, executor, callback);
        } else {
            // 权限不足
            callback.onError(new IllegalStateException("ACCESS_COARSE_LOCATION permission denied"));
        }
    }

    /**
     * 获取精确位置信息
     *
     * @param executor 回调执行器
     * @param callback 结果回调接口
     */
    @Override
    public void getFineLocation(Executor executor, ResultCallback<double[]> callback) {
        // 检查是否有精确位置权限
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Same path as the coarse request but with ACCURACY_FINE, so getBestProvider may
            // choose a different provider.
            requestBestProvider(Criteria.ACCURACY_FINE, executor, callback);
        } else {
            // 权限不足
            callback.onError(new IllegalStateException("ACCESS_FINE_LOCATION permission denied"));
        }
    }

    /**
     * 获取地理位置信息（国家等行政区域信息）
     * 通过网络所在国家代码获取
     *
     * @param callback 结果回调接口
     */
    @Override
    public void getGeoLocation(ResultCallback<GeoLocation> callback) {
        try {
            // Returns the ISO country code of the registered network, or an empty string when the
            // device has no network, for example with no SIM.
            String networkCountryIso = telephonyManager.getNetworkCountryIso();
            if (!TextUtils.isEmpty(networkCountryIso)) {
                GeoLocation geoLocation = new GeoLocation.GeoLocationBuilder()
                    .countryIsoCode(networkCountryIso)
                    .build();
                // Only countryIsoCode is filled. An exception thrown by onResult inside this try
                // is caught below and reported as onError as well.
                callback.onResult(geoLocation);
            } else {
                // 网络国家代码为空或未知
                callback.onError(new IllegalStateException("No network country iso available"));
            }
        } catch (Exception ex) {
            // 获取网络国家代码失败
            callback.onError(new IllegalStateException("No network country iso available"));
        }
    }

    /**
     * 请求位置更新
     *
     * @param provider 位置提供者名称
     * @param executor 回调执行器
     * @param callback 结果回调接口
     */
    @SuppressLint("MissingPermission")
    public final void requestLocation(String provider, Executor executor, ResultCallback<double[]> callback) {
        // Covers the null that getBestProvider returns when no enabled provider fits the criteria.
        if (TextUtils.isEmpty(provider)) {
            // 找不到可用的位置提供者
            callback.onError(new IllegalStateException("No provider found."));
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11及以上版本使用新的位置获取API
            CancellationSignal signal = new CancellationSignal();
            // The fix is delivered on the given executor. A null location, such as when no fix is
            // obtained, is turned into onError by deliverLocation.
            locationManager.getCurrentLocation(provider, signal, executor, location -> deliverLocation(callback, location));
        } else {
            // 旧版本使用单次定位请求
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                // Below API 30 the result arrives on the main thread, not the executor.
                // requestSingleUpdate sends at most one fix here, so the callback gets one result.
                @Override
                public void onLocationChanged(Location location) {
                    callback.onResult(new double[] {location.getLatitude(), location.getLongitude()});
                }

                // These three overrides do nothing; no provider state change reaches the callback.
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    // 状态变化回调
                }

                @Override
                public void onProviderEnabled(String provider) {
                    // 提供者启用回调
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // 提供者禁用回调
                }
            }, Looper.getMainLooper());
        }
    }

    /**
     * 交付位置信息
     *
     * @param callback 结果回调接口
     * @param location 位置信息
     */
    public static void deliverLocation(ResultCallback<double[]> callback, Location location) {
        if (location != null) {
            // Same [latitude, longitude] order as the listener branch, so callers get one layout
            // on every API level.
            callback.onResult(new double[]{location.getLatitude(), location.getLongitude()});
        } else {
            // 位置为空
            callback.onError(new IllegalStateException("No location found."));
        }
    }

    /**
     * 根据条件请求最佳位置提供者
     *
     * @param accuracy 精度要求（COARSE为粗略位置，FINE为精确位置）
     * @param executor 回调执行器
     * @param callback 结果回调接口
     */
    public final void requestBestProvider(int accuracy, Executor executor, ResultCallback<double[]> callback) {
        // 创建位置查询条件
        Criteria criteria = new Criteria();
        criteria.setAccuracy(accuracy);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        // Cost allowed and no power requirement leave accuracy as the only real filter, which
        // widens the set of providers that can match.
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
        // true limits the choice to enabled providers. The lookup runs on the calling thread,
        // before the executor is used.
        String provider = locationManager.getBestProvider(criteria, true);
        // The chosen provider is captured in the task, and the executor is passed on so the API
        // 30+ branch also delivers its fix on it.
        executor.execute(() -> requestLocationSafely(provider, executor, callback));
    }
}
