/*
 * Turns a file into a URI that can be handed to other apps. On Android 7 (API 24) and later it
 * goes through FileProvider, using the package name plus ".fileprovider" as the authority, which
 * must match the app's provider declaration. On older versions it returns a plain file URI.
 */
package com.teltatro.utils.bussiness;

import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.teltatro.MainApplication;

import java.io.File;

public class FileUriHelper {
    public static Uri getFileUri(File file) {
        return FileProvider.getUriForFile(MainApplication.getContext(),
                MainApplication.getContext().getPackageName() + ".fileprovider", file);
    }

    public static Uri getShareUri(File file) {
        Uri uri;
        // Android 7以上使用FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileUriHelper.getFileUri(file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
