package com.prisavia.nav.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.prisavia.nav.R;
import com.prisavia.nav.base.BaseDialog;
import com.prisavia.nav.databinding.DialogAgreementBinding;

/**
 * The consent dialog: the user agreement and privacy policy links, then, once the box is checked,
 * refuse or agree. It cannot be cancelled, and it goes before every other dialog.
 */
@BaseDialog.WindowConfig(height = false)
public class AgreementDialog extends BaseDialog<DialogAgreementBinding> {

    public AgreementCallback callback;

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.Screens_Dialog);
        setCancelable(false);
        // Every new dialog starts unchecked. The listener below keeps the binding's flag in step
        // with the box.
        binding.setChecked(false);
        binding.agreementCheckBox.setOnCheckedChangeListener((box, checked) -> binding.setChecked(checked));
        binding.setUserAgreementClickListener(v -> openPage(R.string.agreement_url, R.string.terms_agreement));
        binding.setPrivacyClickListener(v -> openPage(R.string.privacy_url, R.string.privacy_policy));
        binding.setAgreeClickListener(v -> {
            // Both buttons close the dialog before calling back. With no listener set, they only
            // close it.
            dismiss();
            if (callback != null) {
                callback.onAgree();
            }
        });
        binding.setDisagreeClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onRefuse();
            }
        });
    }

    public AgreementDialog setListener(AgreementCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int getPriority() {
        return PRIORITY_HIGHEST;
    }

    /**
     * Opens the page in the app's browser screen (BrowserActivity, with its url and title extras).
     */
    private void openPage(@StringRes int url, @StringRes int title) {
        Context context = getContext();
        // The target is named by a string, so renaming or moving BrowserActivity breaks these
        // links with no compile error.
        Intent intent = new Intent().setClassName(context, "com.prisavia.nav.module.browser.BrowserActivity");
        // These extra keys have to match the ones the browser screen reads.
        intent.putExtra("key_browser_url", context.getString(url));
        intent.putExtra("key_browser_title", context.getString(title));
        context.startActivity(intent);
    }

    public interface AgreementCallback {
        void onRefuse();

        void onAgree();
    }
}
