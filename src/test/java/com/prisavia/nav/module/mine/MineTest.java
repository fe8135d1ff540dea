package com.prisavia.nav.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prisavia.nav.AppStart;
import com.prisavia.nav.R;
import com.prisavia.nav.databinding.FragmentMineBinding;
import com.prisavia.nav.module.browser.BrowserActivity;
import com.prisavia.nav.module.main.MainActivity;
import com.prisavia.nav.module.mine.aboutus.AboutUsActivity;
import com.prisavia.nav.module.mine.feedback.FeedbackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.auth.AuthSdk;
import backend.Backend;
import backend.CentralServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private CentralServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void rowsOpenTheirScreensAndPagesAndLogOut() throws Exception {
        server = AppStart.run(true);
        // The rows and logout need the token, which the start fetches from central asynchronously.
        Backend.await(() -> AuthSdk.getToken() != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the mine page; the looper idles so its fragment is attached.
        activity.binding.mainTabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        FragmentMineBinding mine = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = ((MineFragment) fragment).binding;
            }
        }

        // The rows go by their binding names: Five about us, One feedback, Three privacy, Two
        // agreement, Four logout.
        mine.settingsItemFive.getRoot().performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        mine.settingsItemOne.getRoot().performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        mine.settingsItemThree.getRoot().performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(text(R.string.privacy_url), privacy.getStringExtra(BrowserActivity.EXTRA_URL));
        mine.settingsItemTwo.getRoot().performClick();
        assertEquals(text(R.string.agreement_url), shadowOf(activity).getNextStartedActivity().getStringExtra(BrowserActivity.EXTRA_URL));

        // Kept so the token after logout can be compared; a new token or none both pass.
        String token = AuthSdk.getToken();
        mine.settingsItemFour.getRoot().performClick();
        // Logout finishes asynchronously; its success toast marks the end.
        Backend.await(() -> text(R.string.logout_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(token.equals(AuthSdk.getToken()));
    }

    @Test
    public void feedbackSendsTheTextAndCloses() throws Exception {
        server = AppStart.run(true);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Empty input only shows a toast, and the screen stays open.
        activity.binding.submitButton.performClick();
        assertEquals(text(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.binding.feedbackInput.setText("路线很准");
        activity.binding.submitButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(text(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        // The report is sent asynchronously; the text is read from es[0].pr.content of the first
        // report central got.
        backend.Backend.await(() -> !server.reports().isEmpty());
        assertEquals("路线很准", server.reports().get(0).getAsJsonArray("es").get(0).getAsJsonObject()
                .getAsJsonObject("pr").get("content").getAsString());
    }
}
