/*
 * Runs a load at most once per instance: the first call to load sets the started flag and hands
 * off to the subclass's doRun, and every later call instead reports error code 1000001 to the
 * callback.
 */
package ads.bootstrap;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.loader.AdLoadCallback;
import app.loader.AdLoader;
import app.oaid.ErrorInfo;

import codec.StringDecoder;

public abstract class OnceRunner implements AdLoader {
    public final AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public final void load(Context context, Map<String, Object> config, AdLoadCallback callback) {
        // compareAndSet checks and sets the flag in one atomic step, so two threads calling load
        // at once still let just one reach doRun.
        if (started.compareAndSet(false, true)) {
            doRun(context, config, callback);
        } else {
            callback.onError(ErrorInfo.fromCode(1000001)
                    .appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public abstract void doRun(Context context, Map<String, Object> config, AdLoadCallback callback);
}
