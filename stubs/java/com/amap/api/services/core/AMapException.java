// Stands in for the Amap SDK (services): the checked error of its searches.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
