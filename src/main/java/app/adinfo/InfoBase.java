/*
 * Searches an object graph by reflection for a JSON object that a caller-supplied matcher accepts.
 * findJsonObject pops objects off a stack and turns each String, org.json JSONObject or Gson
 * JsonObject field into an org.json JSONObject through parseJson or toJsonObject. If asked, it
 * does the same for each such no-argument method result. It returns the first one the matcher
 * accepts. It descends only into field values whose declared type, or whose type variable's
 * declaring class, the matcher accepts, so the matcher steers both the walk and the result.
 */
package app.adinfo;

import app.core.ReflectUtils;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashSet;
import java.util.Stack;

import org.json.JSONObject;

import codec.StringDecoder;

public abstract class InfoBase {
    public static final String DECODED_STRING = StringDecoder.decode(new byte[0], new byte[0]);

    public interface InfoMatcher {
        boolean accepts(Class<?> cls);

        boolean accepts(JSONObject json);
    }

    /**
     * For a field declared as a type variable such as T, this returns that variable's generic
     * declaration cast to Class; any other field type gives null.
     */
    public static Class<?> genericDeclaringClass(Field field) {
        Type type = field.getGenericType();
        if (type instanceof TypeVariable) {
            return (Class) ((TypeVariable) type).getGenericDeclaration();
        }
        return null;
    }

    // Walks the object graph through reflection until the matcher accepts a JSON value.
    public static JSONObject findJsonObject(Object root, boolean includeMethods, InfoMatcher matcher) {
        // A null root or a null matcher ends the search at once with no result.
        if (root == null || matcher == null) {
            return null;
        }
        // Visited objects are tracked by equals and hashCode, so a value equal to an object
        // already walked is not pushed again.
        HashSet<Object> visited = new HashSet<>();
        // A stack makes the walk depth-first: the value pushed last, from the last matching field,
        // is examined next.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        while (!stack.isEmpty()) {
            Object current = stack.pop();
            if (current != null) {
                visited.add(current);
                for (Field field : ReflectUtils.getAllFields(current.getClass())) {
                    if (isTextType(field.getType())) {
                        JSONObject candidate = null;
                        // Each text-typed field is converted first; a string that is not valid
                        // JSON yields null and is passed over.
                        Object rawValue = ReflectUtils.readField(field, current);
                        if (rawValue instanceof String) {
                            candidate = parseJson((String) rawValue);
                        } else if (rawValue instanceof JSONObject) {
                            candidate = (JSONObject) rawValue;
                        } else if (rawValue instanceof JsonObject) {
                            candidate = toJsonObject((JsonObject) rawValue);
                        }
                        if (candidate != null && matcher.accepts(candidate)) {
                            return candidate;
                        }
                    }
                    // Descent is decided apart from the text check, so one field can be both
                    // tested as JSON and walked into.
                    if (matcher.accepts(field.getType())) {
                        Object value = ReflectUtils.readField(field, current);
                        if (value != null && !visited.contains(value)) {
                            stack.push(value);
                        }
                    } else {
                        // When the matcher rejects the field's own type, the class declaring its
                        // type variable gets a second chance to allow descent.
                        Class<?> genericType = genericDeclaringClass(field);
                        if (genericType != null && matcher.accepts(genericType)) {
                            Object value = ReflectUtils.readField(field, current);
                            if (value != null && !visited.contains(value)) {
                                stack.push(value);
                            }
                        }
                    }
                }
                if (includeMethods) {
                    for (Method method : ReflectUtils.getAllMethods(current.getClass())) {
                        // Only methods with no parameters and a text return type are invoked, and
                        // each is run on every visited object that has it.
                        if (method.getParameterTypes().length == 0 && isTextType(method.getReturnType())) {
                            Object result = ReflectUtils.invokeMethod(method, current);
                            JSONObject candidate = null;
                            if (result instanceof String) {
                                candidate = parseJson((String) result);
                            } else if (result instanceof JSONObject) {
                                candidate = (JSONObject) result;
                            } else if (result instanceof JsonObject) {
                                candidate = toJsonObject((JsonObject) result);
                            }
                            if (candidate != null && matcher.accepts(candidate)) {
                                return candidate;
                            }
                        }
                    }
                }
            }
        }
        // Null means the stack emptied without any accepted JSON.
        return null;
    }

    public static boolean isTextType(Class<?> type) {
        return type == String.class || type == JSONObject.class || type == JsonObject.class;
    }

    /**
     * Converts through the Gson object's JSON text; any failure gives null.
     */
    public static JSONObject toJsonObject(JsonObject jsonObject) {
        try {
            return new JSONObject(jsonObject.toString());
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Any parse failure is swallowed and reported as null.
     */
    public static JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception ignored) {
            return null;
        }
    }
}
