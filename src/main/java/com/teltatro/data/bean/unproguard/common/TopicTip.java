/*
 * Turns a JSON object into TopicTip entries, one per key. Each key is a topic id and each boolean
 * value becomes hasTip 1 or 0.
 */
package com.teltatro.data.bean.unproguard.common;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class TopicTip {
    public String topicId;
    public int hasTip = 0;

    public long updateTime = -1;

    public static ArrayList<TopicTip> getTipsFromJson(JSONObject jsonObject) {
        ArrayList<TopicTip> tips = new ArrayList<>();
        try {
            String tag = "";
            Iterator<String> it = jsonObject.keys();
            while(it.hasNext()){
                boolean hasT = false;
                tag = String.valueOf(it.next());
                // A non-boolean value throws and ends the loop, but the tips built before that key
                // are still returned. For example, {"a":true,"b":"x"} may yield only a's entry,
                // depending on key iteration order.
                hasT = jsonObject.getBoolean(tag);
                int htip = hasT ? 1 : 0;
                TopicTip t = new TopicTip();
                t.topicId = tag;
                t.hasTip = htip;
                tips.add(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tips;
    }
}
