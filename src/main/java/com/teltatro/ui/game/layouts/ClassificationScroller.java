/*
 * A scroll-style banner that inflates its own layout, opens with a staged animation, resizes its
 * height to fit its text, and can be cleared for reuse. showAnimated chains three steps: the whole
 * view scales up from zero, then the content image widens, then the text appears and the caller is
 * notified. setContent changes only the text and the view height, so it can run before or after
 * showAnimated. reset puts the view back into the hidden state that showAnimated starts from.
 */
package com.teltatro.ui.game.layouts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.ui.game.utils.ScreenUtils;

public class ClassificationScroller extends PercentRelativeLayout {
    private ImageView leftScrollerBar;
    private ImageView rightScrollerBar;
    private ImageView contentImage;
    private TextView contentText;
    private LinearLayout background;

    /**
     * edgePadding is the space kept above and below the text when the view grows to fit it;
     * defaultHeight is the height used whenever the text fits with room to spare.
     */
    private int edgePadding, defaultHeight;

    public ClassificationScroller(Context context) {
        this(context, null);
    }

    public ClassificationScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassificationScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View mView = LayoutInflater.from(context).inflate(R.layout.layout_scroller_view, this);
        this.leftScrollerBar = (ImageView) mView.findViewById(R.id.left_scroller_bar);
        this.rightScrollerBar = (ImageView) mView.findViewById(R.id.right_scroller_bar);
        this.contentImage = (ImageView) mView.findViewById(R.id.iv_content);
        this.contentText = (TextView) mView.findViewById(R.id.tv_content);
        this.background = (LinearLayout) mView.findViewById(R.id.ll_scroller_background);

        // 25dp converted to pixels; for example, a density of 2.0 gives 50 px.
        this.edgePadding = (int) (25* getResources().getDisplayMetrics().density);
        this.defaultHeight = getResources().getDimensionPixelSize(R.dimen.classification_scroller_default_height);
    }

    /**
     * Only the background container fades, over 150 ms, so the text and image stay opaque; reset
     * sets the alpha back to 1.
     */
    public void fadeOutBackground() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(background, ALPHA, 1.0f, 0.0f);
        objectAnimator.setDuration(150);
        objectAnimator.start();
    }

    /**
     * callback must not be null, because onShown is called on it once the image has reached full
     * width and the text is visible.
     */
    public void showAnimated(final ShowCallback callback) {
        // The text uses INVISIBLE so it still takes up space during the animation, while the image
        // uses GONE until the scale step ends.
        contentText.setVisibility(INVISIBLE);
        contentImage.setVisibility(GONE);
        final ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this, SCALE_X, 0.0f, 1.0f);
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this, SCALE_Y, 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator1, objectAnimator2);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        this.setVisibility(VISIBLE);
        set.start();

        // Final image width is 80% of the screen width minus twice a dimen; for example, a 1080 px
        // screen with that dimen at 70 px gives 864 - 140 = 724 px.
        final int targetWidth = (int)(ScreenUtils.getScreenWidth(getContext()) * 0.8f - getResources().getDimensionPixelSize(R.dimen.sp_35dp) * 2);

        final ValueAnimator widthAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // per goes from 0 to 1 and is eased by the accelerate interpolator, so the width
                // grows slowly at first and faster near the end.
                float per = (float) animation.getAnimatedValue();
                contentImage.getLayoutParams().width = (int) (targetWidth * per);
                contentImage.requestLayout();
            }
        });
        widthAnimator.setDuration(580);
        widthAnimator.setInterpolator(new AccelerateInterpolator());
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                contentText.setVisibility(VISIBLE);
                callback.onShown();
            }
        });

        // The width animation starts only after both scale animators finish, and the image is made
        // visible just before it starts growing.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                contentImage.setVisibility(VISIBLE);
                widthAnimator.start();
            }
        });
    }

    /**
     * Returns the view to the state showAnimated expects: no vertical offset, hidden empty text, a
     * gone image and an opaque background. The zero width means the next show grows the image from
     * nothing, and it takes effect on the next layout pass.
     */
    public void reset() {
        this.setTranslationY(0);
        contentText.setVisibility(INVISIBLE);
        contentText.setText("");
        contentImage.setVisibility(GONE);
        this.background.setAlpha(1.0f);
        contentImage.getLayoutParams().width = 0;
    }

    /**
     * Sets the text, then measures it on a later frame and resizes the view to fit.
     */
    public void setContent(String content) {
        this.contentText.setText(content);
        this.contentText.post(new Runnable() {
            @Override
            public void run() {
                // Wait until the text has been laid out
                if (contentText.getLineCount() == 0) {
                    final Runnable self = this;
                    contentText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // The listener removes itself first, so each wait triggers exactly one
                            // retry.
                            contentText.removeOnLayoutChangeListener(this);
                            contentText.post(self);
                        }
                    });
                    return;
                }
                // The top of the line after the last one equals the total height of all the text
                // lines.
                int height = contentText.getLayout().getLineTop(contentText.getLineCount());
                // For example, with 300 px of text and a 50 px edgePadding the view needs 400 px,
                // so a 350 px view grows to 400; a 500 px view goes back to defaultHeight instead.
                if (getHeight() <= height + (edgePadding * 2)) {
                    getLayoutParams().height = height + edgePadding * 2;
                    requestLayout();
                } else {
                    getLayoutParams().height = defaultHeight;
                    requestLayout();
                }
            }
        });
    }

    public interface ShowCallback {
        void onShown();
    }
}
