/*
 * Loads one native ad through the WM native SDK and relays its events to the host ad framework.
 * doRun builds a WindmillNativeLoader from the argument map, attaches the load callback, then
 * calls onCleanup, which is where the request is actually sent. The load listener keeps the first
 * ad returned, and two field listeners then report clicks, errors, exposure and per-source load
 * failures. currentAdInfo is shared state written by the exposure and render callbacks and read
 * for slot name, format, currency and eCPM. createView only yields a view after a successful load.
 */
package adapter.windmill;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prisavia.mediation.core.ad.AdSourceInfo;
import com.prisavia.mediation.core.ad.DialogAdView;
import com.prisavia.mediation.tobid.ToBidNativeAdRender;
import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAd;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.bootstrap.OnceRunner;
import app.core.Logger2;
import app.util.DisplayUtils;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import config.NativeAdConfig;

public final class WindmillNativeAdapter extends OnceRunner {

    @Override
    public void doRun(Context context, Map<String, Object> args, AdLoadCallback callback) {
        WindmillNativeLoader loader = new WindmillNativeLoader(context, new NativeAdConfig(args));
        // The callback is attached before onCleanup because onCleanup can report failure right
        // away, with no SDK round trip, when the placement id is empty.
        loader.setCallback(callback);
        loader.onCleanup();
    }

    public static final class WindmillNativeLoader extends DialogAdView {

        public static final String TAG = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

        /**
         * Built once per loader and attached to the chosen ad in onFeedAdLoad, so it only fires
         * for that first ad.
         */
        public final WMNativeAdData.NativeAdInteractionListener interactionListener = new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADClicked(AdInfo adInfo) {
                Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                notifyAdClick();
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError error) {
                Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // A display-time SDK error is reported through the same failure path as a load
                // error, with code 1000008 and the SDK error's text.
                notifyFailed(ErrorInfo.ofCodeAndMessage(1000008, error.toString()));
            }

            @Override
            public void onADExposed(AdInfo adInfo) {
                Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                currentAdInfo = adInfo;
                // Exposure records its AdInfo before reporting, so getSlotName, getAdFormat and
                // the currency and eCPM passed here all describe the source that was shown.
                notifyAdShow(adData, AdInfoUtils.getCurrencyType(adInfo), AdInfoUtils.getEcpm(adInfo));
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
                Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + view + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + width + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + height + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // The rendered view is not kept here; createView fetches it from adData on demand.
                currentAdInfo = adInfo;
            }
        };
        /**
         * Every callback here only logs except onAdSourceLoadFailed, which forwards each failed
         * source to the host.
         */
        public final WMAdSourceStatusListener sourceStatusListener = new WMAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingFailed(AdInfo adInfo, WMAdapterError error) {
                Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingStart(AdInfo adInfo) {
                Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingSuccess(AdInfo adInfo) {
                Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadFailed(AdInfo adInfo, WMAdapterError error) {
                Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // Each failure is packaged with its network code, placement id, SDK error code and
                // message, so the host sees every source that failed, not only the final outcome.
                reportSourceLoad(new AdSourceInfo(AdInfoUtils.getNetworkCode(adInfo), AdInfoUtils.getPlacementId(adInfo), error.getErrorCode(), error.getMessage()));
            }

            @Override
            public void onAdSourceLoadStart(AdInfo adInfo) {
                Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadSuccess(AdInfo adInfo) {
                Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        };
        public WMNativeAd nativeAd;
        public WMNativeAdData adData;
        public View expressView;
        public WMNativeAdContainer adContainer;

        // Ad source info from the latest exposure or render callback
        public AdInfo currentAdInfo;

        public WindmillNativeLoader(Context context, NativeAdConfig config) {
            super(context, config);
        }

        @Override
        public boolean isReady() {
            // Both must be set: nativeAd is assigned when the request starts, while adData is only
            // set once a non-empty ad list arrives.
            return adData != null && nativeAd != null;
        }

        @Override
        public String getSlotName() {
            // Until a render or exposure callback has run, currentAdInfo is null and both getters
            // pass null to AdInfoUtils.
            return AdInfoUtils.getPlacementId(currentAdInfo);
        }

        @Override
        public int getAdFormat() {
            return AdInfoUtils.getNetworkCode(currentAdInfo);
        }

        /**
         * Despite its name, this starts the ad load; an empty or null placement id fails with code
         * 1000009 and sends no request.
         */
        @Override
        public void onCleanup() {
            String slotName = config.getPlacementId();
            if (TextUtils.isEmpty(slotName)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }

            int width = config.getWidth(DisplayUtils.getScreenWidth());
            // The cast truncates the dp value, so a result of 392.7 becomes 392.
            int widthDp = (int) DisplayUtils.pxToDp(width);

            Map<String, Object> options = new HashMap<>();
            options.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), widthDp);
            options.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 0);

            // nativeAd is stored in the field before loadAd so the load listener can read its ad
            // list and isReady can see it.
            WMNativeAdRequest request = new WMNativeAdRequest(slotName, "", 1, options);
            nativeAd = new WMNativeAd(getContext(), request);
            nativeAd.setAdSourceStatusListener(sourceStatusListener);

            nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {

                @Override
                public void onFeedAdLoad(String slotId) {
                    Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + slotId + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    // Only the first entry is used; any further ads in the list are ignored.
                    List<WMNativeAdData> data = nativeAd.getNativeADDataList();
                    if (data.isEmpty()) {
                        notifyFailed(ErrorInfo.ofCodeAndMessage(1000008, StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
                    } else {
                        adData = data.get(0);
                        adData.setInteractionListener(interactionListener);
                        if (adData.isExpressAd()) {
                            // Express ads must be rendered here; their view is later taken from
                            // adData in createView.
                            adData.render();
                        }
                        // Currency and eCPM are read from whatever currentAdInfo holds at this
                        // moment; only the render and exposure callbacks ever set it.
                        finishWithResult(AdInfoUtils.getCurrencyType(currentAdInfo), AdInfoUtils.getEcpm(currentAdInfo));
                    }
                }

                @Override
                public void onError(WindMillError error, String slotId) {
                    Logger2.debug(TAG, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + slotId + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));

                    notifyFailed(ErrorInfo.ofCodeAndMessage(1000008, error.toString()));
                }
            });
        }

        @Override
        public void destroy() {
            // Only the chosen ad data is released, and nothing happens if the load never produced
            // one.
            if (adData != null) {
                adData.destroy();
            }
        }

        @Override
        public View createView() {
            if (adData == null) {
                return null;
            }
            // Express ads bring their own view; self-rendered ads are bound into a container
            if (adData.isExpressAd()) {
                // The view is cached so repeated calls return the same instance instead of asking
                // the SDK again.
                if (expressView == null) {
                    expressView = adData.getExpressAdView();
                }
                return expressView;
            }
            // The container is created and bound only once; later calls reuse it, so
            // connectAdToView runs a single time per loader using the current activity.
            if (adContainer == null) {
                Activity activity = getActivity();
                adContainer = new WMNativeAdContainer(activity);
                adData.connectAdToView(activity, adContainer, new ToBidNativeAdRender());
            }
            return adContainer;
        }
    }
}
