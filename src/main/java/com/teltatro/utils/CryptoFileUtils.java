/*
 * Encrypts and decrypts files and text. Whole files go through AesCipher: decryption works on one
 * in-memory buffer, and encryption streams through a CipherOutputStream. Text goes through
 * NativeUtil's aesDecryptWithKey and aesEncryptWithKey, keyed by a product id and, for most
 * decrypt calls, by the session user id and auth info read from AppPreferences. A CryptResult code
 * of 0 means success. The text methods differ on failure: some return null, some throw
 * DecodeException, and one calls AuthHelper when permission is denied. Temporary decode paths are
 * built under CacheDirs' decode directories, and clearDecodeTempDir removes that directory.
 */
package com.teltatro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.data.business.CacheDirs;
import com.teltatro.exception.DecodeException;
import com.teltatro.jni.CryptResult;
import com.teltatro.jni.NativeUtil;
import com.teltatro.utils.common.AuthHelper;

import app.prefs.AppPreferences;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.CipherOutputStream;

public class CryptoFileUtils {

    /**
     * Product type codes passed as productId; decryptText always uses ONE, and deleteProductFile
     * deletes files only for ZERO and ONE.
     */
    public static final int PRODUCT_TYPE_ZERO = 0;

    public static final int PRODUCT_TYPE_ONE = 1;

    public static final int PRODUCT_TYPE_TWO = 2;

    public static final int PRODUCT_TYPE_THREE = 3;


    private static final int DEFAULT_PRODUCT_TYPE = PRODUCT_TYPE_ZERO;

    /**
     * Only ERROR_CODE_PERMISSION_DENIED gets its own branch here, in
     * decryptTextWithPermissionCheck; any other non-zero code is handled generically.
     */
    public static final int ERROR_CODE_301 = 301;
    public static final int ERROR_CODE_302 = 302;
    public static final int ERROR_CODE_PERMISSION_DENIED = 303;

    /**
     * 把要解密的文件解密到 指定的位置
     */
    public static boolean decryptFileTo(String originalFile, String decryptedFile) {
        // Returns false without touching disk when either path is empty, the source is missing or
        // not a regular file, or the target has no parent directory (a bare file name); missing
        // parent directories are created.
        if (TextUtils.isEmpty(originalFile) ||
                TextUtils.isEmpty(decryptedFile)) {
            return false;
        }
        File file = new File(originalFile);
        if (!file.exists() || !file.isFile()) {
            return false;
        }

        File decryptedF = new File(decryptedFile);
        File parent = decryptedF.getParentFile();
        if (parent == null) {
            return false;
        }
        if (!parent.exists()) {
            parent.mkdirs();
        }

        FileInputStream inputStream = null;
        FileOutputStream stream = null;
        try {
            inputStream = new FileInputStream(file);
            // The whole file is read into one buffer sized from its length and decrypted by a
            // single AesCipher.decrypt call, so memory use grows with file size, unlike
            // encryptFileTo, which streams.
            byte[] input = new byte[(int) file.length()];
            inputStream.read(input);
            byte[] origin = AesCipher.decrypt(input);
            stream = new FileOutputStream(decryptedF);
            stream.write(origin);
            stream.flush();
            stream.close();
            inputStream.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(stream);
            closeQuietly(inputStream);
        }

        return false;
    }

    public static boolean encryptFileTo(String originFile, String decodeFile) {
        if (TextUtils.isEmpty(originFile) ||
                TextUtils.isEmpty(decodeFile)) {
            return false;
        }

        File og = new File(originFile);
        if (!og.exists() || !og.isFile()) {
            return false;
        }

        File outF = new File(decodeFile);
        File parent = outF.getParentFile();
        if (parent == null) {
            return false;
        }
        if (!parent.exists()) {
            parent.mkdirs();
        }

        FileInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        CipherOutputStream outputStream = null;
        try {
            // Copies in 10 KiB chunks (10240 bytes) through a CipherOutputStream built on
            // AesCipher.getAESCipher(), so the plaintext never has to fit in memory at once.
            byte[] input = new byte[1024 * 10];
            int len;
            inputStream = new FileInputStream(og);

            fileOutputStream = new FileOutputStream(outF);
            outputStream = new CipherOutputStream(fileOutputStream, AesCipher.getAESCipher());
            while ((len = inputStream.read(input)) != -1) {
                outputStream.write(input, 0, len);
            }
            // Closing the CipherOutputStream finishes the cipher, writing its final block, and
            // closes the file stream beneath it; without this the ciphertext would be cut short.
            outputStream.close();
            inputStream.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(outputStream);
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
            // The partial output is deleted after the streams are closed, so a failed call leaves
            // no half-written target behind.
            outF.delete();
            return false;
        }
    }

