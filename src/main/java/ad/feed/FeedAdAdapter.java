/*
 * Loads one mediated feed ad, renders it as an express view and reports each outcome through the
 * callback handling inherited from DialogAdView. doRun builds a FeedAdLoader from the parameter
 * map and starts it. onCleanup checks the placement, sizes and sends the request, and on load
 * keeps the first ad, reports its sources and hands its eCPM to renderAd. renderAd registers the
 * render listener and then calls render; a successful render fills the shared fields that isReady,
 * createView, getSlotName, getAdFormat and destroy read. Until loading and rendering succeed,
 * those methods return not-ready, null, an empty string or -1.
 */
package ad.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ads.bootstrap.OnceRunner;
import config.NativeAdConfig;
import app.core.NetworkCodeResolver;
import app.core.Logger2;
import app.util.DisplayUtils;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import codec.StringDecoder;
import com.prisavia.mediation.core.ad.DialogAdView;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;
import java.util.Map;

import adinfo.AdDataUtils;
import adinfo.EcpmUtils;

public final class FeedAdAdapter extends OnceRunner {

    @Override
    public void doRun(Context context, Map<String, Object> params, AdLoadCallback callback) {
        // The loader's config is built from the raw parameter map, so placement, size and mute
        // settings all come from params.
        FeedAdLoader loader = new FeedAdLoader(context, new NativeAdConfig(params));
        // The callback is attached before the load starts so that an immediate failure, such as an
        // empty placement id, still reaches it.
        loader.setCallback(callback);
        // In this loader onCleanup is what sends the ad request, so this call starts the whole
        // load-and-render chain.
        loader.onCleanup();
    }

    public static final class FeedAdLoader extends DialogAdView {
        public static final String LOG_TAG2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * The first ad from the load result; it stays null until onFeedAdLoad accepts one, and
         * every getter checks it first.
         */
        public TTFeedAd feedAd;
        /**
         * The view taken from the ad after a successful render; createView returns it, so it is
         * null before then.
         */
        public View renderedAdView;
        /**
         * Set only by onRenderSuccess; isReady needs it, so a loaded but unrendered ad never
         * counts as ready.
         */
        public boolean rendered;

        public FeedAdLoader(Context context, NativeAdConfig params) {
            super(context, params);
        }

        @Override
        public boolean isReady() {
            // Ready only once the express view has rendered and mediation reports a usable ad
            MediationBaseManager manager = feedAd != null && rendered ? feedAd.getMediationManager() : null;
            return manager != null && manager.isReady();
        }

