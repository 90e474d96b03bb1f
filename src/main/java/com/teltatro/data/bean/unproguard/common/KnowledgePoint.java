/*
 * Models a knowledge point by its Id alone, splits lists of them into grammar and word groups by
 * Id prefix, and parses them from JSON.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import com.teltatro.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KnowledgePoint implements Serializable {
    public String Id;

    /**
     * Keeps, in input order, the points whose trimmed, lower-cased Id starts with "g", so " G12"
     * matches. A null list gives an empty list, and null entries or empty Ids are skipped.
     */
    public static List<KnowledgePoint> FilterGrammarKp(List<KnowledgePoint> kpModels) {
        List<KnowledgePoint> gKps = new ArrayList<KnowledgePoint>();
        if (kpModels != null) {
            for (KnowledgePoint m : kpModels) {
                if (m != null && !TextUtils.isEmpty(m.Id) && m.Id.trim().toLowerCase().startsWith("g")) {
                    gKps.add(m);
                }
            }
        }
        return gKps;
    }

    /**
     * Same filter as FilterGrammarKp but with the prefix "w"; the stored Id itself is never
     * trimmed or changed.
     */
    public static List<KnowledgePoint> FilterWordKp(List<KnowledgePoint> kpModels) {
        List<KnowledgePoint> wKps = new ArrayList<KnowledgePoint>();
        if (kpModels != null) {
            for (KnowledgePoint m : kpModels) {
                if (m != null && !TextUtils.isEmpty(m.Id) && m.Id.trim().toLowerCase().startsWith("w")) {
                    wKps.add(m);
                }
            }
        }
        return wKps;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KnowledgePoint kp = (KnowledgePoint) o;
        // Ids compare by value, two null Ids count as equal, and hashCode agrees by using 0 for a
        // null Id.
        return Id != null ? Id.equals(kp.Id) : kp.Id == null;
    }

    @Override
    public int hashCode() {
        return Id != null ? Id.hashCode() : 0;
    }

    public static List<KnowledgePoint> parse(String kpJson) throws Exception {
        // Null or empty JSON yields a new empty list without calling the parser; other input may
        // throw from JsonUtils.
        if (TextUtils.isEmpty(kpJson)) {
            return new ArrayList<>();
        }
        return JsonUtils.fromJsonList(kpJson, KnowledgePoint.class);
    }
}
