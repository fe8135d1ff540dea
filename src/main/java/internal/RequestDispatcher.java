package internal;

import android.app.Activity;

import com.prisavia.mediation.cache.AdRequester;
import com.prisavia.mediation.core.ad.AdContract;

import app.ads.core.AdExtras;
import app.oaid.ErrorInfo;
import app.oaid.SdkConfig;

/** Preloads ads of one type into the ad caches, for the ad facade's requestTypeN calls. */
public final class RequestDispatcher {

    private RequestDispatcher() {
    }

    public static void dispatch(Activity activity, int adType, AdExtras params, SdkConfig.ResultListener listener) {
        // Before initialize, fails at once with CODE_1000020 and loads nothing.
        if (!ClientSettings.isReady()) {
            listener.onError(ErrorInfo.fromCode(ErrorInfo.CODE_1000020));
            return;
        }
        // Null extras reach the requester as null params.
        AdRequester.getInstance().load(activity, adType, params == null ? null : params.getParams(), new AdRequester.Callback() {
            @Override
            public void onSuccess(AdContract result) {
                // The listener learns only that loading succeeded; the loaded ad is not passed on.
                listener.onSuccess();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                listener.onError(errorInfo);
            }
        });
    }
}
