// Stands in for the Amap SDK (maps): the checked error of the map and navigation classes.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
