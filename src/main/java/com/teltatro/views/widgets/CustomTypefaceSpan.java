/*
 * A TypefaceSpan that sets a given Typeface on the paint for both measuring and drawing. Bold or
 * italic carried by the paint's previous typeface but missing from the new one is faked with fake
 * bold text or a -0.25 skew.
 */
package com.teltatro.views.widgets;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
   private  Typeface typeface;
    public CustomTypefaceSpan(Typeface typeface) {
        this("",typeface);
    }
    public CustomTypefaceSpan(String family,Typeface typeface) {
        super(family);
        this.typeface=typeface;
    }

    private void applyTypeface(Paint paint) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();

        // Style bits the old typeface had and the new one lacks; old BOLD_ITALIC (3) with new BOLD
        // (1) gives 3 & ~1 = 2, so only italic is faked.
        int fakeStyle = oldStyle & ~typeface.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

}
