/*
 * Holds a fixed list of playback speeds with matching labels, and keeps the chosen index for each
 * player, one for dialog lessons and one for pods, in AppSettings. The AndAdvance getters step the
 * stored index to the next entry, wrapping at the end, then save it and return that speed, while
 * the plain getters only read it. Any index outside the list falls back to 1.0f or to the first
 * label.
 */
package com.teltatro.utils.bussiness;

import com.teltatro.MainApplication;

import app.prefs.AppSettings;

import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSpeeds {
    /**
     * speeds and speedLabels are parallel lists, so index i of one matches index i of the other,
     * and an entry added to one needs the same position in the other.
     */
    public static List<Float> speeds = new ArrayList<>();
    public static List<String> speedLabels = new ArrayList<>();

    static{
        speeds.add(0.99f);
        speeds.add(1.25f);
        speeds.add(1.5f);
        speeds.add(0.8f);

        speedLabels.add("1.0x");
        speedLabels.add("1.25x");
        speedLabels.add("1.5x");
        speedLabels.add("0.8x");
    }

    public static float getDialogLessonSpeedAndAdvance(){
        int index = AppSettings.getInstance(MainApplication.getContext()).getDialogLessonSpeedIndex();
        // For example, stored index 3 becomes (3 + 1) % 4 = 0, which is saved and gives 0.99f. A
        // stored index of -2 becomes -1, fails the check and returns 1.0f without saving.
        index = (index + 1) % speeds.size();
        try {
            checkSpeedIndex(index);
        }catch (Exception e){
            e.printStackTrace();
            return 1.0f;
        }

        AppSettings.getInstance(MainApplication.getContext()).setDialogLessonSpeedIndex(index);
        return speeds.get(index);
    }

    public static float getPodSpeedAndAdvance(){
        int index = AppSettings.getInstance(MainApplication.getContext()).getPodPlaySpeedIndex();
        index = (index + 1) % speeds.size();
        try {
            checkSpeedIndex(index);
        }catch (Exception e){
            e.printStackTrace();
            return 1.0f;
        }

        AppSettings.getInstance(MainApplication.getContext()).setPodPlaySpeedIndex(index);
        return speeds.get(index);
    }

    /**
     * Throws when the list is empty or the index is outside 0 to size - 1, and every caller
     * catches it and uses a default.
     */
    private static void checkSpeedIndex(int index) throws Exception{
        if (!CollectionUtils.isNotEmptyCollection(speeds)){
            throw new Exception("Pod don't support any speed, due to not init");
        }

        if (index < 0 || index > (speeds.size() - 1)){
            throw new Exception("Pod don't support any speed, due to not init");
        }
    }

    public static float getSpeedAt(int index){
        try {
            checkSpeedIndex(index);
        }catch (Exception e){
            e.printStackTrace();
            return 1.0f;
        }
        return speeds.get(index);
    }

    public static String getSpeedTextAt(int index){
        try {
            checkSpeedIndex(index);
        }catch (Exception e){
            e.printStackTrace();
            return speedLabels.get(0);
        }
        return speedLabels.get(index);
    }

    public static float getDialogLessonSpeed(){
        int index = AppSettings.getInstance(MainApplication.getContext()).getDialogLessonSpeedIndex();
        return getSpeedAt(index);
    }

    public static String getDialogLessonSpeedText(){
        int index = AppSettings.getInstance(MainApplication.getContext()).getDialogLessonSpeedIndex();
        return getSpeedTextAt(index);
    }

    public static float getPodSpeed(){
        int index = AppSettings.getInstance(MainApplication.getContext()).getPodPlaySpeedIndex();
        return getSpeedAt(index);
    }

    public static String getPodSpeedText(){
        int index = AppSettings.getInstance(MainApplication.getContext()).getPodPlaySpeedIndex();
        return getSpeedTextAt(index);
    }

}
