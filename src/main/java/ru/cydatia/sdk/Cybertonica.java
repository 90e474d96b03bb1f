/*
 * A singleton facade over CoreEngine and SdkConfig. Configuration setters store values in
 * SdkConfig and return this for chaining, start hands a team to the engine, and lifecycle queries
 * delegate to the engine. Captcha fetching and verifying go through engine.runAsync, call
 * CaptchaApi synchronously there, and report back through engine.dispatchCallback with one of
 * onSuccess, onFailure or onError. The start overloads write the base URL and user id first and
 * then delegate, so these values are in place before the engine starts.
 */
package ru.cydatia.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.cydatia.sdk.exc.CybertonicaInitializationException;
import ru.cydatia.sdk.exc.InvalidConfigurationException;

public class Cybertonica {
    /**
     * Created once in the static initializer, so the first use of this class also fetches
     * CoreEngine's instance.
     */
    private static final Cybertonica instance;
    private final CoreEngine engine;

    static {
        Cybertonica cybertonica = new Cybertonica();
        instance = cybertonica;
    }

    /**
     * Used by the v2 fetch for a successful result; it passes only the result data, not the whole
     * result.
     */
    private static void notifySuccessV2(final CaptchaCallback callback, final CaptchaResult result) {
        callback.onSuccess(result.getData());
    }

    private static void notifyResultV2(final CaptchaCallback callback, final CaptchaResult result) {
        callback.onFailure(result.getErrorCode(), result.getErrorMessage());
    }

    public enum Type {
        BATTERY,
        OS,
        TOUCH_EVENT,
        NETWORK,
        MOTION,
        CYBERTONICA_INFO,
        DEVICE,
        DISPLAY_INFO,
        BLUETOOTH,
        CYBERTONICA_INNER,
        CPU,
        DEVICE_SETTINGS,
        INSTALLED_APPS,
        SIGNALS
    }
    private Cybertonica() {
        this.engine = CoreEngine.getInstance();
    }

    /**
     * Runs inside engine.runAsync. An exception from CaptchaApi.verify becomes onError; otherwise
     * the returned string goes to onSuccess. Both outcomes are posted through dispatchCallback
     * rather than called directly.
     */
    private void runVerifyCaptcha(final String token, final String code, final VerifyCallback callback) {
        try {
            final String result = CaptchaApi.verify(token, code);
            this.engine.dispatchCallback(() -> notifyVerifySuccess(callback, result));
        } catch (final Exception e) {
            this.engine.dispatchCallback(() -> notifyVerifyError(callback, e));
        }
    }

    private void runVerifyCaptchaV2(final String token, final Collection<Pair<Integer, Integer>> code, final VerifyCallback callback) {
        try {
            final String result = CaptchaApi.verifyV2(token, code);
            this.engine.dispatchCallback(() -> notifyVerifySuccessV2(callback, result));
        } catch (final Exception e) {
            this.engine.dispatchCallback(() -> notifyVerifyErrorV2(callback, e));
        }
    }

    /**
     * Has three outcomes: a result flagged successful yields onSuccess with its data, an
     * unsuccessful one yields onFailure with its error code and message, and an exception yields
     * onError. Only the "v1" argument differs from the v2 path.
     */
    private void runGetCaptcha(final CaptchaCallback callback) {
        try {
            CaptchaResult result = CaptchaApi.getCaptcha("v1");
            if (result.isSuccessful()) {
                this.engine.dispatchCallback(() -> notifySuccess(callback, result));
            } else {
                this.engine.dispatchCallback(() -> notifyResult(callback, result));
            }
        } catch (final Exception e) {
            this.engine.dispatchCallback(() -> notifyError(callback, e));
        }
    }

    private static void notifyError(CaptchaCallback callback, Exception exc) {
        callback.onError(exc);
    }

    private static void notifySuccess(CaptchaCallback callback, CaptchaResult result) {
        callback.onSuccess(result.getData());
    }

    private static void notifyVerifyError(VerifyCallback callback, Exception exc) {
        callback.onError(exc);
    }

    private static void notifyVerifySuccess(VerifyCallback callback, String result) {
        callback.onSuccess(result);
    }

    /**
     * Follows the same flow as runGetCaptcha, but requests "v2" and routes the outcome through the
     * V2 notify helpers.
     */
    private void runGetCaptchaV2(CaptchaCallback callback) {
        try {
            CaptchaResult result = CaptchaApi.getCaptcha("v2");
            if (result.isSuccessful()) {
                this.engine.dispatchCallback(() -> notifySuccessV2(callback, result));
            } else {
                this.engine.dispatchCallback(() -> notifyResultV2(callback, result));
            }
        } catch (final Exception e) {
            this.engine.dispatchCallback(() -> notifyErrorV2(callback, e));
        }
    }

