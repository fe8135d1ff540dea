package app.dialog;

import proxy.AdCallback;

/** A view that hands its drawing and touches to an overlay proxy. */
public interface ProxyHost {
    /**
     * The proxy that receives this view's draw and touch calls.
     */
    AdCallback getProxy();
}
