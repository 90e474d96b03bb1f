/*
 * Shows an author name from a data-binding layout and fires answerClick only after repeated taps
 * on the whole view, counting those taps in counter.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.AuthorNameBinding

class AuthorAnswerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding : AuthorNameBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_author_name,
            this,
            true
        )

    var answerClick: (() -> Unit)? = null

    // answerClick fires on every third tap
    var counter = 0

    constructor(context: Context) : this(context, null)

    init {
        // Taps one and two only raise counter to 1 and 2. The third tap finds counter at 2,
        // invokes answerClick if one is set, then resets counter to 0, so the cycle starts again.
        setOnClickListener { view ->
            if (counter < 2) {
                counter++
                return@setOnClickListener
            }
            answerClick?.invoke()
            counter = 0
        }
    }

    fun setAuthoerName(name: String) {
        binding.authorName.setText(name)
    }

    fun setAuthorColor(data: Int) {
        binding.authorName.setTextColor(data)
    }
}
