/*
 * Account record whose google field holds a JSON string that castGoogle turns into a
 * GoogleAccount. equals and hashCode use the uid as identity.
 */
package com.teltatro.data.bean.unproguard;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;

public class UserProfile {
    public String uid;
    @Nullable
    public String name;
    @Nullable
    public String avatar;
    public String email;
    public String pwd;
    @Nullable
    public String google;
    @Nullable
    public String refreshToken;

    /**
     * Returns null for an empty string or for JSON that fails to parse, so callers must check for
     * null.
     */
    @JsonIgnore
    public GoogleAccount castGoogle() {
        if(TextUtils.isEmpty(google)) {
            return null;
        }
        try {
            return JsonUtils.fromJson(google, GoogleAccount.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @JsonIgnore
    public boolean hasName() {
        return this.name != null && !this.name.equals("");
    }

    /**
     * JsonIgnore keeps Jackson from treating this is-method as an emailUser property.
     */
    @JsonIgnore
    public boolean isEmailUser() {
        return this.email != null && !this.email.equals("");
    }

    /**
     * Profiles with the same uid are equal; otherwise it falls back to Object identity, which
     * matches hashCode using the uid.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj != null && obj instanceof UserProfile) {
            if(((UserProfile) obj).uid.equals(this.uid)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : super.hashCode();
    }
}
