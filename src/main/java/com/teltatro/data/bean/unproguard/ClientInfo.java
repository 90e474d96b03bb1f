/*
 * Captures the client environment when constructed. It reads the language, locale, app version, OS
 * release, network name, device name, device id and current course id from utilities and
 * preferences, and adds a formatted timestamp. Every field is a String marked to be serialized
 * even when null or empty.
 */
package com.teltatro.data.bean.unproguard;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.teltatro.MainApplication;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.common.DeviceUtils;
import com.teltatro.utils.common.NetworkUtils;
import app.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ClientInfo {
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String lang;
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String appVer;
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String platform;
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String osVer;
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String network;
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String device;
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String time;
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String locale;
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String deviceId;
    @JsonInclude(JsonInclude.Include.ALWAYS)
    public String cid;

    public ClientInfo() {
        // These empty defaults are all overwritten later in this constructor, so a helper that
        // returns null leaves its field null.
        this.lang = "";
        this.appVer = "";
        this.platform = "";
        this.osVer = "";
        this.network = "";
        this.device = "";
        this.time = "";
        this.locale = "";
        this.deviceId = DeviceUtils.getDeviceInfo();
        this.cid = AppPreferences.getInstanceWithContext(MainApplication.getContext()).getUserCurrentCourseId();

        this.lang = LanguageUtils.getAppCurrentLanguage();
        this.locale = LanguageUtils.getLocaleWithCountry();
        this.appVer = AppPreferences.getInstanceWithContext(MainApplication.getContext()).getAppVersionName();
        this.platform = "android";
        this.osVer = android.os.Build.VERSION.RELEASE;
        this.network = NetworkUtils.getNetworkName(MainApplication.getContext());
        this.device = DeviceUtils.getDeviceName();
        // The Calendar's GMT zone does not reach the output. getTime yields a bare instant, and df
        // formats it in the device's default zone, with the Z pattern adding that zone's offset,
        // such as +0000 or -0500.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
        Date currentLocalTime = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
        this.time = df.format(currentLocalTime);
    }
}
