/*
 * Looks up a resource id by name and type in the app's own package. getIdentifier returns 0 when
 * nothing matches, and -1 comes back only if the lookup throws.
 */
package com.teltatro.utils.common;

import android.content.Context;

import androidx.annotation.NonNull;

public class ResourceUtils {
    public static int getResourceId(@NonNull Context context, @NonNull String name, @NonNull String resType) {
        try {
            return context.getResources()
                    .getIdentifier(name, resType, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
