/*
 * Loads the "ad_strategy" remote config, turns it into the adEnabled flag, and then fires
 * strategyLoaded so SplashActivity can start its splash flow. Every callback path ends in
 * strategyLoaded.call(): success, a null config, a parse failure or a failed fetch. The splash
 * therefore never stalls on a failed fetch.
 */
package com.prisavia.nav.module.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.nav.base.BaseViewModel;
import com.prisavia.nav.utils.SingleLiveEvent;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.config5.RemoteConfig;
import app.config5.ConfigListener;

import ads.AdStrategy;

import androidx.annotation.Keep;

import javax.inject.Inject;

@Keep
public class SplashViewModel extends BaseViewModel {

    public final Gson gson;

    /**
     * Starts false, so ads stay off unless a parsed strategy turns them on.
     */
    public final MutableLiveData<Boolean> adEnabled = new MutableLiveData<>(false);

    public LiveData<Boolean> getAdEnabled() {
        return adEnabled;
    }
    public final SingleLiveEvent<?> strategyLoaded = new SingleLiveEvent<>();

    @Inject
    public SplashViewModel(Gson gson) {
        this.gson = gson;
    }

    public void fetchAdStrategy() {
        RemoteConfig.getInstance().getConfig("ad_strategy", new ConfigListener() {
            @Override
            public void onSuccess(JSONObject config) {
                // A null config still fires strategyLoaded, so the splash flow proceeds without the
                // remote strategy in that case.
                if (config == null) {
                    strategyLoaded.call();
                    return;
                }
                try {
                    // The JSON is serialised back to text and mapped to AdStrategy with Gson; any
                    // exception here, including a parse error, is swallowed and leaves adEnabled
                    // as it was.
                    AdStrategy adStrategy = gson.fromJson(config.toString(), AdStrategy.class);
                    adEnabled.setValue(adStrategy.isAdEnabled());
                } catch (Exception ignore) {
                }
                strategyLoaded.call();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // A failed fetch is handled like a missing strategy.
                strategyLoaded.call();
            }
        });
    }

    public LiveData<?> getStrategyLoaded() {
        return strategyLoaded;
    }
}
