/*
 * Turns a practise count into the practise button's enabled state and label, set synchronously on
 * the LiveData, so updateButtonState must run on the main thread.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teltatro.R
import com.teltatro.kotlin.utils.PunctuationHelper
import itemstate.ItemState
import ui2.VisibilityState

class PractiseButtonStateViewModel: ViewModel() {
    var buttonState = MutableLiveData<ItemState>(ItemState(ItemState.STATE_DISABLE, VisibilityState.VisibleState(), textResId = R.string.TopicPrimaryButton))

    fun updateButtonState(context: Context, practiseCount: Int) {
        val state = if (practiseCount == 0) ItemState.STATE_DISABLE else ItemState.STATE_ENABLE
        val text = context.getString(R.string.TopicPrimaryButton)
        // Example: 0 gives the plain label, and 4 gives the label followed by 4 between the
        // helper's brackets.
        val subText = if (practiseCount == 0) text else "${text}${PunctuationHelper.getBracket(true)}$practiseCount${PunctuationHelper.getBracket(false)}"
        buttonState.value = ItemState(state, text = subText)
    }
}
