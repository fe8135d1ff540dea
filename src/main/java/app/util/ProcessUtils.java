/*
 * Reads memory figures, running process names and the current process name through the activity
 * manager and the proc file system. It is used mainly to tell whether the code runs in the process
 * named after the package.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

import central.AppContext;

public class ProcessUtils {

  public static Debug.MemoryInfo getMemoryInfo(int pid) {
    android.app.ActivityManager am =
        (android.app.ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(new int[] {pid});
    // Queries one pid and takes the first entry, or null when the array comes back empty.
    return memoryInfos.length > 0 ? memoryInfos[0] : null;
  }

  public static boolean isProcessRunning(String targetProcess) {
    List<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningProcesses();
    for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
      // Exact comparison of the full process name.
      if (processInfo.processName.equals(targetProcess)) {
        return true;
      }
    }
    return false;
  }

  public static String readProcessName(int pid) {
    try (FileReader fr = new FileReader("/proc/" + pid + "/cmdline");
        BufferedReader br = new BufferedReader(fr)) {
      // Reads only the first line and trims it; an empty file gives null, and any failure prints
      // the trace and returns an empty string.
      String msg = br.readLine();
      return msg != null ? msg.trim() : null;
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return "";
  }

  public static boolean isMainProcess() {
    String packageName = AppContext.getContext().getPackageName();
    String processName = ProcessUtils.readProcessName(android.os.Process.myPid());
    // A null name counts as the main process; a name that differs from the package name, even by a
    // suffix, does not.
    return (processName == null) || processName.equals(packageName);
  }

  public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses() {
    ActivityManager activityManager =
        (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    return activityManager.getRunningAppProcesses();
  }
}
