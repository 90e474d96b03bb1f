/*
 * Plays the daily quest summary at the end of a session. It reads a DailyQuestEndingPayload from
 * the fragment arguments, builds one DailyQuestUpdateItemView per row with dividers between them,
 * and sets a title from how many rows completed now. After a short delay it animates each row
 * whose progress changed, one after another. When a row completes and every other row is already
 * finished, the container is highlighted with gold dividers, a border, fireworks and a shine
 * sweep. A continue button fades in on its own timer, and tapping it posts a PayloadHolder on the
 * default EventBus; a missing or empty payload posts the same event. Delayed work checks isUiAlive
 * first, and onDestroyView removes what is still pending.
 */
package com.teltatro.ending.fragments

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.QuestFinishedBinding
import com.teltatro.ending.DailyQuestEndingPayload
import com.teltatro.ending.DailyQuestEndingRowPayload
import com.teltatro.ending.PayloadHolder
import com.teltatro.ending.view.DailyQuestUpdateItemView
import com.zalsalix.BaseFragment
import com.zalsalix.ext.getDp
import com.zalsalix.ext.log
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import org.greenrobot.eventbus.EventBus

class DailyQuestUpdateFragment : BaseFragment() {
    private lateinit var binding: QuestFinishedBinding

    /**
     * Stays true for the life of this fragment instance, so if the view is recreated, initView
     * binds the rows again but does not schedule their animations a second time.
     */
    private var rowsScheduled = false
    private var highlightStarted = false
    private var finishTriggered = false

    private var pendingRowsRunnable: Runnable? = null
    private var pendingReveal: Runnable? = null
    private var pendingFireworks: Runnable? = null
    /**
     * Once set, isUiAlive returns false for good, so pending callbacks and animation end actions
     * stop touching the views after the user continues.
     */
    private var continueClicked = false

    /**
     * Kept in row order, so progressViews[i] is the view for payload.rows[i];
     * startProgressAnimations relies on this when it pairs rows with views.
     */
    private val progressViews = mutableListOf<DailyQuestUpdateItemView>()
    private val dividerViews = mutableListOf<View>()
    /**
     * Holds the indices of completed-now rows whose restore animation has ended;
     * isOtherRowsFinished reads it to tell whether such a row counts as done yet.
     */
    private val animatedRows = mutableSetOf<Int>()

