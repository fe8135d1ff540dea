package app.support;

import app.config.AppConfig;
import app.oaid3.MdidSdkWrapper;
import oaid.core.OaidManager;
import oaid.core.OaidProvider;

/** Asks the MSA identifier SDK for the OAID; tried before the vendor providers. */
public class MsaOaidProvider extends OaidProvider {

    @Override
    public String getProviderName() {
        return "MsaOaidProvider";
    }

    @Override
    public void fetchOaid() {
        // Unsupported and limited both end as failures, each with its own error code. Only a
        // supported, unlimited supplier reports its OAID.
        int code = MdidSdkWrapper.getInstance().initSdkExtended(context, AppConfig.isDebug(), true, false, false, supplier -> {
            if (!supplier.isSupported()) {
                handleFailure(OaidManager.ERROR_UNSUPPORTED, "oaid not supported");
            } else if (supplier.isLimited()) {
                handleFailure(OaidManager.ERROR_ILLEGAL_OAID, "oaid limited");
            } else {
                reportSuccess(supplier.getOaid());
            }
        });
        // Any other code means the SDK will not call back.
        if (code != MdidSdkWrapper.code1008610 && code != MdidSdkWrapper.code1008614) {
            // Without this the provider would never finish, since no callback will come.
            handleFailure(OaidManager.ERROR_SERVICE_MISSING, "init mdid sdk failed, code: " + code);
        }
    }
}
