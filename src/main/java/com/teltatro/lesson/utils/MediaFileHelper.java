/*
 * File helpers for lesson media: deleting a file through FileUtils2 and producing a temporary MP4
 * copy through CryptoFileUtils.
 */
package com.teltatro.lesson.utils;

import android.text.TextUtils;

import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;

public class MediaFileHelper {


    public static void deleteFile(String cachePath) {
        FileUtils2.deleteFile(cachePath);
    }

    /**
     * @param path mp4 path
     */
    public static String getDecodedMp4Path(String path) {
        // Returns the temp path only when CryptoFileUtils.encryptFileTo reports success; an empty
        // input path or a failed call both give "", so callers test for empty rather than null.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String destPath = CryptoFileUtils.getDecodeTempMp4Path();
        boolean isDecodeOk = CryptoFileUtils.encryptFileTo(path, destPath);
        if (isDecodeOk) {
            return destPath;
        } else {
            return "";
        }
    }
}
