/*
 * Holds process-wide consent state for a data-collection policy and tells listeners when it
 * changes. init must run first: it picks the policy (Region.DEFAULT when null), loads the
 * persisted consent flag, obtains the ComplianceDevices singleton and hands it the policy, then
 * notifies queued listeners. isGranted, setPolicyGranted and getDevices throw
 * IllegalStateException until then. setPolicyGranted persists a change and notifies, and a
 * listener is dropped once it has heard a grant. Region supplies built-in policies whose rules
 * come from PolicyRules.
 */
package bridge;

import android.content.Context;
import android.content.SharedPreferences;

import policy.CompliancePolicy;
import policy.PolicyRules;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class Compliance {
    
    /**
     * Name of the SharedPreferences file holding only the consent flag, separate from the file
     * ComplianceDevices uses for geo data.
     */
    private static final String PREFS_NAME = "prisavia_compliance";
    private static final String KEY_POLICY_GRANTED = "policy_granted";

    /**
     * Listeners waiting for consent; notifyListeners removes entries through its iterator while
     * walking the queue.
     */
    private static final ConcurrentLinkedQueue<ComplianceListener> listeners = new ConcurrentLinkedQueue<>();

    /**
     * Null until init, and each init replaces it with a new flag seeded from preferences.
     * ensureInitialized tests strategy, not this field, so init must set both.
     */
    private static volatile AtomicBoolean policyGranted;

    private static CompliancePolicy strategy;
    private static ComplianceDevices devices;
    private static SharedPreferences prefs;

    /**
     * 策略变化
     */
    public interface ComplianceListener {

        /**
         * 是否同意 SDK 同意策略
         *
         * @param granted 是否同意
         */
        void onPolicyChanged(boolean granted);
    }

    /**
     * Before init the listener is only queued and hears nothing until init calls notifyListeners.
     * After init, a listener that arrives while consent is already granted is called once with
     * true on the caller's thread and never stored; otherwise it is queued for later changes.
     */
    public static synchronized void addListener(ComplianceListener listener) {
        if (strategy == null) {
            listeners.add(listener);
        } else {
            if (isGranted()) {
                listener.onPolicyChanged(true);
            } else {
                listeners.add(listener);
            }
        }
    }

    public static synchronized void removeListener(ComplianceListener listener) {
        listeners.remove(listener);
    }

    /**
     * Strategies that need no consent count as granted regardless of the stored flag.
     */
    public static synchronized boolean isGranted() {
        ensureInitialized();
        return !strategy.requiresConsent() || policyGranted.get();
    }

    /**
     * Every queued listener gets the same value in queue order. On a grant each is removed right
     * after its call, so it will not hear a later revocation; on a revocation all stay queued and
     * each hears false.
     */
    private static synchronized void notifyListeners() {
        boolean granted = policyGranted.get() || !strategy.requiresConsent();
        Iterator<ComplianceListener> it = listeners.iterator();
        while (it.hasNext()) {
            ComplianceListener listener = it.next();
            listener.onPolicyChanged(granted);
            if (granted) {
                it.remove();
            }
        }
    }

    private static void ensureInitialized() {
        if (strategy == null) {
            throw new IllegalStateException("compliance strategy is not initialized");
        }
    }

    /**
     * 初始化合规策略
     */
    public static void init(
            Context context,
            String appKey,
            String baseUrl,
            CompliancePolicy strategy,
            boolean debug
    ) {
        // A null argument falls back to Region.DEFAULT, so strategy is non-null after init and
        // ensureInitialized passes from then on.
        Compliance.strategy = strategy == null ? Region.DEFAULT : strategy;
        Compliance.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Seeded true for strategies that need no consent, so isGranted and notifyListeners agree from the
        // start.
        Compliance.policyGranted = new AtomicBoolean(prefs.getBoolean(KEY_POLICY_GRANTED, false) || !Compliance.strategy.requiresConsent());
        // strategy and policyGranted must already be set here, because the ComplianceDevices
        // constructor calls isGranted and addListener, and isGranted reads both.
        Compliance.devices = ComplianceDevices.getInstance(context, appKey, baseUrl, debug);
        Compliance.devices.setPolicy(Compliance.strategy);
        // Flushes listeners that were queued before init, telling them the current state.
        notifyListeners();
    }

    /**
     * 开启合规策略
     */
    public static void setPolicyGranted(boolean granted) {
        ensureInitialized();

        // The expected old value is the opposite of the value being written. For a strategy that
        // requires consent, granting succeeds only if the flag was false and revoking only if it was true,
        // so repeats neither rewrite preferences nor notify.
        boolean before = !granted && strategy.requiresConsent();
        // For a strategy that needs no consent, before is always false and the flag was seeded
        // true, so the swap fails and neither a grant nor a revocation is stored or reported.
        if (policyGranted.compareAndSet(before, !before)) {
            // apply writes to disk asynchronously, but the in-memory flag already holds the new
            // value, so isGranted reflects it at once.
            prefs.edit().putBoolean(KEY_POLICY_GRANTED, granted).apply();

            notifyListeners();
        }
    }

    /**
     * @return 设备信息
     */
    public static ComplianceDevices getDevices() {
        ensureInitialized();
        return devices;
    }

    /**
     * Region 的 合规策略
     */
    public enum Region implements CompliancePolicy {

        /**
         * 默认策略
         */
        DEFAULT,

        /**
         * 国内策略
         */
        CHINA() {
            // CHINA overrides requiresConsent to always return true, so it always requires explicit
            // consent. PolicyRules decides this for the other regions.
            @Override
            public boolean requiresConsent() {
                return true;
            }
        },

        /**
         * 国外策略
         */
        OVERSEA;

        Region() {
        }

        /**
         * Each flag below hands this constant to PolicyRules, so the per-region answers live
         * there; only CHINA's requiresConsent is decided in this enum.
         */
        @Override
        public boolean allowsAndroidId() {
            return PolicyRules.allowsAndroidId(this);
        }

        @Override
        public boolean allowsLastLocation() {
            return PolicyRules.allowsLastLocation(this);
        }

        @Override
        public boolean allowsSerialNumber() {
            return PolicyRules.allowsSerialNumber(this);
        }

        @Override
        public boolean requiresConsent() {
            return PolicyRules.requiresConsent(this);
        }

        @Override
        public boolean allowsAndroidIdValue() {
            return PolicyRules.allowsAndroidIdValue(this);
        }

        @Override
        public boolean allowsStorageSize() {
            return PolicyRules.allowsStorageSize(this);
        }

        @Override
        public boolean allowsMac() {
            return PolicyRules.allowsMac(this);
        }

        @Override
        public boolean allowsGeo() {
            return PolicyRules.allowsGeo(this);
        }

        @Override
        public boolean allowsImei() {
            return PolicyRules.allowsImei(this);
        }

        @Override
        public boolean allowsCountryIsoValue() {
            return PolicyRules.allowsCountryIsoValue(this);
        }

        @Override
        public boolean allowsDeviceId() {
            return PolicyRules.allowsDeviceId(this);
        }

        @Override
        public boolean allowsIpAddress() {
            return PolicyRules.allowsIpAddress(this);
        }

        @Override
        public boolean allowsBrand() {
            return PolicyRules.allowsBrand(this);
        }

        @Override
        public boolean allowsImeiValue() {
            return PolicyRules.allowsImeiValue(this);
        }

        @Override
        public boolean allowsUptime() {
            return PolicyRules.allowsUptime(this);
        }

        @Override
        public boolean allowsBuildId() {
            return PolicyRules.allowsBuildId(this);
        }

        @Override
        public boolean allowsOaid() {
            return PolicyRules.allowsOaid(this);
        }

        @Override
        public boolean allowsSsid() {
            return PolicyRules.allowsSsid(this);
        }

        @Override
        public boolean allowsModel() {
            return PolicyRules.allowsModel(this);
        }

        @Override
        public boolean allowsLocation() {
            return PolicyRules.allowsLocation(this);
        }

        @Override
        public boolean allowsManufacturer() {
            return PolicyRules.allowsManufacturer(this);
        }

        @Override
        public boolean allowsCpuCount() {
            return PolicyRules.allowsCpuCount(this);
        }

        @Override
        public boolean allowsMacValue() {
            return PolicyRules.allowsMacValue(this);
        }
    }
}
