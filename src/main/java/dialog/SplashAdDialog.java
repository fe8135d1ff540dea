package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.prisavia.mediation.R;
import com.prisavia.mediation.core.ad.ViewContainerAd;

/**
 * Shows a splash ad full screen over the current screen; its close button closes the ad.
 */
public class SplashAdDialog extends Dialog {

    public SplashAdDialog(Activity activity) {
        super(activity, R.style.Theme_Prisavia_Ad_TransformDialog);
        setContentView(R.layout.prisavia_mediation_dialog_splash_transform);
    }

    public void attachAd(ViewContainerAd ad) {
        // The button calls the ad's close, not dismiss.
        findViewById(R.id.close_btn).setOnClickListener(v -> ad.close());
        ViewGroup container = findViewById(R.id.ad_container);
        // The ad fills the container before the dialog shows.
        ad.bindContainer(container);
        show();
    }
}
