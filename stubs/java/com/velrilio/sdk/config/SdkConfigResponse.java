// Stand-in for the WindMill (ToBid) ad SDK's config internals, com.velrilio.sdk.config: only the members the app calls.
package com.velrilio.sdk.config;

/** The config server's answer: a code (0 for a config), a message and the config. */
public class SdkConfigResponse {
    public int code;
    public String message;
    public SdkConfig config;
}
