package net.zalrorix;

import okhttp3.Dns;

/**
 * @description:使用Google的DNS服务进行名称解析
 */
public class GoogleHttpDns extends HttpDns {
    public static final String URL_TEMPLATE = "https://8.8.8.8/resolve?name=%s";

    public static Dns create() {
        return new GoogleHttpDns();
    }

    @Override
    public String buildUrl(String host) {
        return String.format(URL_TEMPLATE, host);
    }
}
