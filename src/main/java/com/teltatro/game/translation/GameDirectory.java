/*
 * Builds the translation game's cache folder from the root cache dir, course id, installed game
 * version and current app language; the trailing slash lets callers append a file name, as the
 * loader does with "data".
 */
package com.teltatro.game.translation;

import android.content.Context;

import com.teltatro.data.business.CacheDirs;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.LanguageSettings;

import java.io.IOException;

public class GameDirectory {
    public static String getGameDir(Context context, String courseId) throws IOException {
        // The format of the game directory is:
        // root/l-2-translation/courseId/version/language/
        int version = GameUtils.getGameVersion(context, courseId, "l-2-translation");
        String gamePath = CacheDirs.getGameRootDir() + "l-2-translation/" + courseId + "/" + version + "/" + LanguageSettings.getAppCurrentLanguage() + "/";
        return gamePath;
    }
}
