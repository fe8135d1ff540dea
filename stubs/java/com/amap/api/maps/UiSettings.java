// Stands in for the Amap SDK (maps): the map's control settings. The stand-in's map draws no zoom
// controls, so there are none to show or hide.
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
