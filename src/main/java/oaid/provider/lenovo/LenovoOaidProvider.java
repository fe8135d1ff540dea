package oaid.provider.lenovo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import app.oaid.util.OaidServiceBinder;
import oaid.core.OaidManager;
import oaid.core.OaidProvider;

/**
 * Reads the OAID from the device-id service in the com.zui.deviceidservice package. fetchOaid runs
 * on the executor, checks that this package is installed, then binds to its service through
 * OaidServiceBinder. Once connected, the binder is wrapped as DeviceIdInterface and its getOAID
 * result is reported. Every failure path goes through handleFailure, so each is retried like any
 * other.
 */
public class LenovoOaidProvider extends OaidProvider {

  public LenovoOaidProvider() {}

  @Override
  public String getProviderName() {
    return "LenovoOaidProvider";
  }

  @Override
  public void fetchOaid() {
    // A missing package makes getPackageInfo throw; the empty catch lets that fall through to the
    // not-found failure below, which is then retried.
    try {
      PackageInfo packageInfo =
          this.context.getPackageManager().getPackageInfo("com.zui.deviceidservice", 0);
      if (packageInfo != null) {
        this.bindService();
        return;
      }
    } catch (Exception exception) {
    }
    this.handleFailure(OaidManager.ERROR_SERVICE_MISSING, "com.zui.deviceidservice not found");
  }

  /**
   * Names the service by package and class; the outcome arrives later through one of the two
   * callback methods.
   */
  public final void bindService() {
    Intent serviceIntent = new Intent();
    serviceIntent.setClassName(
        "com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
    OaidServiceBinder.bind(
        this.context,
        serviceIntent,
        new OaidServiceBinder.ConnectCallback() {
          @Override
          public void onError(final Exception exception) {
            handleFailure(OaidManager.ERROR_UNKNOWN, exception.getMessage());
          }

          @Override
          public void onConnected(IBinder binder) {
            // A null result here is reported as a missing service rather than an unknown error.
            DeviceIdInterface deviceIdInterface = DeviceIdInterface.Stub.asInterface(binder);
            if (deviceIdInterface == null) {
              handleFailure(OaidManager.ERROR_SERVICE_MISSING, "IDeviceidInterface is null");
            } else {
              try {
                String oaidValue = deviceIdInterface.getOAID();
                // Mirrors reportOaid: an empty value becomes a retried failure, and a non-empty
                // one goes through reportSuccess, leaving validity checks to ResultCollector.
                if (oaidValue != null && !oaidValue.isEmpty()) {
                  reportSuccess(oaidValue);
                } else {
                  handleFailure(-1, "oaid is empty");
                }
              } catch (Exception exception) {
                handleFailure(OaidManager.ERROR_UNKNOWN, exception.getMessage());
              }
            }
          }
        });
  }
}
