/*
 * Builds a mutable HashMap of capacity 1 that holds one entry, unlike Collections.singletonMap,
 * which is immutable.
 */
package com.prisavia.nav.utils;

import java.util.HashMap;
import java.util.Map;

public class MapUtil {

    public static <K, V> Map<K, V> singletonMap(K k, V v) {
        HashMap<K, V> map = new HashMap<>(1);
        map.put(k, v);
        return map;
    }
}
