package com.teltatro.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits id lists into parts for requests and queries: by default into parts of at most 500 ids
 * (below SQLite's limit of 999 bound parameters), or by an item count and a total text length.
 */
public class ListPartitioner {

    private static final int DEFAULT_PART_SIZE = 500;

    public static List<List<String>> partition(List<String> list) {
        return partition(list, DEFAULT_PART_SIZE, Integer.MAX_VALUE);
    }

    /**
     * Parts keep the list's order and hold at most maxItems ids whose lengths add up to at most
     * maxChars; an id longer than maxChars gets a part of its own.
     */
    public static List<List<String>> partition(List<String> list, int maxItems, int maxChars) {
        List<List<String>> parts = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return parts;
        }
        List<String> current = new ArrayList<>();
        int chars = 0;
        for (String item : list) {
            int length = item == null ? 0 : item.length();
            if (!current.isEmpty() && (current.size() >= maxItems || chars + length > maxChars)) {
                parts.add(current);
                current = new ArrayList<>();
                chars = 0;
            }
            current.add(item);
            chars += length;
        }
        parts.add(current);
        return parts;
    }
}
