/*
 * Provides a helper that always throws, with the given content in its message.
 */
package com.teltatro.utils;

public class UnfinishedUtils {

    public static void throwNotFinished(String content) {
        throw new NullPointerException(content + " not finish!!!!!");
    }
}
