/*
 * Shows timed ads on the main thread after 30 seconds without a check being reset. The constructor
 * posts a delayed MSG_CHECK_AD, and handleMessage turns it into tryShowAd. tryShowAd reschedules
 * and stops on excluded, navigation or ad-SDK screens and while in background. Otherwise it checks
 * a show limit, fetches the "timer_ads_conf" remote config and passes the parsed type to
 * showTimedAd. The ad callbacks clear adShowing and call scheduleCheck. Touches and resetCheck
 * restart the wait unless adShowing is set.
 */
package app.ads.global;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prisavia.nav.R;
import com.prisavia.nav.module.navigation.NavigationActivity;
import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;
import com.prisavia.nav.sdk.prisavia.ad.InterstitialAdAdapter;
import com.prisavia.nav.sdk.prisavia.ad.SplashAdAdapter;
import com.prisavia.nav.utils.CounterUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.oaid.ErrorInfo;
import app.oaid.AdFacade;

import bridge.Compliance;

import app.util.ActivityTracker;

import app.config5.ConfigListener;
import app.config5.RemoteConfig;

import model.AdConfig;

@Singleton
public class GlobalAdHandler {
    public static final String TAG = "GlobalAdHandler";
    public static final boolean DEBUG = false;

    public final Gson gson;

    public static final int CHECK_INTERVAL_MS = 30_000;

    public static final int MSG_CHECK_AD = 1;

    public static final String AD_COUNT_KEY = "ad_count";

    public final Handler handler;
    /**
     * While true, onUserInteraction and resetCheck only cancel the pending check, so the next
     * check comes from an ad callback calling scheduleCheck.
     */
    public boolean adShowing = false;
    /**
     * Set from the remote config before each showTimedAd call, and picks its branch.
     */
    public int adType;


