/*
 * Holds one place's country, city, coordinates and an in-China flag, with @SerializedName fixing
 * the JSON keys Gson reads and writes. Fields are private and exposed only through getters. Values
 * come either from Gson filling the fields directly or from the nested builder, whose build()
 * copies its public fields into a new instance. The location services in this package set only the
 * country ISO code, so the other strings stay null, the coordinates 0.0 and the flag false.
 */
package app.location;

import com.google.gson.annotations.SerializedName;

/**
 * 地理位置信息数据类
 * 用于存储地理位置信息
 */
public class GeoLocation {

    /** 国家名称 */
    @SerializedName("countryName")
    private String countryName;

    /** 国家ISO编码 */
    @SerializedName("countryIsoCode")
    private String countryIsoCode;

    /** 城市名称 */
    @SerializedName("cityName")
    private String cityName;

    /** 城市地理名称ID */
    @SerializedName("cityGeoNameId")
    private String cityGeoNameId;

    /** 纬度 */
    @SerializedName("latitude")
    private double latitude;

    /** 经度 */
    @SerializedName("longitude")
    private double longitude;

    /** 是否在中国 */
    @SerializedName("inChina")
    private boolean inChina;

    /** 默认构造函数 */
    public GeoLocation() {
    }

    /** 获取国家名称 */
    public String getCountryName() {
        return countryName;
    }

    /** 获取纬度 */
    public double getLatitude() {
        // Reads 0.0 when never set, which is also a real coordinate, so this value alone cannot
        // tell an unset latitude from the equator.
        return latitude;
    }

    /** 获取经度 */
    public double getLongitude() {
        return longitude;
    }

    /** 检查是否在中国 */
    public boolean isInChina() {
        // Nothing here derives this from countryIsoCode, so a builder that sets only the ISO code
        // yields false whatever that code is.
        return inChina;
    }

    /** 获取国家ISO编码 */
    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    /** 获取城市地理名称ID */
    public String getCityGeoNameId() {
        return cityGeoNameId;
    }

    /** 获取城市名称 */
    public String getCityName() {
        return cityName;
    }

    /**
     * 地理位置信息构建器
     * 使用建造者模式构建GeoLocation对象
     */
    public static class GeoLocationBuilder {
        /** 国家名称 */
        public String countryName;
        /** 国家ISO编码 */
        public String countryIsoCode;
        /** 城市名称 */
        public String cityName;
        /** 城市地理名称ID */
        public String cityGeoNameId;
        /** 纬度 */
        public double latitude;
        /** 经度 */
        public double longitude;
        /** 是否在中国 */
        public boolean inChina;

        /**
         * 设置国家名称
         *
         * @param countryName 国家名称
         * @return 构建器实例（支持链式调用）
         */
        public GeoLocationBuilder countryName(String countryName) {
            // Each setter overwrites the field and returns the same builder, so the last value set
            // before build() is the one used.
            this.countryName = countryName;
            return this;
        }

        /**
         * 设置国家ISO编码
         *
         * @param countryIsoCode 国家ISO编码
         * @return 构建器实例（支持链式调用）
         */
        public GeoLocationBuilder countryIsoCode(String countryIsoCode) {
            this.countryIsoCode = countryIsoCode;
            return this;
        }

        /**
         * 设置城市名称
         *
         * @param cityName 城市名称
         * @return 构建器实例（支持链式调用）
         */
        public GeoLocationBuilder cityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        /**
         * 设置城市地理名称ID
         *
         * @param cityGeoNameId 城市地理名称ID
         * @return 构建器实例（支持链式调用）
         */
        public GeoLocationBuilder cityGeoNameId(String cityGeoNameId) {
            this.cityGeoNameId = cityGeoNameId;
            return this;
        }

        /**
         * 设置纬度
         *
         * @param latitude 纬度
         * @return 构建器实例（支持链式调用）
         */
        public GeoLocationBuilder latitude(double latitude) {
            // Stored as given with no range check; a value such as 200.0 passes unchanged into the
            // built object.
            this.latitude = latitude;
            return this;
        }

        /**
         * 设置经度
         *
         * @param longitude 经度
         * @return 构建器实例（支持链式调用）
         */
        public GeoLocationBuilder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * 设置是否在中国
         *
         * @param inChina 是否在中国
         * @return 构建器实例（支持链式调用）
         */
        public GeoLocationBuilder inChina(boolean inChina) {
            // Must be set on its own; build() copies it as is and never computes it from the
            // country fields.
            this.inChina = inChina;
            return this;
        }

        /**
         * 构建GeoLocation对象
         *
         * @return 构建好的GeoLocation对象
         */
        public GeoLocation build() {
            // Each call makes a fresh GeoLocation from the builder's current fields, so one
            // builder can build several objects. Later changes to the builder leave earlier
            // results untouched, because only primitives and immutable strings are copied.
            GeoLocation region = new GeoLocation();
            region.countryName = countryName;
            region.countryIsoCode = countryIsoCode;
            region.cityName = cityName;
            region.cityGeoNameId = cityGeoNameId;
            region.latitude = latitude;
            region.longitude = longitude;
            region.inChina = inChina;
            return region;
        }
    }
}
