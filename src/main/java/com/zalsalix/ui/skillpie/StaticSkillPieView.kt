/*
 * Shows a skill pie as a static picture built from six bitmaps. Parameters are reduced to a
 * Request snapshot, whose equality decides whether a new call needs a reload. Glide decodes the
 * bitmaps on the IO dispatcher into a StaticSkillPieRenderer, and five stacked child views each
 * draw one of its layers. A load starts only once a request is set and the view is attached; in
 * view-size decode mode it also waits for a nonzero size. Detaching or failing releases the job,
 * renderer and Glide targets and reports false through the last callback.
 */
package com.zalsalix.ui.skillpie

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.teltatro.utils.CourseUtils
import com.zalsalix.SkillPieBlockLoader
import com.zalsalix.ext.dp
import com.zalsalix.ui.skillpie.SkillPieView.SkillPieParams
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

class StaticSkillPieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Value snapshot of the inputs; two params that produce equal Requests show the same pie, so
     * they share a load.
     */
    private data class Request(
        val count: Int,
        val animation: String,
        val states: List<Int>,
        val normalPath: String,
        val goldPath: String,
        val badgePath: String
    )

    private val requests = Glide.with(context.applicationContext)
    /**
     * SupervisorJob keeps one failed load from cancelling the scope for later loads, and
     * Main.immediate lets result handling touch view state directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var job: Job? = null
    /**
     * Latest callback given to initSkillPie; it receives true when a load finishes and false on
     * reset, failure, resize failure or detach.
     */
    private var loaded: ((Boolean) -> Unit)? = null
    private var decodeAtViewSize = false
    /**
     * Side length in pixels of the current or running decode, 0 after release; loadIfNeeded
     * compares it to decide whether to reload.
     */
    private var decodeSidePixels = 0
    private var renderer: StaticSkillPieRenderer? = null
    private var images: List<Bitmap>? = null
    private var request: Request? = null
    /**
     * Glide futures that own the bitmaps in images; they are cleared only in release, so images
     * must not be used after that.
     */
    private var targets: List<FutureTarget<Bitmap>> = emptyList()

    var isReady: Boolean = false
        private set

    var isLoading: Boolean = false
        private set

    var fadeWhenNeverGot: Boolean = true
        set(value) {
            field = value
            updateAlpha()
        }

    init {
        // One child view per render layer, each drawing its layer of the shared renderer.
        repeat(5) { layer ->
            addView(object : View(context) {
                override fun onDraw(canvas: Canvas) {
                    renderer?.drawLayer(canvas, layer)
                }
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun installOnClcikList(listener: OnClickListener) {
        setOnClickListener(listener)
    }

    fun initSkillPie(params: SkillPieParams, onLoaded: (Boolean) -> Unit = { success -> }) {
        initSkillPie(params, decodeAtViewSize = false, onLoaded)
    }

    fun initSkillPie(
        params: SkillPieParams,
        decodeAtViewSize: Boolean,
        onLoaded: (Boolean) -> Unit = { success -> }
    ) {
        val next = snapshot(params)
        this.loaded = onLoaded
        // Same snapshot and decode mode: report true at once if ready, or false if a load is
        // running, since that job will later call the newly stored callback with true.
        if (next != null && next == request && this.decodeAtViewSize == decodeAtViewSize) {
            if (isReady) {
                onLoaded(true)
                return
            }
            if (job?.isActive == true) {
                onLoaded(false)
                return
            }
        }
        // Any other change (new params, mode switch, or a null snapshot from invalid params) drops
        // the old state; a null request leaves the view empty and not loading.
        release()
        this.decodeAtViewSize = decodeAtViewSize
        request = next
        isLoading = next != null
        updateAlpha()
        onLoaded(false)
        loadIfNeeded()
    }

    fun updateProgress(params: SkillPieParams): Boolean {
        val current = request ?: return false
        val next = snapshot(params) ?: return false
        val currentImages = images ?: return false
        // Only states may differ. For example, the same count, animation and paths with states
        // [0,1,2] changed to [1,1,2] passes, but a changed path returns false and needs
        // initSkillPie.
        if (!isReady || next.copy(states = current.states) != current) return false
        val next_renderer = StaticSkillPieRenderer(
            template = requireNotNull(StaticSkillPieTemplate.forCount(next.count)),
            states = next.states,
            images = currentImages
        )
        // Before layout the width is 0, so resizing is left to onSizeChanged.
        if (width > 0 && height > 0 && !next_renderer.resize(width, height)) return false
        request = next
        renderer = next_renderer
        updateAlpha()
        redraw()
        return true
    }

    fun isBoundTo(params: SkillPieParams): Boolean {
        val current = request ?: return false
        return current == snapshot(params)
    }

    fun getBlockBitmap(indices: List<Int>): Bitmap? {
        val current = request ?: return null
        val currentImages = images ?: return null
        if (!isReady) return null
        val template = StaticSkillPieTemplate.resolve(current.animation, current.count) ?: return null
        // Index 3 is the decoded normal piece image, following the model order in load.
        return SkillPieBlockLoader(currentImages[3], indices, template).loadBitmap()
    }

    fun getBitMap(requiredSize: Int = minOf(width, height)): Bitmap? {
        val current = request ?: return null
        val currentImages = images ?: return null
        // Sizes outside 1 to 2048 pixels are refused; an unlaid-out view gives 0 and returns null.
        if (!isReady || requiredSize !in 1..2048) return null

        return try {
            val r = StaticSkillPieRenderer(
                template = requireNotNull(StaticSkillPieTemplate.forCount(current.count)),
                states = current.states,
                images = currentImages
            )
            if (!r.resize(requiredSize, requiredSize)) return null

            val bitMap = Bitmap.createBitmap(requiredSize, requiredSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitMap)
            // Copies the view's current alpha into the bitmap, so a faded pie stays faded: alpha
            // 0.4 gives (0.4 * 255).toInt() = 102.
            val alphaLayer = canvas.saveLayerAlpha(
                0f, 0f, requiredSize.toFloat(), requiredSize.toFloat(), (alpha * 255).toInt()
            )
            repeat(5) { layer -> r.drawLayer(canvas, layer) }
            canvas.restoreToCount(alphaLayer)
            bitMap
        } catch (e: Exception) {
            Log.w("StaticSkillPieView", "技能派分享图片生成失败", e)
            null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadIfNeeded()
    }

    override fun onDetachedFromWindow() {
        // State is released before the callback, so a listener sees isReady false.
        release()
        loaded?.invoke(false)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // An exact width wins, then an exact height, else 160dp. resolveSize still caps each side,
        // so width EXACTLY 300 with height AT_MOST 200 measures 300 by 200.
        val defaultSize = when {
            widthMode == MeasureSpec.EXACTLY -> widthSize
            heightMode == MeasureSpec.EXACTLY -> heightSize
            else -> 160.dp
        }
        val size = defaultSize
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(resolveSize(size, widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(resolveSize(size, heightMeasureSpec), MeasureSpec.EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A renderer that cannot fit the new size is dropped and the failure reported.
        if (w > 0 && h > 0 && renderer?.resize(w, h) == false) {
            release()
            loaded?.invoke(false)
            return
        }
        // In view-size mode a new size can change the decode side and trigger a reload.
        if (decodeAtViewSize) loadIfNeeded()
        redraw()
    }

    private fun load(next: Request, requiredSize: Int) {
        isLoading = true
        job = scope.launch {
            val childTargets = mutableListOf<FutureTarget<Bitmap>>()
            // Set once the view takes ownership of the targets, so the finally block does not
            // clear bitmaps that are in use.
            var adopted = false
            try {
                val files = withContext(Dispatchers.IO) {
                    fun local(path: String): File {
                        val file = File(path)
                        // A missing piece file throws here and ends in the failure branch below.
                        require(file.isFile) { "技能派图片缺失" }
                        return file
                    }

                    val badge = File(next.badgePath)
                    // The order is fixed: the renderer and getBlockBitmap read the images by
                    // position. A missing badge falls back to a bundled asset.
                    val models = listOf(
                        "file:///android_asset/skillpie_static/frame_silver.png",
                        "file:///android_asset/skillpie_static/frame_gold.png",
                        "file:///android_asset/skillpie_static/p${next.count}.png",
                        local(next.normalPath),
                        local(next.goldPath),
                        if (badge.isFile) badge else "file:///android_asset/pie/pie_type_general.png"
                    )
                    models.map { model ->
                        ensureActive()
                        // Local files are keyed by path, modification time and size so edits invalidate the cache.
                        val key = if (model is File) {
                            "${model.path}:${model.lastModified()}:${model.length()}"
                        } else {
                            model.toString()
                        }
                        val target = requests.asBitmap()
                            .load(model)
                            .signature(com.bumptech.glide.signature.ObjectKey(key))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                            .dontTransform()
                            .disallowHardwareConfig()
                            .downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_OUTSIDE)
                            .submit(requiredSize, requiredSize)
                        childTargets += target
                        // Cancelling the job interrupts the blocking get, so a released view does
                        // not wait for the decode.
                        runInterruptible { target.get() }
                    }
                }
                // If release cancelled the job during decoding, this throws so stale bitmaps are
                // never installed.
                ensureActive()
                val next_renderer = StaticSkillPieRenderer(
                    template = requireNotNull(StaticSkillPieTemplate.forCount(next.count)),
                    states = next.states,
                    images = files
                )
                if (width > 0 && height > 0 && !next_renderer.resize(width, height)) {
                    error("技能派裁剪区域生成失败")
                }
                renderer = next_renderer
                images = files
                targets = childTargets.toList()
                adopted = true
                isReady = true
                isLoading = false
                redraw()
                loaded?.invoke(true)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // A job cancelled while failing exits here without touching newer state.
                ensureActive()
                Log.w("StaticSkillPieView", "静态技能派加载失败：${next.animation}", error)
                // State and the callback are touched only if the request has not changed since
                // this load started.
                if (request == next) {
                    renderer = null
                    images = null
                    isReady = false
                    isLoading = false
                    redraw()
                    loaded?.invoke(false)
                }
            } finally {
                // Targets not handed over to the view are released here.
                if (!adopted) childTargets.forEach(requests::clear)
            }
        }
    }

    private fun loadIfNeeded() {
        val next = request ?: return
        if (!isAttachedToWindow) return
        // For example, a 300x400 view in view-size mode decodes at 300, a large view is capped at
        // 512, and an unlaid-out view gives 0 and waits.
        val requiredSize = if (decodeAtViewSize) {
            minOf(width, height, 512)
        } else {
            512
        }
        if (requiredSize <= 0) return
        // Nothing ready or running, so start a first load at this size.
        if (!isReady && job?.isActive != true) {
            decodeSidePixels = requiredSize
            load(next, requiredSize)
            return
        }
        // If the size differs, the pie is reloaded: one ready at 300 is reloaded at 400 when the
        // view grows.
        if (decodeSidePixels == requiredSize) return
        release()
        isLoading = true
        loaded?.invoke(false)
        decodeSidePixels = requiredSize
        load(next, requiredSize)
    }

    private fun release() {
        // The job is cancelled before its targets are cleared, so no running load installs bitmaps
        // that Glide has already taken back.
        job?.cancel()
        job = null
        renderer = null
        images = null
        isReady = false
        isLoading = false
        decodeSidePixels = 0
        targets.forEach(requests::clear)
        targets = emptyList()
        redraw()
    }

    private fun redraw() {
        repeat(childCount) { getChildAt(it).invalidate() }
    }

    private fun snapshot(params: SkillPieParams): Request? {
        // Returns null for an unknown template, a blank id, a negative progress, an index out of
        // range, or an index claimed by several subs with different levels. Unclaimed indices stay
        // 0.
        StaticSkillPieTemplate.resolve(params.rsv.animation, params.totalSize) ?: return null
        if (params.id.isBlank()) return null
        val states = MutableList(params.totalSize) { 0 }
        val filled = BooleanArray(params.totalSize)
        params.subs.forEach { sub ->
            if (sub.progress < 0) return null
            // Levels are capped at 2. With totalSize 3, progress 5 on index 1 gives level 2;
            // another sub with progress 2 on index 1 agrees, but one with progress 1 returns null.
            val level = sub.progress.coerceAtMost(2)
            // An index may be claimed by several subs only if they agree on its level.
            sub.index.forEach { value ->
                val index = value
                if (index !in states.indices || filled[index] && states[index] != level) return null
                states[index] = level
                filled[index] = true
            }
        }
        return Request(
            count = params.totalSize,
            animation = params.rsv.animation,
            states = states.toList(),
            normalPath = CourseUtils.getPieceImagePath(params.id, params.rsv.image, false),
            goldPath = CourseUtils.getPieceImagePath(params.id, params.rsv.image, true),
            badgePath = CourseUtils.getBadgeMediaPath(params.id, params.rsv.badge)
        )
    }

    private fun updateAlpha() {
        // Full opacity when fading is off, there is no request, or any state is nonzero; states
        // [0,0,0] give 0.4.
        alpha = if (!fadeWhenNeverGot || request?.states?.any { it != 0 } ?: true) 1f else 0.4f
    }
}
