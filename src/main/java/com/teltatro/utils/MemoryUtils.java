package com.teltatro.utils;

/** Memory left to this process's heap. */
public final class MemoryUtils {

    private MemoryUtils() {
    }

    /** Kilobytes the heap can still grow by: its maximum less what is in use now. */
    public static long getCurrentRemainingMemory() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / 1024;
    }
}
