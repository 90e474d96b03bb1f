package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import libalg.AlgCipher;

import stubserver.Accounts.User;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

/**
 * Account endpoints: guest, login and token refresh (passport/dl), sign-up (passport/zc),
 * forgotten, reset and changed password, profile update and closing an account. Encrypted "data" fields
 * are opened with the cipher the app uses (libalg.AlgCipher, product type 1).
 */
final class AccountRoutes {
    static final int CODE_BAD_REQUEST = 100;

    private AccountRoutes() {
    }

    static void register(StubServer server) {
        Accounts accounts = server.accounts;
        server.route("/v1/passport/guest", request -> {
            String email = request.param("email");
            if (!Accounts.isEmail(email)) {
                throw new ApiError(Accounts.CODE_BAD_EMAIL);
            }
            User user = accounts.byEmail(email);
            if (user == null) {
                user = accounts.create(email, null, true);
            } else {
                accounts.issueTokens(user);
            }
            user.lastEnv = request.param("env");
            JsonObject data = new JsonObject();
            data.addProperty("token", user.token);
            data.addProperty("uid", user.uid);
            data.addProperty("uv", user.userVersion);
            data.addProperty("joined_at", user.joinedAt);
            return data;
        });
        server.route("/v1/passport/dl", request -> {
            JsonObject body = decryptData(request);
            User user;
            if (body.has("email")) {
                String email = string(body, "email");
                String password = string(body, "password");
                if (!Accounts.isEmail(email)) {
                    throw new ApiError(Accounts.CODE_BAD_EMAIL);
                }
                user = accounts.byEmail(email);
                if (user == null) {
                    // Accounts are made by sign-up, guest login and the account choice's add.
                    throw new ApiError(Accounts.CODE_NO_ACCOUNT);
                } else if (password == null || !password.equals(user.password)) {
                    throw new ApiError(Accounts.CODE_WRONG_PASSWORD);
                } else {
                    accounts.issueTokens(user);
                }
            } else {
                // Token refresh: the user id with its refresh token.
                user = accounts.byUid(string(body, "uid"));
                if (user == null || !user.refreshToken.equals(string(body, "token"))) {
                    throw new ApiError(Accounts.CODE_BAD_REFRESH_TOKEN);
                }
                accounts.issueTokens(user);
            }
            user.guest = false;
            return loginData(user);
        });
        server.route("/v1/passport/zc", request -> {
            JsonObject body = decryptData(request);
            String email = string(body, "email");
            if (!Accounts.isEmail(email)) {
                throw new ApiError(Accounts.CODE_BAD_EMAIL);
            }
            User current = accounts.byToken(request.token);
            User user = accounts.byEmail(email);
            if (user != null && user != current) {
                throw new ApiError(Accounts.CODE_EMAIL_USED);
            }
            if (current != null && current.guest) {
                // A guest signing up keeps its id and progress.
                user = current;
                accounts.changeEmail(user, email);
                accounts.issueTokens(user);
            } else if (user == null) {
                user = accounts.create(email, null, false);
            }
            user.guest = false;
            user.password = string(body, "password");
            user.name = string(body, "name");
            user.lastEnv = string(body, "env");
            JsonObject data = new JsonObject();
            data.addProperty("token", user.token);
            data.addProperty("uid", user.uid);
            return data;
        });
        server.route("/v1/passport/forget_password", request -> {
            String email = request.param("email");
            if (!Accounts.isEmail(email)) {
                throw new ApiError(Accounts.CODE_BAD_EMAIL);
            }
            User user = accounts.byEmail(email);
            if (user == null || user.guest) {
                throw new ApiError(Accounts.CODE_NO_ACCOUNT);
            }
            accounts.newResetCode(user);
            return null;
        });
        server.route("/v1/passport/reset_password", request -> {
            User user = accounts.byEmail(request.param("email"));
            if (user == null) {
                throw new ApiError(Accounts.CODE_NO_ACCOUNT);
            }
            String code = request.param("code");
            if (user.resetCode == null || !user.resetCode.equals(code)) {
                throw new ApiError(Accounts.CODE_WRONG_RESET_CODE);
            }
            user.resetCode = null;
            user.password = request.param("new");
            return null;
        });
        server.route("/v1/passport/change_password", request -> {
            User user = signedIn(server, request);
            if (user.password == null || !user.password.equals(request.param("old"))) {
                throw new ApiError(Accounts.CODE_WRONG_PASSWORD);
            }
            user.password = request.param("new");
            return null;
        });
        server.route("/v1/passport/profile", request -> {
            User user = signedIn(server, request);
            String email = request.param("email");
            if (email != null) {
                if (!Accounts.isEmail(email)) {
                    throw new ApiError(Accounts.CODE_BAD_EMAIL);
                }
                User owner = accounts.byEmail(email);
                if (owner != null && owner != user) {
                    throw new ApiError(Accounts.CODE_EMAIL_USED);
                }
                accounts.changeEmail(user, email);
            }
            user.name = request.param("name", user.name);
            user.avatar = request.param("avatar", user.avatar);
            user.goal = request.param("goal", user.goal);
            user.age = request.param("age", user.age);
            return profile(user);
        });
        server.route("/v1/passport/close", request -> {
            User user = signedIn(server, request);
            accounts.close(user);
            server.state.forget(user.uid);
            return null;
        });
    }

    /** The user the request's Token header belongs to; otherwise the token-invalid code. */
    static User signedIn(StubServer server, Request request) throws ApiError {
        User user = server.accounts.byToken(request.token);
        if (user == null) {
            throw new ApiError(Accounts.CODE_TOKEN_INVALID);
        }
        return user;
    }

    private static JsonObject decryptData(Request request) throws ApiError {
        String data = request.param("data");
        String plain = data == null ? null : AlgCipher.decrypt(data, 1);
        if (plain == null) {
            throw new ApiError(CODE_BAD_REQUEST);
        }
        try {
            return JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(CODE_BAD_REQUEST);
        }
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static String profile(User user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("name", user.name);
        profile.addProperty("avatar", user.avatar);
        profile.addProperty("goal", user.goal);
        profile.addProperty("age", user.age);
        profile.addProperty("email", user.email);
        return profile.toString();
    }

    /** What a login or refresh answers; purchases and licences are never granted here. */
    private static JsonObject loginData(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("token", user.token);
        data.addProperty("refresh_token", user.refreshToken);
        data.addProperty("last_env", user.lastEnv == null ? "{}" : user.lastEnv);
        data.addProperty("profile", profile(user));
        data.addProperty("uv", user.userVersion);
        data.add("sale", null);
        data.add("configs", null);
        data.addProperty("joined_at", user.joinedAt);
        data.addProperty("joined_days", (System.currentTimeMillis() / 1000 - user.joinedAt) / 86400 + 1);
        data.addProperty("past_level", 0);
        data.add("google", null);
        data.add("auth", null);
        return data;
    }
}
