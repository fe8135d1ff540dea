/*
 * Gets device coordinates from LocationManager and the country from the telephony network ISO
 * code, reporting through ResultCallback. A coordinate request checks permission, chooses an
 * enabled provider for the wanted accuracy, then runs requestLocation on the executor.
 * requestLocation asks for one fix with getCurrentLocation on API 30 and up or requestSingleUpdate
 * below, and hands back [latitude, longitude]. The flow matches LegacyLocationService; what
 * differs is the error messages and requestLocation declaring throws Exception.
 */
package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
 * 位置服务的现代实现，适用于Android API级别24及以上的设备
 */
@TargetApi(Build.VERSION_CODES.N)
public class ModernLocationService implements LocationService {

    /** 应用上下文 */
    public final Context context;
    /** 位置管理器，用于获取位置信息 */
    public final LocationManager locationManager;
    /** 电话管理器，用于获取设备所在国家信息 */
    public final TelephonyManager telephonyManager;

    /**
     * 现代位置服务构造函数
     *
     * @param context 上下文环境
     */
    public ModernLocationService(Context context) {
        this.context = context;
        // The string names equal Context.LOCATION_SERVICE and Context.TELEPHONY_SERVICE; the
        // managers are fetched once here and shared by all later calls.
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
        // requestLocation declares throws Exception, and a Runnable cannot throw checked
        // exceptions, so this wrapper lets the executor task call it. Any throw, such as
        // SecurityException, becomes onError.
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
            // Permission is read once here; nothing rechecks it when the posted task runs later.
            requestBestProvider(Criteria.ACCURACY_COARSE, executor, callback);
        } else {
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
            // Fine accuracy narrows getBestProvider to providers that can give fine fixes.
            requestBestProvider(Criteria.ACCURACY_FINE, executor, callback);
        } else {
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
            // Gives the network's ISO country code, or an empty string when the device is not
            // registered to a network.
            String networkCountryIso = telephonyManager.getNetworkCountryIso();
            if (!TextUtils.isEmpty(networkCountryIso)) {
                GeoLocation geoLocation = new GeoLocation.GeoLocationBuilder()
                    .countryIsoCode(networkCountryIso)
                    .build();
                // The GeoLocation carries only the ISO code. If onResult throws, the catch below
                // also calls onError.
                callback.onResult(geoLocation);
            } else {
                callback.onError(new IllegalStateException("No network country iso available"));
            }
        } catch (Exception ex) {
            // Any failure, including a missing telephony service, reaches the caller with the same
            // message as the empty-code case.
            callback.onError(new IllegalStateException("No network country iso available"));
        }
    }

    /**
     * 请求位置更新
     *
     * @param provider 位置提供者名称
     * @param executor 回调执行器
     * @param callback 结果回调接口
     * @throws Exception 位置获取异常
     */
    @SuppressLint("MissingPermission")
    public final void requestLocation(String provider, Executor executor, ResultCallback<double[]> callback) throws Exception {
        // getBestProvider returns null when no enabled provider fits, and isEmpty treats null like
        // an empty name.
        if (TextUtils.isEmpty(provider)) {
            callback.onError(new IllegalStateException("No location provider available"));
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11及以上版本使用新的位置获取API
            CancellationSignal signal = new CancellationSignal();
            // The fix comes back on the executor. deliverLocation maps a null fix to onError, so
            // the callback is called once either way.
            locationManager.getCurrentLocation(provider, signal, executor, location -> deliverLocation(callback, location));
        } else {
            // 旧版本使用单次定位请求
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                // Below API 30 this listener runs on the main looper, not the executor, and
                // requestSingleUpdate calls it at most once.
                @Override
                public void onLocationChanged(Location location) {
                    callback.onResult(new double[] {location.getLatitude(), location.getLongitude()});
                }

                // The status, enabled and disabled callbacks are no-ops, so provider changes never
                // reach the ResultCallback.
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
            // Index 0 is latitude and index 1 is longitude, the same as the listener branch.
            callback.onResult(new double[]{location.getLatitude(), location.getLongitude()});
        } else {
            callback.onError(new IllegalStateException("No location available"));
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
        // Allowing cost and setting no power requirement leaves accuracy as the deciding
        // criterion.
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
        // true means only enabled providers count. This call runs on the caller's thread, before
        // anything is posted.
        String provider = locationManager.getBestProvider(criteria, true);
        // The provider is fixed when the task is created, and the same executor is passed on for
        // delivery on API 30 and up.
        executor.execute(() -> requestLocationSafely(provider, executor, callback));
    }
}
