package app.ads.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告参数基类
 */
public abstract class AdExtras {
    private final Map<String, Object> params = new HashMap<>();

    /**
     * 获取广告参数
     *
     * @return 广告参数Map
     */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * 设置广告参数
     *
     * @param key   广告参数Key
     * @param value 广告参数Value
     */
    public void putParam(String key, Object value) {
        params.put(key, value);
    }

}
