/*
 * Turns a bitmap into a burst of 225 colored dots that fly out of a rectangle along arcs and fade.
 * The constructor samples one pixel per dot and gives each a random size, arc and timing, then
 * sets the animator to run from 0 to maxProgress. The owner calls draw on each frame; it updates
 * every particle from the current value, paints the visible ones and invalidates the container so
 * the next frame follows, and start invalidates the area to begin that loop.
 */
package com.teltatro.game.view;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.Random;

public class ParticleBurstAnimator extends ValueAnimator {

    /**
     * Default run length in ms, package visible so the burst view can pass it back into
     * setDuration.
     */
    static long duration = 1024;

    private static final Interpolator interpolator;

    private Paint paint;

    private Rect area;

    private View container;

    private ParticleBurstAnimator.Particle[] particles;

    /**
     * Animated values run from 0 to this, and each particle's own time t also tops out at 1.4.
     */
    private static final float maxProgress = 1.4f;

    private static final float maxRadius = ScreenUtils.dpToPx(5);

    private static final float spreadRange = ScreenUtils.dpToPx(20);

    private static final float baseRadius = ScreenUtils.dpToPx(2);

    private static final float minRadius = ScreenUtils.dpToPx(1);

    static float getBaseRadius() {
        return baseRadius;
    }

    /**
     * One dot; position, radius and alpha are rewritten on every update from the start values
     * fixed in createParticle.
     */
    private class Particle {

        int  color;

        float posX;

        float posY;

        float startX;

        float startY;

        float arcCurvature;

        float velocityX;

        float arcSlope;

        float arcHeight;

        float fadeInRatio;

        float fadeOutRatio;

        float endRadius;

        float radius;

        float alpha;

        public void update(float progress) {
            // normalized spans 0 to 1 over the whole run; the dot shows only while it lies between
            // fadeInRatio and 1 - fadeOutRatio.
            float normalized = progress / ParticleBurstAnimator.maxProgress;
            if (!(normalized < this.fadeInRatio) && !(normalized > 1.0F - this.fadeOutRatio)) {
                // Rescales that visible window to 0..1; alpha then stays 1 until position 0.7 and
                // falls linearly, for example 0.5 at position 0.85.
                float position = (normalized - this.fadeInRatio) / (1.0F - this.fadeInRatio - this.fadeOutRatio);
                float fadeIn = position * ParticleBurstAnimator.maxProgress;
                this.alpha = 1.0F - (position < 0.7F ? 0.0F : (position - 0.7F) / 0.3F);
                this.posX = this.startX + fadeIn * this.velocityX;
                // With arcSlope = 4h/vx and arcCurvature = -4h/vx², this equals startY + 4h(t² -
                // t) for t = fadeIn and h = arcHeight: the dot rises by h at t 0.5, is back at
                // startY at t 1, and sits 2.24h below it at t 1.4.
                this.posY = (float) ((double) this.startY - (double) this.arcCurvature * Math.pow(fadeIn * this.velocityX, 2.0D)) - fadeIn * this.velocityX * this.arcSlope;
                // The radius moves linearly from baseRadius, reaching endRadius at t 1 and running
                // past it up to t 1.4; the smallest end radius, minRadius, still leaves 0.6 of a
                // minRadius-sized step, about 0.6 dp.
                this.radius = ParticleBurstAnimator.getBaseRadius() + (this.endRadius - ParticleBurstAnimator.getBaseRadius()) * fadeIn;
            } else {
                this.alpha = 0.0F;
            }
        }
    }

    static {
        interpolator = new AccelerateInterpolator(0.6F);
    }

    public ParticleBurstAnimator(View container, Bitmap bitmap, Rect bound) {
        this.paint = new Paint();
        this.area = new Rect(bound);
        this.particles = new ParticleBurstAnimator.Particle[225];
        Random random = NumberUtils.getRandomSeed();
        // Step that places samples 1 to 15 inside 17 equal slices: a 170-pixel-wide bitmap samples
        // x = 10, 20, ... 150. A side under 17 pixels gives a step of 0, so that axis samples
        // pixel 0 every time.
        int i = bitmap.getWidth() / 17;
        int j = bitmap.getHeight() / 17;

        // sample a 15x15 grid of pixels, skipping the outer border
        int k;
        for(k = 0; k < 15; ++k) {
            for(int col = 0; col < 15; ++col) {
                this.particles[k * 15 + col] = this.createParticle(bitmap.getPixel((col + 1) * i, (k + 1) * j), random);
            }
        }

        this.container = container;
        this.setFloatValues(0.0F, maxProgress);
        this.setInterpolator(interpolator);
        this.setDuration(duration);
    }

