/*
 * Pulls values out of an arbitrary object graph by reflection and turns them into a JSON-backed ad
 * response. parse uses a breadth-first search, following only fields whose type names contain a
 * decoded marker, to find the first field whose declared type equals a class named by a decoded
 * string. It then gathers scalar and Map fields from that object, and from the entries of one of
 * its list fields, into a flat map. Any failure or empty result yields null.
 */
package selrenex;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.json.JSONObject;

import app.core.ReflectUtils;

import app.adinfo.AdResponse;
import codec.StringDecoder;

public class SelreNex {

    // Breadth-first walk over the object graph, following only fields whose type name matches the marker
    public static Object findField(Object object, Class<?> target) {
        // Visited objects are tracked by equals and hashCode, so cycles in the graph end the walk
        // instead of looping.
        Set<Object> visited = new HashSet<>();
        Queue<Object> queue = new LinkedList<>();
        queue.add(object);

        while (!queue.isEmpty()) {
            Object current = queue.poll();
            if (current == null || visited.contains(current)) continue;
            visited.add(current);

            for (Field field : ReflectUtils.getAllFields(current.getClass())) {
                Class<?> t = field.getType();
                if (!t.getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                Object value = ReflectUtils.readField(field, current);
                // Matching is by exact declared type, not subtype, and the first match wins even
                // if the field holds null, which callers read as not found.
                if (t == target) {
                    return value;
                } else {
                    queue.add(value);
                }
            }
        }
        return null;
    }

    public static AdResponse parse(int id, Object request) {
        try {
            Object apiError = findField(request, Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})));
            if (apiError == null) {
                return null;
            }
            Map<String, Object> map = new HashMap<>();
            collectFields(apiError, map);
            Object listObject = ReflectUtils.getFieldValueByName(apiError, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (listObject instanceof List) {
                for (Object o : (List<?>) listObject) {
                    collectFields(o, map);
                    // Keys are bare field names, so a field from a later entry overwrites an
                    // earlier one with the same name.
                    collectFields(ReflectUtils.getFieldValueByName(o, StringDecoder.decode(new byte[]{}, new byte[]{})), map);
                }
            }
            if (!map.isEmpty()) {
                JSONObject jsonObject = new JSONObject(map);
                return new JsonAdResponse(request, jsonObject);
            }
            return null;
        } catch (Exception ignore) {
            return null;
        }
    }

    public static void collectFields(Object object, Map<String, Object> map) {
        if (object == null) {
            return;
        }
        for (Field field : ReflectUtils.getAllFields(object.getClass())) {
            Class<?> fieldType = field.getType();
            // Only boxed and String types match, so a primitive int field is skipped because
            // int.class differs from Integer.class.
            if (fieldType == String.class
                    || fieldType == Integer.class
                    || fieldType == Long.class
                    || fieldType == Boolean.class
                    || fieldType == Double.class
                    || fieldType == Float.class) {
                map.put(field.getName(), ReflectUtils.readField(field, object));
            }
            if (fieldType == Map.class) {
                map.put(field.getName(), ReflectUtils.readField(field, object));
            }
        }
    }

}
