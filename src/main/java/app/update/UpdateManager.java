/*
 * Static facade that forwards each call to the singleton update.UpdateManager, a different class
 * with the same simple name. checkUpdate wraps the caller's callback so every result and error is
 * logged first and then forwarded. The two nested interfaces are the types that callers and the
 * delegate share.
 */
package app.update;

import java.io.File;

import app.core.Logger2;

public class UpdateManager {
    public static final String TAG = "PrisaviaUpdate";

    public interface DownloadListener {
        void onFailure(UpdateInfo pUpdateInfo, Throwable pThrowable);

        void onProgress(UpdateInfo pUpdateInfo, float pProgress);

        void onSuccess(UpdateInfo pUpdateInfo, File pFile);
    }

    public interface UpdateCheckCallback {
        void onError(Throwable pThrowable);

        void onResult(UpdateInfo pUpdateInfo);
    }

    /**
     * The callback may be null; the outcome is still logged but reaches no one.
     */
    public static void checkUpdate(final UpdateCheckCallback callback) {
        // The fully qualified name is needed because this class has the same simple name.
        update.UpdateManager.getInstance().checkUpdate(new UpdateCheckCallback() {
            @Override
            public void onError(Throwable pThrowable) {
                Logger2.warnFormatted(UpdateManager.TAG, "checkUpdate onError: %s", pThrowable.getMessage());
                if (callback != null) {
                    callback.onError(pThrowable);
                }
            }

            @Override
            public void onResult(UpdateInfo pUpdateInfo) {
                Logger2.debugFormatted(UpdateManager.TAG, "checkUpdate onResult: %s", pUpdateInfo);
                if (callback != null) {
                    callback.onResult(pUpdateInfo);
                }
            }
        });
    }

    /**
     * The given info is passed straight on; nothing here checks isUpdateAvailable first.
     */
    public static void startUpdate(UpdateInfo info) {
        update.UpdateManager.getInstance().downloadUpdate(info);
    }

    /**
     * Listeners are held by the shared delegate. Pass the same object to removeDownloadListener to
     * detach it.
     */
    public static void addDownloadListener(DownloadListener downloadListener) {
        update.UpdateManager.getInstance().addListener(downloadListener);
    }

    public static void removeDownloadListener(DownloadListener downloadListener) {
        update.UpdateManager.getInstance().removeListener(downloadListener);
    }

    /**
     * Returns the delegate's checkInstalled result unchanged.
     */
    public static boolean isUpdateInstalled() {
        return update.UpdateManager.getInstance().checkInstalled();
    }
}
