/*
 * Converts user sync data to and from org.json structures. The parse methods turn JSON arrays,
 * objects or maps into Java maps and lists, and most of them return an empty collection for null
 * or empty input. The build methods wrap a payload with a "ts" timestamp under "items", "records",
 * "data" or "number". Pairs of methods share a record layout, so changes must be made on both
 * sides: parseDailyRecords reads the [date, xp, goal] triples that buildExpJson writes,
 * parseGameRecords reads the six-element lists that buildGameJson writes, and parseDifficultMap
 * reads the {uid, auto} objects that buildDifficultJson writes.
 */
package com.teltatro.utils;

import com.teltatro.data.bean.unproguard.common.DayProgress;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.newgame.GameManager;
import progress.NodeProgress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataJson {

    /**
     * This is a fixed-size list from Arrays.asList that isSyncType checks for membership; calling
     * add on it throws UnsupportedOperationException.
     */
    public static final List<String> types = Arrays.asList("skill", "exp", "badge", "props", "achievement", "quest");

    public static void putVersion(String type, JSONObject jo) throws JSONException {
        // Only "progress" and "srs" get a "v" field, and any other type leaves jo unchanged; a
        // null type throws NullPointerException from the string switch.
        switch (type) {
            case "progress":
                jo.put("v", 2);
                break;
            case "srs":
                jo.put("v", 1);
                break;
        }
    }

    public static HashMap<String, Long> parseLongMap(JSONArray ja) throws JSONException {
        HashMap<String, Long> output = new HashMap<>();

        if (ja == null || ja.length() == 0) {
            return output;
        }

        for (int j = 0; j < ja.length(); j++) {
            // Each element must be a [key, number] array; a missing or wrongly typed element
            // throws JSONException and stops the whole parse. For a duplicate key the later pair
            // wins.
            JSONArray tmp = ja.getJSONArray(j);
            output.put(tmp.getString(0), tmp.getLong(1));
        }

        return output;
    }

    public static HashMap<String, Boolean> parseDifficultMap(JSONArray ja) throws JSONException {
        HashMap<String, Boolean> output = new HashMap<>();

        if (ja == null || ja.length() == 0) {
            return output;
        }

        for (int i = 0; i < ja.length(); i++) {
            JSONObject jo = ja.getJSONObject(i);
            output.put(jo.getString("uid"), jo.getBoolean("auto"));
        }

        return output;
    }

    public static List<DayProgress> parseDailyRecords(JSONArray ja) throws JSONException {
        List<DayProgress> records = new ArrayList<>();

        if (ja == null || ja.length() == 0) {
            return records;
        }

        for (int i = 0; i < ja.length(); i++) {
            JSONArray item = ja.getJSONArray(i);
            // The record order [date, xp, goal] must match what buildExpJson writes.
            DayProgress mItem = new DayProgress(item.getString(0), item.getInt(1), item.getInt(2));

            records.add(mItem);
        }

        return records;
    }

    public static List<GameProgress> parseGameRecords(Map<String, List> jo) {
        List<GameProgress> records = new ArrayList<>();
        // Unlike the other parse methods, this one has no null check on its input.
        Iterator<Map.Entry<String, List>> iterator = jo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List> item = iterator.next();
            String id = item.getKey();
            List json = item.getValue();

            try {
                GameProgress gp = new GameProgress();
                gp.gameId = id;
                // The level goes through toString and Float.valueOf, so it parses whether the JSON
                // number came back as an Integer or a Double, while the other five fields must
                // already be Integers.
                gp.level = Float.valueOf(json.get(0).toString());
                gp.total_time = (Integer) json.get(1);
                gp.top_score = (Integer) json.get(2);
                gp.passed_times = (Integer) json.get(3);
                gp.failed_times = (Integer) json.get(4);
                gp.closed_times = (Integer) json.get(5);
                records.add(gp);
            } catch (Exception e) {
                continue;
            }
        }
        return records;
    }

    public static Map<String, Integer> parseIntMap(JSONObject jo) throws JSONException {
        Map<String, Integer> map = new HashMap<>();
        if (jo == null) {
            return map;
        }

        String key = "";
        int value = 0;

        Iterator iterator = jo.keys();
        while (iterator.hasNext()) {
            key = iterator.next().toString();
            // A value that can't be read as an int throws JSONException and stops the whole map.
            value = jo.getInt(key);

            map.put(key, value);
        }
        return map;
    }

    public static Map<String, Float> parseFloatMap(JSONObject jo) throws JSONException {
        Map<String, Float> map = new HashMap<>();
        if (jo == null) {
            return map;
        }

        String key = "";
        Float value = 0f;

        Iterator iterator = jo.keys();
        while (iterator.hasNext()) {
            key = iterator.next().toString();
            // Reading through the string form accepts both numbers and numeric strings; a
            // non-numeric value throws NumberFormatException, which is unchecked, rather than
            // JSONException.
            value = Float.valueOf(jo.get(key).toString());

            map.put(key, value);
        }
        return map;
    }


    public static Map<String, List<NodeProgress>> parseRecordLists(JSONObject jo) throws JSONException, IOException {
        Map<String, List<NodeProgress>> map = new HashMap<>();
        if (jo == null) {
            return map;
        }

        String key = "";
        String json = "";
        List<NodeProgress> value = null;

        Iterator iterator = jo.keys();
        while (iterator.hasNext()) {
            key = iterator.next().toString();
            // Each value is read as a JSON string and handed to JsonUtils.fromJsonList, which
            // turns it into a NodeProgress list.
            json = jo.getString(key);

            value = JsonUtils.fromJsonList(json, NodeProgress.class);

            map.put(key, value);
        }
        return map;
    }

    public static boolean isSyncType(String type) {
        if (types.contains(type)) {
            return true;
        }
        return false;
    }

    /**
     * The array is stored as given under "items", and buildLessonJson and buildSvJson use the same
     * {ts, items} shape.
     */
    public static JSONObject buildBadgeJson(JSONArray badge, long badgeTs) throws JSONException {
        JSONObject jsonBadge = new JSONObject();
        jsonBadge.put("ts", badgeTs);
        jsonBadge.put("items", badge);

        return jsonBadge;
    }

    public static JSONObject buildCoinJson(int coin, long coinTs) throws JSONException {
        JSONObject jsonCoin = new JSONObject();
        jsonCoin.put("ts", coinTs);
        jsonCoin.put("number", coin);
        return jsonCoin;
    }

    public static JSONObject buildLessonJson(JSONArray skill, long skillTs) throws JSONException {
        JSONObject jsonSkill = new JSONObject();
        jsonSkill.put("ts", skillTs);
        jsonSkill.put("items", skill);

        return jsonSkill;
    }

    public static JSONObject buildDifficultJson(HashMap<String, Boolean> difficult, long difficultTs) throws JSONException {
        JSONObject jsonDifficult = new JSONObject();

        JSONArray innerDifficult = new JSONArray();
        // When CollectionUtils.isNotEmptyMap is false, the output still carries an empty "items"
        // array.
        if (CollectionUtils.isNotEmptyMap(difficult)) {
            for (Map.Entry<String, Boolean> entry : difficult.entrySet()) {
                String key = entry.getKey();
                // Unboxing here throws NullPointerException if a map value is null.
                boolean value = entry.getValue();

                JSONObject md = new JSONObject();
                md.put("uid", key);
                md.put("auto", value);
                innerDifficult.put(md);
            }
        }

        jsonDifficult.put("ts", difficultTs);
        jsonDifficult.put("items", innerDifficult);
        return jsonDifficult;
    }

    public static JSONObject buildExpJson(List<DayProgress> exp, long expTs, int expTotal) throws JSONException {
        JSONObject jsonExp = new JSONObject();

        JSONArray records = new JSONArray();
        if (CollectionUtils.isNotEmptyCollection(exp)) {
            for (DayProgress item : exp) {
                JSONArray ie = new JSONArray();
                // The triple order must match what parseDailyRecords reads.
                ie.put(item.getDate());
                ie.put(item.getXp());
                ie.put(item.getGoal());

                records.put(ie);
            }
        }

        jsonExp.put("ts", expTs);
        jsonExp.put("records", records);
        jsonExp.put("total", expTotal);

        return jsonExp;
    }

    public static JSONObject buildGameJson(List<GameProgress> exp, long expTs) throws JSONException, IOException {
        // LinkedHashMap keeps games in list order; if a gameId appears twice, the later entry's
        // values replace the earlier ones in the first entry's position.
        Map<String, List> jsonMap = new LinkedHashMap<>();
        JSONObject jsonObj = new JSONObject();
        if (CollectionUtils.isNotEmptyCollection(exp)) {
            for (int i = 0; i < exp.size(); i++) {
                GameProgress progress = exp.get(i);
                String id = progress.gameId;
                List<Object> arr = new ArrayList<>();
                arr.add(progress.level);
                arr.add(progress.total_time);
                arr.add(progress.top_score);
                arr.add(progress.passed_times);
                arr.add(progress.failed_times);
                arr.add(progress.closed_times);
                jsonMap.put(id, arr);
            }

            // The map is serialized by JsonUtils and parsed back into a JSONObject; an empty list
            // leaves "records" as an empty object.
            String jsonStr = JsonUtils.toJsonMap(jsonMap);
            jsonObj = new JSONObject(jsonStr);
        }

        JSONObject json = new JSONObject();
        json.put("ts", expTs);
        json.put("records", jsonObj);

        return json;
    }

    public static JSONObject buildProgressJson(Map<String, Integer> stat, Map<String, Float> score, Integer version, long progressTs) throws JSONException {
        JSONObject jsonProgress = new JSONObject();

        JSONObject data = new JSONObject();
        JSONObject data1 = new JSONObject();

        if (CollectionUtils.isNotEmptyMap(stat)) {
            for (Map.Entry<String, Integer> entry : stat.entrySet()) {
                String key = entry.getKey();
                Integer value = entry.getValue();
                data.put(key, value);
            }
        }
        if (CollectionUtils.isNotEmptyMap(score)) {
            for (Map.Entry<String, Float> entry : score.entrySet()) {
                String key = entry.getKey();
                // Each score is rounded to two decimals through a formatted string, so 3.14159f
                // becomes "3.14" and then 3.14. Locale.ENGLISH keeps the decimal point a dot so
                // that Double.valueOf can parse it.
                double value = Double.valueOf(String.format(Locale.ENGLISH, "%.2f", entry.getValue()));
                data1.put(key, value);
            }
            // "score" appears only when the score map has entries, while "data" is always written,
            // even when it is empty.
            jsonProgress.put("score", data1);
        }
        jsonProgress.put("ts", progressTs);
        jsonProgress.put("data", data);

        // A null version leaves out "v".
        if (version != null) {
            jsonProgress.put("v", version);
        }
        return jsonProgress;
    }

    public static JSONObject buildSrsJson(JSONObject changedTask, JSONArray srs, long srsTs) throws JSONException {
        JSONObject jsonSrs = new JSONObject();
        jsonSrs.put("ts", srsTs);
        jsonSrs.put("items", srs);
        // "v" is fixed at 1 here, the same value putVersion writes for "srs".
        jsonSrs.put("v", 1);
        if (changedTask != null) {
            jsonSrs.put("completedTask", changedTask);
        }

        return jsonSrs;
    }

    public static JSONObject buildSvJson(JSONArray sv, long srsTs) throws JSONException {
        JSONObject jsonSrs = new JSONObject();
        jsonSrs.put("ts", srsTs);
        jsonSrs.put("items", sv);

        return jsonSrs;
    }

    public static JSONObject buildGameDataJson(Map<String, List<NodeProgress>> jsonTmp, long srsTs) throws JSONException, IOException {
        JSONObject jsonSg = new JSONObject();
        jsonSg.put("ts", srsTs);
        // The "data" payload is built entirely by GameManager.INSTANCE.buildComboJson from the map
        // of NodeProgress lists.
        jsonSg.put("data", GameManager.INSTANCE.buildComboJson(jsonTmp));
        return jsonSg;
    }


}
