/*
 * Sets the practise button's enabled state and its label from a given practise count;
 * updateButtonState uses setValue, so it needs the main thread.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teltatro.R
import com.teltatro.kotlin.utils.PunctuationHelper
import itemstate.ItemState
import ui2.VisibilityState

class PractiseButtonViewModel: ViewModel() {
    /**
     * The initial state is disabled but visible, labelled through a string resource id.
     */
    var buttonState = MutableLiveData(ItemState(ItemState.STATE_DISABLE, VisibilityState.VisibleState(), textResId = R.string.TopicPrimaryButton))

    fun updateButtonState(context: Context, practiseCount: Int) {
        val state = if (practiseCount == 0) ItemState.STATE_DISABLE else ItemState.STATE_ENABLE
        val text = context.getString(R.string.TopicPrimaryButton)
        val subText = if (practiseCount == 0) text else "${text}${PunctuationHelper.getBracket(true)}$practiseCount${PunctuationHelper.getBracket(false)}"
        buttonState.value = ItemState(state, text = subText)
    }
}
