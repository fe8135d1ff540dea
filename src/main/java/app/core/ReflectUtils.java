package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Reads the fields and no-argument getters of an SDK ad object, its superclasses included. */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    public static List<Field> getAllFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // Walks up to Object, excluding it; a subclass's members come before its superclass's, so
        // a shadowed name resolves to the subclass.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only instance fields are collected, since values are read from one ad object.
                if (!Modifier.isStatic(field.getModifiers())) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static List<Method> getAllMethods(Class<?> cls) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (!Modifier.isStatic(method.getModifiers())) {
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    public static Object readField(Field field, Object target) {
        try {
            // A private field or an unsuitable target makes this return null, the same as a field
            // holding null.
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invokeMethod(Method method, Object target) {
        try {
            method.setAccessible(true);
            // Only no-argument methods can succeed; any other throws IllegalArgumentException here
            // and gives null.
            return method.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The first field with that name wins; a null target or no match gives null.
     */
    public static Object getFieldValueByName(Object target, String name) {
        if (target == null) {
            return null;
        }
        for (Field field : getAllFields(target.getClass())) {
            if (field.getName().equals(name)) {
                return readField(field, target);
            }
        }
        return null;
    }
}