    companion object {
        private const val rowShowDelay = 500L
        private const val autoRevealDelay = 1500L
        private const val fadeDuration = 200L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_daily_quest_update, container, false)
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        if (::binding.isInitialized) {
            // Each runnable is removed from the same view it was posted on, and running animations
            // are cancelled so that no callback fires against a torn-down view.
            pendingRowsRunnable?.let(binding.root::removeCallbacks)
            pendingRowsRunnable = null
            cancelPendingReveal()
            pendingFireworks?.let(binding.allFinishedFireworks::removeCallbacks)
            pendingFireworks = null
            binding.nextBtn.animate().cancel()
            binding.questContainerLayout.animate().cancel()
            binding.questContainerShine.animate().cancel()
            binding.allFinishedFireworks.cancelAnimation()
        }
        super.onDestroyView()
    }

    private fun initView() {
        val payload = getPayload()

        // With no rows there is nothing to show, so the screen asks to move on at once and sets up
        // no views or timers.
        if (payload == null || payload.rows.isEmpty()) {
            EventBus.getDefault().post(PayloadHolder())
            return
        }

        // Turns clipping off in every ancestor so that the container's 1.05 scale-up is not cut
        // off at its parent's bounds.
        disableParentClipping(binding.questContainerLayout)
        hideContinueButton()

        bindRows(payload.rows)
        binding.title.text = resolveTitle(payload)
        if (payload.playAllCompletedAnimation) {
            binding.title.setTextColor(requireContext().requireColor(R.color.gold))
        }

        // The flag is set first so that any callback still in flight sees isUiAlive as false.
        binding.nextBtn.setOnClickListener {
            continueClicked = true
            cancelPendingReveal()
            EventBus.getDefault().post(PayloadHolder())
        }

        // The button reveal runs on its own 1500 ms timer, whether or not the row animations have
        // finished.
        scheduleAutoReveal()

        if (!rowsScheduled) {
            rowsScheduled = true
            pendingRowsRunnable = Runnable {
                pendingRowsRunnable = null
                // The view may have been torn down, or the user may have continued, during the 500
                // ms wait.
                if (!isUiAlive()) return@Runnable
                startProgressAnimations(payload)
            }
            binding.root.postDelayed(pendingRowsRunnable!!, rowShowDelay)
        }

    }

    private fun bindRows(rows: List<DailyQuestEndingRowPayload>) {
        binding.questContainer.removeAllViews()
        progressViews.clear()
        dividerViews.clear()
        animatedRows.clear()
        highlightStarted = false
        finishTriggered = false
        // This runs after dividerViews was cleared, so here it resets only the container
        // background and scale, the shine and the fireworks.
        resetViews()

        rows.forEachIndexed { index, row ->
            if (index > 0) {
                val divider = createDivider()
                binding.questContainer.addView(divider)
                dividerViews += divider
            }

            val itemView = DailyQuestUpdateItemView(requireContext()).apply {
                elevation = 2f
                bindRow(row)
            }
            binding.questContainer.addView(itemView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            progressViews += itemView
        }
    }


    private fun startProgressAnimations(payload: DailyQuestEndingPayload) {
        if (payload.rows.isEmpty() || progressViews.isEmpty()) return

        // Pairs each row with the view at the same index, then keeps only rows with
        // progressChanged. This local list shadows the field. For example, if only rows 0 and 2
        // changed, positions 0 and 1 hold indices 0 and 2.
        val animatedRows = payload.rows
            .mapIndexed { index, row -> Triple(index, row, progressViews[index]) }
            .filter {
                log(it.second.title + "  " + it.second.current + "  " +it.second.beforeCurrent + " " + it.second.progressChanged)
                var a =   it.second.progressChanged
                return@filter a
            }

        if (animatedRows.isEmpty()) return

        animateRowAt(0, animatedRows, payload)
    }

    // Animates the changed rows one after another, starting at the given position.
    private fun animateRowAt(
        position: Int,
        animatedRows: List<Triple<Int, DailyQuestEndingRowPayload, DailyQuestUpdateItemView>>,
        payload: DailyQuestEndingPayload
    ) {
        // Ends the chain after the last changed row or once the UI is gone; each row starts only
        // from the end callback of the row before it.
        if (!isUiAlive() || position >= animatedRows.size) return
        val (index, row, itemView) = animatedRows[position]
        itemView.animateScroll(
            from = row.beforeCurrent,
            to = row.afterCurrent,
            max = row.target
        ) {
            if (!isUiAlive()) return@animateScroll
            if (row.completedNow) {
                // Computed before this row is added to the field, so it judges only the other
                // rows. The row plays the all-completed form only when every other row is done.
                val otherRowsFinished = isOtherRowsFinished(index, payload)
                itemView.animateRestore(
                    allCompleted = otherRowsFinished,
                    onStartRestoreScale = {
                        if (!isUiAlive()) return@animateRestore
                        if (!otherRowsFinished) return@animateRestore
                        onRowsFinished()
                    },
                    onEnd = {
                        if (!isUiAlive()) return@animateRestore
                        this.animatedRows += index
                        animateRowAt(position + 1, animatedRows, payload)
                    },
                    onRequestAllCompletedAnimation = {}
                )
                return@animateScroll
            }

            // Rows that did not complete now go straight to the next row, with no restore
            // animation and without being recorded.
            animateRowAt(position + 1, animatedRows, payload)
        }
    }

    private fun onRowsFinished() {
        if (!isUiAlive() || finishTriggered) return
        finishTriggered = true
        animateHighlight {}
    }

    // True when every other row ends finished and, if it was completed now, has already been animated.
    private fun isOtherRowsFinished(index: Int, payload: DailyQuestEndingPayload): Boolean {
        // Example: rows 0, 1 and 2, where row 0 was already finished and rows 1 and 2 complete
        // now. When row 1 is checked, row 2 is not yet in animatedRows, so the result is false.
        // When row 2 is checked, row 1 is recorded, so it is true. With a single row, all over no
        // rows is true.
        return payload.rows.indices
            .filterNot { it == index }
            .all {
                val row = payload.rows[it]
                row.afterState == 1 && (!row.completedNow || it in animatedRows)
            }
    }

    private fun getPayload(): DailyQuestEndingPayload? {
        // From API 33 the typed overload is used. Older versions cast with as?, so a value of
        // another type also gives null and leads to the early exit in initView.
        val raw = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("intent_payload", DailyQuestEndingPayload::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("intent_payload") as? DailyQuestEndingPayload
        }
        return raw
    }

    private fun resolveTitle(payload: DailyQuestEndingPayload): String {
        val completedCount = payload.rows.count { it.completedNow }
        // The order matters. Zero completions give the none title even when
        // playAllCompletedAnimation is set; otherwise that flag wins over the count. For example,
        // 2 completions with the flag off give the partial title with "2", and 1 completion gives
        // the single title.
        return when {
            completedCount <= 0 -> getString(R.string.quest_complete_none)
            payload.playAllCompletedAnimation -> getString(R.string.quest_complete_all)
            completedCount >= 2 -> getString(R.string.quest_complete_partial, completedCount.toString())
            else -> getString(R.string.quest_complete_one)
        }
    }

    private fun resetViews() {
        // With no context nothing is reset, not even the views held by binding.
        val context = context ?: return

        dividerViews.forEach {
            it.setBackgroundColor(context.requireAttrColor(R.attr.colorOutline))
            it.scaleY = 1f
        }

        binding.questContainerLayout.setBackgroundResource(R.drawable.highlight_item_bg)
        binding.questContainerLayout.scaleX = 1f
        binding.questContainerLayout.scaleY = 1f

        binding.questContainerShine.animate().cancel()
        binding.questContainerShine.visibility = View.INVISIBLE
        pendingFireworks?.let(binding.allFinishedFireworks::removeCallbacks)
        pendingFireworks = null
        binding.allFinishedFireworks.cancelAnimation()
        binding.allFinishedFireworks.visibility = View.GONE
    }

    private fun hideContinueButton() {
        binding.nextBtn.animate().cancel()
        binding.nextBtn.alpha = 0f
        binding.nextBtn.visibility = View.INVISIBLE
        binding.nextBtn.isEnabled = false
    }

    private fun scheduleAutoReveal() {
        // Dropping any earlier reveal first keeps at most one reveal pending.
        cancelPendingReveal()
        pendingReveal = Runnable {
            pendingReveal = null
            if (!isUiAlive()) return@Runnable
            showContinueButton()
        }
        binding.root.postDelayed(pendingReveal!!, autoRevealDelay)
    }

    private fun showContinueButton() {
        binding.nextBtn.animate().cancel()
        binding.nextBtn.alpha = 0f
        binding.nextBtn.visibility = View.VISIBLE
        // The button is visible but stays disabled until the 200 ms fade ends, so it cannot be
        // tapped while it fades in.
        binding.nextBtn.isEnabled = false
        binding.nextBtn.animate()
            .alpha(1f)
            .setDuration(fadeDuration)
            .withEndAction {
                if (isUiAlive()) {
                    binding.nextBtn.alpha = 1f
                    binding.nextBtn.isEnabled = true
                }
            }
            .start()
    }

    private fun cancelPendingReveal() {
        pendingReveal?.let(binding.root::removeCallbacks)
        pendingReveal = null
    }

    private fun isUiAlive(): Boolean {
        return this::binding.isInitialized && !continueClicked && isAdded && view != null
    }

    private fun startFireworks() {
        if (!isUiAlive()) return
        val fireworks = binding.allFinishedFireworks
        pendingFireworks?.let(fireworks::removeCallbacks)
        pendingFireworks = null
        fireworks.cancelAnimation()
        // Rewinds and hides the view, then shows and plays it 160 ms later; a repeated call
        // replaces the pending start instead of adding a second one.
        fireworks.progress = 0f
        fireworks.visibility = View.GONE

        pendingFireworks = Runnable {
            pendingFireworks = null
            if (!isUiAlive()) return@Runnable
            fireworks.visibility = View.VISIBLE
            fireworks.playAnimation()
        }
        fireworks.postDelayed(pendingFireworks!!, 160L)
    }

    private fun animateHighlight(onDone: () -> Unit) {
        if (!isUiAlive()) return
        // A second request skips the effect and only runs onDone; highlightStarted is cleared only
        // by bindRows.
        if (highlightStarted) {
            onDone()
            return
        }
        highlightStarted = true

        val borderColor = requireContext().requireColor(R.color.gold)
        val fillColor = requireContext().requireAttrColor(R.attr.colorSecondaryContainer)

        dividerViews.forEach {
            it.setBackgroundColor(borderColor)
            it.scaleY = 2.5f
        }
        applyHighlightStyle(borderColor, fillColor)
        startFireworks()

        // The sequence scales up over 180 ms, then on the shine's next frame mirrors it and runs
        // crossOnce, and then scales back down over 180 ms.
        binding.questContainerLayout.animate()
            .cancel()
        binding.questContainerLayout.animate()
            .scaleX(1.05f)
            .scaleY(1.05f)
            .setDuration(180)
            .withEndAction {
                if (!isUiAlive()) return@withEndAction
                binding.questContainerShine.post {
                    if (!isUiAlive()) return@post
                    binding.questContainerShine.scaleX = -1f
                    binding.questContainerShine.crossOnce(2000, 0.5f) {
                        if (!isUiAlive()) return@crossOnce
                        binding.questContainerLayout.animate()
                            .cancel()
                        binding.questContainerLayout.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(180)
                            .withEndAction {
                                if (!isUiAlive()) return@withEndAction
                                // Restores the normal background, dividers, shine and fireworks,
                                // so the highlight ends with the sequence while highlightStarted
                                // stays true.
                                resetViews()
                                onDone()
                            }
                            .start()
                    }
                }
            }
            .start()
    }

    private fun applyHighlightStyle(borderColor: Int, fillColor: Int) {
        // Replaces the drawable resource with a rounded rectangle that has 15 dp corners, a 5 dp
        // stroke in the border color and the fill color.
        binding.questContainerLayout.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = getDp(15).toFloat()
            setStroke(getDp(5), borderColor)
            setColor(fillColor)
        }
    }

    private fun createDivider(): View {
        return View(requireContext()).apply {
            setBackgroundColor(requireContext().requireAttrColor(R.attr.colorOutline))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDp(2)
            ).apply {
                elevation = 0f
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    private fun disableParentClipping(start: View) {
        var currentParent = start.parent
        // Starts at the parent, not at the view itself, and climbs until the parent is no longer a
        // ViewGroup.
        while (currentParent is ViewGroup) {
            currentParent.clipChildren = false
            currentParent.clipToPadding = false
            currentParent = currentParent.parent
        }
    }
}
