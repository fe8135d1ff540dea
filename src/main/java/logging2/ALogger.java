/*
 * Describes a logging interface exposed under the ATSApi name alog, with each method tagged by a
 * distinct ATSMethod number from 1 to 17. Overloads of info, debug and warn share names but differ
 * in number and parameters. They cover no arguments, an id, plain text, a tag with text,
 * throwables, and a form bound to a context.
 */
package logging2;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

@ATSApi("alog")
public interface ALogger {
    @ATSMethod(1)
    void init(Context context, JSONObject config);

    @ATSMethod(2)
    void setExecutor(ScheduledExecutorService executor);

    @ATSMethod(3)
    void info();

    @ATSMethod(4)
    void info(int id);

    @ATSMethod(5)
    void info(Context context, String id, String text);

    @ATSMethod(6)
    void info(String text);

    @ATSMethod(7)
    void debug();

    @ATSMethod(8)
    void info(String tag, String text);

    @ATSMethod(9)
    void debug(String tag, String text);

    @ATSMethod(10)
    void warn(String tag, String text);

    @ATSMethod(11)
    void event(String id, String content);

    @ATSMethod(12)
    void info(String tag, Throwable error);

    @ATSMethod(13)
    void info(String tag, String text, Throwable error);

    @ATSMethod(14)
    void error(String tag, String text);

    @ATSMethod(15)
    void debug(String tag, String text, Throwable error);

    @ATSMethod(16)
    void debug(String tag, Throwable error);

    @ATSMethod(17)
    void warn();
}
