package com.teltatro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.utils.common.ReflectionUtils;

/**
 * Turns a resource key from downloaded data (a game's background or title key, for example) into
 * a resource id of the app. The type is named by a marker class: {@link StyleableAttrs.DrawableResource}
 * for drawables, {@link StyleableAttrs.StringResource} for strings. An unknown key gives 0.
 */
public final class ResourceResolver {

    private ResourceResolver() {
    }

    public static int resolve(String key, Class<?> type) {
        if (TextUtils.isEmpty(key) || type == null) {
            return 0;
        }
        final String defType;
        final Class<?> rClass;
        if (type == StyleableAttrs.StringResource.class) {
            defType = "string";
            rClass = R.string.class;
        } else {
            defType = "drawable";
            rClass = R.drawable.class;
        }
        Context context = MainApplication.getContext();
        if (context != null) {
            int id = context.getResources().getIdentifier(key, defType, context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return ReflectionUtils.getResourceId(key, rClass);
    }
}
