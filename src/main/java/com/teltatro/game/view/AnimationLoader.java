/*
 * Builds a fixed view tree in code: an oval coloured box, a centered vertical pair of white texts
 * (12sp pinyin over 20sp characters) that fills the box, and a mark image layered above them. The
 * setters only write into these views and the option field. None of them hide the mark again, so
 * once setImage has shown it, it stays visible for the life of the view.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.game.classification.ClassificationOption;

/**
 * One falling word box of the classification game's lanes: the word's pinyin over its characters
 * on a round box, carrying the option it stands for. A hit shows a mark image over the box.
 */
public class AnimationLoader extends FrameLayout {

    private final TextView pinyinView;
    private final TextView hanziView;
    private final ImageView markView;
    private ClassificationOption option;

    public AnimationLoader(Context context) {
        super(context);
        // The oval drawable is the view's background, so the view's own width and height set the
        // oval's shape.
        GradientDrawable box = new GradientDrawable();
        box.setShape(GradientDrawable.OVAL);
        box.setColor(Color.parseColor("#B35900"));
        setBackground(box);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        pinyinView = new TextView(context);
        pinyinView.setTextColor(Color.WHITE);
        pinyinView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        pinyinView.setGravity(Gravity.CENTER);
        hanziView = new TextView(context);
        hanziView.setTextColor(Color.WHITE);
        hanziView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        hanziView.setGravity(Gravity.CENTER);
        texts.addView(pinyinView);
        texts.addView(hanziView);
        // Added first, so it sits below markView; a FrameLayout draws later children on top.
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        markView = new ImageView(context);
        markView.setVisibility(View.GONE);
        // It uses the same full-size centered params as the texts, so a shown mark covers the
        // whole box.
        addView(markView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setPinYin(String pinyin) {
        pinyinView.setText(pinyin);
    }

    public void setHanYu(String hanzi) {
        hanziView.setText(hanzi);
    }

    public void setOption(ClassificationOption option) {
        this.option = option;
    }

    public ClassificationOption getOption() {
        return option;
    }

    /**
     * The image and the visibility change together; no method sets the mark back to GONE.
     */
    public void setImage(int resId) {
        markView.setImageResource(resId);
        markView.setVisibility(View.VISIBLE);
    }
}
