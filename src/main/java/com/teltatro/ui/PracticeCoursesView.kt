/*
 * Shows up to three course cards (pinyin, tone, character) and reports which course was tapped
 * through onCourseClick. updateLessonLayout decides which cards are visible, how tall they are,
 * and whether each one is placed left or right of the columnCenter guide by rewriting its
 * ConstraintLayout params. It starts with every card off, so the whole view stays hidden until a
 * caller turns at least one course on.
 */
package com.teltatro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltatro.databinding.PronZalneVioBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp

class PracticeCoursesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class CourseType { PINYIN, TONE, CHARACTER }

    private val binding: PronZalneVioBinding =
        PronZalneVioBinding.inflate(LayoutInflater.from(context), this, true)

    private val cards: List<CardView> =
        listOf(binding.pronLessonCard, binding.zalneVioCard, binding.charlessonCard)

    /**
     * When this is null, clicks are ignored; it is read at click time, so it can be set after
     * construction.
     */
    var onCourseClick: ((CourseType) -> Unit)? = null

    init {
        clipChildren = false

        // The pronLesson and zalneVio views and their cards raise the same course, so taps reach
        // it in either layout mode.
        binding.pronLesson.setOnClickListener { onCourseClick?.invoke(CourseType.PINYIN) }
        binding.pronLessonCard.setOnClickListener { onCourseClick?.invoke(CourseType.PINYIN) }
        binding.zalneVio.setOnClickListener { onCourseClick?.invoke(CourseType.TONE) }
        binding.zalneVioCard.setOnClickListener { onCourseClick?.invoke(CourseType.TONE) }
        binding.charlessonCard.setOnClickListener { onCourseClick?.invoke(CourseType.CHARACTER) }

        updateLessonLayout(false, false, false)
    }

    fun updateLessonLayout(showPronunciation: Boolean, showTone: Boolean, showCharacter: Boolean) {
        // Order is fixed as pinyin, tone, character, and the index a card gets here decides its
        // column in the loop below.
        val visibleCards = listOfNotNull(
            binding.pronLessonCard.takeIf { showPronunciation },
            binding.zalneVioCard.takeIf { showTone },
            binding.charlessonCard.takeIf { showCharacter }
        )
        // With all three shown, pronLesson and zalneVio appear and charlessonCard sits alone in
        // the right column. Otherwise the visible cards share one row.
        val three = visibleCards.size == 3
        // All three shown gives a taller 120dp block; one or two cards give 90dp.
        val cardHeight = if (three) getDp(120) else getDp(90)

        binding.courseCards.minHeight = cardHeight
        // With no course enabled the whole view is hidden, which is the state after init.
        this.changVisible(visibleCards.isNotEmpty())
        binding.pronLesson.changVisible(three)
        binding.zalneVio.changVisible(three)

        cards.forEach { card ->
            card.minimumHeight = cardHeight
            // In three mode charlessonCard is the only card visible; the pinyin and tone cards are
            // hidden in favour of pronLesson and zalneVio.
            card.changVisible(if (three) card === binding.charlessonCard else card in visibleCards)
        }

        val row = if (three) listOf(binding.charlessonCard) else visibleCards
        // When not all three are shown, index 0 goes left of columnCenter and index 1 to its
        // right. For example, tone plus character puts zalneVioCard on the left and charlessonCard
        // on the right, while a single card stays on the left.
        row.forEachIndexed { index, card ->
            val right = three || index == 1
            val lp = card.layoutParams as ConstraintLayout.LayoutParams
            // MATCH_CONSTRAINT lets charlessonCard take its height from its constraints in three
            // mode; otherwise the height is fixed at 90dp.
            lp.height = if (three) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else getDp(90)
            lp.startToStart =
                if (right) binding.columnCenter.id else ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToStart =
                if (right) ConstraintLayout.LayoutParams.UNSET else binding.columnCenter.id
            lp.endToEnd =
                if (right) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            lp.marginStart = if (right) getDp(5) else 0
            lp.marginEnd = if (right) 0 else getDp(5)
            // Assigning the params back is what makes the changed constraints apply on the next
            // layout pass.
            card.layoutParams = lp
        }
    }
}
