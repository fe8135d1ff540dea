/*
 * Defines a Wire protobuf message with four string endpoints under tags 1 to 4: log, strategy,
 * bidding URL and config. CREATOR makes it Parcelable. The adapter encodes the four strings in tag
 * order, then appends any unknown fields. It decodes by reading tags into a builder until the
 * reader reports the end. Unknown tags are kept as raw values, so re-encoding a decoded message
 * still writes them. toBuilder and the builder's build methods convert between the immutable
 * message and a mutable copy.
 */
package com.velrilio.sdk.config;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class CommonEndpointsConfig extends AndroidMessage {
    /**
     * Must come before CREATOR, which is built from this adapter. Static fields initialize in
     * textual order, so swapping the two lines would pass null to newCreator.
     */
    public static final ProtoAdapter<CommonEndpointsConfig> ADAPTER = new CommonEndpointsConfigAdapter();
    public static final Parcelable.Creator<CommonEndpointsConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_BIDDING_URL = "";
    public static final String DEFAULT_LOG = "";
    public static final String DEFAULT_STRATEGY = "";
    public static final String DEFAULT_CONFIG = "";
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String log;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String strategy;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String biddingUrl;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String config;

    /**
     * Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields.
     */
    public CommonEndpointsConfig(String log, String strategy, String bidding_url, String config) {
        this(log, strategy, bidding_url, config, ByteString.EMPTY);
    }

    public CommonEndpointsConfigBuilder toBuilder() {
        CommonEndpointsConfigBuilder builder = new CommonEndpointsConfigBuilder();
        builder.log = this.log;
        builder.strategy = this.strategy;
        builder.biddingUrl = this.biddingUrl;
        builder.config = this.config;
        // Carries the unknown fields over, so a message rebuilt from this builder still re-encodes
        // them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CommonEndpointsConfig)) {
            return false;
        } else {
            CommonEndpointsConfig o = (CommonEndpointsConfig) other;
            // Returns true only when the unknown fields and all four strings match.
            // Internal.equals treats two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.log, o.log) || !Internal.equals(this.strategy, o.strategy) || !Internal.equals(this.biddingUrl, o.biddingUrl) || !Internal.equals(this.config, o.config) ? false : true;
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A hash
        // that is itself 0 is therefore recomputed on every call. Caching holds because all four
        // strings are final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.log != null ? this.log.hashCode() : 0);
            result = result * 37 + (this.strategy != null ? this.strategy.hashCode() : 0);
            result = result * 37 + (this.biddingUrl != null ? this.biddingUrl.hashCode() : 0);
            result = result * 37 + (this.config != null ? this.config.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public Message.Builder newBuilder() {
        return this.toBuilder();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.log != null) {
            builder.append(", log=");
            builder.append(this.log);
        }

        if (this.strategy != null) {
            builder.append(", strategy=");
            builder.append(this.strategy);
        }

        if (this.biddingUrl != null) {
            builder.append(", bidding_url=");
            builder.append(this.biddingUrl);
        }

        if (this.config != null) {
            builder.append(", config=");
            builder.append(this.config);
        }

        // Each present field adds a leading comma and space, and replace swaps those first two
        // characters for the class-name prefix. With only log set to x, the result is
        // CommonEndpointsConfig{log=x}. With no fields set, the builder is empty, replace clamps
        // its end to length 0, and the result is CommonEndpointsConfig{}.
        return builder.replace(0, 2, "CommonEndpointsConfig{").append('}').toString();
    }

    public CommonEndpointsConfig(String log, String strategy, String bidding_url, String config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.log = log;
        this.strategy = strategy;
        this.biddingUrl = bidding_url;
        this.config = config;
    }

    public static final class CommonEndpointsConfigAdapter extends ProtoAdapter<CommonEndpointsConfig> {
        public CommonEndpointsConfigAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CommonEndpointsConfig.class);
        }

        public int encodedSize(CommonEndpointsConfig value) {
            // Must equal exactly the bytes that encode writes. A tag added to encode but not here
            // gives a wrong length prefix when this message is nested.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.log) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.strategy) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.biddingUrl) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.config) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CommonEndpointsConfig value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.log);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.strategy);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.biddingUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.config);
            // Unknown fields are written after the known tags, wherever they appeared in the
            // decoded input.
            writer.writeBytes(value.unknownFields());
        }

        public CommonEndpointsConfig decode(ProtoReader reader) throws IOException {
            CommonEndpointsConfigBuilder builder = new CommonEndpointsConfigBuilder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up. endMessage must receive
                // the token from beginMessage before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildCommonEndpointsConfig();
                }

                switch (tag) {
                    case 1:
                        // If a tag repeats, each setter replaces the earlier value, so the last
                        // occurrence wins.
                        builder.setLog(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setStrategy(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setBiddingUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setConfig(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type. This
                        // consumes its bytes so the next nextTag call stays aligned, and the value
                        // is kept on the builder.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public CommonEndpointsConfig redact(CommonEndpointsConfig value) {
            // Drops only the unknown fields and keeps the four strings as they are.
            CommonEndpointsConfigBuilder builder = value.toBuilder();
            builder.clearUnknownFields();
            return builder.buildCommonEndpointsConfig();
        }
    }

    public static final class CommonEndpointsConfigBuilder extends Message.Builder {
        /**
         * A decoded message keeps these starting values for any tag absent from the input. The
         * public constructors apply no such default and accept null.
         */
        public String log = "";
        public String strategy = "";
        public String biddingUrl = "";
        public String config = "";

        public CommonEndpointsConfigBuilder() {
        }

        public CommonEndpointsConfigBuilder setLog(String log) {
            this.log = log;
            return this;
        }

        public CommonEndpointsConfigBuilder setConfig(String config) {
            this.config = config;
            return this;
        }

        public CommonEndpointsConfigBuilder setStrategy(String strategy) {
            this.strategy = strategy;
            return this;
        }

        public CommonEndpointsConfigBuilder setBiddingUrl(String bidding_url) {
            this.biddingUrl = bidding_url;
            return this;
        }

        public Message build() {
            return this.buildCommonEndpointsConfig();
        }

        public CommonEndpointsConfig buildCommonEndpointsConfig() {
            // buildUnknownFields returns what addUnknownFields and addUnknownField gathered, minus
            // anything removed by clearUnknownFields.
            return new CommonEndpointsConfig(this.log, this.strategy, this.biddingUrl, this.config, super.buildUnknownFields());
        }
    }
}
