/*
 * Reads method names from a stack trace array, returning null for a null array or an index outside
 * it. The caller helper takes the frame at index 3.
 */
package com.teltatro.utils.common;

public class StackTraceUtils {
    public static String getCallerMethodName(StackTraceElement[] trace) {
        return getMethodNameAt(3, trace);
    }

    public static String getMethodNameAt(int index, StackTraceElement[] trace) {
        if (trace == null || index < 0 || index >= trace.length) {
            return null;
        }
        return trace[index].getMethodName();
    }
}
