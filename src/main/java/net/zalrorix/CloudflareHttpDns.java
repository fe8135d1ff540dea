package net.zalrorix;

import okhttp3.Dns;

/**
 * @description:使用Cloudflare的DNS服务进行名称解析
 */
public class CloudflareHttpDns extends HttpDns {
    public static final String URL_TEMPLATE = "https://1.1.1.1/dns-query?name=%s";

    public static Dns create() {
        return new CloudflareHttpDns();
    }

    @Override
    public String buildUrl(String host) {
        return String.format(URL_TEMPLATE, host);
    }
}
