/*
 * Plain holder for Google account profile fields, all nullable; UserProfile.castGoogle fills it
 * from JSON.
 */
package com.teltatro.data.bean.unproguard;

import androidx.annotation.Nullable;

public class GoogleAccount {
    @Nullable
    public String name;
    @Nullable
    public String email;
    @Nullable
    public String givenName;
    @Nullable
    public String familyName;
    @Nullable
    public String avatar;
}
