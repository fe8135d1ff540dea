package com.prisavia.nav.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;

import com.prisavia.nav.App;
import com.prisavia.nav.AppStart;
import com.prisavia.nav.databinding.DialogAgreementBindingImpl;
import com.prisavia.nav.dialog.AgreementDialog;
import com.prisavia.nav.module.homepage.HomepageFragment;
import com.prisavia.nav.module.main.MainActivity;
import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.gravity.GravityTracker;
import backend.Backend;
import backend.CentralServer;
import bridge.Compliance;

/**
 * The splash flow from a fresh start, with consent asked for or already given.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Only set in start(), so every test must call start() before tearDown stops the server.
     */
    private CentralServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private SplashActivity start(boolean consentEarlier) throws Exception {
        // Whether consent was given earlier decides whether the agreement dialog shows.
        server = AppStart.run(consentEarlier);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work posted during create, which includes showing the dialog.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return splash;
    }

    /** The strategy, the splash ads and at least 2 s: then the main screen is opened and the splash closes. */
    private Intent mainOpened(SplashActivity splash) throws Exception {
        // uptimeMillis is the looper's clock, advanced by idleMainLooper. The 10 s deadline is
        // wall time and only stops a hang.
        long start = SystemClock.uptimeMillis();
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Real time for the strategy and ad work done off the main looper.
            Thread.sleep(20);
        }
        // At least SPLASH_DURATION_MS of looper time passed before the main screen opened.
        assertTrue(SystemClock.uptimeMillis() - start >= SplashActivity.SPLASH_DURATION_MS);
        assertTrue(splash.viewModel.getAdEnabled().getValue());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return main;
    }

    @Test
    public void agreeingStartsAdsAnalyticsTrackingAndOpensTheMapTab() throws Exception {
        SplashActivity splash = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        // Ads are not set up until consent is given.
        assertNull(PrisaviaAdHelper.getGlobalAdHandler());

        DialogAgreementBindingImpl binding = (DialogAgreementBindingImpl) ((AgreementDialog) dialog).binding;
        // The box is ticked before either button, in both tests.
        binding.agreementCheckBox.setChecked(true);
        ShadowLooper.idleMainLooper();
        // tvPrivacy is the control that agrees: after it, consent holds and the ad handler exists.
        binding.tvPrivacy.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(Compliance.isGranted());
        assertNotNull(PrisaviaAdHelper.getGlobalAdHandler());
        // The tracker starts off the main thread, so it is awaited.
        Backend.await(() -> GravityTracker.getSdk() != null);
        Intent main = mainOpened(splash);
        assertTrue(splash.binding.loadingText.getText().toString().endsWith("%"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        // Page 0 holds the map tab.
        assertEquals(0, activity.binding.mainViewPager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomepageFragment));
    }

    @Test
    public void refusingClosesTheApp() throws Exception {
        SplashActivity splash = start(false);
        DialogAgreementBindingImpl binding = (DialogAgreementBindingImpl) ((AgreementDialog) ShadowDialog.getLatestDialog()).binding;
        binding.agreementCheckBox.setChecked(true);
        ShadowLooper.idleMainLooper();
        // tvCancel refuses: the splash finishes and opens nothing.
        binding.tvCancel.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(splash.isFinishing());
        assertFalse(Compliance.isGranted());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void consentGivenEarlierGoesStraightToTheStrategy() throws Exception {
        SplashActivity splash = start(true);
        // With consent given earlier, no dialog is shown and ads are set up at start.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(PrisaviaAdHelper.getGlobalAdHandler());
        // The app instance is the application Robolectric created.
        assertEquals(RuntimeEnvironment.getApplication(), App.getInstance());
        mainOpened(splash);
    }
}
