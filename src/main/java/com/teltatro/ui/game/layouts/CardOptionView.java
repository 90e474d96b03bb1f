/*
 * Draws a colored rectangle sized to measured text and animates it splitting in two, into top and
 * bottom halves or along a diagonal into left and right pieces. layoutText measures the text with
 * textPaint, sets the rectangle size, the baseline offsets and the animation distances, and builds
 * one invisible TextView per character; onDraw never draws the text, and callers read the
 * TextViews and baselines through getters. The split direction comes from setStatus and must be
 * set before animateMove. Each animation frame updates moveProgress and requests a layout, so
 * onMeasure grows the view and onDraw moves the pieces apart; at the end the status becomes idle,
 * and in that state onDraw draws nothing.
 */
package com.teltatro.ui.game.layouts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;

public class CardOptionView extends View {

    /**
     * Share of the screen width above which text containing a line break is laid out on two lines.
     */
    private static final float WIDTH_RATIO = 0.65f;
    public static final String LINE_BREAK = "\n";
    public enum OptionStatus {
        idle, normal, cut_up_and_down, cut_left_and_right
    }

    private Paint backgroundPaint;
    private Paint textPaint;
    private Path cutPath;
    private int backgroundColor;
    private float textSize;
    private int textPadding;

    private String textString = "";
    private List<TextView> optionsTextView;

    /**
     * Chooses the shape onDraw draws and the axis along which onMeasure grows; it changes only
     * through setStatus and at the end of animateMove.
     */
    private OptionStatus status = OptionStatus.normal;

    /**
     * cutLength sets the slant of the diagonal cut; moveMaxValue is the full travel of the
     * animation and also the margin reserved around the rectangle; moveProgress runs from 0 to
     * moveMaxValue during animateMove.
     */
    private float cutLength;
    private float moveMaxValue;
    private float moveProgress;

    private float optionWidth;
    private float optionHeight;
    private float lineHeight;
    private int textWidth;
    private int textBaseX;
    private int textBaseY;
    private int screenWidth;
    private boolean multiLine;

    private AnimatorSet animatorSet;

    public CardOptionView(Context context) {
        this(context, null);
    }

