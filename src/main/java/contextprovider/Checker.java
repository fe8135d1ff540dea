package contextprovider;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/** Whether the ad SDKs may start here: only in the app's main process. */
public final class Checker {

    private Checker() {
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        // With no ActivityManager or no process list, this is not treated as the main process, so
        // the SDKs do not start.
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // Only a process named exactly after the package counts; one named
                // "package:remote" does not.
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
