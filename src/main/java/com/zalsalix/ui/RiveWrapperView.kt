/*
 * A FrameLayout that stacks a Rive animation view and a static fallback image, and shows only one
 * of them at a time. Any Rive work goes through runWithFallback. It first asks RiveWrapperInitGate
 * for initialization, then switches to the animated layer and runs the action. If initialization
 * is refused or the action throws, it drops back to the image. When the view is attached, it
 * starts initialization in the background. Detaching cancels that work.
 */
package com.zalsalix.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * 统一封装的 Rive 播放容器，提供：
 * - 初始先显示静态图片，动画资源按需初始化；
 * - 当 Rive 初始化或播放失败时自动回退为静态图；
 * - 暴露 displayMode 表示当前使用的渲染路径；
 * - 默认不拦截触摸事件。
 */
class RiveWrapperView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Records only which layer was last made visible, not whether the animation actually plays.
   */
  enum class DisplayMode { STATIC, ANIMATED }

  private val logTag = "RiveWrapperView"
  /**
   * The SupervisorJob keeps one failed child from cancelling the scope. That lets the scope launch
   * again after the view is reattached.
   */
  private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
  private val riveView = RiveAnimationFixedView(context, null)
  val fallbackImageView = AppCompatImageView(context)

  var displayMode: DisplayMode = DisplayMode.STATIC
    private set

  /**
   * A value of 0 means no fallback has been set, so switchToStatic skips reloading the image.
   */
  @DrawableRes
  private var fallbackResId: Int = 0

  /** 为 true 时始终走静态图，不进行 Rive 初始化。 */
  var forceStaticMode: Boolean = false

  /** 是否在附加到窗口时尝试初始化 Rive；默认开启，可按需关闭。 */
  var autoInitOnAttach: Boolean = true

  /** 为 true 时拦截子视图的触摸事件；默认不拦截。 */
  var interceptTouchEvents: Boolean = false

  init {
    // 将动画与静态图层堆叠，同一时间只显示其中一层。
    addView(riveView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    // The image is added second, so it draws above the Rive view. The switch methods also hide
    // whichever layer is inactive.
    addView(fallbackImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    fallbackImageView.scaleType = ImageView.ScaleType.FIT_CENTER
    // fallbackResId is still 0 here, so this call only sets visibility and displayMode.
    switchToStatic() // 初始显示静态图，再按需切换到动画。

  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Nothing is launched once the gate has settled either way. Initialization runs on
    // Dispatchers.Default, so attaching does not block the main thread.
    if (autoInitOnAttach && !RiveWrapperInitGate.isInitialized && !RiveWrapperInitGate.isFailed) {
      viewScope.launch(Dispatchers.Default) {
        RiveWrapperInitGate.ensureInitialized(context, "RiveWrapperView#onAttachedToWindow")
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // cancelChildren, unlike cancel, leaves the scope usable for the next attach.
    viewScope.coroutineContext.cancelChildren()
  }

  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    // When the flag is true, every gesture goes to this container's own onTouchEvent instead of
    // its children.
    return if (interceptTouchEvents) true else super.onInterceptTouchEvent(ev)
  }

  /**
   * 暴露 Rive 视图句柄，便于上层设置输入/状态机等高级配置。
   */
  fun getRiveAnimationView(): RiveAnimationFixedView = riveView

  /** 播放的快捷方法，内部自带静态兜底，无需业务侧处理异常。 */
  fun playWithFallback(onFallback: (AppCompatImageView) -> Unit = {}) {
    runWithFallback(
      riveAction = { rive -> rive.play() },
      fallbackAction = onFallback,
    )
  }

  /**
   * 优先执行 Rive 相关操作，如果设备初始化失败或执行异常则立即切回静态图。
   */
  fun runWithFallback(
    riveAction: (RiveAnimationFixedView) -> Unit,
    fallbackAction: (AppCompatImageView) -> Unit = {},
  ) {
    // Checked first, so forced-static mode never touches the init gate.
    if (forceStaticMode) {
      switchToStatic(fallbackAction)
      return
    }
    // Here ensureInitialized runs synchronously on the caller's thread, unlike the launch in
    // onAttachedToWindow.
    if (!RiveWrapperInitGate.ensureInitialized(context, "RiveWrapperView#runWithFallback")) {
      switchToStatic(fallbackAction)
      return
    }
    // Both the switch and the action sit inside runCatching. If riveAction throws, the layer
    // already switched to animated is swapped back to static.
    runCatching {
      switchToAnimated()
      riveAction(riveView)
    }.onFailure {
      Log.e(logTag, "rive action failed, fallback to static", it)
      switchToStatic(fallbackAction)
    }
  }

  /** 兜底图资源设置。 */
  fun setFallbackImageResource(@DrawableRes resId: Int) {
    fallbackResId = resId
    fallbackImageView.setImageResource(resId)
  }

  /** 兜底图缩放模式设置。 */
  fun setFallbackScaleType(scaleType: ImageView.ScaleType) {
    fallbackImageView.scaleType = scaleType
  }

  /** 控制静态兜底图显隐。 */
  fun setFallbackVisibility(visibility: Int) {
    fallbackImageView.visibility = visibility
  }

  /**
   * 便捷方法：设置 Rive 资源并按需播放，同时内置失败兜底。
   */
  fun setRiveResourceWithFallback(
    @RawRes rawResId: Int,
    autoPlay: Boolean = true,
    onFallback: (AppCompatImageView) -> Unit = {},
  ) {
    runWithFallback(
      riveAction = { rive ->
        rive.setRiveResource(rawResId, autoplay = autoPlay)
        if (autoPlay) {
          // play is called only when autoPlay is true. Otherwise the resource is loaded without an
          // explicit play call.
          rive.play()
        }
      },
      fallbackAction = onFallback,
    )
  }

  /** 切换到动画模式，隐藏图片兜底并展示 Rive。 */
  fun switchToAnimated(afterSwitch: ((RiveAnimationFixedView) -> Unit)? = null) {
    displayMode = DisplayMode.ANIMATED
    fallbackImageView.visibility = View.GONE
    riveView.visibility = View.VISIBLE
    afterSwitch?.invoke(riveView)
  }

  /** 切换到静态模式，隐藏 Rive 仅展示兜底图。 */
  fun switchToStatic(afterSwitch: ((AppCompatImageView) -> Unit)? = null) {
    displayMode = DisplayMode.STATIC
    riveView.visibility = View.GONE
    fallbackImageView.visibility = View.VISIBLE
    // The image is reloaded only when a resource is set and the drawable is missing. For example,
    // with fallbackResId 0 or an image already showing, nothing is loaded.
    if (fallbackResId != 0 && fallbackImageView.drawable == null) {
      fallbackImageView.setImageResource(fallbackResId)
    }
    afterSwitch?.invoke(fallbackImageView)
  }
}
