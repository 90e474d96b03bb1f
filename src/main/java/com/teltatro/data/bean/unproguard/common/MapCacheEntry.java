package com.teltatro.data.bean.unproguard.common;

/**
 * A plain record of a numeric key, a URL and JSON text, with no behaviour.
 */
public class MapCacheEntry {
    public int primaryKeyId;
    public String url;
    public String mapJson;
}
