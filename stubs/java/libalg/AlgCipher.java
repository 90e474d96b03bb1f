package libalg;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's native cipher library "alg" (com.teltatro.jni.NativeUtil loads it), which
 * cannot be had here. It is the text cipher that the app and the server replacement (stubserver)
 * share: AES/CBC with a key per product type, a random IV in front, all in Base64.
 */
public final class AlgCipher {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AlgCipher() {
    }

    private static SecretKeySpec key(int productId) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(("alg:" + productId).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /** The cipher text of text for productId, or null when text is null. */
    public static String encrypt(String text, int productId) {
        if (text == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(productId), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            return null;
        }
    }

    /** The plain text, or null when text is no cipher text of productId. */
    public static String decrypt(String text, int productId) {
        try {
            byte[] in = Base64.getDecoder().decode(text.trim());
            if (in.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(productId), new IvParameterSpec(Arrays.copyOf(in, 16)));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
