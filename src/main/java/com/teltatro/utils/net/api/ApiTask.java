package com.teltatro.utils.net.api;

/**
 * The result callback of the older screens' server requests.
 */
public final class ApiTask {

    private ApiTask() {
    }

    public interface TaskListener {
        /** result is null when no usable answer came back. */
        void onItemResult(TaskResult result);
    }

    /** The server's answer: its code ("0" for success) and its data. */
    public static class TaskResult {
        public String code;
        public String data;
    }
}
