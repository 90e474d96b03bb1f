/*
 * Builds the game list screen data: supported games grouped by skill, ordered by a fixed skill
 * sequence. Supported ids come from GameUtils for the current app language and the course. Each
 * game's information is loaded, then added to the category with the same skillId or to a new one.
 * The categories are then reordered to match SKILLS_ORDER. Any category whose skill is not in that
 * array is left out of the result.
 */
package com.teltatro.data.bean.unproguard.game;

import android.content.Context;

import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.LanguageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GameSkillCategory {

    /**
     * Sets both the display order and which skills appear at all.
     */
    private static final String[] SKILLS_ORDER = {
            "listening", "writing", "reading", "speaking", "character"
    };

    public SkillInformation mSkillInformationBean;
    public List<GameInformation> mGameInformationBean;

    public GameSkillCategory(){
        mGameInformationBean = new ArrayList<>();
    }

    public static List<GameSkillCategory> getGameSkillCategoryDatas(Context mContext, String courseId) throws IOException {
        List<GameSkillCategory> mGameSkillCategoryList = new ArrayList<>();
        String lan = LanguageUtils.getAppCurrentLanguage();
        String[] games = GameUtils.loadSupportedGames(lan, courseId, mContext);
        // A null list of supported games yields an empty list, not an exception.
        if (games == null) {
            return mGameSkillCategoryList;
        }
        // group the games by their skill
        for(String g : games){
            // Each game triggers a full read of both course JSON files.
            GameInformation bean = GameInformation.getGameInformationBean(mContext, courseId,g);
            boolean isSkillOld = false;
            // Skill ids are unique across categories, so at most one category matches here.
            for(GameSkillCategory g_c : mGameSkillCategoryList){
                if(g_c.mSkillInformationBean.skillId.equals(bean.skillId)){
                    g_c.mGameInformationBean.add(bean);
                    isSkillOld = true;
                }
            }
            if(!isSkillOld){
                GameSkillCategory category = new GameSkillCategory();
                category.mGameInformationBean.add(bean);
                // The category takes the skill bean of its first game.
                category.mSkillInformationBean = bean.mSkillInformationBean;
                mGameSkillCategoryList.add(category);
            }
        }
        List<GameSkillCategory> mResultCategoryList = new ArrayList<>();

        // order the categories as in SKILLS_ORDER
        for (String skill : SKILLS_ORDER) {
            for (int i = 0; i < mGameSkillCategoryList.size(); i++) {
                GameSkillCategory category = mGameSkillCategoryList.get(i);
                if (category.mSkillInformationBean.skillId.equals(skill)) {
                    mResultCategoryList.add(category);
                }
            }
        }
        return mResultCategoryList;
    }
}
