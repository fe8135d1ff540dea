package net.zalrorix;

import com.prisavia.nav.R;

import central.AppContext;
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
        // The resolver's address is the setting doh_cloudflare_url (URL_TEMPLATE's service in a release).
        return String.format(AppContext.getContext().getString(R.string.doh_cloudflare_url), host);
    }
}