        @Override
        public void onCleanup() {
            final String codeId = config.getPlacementId();
            // A null or empty placement id fails at once and no network request is made.
            if (TextUtils.isEmpty(codeId)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            boolean autoPlayMuted = config.isVideoMute();
            // Width falls back to the screen width and height to 0 when the config gives none; the
            // pixel values go to the image size unchanged.
            int widthPx = config.getWidth(DisplayUtils.getScreenWidth());
            int heightPx = config.getHeight(0);
            // The int cast drops any fractional dp, so a value of 360.67 becomes 360 for the
            // express view size.
            int widthDp = (int) DisplayUtils.pxToDp(widthPx);
            int heightDp = (int) DisplayUtils.pxToDp(heightPx);

            // The native loader is created against the activity held by the base view.
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
            // Only one ad is requested, which matches onFeedAdLoad using just the first list
            // element.
            adNative.loadFeedAd(new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(widthDp, heightDp)
                    .setImageAcceptedSize(widthPx, heightPx)
                    .setAdCount(1)
                    // Extra options handed on to the mediated networks
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setExtraObject(StringDecoder.decode(new byte[]{}
                                    , new byte[]{}), true)
                            .setBidNotify(true)
                            .setExtraObject(StringDecoder.decode(new byte[]{}
                                    , new byte[]{}),
                                    new VideoOption.Builder().setAutoPlayMuted(autoPlayMuted).setAutoPlayPolicy(1).build())
                            .setExtraObject(StringDecoder.decode(new byte[]{}
                                    , new byte[]{}),
                                    new RequestParameters.Builder()
                                            .downloadAppConfirmPolicy(3)
                                            .build())
                            .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                            .setExtraObject(StringDecoder.decode(new byte[]{}
                                    , new byte[]{}), DownAPPConfirmPolicy.NOConfirm)
                            .build())
                    .build(), new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + code + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Source-load details are parsed from the error message and reported before
                    // the failure is signalled.
                    reportSourceLoads(AdDataUtils.fromErrorMessage(message));
                    notifyFailed(ErrorInfo.fromCode(1000008)
                            .appendMessage(StringDecoder.decode(new byte[]{}
                                    , new byte[]{})
                                    + code + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + message));
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}
                            , new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                            + list + StringDecoder.decode(new byte[]{}
                                    , new byte[]{}));
                    // A null or empty result is treated as a load failure with the same code as
                    // onError, so the callback sees one kind of load error.
                    if (list == null || list.isEmpty()) {
                        notifyFailed(ErrorInfo.fromCode(1000008)
                                .appendMessage(StringDecoder.decode(new byte[]{}
                                        , new byte[]{})));
                        return;
                    }
                    // Storing the ad here makes it visible to the getters even if rendering later
                    // fails.
                    feedAd = list.get(0);
                    if (feedAd == null) {
                        notifyFailed(ErrorInfo.fromCode(1000008)
                                .appendMessage(StringDecoder.decode(new byte[]{}
                                        , new byte[]{})));
                        return;
                    }
                    // Per-source load data is reported before rendering, so it is recorded whether
                    // or not the render succeeds.
                    reportSourceLoads(AdDataUtils.fromMediationManager(feedAd.getMediationManager()));
                    // The eCPM read at load time becomes the price passed to finishWithResult when
                    // rendering succeeds.
                    double ecpm = EcpmUtils.getShowEcpm(feedAd.getMediationManager());
                    renderAd(ecpm);
                }
            });
        }

        public final void renderAd(final double price) {
            // A guard for calls made without a loaded ad; it fails with the render-stage error
            // code rather than the load code.
            if (feedAd == null) {
                notifyFailed(ErrorInfo.fromCode(1000010)
                        .appendMessage(StringDecoder.decode(new byte[]{}
                                , new byte[]{})));
                return;
            }

            // Render results arrive only through this listener, so it is registered before
            // render() is called.
            feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
                @Override
                public void onAdClick() {
                    Logger2.debug(StringDecoder.decode(new byte[]{}
                            , new byte[]{})
                            , StringDecoder.decode(new byte[]{}
                                    , new byte[]{}));
                    notifyAdClick();
                }

                @Override
                public void onAdShow() {
                    Logger2.debug(StringDecoder.decode(new byte[]{}
                            , new byte[]{})
                            , StringDecoder.decode(new byte[]{}
                                    , new byte[]{}));
                    // The show report reads eCPM again at show time instead of reusing the
                    // load-time price.
                    notifyAdShow(feedAd, 1,
                            EcpmUtils.getShowEcpm(feedAd.getMediationManager()));
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Logger2.error(StringDecoder.decode(new byte[]{}
                            , new byte[]{})
                            , StringDecoder.decode(new byte[]{}
                                    , new byte[]{})
                            + view + StringDecoder.decode(new byte[]{}
                                    , new byte[]{})
                            + msg + StringDecoder.decode(new byte[]{}
                                    , new byte[]{})
                            + code + StringDecoder.decode(new byte[]{}
                                    , new byte[]{}));
                    // A render failure leaves rendered false and renderedAdView null, so isReady
                    // stays false and createView returns null.
                    notifyFailed(ErrorInfo.fromCode(1000010).appendMessage(
                            StringDecoder.decode(new byte[]{}
                                    , new byte[]{})
                                    + code + StringDecoder.decode(new byte[]{}
                                    , new byte[]{})
                                    + msg));
                }

                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}
                            , new byte[]{})
                            , StringDecoder.decode(new byte[]{}
                                    , new byte[]{})
                            + view + StringDecoder.decode(new byte[]{}
                                    , new byte[]{})
                            + width + StringDecoder.decode(new byte[]{}
                                    , new byte[]{})
                            + height + StringDecoder.decode(new byte[]{}
                                    , new byte[]{})
                            + isExpress + StringDecoder.decode(new byte[]{}
                                    , new byte[]{}));
                    // rendered and renderedAdView are set before finishWithResult, so a caller
                    // reacting to the result finds the ad ready and its view available.
                    rendered = true;
                    renderedAdView = feedAd.getAdView();
                    // The result carries the eCPM captured in onFeedAdLoad, not one read at render
                    // time.
                    finishWithResult(1, price);
                }
            });

            feedAd.render();
        }

        @Override
        public String getSlotName() {
            // Before an ad is loaded there is no mediation data, so the slot name is empty.
            if (feedAd == null) {
                return "";
            }
            // The slot id comes from the mediation manager's show-eCPM info for the winning
            // source.
            MediationAdEcpmInfo showEcpm = this.feedAd.getMediationManager().getShowEcpm();
            return showEcpm.getSlotId();
        }

        @Override
        public int getAdFormat() {
            if (feedAd == null) {
                // A value of -1 means no ad is loaded yet.
                return -1;
            }
            MediationAdEcpmInfo showEcpm = this.feedAd.getMediationManager().getShowEcpm();
            // The format category is resolved from the winning source's SDK name together with its
            // custom SDK name.
            return NetworkCodeResolver.matchCategory(showEcpm.getSdkName(), showEcpm.getCustomSdkName());
        }

        @Override
        public void destroy() {
            // Does nothing when no ad was loaded; otherwise the ad itself is destroyed, while
            // rendered and renderedAdView keep their values.
            if (feedAd != null) {
                feedAd.destroy();
            }
        }

        @Override
        public View createView() {
            // Null until a render succeeds, so callers should check isReady first.
            return renderedAdView;
        }

    }

}
