/*
 * Thumbs-up widget made of an icon and a count view. The state field, limited to three constants,
 * decides the icon and colours that updateAppearance applies. cancelThumb and addThumb each change
 * the count and switch state only from one specific state, so repeated calls act once. setState
 * switches the look directly, reset restores the active state with a zero count, and playAnimation
 * pulses the icon.
 */
package com.teltatro.ui.comment.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.utils.common.ThemeResources;

public class ThumbView extends LinearLayout {
    private ImageView thumbIcon;
    private MaxiumNumView countView;

    public static final int STATE_INACTIVE  = 0;
    public static final int STATE_ACTIVE    = 1;
    public static final int STATE_HIGHLIGHT = 2;

    /**
     * The default is stored without calling updateAppearance, so the inflated layout decides the
     * look until setState, reset, cancelThumb or addThumb runs.
     */
    private int state = STATE_ACTIVE;

    public ThumbView(Context context) {
        this(context, null);
    }

    public ThumbView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_thumb, this, true);
        thumbIcon = v.findViewById(R.id.thumb_icon);
        countView = v.findViewById(R.id.thumb_num);
        // The count view is given 9999 through its setMaxium method at inflation time.
        countView.setMaxium(9999);

    }

    public void updateAppearance() {
        // A state outside the three constants matches no case and leaves the icon and colours as
        // they were.
        switch (state) {
            case STATE_INACTIVE:
                countView.setTextColor(getResources().getColor(R.color.colorRed));
                thumbIcon.setImageResource(R.drawable.ic_comment_thumbs_selected);
                thumbIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.colorRed)));
                break;
            case STATE_ACTIVE:
                countView.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.customCourseSkinColor10));
                thumbIcon.setImageResource(R.drawable.ic_comment_thumbs_up);
                thumbIcon.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.customCourseSkinColor10)));
                break;
            case STATE_HIGHLIGHT:
                countView.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.customCourseSkinColor37));
                thumbIcon.setImageResource(R.drawable.ic_comment_thumbs_up);
                thumbIcon.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(),R.attr.customCourseSkinColor37)));
                break;
        }
    }

    public void cancelThumb() {
        // This runs only from STATE_ACTIVE, so a second call before addThumb changes nothing. In
        // STATE_HIGHLIGHT neither this nor addThumb acts.
        if (state == STATE_ACTIVE) {
            countView.increment();
            state = STATE_INACTIVE;
            updateAppearance();
        }
    }

    public void reset() {
        state = STATE_ACTIVE;
        // Sets the count to zero and returns to STATE_ACTIVE in one step, then refreshes the look
        // to match.
        countView.setNum(0);
        updateAppearance();
    }

    public void playAnimation() {
        // Scale keyframes of 1.0, 1.4, 0.8 and 1.0 are spaced evenly across the 500 ms run. Both
        // axes play together, so the icon grows and shrinks uniformly about its pivot, which is
        // its centre unless a pivot is set.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this.thumbIcon,"scaleX",1.0f,1.4f,0.8f,1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this.thumbIcon,"scaleY",1.0f,1.4f,0.8f,1.0f);
        AnimatorSet animatorSet =new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    public void addThumb() {
        // Acts only from STATE_INACTIVE, so repeated calls change the count once until cancelThumb
        // runs again.
        if (state == STATE_INACTIVE) {
            countView.decrement();
            state = STATE_ACTIVE;
            updateAppearance();
        }
    }

    public void setNum(int num) {
        // Changes only the count; the state and colours stay as they are.
        countView.setNum(num);
    }

    public void setState(int state) {
        // Any value other than the three state constants is ignored, leaving both the state and
        // the look unchanged.
        switch (state) {
            case STATE_HIGHLIGHT:
                this.state = state;
                updateAppearance();
                break;
            case STATE_ACTIVE:
            case STATE_INACTIVE:
                this.state = state;
                updateAppearance();
                break;
        }
    }
}
