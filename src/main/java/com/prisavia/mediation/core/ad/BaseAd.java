/*
 * Abstract base for one mediated ad instance, typed by its AdConfig. It holds the placement,
 * request and session identifiers, the parsed creative and its price, and turns lifecycle moments
 * into reports and into hooks that subclasses implement. The load path stores a callback with
 * setCallback, then calls finishWithResult on success or notifyFailed on failure; each one invokes
 * the callback and then clears it. On display, notifyAdShow parses the raw response through
 * ModuleRouter into adInfo and reports show events. On the first show only, it also posts a bid
 * report, calls onShown and asks AdRequester to load another ad of the same type. Clicks go
 * through notifyAdClick, which uploads data taken from adInfo twice, and recycle either returns an
 * unstarted ready ad to a cache queue or destroys it.
 */
package com.prisavia.mediation.core.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prisavia.mediation.cache.AdRequester;
import com.google.gson.reflect.TypeToken;
import com.obj.ppbb.XProtocl;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.core.BackgroundExecutor;
import app.core.Logger2;
import app.core.ProtocolConverter;
import app.util.ActivityTracker;
import central.AppContext;

import network.client.ApiCallback;
import network.client.Cancelable;

import callback.AdLoadCallback;

import network.client.HttpService;
import app.net.UrlConfig;

import app.ad2.AdAppInfo;
import app.ad2.AdIds;

import model.BaseResponse;

import app.ads.core.EmptyAdInfo;

import app.config.AdConfig;

import codec.StringDecoder;

import app.oaid.ErrorInfo;
import app.oaid.IdInfo;

import app.queue.AdCacheEntry;
import app.queue.PositionKeyedQueue;
import app.queue.AdTypeKeyedQueue;

import app.ad.report.AdReportHelper;

import app.adinfo.AdImage;
import app.adinfo.AdResponse;
import app.adinfo.ModuleRouter;

import ad.AdEventListener;

import app.ad3.AdListener;

import app.ads.banner.BannerAdListener;

import interaction.InteractionListener;

import reward.RewardListener;

/**
 * The type parameter fixes which AdConfig subtype a subclass reads; every report pulls ad type,
 * platform id and name from that config.
 */
public abstract class BaseAd<T extends AdConfig> implements AdContract {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set through setAdUnitId; it is sent with every report and also as the function id in
     * reportBid.
     */
    public String placementId;
    /**
     * A one-shot load callback. finishWithResult and notifyFailed null it after calling it, so a
     * second outcome for the same instance notifies nobody.
     */
    public app.loader.AdLoadCallback callback;
    public AdResponse adInfo;
    /**
     * Null until setRequestId is called; it is passed unchanged into every report.
     */
    public String requestId;
    /**
     * Written by both finishWithResult and notifyAdShow, so after a show it holds the show-time
     * price rather than the load-time one.
     */
    public double price;
    /**
     * Flipped to true once by notifyAdShow; recycle reads it to decide between requeueing and
     * destroying.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Stays -1 until a load result or show sets it; getAdInfo exposes it as getLevel.
     */
    public int resultCode = -1;
    /**
     * Held weakly so a cached ad does not keep its Activity alive; getActivity and getContext both
     * fall back when it has been cleared.
     */
    public final WeakReference<Context> contextRef;
    public final T config;
    /**
     * A random UUID generated per instance, so all reports from one ad instance can be grouped
     * even when they share a requestId.
     */
    public final String sessionId;

    /**
     * Static accessors used by the anonymous IdInfo built in getAdInfo.
     */
    public static int resultCodeOf(BaseAd baseAd) {
        return baseAd.resultCode;
    }

    public static double priceOf(BaseAd baseAd) {
        return baseAd.price;
    }

    /**
     * Sends one click report per source, each tagged with this instance's identifiers; a null or
     * empty list sends nothing.
     */
    public final void reportClicks(List<AdSourceInfo> sources) {
        if (sources != null && !sources.isEmpty()) {
            for (AdSourceInfo url : sources) {
                Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                AdReportHelper.reportAdClick(this.requestId, this.sessionId, this.config.getAdType(), this.placementId, this.config.getAdPlatformId(), this.config.getName(), url);
            }
        }
    }

