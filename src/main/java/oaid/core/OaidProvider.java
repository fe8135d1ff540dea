package oaid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;

import app.oaid.asus.AsusOaidProvider;
import app.oaid.coolos.CoolOsOaidProvider;
import app.oaid.coolpad.CoolpadOaidProvider;
import app.oaid.freeme.FreemeOaidProvider;
import app.oaid.honor.HonorOaidProvider;
import app.oaid.meizu.MeizuOaidProvider;
import app.oaid.nubia.NubiaOaidProvider;
import app.oaid.oppo.OppoOaidProvider;
import app.oaid.samsung.SamsungOaidProvider;
import app.oaid.util.DeviceVendor;
import app.oaid.vivo.VivoOaidProvider;
import app.oaid.xiaomi.XiaomiOaidProvider;
import app.oaid.zte.ZteOaidProvider;
import app.oaid2.HuaweiOaidProvider;
import oaid.provider.lenovo.LenovoOaidProvider;

/**
 * Base for one OAID source. It gives each subclass a start, fetch and report cycle with delayed
 * retries, and picks the vendor sources that fit the running device. start saves the context,
 * executor and callback, then runs fetchOaid on the executor. A subclass answers through
 * reportSuccess, reportOaid or handleFailure. Failures are re-posted on the main thread after a
 * delay and restart the cycle until the retry budget is spent; the failure then goes to the
 * callback.
 */
public abstract class OaidProvider {
  /**
   * Retries are timed on the main looper but only re-dispatch; the fetch itself runs again on the
   * executor through start.
   */
  public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
  public Context context;
  public Executor executor;
  public OaidCallback callback;
  /**
   * Never reset, so an instance has one retry budget for its whole life.
   */
  public int retryCount = 0;

  public abstract String getProviderName();

  public abstract void fetchOaid();

  /**
   * A null callback means no one can hear the result, so nothing runs; a null context goes
   * straight to the callback and skips the retry path.
   */
  public void start(Context context, Executor executor, OaidCallback callback) {
    if (callback == null) {
      return;
    } else if (context == null) {
      callback.onFailure(this.getProviderName(), OaidManager.ERROR_UNKNOWN, "context is null");
    } else {
      this.context = context;
      this.executor = executor;
      this.callback = callback;
      executor.execute(this::fetchOaid);
    }
  }

  /**
   * Reuses the saved fields, so it depends on an earlier start having stored them.
   */
  private void retry() {
    this.start(this.context, this.executor, this.callback);
  }

  /**
   * Passes the value on unchecked; ResultCollector turns invalid values into failures.
   */
  public final void reportSuccess(String oaid) {
    this.callback.onSuccess(this.getProviderName(), oaid);
  }

  /** Reports a read OAID; an empty one is a failure like any other, and is retried. */
  public final void reportOaid(String oaid) {
    if (oaid == null || oaid.isEmpty()) {
      this.handleFailure(-1, "oaid is empty");
    } else {
      this.reportSuccess(oaid);
    }
  }

  public final void handleFailure(int errorCode, String message) {
    // With the defaults, a retry is made while retryCount is 0 through 3: four retries one second
    // apart. The failure reaches the callback only after the fifth failed attempt.
    if (this.retryCount <= this.getMaxRetries()) {
      ++this.retryCount;
      MAIN_HANDLER.postDelayed(this::retry, this.getRetryDelay());
    } else {
      this.callback.onFailure(this.getProviderName(), errorCode, message);
    }
  }

  public int getMaxRetries() {
    return 3;
  }

  public long getRetryDelay() {
    return 1000L;
  }

  /**
   * Each matching vendor check adds its provider, in this order. A device that matches several
   * checks gets all of them; a HarmonyOS device, for example, passes both the Huawei and Honor
   * checks. With no match the list is empty, and MSA is the only source in requestOaid.
   */
  public static Collection<? extends OaidProvider> getProviders(Context context) {
    ArrayList providers = new ArrayList();
    if (DeviceVendor.isHuawei()
        || DeviceVendor.isEmui()
        || DeviceVendor.isHarmonyOs()) {
      providers.add(new HuaweiOaidProvider());
    }

    if (DeviceVendor.isHarmonyOs()
        || DeviceVendor.isHonor()) {
      providers.add(new HonorOaidProvider());
    }

    if (DeviceVendor.isXiaomi()
        || DeviceVendor.isMiui()
        || DeviceVendor.isRedmi()
        || DeviceVendor.isBlackShark()) {
      providers.add(new XiaomiOaidProvider());
    }

    if (DeviceVendor.isVivo()
        || DeviceVendor.isIqoo()
        || DeviceVendor.isOriginOs()) {
      providers.add(new VivoOaidProvider());
    }

    if (DeviceVendor.isOppo()
        || DeviceVendor.isOnePlus()
        || DeviceVendor.isRealme()
        || DeviceVendor.isColorOs()) {
      providers.add(new OppoOaidProvider());
    }

    if (DeviceVendor.isSamsung()) {
      providers.add(new SamsungOaidProvider());
    }

    if (DeviceVendor.isAsus()) {
      providers.add(new AsusOaidProvider());
    }

    if (DeviceVendor.isLenovo()) {
      providers.add(new LenovoOaidProvider());
    }

    if (DeviceVendor.isMeizu()) {
      providers.add(new MeizuOaidProvider());
    }

    if (DeviceVendor.isNubia()) {
      providers.add(new NubiaOaidProvider());
    }

    if (DeviceVendor.isFreeme()) {
      providers.add(new FreemeOaidProvider());
    }

    if (DeviceVendor.isCoolpad(context)) {
      providers.add(new CoolpadOaidProvider());
    }

    if (DeviceVendor.isCoolOs()) {
      providers.add(new CoolOsOaidProvider());
    }

    if (DeviceVendor.isZte()) {
      providers.add(new ZteOaidProvider());
    }

    return providers;
  }
}