    private static void notifyErrorV2(final CaptchaCallback callback, final Exception e) {
        callback.onError(e);
    }

    private static void notifyResult(final CaptchaCallback callback, final CaptchaResult result) {
        callback.onFailure(result.getErrorCode(), result.getErrorMessage());
    }

    private static void notifyVerifyErrorV2(final VerifyCallback callback, final Exception e) {
        callback.onError(e);
    }

    private static void notifyVerifySuccessV2(final VerifyCallback callback, final String result) {
        callback.onSuccess(result);
    }

    @NonNull
    public static Cybertonica getInstance() {
        return instance;
    }

    /**
     * Returns false and sends nothing unless the engine is started and reports that it can send.
     * True means forceSend was issued, not that delivery succeeded.
     */
    public boolean forceSendFingerprint() {
        if (isStarted() && this.engine.canSend()) {
            this.engine.forceSend(TrackType.FINGERPRINT);
            return true;
        }
        return false;
    }

    public boolean forceSendTracking() {
        if (isStarted() && this.engine.canSend()) {
            this.engine.forceSend(TrackType.TRACKING);
            return true;
        }
        return false;
    }

    @Deprecated
    @NonNull
    public String getApplicationId() {
        // Throws while SdkConfig holds no application id, so callers cannot read it before that
        // value is set.
        if (SdkConfig.getApplicationId() == null) {
            throw new RuntimeException("applicationId is not ready yet");
        }
        return SdkConfig.getApplicationId();
    }

    /**
     * Returns immediately; the callback fires later through engine.dispatchCallback.
     */
    public void getCaptcha(@NonNull final CaptchaCallback callback) {
        this.engine.runAsync(() -> Cybertonica.this.runGetCaptcha(callback));
    }

    public void getCaptchaV2(@NonNull final CaptchaCallback callback) {
        this.engine.runAsync(() -> Cybertonica.this.runGetCaptchaV2(callback));
    }

    @NonNull
    public String getSessionId() {
        return SdkConfig.getSessionId();
    }

    @Nullable
    public String getUserId() {
        return SdkConfig.getUserId();
    }

    public boolean isPaused() {
        return this.engine.isPaused();
    }

    public boolean isStarted() {
        return this.engine.isStarted();
    }

    public void pause() {
        this.engine.pause();
    }

    public void resume() {
        this.engine.resume();
    }

    public void setActivityContext(@NonNull Activity activity) {
        ActivityTracker.getInstance().setActivity(activity);
    }

    public void setApplicationContext(@NonNull Application application) {
        // Does nothing once the engine has a context. Calling this after ApplicationWrapper has
        // already initialised the engine, or calling it twice, neither reinitialises the engine
        // nor registers the tracker a second time.
        if (CoreEngine.getInstance().getContext() != null) {
            return;
        }
        CoreEngine.init(application.getApplicationContext());
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }

    public void setExtraField(String key, String value) {
        // Only the key is checked; a null value is passed to ExtraFieldStore unchanged.
        if(key == null) {
            throw new CybertonicaInitializationException("key is null!");
        }
        ExtraFieldStore.getInstance().put(key, value);
    }

    public Cybertonica subscribe(@NonNull EventSubscriber subscriber) {
        this.engine.subscribe(subscriber);
        return this;
    }

    @NonNull
    public String getTeam() {
        // Throws while SdkConfig has no team, and reports this as the SDK not being started.
        if (SdkConfig.getTeam() == null) {
            throw new RuntimeException("Cybertonica SDK not started!");
        } else {
            return SdkConfig.getTeam();
        }
    }

    @NonNull
    public String getSdkVersion() {
        return "4.11.5-ts";
    }

    public void verifyCaptcha(@NonNull final String token, final @NonNull String code, final @NonNull VerifyCallback callback) {
        this.engine.runAsync(() -> Cybertonica.this.runVerifyCaptcha(token, code, callback));
    }

    public void verifyCaptchaV2(@NonNull final String token, final @NonNull Collection<Pair<Integer, Integer>> code, final @NonNull VerifyCallback callback) {
        this.engine.runAsync(() -> Cybertonica.this.runVerifyCaptchaV2(token, code, callback));
    }

