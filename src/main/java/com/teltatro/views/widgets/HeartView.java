/*
 * Shows a row of up to five heart icons whose tint marks progress: curPos counts how many hearts,
 * from the first, are meant to carry activeColor, and the rest are grey. fillHeart advances curPos
 * and tints one heart in a posted action, removeHeart greys the last heart, and refreshHearts
 * repaints all five from curPos. setHeartNum hides hearts 4 and 5 for any count other than 5 and
 * greys everything. setLeftHeartNum derives curPos from the heart count minus the hearts left. The
 * hearts are bound in the constructor, so every method relies on the inflated layout.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import kotlin.jvm.functions.Function0;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.kotlin.utils.AnimatorUtils;

import kotlin.Unit;

public class HeartView extends LinearLayout {

    @BindView(R.id.heart_5)
    ImageView mHeart5;
    @BindView(R.id.heart_2)
    ImageView mHeart2;
    @BindView(R.id.heart_3)
    ImageView mHeart3;
    @BindView(R.id.heart_4)
    ImageView mHeart4;
    @BindView(R.id.heart_1)
    ImageView mHeart1;

    /**
     * Number of hearts tinted with activeColor, counting from heart 1; values outside 1 to 5 tint
     * nothing in fillHeart and refreshHearts.
     */
    int curPos = 0;
    /**
     * Heart count set by setHeartNum; only 5 shows hearts 4 and 5, and removeHeart acts only when
     * this is 3 or 5.
     */
    int heartNum = 5;

    /**
     * Holds a color resource id, not a color value; it is resolved with ContextCompat.getColor at
     * each tint, so a change applies to later tints only.
     */
    public  int activeColor = R.color.red;

    public HeartView(Context context) {
        this(context,null);
    }

    public HeartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HeartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the heart row into this layout itself, so the ButterKnife bind below finds the
        // five heart ids among its children.
        inflate(context, R.layout.my_heart_layout,this);
        ButterKnife.bind(this);
    }

    /**
     * Advances the count immediately and tints inside the posted action, which uses the position
     * taken at the call. Each call tints its own heart even if several land before the first
     * action runs.
     */
    public void fillHeart() {
        curPos++;
        final int pos = curPos;
        AnimatorUtils.INSTANCE.post(HeartView.this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // A fill past the fifth heart falls to default and tints nothing, while curPos
                // keeps counting up.
                switch (pos) {
                    case 1:
                        ImageViewCompat.setImageTintList(mHeart1, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                        break;
                    case 2:
                        ImageViewCompat.setImageTintList(mHeart2, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                        break;
                    case 3:
                        ImageViewCompat.setImageTintList(mHeart3, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                        break;
                    case 4:
                        ImageViewCompat.setImageTintList(mHeart4, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                        break;
                    case 5:
                        ImageViewCompat.setImageTintList(mHeart5, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                        break;
                    default:
                        break;
                }
                // Returning null satisfies the Kotlin Function0<Unit> signature from Java.
                return null;
            }
        });
    }

    /**
     * Greys all five hearts, hidden ones included, without touching curPos, so a following
     * refreshHearts can repaint from the kept position.
     */
    public void resetHearts() {
        ImageViewCompat.setImageTintList(mHeart1, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.sui_clrNeutralGray5)));
        ImageViewCompat.setImageTintList(mHeart2, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.sui_clrNeutralGray5)));
        ImageViewCompat.setImageTintList(mHeart3, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.sui_clrNeutralGray5)));
        ImageViewCompat.setImageTintList(mHeart4, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.sui_clrNeutralGray5)));
        ImageViewCompat.setImageTintList(mHeart5, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.sui_clrNeutralGray5)));
    }

    // Greys out the last heart; the position becomes one below the heart count.
    public void removeHeart() {
        // Heart counts other than 3 and 5 change neither curPos nor any tint.
        if (heartNum == 3) {
            curPos = heartNum - 1;
            ImageViewCompat.setImageTintList(mHeart3, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.sui_clrNeutralGray5)));
        } else if (heartNum == 5) {
            curPos = heartNum - 1;
            ImageViewCompat.setImageTintList(mHeart5, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.sui_clrNeutralGray5)));
        }
    }

    /**
     * Repaints from scratch: all hearts go grey first, then the first curPos hearts take
     * activeColor. For example, curPos 3 tints hearts 1 to 3 and leaves 4 and 5 grey, while curPos
     * 0 or above 5 leaves every heart grey.
     */
    public void refreshHearts() {
        resetHearts();
        switch (curPos) {
            case 1:
                ImageViewCompat.setImageTintList(mHeart1, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                break;
            case 2:
                ImageViewCompat.setImageTintList(mHeart1, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                ImageViewCompat.setImageTintList(mHeart2, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                break;
            case 3:
                ImageViewCompat.setImageTintList(mHeart1, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                ImageViewCompat.setImageTintList(mHeart2, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                ImageViewCompat.setImageTintList(mHeart3, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                break;
            case 4:

                ImageViewCompat.setImageTintList(mHeart1, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                ImageViewCompat.setImageTintList(mHeart2, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                ImageViewCompat.setImageTintList(mHeart3, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                ImageViewCompat.setImageTintList(mHeart4, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                break;
            case 5:
                ImageViewCompat.setImageTintList(mHeart1, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                ImageViewCompat.setImageTintList(mHeart2, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                ImageViewCompat.setImageTintList(mHeart3, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                ImageViewCompat.setImageTintList(mHeart4, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                ImageViewCompat.setImageTintList(mHeart5, ColorStateList.valueOf(ContextCompat.getColor(getContext(), activeColor)));
                break;
            default:
                break;
        }
    }

    public int getCurPos() {
        return curPos;
    }

    /**
     * Any count other than 5 hides hearts 4 and 5; curPos is kept while every tint is reset to
     * grey.
     */
    public void setHeartNum(int num) {
        heartNum = num;
        if (num == 5) {
            mHeart4.setVisibility(VISIBLE);
            mHeart5.setVisibility(VISIBLE);
        } else {
            mHeart4.setVisibility(GONE);
            mHeart5.setVisibility(GONE);
        }
        resetHearts();
    }

    public void setLeftHeartNum(int num) {
        // Example: with heartNum 5 and num 2, curPos becomes 3 and refreshHearts tints hearts 1 to
        // 3, leaving the two remaining hearts grey.
        curPos = heartNum - num;
        refreshHearts();
    }
}
