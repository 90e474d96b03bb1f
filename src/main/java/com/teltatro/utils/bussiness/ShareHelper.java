/*
 * Downloads, caches and shares a per-language promotional image, and sends share intents.
 * ShareImageTask downloads the current language's image once and decodes it. It writes the image
 * to a temporary file under a random name, then copies it to the share directory under a fixed
 * per-language name, which is the name getShareImagePath and hasShareImage look for. shareContent
 * builds an ACTION_SEND chooser that attaches an image when a path is given. downloadBytes and
 * readAllBytes do the HTTP fetch.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.teltatro.data.bean.unproguard.common.NotificationMessage;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.LanguageUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShareHelper {
    private static final String TAG = "q0";
    private static final String SHARE_IMAGE_URL_PREFIX = "http://static.example/share/190612/";
    private static final String PNG_SUFFIX = ".png";
    private static ExecutorService executor;

    public static Runnable createShareImageTask(Context mContext) {
        return new ShareImageTask(mContext);
    }

    /**
     * Returns the full path only when the file for the current language exists, and otherwise an
     * empty string rather than null.
     */
    public static String getShareImagePath(Context mContext) {
        String mPicName = "setting_share_advanced" + LanguageUtils.getAppCurrentLanguage() + PNG_SUFFIX;
        File imgFile = new File(CacheDirs.SHARE_APP_DIR + mPicName);
        if (imgFile.exists()) {
            return CacheDirs.SHARE_APP_DIR + mPicName;
        }
        return "";
    }

    public static boolean hasShareImage(Context mContext) {
        String mPicName = "setting_share_advanced" + LanguageUtils.getAppCurrentLanguage() + PNG_SUFFIX;
        File imgFile = new File(CacheDirs.SHARE_APP_DIR + mPicName);
        if (imgFile.exists()) {
            return true;
        }
        return false;
    }

    public static class ShareImageTask implements Runnable {
        private Context context;

        public ShareImageTask(Context mContext) {
            this.context = mContext;
        }

        @Override
        public void run() {
            // Once the per-language file is in the share directory, later runs skip the download
            // for that language.
            if (!ShareHelper.hasShareImage(context)) {
                try {
                    String language = LanguageUtils.getAppCurrentLanguage();
                    String mTempPicName = UUID.randomUUID().toString() + "_" + language + PNG_SUFFIX;
                    String newURL = SHARE_IMAGE_URL_PREFIX + language + PNG_SUFFIX;
                    byte[] data = ShareHelper.downloadBytes(newURL);
                    // A null body means the response code was not 200. Nothing is written in that
                    // case, and a body that cannot be decoded is also dropped before any file is
                    // created.
                    if (data == null) {
                        Log.d(TAG, "Image error!");
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        return;
                    }
                    // The image is first written under a UUID name in the temp directory and only
                    // then copied to its fixed name. This means the name hasShareImage checks does
                    // not exist while the bitmap is still being compressed.
                    ShareHelper.saveBitmapToFile(bitmap, mTempPicName);
                    Log.d(TAG, "Image succeed");
                    File tempImg = new File(CacheDirs.getTempIconFilePath() + mTempPicName);

                    File dir = new File(CacheDirs.SHARE_APP_DIR);
                    File newFile = new File(CacheDirs.SHARE_APP_DIR + "setting_share_advanced" + language + PNG_SUFFIX);
                    if (!dir.exists()) {
                        CacheDirs.ensureDirectory(CacheDirs.SHARE_APP_DIR, false);
                    }

                    FileUtils2.copyFile(tempImg, newFile);
                    tempImg.delete();
                } catch (Exception e) {
                    Log.d(TAG, "Image error!");
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] downloadBytes(String url) throws Exception {
        URL mURL = new URL(url);
        // The connection is wrapped by Firebase Performance Monitoring so the request is recorded.
        // The connect timeout is 5 seconds.
        HttpURLConnection mConn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(mURL.openConnection());
        mConn.setConnectTimeout(5 * 1000);
        mConn.setRequestMethod("GET");
        InputStream mInStream = mConn.getInputStream();
        try {
            if (mConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return readAllBytes(mInStream);
            }
            return null;
        } finally {
            mInStream.close();
            mConn.disconnect();
        }
    }

    public static byte[] readAllBytes(InputStream inStream) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // Copies in 1024-byte chunks until read returns -1, so a 2500-byte body arrives as 1024,
        // 1024 and 452 bytes. The input stream is also closed here.
        while ((len = inStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        inStream.close();
        return bos.toByteArray();
    }

    /**
     * Lazily creates one shared cached thread pool. The double check under the class lock makes
     * concurrent first calls build a single pool.
     */
    public static ExecutorService getSingleThreadExecutorInstance() {
        if (executor == null) {
            synchronized (ShareHelper.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }

    private static void saveBitmapToFile(Bitmap bm, String filename) throws IOException {
        File fileDir = new File(CacheDirs.getTempIconFilePath());
        if (!fileDir.exists()) {
            CacheDirs.ensureDirectory(CacheDirs.getTempIconFilePath(), false);
        }
        File f = new File(CacheDirs.getTempIconFilePath() + filename);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

    public static void shareContent(Context mContext, NotificationMessage mShareInfo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, mShareInfo.getMsgBody());
        intent.putExtra(Intent.EXTRA_SUBJECT, mShareInfo.getMsgTitle());
        // A null or empty image path sends plain text only. Otherwise the image is attached as
        // EXTRA_STREAM through FileUriHelper, so receivers on API 24 and later get a content URI.
        if (mShareInfo.getImgPath() == null || mShareInfo.getImgPath().equals("")) {
            intent.setType("text/plain"); // 纯文本
        } else {
            intent.setType("image/*"); // 图片
            intent.putExtra(Intent.EXTRA_STREAM, FileUriHelper.getShareUri(new File(mShareInfo.getImgPath())));
        }
        mContext.startActivity(Intent.createChooser(intent, mShareInfo.getShareTitle()));
    }

}
