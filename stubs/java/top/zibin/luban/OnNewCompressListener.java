/*
 * Stand-in for the Luban image compression library (top.zibin:Luban), which is not served here:
 * the callback the app implements. Written from the app's callers only.
 */
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {

    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
