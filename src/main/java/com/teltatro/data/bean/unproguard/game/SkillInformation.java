/*
 * Reads skill details from game/<courseId>/game_skill.json, a JSON map keyed by skill id. It can
 * return one skill by id or all of them as a list.
 */
package com.teltatro.data.bean.unproguard.game;

import android.content.Context;

import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkillInformation {

    public String skillId;
    public String nameKey;
    public String imageKey;
    public String bgKey;
    public int colorCode;

    public static SkillInformation getSkillInformationBean(Context mContext, String courseId, String skillId) throws IOException {
        Map<String,SkillInformation> temp = JsonUtils.fromJsonMap(
                AssetUtils.readAssetText("game/" + courseId + "/game_skill.json",mContext)
                ,SkillInformation.class
        );
        // Map.get returns null for a skill id not in the file.
        return temp.get(skillId);
    }

    public static List<SkillInformation> getSkillInformationBeans(Context mContext, String courseId) throws IOException {
        String localPath = "game/" + courseId + "/game_skill.json";
        List<SkillInformation> beans = new ArrayList<>();
        Map<String,SkillInformation> temp = JsonUtils.fromJsonMap(
                AssetUtils.readAssetText(localPath,mContext),
                SkillInformation.class
        );
        // The list follows the parsed map's iteration order, which need not match the file.
        for(Map.Entry<String, SkillInformation> entry : temp.entrySet()) {
            beans.add(temp.get(entry.getKey()));
        }
        return beans;
    }
}