    /**
     * Closes a possibly null stream and only logs an IOException, so cleanup paths go on to the
     * next stream.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String decryptAsset(String fileName, Context c) {
        // Decrypts natively with product type ZERO and no user id or token; an empty or unreadable
        // asset, a non-zero code or any exception all yield null.
        String orginalSentence = readAssetText(fileName, c);
        if (TextUtils.isEmpty(orginalSentence)) {
            return null;
        }
        try {
            CryptResult result = NativeUtil.getInstance().aesDecryptWithKey(orginalSentence, 0, c, null, null);
            if (result.getCode() == 0) {
                return result.getResult();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return null;
    }

    public static String decryptFileText(String filePath, int productId, Context c) {

        // Unlike decryptText, failures are not swallowed here: a non-zero code raises
        // DecodeException carrying the code, user id, token, ciphertext and product id, while
        // empty file text returns null.
        String fileTxt = FileUtils2.readFileText(filePath);
        if (TextUtils.isEmpty(fileTxt)) {
            return null;
        }
        String userId = AppPreferences.getInstanceWithContext(c).getSessionUserId();
        String token = AppPreferences.getInstanceWithContext(c).getAuthInfo();

        CryptResult result = NativeUtil.getInstance().aesDecryptWithKey(fileTxt, productId, c, userId, token);
        if (result.getCode() == 0) {
            return result.getResult();
        } else {
            throw new DecodeException(result.getCode(), String.valueOf(result.getCode()), userId,
                    token, fileTxt, productId);
        }
    }

    public static String decryptText(String text, Context c) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // The product type is fixed at ONE; a non-zero code or any exception from the native call
        // returns null.
        int productId = PRODUCT_TYPE_ONE;
        String userId = AppPreferences.getInstanceWithContext(c).getSessionUserId();
        String token = AppPreferences.getInstanceWithContext(c).getAuthInfo();
        try {
            CryptResult result = NativeUtil.getInstance().aesDecryptWithKey(text, productId, c, userId, token);
            if (result.getCode() == 0) {
                return result.getResult();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static String decryptTextWithKey(String text, int productId, Context c) {
        // Passes kickOut as true, so a permission-denied result calls AuthHelper.logInfo and
        // returns null instead of throwing.
        return decryptTextWithPermissionCheck(true, text, productId, c);
    }

    public static String decryptTextWithPermissionCheck(boolean kickOut, String text, int productId, Context c) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        String userId = AppPreferences.getInstanceWithContext(c).getSessionUserId();
        String token = AppPreferences.getInstanceWithContext(c).getAuthInfo();

        CryptResult result = NativeUtil.getInstance().aesDecryptWithKey(text, productId, c, userId, token);
        // Code 0 returns the plaintext; for example, code 303 with kickOut false throws
        // DecodeException(303, "303", ...), and any other non-zero code throws regardless of
        // kickOut, so the final null is reached only for 303 with kickOut true.
        if (result.getCode() == 0) {
            return result.getResult();
        } else if(result.getCode() == CryptoFileUtils.ERROR_CODE_PERMISSION_DENIED) {
            if (kickOut) {
                AuthHelper.logInfo("decryptTextWithKey");
            } else {
                throw new DecodeException(result.getCode(), String.valueOf(result.getCode()), userId,
                        token, text, productId);
            }
        } else {
            throw new DecodeException(result.getCode(), String.valueOf(result.getCode()), userId,
                    token, text, productId);
        }
        return null;
    }

    public static String getDecodeTempMp3Path () {
        return createTempDecodePath(".mp3");
    }

    public static String getDecodeTempMp4Path () {
        return createTempDecodePath(".mp4");
    }

    public static void deleteProductFile(int productId, String filePath) {
        // Any product id other than ZERO or ONE returns without touching the file.
        if (productId != PRODUCT_TYPE_ZERO && productId != PRODUCT_TYPE_ONE) {
            return;
        }
        FileUtils2.deleteFile(filePath);
    }

    public static void clearDecodeTempDir () {
        // Removes the whole temp decode directory, including every file placed at a path from
        // createTempDecodePath.
        FileUtils2.deleteRecursively(new File(CacheDirs.getTempDecodeDir()));
    }

    public static String encryptText(String origin, int productId, Context c) {
        // A non-zero code returns null; exceptions from the native call are not caught here.
        CryptResult result = NativeUtil.getInstance().aesEncryptWithKey(origin, productId, c);
        if (result.getCode() == 0) {
            return result.getResult();
        } else {
            return null;
        }
    }

    public static String getTtDecodeMp3Path(String textHash) {
        // No separator is inserted, so the directory string must already end with one; the same
        // hash always maps to the same file, e.g. hash "ab12" gives the directory followed by
        // "ab12.mp3".
        return CacheDirs.getTTTempDecodeDir() + textHash + ".mp3";
    }


    /**
     * 获取指定后缀名的解密后的临时文件存储路径
     */
    public static String createTempDecodePath(String suffix) {
        // A random UUID with its hyphens removed gives a 32-character hex name, so each call
        // returns a fresh path; the file itself is not created.
        return CacheDirs.getTempDecodeDir() + UUID.randomUUID().toString().replace("-", "") + suffix;
    }

    public static String md5(String str) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                // Masking with 0xFF maps a negative byte into 0–255, and the loop pads to two
                // digits; e.g. byte -1 gives "ff", and byte 10 gives "a", padded to "0a", for a
                // 32-character result.
                String h = Integer.toHexString(0xFF & b);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String readAssetText(String fileName, Context context) {
        InputStream is = null;
        String orginalSentence = null;
        try {
            is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read; the bytes are then
            // decoded with the platform default charset.
            int length = is.available();
            byte[] subData = new byte[length];
            is.read(subData);
            orginalSentence = new String(subData);
        } catch (Exception e) {
            // read failures yield whatever was read so far (null)
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return orginalSentence;
    }

}
