/*
 * Draws a one-shot burst. explode builds a fresh set of eight yellow particles at random angles,
 * then a 700 ms decelerating animator drives a shared 0–100 progress value. draw reads that value
 * on every frame, moving each particle out from the centre while it grows and fades. Detaching
 * from the window removes the animator's listeners.
 */
package com.teltatro.views.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ExplodeView extends View {

    /**
     * draw interpolates each start and end value linearly by progress, and scale multiplies the
     * distance travelled.
     */
    public class Particle {
        public float scale;
        public int startRadius;
        public int endRadius;

        public float endAlpha;
        public float startAlpha;

        public float angle;
        public Paint paint;
    }

    // 当前值
    private int mProgress = 0;
    /**
     * Dividing 360 degrees by this count gives each particle its own sector; with 8 each sector
     * spans 45 degrees.
     */
    private int mParticleCount = 8;
    private int mMaxProgress = 100;

    List<Particle> mParticles = new ArrayList<>();

    ValueAnimator mAnimator;

    public ExplodeView(Context context) {
        super(context);
        mAnimator = ValueAnimator.ofInt(0, mMaxProgress);
    }

    public ExplodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimator = ValueAnimator.ofInt(0, mMaxProgress);
    }

    public ExplodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimator = ValueAnimator.ofInt(0, mMaxProgress);
    }

    private void createParticles() {
        // Create random positioned particles

        mParticles.clear();
        int splitAngle = 360 / mParticleCount;

        for (int i = 0; i < mParticleCount; i++) {
            ExplodeView.Particle particle = new ExplodeView.Particle();
            particle.scale = 1f;
            // Particle i takes a random angle inside its sector, so particle 2 lies between 90 and
            // 135 degrees and the burst covers the full circle.
            particle.angle = NumberUtils.randomInt(splitAngle * i, splitAngle * (i + 1));
            particle.paint = new Paint();
            particle.paint.setColor(Color.parseColor("#f0ff00"));
            particle.startAlpha = 1.0f;
            particle.endAlpha = 0f;
            particle.startRadius = 0;
            // The final radius is random between 40 and 80 px.
            particle.endRadius = NumberUtils.randomInt(40, 80);
            mParticles.add(particle);
        }
    }

    public void explode(Animator.AnimatorListener listener) {
        createParticles();
        // Clearing the old listeners keeps repeated explode calls from stacking update callbacks
        // or notifying an earlier caller at the end.
        mAnimator.removeAllListeners();
        mAnimator.removeAllUpdateListeners();
        mAnimator.setInterpolator(new DecelerateInterpolator(2f));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Storing the progress and invalidating makes each animation frame trigger a
                // redraw at the new value.
                mProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            mAnimator.addListener(listener);
        }
        mAnimator.setDuration(700);
        mAnimator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Particles start at the centre; horizontal travel scales with half the width and vertical
        // travel with half the height, so a non-square view gives an elliptical burst.
        int cy = getMeasuredHeight() / 2;
        int cx = getMeasuredWidth() / 2;

        for (ExplodeView.Particle particle : mParticles) {
            //绘制位置
            int alpha = (int) ((particle.startAlpha - mProgress * 1.0f / this.mMaxProgress * (particle.startAlpha - particle.endAlpha)) * 255);
            int radius = (int) (particle.startRadius - mProgress * 1.0f / this.mMaxProgress * (particle.startRadius - particle.endRadius));
            radius = Math.abs(radius);

            particle.paint.setAlpha(alpha);
            // The step per progress unit is cx / 100 in float math: a 300 px wide view has cx
            // 150 and a step of 1.5, so a particle ends 150 px out.
            canvas.drawCircle(
                    (float) (cx + (cx / 100f) * mProgress * particle.scale * Math.cos(particle.angle * 1.0f / 180 * Math.PI)),
                    (float) (cy + (cy / 100f) * mProgress * particle.scale * Math.sin(particle.angle * 1.0f / 180 * Math.PI)),
                    radius,
                    particle.paint
            );
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removing the listeners stops update callbacks from invalidating this view after it
        // leaves the window.
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
        }
    }
}
