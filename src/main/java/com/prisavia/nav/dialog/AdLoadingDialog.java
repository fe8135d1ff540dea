package com.prisavia.nav.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.prisavia.nav.R;
import com.prisavia.nav.base.BaseDialog;
import com.prisavia.nav.databinding.DialogAdLoadingBinding;

/**
 * Shown while an ad loads. It opens at once instead of waiting in the dialog queue, and cannot be
 * cancelled; the ad helper closes it.
 */
@BaseDialog.WindowConfig(width = false, height = false)
public class AdLoadingDialog extends BaseDialog<DialogAdLoadingBinding> {

    public AdLoadingDialog(@NonNull Context context) {
        super(context, R.style.Screens_Dialog);
        // Back presses and taps outside do nothing, so only dismiss or dismissSuper close it.
        setCancelable(false);
    }

    @Override
    public boolean isManaged() {
        return false;
    }

    /**
     * Calls BaseDialog's dismiss directly, so any dismiss override further down the class chain is
     * skipped.
     */
    public void dismissSuper() {
        super.dismiss();
    }
}
