/*
 * Loads an AnyThink banner through the mediation framework and passes each outcome on to the
 * caller. doRun wraps the config map, attaches the callback and starts loading through onCleanup,
 * which checks the placement id, sizes the view, registers both listeners and calls loadAd. The
 * banner listener turns SDK events into framework notifications: load success with an eCPM, load
 * failure with an error code, show, click and close. The source-status listener logs bidding and
 * load progress, and only per-source load failures are reported onward. The fields bannerView,
 * loaded and adInfo carry state from the SDK callbacks to isReady, createView, getSlotName and
 * getAdFormat.
 */
package ads.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.prisavia.mediation.core.ad.CustomDialogAd;
import com.prisavia.mediation.core.ad.AdSourceInfo;

import java.util.HashMap;
import java.util.Map;

import app.core.NetworkCodeResolver;
import app.core.Logger2;
import app.util.DisplayUtils;

import app.loader.AdLoadCallback;
import ads.bootstrap.OnceRunner;
import app.oaid.ErrorInfo;
import mediation.CryptoUtil;
import config.BannerAdConfig;

/**
 * AnyThink横幅广告适配器
 * 支持AnyThink横幅广告的加载、展示和点击处理
 */
public final class AnyThinkBannerAdapter extends OnceRunner {

    @Override
    public void doRun(Context context, Map<String, Object> configMap, AdLoadCallback callback) {
        // The raw map becomes a BannerAdConfig, which later supplies the placement id and the
        // optional width and height.
        AnyThinkBannerAd ad = new AnyThinkBannerAd(context, new BannerAdConfig(configMap));
        // The callback is attached before loading starts, so the failure raised at once for an
        // empty placement id comes after it is set.
        ad.setCallback(callback);
        // In this class onCleanup is what starts the load.
        ad.onCleanup();
    }

    /**
     * AnyThink横幅广告实现类
     * 封装AnyThink横幅广告的具体实现细节
     */
    public static final class AnyThinkBannerAd extends CustomDialogAd {
        // 日志标签
        public static final String tag = CryptoUtil.process(new byte[]{}, new byte[]{});
        // AnyThink横幅广告视图
        public ATBannerView bannerView;
        // 广告加载状态
        public boolean loaded;
        // 广告信息
        public ATAdInfo adInfo;
        
        /**
         * 构造方法
         * @param context 上下文
         * @param config 广告配置
         */
        public AnyThinkBannerAd(Context context, BannerAdConfig config) {
            super(context, config);
        }

        /**
         * AnyThink横幅广告事件监听器
         * 处理广告加载、展示、点击、关闭等事件
         */
        public final ATBannerListener bannerListener = new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                // Logging only; it does not change state.
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}));
                // This is the only place loaded becomes true, and no shown code resets it, so
                // isReady stays true once a load has succeeded.
                loaded = true;
                // The top ad info may be null, and the next line falls back to an eCPM of 0 in
                // that case.
                ATAdInfo atTopAdInfo = bannerView.checkAdStatus().getATTopAdInfo();
                double ecpm = atTopAdInfo != null ? atTopAdInfo.getEcpmWithCurrency(ATAdConst.CURRENCY.RMB_CENT) : 0f;
                // Load success is reported with the eCPM the SDK gives in RMB cents.
                finishWithResult(1, ecpm);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + adError
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // Load failures map to error code 1000008, with the SDK's full error text appended
                // to the message.
                notifyFailed(ErrorInfo.fromCode(1000008).appendMessage(
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + adError.getFullErrorInfo()));
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + entity
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // Clicks are forwarded with no extra data.
                notifyAdClick();
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + entity
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // adInfo is first set here, so getSlotName and getAdFormat give their defaults
                // until the banner has been shown.
                adInfo = entity;
                // The show eCPM is scaled by 100 by hand, so 1.5 becomes 150.0, while the load
                // path asks the SDK for RMB cents directly.
                notifyAdShow(entity, 1, entity.getEcpm() * 100f);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + entity
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // A close from the SDK closes the framework ad.
                close();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                // Auto-refresh is only logged; adInfo and loaded stay as they were.
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + entity
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // A failed refresh is only logged and is not passed to notifyFailed, so the ad
                // already loaded stays ready.
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + adError
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }
        };

        /**
         * AnyThink广告源状态监听器
         * 处理广告源加载、竞价等状态变化
         */
        public final ATAdSourceStatusListener sourceStatusListener = new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo info) {
                // Bidding attempts, fills and failures are only logged.
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + info
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo info) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + info
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo info, AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + info
                        + CryptoUtil.process(new byte[]{}, new byte[]{}) + adError
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo info) {
                // Per-source attempts and fills are only logged.
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + info
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo info) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + info
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo info, AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}),
                        CryptoUtil.process(new byte[]{}, new byte[]{}) + info
                        + CryptoUtil.process(new byte[]{}, new byte[]{}) + adError
                        + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // The network firm id and name resolve to the framework's network code, which is
                // sent with the source placement id and the platform error code and message.
                reportSourceLoad(new AdSourceInfo(NetworkCodeResolver.resolveCode(info.getNetworkFirmId(),
                        info.getNetworkName()), info.getNetworkPlacementId(), adError.getPlatformCode(), adError.getPlatformMSG()));
            }
        };

        @Override
        public boolean isReady() {
            // Both are needed: the view exists once onCleanup passes the placement check, but
            // loaded waits for onBannerLoaded.
            return bannerView != null && loaded;
        }

        @Override
        public View createView() {
            // Returns null if onCleanup stopped at the placement check.
            return bannerView;
        }

        @Override
        public void onCleanup() {
            String posId = config.getPlacementId();
            // A null or empty placement id fails with code 1000009 before any view is made, so
            // isReady stays false.
            if (TextUtils.isEmpty(posId)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            
            // The width falls back to the screen width when the config gives none.
            int adContainerWidth = config.getWidth(DisplayUtils.getScreenWidth());
            //设置广告宽高比为6.4
            int adContainerHeight = config.getHeight((int) (adContainerWidth / 6.4F));
            // The view is built on getActivity(), not on the context passed to doRun.
            bannerView = new ATBannerView(getActivity());
            bannerView.setPlacementId(posId);
            Map<String, Object> localExtra = new HashMap<>();
            // Width and height go to the SDK as local extras under two keys.
            localExtra.put(CryptoUtil.process(new byte[]{}, new byte[]{}), adContainerWidth);
            localExtra.put(CryptoUtil.process(new byte[]{}, new byte[]{}), adContainerHeight);
            bannerView.setLocalExtra(localExtra);
            // Both listeners are set before loadAd, so no load callback can arrive while no
            // listener is registered.
            bannerView.setBannerAdListener(bannerListener);
            bannerView.setAdSourceStatusListener(sourceStatusListener);
            bannerView.loadAd();
        }

        @Override
        public void destroy() {
            //do nothing
        }

        @Override
        public String getSlotName() {
            // Gives an empty string until the first show sets adInfo.
            return adInfo == null ? "" : adInfo.getNetworkPlacementId();
        }

        @Override
        public int getAdFormat() {
            // Gives -1 until the first show; after that it uses the same resolver as the
            // source-failure report.
            return adInfo == null ? -1 : NetworkCodeResolver.resolveCode(adInfo.getNetworkFirmId(),
                    adInfo.getNetworkName());
        }

    }
}
