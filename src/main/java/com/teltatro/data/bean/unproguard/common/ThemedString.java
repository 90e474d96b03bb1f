/*
 * A string with a default value and an optional dark-theme variant.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import java.io.Serializable;

public class ThemedString implements Serializable {
    public String Default;
    public String Dark;

    public String getDark() {
        if (TextUtils.isEmpty(Dark)) {
            // A null or empty Dark falls back to Default, which may itself be null.
            return Default;
        }
        return Dark;
    }
}
