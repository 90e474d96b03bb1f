package app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The content of one option card (ChooseCard / ChooseAdapter): a text, word, picture, sentence or
 * audio item bound to a value T. The card calls the public entry points below; each hook stands
 * under the several names the item classes override, chained so that whichever one an item
 * overrides is the one that runs.
 */
abstract class BaseItemView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // ---- binding the value ----

    open fun bindData(value: T) = bindValue(value)

    open fun bindValue(value: T) {}

    // ---- layout params, set once the card creates the item ----

    open fun applyLayoutParams() = setupLayout()

    open fun setupLayout() {}

    // ---- height: the card gives the height its options are aligned to ----

    fun setHeight(height: Int) = applyMinHeight(height)

    open fun applyMinHeight(height: Int) = setItemHeight(height)

    open fun setItemHeight(h: Int) = applyMaxHeight(h)

    open fun applyMaxHeight(maxHeight: Int) {}

    /** The height the card never goes below, -1 for none. */
    fun getMinHeight(): Int = getPreferredHeight() ?: -1

    open fun getPreferredHeight(): Int? = getIconSize()

    open fun getIconSize(): Int? = null

    /** Before the card sets the aligned height, fixed aspect ratios are dropped. */
    fun onBeforeAdjust() = applyRatio()

    open fun applyRatio() = applyIconRatio()

    open fun applyIconRatio() {}

    /** Items that size themselves sit at the top of the card instead of its centre. */
    fun isTopAligned(): Boolean = isAutoHeight()

    open fun isAutoHeight(): Boolean = false

    // ---- playing: the adapter passes each item its position and the playing position ----

    fun onSizeChanged(index: Int, currentIndex: Int) = updatePlaying(index, currentIndex)

    open fun updatePlaying(index: Int, currentIndex: Int) = updateAudioState(index, currentIndex)

    open fun updateAudioState(currentState: Int, state: Int) {}
}
