/*
 * Plays a full-screen sequence that brings a skill block out from a given point, raises the skill
 * pie from below the screen and fills one highlighted sub, then shrinks the pie back toward that
 * point when OK is pressed. showSkillPie starts the chain: it copies the params, waits for the pie
 * to initialise, loads the block's Lottie composition on the IO dispatcher, then hands over to
 * playEntranceAnimation; playExitAnimation ends it and invokes call. requestId is captured at each
 * step and rechecked in every asynchronous callback, so a newer request or a detach drops stale
 * work. Both animations measure offsets from pointY against screen locations.
 */
package com.teltatro.skillpie

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.teltatro.R
import com.teltatro.databinding.SkillCompleteBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.onLottieCompleted
import com.zalsalix.ext.playLottieSegment
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import com.zalsalix.ui.skillpie.SkillPieView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SkillPieAnimationView : FrameLayout {
    /**
     * Bumped by each showSkillPie and by each detach; callbacks holding an older value return
     * without acting.
     */
    private var requestId = 0
    private var loadJob: Job? = null
    /**
     * SupervisorJob keeps one failed load from cancelling the scope; Main.immediate runs without
     * re-dispatch when already on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    internal val binding: SkillCompleteBinding
    var pointX = 0f
    var pointY = 0f
    /**
     * Invoked when the sequence is over: after the exit set ends, when the block composition fails
     * to load, or when pie initialisation ends without a usable result.
     */
    var call: (() -> Unit)? = null
    /**
     * Holds the endless up-and-down bounce of the pie, started once the rise finishes and ended by
     * the exit animation.
     */
    var trans: ObjectAnimator? = null
    /**
     * The rise of the pie from below the screen, kept so the exit and detach can cancel it
     * mid-flight.
     */
    private var rise: Animator? = null
    /**
     * True between starting the "start" segment and its completion, so that completion alone
     * chains into "cycle".
     */
    private var cyclePending = false
    /**
     * Milliseconds per frame at 30 frames per second, truncated to 33 by integer division;
     * durations below are frame counts times this, so 10 * fps is 330.
     */
    val fps = 1000 / 30

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_skill_pie_animation_view, this, true)

        // Cleared by the exit and by detach so that the "end" segment's completion never restarts
        // "cycle".
        binding.yellowLight.onLottieCompleted {
            if(cyclePending) {
                cyclePending = false
                binding.yellowLight.playLottieSegment("cycle", true)
            }
        }
        binding.yellowLight.setApplyingOpacityToLayersEnabled(true)
        binding.lightPoint.setApplyingOpacityToLayersEnabled(true)
        binding.whiteStar.setApplyingOpacityToLayersEnabled(true)
        // Parks the pie one screen height down, hidden until the entrance rise brings it to
        // translation 0.
        binding.skillPie.translationY = context.screenSize().y.toFloat()
        binding.okButton.setOnClickListener {
            playExitAnimation()
        }
    }

    private fun playExitAnimation() {
        // Target scale so the pie ends 100 dp wide; a 400 px pie with getDp(100) of 300 gives
        // 0.75. A measured width of 0 would make this infinite.
        val scaleRate = 1f * getDp(100) / binding.skillPie.measuredWidth

        // Stops the rise and the bounce first so they do not fight the exit's own translation and
        // scale of the pie.
        rise?.cancel()
        trans?.end()

        binding.lightPoint.cancelAnimation()
        binding.lightPoint.gone()
        cyclePending = false
        binding.yellowLight.playLottieSegment("end")

        val fadeButton = AnimatorUtils.fade(10 * fps, binding.okButton, 1f, 0f)
        val fadeGradient = AnimatorUtils.fade(10 * fps, binding.gradient, 0.6f, 0f)
        val fadeBackground = AnimatorUtils.fade(10 * fps, binding.background, 0.7f, 0f)
        val scale = AnimatorUtils.scale(10 * fps, binding.skillPie, true, true, 1f, scaleRate)
        // Holds full opacity for the first 90% of the exit and fades only in the last 10%.
        val fade = AnimatorUtils.fadeKeyframes(
            10 * fps,
            binding.skillPie,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.9f, 1f),
            Keyframe.ofFloat(1f, 0f))
        val pie = binding.skillPie

        val location = IntArray(2)
        pie.getLocationOnScreen(location)
        // Screen y of the pie's centre, so the translation below moves that centre to 20 dp below
        // pointY.
        val centerY = location[1] + pie.measuredHeight * 0.5f

        val trans = AnimatorUtils.translateAnchor(
            10 * fps,
            pie,
            false,
            0f,
            pointY - centerY + getDp(20)
        )

        val ff = AnimatorSet().apply {
            playTogether(fadeButton, fadeGradient, fadeBackground, scale, fade, trans)
        }
        // The whole exit set must finish before call runs; a cancel still ends the set, so call
        // fires then as well.
        ff.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                call?.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        ff.start()
    }

    private fun playEntranceAnimation(
        params: SkillPieView.SkillPieParams,
        lightSubId: String
    ) {
        // Captured so the image-end listener can tell whether a newer request arrived while the
        // block was moving.
        val entranceId = requestId
        val oldLoc = IntArray(2)
        binding.skillBlock.getLocationOnScreen(oldLoc)
        val oldY = oldLoc[1] + binding.skillBlock.measuredHeight * 0.5f

        // Places the block's centre at pointY, then animates the offset back to 0 so the block
        // travels from that point to its layout position.
        binding.skillBlock.translationY = pointY - oldY
        val image = AnimatorUtils.translateAnchor(
            25 * fps,
            binding.skillBlock,
            false,
            pointY - oldY,
            0f
        )
        // The first two listeners start the block's own Lottie on move start and the white star on
        // move end.
        image.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.skillBlock.playAnimation()
            }
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        image.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.whiteStar.playAnimation()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Runs only after the block move, because ee plays image then mask in sequence.
        val mask = AnimatorUtils.fade(30 * fps, binding.background, 0f, 0.7f)
        val fadeGradient = AnimatorUtils.fade(20 * fps, binding.gradient, 0f, 0.6f)
        // Gradient starts 5 frames in (165 ms) and on finishing reveals and starts the light
        // point.
        fadeGradient.startDelay = 5L * fps
        val transPie = AnimatorUtils.translateAnchor(
            25 * fps,
            binding.skillPie,
            false,
            context.screenSize().y.toFloat(),
            0f
        )
        fadeGradient.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.lightPoint.visible()
                binding.lightPoint.playAnimation()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        transPie.addListener(object : Animator.AnimatorListener {
            // Cancel also delivers onAnimationEnd, so this flag keeps a cancelled rise from
            // starting the scale and bounce.
            private var cancelled = false
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                val scaleIn = AnimatorUtils.scale(
                    8 * fps,
                    binding.skillPie,
                    true,
                    true,
                    1f,
                    0.9f,
                    1f
                )
                scaleIn.interpolator = AccelerateDecelerateInterpolator()
                scaleIn.start()
                // Refers to the trans property, assigned below before transPie can start, so the
                // bounce begins only after the rise lands.
                trans?.start()
            }
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Peak of the bounce in pixels; keyframes go 0, -40, 0 so the pie lifts and returns each
        // cycle, repeating forever.
        val bounceMax = 40f
        val trans = AnimatorUtils.bounce(
            40 * fps,
            binding.skillPie,
            false,
            true,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.5f, -bounceMax),
            Keyframe.ofFloat(1f, 0f),
        )
        trans.repeatCount = ObjectAnimator.INFINITE
        this.trans = trans
        rise = transPie

        val fadeButton = AnimatorUtils.fade(10 * fps, binding.okButton, 0f, 1f)
        fadeButton.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.okButton.visible()
            }
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Moves the block down by half the screen height minus 42.5% of the screen width; on a
        // 1080 x 2400 screen that is 1200 - 459 = 741 px.
        val animator = AnimatorUtils.translateAnchor(
            10 * fps,
            binding.skillBlock,
            false,
            0f,
            context.screenSize().y * 0.5f - context.screenSize().x * 0.425f
        )
        // Fills the highlighted sub when this move ends, with the same copied params the pie was
        // initialised with.
        animator.addListener(ProgressListener(params, this, lightSubId))
        val fadeOut = AnimatorUtils.fade(10 * fps, binding.skillBlock, 1f, 0f)
        // Block move, block fade and button fade start together after a 15-frame delay (495 ms).
        val f = AnimatorSet().apply {
            playTogether(animator, fadeOut, fadeButton)
            startDelay = 15L * fps
        }
        val ff = AnimatorSet().apply {
            playTogether(fadeGradient, f)
        }

        // Pie rise, yellow light and the fade set begin only when the block reaches its place and
        // this request is still current.
        image.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (entranceId != requestId) return
                cyclePending = true
                binding.yellowLight.playLottieSegment("start")
                transPie.start()
                ff.start()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        val ee = AnimatorSet().apply {
            playSequentially(image, mask)
        }
        ee.start()
    }

    private fun prepareSkillBlock(
        params: SkillPieView.SkillPieParams,
        lightSubId: String,
        currentId: Int
    ) {
        // Index list of the highlighted sub, or empty when no sub has that id; used to cut the
        // block image out of the pie.
        val list = params.subs.find { it.id == lightSubId }?.index ?: emptyList()
        val image: Bitmap? = binding.skillPie.getBlockBitmap(list)
        // The bitmap is taken on the calling thread before launch; only the composition parse runs
        // on IO.
        loadJob = scope.launch {
            val result = withContext(Dispatchers.IO) {
                LottieCompositionFactory.fromRawResSync(
                    context.applicationContext,
                    R.raw.skill_block_cycle
                )
            }
            // A newer request or a detach makes this result stale
            if (currentId != requestId || !isAttachedToWindow) {
                return@launch
            }
            val composition = result.value
            // A failed parse ends the sequence through call rather than leaving the overlay
            // waiting.
            if (composition == null) {
                Log.w(TAG, "技能块 Lottie 加载失败", result.exception)
                call?.invoke()
                return@launch
            }
            binding.skillBlock.setMaintainOriginalImageBounds(true)
            binding.skillBlock.setApplyingOpacityToLayersEnabled(true)
            binding.skillBlock.setComposition(composition)
            // The composition must be set first, since setSkillBlockBitmap does nothing without
            // one.
            setSkillBlockBitmap(image)
            binding.skillBlock.setProgress(0f)
            binding.skillBlock.alpha = 1f
            playEntranceAnimation(params, lightSubId)
        }
    }

    private fun setSkillBlockBitmap(bitmap: Bitmap?) {
        if (binding.skillBlock.composition == null) return
        // Both triangle image layers get the same bitmap; "**" matches them at any depth in the
        // composition.
        for (key in listOf("bitmap_triangle_0", "bitmap_triangle_1")) {
                    binding.skillBlock.addValueCallback(
                        KeyPath("**", key),
                        LottieProperty.IMAGE,
                        LottieValueCallback(bitmap),
                    )
        }
        binding.skillBlock.invalidate()
    }

    fun showSkillPie(pie: SkillPieView.SkillPieParams, lightSubId: String) {
        // New id first, so any callback still pending from an earlier call sees a mismatch.
        val currentId = ++requestId
        loadJob?.cancel()
        binding.skillBlock.cancelAnimation()
        setSkillBlockBitmap(null)
        // Works on a copy so the caller's params are untouched; the highlighted sub starts at 0
        // and ProgressListener later sets it to 1, while other subs keep their progress.
        val pre = SkillPieView.SkillPieParams()
        pre.id = pie.id
        pre.totalSize = pie.totalSize
        pre.rsv = pie.rsv
        pre.subs = pie.subs.map { sub ->
            SkillPieView.SkillSubParams().apply {
                id = sub.id
                // toList gives the copy its own list rather than sharing the caller's.
                index = sub.index.toList()
                progress = if (id == lightSubId) 0 else sub.progress
            }
        }
        // The init callback can fire more than once; settled lets only the first qualifying report
        // act.
        var settled = false
            binding.skillPie.fadeWhenNeverGot = false
            binding.skillPie.initSkillPie(pre) { isCache ->
            if (currentId != requestId || !isAttachedToWindow) return@initSkillPie
            // A report with isCache true proceeds to the block; one with isCache false while the
            // pie is no longer loading ends the sequence through call; a false report while still
            // loading waits for a later one.
            when {
                isCache && !settled -> {
                    settled = true
                    prepareSkillBlock(pre, lightSubId, currentId)
                }

                !isCache && !binding.skillPie.isLoading && !settled -> {
                    settled = true
                    call?.invoke()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Invalidates every captured id so a load or init callback arriving after detach returns
        // early.
        requestId++
        loadJob?.cancel()
        loadJob = null
        rise?.cancel()
        trans?.cancel()
        binding.skillBlock.cancelAnimation()
        binding.lightPoint.cancelAnimation()
        binding.whiteStar.cancelAnimation()
        // Cleared before cancelling the yellow light so its completion listener does not start
        // "cycle".
        cyclePending = false
        binding.yellowLight.cancelAnimation()
        setSkillBlockBitmap(null)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TAG = "SkillPieAnimationView"
    }
}
