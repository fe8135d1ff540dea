package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.prisavia.mediation.R;
import com.prisavia.mediation.core.ad.CustomDialogAd;

/**
 * Shows a banner ad as a popup, with a close button; closing it dismisses the dialog. Landscape
 * makes the popup as wide as the screen.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Activity activity, boolean landscape) {
        super(activity, R.style.Theme_Prisavia_Ad_TransformDialog);
        setContentView(R.layout.prisavia_mediation_dialog_banner_transform);
        Window window = getWindow();
        // Only the width changes; in portrait the theme's size stays.
        if (landscape && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
    }

    public void attachAd(CustomDialogAd ad) {
        View adView = ad.getAdView();
        if (adView != null) {
            ViewGroup container = findViewById(R.id.ad_container);
            // addView throws if the view already has a parent, so one ad view can sit in only one
            // dialog at a time.
            container.addView(adView);
        }
        // Shown even without an ad view, which leaves just the close button.
        show();
    }
}
