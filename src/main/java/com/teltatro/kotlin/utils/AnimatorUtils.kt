/*
 * Builds ObjectAnimators on View properties through a few private builders: alphaOf, scaleOf and
 * translateOf take plain value lists, and keyframesOf gives one or more properties the same
 * keyframe array. Most public functions forward to these builders with their arguments unchanged;
 * the rest combine alpha with scale in one animator, add repetition through the repeat extension,
 * or mirror keyframes with negated. Int durations are widened to Long for setDuration.
 */
package com.teltatro.kotlin.utils

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Factories for the ObjectAnimators the screens run on views: fades (alpha), scales on the X
 * and/or Y axis, translations on one axis, and keyframed versions of these. Durations are in
 * milliseconds. Nothing is started here; callers start, chain or tune the animators.
 */
object AnimatorUtils {

    /**
     * Values are used as given: one value animates from the view's current alpha to it, two or
     * more run through each in turn, so (1, 0, 1) dips out and back.
     */
    private fun alphaOf(duration: Int, view: View?, values: FloatArray): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, *values).setDuration(duration.toLong())
    }

    /**
     * Each chosen axis gets its own holder over the same values, so with both flags set the view
     * scales uniformly; (1, 1.2, 1) grows by a fifth and returns.
     */
    private fun scaleOf(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, values: FloatArray): ObjectAnimator {
        val holders = mutableListOf<PropertyValuesHolder>()
        if (scaleX) holders.add(PropertyValuesHolder.ofFloat(View.SCALE_X, *values))
        if (scaleY) holders.add(PropertyValuesHolder.ofFloat(View.SCALE_Y, *values))
        return ObjectAnimator.ofPropertyValuesHolder(view, *holders.toTypedArray()).setDuration(duration.toLong())
    }

    /**
     * Offsets are pixels from the view's laid-out position; horizontal false with 100 to 0 slides
     * the view up into place.
     */
    private fun translateOf(duration: Int, view: View?, horizontal: Boolean, from: Float, to: Float): ObjectAnimator {
        val property = if (horizontal) View.TRANSLATION_X else View.TRANSLATION_Y
        return ObjectAnimator.ofFloat(view, property, from, to).setDuration(duration.toLong())
    }

    /**
     * Every property shares the one keyframe array, which keeps SCALE_X and SCALE_Y in step;
     * fractions 0 to 1 span the whole duration.
     */
    private fun keyframesOf(duration: Int, view: View?, properties: List<android.util.Property<View, Float>>, keyframes: Array<out Keyframe>): ObjectAnimator {
        val holders = properties.map { PropertyValuesHolder.ofKeyframe(it, *keyframes) }
        return ObjectAnimator.ofPropertyValuesHolder(view, *holders.toTypedArray()).setDuration(duration.toLong())
    }

    /** repeatEndToStart plays each repeat backwards; infinite repeats until cancelled. */
    private fun ObjectAnimator.repeat(repeatEndToStart: Boolean, infinite: Boolean): ObjectAnimator {
        // Without infinite the count stays at the default of 0, so the mode only matters once a
        // count is set.
        if (infinite) {
            repeatCount = ValueAnimator.INFINITE
        }
        repeatMode = if (repeatEndToStart) ValueAnimator.REVERSE else ValueAnimator.RESTART
        return this
    }

    /**
     * New keyframes at the same fractions with the sign flipped, so (0.5, 20) becomes (0.5, -20);
     * each value must be a Float, as the cast requires, and the input array is left as it was.
     */
    private fun negated(keyframes: Array<out Keyframe>): Array<Keyframe> {
        return keyframes.map { Keyframe.ofFloat(it.fraction, -(it.value as Float)) }.toTypedArray()
    }

    // ---- alpha ----

    fun alpha(duration: Int, view: View?, vararg values: Float): ObjectAnimator = alphaOf(duration, view, values)

    /**
     * Same builder as alpha; the two names give identical animators.
     */
    fun alphaAnimator(duration: Int, view: View?, vararg values: Float): ObjectAnimator = alphaOf(duration, view, values)

    /** Shows a view: alpha and the chosen scale axes both run through values. */
    fun alphaAnimator(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator {
        // Forwards with the same values for alpha and scale, so (0, 1) fades in while growing from
        // nothing to full size.
        return createThumbShowAnimator(duration, view, scaleX, scaleY, *values)
    }

    fun createThumbShowAnimator(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator {
        // Alpha always gets a holder; the scale holders are added only for flagged axes, all
        // reading the same values.
        val holders = mutableListOf(PropertyValuesHolder.ofFloat(View.ALPHA, *values))
        if (scaleX) holders.add(PropertyValuesHolder.ofFloat(View.SCALE_X, *values))
        if (scaleY) holders.add(PropertyValuesHolder.ofFloat(View.SCALE_Y, *values))
        return ObjectAnimator.ofPropertyValuesHolder(view, *holders.toTypedArray()).setDuration(duration.toLong())
    }

    fun animateFade(duration: Int, view: View?, vararg values: Float): ObjectAnimator = alphaOf(duration, view, values)

    fun createAlphaAnimator(duration: Int, view: View?, vararg values: Float): ObjectAnimator = alphaOf(duration, view, values)

    fun fade(duration: Int, view: View?, vararg values: Float): ObjectAnimator = alphaOf(duration, view, values)

    fun fadeAlpha(duration: Int, view: View?, vararg values: Float): ObjectAnimator = alphaOf(duration, view, values)

    fun fadeAnimator(duration: Int, view: View?, vararg values: Float): ObjectAnimator = alphaOf(duration, view, values)

    /** An alpha hold or pulse through values, started after delay by the caller's set. */
    fun createPulseAnimator(delay: Int, target: View?, vararg values: Float): ObjectAnimator = alphaOf(delay, target, values)

    /**
     * Keyframe values are alpha levels; a keyframe at fraction 0.5 with value 1 makes the view
     * fully opaque halfway through.
     */
    fun fadeKeyframes(duration: Int, view: View?, vararg keyframes: Keyframe): ObjectAnimator {
        return keyframesOf(duration, view, listOf(View.ALPHA), keyframes)
    }

    fun keyframeAlphaAnimator(duration: Int, target: View?, vararg keyframes: Keyframe): ObjectAnimator {
        return keyframesOf(duration, target, listOf(View.ALPHA), keyframes)
    }

    /** A flash: alpha from the start keyframe through the peek to the end keyframe. */
    fun keyframeAlphaAnimator(duration: Int, target: View?, startFlashKeyframe: Keyframe, peekFlashKeyframe: Keyframe, endFlashKeyframe: Keyframe): ObjectAnimator {
        // The three keyframes go into the array in argument order: start, peek, end.
        return keyframesOf(duration, target, listOf(View.ALPHA), arrayOf(startFlashKeyframe, peekFlashKeyframe, endFlashKeyframe))
    }

    // ---- scale ----

    fun scale(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    fun scaleIn(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    fun createScaleAnimator(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    /** Both axes through the keyframes. */
    fun createScaleAnimator(duration: Int, view: View?, vararg keyframes: Keyframe): ObjectAnimator {
        // One keyframe set drives both axes, so the view keeps its proportions throughout.
        return keyframesOf(duration, view, listOf(View.SCALE_X, View.SCALE_Y), keyframes)
    }

    fun createScaleAnimators(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    fun createSelectAnimator(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    fun createObjectAnimator(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    fun createPulseAnimator(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    fun pulseAnimator(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    fun createAnimator(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    fun createViewAnimator(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    fun animateSlide(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator = scaleOf(duration, view, scaleX, scaleY, values)

    /** Scale and fade in together: alpha 0 to 1 while the chosen axes run through values. */
    fun createAlphaScaleAnimator(duration: Int, view: View?, scaleX: Boolean, scaleY: Boolean, vararg values: Float): ObjectAnimator {
        // Alpha runs 0 to 1 whatever values holds; with (0.5, 1) the view fades in as it grows
        // from half size.
        val holders = mutableListOf(PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f))
        if (scaleX) holders.add(PropertyValuesHolder.ofFloat(View.SCALE_X, *values))
        if (scaleY) holders.add(PropertyValuesHolder.ofFloat(View.SCALE_Y, *values))
        return ObjectAnimator.ofPropertyValuesHolder(view, *holders.toTypedArray()).setDuration(duration.toLong())
    }

    /** Both axes through values, repeating as asked. */
    fun scaleAnimator(duration: Int, target: View?, repeatEndToStart: Boolean, infinite: Boolean, vararg values: Float): ObjectAnimator {
        // Both axes are always set; values (1, 1.1) with reverse and infinite pulses up and back
        // until cancelled.
        return scaleOf(duration, target, true, true, values).repeat(repeatEndToStart, infinite)
    }

    fun keyframeScaleAnimator(duration: Int, target: View?, repeatEndToStart: Boolean, infinite: Boolean, vararg keyframes: Keyframe): ObjectAnimator {
        return keyframesOf(duration, target, listOf(View.SCALE_X, View.SCALE_Y), keyframes).repeat(repeatEndToStart, infinite)
    }

    fun keyframeScaleAnimator(duration: Int, target: View?, repeatEndToStart: Boolean, infinite: Boolean, startFlashKeyframe: Keyframe, peekFlashKeyframe: Keyframe, endFlashKeyframe: Keyframe): ObjectAnimator {
        // The three frames are spread into the vararg overload, which adds the repeat settings.
        return keyframeScaleAnimator(duration, target, repeatEndToStart, infinite, *arrayOf(startFlashKeyframe, peekFlashKeyframe, endFlashKeyframe))
    }

    /** A tap feedback: a quick press-in and bounce back on both axes. */
    fun createClickAnimator(view: View?): ObjectAnimator {
        // A fixed 300 ms through 1, 0.8, 1.1 and 1: the view shrinks by a fifth, overshoots by a
        // tenth, then settles, with easing at both ends of the whole run.
        return scaleOf(300, view, true, true, floatArrayOf(1f, 0.8f, 1.1f, 1f)).apply {
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    // ---- rotation ----

    fun createRotateAnimator(duration: Int, view: View?, from: Float, to: Float): ObjectAnimator {
        // Values are degrees, clockwise for positive; 0 to 360 makes one full turn about the
        // view's pivot.
        return ObjectAnimator.ofFloat(view, View.ROTATION, from, to).setDuration(duration.toLong())
    }

    fun createRotateAnimator(duration: Int, view: View?, vararg keyframes: Keyframe): ObjectAnimator {
        // Same as rotate below: keyframe values are degrees at each fraction of the duration.
        return keyframesOf(duration, view, listOf(View.ROTATION), keyframes)
    }

    fun rotate(duration: Int, view: View?, vararg keyframes: Keyframe): ObjectAnimator {
        return keyframesOf(duration, view, listOf(View.ROTATION), keyframes)
    }

    // ---- translation: horizontal moves along X, otherwise along Y ----

    fun createTranslationAnimator(duration: Int, view: View?, horizontal: Boolean, from: Float, to: Float): ObjectAnimator = translateOf(duration, view, horizontal, from, to)

    /**
     * Like every translation alias here, horizontal true moves along X; only translateOf picks the
     * axis.
     */
    fun createTranslationYAnimator(duration: Int, view: View?, horizontal: Boolean, from: Float, to: Float): ObjectAnimator = translateOf(duration, view, horizontal, from, to)

    fun translationYAnimator(duration: Int, view: View?, horizontal: Boolean, from: Float, to: Float): ObjectAnimator = translateOf(duration, view, horizontal, from, to)

    fun translateY(duration: Int, view: View?, horizontal: Boolean, from: Float, to: Float): ObjectAnimator = translateOf(duration, view, horizontal, from, to)

    fun slideY(duration: Int, view: View?, horizontal: Boolean, from: Float, to: Float): ObjectAnimator = translateOf(duration, view, horizontal, from, to)

    fun slideAnimator(duration: Int, view: View?, horizontal: Boolean, from: Float, to: Float): ObjectAnimator = translateOf(duration, view, horizontal, from, to)

    fun createSlide(duration: Int, view: View?, horizontal: Boolean, from: Float, to: Float): ObjectAnimator = translateOf(duration, view, horizontal, from, to)

    fun translateAnchor(duration: Int, view: View?, horizontal: Boolean, from: Float, to: Float): ObjectAnimator = translateOf(duration, view, horizontal, from, to)

    /**
     * Any Number is accepted, such as an Int pixel size, and converted to Float before building.
     */
    fun translate(duration: Int, view: View?, horizontal: Boolean, from: Number, to: Number): ObjectAnimator = translateOf(duration, view, horizontal, from.toFloat(), to.toFloat())

    fun translateAnimator(duration: Int, view: View?, horizontal: Boolean, startX: Float, endX: Float): ObjectAnimator = translateOf(duration, view, horizontal, startX, endX)

    /** floatDown moves along X; otherwise the target slides along Y from distancePx to targetDistancePx. */
    fun createSlideAnimator(delay: Int, target: View?, floatDown: Boolean, distancePx: Float, targetDistancePx: Float): ObjectAnimator {
        // The delay argument becomes the animator's duration; no start delay is set here.
        return translateOf(delay, target, floatDown, distancePx, targetDistancePx)
    }

    /** Translation keyframes on X when horizontal, else on Y; reversed mirrors the offsets. */
    fun keyframeAnimator(duration: Int, view: View?, horizontal: Boolean, reversed: Boolean, vararg keyframes: Keyframe): ObjectAnimator {
        // Mirroring negates every value, so frames (0, 0), (0.5, 30), (1, 0) become a move to -30
        // and back on the same axis.
        val frames = if (reversed) negated(keyframes) else keyframes
        return keyframesOf(duration, view, listOf(if (horizontal) View.TRANSLATION_X else View.TRANSLATION_Y), frames)
    }

    fun ofKeyframes(duration: Int, view: View?, horizontal: Boolean, reversed: Boolean, vararg keyframes: Keyframe): ObjectAnimator {
        return keyframeAnimator(duration, view, horizontal, reversed, *keyframes)
    }

    /** Translation keyframes on X when horizontal, on Y when vertical (both allowed). */
    fun createKeyframeAnimator(duration: Int, view: View?, horizontal: Boolean, vertical: Boolean, vararg keyframes: Keyframe): ObjectAnimator {
        // Forwards unchanged; the flags pick translation axes, not scale.
        return keyframeShake(duration, view, horizontal, vertical, *keyframes)
    }

    fun bounce(duration: Int, view: View?, horizontal: Boolean, vertical: Boolean, vararg keyframes: Keyframe): ObjectAnimator {
        return keyframeShake(duration, view, horizontal, vertical, *keyframes)
    }

    fun keyframeShake(duration: Int, v: View?, slideHorizontal: Boolean, slideVertical: Boolean, vararg keyframes: Keyframe): ObjectAnimator {
        // Properties are added per flag; with both set the view moves diagonally by the same
        // offsets on X and Y.
        val properties = mutableListOf<android.util.Property<View, Float>>()
        if (slideHorizontal) properties.add(View.TRANSLATION_X)
        if (slideVertical) properties.add(View.TRANSLATION_Y)
        return keyframesOf(duration, v, properties, keyframes)
    }

    fun keyframeTranslationYAnimator(duration: Int, target: View?, repeatEndToStart: Boolean, infinite: Boolean, vararg keyframes: Keyframe): ObjectAnimator {
        // Only TRANSLATION_Y is animated, with repeat applied as in scaleAnimator.
        return keyframesOf(duration, target, listOf(View.TRANSLATION_Y), keyframes).repeat(repeatEndToStart, infinite)
    }

    /** Runs the action on the view's thread after its next layout pass. */
    fun post(view: View, action: Function0<Unit>) {
        // The Kotlin function is wrapped in a lambda so it can be posted as a Runnable.
        view.post { action.invoke() }
    }
}
