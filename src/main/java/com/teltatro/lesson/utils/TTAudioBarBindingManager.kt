package com.teltatro.lesson.utils

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewStub
import com.teltatro.ui.tt.TTAudioPlayBar
import com.teltatro.utils.common.ViewAnimators
import java.lang.ref.WeakReference

object TTAudioBarBindingManager {
    /**
     * Every map is keyed by the binding key. Views are held weakly, so entries can outlive the
     * views they point to.
     */
    private val bindedViews = HashMap<String, List<WeakReference<View>>>()
    private val bindedViewTranslations = HashMap<String, Int>()
    private val bindedAudioPlayBars = HashMap<String, WeakReference<TTAudioPlayBar>>()
    private val bindAnimations = HashMap<String, List<ObjectAnimator>>()
    private val bindedTargetViews = HashMap<String, WeakReference<View>>()  // Target views shown/hidden with the audio bar
    private val bindedAudioPlayBarStubs = HashMap<String, WeakReference<ViewStub>>()  // ViewStubs for lazy loading of audio bars

    private fun playBindedAnimators(key: String, forward: Boolean) {
        bindAnimations[key]?.forEach { animator ->
            if (forward) animator.start() else animator.reverse()
        }
    }

    /**
     * Register an audio play bar for a specific key
     * @param key The binding key
     * @param audioPlayBar The TTAudioPlayBar instance
     */
    fun registerAudioBar(key: String, audioPlayBar: TTAudioPlayBar) {
        // A key holds either an inflated bar or a pending stub, never both. Registering one drops
        // the other.
        bindedAudioPlayBarStubs.remove(key)
        bindedAudioPlayBars[key] = WeakReference(audioPlayBar)
    }

    /**
     * Register a ViewStub for lazy audio bar loading
     * @param key The binding key
     * @param stub The ViewStub that contains the audio bar
     */
    fun registerStub(key: String, stub: ViewStub) {
        bindedAudioPlayBars.remove(key)
        bindedAudioPlayBarStubs[key] = WeakReference(stub)
    }

    fun registerViews(key: String, view: List<WeakReference<View>>, offset: Int) {
        bindedViews[key] = view
        bindedViewTranslations[key] = offset
        // Animators are built once, here, from the views that are still alive. Views already
        // collected get no animator. The `!!` throws if no animator is returned.
        val animations = view.mapNotNull { it.get()?.let { v -> ViewAnimators.translateY(300, v, offset)!! } }
        bindAnimations[key] = animations
    }

    /**
     * This is false when no live bar is registered or the bar is not visible. Otherwise the bar
     * must be idle and at translation 0 when shown, or at its offset when hidden.
     */
    fun isBarSettled(key: String, show: Boolean): Boolean {
        val bar = bindedAudioPlayBars[key]?.get() ?: return false
        if (bar.visibility != View.VISIBLE) return false

        return if (show) {
            !bar.isAnimationRunning() && bar.animationTranslation == 0f
        } else {
            !bar.isAnimationRunning() && bar.animationTranslation == bar.animationOffset.toFloat()
        }
    }

    /**
     * Only a visible bar slides. Linked views run their animators forward on show and reversed on
     * hide.
     */
    fun toggleBar(key: String, show: Boolean) {
        bindedAudioPlayBars[key]?.get()?.let { bar ->
            if (bar.visibility == View.VISIBLE) {
                bar.slide(show)
                playBindedAnimators(key, show)
            }
        }
    }

    fun reset(key: String?) {
        // Keys with only a pending stub are left untouched.
        if (key in bindedAudioPlayBars) {
            // Handle audio bar
            bindedAudioPlayBars[key]?.get()?.let { bar ->
                bar.hide()
            }

            // Handle target view
            bindedTargetViews[key]?.get()?.let { view ->
                view.visibility = View.GONE
            }

            // Reset other views
            bindedViews[key]?.forEach { it.get()?.translationY = 0f }
        }
    }

    fun clearTargetView(key: String?) {
        key?.let { bindedTargetViews.remove(it) }
    }

    // Register the target view that should be shown/hidden with the audio bar
    fun registerTargetView(key: String, view: View) {
        bindedTargetViews[key] = WeakReference(view)
    }

    fun show(key: String?) {
        key?.let {
            // Inflate the audio bar from its ViewStub if one is pending
            bindedAudioPlayBarStubs.remove(it)?.get()?.let { stub ->
                registerAudioBar(it, stub.inflate() as TTAudioPlayBar)
            }
            
            bindedAudioPlayBars[it]?.get()?.let { bar ->
                // Make target view visible
                bindedTargetViews[it]?.get()?.let { view ->
                    view.visibility = View.VISIBLE
                }
                
                // Show associated views
                bindedViews[it]?.forEach { viewRef ->
                    viewRef.get()?.let { view ->
                        if (bar.isHide) {
                            // While the bar is hidden, linked views sit at the registered offset,
                            // matching the hidden bar; otherwise they sit at 0.
                            view.translationY = bindedViewTranslations[it]?.toFloat() ?: 0f
                        } else {
                            view.translationY = 0f
                        }
                    }
                }

                // Show the audio bar
                bar.makeVisible()
            }
        }
    }

    /**
     * Clear all data for a specific key
     * @param key The key to clear
     */
    fun clearAll(key: String?) {
        // This drops references only; the bar and views keep their current visibility and
        // translation.
        key ?: return
        bindedViews.remove(key)
        bindAnimations.remove(key)
        bindedViewTranslations.remove(key)
        bindedAudioPlayBars.remove(key)
        bindedAudioPlayBarStubs.remove(key)
        bindedTargetViews.remove(key)
    }
}
