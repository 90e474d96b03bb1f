package stubserver;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The replacement server's accounts: users by email and by id, their access and refresh tokens,
 * profile fields and password reset codes. Kept in memory for the server's lifetime.
 */
final class Accounts {
    static final int CODE_BAD_EMAIL = 101;
    static final int CODE_EMAIL_USED = 102;
    static final int CODE_NO_ACCOUNT = 103;
    static final int CODE_WRONG_PASSWORD = 105;
    static final int CODE_WRONG_RESET_CODE = 106;
    static final int CODE_BAD_REFRESH_TOKEN = 109;
    static final int CODE_TOKEN_INVALID = 201;

    private static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        final String uid;
        String email;
        String password;
        boolean guest;
        String token;
        String refreshToken;
        String name;
        String avatar;
        String goal;
        String age;
        String lastEnv;
        String resetCode;
        final long joinedAt = System.currentTimeMillis() / 1000;
        int userVersion;

        User(String uid) {
            this.uid = uid;
        }
    }

    private final Map<String, User> byEmail = new ConcurrentHashMap<>();
    private final Map<String, User> byUid = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();

    static boolean isEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    synchronized User create(String email, String password, boolean guest) {
        User user = new User(String.valueOf(100000 + byUid.size() + 1));
        user.email = email;
        user.password = password;
        user.guest = guest;
        byUid.put(user.uid, user);
        if (email != null) {
            byEmail.put(key(email), user);
        }
        issueTokens(user);
        return user;
    }

    User byEmail(String email) {
        return email == null ? null : byEmail.get(key(email));
    }

    User byUid(String uid) {
        return uid == null ? null : byUid.get(uid);
    }

    /** The user whose access token this is, or null. */
    User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** A new access token (the old one stops working) and, on first call, a refresh token. */
    synchronized void issueTokens(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(user.token, user);
        if (user.refreshToken == null) {
            user.refreshToken = UUID.randomUUID().toString().replace("-", "");
        }
    }

    synchronized void changeEmail(User user, String email) {
        if (user.email != null) {
            byEmail.remove(key(user.email));
        }
        user.email = email;
        byEmail.put(key(email), user);
    }

    synchronized void close(User user) {
        byUid.remove(user.uid);
        byToken.remove(user.token);
        if (user.email != null) {
            byEmail.remove(key(user.email));
        }
    }

    /** A six digit code that a reset must present; the server has no mail, so it is printed. */
    String newResetCode(User user) {
        user.resetCode = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        System.out.println("stubserver: password reset code for " + user.email + " is " + user.resetCode);
        return user.resetCode;
    }

    /** The code last sent to email, for a test that plays the user reading the mail. */
    public String resetCode(String email) {
        User user = byEmail(email);
        return user == null ? null : user.resetCode;
    }
}
