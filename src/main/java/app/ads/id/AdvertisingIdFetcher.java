/*
 * Builds an AdvertisingIdSource that looks up the device advertising ID on a caller-supplied
 * Executor and reports it through a ResultCallback. The lookup goes through
 * ReflectiveAdvertisingClient. The first non-empty ID obtained is kept in the source instance, so
 * later fetches on it skip the lookup.
 */
package app.ads.id;

import android.content.Context;

import app.api.ResultCallback;

import java.util.concurrent.Executor;

public final class AdvertisingIdFetcher {

    public static AdvertisingIdSource create(final Context context) {
        return new AdvertisingIdSource() {
            // Cached ID; when it is null or empty, the next fetch runs the reflective lookup
            // again.
            public String advertisingId;

            @Override
            public void fetch(Executor executor, final ResultCallback<String> callback) {
                // The work runs on the executor, so the callback fires on whatever thread the
                // executor uses.
                executor.execute(() -> resolveAdvertisingId(context, callback));
            }

            private void resolveAdvertisingId(Context context, ResultCallback<String> callback) {
                try {
                    if (advertisingId == null || advertisingId.isEmpty()) {
                        ReflectiveAdvertisingClient.AdvertisingIdInfo idInfo =
                                new ReflectiveAdvertisingClient().getAdvertisingIdInfo(context);

                        if (idInfo != null) {
                            advertisingId = idInfo.getId();
                        } else {
                            // A null info object becomes an error, so the callback gets onError
                            // rather than a null result.
                            throw new Exception("advertisingIdInfo is null.");
                        }
                    }
                } catch (Exception e) {
                    callback.onError(e);
                    return;
                }
                // This also runs with whatever getId returned, which may be null; a null ID is
                // passed to onResult and looked up again on the next fetch.
                callback.onResult(advertisingId);
            }
        };
    }
}
