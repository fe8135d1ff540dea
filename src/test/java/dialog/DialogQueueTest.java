package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.prisavia.nav.R;
import com.prisavia.nav.databinding.DialogAdRequestBindingImpl;
import com.prisavia.nav.dialog.AdLoadingDialog;
import com.prisavia.nav.dialog.AdRequestDialog;
import com.prisavia.nav.dialog.AgreementDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import central.AppContext;

@RunWith(RobolectricTestRunner.class)
public class DialogQueueTest {
    private AppCompatActivity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The queue's pending list and current dialog are static. Clearing them keeps dialogs from
        // an earlier test from blocking this one.
        DialogQueue.pending.clear();
        DialogQueue.current = null;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneDialogAtATimeHighestPriorityNext() {
        AdRequestDialog first = new AdRequestDialog(activity);
        AdRequestDialog second = new AdRequestDialog(activity);
        AgreementDialog agreement = new AgreementDialog(activity);
        // Only the first of three shows goes on screen. The agreement, shown last, comes next
        // because it ranks above the ad request dialogs.
        first.show();
        second.show();
        agreement.show();
        idle();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing() || agreement.isShowing());

        // the loading dialog does not wait in the queue
        AdLoadingDialog loading = new AdLoadingDialog(activity);
        // The loading dialog shows at once while another dialog is up.
        loading.show();
        assertTrue(loading.isShowing());
        // It is closed before first.dismiss, so the queue advances with it already gone.
        loading.dismissSuper();

        // Dismissing the current dialog lets the queue show the next one after the looper idles.
        first.dismiss();
        idle();
        assertTrue(agreement.isShowing());
        assertFalse(first.isShowing() || second.isShowing() || loading.isShowing());

        agreement.dismiss();
        idle();
        assertTrue(second.isShowing());
    }

    @Test
    public void adRequestConfirmsOrCountsDown() {
        AdRequestDialog dialog = new AdRequestDialog(activity).setListener(new AdRequestDialog.AdRequestCallback() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCountdownFinish() {
                calls.add("countdown");
            }
        }).setScene(2);
        dialog.show();
        idle();
        DialogAdRequestBindingImpl binding = (DialogAdRequestBindingImpl) dialog.binding;
        // Scene 2 shows the way-poi message formatted with 3.
        assertEquals(activity.getString(R.string.ad_request_scene_way_poi, 3), binding.messageText.getText().toString());
        // Confirming closes the dialog and reports confirm.
        binding.firstClickView.performClick();
        idle();
        assertFalse(dialog.isShowing());

        // The same dialog is shown again with another scene. This time it is left to count down.
        dialog.setScene(1).show();
        // Four seconds let the countdown run out. The dialog then closes itself and reports the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm", "countdown"), calls);
    }
}
