/*
 * Builds the per-course cache directory as game root + "s-1-fluency/" + courseId + "/" + game
 * version + "/" + current language + "/". This is the same layout FluencyGameLoader uses for its
 * data file.
 */
package com.teltatro.game.fluency;

import android.content.Context;

import com.teltatro.data.business.CacheDirs;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.LanguageSettings;

import java.io.IOException;

public class FluencyFilePaths {
    public static String getCacheDirPath(Context context, String courseId) throws IOException {
        int version = GameUtils.getGameVersion(context, courseId, "s-1-fluency");
        return CacheDirs.getGameRootDir() + "s-1-fluency/" + courseId
                + "/" + version + "/" + LanguageSettings.getAppCurrentLanguage() + "/";
    }
}
