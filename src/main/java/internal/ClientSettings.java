package internal;

import android.content.Context;

import com.prisavia.mediation.config.SdkInitManager;

import adconfig.AdConfig;
import app.mediation.InitCallback;
import app.oaid.ErrorInfo;
import app.oaid.LogSink;
import app.oaid.SdkConfig;

/**
 * The ad facade's settings: the config the app started it with. Once set, ads may load; each
 * mediation SDK then starts with the first ad of its platform if the start-up init has not yet.
 */
public final class ClientSettings {

    /**
     * volatile so a config set on one thread is seen by ad loads on another.
     */
    private static volatile AdConfig config;

    private ClientSettings() {
    }

    public static void initialize(Context context, AdConfig adConfig, SdkConfig.ResultCallback callback) {
        // Set before init starts, so isReady is true while init runs and even if it fails.
        config = adConfig;
        SdkInitManager.getSharedInstance().init(context, adConfig, new InitCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Init errors go to the caller, but the config stays set.
                callback.onError(errorInfo);
            }
        });
    }

    public static boolean isReady() {
        return config != null;
    }

    public static AdConfig getConfig() {
        return config;
    }

    /** The facade calls no receiver back, so none is kept. */
    public static void setSink(LogSink logSink) {
    }
}
