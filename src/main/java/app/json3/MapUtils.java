/*
 * Static helpers that build a mutable HashMap from one to five key-value pairs, given in argument
 * order and sized to the pair count.
 */
package app.json3;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    public static Map<String, Object> mapOf1(String key, Object value) {
        Map<String, Object> map = new HashMap<>(1);
        map.put(key, value);
        return map;
    }

    public static Map<String, Object> mapOf5(String key1, Object value1, String key2, Object value2, String key3, Object value3, String key4, Object value4, String key5, Object value5) {
        Map<String, Object> map = new HashMap<>(5);
        // Pairs are put in order, so a repeated key keeps its last value. For example, if key1 and
        // key3 are both "id", the map holds four entries with "id" mapped to value3. HashMap
        // accepts null keys and values, so they pass through unchanged.
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        map.put(key5, value5);
        return map;
    }

    public static Map<String, Object> mapOf2(String key1, Object value1, String key2, Object value2) {
        Map<String, Object> map = new HashMap<>(2);
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static Map<String, Object> mapOf4(String key1, Object value1, String key2, Object value2, String key3, Object value3, String key4, Object value4) {
        Map<String, Object> map = new HashMap<>(4);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        return map;
    }

    public static Map<String, Object> mapOf3(String key1, Object value1, String key2, Object value2, String key3, Object value3) {
        Map<String, Object> map = new HashMap<>(3);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        return map;
    }
}
