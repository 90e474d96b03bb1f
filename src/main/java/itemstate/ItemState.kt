/*
 * Holds mutable display data for one item: an integer state code from the companion constants, a
 * visibility to apply, and a string resource id plus optional literal text.
 */
package itemstate

import androidx.annotation.StringRes
import com.teltatro.R
import ui2.VisibilityState

class ItemState(
        var state: Int = STATE_DISABLE,
        var op: VisibilityState = VisibilityState.VisibleState(),
        @StringRes
        var textResId: Int = R.string.string_empty,
        var text: String? = null,
) {

    companion object {
        val STATE_ENABLE = 0
        val STATE_DISABLE = 1
        val STATE_LESSON_ENABLE = 2
        val STATE_FAKE_DISABLE = 3
    }

}
