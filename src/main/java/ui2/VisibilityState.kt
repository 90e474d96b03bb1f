/*
 * Represents a view's visibility as one of three sealed cases and applies it to a View through
 * extension helpers. Each case overrides equals to match any instance of its own class, so
 * separately created instances compare equal.
 */
package ui2

import android.view.View
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible

sealed class VisibilityState {
    class VisibleState : VisibilityState() {
        override fun equals(other: Any?): Boolean {
            return other is VisibleState
        }
    }

    class InvisibleState : VisibilityState() {
        override fun equals(other: Any?): Boolean {
            return other is InvisibleState
        }
    }

    class GoneState : VisibilityState() {
        override fun equals(other: Any?): Boolean {
            return other is GoneState
        }
    }

    fun applyTo(view: View) {
        // The when covers every subclass, so each state maps to exactly one helper call.
        when (this) {
            is GoneState -> view.gone()
            is VisibleState -> view.visible()
            is InvisibleState -> view.invisible()
        }
    }
}
