/*
 * Holds the start button's enabled state and label as LiveData. It starts disabled with the plain
 * start text, and updateButtonState later replaces it based on a count.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teltatro.R
import com.teltatro.kotlin.utils.PunctuationHelper
import itemstate.ItemState
import ui2.VisibilityState

class ButtonStateViewModel : ViewModel() {
    var buttonState: MutableLiveData<ItemState>

    init {
        val itemState = ItemState(ItemState.STATE_DISABLE, VisibilityState.VisibleState(), R.string.start_with_dot)
        buttonState = MutableLiveData(itemState)
    }

    fun updateButtonState(context: Context, count: Int) {
        val state = if (count == 0) ItemState.STATE_DISABLE else ItemState.STATE_ENABLE
        var text = context.getString(R.string.start_with_dot)
        // Append the count in brackets only when there is something to start
        text = if (count == 0) "$text" else {
            // With count 3, the label is the start text, then the bracket for true, then 3, then
            // the bracket for false; any non-zero count, negatives included, enables the button.
            text + PunctuationHelper.getBracket(true) + count + PunctuationHelper.getBracket(false)
        }
        buttonState.value = ItemState(
            state,
            text = text
        )
    }
}
