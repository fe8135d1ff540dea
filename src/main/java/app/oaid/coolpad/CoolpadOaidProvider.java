/*
 * Obtains the device's OAID from a vendor system service. It first checks that the service package
 * is installed, then binds to its service and calls getOAID through an AIDL stub. fetchOaid is the
 * entry point and bindDeviceIdService does the binding; the result reaches the base class through
 * reportSuccess or handleFailure. Code -1 means the service answered with no ID; -4 covers a
 * missing package, a failed bind, a null stub or a thrown call.
 */
package app.oaid.coolpad;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import app.oaid.util.OaidServiceBinder;
import oaid.core.OaidProvider;

/**
 * <p>
 * 酷派（Coolpad）设备 OAID 获取实现。
 * <p>
 * 继承自 {@link OaidProvider}，通过绑定酷派系统服务
 * {@code com.coolpad.deviceidsupport.DeviceIdService} 获取设备 OAID。
 *
 * <h3>配置要求</h3>
 * <ul>
 *   <li>要求设备已安装 com.coolpad.deviceidsupport</li>
 * </ul>
 */
public class CoolpadOaidProvider extends OaidProvider {

    @Override
    public String getProviderName() {
        return "CoolpadProvider";
    }

    @Override
    public void fetchOaid() {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for a missing package, and the catch
            // swallows it so control reaches the single -4 failure below. The early return keeps
            // that failure from also firing after a bind.
            PackageInfo info = pm.getPackageInfo("com.coolpad.deviceidsupport", 0);
            if (info != null) {
                bindDeviceIdService();
                return;
            }
        } catch (Exception e) {
        }
        handleFailure(-4, "com.coolpad.deviceidsupport not found");
    }

    public final void bindDeviceIdService() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(
                "com.coolpad.deviceidsupport",
                "com.coolpad.deviceidsupport.DeviceIdService"));
        OaidServiceBinder.bind(context, intent, new OaidServiceBinder.ConnectCallback() {
            @Override
            public void onConnected(IBinder service) {
                IDeviceIdManager manager = IDeviceIdManager.Stub.asInterface(service);
                if (manager != null) {
                    try {
                        String oaid = manager.getOAID(
                                context.getPackageName());
                        if (oaid != null && !oaid.isEmpty()) {
                            reportSuccess(oaid);
                        } else {
                            handleFailure(-1, "oaid is empty");
                        }
                    } catch (Exception e) {
                        handleFailure(-4, e.getMessage());
                    }
                } else {
                    handleFailure(-4, "IDeviceIdManager is null");
                }
            }

            @Override
            public void onError(Exception e) {
                handleFailure(-4, e.getMessage());
            }
        });
    }

}
