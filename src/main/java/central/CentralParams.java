/*
 * Read-only set of startup settings. CentralInitializer builds one, and CentralManager serves its
 * values.
 */
package central;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public interface CentralParams {

    Context getContext();

    ExecutorService getExecutor();

    String getAppKey();

    int getAppId();

    int getMode();

    String getChannel();

    String getBaseUrl();

    boolean isDebug();

    boolean isEnabled();
}
