// Stands in for the Amap SDK (services): one POI. Two items are equal when their POI ids are.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PoiItemV2 implements Parcelable {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    String adName;
    String provinceName;
    String cityName;

    public PoiItemV2(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdName() {
        return adName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PoiItemV2 && Objects.equals(poiId, ((PoiItemV2) o).poiId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(poiId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(adName);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeInt(latLonPoint != null ? 1 : 0);
        if (latLonPoint != null) {
            dest.writeDouble(latLonPoint.getLatitude());
            dest.writeDouble(latLonPoint.getLongitude());
        }
    }

    public static final Creator<PoiItemV2> CREATOR = new Creator<PoiItemV2>() {
        @Override
        public PoiItemV2 createFromParcel(Parcel in) {
            String poiId = in.readString();
            String title = in.readString();
            String snippet = in.readString();
            String adName = in.readString();
            String provinceName = in.readString();
            String cityName = in.readString();
            LatLonPoint point = in.readInt() == 1 ? new LatLonPoint(in.readDouble(), in.readDouble()) : null;
            PoiItemV2 item = new PoiItemV2(poiId, point, title, snippet);
            item.adName = adName;
            item.provinceName = provinceName;
            item.cityName = cityName;
            return item;
        }

        @Override
        public PoiItemV2[] newArray(int size) {
            return new PoiItemV2[size];
        }
    };
}
