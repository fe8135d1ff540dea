/*
 * Fetches OAID, AAID and VAID on demand and caches each in a public field once a lookup succeeds.
 * Each getter answers from its cached field when it is non-empty; otherwise it queues a request on
 * the given executor. OAID comes from OaidManager. AAID and VAID come from
 * MdidSdkWrapper.initSdkExtended, whose supplier callback is routed to handleAaid or handleVaid.
 * Failures arrive through callback.onError and leave the cache untouched, so the next call tries
 * again.
 */
package app.oaid3;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.Executor;

import app.api.ResultCallback;

import oaid.core.OaidCallback;

import oaid.core.OaidManager;

import app.config.AppConfig;

public class IdProviderImpl implements IdProvider {

    private final Context context;

    public String oaid;

    public String aaid;

    public String vaid;

    public IdProviderImpl(Context context) {
        this.context = context;
    }


    private void requestOaid(Context context, Executor executor, ResultCallback<String> callback) {
        OaidManager.requestOaid(context, executor, new OaidCallback() {
            @Override
            public void onSuccess(String provider, String oaid) {
                // The value is cached before it is reported, so a getOaid issued from inside the
                // callback is answered from the cache.
                IdProviderImpl.this.oaid = oaid;
                callback.onResult(oaid);
            }

            @Override
            public void onFailure(String provider, int errorCode, String errorMessage) {
                callback.onError(new Exception("get oaid failed, provider: " + provider + ", code: " + errorCode + ", msg: " + errorMessage));
            }
        });
    }

    private void handleAaid(ResultCallback<String> callback, IdSupplierWrapper supplier) {
        if (supplier.isSupported()) {
            // A supplier that is supported but limited is reported as an error, and nothing is
            // cached.
            if (supplier.isLimited()) {
                callback.onError(new Exception("aaid limited."));
            } else {
                // The wrapper yields "" when reflection fails; that value is cached but still
                // counts as empty, so the next getAaid requests again.
                callback.onResult(aaid = supplier.getAaid());
            }
        } else {
            callback.onError(new Exception("aaid not supported."));
        }
    }

    private void requestAaid(Context context, ResultCallback<String> callback) {
        // The flags are isOAID=false, isVAID=false, isAAID=true, asking the SDK for AAID only.
        int code = MdidSdkWrapper.getInstance()
                .initSdkExtended(context, AppConfig.isDebug(), false, false, true, supplier -> handleAaid(callback, supplier));
        // Any result other than these two codes means the SDK will not deliver an id
        if (code != MdidSdkWrapper.code1008610 && code != MdidSdkWrapper.code1008614) {
            callback.onError(new Exception("init mdid sdk failed, code: " + code));
        }
    }

    private void handleVaid(ResultCallback<String> callback, IdSupplierWrapper supplier) {
        if (supplier.isSupported()) {
            if (supplier.isLimited()) {
                callback.onError(new Exception("vaid limited."));
            } else {
                callback.onResult(vaid = supplier.getVaid());
            }
        } else {
            callback.onError(new Exception("vaid not supported."));
        }
    }

    private void requestVaid(Context context, ResultCallback<String> callback) {
        // Same flow as requestAaid, but with isVAID=true and the other two flags false.
        int code = MdidSdkWrapper.getInstance()
                .initSdkExtended(context, AppConfig.isDebug(), false, true, false, supplier -> handleVaid(callback, supplier));
        if (code != MdidSdkWrapper.code1008610 && code != MdidSdkWrapper.code1008614) {
            callback.onError(new Exception("init mdid sdk failed, code: " + code));
        }
    }

    @Override
    public void getOaid(Executor executor, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(this.oaid)) {
            // Each call made while the cache is empty queues its own request; concurrent calls are
            // not merged.
            executor.execute(() -> this.requestOaid(context, executor, callback));
        } else {
            // On a cache hit, the callback runs on the calling thread, not on the executor.
            callback.onResult(this.oaid);
        }
    }

    @Override
    public void getAaid(Executor executor, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(this.aaid)) {
            executor.execute(() -> this.requestAaid(context, callback));
        } else {
            callback.onResult(this.aaid);
        }
    }

    @Override
    public void getVaid(Executor executor, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(this.vaid)) {
            executor.execute(() -> this.requestVaid(context, callback));
        } else {
            callback.onResult(this.vaid);
        }
    }
}
