package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.concurrent.Executor;

import app.ads.id.AdvertisingIdFetcher;
import app.ads.id.AdvertisingIdSource;
import app.api.Api;
import app.api.BuildConfig;
import app.api.ResultCallback;
import app.location.GeoLocation;
import app.location.LocationClientFactory;
import app.location.LocationService;
import app.oaid3.IdProvider;
import app.oaid3.IdProviderFactory;
import app.wifi.SsidSupplier;
import app.wifi.WifiSsid;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The device API behind ApiFactory: reads the device itself, with no consent check of its own
 * (ComplianceDevices does that). Location, OAID, the advertising id and the SSID are handed on to
 * their own classes; the country lookup asks the server named in AppConfig.
 */
public class DeviceApi implements Api {

    /** Path of the country lookup on the server of AppConfig.getBaseUrl(). */
    public static final String GEO_PATH = "/central/open/v1/geo";

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Context context;
    private final LocationService location;
    private final IdProvider ids;
    private final AdvertisingIdSource advertisingId;
    private final SsidSupplier ssid;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /** The last answer of the country lookup. */
    private volatile GeoLocation geo;

    public DeviceApi(Context context) {
        this.context = context;
        this.location = LocationClientFactory.create(context);
        this.ids = IdProviderFactory.create(context);
        this.advertisingId = AdvertisingIdFetcher.create(context);
        this.ssid = WifiSsid.createSsidSupplier(context);
    }

    @Override
    public void getCoarseLocation(Executor executor, ResultCallback<double[]> callback) {
        location.getCoarseLocation(executor, callback);
    }

    @Override
    public void getFineLocation(Executor executor, ResultCallback<double[]> callback) {
        location.getFineLocation(executor, callback);
    }

    /** Posts LocationService.AppInfo and reads LocationService.ApiResponse; code 0 is success. */
    @Override
    public void getGeoLocation(ResultCallback<GeoLocation> callback) {
        // Building the request can throw, for example on a null base URL or app key. Such errors
        // reach the callback instead of the caller.
        Request request;
        try {
            String body = gson.toJson(new LocationService.AppInfo(context));
            request = new Request.Builder()
                    .url(AppConfig.getBaseUrl() + GEO_PATH)
                    .header("AppKey", AppConfig.getAppKey())
                    .post(RequestBody.create(body, JSON))
                    .build();
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        // The callbacks run on an OkHttp thread, not on the caller's thread or the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, so the connection is
                // released.
                try (Response r = response) {
                    LocationService.ApiResponse answer =
                            gson.fromJson(r.body().charStream(), LocationService.ApiResponse.class);
                    // An unparsable-to-null body, a non-zero code or missing data all count as
                    // failure. The message carries the HTTP status, e.g. "geo lookup failed: HTTP
                    // 500".
                    if (answer == null || answer.code != 0 || answer.data == null) {
                        callback.onError(new IllegalStateException("geo lookup failed: HTTP " + r.code()
                                + (answer == null ? "" : ", code " + answer.code + ", " + answer.msg)));
                        return;
                    }
                    // The result is cached before the callback, so the city getters already see it
                    // inside onResult.
                    geo = answer.data;
                    callback.onResult(answer.data);
                } catch (RuntimeException e) {
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void getOaid(Executor executor, ResultCallback<String> callback) {
        ids.getOaid(executor, callback);
    }

    @Override
    public void getAaid(Executor executor, ResultCallback<String> callback) {
        ids.getAaid(executor, callback);
    }

    @Override
    public void getVaid(Executor executor, ResultCallback<String> callback) {
        ids.getVaid(executor, callback);
    }

    /** The Google advertising id. */
    @Override
    public void fetch(Executor executor, ResultCallback<String> callback) {
        advertisingId.fetch(executor, callback);
    }

    @Override
    public String getSsid() {
        return ssid.getSsid();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public void requestDeviceId(Executor executor, ResultCallback<String> callback) {
        // This runs on the given executor. A missing permission or an absent telephony service
        // reaches onError.
        executor.execute(() -> {
            try {
                callback.onResult(telephony().getDeviceId());
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public String getImeiValue() {
        try {
            // From API 26, getImei is used instead of getDeviceId. Any failure, including a
            // SecurityException without permission, returns an empty string.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephony().getImei() : telephony().getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getAndroidIdValue() {
        return getAndroidId();
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getAndroidId() {
        // A null from Settings becomes an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public String getSerialNumber() {
        try {
            // From API 26, Build.getSerial needs permission and throws without it. That and any
            // other failure give an empty string.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getBuildId() {
        return Build.ID;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getProvider() {
        return BuildConfig.DEVICE_PACKAGE;
    }

    @Override
    public String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public void requestMac(Executor executor, ResultCallback<String> callback) {
        // An empty MAC is reported as an error here, while getMacValue returns "".
        executor.execute(() -> {
            String mac = getMacValue();
            if (TextUtils.isEmpty(mac)) {
                callback.onError(new IllegalStateException("no MAC address"));
            } else {
                callback.onResult(mac);
            }
        });
    }

    /** The hardware address of wlan0, as aa:bb:cc:dd:ee:ff. */
    @Override
    public String getMacValue() {
        try {
            // Only wlan0 is read. A missing interface or a missing hardware address gives "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                // The format is lower-case hex, two digits per byte, with a colon only between
                // bytes: bytes 0x0A and 0xFF give "0a:ff".
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The first address of an interface that is up and not loopback. */
    @Override
    public String getIpAddress() {
        try {
            // Interfaces are taken in system order. The first address of the first up,
            // non-loopback interface wins, whether IPv4 or IPv6.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                // This returns on the first address. An interface without addresses falls through
                // to the next.
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            // no address
        }
        return "";
    }

    /** The country of the mobile network, from the telephony service. */
    @Override
    public String getCountryIsoValue() {
        try {
            // Any failure, such as no telephony service, gives an empty string.
            return telephony().getNetworkCountryIso();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getCityValue() {
        // The field is read once into a local, so the check and the read see the same lookup. The
        // result is "" until a lookup has succeeded.
        GeoLocation last = geo;
        return last == null || last.getCityName() == null ? "" : last.getCityName();
    }

    @Override
    public String getCityGeoValue() {
        GeoLocation last = geo;
        return last == null || last.getCityGeoNameId() == null ? "" : last.getCityGeoNameId();
    }

    @Override
    public String getAppName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // The value is 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    @Override
    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @Override
    public long getStorageSize() {
        // This is the total size of the data partition in bytes, not the free space.
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    @Override
    public long getUptime() {
        // This is milliseconds since boot, including time spent in deep sleep.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    private TelephonyManager telephony() {
        // This can be null on devices without telephony. Its callers catch the resulting
        // exception.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
