package report;

import java.util.HashMap;
import java.util.Map;

import ads.event.AdEvent;

/** The event of one ad report, its fields under the ad event's "$ad" keys. */
public final class ReportEvent extends AdEvent {

    public ReportEvent(String eventName, Map<String, Object> params) {
        super(eventName, params);
    }

    /**
     * Each setter writes one key. Calling a setter again overwrites the earlier value, and a
     * setter never called leaves its key out.
     */
    public static final class Builder {
        private final String eventName;
        private final Map<String, Object> params = new HashMap<>();

        public Builder(String eventName) {
            this.eventName = eventName;
        }

        /**
         * Keys without an AdEvent constant are written as literals below. They must match what the
         * receiver reads, character for character.
         */
        private Builder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder setAppId(String value) {
            return put(AdEvent.AD_REQUEST_ID, value);
        }

        public Builder setPlacementId(String value) {
            return put(AdEvent.AD_TRACE_ID, value);
        }

        /**
         * Type and platform are stored as Integer, unlike the mostly String values here. A reward
         * video is type 4.
         */
        public Builder setAdType(int value) {
            return put(AdEvent.AD_TYPE, value);
        }

        public Builder setPlatform(int value) {
            return put(AdEvent.AD_PLATFORM, value);
        }

        public Builder setPositionId(String value) {
            return put(AdEvent.AD_POSITION_ID, value);
        }

        public Builder setAdFuncId(String value) {
            return put("$adFuncId", value);
        }

        public Builder setRealPlatform(int value) {
            return put(AdEvent.AD_REAL_PLATFORM, value);
        }

        public Builder setRealPositionId(String value) {
            return put(AdEvent.AD_REAL_POSITION_ID, value);
        }

        public Builder setValue(String value) {
            return put(AdEvent.AD_ERROR_CODE, value);
        }

        public Builder setAdErr(String value) {
            return put(AdEvent.AD_ERROR_MSG, value);
        }

        /**
         * ecpm is stored as a Double, not as text.
         */
        public Builder setEcpm(double value) {
            return put("$adEcpm", value);
        }

        public Builder setAppName(String value) {
            return put(AdEvent.AD_NAME, value);
        }

        public Builder setDeveloper(String value) {
            return put(AdEvent.AD_DEVELOPER, value);
        }

        public Builder setAppVersion(String value) {
            return put(AdEvent.AD_VERSION, value);
        }

        public Builder setDescription(String value) {
            return put(AdEvent.AD_DESC, value);
        }

        public Builder setTitle(String value) {
            return put("$adTitle", value);
        }

        public Builder setPermissionUrl(String value) {
            return put("$adPermissionUrl", value);
        }

        public Builder setPrivacyUrl(String value) {
            return put("$adPrivacyUrl", value);
        }

        public Builder setVersionCode(String value) {
            return put("$adVersionCode", value);
        }

        public Builder setPackageName(String value) {
            return put(AdEvent.AD_PACKAGE, value);
        }

        public Builder setDisplayName(String value) {
            return put("$adDisplayName", value);
        }

        /**
         * build passes this builder's params map to the event.
         */
        public ReportEvent build() {
            return new ReportEvent(eventName, params);
        }
    }
}
