package analytics;

import android.content.Context;

import com.prisavia.nav.R;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng analytics: started once the user has agreed to the privacy policy, with the app key and
 * channel of the settings.
 */
public final class UmengHelper {

    private UmengHelper() {
    }

    /**
     * The last argument is an empty push secret. Call this only after the user has agreed to the
     * privacy policy.
     */
    public static void init(Context context) {
        UMConfigure.init(context, context.getString(R.string.umeng_app_key), context.getString(R.string.app_channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Report a refusal (false) as well as an agreement.
     */
    public static void submitPolicyGrant(Context context, boolean granted) {
        UMConfigure.submitPolicyGrantResult(context, granted);
    }
}
