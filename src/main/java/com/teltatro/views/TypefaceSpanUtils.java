/*
 * Wraps a given Typeface in a TypefaceSpan so styled text can use that exact font.
 */
package com.teltatro.views;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanUtils {

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
