/*
 * Obtains the OAID from the HMS AdvertisingIdClient and reports it through the inherited
 * reportSuccess or handleFailure. Checks run in order, availability, info, limit-tracking, then
 * the id itself, and each failing check reports once and stops: -4 when unavailable, -2 when
 * limited, -1 for a null info, empty id or thrown exception.
 */
package app.oaid2;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import oaid.core.OaidProvider;

public class HuaweiOaidProvider extends OaidProvider {

  public static final String providerName = "HuaweiOaidProvider";

  @Override
  public String getProviderName() {
    return providerName;
  }

  @Override
  public void fetchOaid() {
    try {
      boolean available = AdvertisingIdClient.isAdvertisingIdAvailable(this.context);
      if (!available) {
        handleFailure(-4, "AdvertisingId not available");
        return;
      }
      AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
      if (info == null) {
        handleFailure(-1, "AdvertisingIdClient.Info is null");
        return;
      }
      String oaid = info.getId();
      boolean limited = info.isLimitAdTrackingEnabled();
      // Checked before the id, so a limited client reports -2 even when its id is empty.
      if (limited) {
        handleFailure(-2, "AdvertisingIdClient.Info is limited");
        return;
      }
      if (oaid == null || oaid.isEmpty()) {
        // error empty oaid
        handleFailure(-1, "AdvertisingIdClient.Info.Id is empty");
      } else {
        reportSuccess(oaid);
      }
    } catch (Exception ex) {
      handleFailure(-1, ex.getMessage());
    }
  }
}
