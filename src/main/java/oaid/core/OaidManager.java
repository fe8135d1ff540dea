/*
 * Obtains an OAID by running several providers and keeping the result both in memory and in
 * private SharedPreferences. requestOaid builds the provider list, with MSA first and then the
 * vendor providers for this device. It answers at once from a valid cached value and hands the
 * list to a ResultCollector. The collector stores every valid value it receives and passes the
 * first one to the caller. It reports a combined failure only when every provider has failed.
 */
package oaid.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.Logger2;
import app.support.MsaOaidProvider;

public class OaidManager {
  public static final String TAG = "SampleOaid";

  public static final int ERROR_UNKNOWN = -1;

  public static final int ERROR_ILLEGAL_OAID = -2;

  public static final int ERROR_SERVICE_MISSING = -4;

  public static final int ERROR_UNSUPPORTED = -3;

  public static final String PREFS_NAME = "prisavia_oaid";

  /**
   * In-memory copy; volatile so a value written by storeOaid on one thread is seen by
   * getCachedOaid on another.
   */
  public static volatile String cachedOaid;

  /**
   * Non-empty values that isValidOaid still rejects; matching is by exact string equality, so
   * other spellings pass.
   */
  public static final List<String> INVALID_OAIDS =
      new LinkedList<String>() {
        {
          this.add("00000000-0000-0000-0000-000000000000");
          this.add("00000000000000000000000000000000");
        }
      };

  /**
   * Returns the memory copy if it is valid, otherwise reloads from preferences; the reloaded value
   * is returned unchecked, so callers may get null or a rejected value and must validate it, as
   * requestOaid does.
   */
  public static String getCachedOaid(Context context) {
    if (isValidOaid(cachedOaid)) {
      return cachedOaid;
    } else {
      cachedOaid =
          context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("prisavia_oaid", null);
      return cachedOaid;
    }
  }

  public static boolean isValidOaid(String oaid) {
    return !TextUtils.isEmpty(oaid) && !INVALID_OAIDS.contains(oaid);
  }

  /**
   * Updates memory first, then persists with apply, which writes to disk in the background; the
   * value is stored as given, without validation.
   */
  public static void storeOaid(Context context, String oaid) {
    cachedOaid = oaid;
    context
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        .edit()
        .putString("prisavia_oaid", oaid)
        .apply();
  }

  public static void requestOaid(
      Context context, Executor executor, OaidCallback callback) {
    // MSA is started first; the list size is the number of failures ResultCollector waits for
    // before giving up.
    List<OaidProvider> providers = new ArrayList();
    providers.add(new MsaOaidProvider());
    providers.addAll(OaidProvider.getProviders(context));
    String oaid = getCachedOaid(context);
    // A cached value answers at once; the providers still run to refresh the cache.
    if (isValidOaid(oaid)) {
      callback.onSuccess("cache", oaid);
      // With the callback nulled, the collector's null checks keep it from answering a second
      // time; it only stores fresh values.
      callback = null;
    }

    (new ResultCollector(context, callback, providers)).start(executor);
  }

  /**
   * Merges all provider answers into one outcome; finished, guarded by this object's monitor,
   * ensures the caller hears at most once.
   */
  public static final class ResultCollector implements OaidCallback {
    public final Context context;
    public final OaidCallback callback;
    public final Collection<? extends OaidProvider> providers;
    /**
     * Gathers "provider:message;" entries for the combined failure message.
     */
    public final StringBuilder errorLog = new StringBuilder();
    public final AtomicInteger failureCount = new AtomicInteger(0);
    public volatile boolean finished = false;

    public ResultCollector(
        Context context,
        OaidCallback callback,
        Collection<? extends OaidProvider> providers) {
      this.context = context;
      this.callback = callback;
      this.providers = providers;
    }

    @Override
    public void onSuccess(String provider, String oaid) {
      // An invalid value counts as that provider's failure, so it still moves the collector toward
      // the all-failed result.
      if (OaidManager.isValidOaid(oaid)) {
        Logger2.log("SampleOaid", "get oaid success, provider: " + provider + ", oaid: " + oaid);
        // Stored before the finished check, so later valid values from other providers still
        // overwrite the cache after the caller has its answer.
        OaidManager.storeOaid(this.context, oaid);
        synchronized (this) {
          if (this.finished) {
            return;
          }

          this.finished = true;
          if (this.callback != null) {
            this.callback.onSuccess(provider, oaid);
          }

        }
      } else {
        this.onFailure(provider, -1, "illegal oaid");
      }
    }

    @Override
    public void onFailure(String provider, int error, String message) {
      Logger2.log("SampleOaid", "get oaid failed, provider: " + provider + ", code: " + error
          + ", message: " + message);
      this.errorLog.append(provider).append(":").append(message).append(";");
      synchronized (this) {
        // The overall failure fires once every provider has failed.
        if (this.failureCount.incrementAndGet() == this.providers.size()) {
          if (this.finished) {
            return;
          }

          this.finished = true;
          if (this.callback != null) {
            this.callback.onFailure("all", ERROR_UNKNOWN, this.errorLog.toString());
          }
        }

      }
    }

    /**
     * Each start only schedules work on the executor, so this returns before any result arrives.
     */
    public void start(Executor executor) {

      for (OaidProvider provider : providers) {
        Logger2.log("SampleOaid", "start get oaid from provider: " + provider.getProviderName());
        provider.start(this.context, executor, this);
      }
    }
  }
}
