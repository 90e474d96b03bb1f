package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.StrokeComboBinding

/**
 * One game mode button of the book-start sheet (3 hanzi, 2 pinyin): it shows the book's best combo
 * in that mode, and its outline marks the mode that is selected.
 */
class CharLessonGameModeView : FrameLayout {
    private val binding: StrokeComboBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.char_lesson_game_mode_view, this, true)
        // The whole button takes the tap, not only the select icon.
        binding.selectButton.isClickable = false
    }

    fun bindMode(bookId: String, mode: Int) {
        binding.comboText.text = UserRepository().getScore(bookId, mode).toString()
    }

    fun setModeSelected(selected: Boolean) {
        isSelected = selected
        binding.selectButton.isSelected = selected
        binding.strokeSide.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
