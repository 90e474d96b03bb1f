/*
 * Loads a game's display data from a course asset file and attaches its skill details. The static
 * loader reads game/<courseId>/game_information.json as a map keyed by game id, picks one entry,
 * fills in the id and the skill looked up by skillId, and returns it. getGameLevel then reads this
 * game's saved level through GameDataStore, so gameId must already be set.
 */
package com.teltatro.data.bean.unproguard.game;

import android.content.Context;

import com.teltatro.data.business.GameDataStore;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serializable, so its instructions and skill bean travel with it.
 */
public class GameInformation implements Serializable{
    public static final String DIRECTION_UP = "up";
    public static final String DIRECTION_DOWN = "down";

    public String gameId;
    public String skillId;
    public String titleKey;
    public String descriptionKey;
    public String gameIconKey;
    public String gameHeadPoster;
    public String gameBgKey;
    public String bgDirection;
    public boolean isReachLimit;
    public SkillInformation mSkillInformationBean;
    public List<Instruction> instructions;

    public GameInformation(){
        isReachLimit = false;
        mSkillInformationBean = new SkillInformation();
        instructions = new ArrayList<>();
    }

    /**
     * Each call re-reads and re-parses both JSON assets, since nothing is cached.
     */
    public static GameInformation getGameInformationBean(Context mContext, String courseId, String gameId) throws IOException {
        Map<String, GameInformation> temp = JsonUtils.fromJsonMap(
                AssetUtils.readAssetText("game/" + courseId + "/game_information.json",mContext),
                GameInformation.class
        );

        // The JSON map keys are the game ids, so the id is copied back into the bean here.
        GameInformation bean = temp.get(gameId);
        bean.gameId = gameId;
        bean.mSkillInformationBean = SkillInformation.getSkillInformationBean(mContext,courseId,bean.skillId);

        // Returns the same object that was just filled in.
        return temp.get(gameId);
    }

    /**
     * Builds a new GameDataStore per call and returns the stored level for this game in the given
     * course.
     */
    public float getGameLevel(Context mContext, String courseId){
        GameDataStore dataStore = new GameDataStore(mContext);
        GameProgress record = dataStore.getGameRecord(courseId,this.gameId);
        return record.level;
    }

}
