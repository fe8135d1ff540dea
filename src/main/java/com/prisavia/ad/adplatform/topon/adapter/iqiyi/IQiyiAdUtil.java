/*
 * Reads the price entry from an ad's extra map as a double.
 */
package com.prisavia.ad.adplatform.topon.adapter.iqiyi;

import java.util.Map;

import config.ConfigLoader;

public class IQiyiAdUtil {

    /**
     * A null map, a missing entry or unparseable text gives 0, and negative prices are raised to
     * 0: "-5" gives 0.0, while "12.5" gives 12.5.
     */
    public static double parsePrice(Map<String, String> map) {
        if (map == null) {
            return 0;
        }
        String price = map.get(ConfigLoader.getValue(new byte[]{}, new byte[]{}));
        if (price == null) {
            return 0;
        }
        double newPrice;
        try {
            newPrice = Math.max(Double.parseDouble(price), 0);
        } catch (NumberFormatException e) {
            newPrice = 0;
        }
        return newPrice;
    }
}