    public CardOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.CardOptionView);
        // Defaults when attributes are missing: background 0xff0f494b, empty text, a text size of
        // 86 px and a line height of 75 px, all in raw pixels.
        backgroundColor = typedArray.getColor(0, 0xff0f494b);
        CharSequence s = typedArray.getText(2);
        if (s != null) {
            textString = s.toString();
        }
        textSize = typedArray.getDimension(3, 86);
        lineHeight = typedArray.getDimension(1, 75);
        textPadding = getContext().getResources().getDimensionPixelSize(R.dimen.sp_30dp);
        typedArray.recycle();

        // Read once here; layoutText compares the text width against 65% of it.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        layoutText();
    }

    /**
     * Measures the text with line breaks removed, so a two-line string first counts as one long
     * line. If the text has a break and is wider than 65% of the screen, the width comes from the
     * longer of the first two parts by character count, with ties going to the second, and the
     * height nearly doubles. Both paints are recreated on every call.
     */
    private void layoutText() {
        String copy = textString.replace(LINE_BREAK, "");
        optionHeight = lineHeight;
        multiLine = false;

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(getContext().getResources().getColor(android.R.color.white));

        Rect rect = new Rect();
        textPaint.getTextBounds(copy, 0, copy.length(), rect);
        textWidth = rect.right - rect.left;
        // Example: text 140 px wide with a textPadding of 90 px gives an option 320 px wide.
        optionWidth = textWidth + textPadding * 2;

        if (textString.contains(LINE_BREAK) && optionWidth > screenWidth* WIDTH_RATIO) {
            String[] strArray = textString.split(LINE_BREAK);
            copy = strArray.length < 2 || strArray[0].length() > strArray[1].length()? strArray[0]:strArray[1];
            textPaint.getTextBounds(copy, 0, copy.length(), rect);
            textWidth = rect.right - rect.left;
            optionWidth = textWidth + textPadding * 2;
            // Two line heights minus a quarter of the distance from the top to the text baseline.
            // Example: with a lineHeight of 75 and ascent plus descent of -60, the baseline sits
            // 37.5 + 30 = 67.5 below the top; a quarter of that is 16.875, so the height is 150 -
            // 16.875 = 133.125.
            optionHeight = optionHeight *2 - (optionHeight/2 - (textPaint.descent() + textPaint.ascent()) / 2)/4;
            multiLine = true;
        }



        // With a 200 px option, the diagonal runs from x 60 at the top to x 140 at the bottom, and
        // the pieces move up to 160 px apart, 80 px each.
        cutLength = optionWidth * 3 / 10;
        moveMaxValue = (float) (optionWidth * 0.8);
        // Centers the measured line horizontally; the baseline Y puts the text's vertical middle
        // at the rectangle's middle, because ascent is negative.
        textBaseX = (int) ((optionWidth / 2) - (textPaint.measureText(copy) / 2));
        textBaseY = (int) (optionHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
        buildOptionViews();
    }

    /**
     * Size is set in raw pixels to match textPaint; the views start invisible, leaving their
     * display to the caller.
     */
    public TextView createCharView(char msg) {
        final TextView v = new TextView(getContext());
        v.setText(String.valueOf(msg));
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        v.setTextColor(getContext().getResources().getColor(android.R.color.white));
        v.setVisibility(View.INVISIBLE);

        return v;
    }

    /**
     * Replaces the list on each call. Every char of textString gets a view, line-break characters
     * included.
     */
    public void buildOptionViews() {
        optionsTextView = new ArrayList<>();
        char[] chars = textString.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            optionsTextView.add(createCharView(chars[i]));
        }
    }

    /**
     * Animates moveProgress from 0 to moveMaxValue over 400 ms, easing in and out.
     */
    public void animateMove(final AnimationEndListener listener) {
        animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, moveMaxValue);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveProgress = (float) animation.getAnimatedValue();
                // A full layout rather than a redraw is needed, because onMeasure grows the view
                // by moveProgress.
                requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener runs before the status becomes idle, so it still sees the split
                // status.
                if (listener != null) {
                    listener.onEnd();
                }
                status = OptionStatus.idle;
                invalidate();
            }
        });

        animatorList.add(valueAnimator);
        animatorSet.playSequentially(valueAnimator);
        animatorSet.setDuration(400);
        animatorSet.start();
    }

    public boolean isMultiLine() {
        return multiLine;
    }

    public float getMoveMaxValue() {
        return moveMaxValue;
    }

    public float getOptionHeight() {
        return optionHeight;
    }

    public float getOptionWidth() {
        return optionWidth;
    }

    public List<TextView> getOptionsTextView() {
        return optionsTextView;
    }

    public int getTextBaseX() {
        return textBaseX;
    }

    public int getTextBaseY() {
        return textBaseY;
    }

    public String getTextString() {
        return textString;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Everything is drawn shifted by half the travel on both axes. Example: a moveMaxValue of
        // 160 shifts the rectangle 80 px right and down, and each piece moves moveProgress / 2
        // away from its resting place.
        float leftOffset = moveMaxValue / 2;
        float topOffset = moveMaxValue / 2;
        float offset = moveProgress / 2;

        canvas.save();

        canvas.translate(leftOffset, topOffset);

        if (status == OptionStatus.normal) {
            canvas.drawRect(0, 0, optionWidth, optionHeight, backgroundPaint);
        } else if (status == OptionStatus.cut_up_and_down) {
            // The top half moves up and the bottom half moves down by the same offset.
            canvas.drawRect(0, 0 - offset, optionWidth, optionHeight / 2 - offset, backgroundPaint);
            canvas.drawRect(0, optionHeight / 2 + offset, optionWidth, optionHeight + offset, backgroundPaint);
        } else if (status == OptionStatus.cut_left_and_right) {
            // Left piece: a quadrilateral whose right edge is the diagonal from cutLength at the
            // top to optionWidth - cutLength at the bottom, shifted left by offset.
            cutPath = new Path();
            cutPath.moveTo(0 - offset, 0);
            cutPath.lineTo(cutLength - offset, 0);
            cutPath.lineTo(optionWidth - cutLength - offset, optionHeight);
            cutPath.lineTo(0 - offset, optionHeight);
            cutPath.close();
            canvas.drawPath(cutPath, backgroundPaint);

            cutPath = new Path();

            // The right piece shares that diagonal and is shifted right by offset.
            cutPath.moveTo(cutLength + offset, 0);
            cutPath.lineTo(optionWidth + offset, 0);
            cutPath.lineTo(optionWidth + offset, optionHeight);
            cutPath.lineTo(optionWidth - cutLength + offset, optionHeight);
            cutPath.close();
            canvas.drawPath(cutPath, backgroundPaint);

        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rectangle size plus the half-travel margin, with the split axis growing by the full
        // moveProgress; the incoming specs are ignored. Example: a 200 x 75 option with a
        // moveMaxValue of 160 measures 280 x 155 at rest and 440 wide at the end of a left-right
        // split.
        int wid = (int) (optionWidth + moveMaxValue / 2);
        int hei = (int) (optionHeight + moveMaxValue / 2);
        if (status == OptionStatus.cut_up_and_down) {
            hei = (int) (hei + moveProgress);
        } else if (status == OptionStatus.cut_left_and_right) {
            wid = (int) (wid + moveProgress);
        }
        setMeasuredDimension(wid, hei);
    }


    /**
     * The argument goes straight to Paint.setColor, so it must be a color value, not a resource
     * id.
     */
    public void setBackgroundColorRes(int resId) {
        this.backgroundColor = resId;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setCutLenght(float length) {
        // Takes effect on the next draw; the next layoutText resets it to 30% of the width.
        cutLength = length;
    }

    public void setStatus(OptionStatus status) {
        // Neither redraws nor re-measures; the change shows on the next layout or draw, such as
        // the first frame of animateMove.
        this.status = status;
    }

    /**
     * Recomputes the sizes and paints and rebuilds the character views from the one-line height.
     */
    public void setTextString(String text) {
        this.textString = text;
        layoutText();
        invalidate();
    }

    public interface AnimationEndListener {
        void onEnd();
    }

}
