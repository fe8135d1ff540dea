// Stands in for the Amap SDK (services): the checked error of its searches.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The result code of a search that ran. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
