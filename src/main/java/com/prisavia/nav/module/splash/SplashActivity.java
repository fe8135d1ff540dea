/*
 * Shows the splash screen. It waits for privacy consent, loads the remote ad strategy through
 * SplashViewModel, and shows one or two splash ads while a progress bar runs, then opens
 * MainActivity. onCreate fetches the strategy at once if consent exists, or after the agreement
 * dialog is accepted, and the strategyLoaded event starts startSplashFlow. Each path through the
 * ads ends in waitForMinimumDelay, which keeps the screen up for at least SPLASH_DURATION_MS
 * before goToMain.
 */
package com.prisavia.nav.module.splash;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.prisavia.nav.App;
import com.prisavia.nav.R;
import com.prisavia.nav.databinding.ActivitySplashBinding;
import com.prisavia.nav.dialog.AgreementDialog;
import com.prisavia.nav.module.main.MainActivity;
import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;
import com.prisavia.nav.sdk.prisavia.ad.SplashAdAdapter;
import com.prisavia.nav.utils.BoxedValues;
import com.gyf.immersionbar.ImmersionBar;

import dagger.hilt.android.AndroidEntryPoint;

import bridge.Compliance;

import analytics.UmengHelper;

import app.util.ActivityTracker;

import com.gyf.immersionbar.BarHide;

import app.gravity.GravityTracker;

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends Hilt_SplashActivity<ActivitySplashBinding> {

    /**
     * Minimum time in milliseconds between the start of the splash flow and leaving for
     * MainActivity.
     */
    public static final int SPLASH_DURATION_MS = 2000;
    /**
     * Wall-clock time set when the splash flow starts and read by waitForMinimumDelay.
     */
    public long startTime;
    public SplashViewModel viewModel;
    public ValueAnimator progressAnimator;

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void initData() {
        viewModel = getViewModelProvider().get(SplashViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is used here and in the branch below, so initData must have assigned it before
        // this point.
        observeViewModel();
        if (Compliance.isGranted()) {
            viewModel.fetchAdStrategy();
        } else {
            showAgreement();
        }
    }

    public final void observeViewModel() {
        viewModel.getStrategyLoaded().observe(this, this::onSplashEvent);
    }

    private void onSplashEvent(Object o) {
        startSplashFlow();
    }

    public final void showAgreement() {
        // Until the activity reaches RESUMED, the check is retried every 100 ms on the main
        // looper, so the dialog is only shown to a resumed activity.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            new Handler(Looper.getMainLooper()).postDelayed(this::showAgreement, 100);
            return;
        }

        // The dialog is built once and reused if showAgreement runs again.
        if (agreementDialog == null) {
            agreementDialog = new AgreementDialog(this).setListener(new AgreementDialog.AgreementCallback() {
                @Override
                public void onRefuse() {
                    // Refusing closes the splash without ever fetching the strategy, so the splash
                    // flow never starts.
                    finishAfterTransition();
                }

                @Override
                public void onAgree() {
                    // Order matters here: consent is recorded first, then the ad and analytics
                    // SDKs are set up, and only then is the strategy fetched, which leads on to
                    // the splash flow.
                    binding.getRoot().post(() -> {
                        Compliance.setPolicyGranted(true);
                        App.getInstance().initAds();
                        UmengHelper.init(getApplicationContext());
                        UmengHelper.submitPolicyGrant(getApplicationContext(), true);
                        GravityTracker.setup();
                        viewModel.fetchAdStrategy();
                    });
                }
            });
        }
        agreementDialog.show();
    }

    public AgreementDialog agreementDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the update listener from writing into the binding after the activity is
        // destroyed.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    public final void startProgressAnimation() {
        // The bar runs from 0 to 100 linearly over 6000 ms, independently of the 2000 ms minimum,
        // so it can leave before reaching 100.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(6000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(this::updateProgress);
        progressAnimator.start();
    }

    private void updateProgress(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        binding.loadingProgress.setProgress(progress);
        // The current value, such as 50, is formatted into the start_progress_text string.
        binding.loadingText.setText(getString(R.string.start_progress_text, progress));
    }

    public final void startSplashFlow() {
        startTime = System.currentTimeMillis();
        startProgressAnimation();

        // A first splash ad is always requested with ID 101 in the ad container. When it finishes,
        // a second one is shown only if the strategy enabled ads, and both paths then wait for the
        // minimum delay.
        PrisaviaAdHelper.showSplash(101, binding.adContainer, new SplashAdAdapter() {
            @Override
            public void onSplashFinished() {
                if (BoxedValues.unboxBoolean(viewModel.getAdEnabled().getValue())) {
                    PrisaviaAdHelper.showSplash(101, binding.adContainer, new SplashAdAdapter() {
                        @Override
                        public void onSplashFinished() {
                            waitForMinimumDelay();
                        }
                    });
                } else {
                    waitForMinimumDelay();
                }
            }
        });
    }

    public final void goToMain() {
        // MainActivity is only started when ActivityTracker reports none open, so a second copy is
        // not stacked; the splash finishes either way.
        if (!ActivityTracker.hasActivity(MainActivity.class)) {
            MainActivity.start(this);
        }
        finish();
    }

    public final void waitForMinimumDelay() {
        // Example: if the ads finish 500 ms after startTime, this re-posts itself after 1500 ms;
        // on that run elapsed is at least 2000 and goToMain runs.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < SPLASH_DURATION_MS) {
            new Handler(Looper.getMainLooper()).postDelayed(this::waitForMinimumDelay, SPLASH_DURATION_MS - elapsed);
            return;
        }
        goToMain();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void configImmersionBar(@NonNull ImmersionBar immersionBar) {
        // Full screen with both the navigation bar and the status bar hidden.
        immersionBar
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .statusBarDarkFont(false);
    }
}
