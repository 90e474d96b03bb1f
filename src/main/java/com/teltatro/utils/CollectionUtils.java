/*
 * Null-tolerant helpers that convert, compare, slice and combine collections, arrays, maps and
 * Android SparseArrays. Every method that builds a result builds a new ArrayList, HashSet or
 * array, so no input is ever modified. Null input is handled in two ways: some methods return
 * null, and others return an empty result. The emptiness checks isNotEmptyCollection and
 * isNotEmptyMap are the guards behind getOrNull, distinct, subList, keyList, valueList and the
 * alias methods.
 */
package com.teltatro.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generic Collection/Array helpers.
 */
public class CollectionUtils {

    /** Convert a SparseArray into a List of its values. */
    public static <T extends Object> List<T> sparseArrayToList(SparseArray<T> array) {
        // A null array gives null rather than an empty list, so callers must still check the
        // result.
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        // valueAt walks entries in ascending key order, so the keys are dropped but their order
        // decides the list order.
        for (int i = 0; i < array.size(); i++) {
            list.add(array.valueAt(i));
        }
        return list;
    }

    /**
     * Copies into a new resizable ArrayList and keeps any null elements; a null array gives null.
     */
    public static <T extends Object> List<T> arrayToList(T[] array) {
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    /** Compare two sets element-wise. Returns true when both contain the same items. */
    public static <T extends Object> boolean isSameSet(Set<T> a, Set<T> b) {
        // Two nulls count as the same set, and one null against a non-null set does not.
        if (null == a || null == b) {
            return (a == b);
        }
        return (a.containsAll(b)) && (b.containsAll(a));
    }

    /** Split a string into a list of one-char strings. */
    public static List<String> stringToCharList(String letter) {
        List<String> cacheList = new ArrayList<String>();
        if (!TextUtils.isEmpty(letter)) {
            for (int i = 0; i < letter.length(); ++i) {
                // Splits by UTF-16 unit, so a character outside the Basic Multilingual Plane
                // becomes two entries.
                cacheList.add(letter.substring(i, i + 1));
            }
        }
        return cacheList;
    }

    /**
     * Returns null for a null or empty list or an out-of-range index, e.g. index 3 on a list of
     * size 3; a stored null element looks the same to the caller.
     */
    public static <T> T getOrNull(List<T> data, int index) {
        if (isNotEmptyCollection(data)) {
            if (index >= 0 && index < data.size()) {
                return data.get(index);
            }
        }
        return null;
    }

    public static <T extends Object> boolean isNotEmptyCollection(Collection<T> data) {
        return data != null && data.size() != 0;
    }

    public static <K extends Object, V extends Object> boolean isNotEmptyMap(Map<K, V> data) {
        return data != null && !data.isEmpty();
    }

    /** The name most data and screen callers use for isNotEmptyCollection. */
    public static <T extends Object> boolean isNotEmpty(Collection<T> data) {
        return isNotEmptyCollection(data);
    }

    /** The name some callers use for isNotEmptyMap. */
    public static <K extends Object, V extends Object> boolean isMapNotEmpty(Map<K, V> data) {
        return isNotEmptyMap(data);
    }

    /** The same check for a map. */
    public static <K extends Object, V extends Object> boolean isNotEmpty(Map<K, V> data) {
        return isNotEmptyMap(data);
    }

    public static <T extends Object> boolean isNotEmptyArray(T[] data) {
        return data != null && data.length != 0;
    }

    /**
     * Intersection of two sets; null when either is null.
     */
    public static <T extends Object> Set<T> intersect(Set<T> set1, Set<T> set2) {
        Set<T> interSet = new HashSet<>();
        if (set1 == null || set2 == null) {
            return null;
        }
        interSet.clear();
        // The copy of set1 is trimmed by retainAll, so neither argument changes; {1,2,3} and
        // {2,3,4} give {2,3}.
        interSet.addAll(set1);
        interSet.retainAll(set2);
        return interSet;
    }

    public static <T extends Object> List<T> distinct(List<T> data) {
        List<T> cacheList = new ArrayList<T>();
        if (!CollectionUtils.isNotEmptyCollection(data)) {
            return cacheList;
        }

        // The HashSet drops duplicates but also the original order, so the result comes out in
        // hash iteration order.
        HashSet<T> set = new HashSet<>(data);
        cacheList.addAll(set);
        return cacheList;
    }

    public static <T extends Object> List<T> subList(List<T> data, int start, int end) {
        List<T> list = new ArrayList<>();
        // A null or empty list returns an empty list before any bounds are checked.
        if (!CollectionUtils.isNotEmptyCollection(data)) {
            return list;
        }
        // The product is negative only when exactly one bound is negative, which is rejected here
        // along with start greater than end.
        if (start > end || (start * end < 0)) {
            throw new IllegalArgumentException("please check your params.");
        }
        // start must be a valid index and end at most size, so on size 5 the range 4 to 5 passes
        // but 5 to 5 is rejected.
        if (start > data.size() - 1 || end > data.size()) {
            throw new IllegalArgumentException("out of list bonunary!");
        }
        list.addAll(data.subList(start, end));
        return list;
    }

    /**
     * Set difference. Null if set1 is null; a copy of set1 if set2 is null.
     */
    public static <T extends Object> Set<T> difference(Set<T> set1, Set<T> set2) {
        Set<T> diffSet = new HashSet<>();
        if (set1 == null) {
            return null;
        }
        if (set2 == null) {
            diffSet.addAll(set1);
            return diffSet;
        }
        diffSet.clear();
        // Copy-then-removeAll leaves both inputs unchanged; {1,2,3} minus {2} gives {1,3}.
        diffSet.addAll(set1);
        diffSet.removeAll(set2);
        return diffSet;
    }

    public static Character[] toCharacterArray(char[] chars) {
        if (chars == null) {
            return null;
        }
        Character[] result = new Character[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Each char is autoboxed; a null array gives null.
            result[i] = chars[i];
        }
        return result;
    }

    public static <K extends Object, V extends Object> List<K> keyList(HashMap<K, V> map) {
        ArrayList<K> res = new ArrayList<K>();
        if (!isNotEmptyMap(map)) {
            return res;
        }
        Set<K> keySet = map.keySet();
        // Keys come out in HashMap iteration order.
        return new ArrayList<>(keySet);
    }

    public static <K extends Object, V extends Object> List<V> valueList(HashMap<K, V> map) {
        ArrayList<V> result = new ArrayList<V>();
        if (!isNotEmptyMap(map)) {
            return result;
        }
        // Values become keys of a temporary map, with 0 as a dummy value, so each equal value
        // appears once; {a=1,b=1,c=2} gives 1 and 2 in hash order.
        HashMap<V, Integer> tmpMap = new HashMap<>();
        for (HashMap.Entry<K, V> entry : map.entrySet()) {
            tmpMap.put(entry.getValue(), 0);
        }
        return new ArrayList<>(tmpMap.keySet());
    }

    /**
     * Elements of 'd' that are not in 'r', followed by all of 'r'.
     */
    public static <T extends Object> List<T> mergeReplacing(List<T> d, List<T> r) {
        List<T> res = new ArrayList<T>();
        List<T> data = new ArrayList<T>();
        // Both lists must be non-null, because ArrayList.addAll throws on null.
        data.addAll(d);
        List<T> replaced = new ArrayList<T>();
        replaced.addAll(r);
        res.addAll(data);
        // removeAll drops every occurrence, so d=[1,2,3,2] and r=[2,4] give [1,3] and then
        // [1,3,2,4].
        res.removeAll(replaced);
        res.addAll(replaced);
        return res;
    }

    /**
     * Distinct union of two sets. Duplicates are dropped.
     */
    public static <T extends Object> Set<T> union(Set<T> set1, Set<T> set2) {
        Set<T> unionSet = new HashSet<>();
        unionSet.clear();
        // A null argument counts as empty, so the result is never null.
        if (set1 != null)
            unionSet.addAll(set1);
        if (set2 != null)
            unionSet.addAll(set2);
        return unionSet;
    }
}
