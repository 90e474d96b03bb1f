/*
 * Shows a hanzi line above or beside its pinyin line from one inflated layout and keeps both
 * colored through spans. The String setters wrap text in a whole-length ForegroundColorSpan using
 * the color resource held in textViewColor, then store and show the span. setTextViewColor
 * rebuilds both lines' spans with a new resource, while flashHanzi and setTextColor act on the
 * TextViews directly.
 */
package com.teltatro.game.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltatro.R;

public class HanziPinyinView extends RelativeLayout {

    private TextView hanziView;
    private TextView pinyinView;

    /**
     * Last span passed to the matching setter, returned as is by the getters; setTextColor and
     * flashHanzi do not update it.
     */
    private SpannableString hanziText;
    private SpannableString pinyinText;

    public int getTextViewColor() { return textViewColor; }

    /**
     * A color resource id, not a color value; it is 0 until setTextViewColor runs, and the String
     * setters resolve it, so it must name a valid color resource when they are called.
     */
    private int textViewColor;

    public HanziPinyinView(Context context) {
        this(context, null);
    }

    public HanziPinyinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HanziPinyinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    public void removePinyinRule(int rule) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) pinyinView.getLayoutParams();
        // rule is a RelativeLayout verb such as RelativeLayout.BELOW; setting the params again
        // makes the layout pick up the change.
        p.removeRule(rule);
        pinyinView.setLayoutParams(p);
    }

    /**
     * Animates the hanzi text color from red to white over 2 seconds. The hanzi's color spans,
     * which cover the text color, are dropped first; the last animated color stays applied.
     */
    public void flashHanzi() {
        Animator animator = new ObjectAnimator();
        ObjectAnimator animator2;
        this.hanziView.setText(this.hanziView.getText().toString());
        int[] colors = { Color.parseColor("#ff0000"), Color.parseColor("#ffffff")};
        animator2 = ObjectAnimator.ofInt(this.hanziView, "textColor", colors);
        // ArgbEvaluator blends each color channel separately; plain ofInt would step through the
        // raw integers between the two colors.
        animator2.setEvaluator(new ArgbEvaluator());
        animator2.setDuration(2000);
        animator2.start();
        animator.cancel();
    }

    private void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_hanzi_pinyin_view, this);
        this.pinyinView = (TextView) this.findViewById(R.id.hpv_pinyin);
        this.hanziView = (TextView) this.findViewById(R.id.hpv_hanzi);
    }

    public SpannableString getHanziSpannableText() {
        return this.hanziText;
    }

    public SpannableString getPinyinSpannableText() {
        return this.pinyinText;
    }

    public void setHanziText(String text) {
        SpannableString span = new SpannableString(text);
        // textViewColor is resolved on each call, so the span color follows the last
        // setTextViewColor.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), this.textViewColor)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setHanziText(span);
    }

    public void setHanziText(SpannableString text) {
        this.hanziText = text;
        this.hanziView.setText(text);
    }

    public void setPinyinText(String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), this.textViewColor)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setPinyinText(span);
    }

    public void setPinyinText(SpannableString text) {
        this.pinyinText = text;
        this.pinyinView.setText(text);
    }

    /**
     * Size in sp.
     */
    public void setPinyinTextSize(int size) {
        this.pinyinView.setTextSize(size);
    }

    public void setPinyinTextVisiable(int visiable) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        this.pinyinView.setVisibility(visiable);
    }

    /**
     * Sets each TextView's base color; a ForegroundColorSpan on the text still wins over it
     * wherever the span covers.
     */
    public void setTextColor(int color) {
        this.pinyinView.setTextColor(color);
        this.hanziView.setTextColor(color);
    }

    public void setTextViewColor(int textColorRes) {
        this.textViewColor = textColorRes;

        //set hanzi font color
        SpannableString hanziSpan = new SpannableString(this.hanziView.getText().toString());
        hanziSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), textColorRes)), 0, this.hanziView.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setHanziText(hanziSpan);

        //set pinyin font color
        SpannableString pinyinSpan = new SpannableString(this.pinyinView.getText().toString());
        pinyinSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), textColorRes)), 0, this.pinyinView.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setPinyinText(pinyinSpan);
    }
}
