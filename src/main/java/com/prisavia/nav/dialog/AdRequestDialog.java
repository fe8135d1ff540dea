package com.prisavia.nav.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.prisavia.nav.R;
import com.prisavia.nav.base.BaseDialog;
import com.prisavia.nav.databinding.DialogAdRequestBinding;

/**
 * Asks before a rewarded ad: the text of the scene (1 a marker's route, 2 one more way point, 3 the
 * route's next step) with a countdown. Confirming, or the countdown running out, closes it and
 * calls back; the close button only closes it.
 */
@BaseDialog.WindowConfig(height = false)
public class AdRequestDialog extends BaseDialog<DialogAdRequestBinding> {

    public static final int COUNTDOWN_SECONDS = 3;

    public AdRequestCallback callback;

    @StringRes
    public int sceneText = R.string.ad_request_scene_route;

    /**
     * Seconds left to show. Each tick shows this value and then lowers it, so the text reads 3, 2,
     * 1, and the fourth tick, at 0, ends the dialog.
     */
    public int remainingSeconds;

    public final Runnable countdown = this::tick;

    public AdRequestDialog(@NonNull Context context) {
        super(context, R.style.Screens_Dialog);
        setCancelable(false);
        binding.setFirstClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
        binding.setSecondClickListener(v -> dismiss());
    }

    public AdRequestDialog setListener(AdRequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public AdRequestDialog setScene(int scene) {
        sceneText = scene == 2 ? R.string.ad_request_scene_way_poi
                : scene == 3 ? R.string.ad_request_scene_step : R.string.ad_request_scene_route;
        return this;
    }

    @Override
    public void onShown() {
        // Reset on every show, so a reopened dialog counts the full three seconds again.
        remainingSeconds = COUNTDOWN_SECONDS;
        tick();
    }

    @Override
    public void onDismissed() {
        // Drops a pending tick, so a dialog closed by a button never fires onCountdownFinish
        // later.
        handler.removeCallbacks(countdown);
    }

    private void tick() {
        if (remainingSeconds == 0) {
            dismiss();
            if (callback != null) {
                callback.onCountdownFinish();
            }
            return;
        }
        // The scene string takes the remaining seconds as its format argument.
        binding.setText(getContext().getString(sceneText, remainingSeconds));
        remainingSeconds--;
        handler.postDelayed(countdown, 1000);
    }

    public interface AdRequestCallback {
        void onConfirm();

        void onCountdownFinish();
    }
}
