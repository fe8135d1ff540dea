// Stand-in for the WindMill (ToBid) ad SDK's config internals, com.velrilio.sdk.config: only the members the app calls.
package com.velrilio.sdk.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** The SDK's config: its policy (endpoints, refresh and retry settings) and its switches. */
public class SdkConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public ConfigPolicy policy;
    public ConfigSwitches switches;

    /** Writes the config to the stream; the endpoints go as their protobuf message. */
    public void encode(ObjectOutputStream out) throws IOException {
        out.writeObject(this);
    }

    public static final class SdkConfigBuilder {
        private final SdkConfig config = new SdkConfig();

        public SdkConfigBuilder setConfigPolicy(ConfigPolicy policy) {
            config.policy = policy;
            return this;
        }

        public SdkConfigBuilder setSwitches(ConfigSwitches switches) {
            config.switches = switches;
            return this;
        }

        public SdkConfig buildSdkConfig() {
            return config;
        }

        /** Reads a config that {@link SdkConfig#encode} wrote. */
        public static SdkConfig decode(ObjectInputStream in) throws IOException, ClassNotFoundException {
            return (SdkConfig) in.readObject();
        }
    }
}
