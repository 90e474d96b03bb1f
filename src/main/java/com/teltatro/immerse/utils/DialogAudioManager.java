/*
 * Keeps one temporary cache subdirectory, named by a random UUID, for dialog PCM clips, and at
 * most one PcmPlayerTask running on its own thread. createTempDir must run before getPlayFilePath
 * or getTempDialogDirPath, because both build on the stored name.
 */
package com.teltatro.immerse.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.FileUtils2;
import com.teltatro.voice.tools.PcmPlayerTask;

import java.io.File;
import java.util.UUID;

public class DialogAudioManager {
    private static String tempDirName;

    private static PcmPlayerTask player;

    public static void createTempDir() {
        tempDirName = UUID.randomUUID().toString();
        FileUtils2.ensureDirectory(CacheDirs.getImmerseTempDir() + tempDirName + "/");
    }

    public static void deleteTempDir() {
        String dirPath = getTempDialogDirPath();
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        FileUtils2.deleteRecursively(new File(dirPath));
        tempDirName = null;
    }

    public static String getPlayFilePath(int index) {
        // Example: index 2 gives the immerse temp directory, then the UUID, then "/play_2.pcm".
        return getTempDialogDirPath() + "play_" + index + ".pcm";
    }

    public static void startPlaying(String fileName, Handler handler) {
        // Stopping first means only the newest task stays referenced. The new task runs on a fresh
        // thread, not on the caller's thread.
        stopPlaying();
        player = new PcmPlayerTask(fileName, handler);
        new Thread(player).start();
    }

    public static void stopPlaying() {
        if (player != null) {
            player.setContinuePlayFlag(false);
            player = null;
        }
    }

    public static String getTempDialogDirPath() {
        return CacheDirs.getImmerseTempDir() + tempDirName + "/";
    }
}