    /**
     * Same shape as reportClicks, but it reports loads. Callers holding a single source use
     * reportSourceLoad.
     */
    public final void reportSourceLoads(List<AdSourceInfo> sources) {
        if (sources != null && !sources.isEmpty()) {
            for (AdSourceInfo url : sources) {
                Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                AdReportHelper.reportAdLoad(this.requestId, this.sessionId, this.config.getAdType(), this.placementId, this.config.getAdPlatformId(), this.config.getName(), url);
            }
        }
    }

    /**
     * Drops a null source, then wraps the source in a one-element list so reporting runs through
     * the list path.
     */
    public final void reportSourceLoad(AdSourceInfo source) {
        if (source == null) {
            return;
        }
        reportSourceLoads(Collections.singletonList(source));
    }

    /**
     * The single-source counterpart of reportClicks, with the same null guard.
     */
    public final void reportClick(AdSourceInfo source) {
        if (source == null) {
            return;
        }
        reportClicks(Collections.singletonList(source));
    }

    /**
     * Uploads app details for download-type creatives. It needs adInfo, and it sends nothing
     * unless both the package name and the download URL are non-empty. For example, a creative
     * with a package but no download URL only logs an error. The request is fire-and-forget;
     * success and failure are only logged.
     */
    public final void reportAppInfo() {
        if (adInfo == null) {
            Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final String packageName = adInfo.getPackageName();
        String downloadUrl = adInfo.getDownloadUrl();
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(downloadUrl)) {
            final AdAppInfo adAppInfo = new AdAppInfo();
            adAppInfo.setAppPkgName(packageName);
            adAppInfo.setAppName(adInfo.getAppName());
            adAppInfo.setAppIcon(adInfo.getIconUrl());
            adAppInfo.setAppLink(downloadUrl);
            adAppInfo.setAdPlatform(config.getAdPlatformId());
            adAppInfo.setRealPlatform(getAdFormat());
            adAppInfo.setRealPosition(getSlotName());
            // The price is sent as text, so 12.5 becomes "12.5".
            adAppInfo.setEcpm(String.valueOf(price));
            adAppInfo.setAdType(config.getAdType());
            HttpService.getInstance().newCall().setUrl(UrlConfig.getAppInfoUrl()).setBody(adAppInfo).enqueue(new ApiCallback<Object>() {
                @Override
                public void onStart(Cancelable cancelable) {
                }

                @Override
                public void onFailure(Exception error) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                }

                @Override
                public void onSuccess(Object response) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(adAppInfo));
                }
            });
            return;
        }
        Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The parameter shadows the config field; only its ad type is used. The load runs against the
     * current Activity from getActivity, and its outcome is only logged; the loaded ad is not kept
     * here.
     */
    public final void requestAd(T config) {
        final int adType = config.getAdType();
        AdRequester.getInstance().load(getActivity(), adType, null, new AdRequester.Callback() {
            @Override
            public void onError(ErrorInfo error) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            }

            @Override
            public void onSuccess(AdContract ad) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
            }
        });
    }

    /**
     * Posts the ad source's platform, code, group and plan ids together with placementId,
     * converted to the protocol request format. Without an ad source on the config it logs and
     * returns.
     */
    public final void reportBid() {
        app.ad2.AdConfig source = config.getAdSource();
        if (source == null) {
            Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdIds report = new AdIds();
        report.setAdPlatformId(source.getAdPlatformId());
        report.setAdCodeId(source.getAdCodeId());
        report.setAdGroupId(source.getAdGroupId());
        report.setAdPlanId(source.getAdPlanId());
        report.setAdFuncId(placementId);
        HttpService.getInstance().newCall().setUrl(UrlConfig.getBidReportUrl()).setBody(ProtocolConverter.toRequest(report)).enqueue(new ApiCallback<XProtocl.XResponse>() {
            // A local helper, not a callback override. It is the single sink for an unparseable
            // reply, a nonzero server code and a transport exception, which uses code -1.
            public final void onFailed(int code, String message) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onSuccess(XProtocl.XResponse response) {
                // Unwraps the protocol reply into a generic BaseResponse; a null result is treated
                // as a failure with code -1.
                BaseResponse<Object> apiResponse = ProtocolConverter.fromResponse(response, new TypeToken<BaseResponse<Object>>() {});
                if (apiResponse == null) {
                    onFailed(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Code 0 is the only value treated as accepted; any other code is logged together
                // with the server message.
                if (apiResponse.getCode() == 0) {
                    onReported();
                } else {
                    onFailed(apiResponse.getCode(), apiResponse.getMessage());
                }
            }

            public final void onReported() {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onStart(Cancelable cancelable) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(Exception error) {
                onFailed(-1, error.getMessage());
            }
        });
    }

    /**
     * Replaces adInfo with whatever ModuleRouter builds from the raw response for this platform,
     * format, type and slot. A null result turns off reportAppInfo, reportStats, getExtra and
     * getDisplayName. The elapsed time is measured with elapsedRealtime, which wall-clock changes
     * do not affect.
     */
    public final void handleResponse(Object response) {
        int platformId = config.getAdPlatformId();
        int adType = config.getAdType();
        int adFormat = getAdFormat();
        String slotName = getSlotName();
        Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adFormat + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        long start = SystemClock.elapsedRealtime();
        adInfo = ModuleRouter.route(platformId, adFormat, adType, slotName, response);
        long cost = SystemClock.elapsedRealtime() - start;
        Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cost + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo);
        // The field dump is debug logging only; none of these locals are stored.
        if (adInfo != null) {
            String appName = adInfo.getAppName();
            String title = adInfo.getTitle();
            String iconUrl = adInfo.getIconUrl();
            String pkgName = adInfo.getPackageName();
            String description = adInfo.getDescription();
            String downloadUrl = adInfo.getDownloadUrl();
            String deepLink = adInfo.getDeepLink();
            String buttonText = adInfo.getButtonText();
            String extraInfo = adInfo.getExtraInfo();
            String callToAction = adInfo.getCallToAction();
            AdImage image = adInfo.getImage();
            Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + iconUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + deepLink + StringDecoder.decode(new byte[]{}, new byte[]{}) + buttonText + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + callToAction + StringDecoder.decode(new byte[]{}, new byte[]{}) + image);
        }
    }

    /**
     * Every instance gets a fresh sessionId, so an ad taken back from a cache queue keeps the id
     * it was created with.
     */
    public BaseAd(Context ctx, T config) {
        this.contextRef = new WeakReference<>(ctx);
        this.config = config;
        this.sessionId = UUID.randomUUID().toString();
    }

    /**
     * Prefers the constructing context when it is an Activity that is neither finishing nor
     * destroyed, and otherwise uses the tracker's top activity. The result can be null when no
     * activity is available.
     */
    public final Activity getActivity() {
        Context context = contextRef.get();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context);
                return activity;
            }
        }
        Activity activity2 = ActivityTracker.getTopActivity();
        if (activity2 != null) {
            Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity2);
            return activity2;
        }
        Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ActivityTracker.getTopActivity();
    }

    @Override
    public View getAdView() {
        return null;
    }

    /**
     * Returns the application context of the held context, or the global AppContext once the
     * reference has been cleared, so it does not return an Activity.
     */
    public final Context getContext() {
        Context context = contextRef.get();
        if (context == null) {
            return AppContext.getContext();
        }
        return context.getApplicationContext();
    }

    // A ready ad that was never started goes back to the cache queue; otherwise it is destroyed.
    @Override
    public final void recycle() {
        if (!started.get() && isReady()) {
            Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
            AdCacheEntry entry = new AdCacheEntry(config.getAdSource(), this);
            // Bidding ads go to the queue keyed by ad type and others to the queue keyed by
            // position. The entry holds this instance, so it must not be destroyed while queued.
            if (config.isBidding()) {
                AdTypeKeyedQueue.getInstance().offer(entry);
            } else {
                PositionKeyedQueue.getInstance().offer(entry);
            }
        } else {
            destroy();
        }
    }

    @Override
    public void showAd() {
    }

    public abstract void onShown();

    /**
     * Reports event 2 before the subclass close hook runs.
     */
    public final void close() {
        reportEvent(2, "", 0.0);
        onClose();
    }

    /**
     * Builds a new view on each call that reads live fields, so price and resultCode changes made
     * later show through an object fetched earlier.
     */
    @Override
    public IdInfo getAdInfo() {
        return new EmptyAdInfo() {
            @Override
            public int getCode() {
                return BaseAd.this.getAdFormat();
            }

            @Override
            public double getRatio() {
                return BaseAd.priceOf(BaseAd.this);
            }

            @Override
            public String getName() {
                return BaseAd.this.config.getName();
            }

            @Override
            public int getLevel() {
                return BaseAd.resultCodeOf(BaseAd.this);
            }

            @Override
            public String getLabel() {
                return BaseAd.this.getSlotName();
            }

            @Override
            public int getType() {
                return BaseAd.this.config.getAdPlatformId();
            }
        };
    }

    /**
     * Event 100 is always reported, and event 102 is added for bidding configs; the error's string
     * form is the message. The callback is notified at most once and then cleared.
     */
    public final void notifyFailed(ErrorInfo error) {
        reportEvent(100, error.toString(), 0.0);
        if (config.isBidding()) {
            reportEvent(102, error.toString(), 0.0);
        }
        app.loader.AdLoadCallback adCallback = callback;
        if (adCallback != null) {
            adCallback.onError(error);
            callback = null;
        }
    }

    public abstract void onCleanup();

    public void setRewardListener(RewardListener listener) {
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * The shared reporting path for numbered lifecycle events. It attaches adInfo as the spec,
     * which is still null before handleResponse has run.
     */
    public final void reportEvent(int eventId, String msg, double value) {
        AdReportHelper.reportAdShow(this.requestId, this.sessionId, this.config.getAdType(), eventId, this.placementId, this.config.getAdPlatformId(), this.config.getName(), getAdFormat(), getSlotName(), msg, value, getAdSpec());
    }

    /**
     * Stores the result and price before reporting, so the events carry the price, and runs
     * onFinish before the callback sees this instance. For example, finishWithResult(0, 8.0) on a
     * bidding config reports events 3 and 21 with value 8.0, calls onFinish, and then calls
     * onSuccess once.
     */
    public final void finishWithResult(int resultCode, double price) {
        this.resultCode = resultCode;
        this.price = price;
        reportEvent(3, "", price);
        if (this.config.isBidding()) {
            reportEvent(21, "", price);
        }
        onFinish();
        app.loader.AdLoadCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onSuccess(this);
            this.callback = null;
        }
    }

    /**
     * In order: click event 1, the app-info upload, the creative-info upload, then the subclass
     * hook. Both uploads return early when adInfo is null.
     */
    public final void notifyAdClick() {
        reportEvent(1, "", 0.0);
        reportAppInfo();
        reportStats();
        onClicked();
    }

    /**
     * Returns the platform's raw object from the parsed creative, or null before any response has
     * been parsed.
     */
    public final Object getExtra() {
        if (this.adInfo == null) {
            return null;
        }
        return this.adInfo.getRawData();
    }

    public abstract String getSlotName();

    /**
     * Delegates to BackgroundExecutor, which runs the task on the main thread.
     */
    public final void postToMainThread(Runnable task) {
        BackgroundExecutor.getInstance().runOnMainThread(task);
    }

    public abstract void onClose();

    public void onCustomEvent(AdEventListener listener) {
    }

    public abstract void onFinish();

    /**
     * The checks are ordered, so a listener implementing several of these interfaces only reaches
     * the first matching setter. Null listeners and unmatched types are ignored. The setters do
     * nothing here unless a subclass overrides them.
     */
    @Override
    public void setListener(AdLoadCallback listener) {
        if (listener == null) {
            return;
        }
        if (listener instanceof AdListener) {
            setThirdPartyListener((AdListener) listener);
        } else if (listener instanceof InteractionListener) {
            setInteractionListener((InteractionListener) listener);
        } else if (listener instanceof RewardListener) {
            setRewardListener((RewardListener) listener);
        } else if (listener instanceof BannerAdListener) {
            setDisplayListener((BannerAdListener) listener);
        } else if (listener instanceof AdEventListener) {
            onCustomEvent((AdEventListener) listener);
        }
    }

    /**
     * Show failure reports event 101, plus event 111 for bidding configs, then hands the error to
     * the subclass hook.
     */
    public final void reportFailure(ErrorInfo error) {
        reportEvent(101, error.toString(), 0.0);
        if (this.config.isBidding()) {
            reportEvent(111, error.toString(), 0.0);
        }
        onShowFailed(error);
    }

    public abstract int getAdFormat();

    public abstract void destroy();

    /**
     * Unlike reportAppInfo, this upload only needs adInfo to exist; empty app fields are sent as
     * they are. The origin ad JSON is serialized to text, or sent as an empty string when it is
     * absent.
     */
    public final void reportStats() {
        if (this.adInfo == null) {
            Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final app.ad2.AdCreativeInfo appInfo = new app.ad2.AdCreativeInfo();
        appInfo.setAppName(this.adInfo.getAppName());
        appInfo.setIconUrl(this.adInfo.getIconUrl());
        appInfo.setAdPlatform(this.config.getAdPlatformId());
        appInfo.setRealAdPlatform(getAdFormat());
        appInfo.setAdType(this.config.getAdType());
        appInfo.setAppPkgName(this.adInfo.getPackageName());
        appInfo.setDownloadUrl(this.adInfo.getDownloadUrl());
        appInfo.setDeepLink(this.adInfo.getDeepLink());
        appInfo.setExtraInfo(this.adInfo.getExtraInfo());
        appInfo.setEcpm(String.valueOf(this.price));
        JSONObject origin = this.adInfo.getOriginAd();
        appInfo.setOriginAd(origin == null ? "" : origin.toString());
        HttpService.getInstance().newCall().setUrl(UrlConfig.getAdInfoUrl()).setBody(appInfo).enqueue(new ApiCallback<Object>() {
            @Override
            public void onStart(Cancelable cancelable) {
            }

            @Override
            public void onFailure(Exception error) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            }

            @Override
            public void onSuccess(Object response) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(appInfo));
            }
        });
    }

    public abstract void onClicked();

    /**
     * Returns the parsed creative, or null before handleResponse has run.
     */
    @Override
    public AdResponse getAdSpec() {
        return this.adInfo;
    }

    /**
     * Uses the package name when one is present. Otherwise it picks a fixed label by priority:
     * image first, then call-to-action, then extra info. If none of these apply, it returns the
     * empty or null package name unchanged.
     */
    public final String getDisplayName() {
        if (adInfo == null) {
            return null;
        }
        String appName = adInfo.getPackageName();
        if (TextUtils.isEmpty(appName)) {
            if (adInfo.getImage() != null) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!TextUtils.isEmpty(adInfo.getCallToAction())) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!TextUtils.isEmpty(adInfo.getExtraInfo())) {
                appName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return appName;
    }

    /**
     * Overwrites resultCode and price with the show-time values and reparses the response. Events
     * 0 and 22 (the latter for bidding) are reported on every call, not only the first.
     */
    public final void notifyAdShow(Object response, int resultCode, double price) {
        this.resultCode = resultCode;
        this.price = price;
        handleResponse(response);
        reportEvent(0, "", price);
        if (config.isBidding()) {
            reportEvent(22, "", price);
        }
        // Follow-up work runs only once per instance.
        if (started.compareAndSet(false, true)) {
            // compareAndSet is atomic, so even concurrent show calls run this block once. Once it
            // has run, recycle destroys the ad instead of requeueing it.
            reportBid();
            onShown();
            requestAd(config);
        }
    }

    public abstract void onShowFailed(ErrorInfo error);

    public void setThirdPartyListener(AdListener listener) {
    }

    public void setDisplayListener(BannerAdListener listener) {
    }

    /**
     * Stores the unit id used as placementId in all reports and in the bid report's function id.
     */
    @Override
    public void setAdUnitId(String unitId) {
        this.placementId = unitId;
    }

    /**
     * Must be set before the load result arrives; a callback set afterwards is never invoked for
     * that result.
     */
    public final void setCallback(app.loader.AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void attachContainer(ViewGroup container) {
    }

    public void setInteractionListener(InteractionListener listener) {
    }
}
