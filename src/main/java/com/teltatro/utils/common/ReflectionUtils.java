package com.teltatro.utils.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers that fail quietly: a missing method gives null, a failed call is ignored and a
 * missing resource field gives 0.
 */
public class ReflectionUtils {

    /** The public method of cls (or an inherited one), or null when there is none. */
    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Calls method on target; returns its result, or null when it could not be called. */
    public static Object invokeMethod(Method method, Object target, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The value of the static int field called name in resClass (an R-like class), 0 if absent. */
    public static int getResourceId(String name, Class<?> resClass) {
        try {
            Field field = resClass.getField(name);
            return field.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
