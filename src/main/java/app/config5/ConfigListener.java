package app.config5;

import org.json.JSONObject;

/**
 * Through getConfig, exactly one of these runs per call, on the main thread.
 */
public interface ConfigListener {

    /**
     * 获取配置成功
     * @param config 配置
     */
    void onSuccess(JSONObject config);

    /**
     * 获取配置失败
     * @param code 错误码
     * @param message 错误消息
     */
    void onFail(int code, String message);
}