    private ParticleBurstAnimator.Particle createParticle(int color, Random random) {
        ParticleBurstAnimator.Particle particle = this.new Particle();
        particle.color = color;
        float radius = baseRadius;
        particle.radius = radius;
        // About one dot in five ends between baseRadius and maxRadius; the rest end between
        // minRadius and baseRadius.
        if (random.nextFloat() < 0.2F) {
            particle.endRadius = radius + (maxRadius - radius) * random.nextFloat();
        } else {
            particle.endRadius = minRadius + (radius - minRadius) * random.nextFloat();
        }

        float chance = random.nextFloat();
        float height = this.area.height();
        // Arc height is 20 to 38 percent of the area height; when chance is 0.2 or more it gains
        // up to 20 percent more.
        float arcHeight = (0.2F + 0.18F * random.nextFloat()) * height;
        particle.arcHeight = arcHeight;
        if (chance >= 0.2F) {
            arcHeight += 0.2F * arcHeight * random.nextFloat();
        }

        particle.arcHeight = arcHeight;
        // Horizontal travel comes from the area height, not its width: offset spans half the
        // height either way, scaled by 1.8, then kept whole for chance below 0.2, times 0.6 below
        // 0.8 and times 0.3 above.
        float offset = this.area.height() * (random.nextFloat() - 0.5F);
        float velocity = 1.8F * offset;
        particle.velocityX = velocity;
        float velocityX;
        if (chance < 0.2F) {
            velocityX = velocity;
        } else {
            float factor;
            if (chance < 0.8F) {
                factor = 0.6F;
            } else {
                factor = 0.3F;
            }

            velocityX = velocity * factor;
        }

        particle.velocityX = velocityX;
        float slope = particle.arcHeight * 4.0F / velocityX;
        particle.arcSlope = slope;
        slope = -slope;
        particle.arcCurvature = slope / velocityX;
        float centerX = this.area.centerX();
        float jitter = random.nextFloat() - 0.5F;
        float spread = spreadRange;
        // Start points scatter up to half of spreadRange either way around the area center, on
        // both axes.
        particle.startX = particle.posX = centerX + jitter * spread;
        particle.startY = particle.posY = this.area.centerY() + spread * (random.nextFloat() - 0.5F);
        // With a fade-in of at most 0.14 and a fade-out of at most 0.4, each dot stays visible for
        // at least 46 percent of the run.
        particle.fadeInRatio = 0.14F * random.nextFloat();
        particle.fadeOutRatio = 0.4F * random.nextFloat();
        particle.alpha = 1.0F;
        return particle;
    }

    public boolean draw(Canvas canvas) {
        if (!this.isStarted()) {
            return false;
        } else {
            ParticleBurstAnimator.Particle[] all = this.particles;
            int count = all.length;

            for(int index = 0; index < count; ++index) {
                ParticleBurstAnimator.Particle particle = all[index];
                particle.update((Float) this.getAnimatedValue());
                if (particle.alpha > 0.0F) {
                    this.paint.setColor(particle.color);
                    // The pixel's own alpha is scaled by the particle's fade, so transparent
                    // source pixels stay invisible.
                    this.paint.setAlpha((int) ((float) Color.alpha(particle.color) * particle.alpha));
                    canvas.drawCircle(particle.posX, particle.posY, particle.radius, this.paint);
                }
            }

            // Invalidating the container each frame makes its onDraw, and so this method, run
            // again until the animator stops; before start it returns false without drawing.
            this.container.invalidate();
            return true;
        }
    }

    @Override
    public void start() {
        super.start();
        // Only the area is invalidated here; every later frame is requested from draw.
        this.container.invalidate(this.area);
    }
}
