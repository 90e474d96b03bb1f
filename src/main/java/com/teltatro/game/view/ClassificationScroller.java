/*
 * Shows a pop-in banner made of an icon, a bar that grows sideways and a text line.
 * showWithAnimation chains two stages: a 300 ms linear scale from zero to full size, and then,
 * once that ends, a 580 ms accelerating growth of the bar width. The text becomes visible and the
 * ExpandListener fires only after the bar finishes. reset restores the collapsed state so the same
 * view can be shown again, and fadeOutContent hides the content without touching the scale.
 */
package com.teltatro.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

public class ClassificationScroller extends PercentRelativeLayout {


    public interface ExpandListener {
        void onExpanded();
    }

    private ImageView iconImage;
    private ImageView secondIconImage;
    private ImageView barImage;
    private TextView contentText;
    private LinearLayout contentLayout;
    private int barMargin;

    private int edgeOffset;

    public ClassificationScroller(Context context) {
        this(context, null);
    }

    public ClassificationScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassificationScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v = LayoutInflater.from(context).inflate(R.layout.classification_scroller, this);

        iconImage = v.findViewById(R.id.iconImg);
        secondIconImage = v.findViewById(R.id.iconImgSecond);
        barImage = v.findViewById(R.id.barImg);
        contentText = v.findViewById(R.id.contentTxt);
        contentLayout = v.findViewById(R.id.contentLayout);

        final float scale = getResources().getDisplayMetrics().density;
        // 25 dp converted to pixels, e.g. 75 px at density 3.
        edgeOffset = (int) (25 * scale);
        barMargin = getResources().getDimensionPixelSize(2131165301);
    }

    /**
     * The bar width is set to 0 without a layout request, so it takes effect on the next layout,
     * which the following show triggers through requestLayout.
     */
    public void reset() {
        this.setTranslationY(0);
        contentText.setVisibility(INVISIBLE);
        contentText.setText("");
        barImage.setVisibility(GONE);
        contentLayout.setAlpha(1.0f);
        barImage.getLayoutParams().width = 0;
    }

    /**
     * Only fades contentLayout; reset is what brings its alpha back to 1.
     */
    public void fadeOutContent() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(contentLayout, View.ALPHA, 1.f, 0.f);
        anim.setDuration(150);
        anim.start();
    }

    /**
     * The listener must not be null, since it is called when the bar finishes growing. The
     * listener on the scale set is added after start(), which still works because the set ends on
     * a later frame.
     */
    public void showWithAnimation(final ExpandListener listener) {
        contentText.setVisibility(INVISIBLE);
        barImage.setVisibility(GONE);
        ObjectAnimator showAnim = ObjectAnimator
                .ofFloat(this, View.SCALE_X, 0.0f, 1.0f);
        ObjectAnimator showAnim2 = ObjectAnimator
                .ofFloat(this, View.SCALE_Y, 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(showAnim, showAnim2);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        setVisibility(VISIBLE);

        set.start();

        // Full bar width is 80% of the screen minus margin_xl_x on both sides, e.g. 864 - 2*40 =
        // 784 px on a 1080 px screen with a 40 px margin.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.8f - (getResources().getDimensionPixelSize(R.dimen.margin_xl_x)) * 2);

        final ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float mul = (float) valueAnimator.getAnimatedValue();
                // Width follows the animated 0..1 fraction, e.g. 392 px at 0.5 with the 784 px
                // example; requestLayout is needed because changing LayoutParams alone does not
                // re-measure.
                barImage.getLayoutParams().width = (int) (width * mul);
                barImage.requestLayout();
            }
        });
        va.setDuration(580);
        va.setInterpolator(new AccelerateInterpolator());
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                contentText.setVisibility(VISIBLE);
                listener.onExpanded();
            }
        });

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                barImage.setVisibility(VISIBLE);
                va.start();
            }
        });
    }

    public void setContent(String text) {
        contentText.setText(text);
    }
}
