/*
 * Wraps a provider Api from ApiFactory and gates device-data requests on two checks:
 * Compliance.isGranted and the matching flag of the current policy. Compliance.init obtains the
 * single instance and then calls setPolicy, and the instance also registers itself as a consent
 * listener. Either event runs refresh, which starts fetches whose callbacks store results in
 * fields read by the plain getters. The synchronous value getters check the gate on each call and
 * return an empty string or zero when denied, some caching the first non-empty provider answer.
 * Geo results are also persisted so the last known place is available before a new lookup answers.
 */
package bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.api.Api;
import app.api.ApiFactory;
import app.api.ResultCallback;
import app.location.GeoLocation;
import policy.CompliancePolicy;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ComplianceDevices implements Api, Compliance.ComplianceListener {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile ComplianceDevices instance;

    /**
     * Consent as read at construction or last reported to onPolicyChanged; refresh uses it, while
     * the gated methods ask Compliance.isGranted directly.
     */
    private boolean policyGranted;
    /**
     * These and the identifier fields below start empty and are overwritten by fetch callbacks or
     * lazy getters; a failed fetch leaves the previous value in place.
     */
    private String country = "";
    private String countryIso = "";
    private String city = "";
    private String cityGeo = "";
    /**
     * Both arrays stay null until a location fetch succeeds, and the getters substitute {0, 0} for
     * null.
     */
    private double[] location;
    private double[] lastLocation;

    private String imei = "";
    private String oaid = "";
    private String aaid = "";
    private String mac = "";
    private String deviceId = "";
    private String androidId = "";
    private String serialNumber = "";
    private String model = "";
    private String ipAddress = "";
    private String buildId = "";
    private String manufacturer = "";
    private String ssid = "";

    /**
     * Handed to every asynchronous provider call started by the fetch methods; each thread the
     * pool creates is named ComplianceDevices.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        return new Thread(r, "ComplianceDevices");
    });

    /**
     * Set only through setPolicy; while it is null refresh does nothing.
     */
    private CompliancePolicy policy;
    private final SharedPreferences prefs;
    /**
     * The ungated implementation that every checked method forwards to once its gate passes.
     */
    private final Api provider;

    /**
     * 获取单例
     *
     * @return ComplianceDevices 单例对象
     */
    public static ComplianceDevices getInstance(
            Context context,
            String appKey,
            String baseUrl,
            boolean debug
    ) {
        // The first call fixes context, appKey, baseUrl and debug for the life of the process.
        // Arguments passed on later calls are ignored.
        if (instance == null) {
            synchronized (ComplianceDevices.class) {
                if (instance == null) {
                    // If the constructor throws, for example because Compliance.init has not yet
                    // set a strategy, instance stays null and the next call tries again.
                    instance = new ComplianceDevices(context, appKey, baseUrl, debug);
                }
            }
        }
        return instance;
    }

    protected ComplianceDevices(Context context, String appKey, String baseUrl, boolean debug) {
        ApiFactory.configure(appKey, baseUrl, debug);
        this.provider = ApiFactory.create(context);
        // Separate preferences file that holds only the last successful geo lookup.
        this.prefs = context.getSharedPreferences("compliance_devices", Context.MODE_PRIVATE);
        // isGranted throws IllegalStateException when Compliance has no strategy yet, so
        // construction needs init to have set one.
        this.policyGranted = Compliance.isGranted();
        // If consent is already granted, addListener calls onPolicyChanged(true) right here;
        // policy is still null, so that refresh returns and fetching waits for setPolicy.
        // Otherwise the instance stays queued until a grant arrives.
        Compliance.addListener(this);
    }

    /**
     * Returns a new {0, 0} when no fix has arrived, otherwise the stored array itself.
     */
    public double[] getLocation() {
        return location == null ? new double[]{0, 0} : location;
    }

    public double[] getLastLocation() {
        return lastLocation == null ? new double[]{0, 0} : lastLocation;
    }

    /**
     * The null checks cover fetch callbacks that delivered a null result.
     */
    public String getImei() {
        return imei == null ? "" : imei;
    }

    public String getOaid() {
        return oaid == null ? "" : oaid;
    }

    public String getAaid() {
        return aaid == null ? "" : aaid;
    }

    /**
     * Read from Build directly, with no consent or policy check.
     */
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getMac() {
        return mac == null ? "" : mac;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    /**
     * Unlike the identifier getters these return the field without a null check, so they hand back
     * whatever preferences or the last geo result stored.
     */
    public String getCountry() {
        return country;
    }

    public String getCountryIso() {
        return countryIso;
    }

    public String getCity() {
        return city;
    }

    public String getCityGeo() {
        return cityGeo;
    }

    /**
     * Replacing the policy re-runs refresh, so a policy that needs no consent starts fetching
     * without waiting for a consent change.
     */
    public void setPolicy(CompliancePolicy newPolicy) {
        this.policy = newPolicy;
        refresh();
    }

    @Override
    public void onPolicyChanged(boolean granted) {
        // On a revocation under a consent-requiring policy refresh returns early, but values
        // already fetched remain in the fields and their getters.
        this.policyGranted = granted;
        refresh();
    }

    /**
     * Policies that require consent wait for it. Other policies fetch as soon as a policy is
     * set. Each fetch method then checks its own allows flag.
     */
    private void refresh() {
        if (policy == null) {
            return;
        }

        if (policy.requiresConsent()) {
            if (!policyGranted) {
                return;
            }
        }

        // Each fetch checks its own flag and writes only its own field, so the order here does not
        // change what ends up stored.
        fetchLocation();
        fetchLastLocation();
        fetchGeo();
        fetchImei();
        fetchDeviceId();
        fetchMac();
        fetchOaid();
        fetchAaid();
    }

    private void fetchLocation() {
        if (policy.allowsLocation()) {
            getFineLocation(executor, new ResultCallback<double[]>() {
                @Override
                public void onResult(double[] result) {
                    location = result;
                }

                @Override
                public void onError(Exception e) {
                    // ignore
                }
            });
        }
    }

    private void fetchLastLocation() {
        if (policy.allowsLastLocation()) {
            getCoarseLocation(executor, new ResultCallback<double[]>() {
                @Override
                public void onResult(double[] result) {
                    lastLocation = result;
                }

                @Override
                public void onError(Exception e) {
                    // ignore
                }
            });
        }
    }

    private void fetchGeo() {
        if (policy.allowsGeo()) {
            // Values from the last successful lookup are loaded first so the geo getters have a
            // last known place before the new lookup answers.
            country = prefs.getString("country", "");
            countryIso = prefs.getString("countryIso", "");
            city = prefs.getString("city", "");
            cityGeo = prefs.getString("cityGeo", "");
            // Unlike the other fetches this request takes no executor, so the provider chooses
            // where it runs.
            getGeoLocation(new ResultCallback<GeoLocation>() {
                @Override
                public void onResult(GeoLocation result) {
                    // A null result keeps the values just loaded from preferences.
                    if (result == null) {
                        return;
                    }

                    country = result.getCountryName();
                    countryIso = result.getCountryIsoCode();
                    city = result.getCityName();
                    cityGeo = result.getCityGeoNameId();
                    saveGeoLocation(result);
                }

                @Override
                public void onError(Exception e) {
                    // ignore
                }

                private void saveGeoLocation(GeoLocation result) {
                    if (result == null) {
                        return;
                    }

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("country", result.getCountryName());
                    editor.putString("countryIso", result.getCountryIsoCode());
                    editor.putString("city", result.getCityName());
                    editor.putString("cityGeo", result.getCityGeoNameId());
                    editor.apply();
                }
            });
        }
    }

    private void fetchImei() {
        if (policy.allowsImei()) {
            // fetch is this class's own gated IMEI request, so allowsImei is checked a second time
            // there.
            fetch(executor, new ResultCallback<String>() {
                @Override
                public void onResult(String result) {
                    imei = result;
                }

                @Override
                public void onError(Exception e) {
                    // ignore
                }
            });
        }
    }

    private void fetchOaid() {
        if (policy.allowsOaid()) {
            getOaid(executor, new ResultCallback<String>() {
                @Override
                public void onResult(String result) {
                    oaid = result;
                }

                @Override
                public void onError(Exception e) {
                    // ignore
                }
            });
        }
    }

    private void fetchAaid() {
        // The AAID fetch is gated on allowsOaid, the same flag that governs the OAID fetch.
        if (policy.allowsOaid()) {
            getAaid(executor, new ResultCallback<String>() {
                @Override
                public void onResult(String result) {
                    aaid = result;
                }

                @Override
                public void onError(Exception e) {
                    // ignore
                }
            });
        }
    }

    private void fetchMac() {
        if (policy.allowsMac()) {
            requestMac(executor, new ResultCallback<String>() {
                @Override
                public void onResult(String result) {
                    mac = result;
                }

                @Override
                public void onError(Exception e) {
                    // ignore
                }
            });
        }
    }

    private void fetchDeviceId() {
        if (policy.allowsDeviceId()) {
            requestDeviceId(executor, new ResultCallback<String>() {
                @Override
                public void onResult(String result) {
                    deviceId = result;
                }

                @Override
                public void onError(Exception e) {
                    // ignore
                }
            });
        }
    }

    @Override
    public void fetch(Executor executor, ResultCallback<String> callback) {
        // Gate shared by the asynchronous methods: consent comes from Compliance.isGranted, not
        // the policyGranted field, and a denial is reported through onError on the calling thread
        // instead of by throwing. The fetch methods above ignore that error, so a denied fetch
        // changes no field.
        if (Compliance.isGranted() &&
                policy.allowsImei()
        ) {
            this.provider.fetch(executor, callback);
        } else {
            callback.onError(new IllegalStateException("policy not granted or not allowed."));
        }
    }

    @Override
    public void getFineLocation(Executor executor, ResultCallback<double[]> callback) {
        if (Compliance.isGranted() &&
                policy.allowsLocation()
        ) {
            this.provider.getFineLocation(executor, callback);
        } else {
            callback.onError(new IllegalStateException("policy not granted or not allowed."));
        }
    }

    @Override
    public void getGeoLocation(ResultCallback<GeoLocation> callback) {
        if (Compliance.isGranted() &&
                policy.allowsGeo()
        ) {
            this.provider.getGeoLocation(callback);
        } else {
            callback.onError(new IllegalStateException("policy not granted or not allowed."));
        }
    }

    @Override
    public void getOaid(Executor executor, ResultCallback<String> callback) {
        if (Compliance.isGranted() &&
                policy.allowsOaid()
        ) {
            this.provider.getOaid(executor, callback);
        } else {
            callback.onError(new IllegalStateException("policy not granted or not allowed."));
        }
    }

    @Override
    public void getAaid(Executor executor, ResultCallback<String> callback) {
        if (Compliance.isGranted() &&
                policy.allowsOaid()
        ) {
            this.provider.getAaid(executor, callback);
        } else {
            callback.onError(new IllegalStateException("policy not granted or not allowed."));
        }
    }

    /**
     * VAID also follows allowsOaid; refresh never requests it, so it is fetched only when a caller
     * asks.
     */
    @Override
    public void getVaid(Executor executor, ResultCallback<String> callback) {
        if (Compliance.isGranted() &&
                policy.allowsOaid()
        ) {
            this.provider.getVaid(executor, callback);
        } else {
            callback.onError(new IllegalStateException("policy not granted or not allowed."));
        }
    }

    @Override
    public void requestDeviceId(Executor executor, ResultCallback<String> callback) {
        if (Compliance.isGranted() &&
                policy.allowsDeviceId()
        ) {
            this.provider.requestDeviceId(executor, callback);
        } else {
            callback.onError(new IllegalStateException("policy not granted or not allowed."));
        }
    }

    @Override
    public void requestMac(Executor executor, ResultCallback<String> callback) {
        if (Compliance.isGranted() &&
                policy.allowsMac()
        ) {
            this.provider.requestMac(executor, callback);
        } else {
            callback.onError(new IllegalStateException("policy not granted or not allowed."));
        }
    }

    @Override
    public void getCoarseLocation(Executor executor, ResultCallback<double[]> callback) {
        // The coarse request is gated by allowsLastLocation, matching fetchLastLocation, which
        // stores its result in lastLocation.
        if (Compliance.isGranted() &&
                policy.allowsLastLocation()
        ) {
            this.provider.getCoarseLocation(executor, callback);
        } else {
            callback.onError(new IllegalStateException("policy not granted or not allowed."));
        }
    }

    /**
     * getProvider and getSdkVersion, like the app name, package and version getters further down,
     * pass through with no consent or policy check.
     */
    @Override
    public String getProvider() {
        return this.provider.getProvider();
    }

    @Override
    public String getSdkVersion() {
        return this.provider.getSdkVersion();
    }

    @Override
    public String getCountryIsoValue() {
        // Value getters of this form ask the provider on every allowed call without caching and
        // return an empty string when denied.
        return Compliance.isGranted() &&
                this.policy.allowsCountryIsoValue() ?
                this.provider.getCountryIsoValue() :
                "";
    }

    @Override
    public String getCityValue() {
        // The city values follow the geo lookup flag.
        return Compliance.isGranted() &&
                this.policy.allowsGeo() ?
                this.provider.getCityValue() :
                "";
    }

    @Override
    public String getCityGeoValue() {
        return Compliance.isGranted() &&
                this.policy.allowsGeo() ?
                this.provider.getCityGeoValue() :
                "";
    }

    @Override
    public String getImeiValue() {
        return Compliance.isGranted() &&
                this.policy.allowsImeiValue() ?
                this.provider.getImeiValue() :
                "";
    }

    @Override
    public String getMacValue() {
        return Compliance.isGranted() &&
                this.policy.allowsMacValue() ?
                this.provider.getMacValue() :
                "";
    }

    @Override
    public String getAppName() {
        return this.provider.getAppName();
    }

    @Override
    public String getPackageName() {
        return this.provider.getPackageName();
    }

    @Override
    public int getVersionCode() {
        return this.provider.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return this.provider.getVersionName();
    }

    @Override
    public String getAndroidIdValue() {
        return Compliance.isGranted() &&
                this.policy.allowsAndroidIdValue() ?
                this.provider.getAndroidIdValue() :
                "";
    }

    @Override
    public String getAndroidId() {
        // Lazy cache: the first allowed call stores the provider's answer. An empty or null answer
        // counts as not cached, so if the provider returns "" the next call asks again. The gate
        // is checked before the cache, so after revocation the stored value is hidden and "" is
        // returned.
        if (Compliance.isGranted() &&
                this.policy.allowsAndroidId()
        ) {
            if (!TextUtils.isEmpty(this.androidId)) {
                return this.androidId;
            }
            this.androidId = this.provider.getAndroidId();
            return this.androidId;
        } else {
            return "";
        }
    }

    @Override
    public String getIpAddress() {
        // Same gate-then-cache order as getAndroidId, so a revoked consent hides an address
        // already stored.
        if (Compliance.isGranted() &&
                this.policy.allowsIpAddress()
        ) {
            if (!TextUtils.isEmpty(this.ipAddress)) {
                return this.ipAddress;
            }
            this.ipAddress = this.provider.getIpAddress();
            return this.ipAddress;
        } else {
            return "";
        }
    }

    @Override
    public String getBuildId() {
        if (Compliance.isGranted() &&
                this.policy.allowsBuildId()
        ) {
            if (!TextUtils.isEmpty(this.buildId)) {
                return this.buildId;
            }
            this.buildId = this.provider.getBuildId();
            return this.buildId;
        } else {
            return "";
        }
    }

    @Override
    public String getSerialNumber() {
        if (Compliance.isGranted() &&
                this.policy.allowsSerialNumber()
        ) {
            if (!TextUtils.isEmpty(this.serialNumber)) {
                return this.serialNumber;
            }
            this.serialNumber = this.provider.getSerialNumber();
            return this.serialNumber;
        } else {
            return "";
        }
    }

    @Override
    public String getBrand() {
        // Brand is not cached, unlike model and manufacturer; each allowed call reads the
        // provider.
        return Compliance.isGranted() &&
                this.policy.allowsBrand() ?
                this.provider.getBrand() :
                "";
    }

    @Override
    public String getModel() {
        if (Compliance.isGranted() &&
                this.policy.allowsModel()
        ) {
            if (!TextUtils.isEmpty(this.model)) {
                return this.model;
            }
            this.model = this.provider.getModel();
            return this.model;
        } else {
            return "";
        }
    }

    @Override
    public String getManufacturer() {
        if (Compliance.isGranted() &&
                this.policy.allowsManufacturer()
        ) {
            if (!TextUtils.isEmpty(this.manufacturer)) {
                return this.manufacturer;
            }
            this.manufacturer = this.provider.getManufacturer();
            return this.manufacturer;
        } else {
            return "";
        }
    }

    @Override
    public String getSsid() {
        if (Compliance.isGranted() &&
                this.policy.allowsSsid()
        ) {
            if (!TextUtils.isEmpty(this.ssid)) {
                return this.ssid;
            }
            this.ssid = this.provider.getSsid();
            return this.ssid;
        } else {
            return "";
        }
    }

    @Override
    public long getStorageSize() {
        // Numeric values use 0 as the denied result, so a caller cannot tell a denial from a
        // provider that reports 0.
        return Compliance.isGranted() &&
                this.policy.allowsStorageSize() ?
                this.provider.getStorageSize() :
                0;
    }

    @Override
    public long getUptime() {
        return Compliance.isGranted() &&
                this.policy.allowsUptime() ?
                this.provider.getUptime() :
                0;
    }

    @Override
    public int getCpuCount() {
        return Compliance.isGranted() &&
                this.policy.allowsCpuCount() ?
                this.provider.getCpuCount() : 
                0;
    }
}
