package com.prisavia.nav.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.prisavia.nav.AppStart;
import com.prisavia.nav.module.homepage.HomepageFragment;
import com.prisavia.nav.module.mine.MineFragment;
import com.prisavia.nav.module.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.CentralServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private CentralServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The map tab first; the mine tab shows the mine page, its view model made through Hilt. */
    @Test
    public void tabsSwitchBetweenTheMapAndMine() throws Exception {
        server = AppStart.run(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager attaches its first page only once the main looper idles.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.tabBindings[0].getSelected());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomepageFragment));

        // Selecting tab 1 moves the pager to page 1 and moves the selected flag off tab 0.
        activity.binding.mainTabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.binding.mainViewPager.getCurrentItem());
        assertTrue(activity.tabBindings[1].getSelected());
        assertFalse(activity.tabBindings[0].getSelected());
        MineFragment mine = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        assertNotNull(mine.viewModel);
        // The binding holds the fragment's own view model.
        assertEquals(mine.viewModel, mine.binding.getViewModel());
    }

    /** Back to the app (the process lifecycle as AppForegroundTracker hears it): the splash first. */
    @Test
    public void stoppedAndStartedAgainStartsTheSplash() throws Exception {
        server = AppStart.run(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity shadow = shadowOf(main.get());
        // here the main screen is the first one started (on a phone the splash, which starts none)
        shadow.clearNextStartedActivities();
        // The process lifecycle sends its stop only after a short delay, so 1 s is idled; nothing
        // may start while in the background.
        main.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadow.getNextStartedActivity());
        // Started again after the process stop, the tracker starts the splash for a result.
        main.start();
        assertEquals(SplashActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
