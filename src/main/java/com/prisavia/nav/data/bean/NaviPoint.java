/*
 * Holds a navigation point as an id, a latitude/longitude pair and a display name, and lets it
 * travel in a Parcel. equals and hashCode compare all four fields, so points can be matched or
 * used as map keys.
 */
package com.prisavia.nav.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class NaviPoint implements Parcelable {

    public String poiId;
    public double latitude;
    public double longitude;
    public String displayName;

    public NaviPoint(String poiId, double latitude, double longitude, String displayName) {
        this.poiId = poiId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NaviPoint naviPoi = (NaviPoint) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. A
        // null id or name matches only another null.
        return Double.compare(latitude, naviPoi.latitude) == 0 &&
                Double.compare(longitude, naviPoi.longitude) == 0 &&
                Objects.equals(poiId, naviPoi.poiId) &&
                Objects.equals(displayName, naviPoi.displayName);
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31, in the same order equals checks them.
        // A null poiId or displayName adds 0, and Double.hashCode agrees with Double.compare, so
        // equal points always hash equal.
        return ((Objects.hashCode(poiId) * 31 + Double.hashCode(latitude)) * 31 + Double.hashCode(longitude)) * 31
                + Objects.hashCode(displayName);
    }

    @Override
    public String toString() {
        return "NaviPoint{" +
                "poiId='" + poiId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", displayName='" + displayName + '\'' +
                '}';
    }

    public NaviPoint(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them (string, double, double,
        // string). Changing one side without the other shifts every later value.
        poiId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        displayName = in.readString();
    }

    public static final Creator<NaviPoint> CREATOR = new Creator<NaviPoint>() {
        @Override
        public NaviPoint createFromParcel(Parcel in) {
            return new NaviPoint(in);
        }

        @Override
        public NaviPoint[] newArray(int size) {
            return new NaviPoint[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(displayName);
    }

    public double getLatitude() {
        return latitude;
    }

    public String getPoiId() {
        return poiId;
    }

    public double getLongitude() {
        return longitude;
    }
}
