/*
 * Callbacks a lesson page uses to reach its host: enabling check and next actions, playing or
 * stopping sounds, adding speaking time, requesting permissions and reporting the lesson type.
 */
package com.teltatro.pinyin;

import android.util.Pair;

import com.teltatro.utils.PermissionUtils;

public interface ILessonFragment {
    void canCheck(boolean judge);
    void canMoveNext(boolean judge);
    void forceStopPlay();
    void playOrStopSound(String fileName, String url, String word, boolean isWord, boolean force);
    void addSpeakingTime(long time);
    void playShortSound(int resourcesID);
    void goCheckPermission(PermissionUtils.PermissionCallback callback, Pair<String, String>... permissions);
    int getLessonType();
    void controlBlood(boolean state, boolean changeNumber);
}