    public void verifyCaptchaV2(@NonNull final String token, final @NonNull List<kotlin.Pair<Integer, Integer>> code, final @NonNull VerifyCallback callback) {

        // Copies each kotlin.Pair into an android.util.Pair, keeping list order, so the Collection
        // overload can be reused.
        Collection<Pair<Integer, Integer>> converted = new ArrayList<>();

        for (kotlin.Pair<Integer, Integer> item : code) {
            converted.add(Pair.create(item.getFirst(), item.getSecond()));
        }

        verifyCaptchaV2(token, converted,callback);
    }

    public Cybertonica disableDataGathering(Type type) {
        // Only INSTALLED_APPS is probed. The reflective lookup fails when that class is absent
        // from the build, and the feature is then rejected before anything is recorded in
        // SdkConfig.
        if (type == Type.INSTALLED_APPS) {
            try {
                Class.forName("ru.cydatia.sdk.InstalledAppsInfo");
            } catch (ClassNotFoundException e) {
                throw new CybertonicaInitializationException("This version of Cybertonica SDK doesn't support INSTALLED_APPS feature, please use another build.");
            }
        }
        SdkConfig.disableDataGathering(type);
        return this;
    }

    public String getProperty(ConfigurationKey key) {
        return SdkConfig.getProperty(key);
    }

    @Deprecated
    @Nullable
    public String getDeviceId() {
        return DeviceIdUtil.getDeviceId(CoreEngine.getInstance().getContext());
    }

    public @Nullable String getLatestEncryptedAlerts() {
        return engine.getLatestEncryptedAlerts();
    }

    public Cybertonica setEventId(String eventId, String extid) {
        // Each null argument is rejected with InvalidConfigurationException before SdkConfig
        // changes.
        if (eventId == null) {
            throw new InvalidConfigurationException("channel", null);
        } else if (extid == null) {
            throw new InvalidConfigurationException("extid", null);
        }
        SdkConfig.setEventId(new EventIdentifier(eventId, extid));
        return this;
    }

    /**
     * Sets the server base url; same as {@link #setProperty(ConfigurationKey, String) setProperty}
     * with key = {@link ConfigurationKey#SERVER_BASE_URL SERVER_BASE_URL}.
     */
    public Cybertonica setProxyUrl(String proxyUrl) {
        // Stores into the same SERVER_BASE_URL key that setProperty uses; a null URL throws
        // instead of clearing the setting.
        if (proxyUrl != null) {
            SdkConfig.setProperty(ConfigurationKey.SERVER_BASE_URL, proxyUrl);
            return this;
        }
        throw new InvalidConfigurationException("proxyUrl", null);
    }

    public Cybertonica setProperty(ConfigurationKey key, String value) throws InvalidConfigurationException {
        // Null values are rejected rather than removing the key, so a property cannot be cleared
        // through this method.
        if (value != null) {
            SdkConfig.setProperty(key, value);
            return this;
        }
        throw new InvalidConfigurationException(key.toString(), null);
    }

    public Cybertonica setUserId(String userId) {
        SdkConfig.setUserId(userId);
        return this;
    }

    @NonNull
    public String start(String str) throws CybertonicaInitializationException {
        // A call made while already started returns the current session id without restarting the
        // engine or applying the new team.
        if (str == null) {
            throw new InvalidConfigurationException("team", null);
        } else if (isStarted()) {
            return getSessionId();
        } else {
            // Tracer brackets only the engine start; the returned session id is read from
            // SdkConfig afterwards.
            Tracer.getInstance().begin("start");
            this.engine.start(str);
            Tracer.getInstance().end("start");
            return getSessionId();
        }
    }

    @NonNull
    public String start(String str, String str2) throws CybertonicaInitializationException {
        if (str == null) {
            throw new InvalidConfigurationException("team", null);
        } else if (str2 != null) {
            // The base URL is written before delegating, so it is in place when the one-argument
            // start runs. If the engine is already started, the URL is still stored, but start
            // returns early.
            SdkConfig.setProperty(ConfigurationKey.SERVER_BASE_URL, str2);
            return start(str);
        } else {
            throw new InvalidConfigurationException("proxyUrl", null);
        }
    }

    @NonNull
    public String start(String str, String str2, String str3) throws CybertonicaInitializationException {
        if (str == null) {
            throw new InvalidConfigurationException("team", null);
        } else if (str2 != null) {
            // The team and URL are checked here first, so nothing is written when either is null.
            // Only then is the user id, which may be null, stored before delegating.
            setUserId(str3);
            return start(str, str2);
        } else {
            throw new InvalidConfigurationException("proxyUrl", null);
        }
    }
}
