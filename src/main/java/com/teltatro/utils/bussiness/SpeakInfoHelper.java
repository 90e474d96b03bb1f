/*
 * Reads and sets a stored flag for whether the speak-info button was ever clicked, and decides
 * when to show a speaking hint.
 */
package com.teltatro.utils.bussiness;

import com.teltatro.data.business.UserPreferenceStore;

public class SpeakInfoHelper {

    public static boolean isSpeakInfoClicked(){
        UserPreferenceStore mStore = new UserPreferenceStore();
        return mStore.getUserEverClickSpeakInfoButton();
    }

    public static void markSpeakInfoClicked(){
        UserPreferenceStore mStore = new UserPreferenceStore();
        mStore.setUserEverClickSpeakInfoButton(true);
    }

    /**
     * Returns true only for lesson type 0, not a redo, exactly one speaking attempt and a score
     * under 3.0. So (0, false, 1, 2.5) gives true, while a score of 3.0 gives false.
     */
    public static boolean shouldShowSpeakHint(int lessonType,boolean isRedo,int speaktime,float speakscore){

        if (lessonType != 0) {
            return false;
        }
        if (isRedo) {
            return false;
        }
        if (speaktime != 1) {
            return false;
        }
        if (speakscore >= 3.0f) {
            return false;
        }
        return true;
    }
}