    @Inject
    public GlobalAdHandler(Gson gson) {
        this.gson = gson;
        // The main looper makes each check, and the view changes it triggers, run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        // The first check fires 30 seconds after construction, with no call needed from outside.
        scheduleCheck();
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == MSG_CHECK_AD) {
            tryShowAd();
            return true;
        }
        return false;
    }

    /**
     * The compliance, null-activity and limit returns do not reschedule, so checking stops until
     * scheduleCheck, resetCheck or onUserInteraction runs again.
     */
    public final void tryShowAd() {
        if (!Compliance.isGranted()) {
            return;
        }

        Activity top = ActivityTracker.getTopActivity();
        if (top == null) {
            return;
        }

        Class<? extends Activity> cls = top.getClass();
        if (AppForegroundTracker.isExcluded(cls)) {
            scheduleCheck();
            return;
        }
        if (cls == NavigationActivity.class || AdFacade.isAdSdkActivity(cls)) {
            scheduleCheck();
            return;
        }

        if (AppForegroundTracker.isInBackground()) {
            scheduleCheck();
            return;
        }
        // Set before the limit check and the config fetch. If the limit is reached or the config
        // yields nothing, it stays true, and touches then only cancel checks.
        adShowing = true;

        // Shows are counted by recordHit under the same key in the show callbacks. At the third
        // recorded hit this test ends the cycle.
        if (!CounterUtil.isUnderLimit(AD_COUNT_KEY, 3)) {
            return;
        }

        ConfigListener listener = new ConfigListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A null result, or a parse exception below, ends the cycle without a reschedule.
                // onFail does the same.
                if (jsonObject == null) {
                    return;
                }
                try {
                    AdConfig config = gson.fromJson(jsonObject.toString(), AdConfig.class);
                    adType = config.getType();
                    // top was captured when the check began, so the ad goes to that activity even
                    // if the config arrives later.
                    showTimedAd(top);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        };
        RemoteConfig.getInstance().getConfig("timer_ads_conf", listener);
    }

    public void resetCheck() {
        handler.removeMessages(MSG_CHECK_AD);
        if (!adShowing) {
            scheduleCheck();
        }
    }

    /**
     * Removing first keeps at most one pending check, so each call pushes the deadline a full 30
     * seconds out.
     */
    public final void scheduleCheck() {
        handler.removeMessages(MSG_CHECK_AD);
        handler.sendEmptyMessageDelayed(MSG_CHECK_AD, CHECK_INTERVAL_MS);
    }

    public final void logDebug(String message, Object... args) {
    }

    /**
     * Type 1 shows a splash in the activity's container, 2 an interstitial, and 3 a splash
     * followed by an interstitial. Any other type, or a missing container, just reschedules.
     */
    public final void showTimedAd(Activity activity) {
        switch (adType) {
            case 3:
                ViewGroup splashContainer = activity.findViewById(R.id.ad_splash_container);
                if (splashContainer == null) {
                    scheduleCheck();
                    return;
                }
                adShowing = true;
                splashContainer.setVisibility(View.VISIBLE);

                SplashAdAdapter splashAdAdapter = new SplashAdAdapter() {
                    @Override
                    public void onAdShow() {
                        super.onAdShow();
                        CounterUtil.recordHit(AD_COUNT_KEY);
                    }

                    @Override
                    public void onSplashFinished() {
                        super.onSplashFinished();

                        // Finishing the splash does not reschedule here, because the
                        // interstitial's callbacks do that.
                        adShowing = false;
                        splashContainer.setVisibility(View.GONE);

                        InterstitialAdAdapter adAdapter = new InterstitialAdAdapter() {

                            @Override
                            public void onAdFailed(ErrorInfo errorInfo) {
                                super.onAdFailed(errorInfo);
                                adShowing = false;
                                scheduleCheck();
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                super.onError(errorInfo);
                                adShowing = false;
                                scheduleCheck();
                            }

                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                adShowing = false;
                                scheduleCheck();
                            }

                            @Override
                            public void onShow() {
                                super.onShow();
                                // Rescheduling on show starts the next 30-second wait while the
                                // interstitial is still up. adShowing is already false from
                                // onSplashFinished.
                                scheduleCheck();
                            }
                        };
                        // This interstitial's onShow records no hit, so a type 3 show counts once,
                        // through the splash.
                        PrisaviaAdHelper.showInterstitial(118, adAdapter);
                    }
                };
                PrisaviaAdHelper.showSplash(119, splashContainer, splashAdAdapter);
                break;
            case 2:
                InterstitialAdAdapter adAdapter = new InterstitialAdAdapter() {

                    @Override
                    public void onAdFailed(ErrorInfo errorInfo) {
                        super.onAdFailed(errorInfo);
                        adShowing = false;
                        scheduleCheck();
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        adShowing = false;
                        scheduleCheck();
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        adShowing = false;
                        scheduleCheck();
                    }

                    @Override
                    public void onShow() {
                        super.onShow();
                        // Counts the show but leaves the reschedule to dismiss, failure or error.
                        CounterUtil.recordHit(AD_COUNT_KEY);
                    }
                };
                PrisaviaAdHelper.showInterstitial(118, adAdapter);
                break;
            case 1:
                ViewGroup container = activity.findViewById(R.id.ad_splash_container);
                if (container == null) {
                    scheduleCheck();
                    return;
                }
                adShowing = true;
                container.setVisibility(View.VISIBLE);

                splashAdAdapter = new SplashAdAdapter() {
                    @Override
                    public void onAdShow() {
                        super.onAdShow();
                        CounterUtil.recordHit(AD_COUNT_KEY);
                    }

                    @Override
                    public void onSplashFinished() {
                        super.onSplashFinished();
                        adShowing = false;
                        container.setVisibility(View.GONE);
                        scheduleCheck();
                    }
                };
                PrisaviaAdHelper.showSplash(119, container, splashAdAdapter);
                break;
            default:
                scheduleCheck();
                break;
        }
    }

    /**
     * Each touch restarts the idle wait.
     */
    public void onUserInteraction(MotionEvent ev) {
        handler.removeMessages(MSG_CHECK_AD);
        if (!adShowing) {
            scheduleCheck();
        }
    }

}
