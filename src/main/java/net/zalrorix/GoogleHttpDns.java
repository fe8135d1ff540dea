package net.zalrorix;

import com.prisavia.nav.R;

import central.AppContext;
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
        // The resolver's address is the setting doh_google_url (URL_TEMPLATE's service in a release).
        return String.format(AppContext.getContext().getString(R.string.doh_google_url), host);
    }
}
