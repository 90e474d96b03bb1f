/*
 * Runs a tone-choice question: it shows a word's pinyin and a two-column grid of option words,
 * plays an option's audio when tapped, and grades the tapped option with model.checkState.
 * onCreateView builds the options once and setupOptions turns them into adapter items. Taps record
 * selectedIndex and call selectOption. getAnswerStatus grades the answer and reveals every item,
 * and check caches the result. After a wrong answer, tryAnotherBtn starts animateOptionsSwap,
 * which fades the grid out, reshuffles it through setupOptions(true), fades it back in and then
 * calls resetQuestion. fadeAnimator being non-null is the shared guard that blocks selection,
 * timing and a second swap until resetQuestion clears it.
 */
package com.teltatro.lesson.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import app.model3.ChooseItem
import app.model3.ItemState
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.OptionsPinyinBinding
import com.teltatro.event.EventRegistry
import com.teltatro.zalnevio.ZalneVioAssets
import com.teltatro.zalnevio.ZalneVioConfig
import com.teltatro.zalnevio.view.RevealableWord
import com.teltatro.zalnevio.view.WordToneItemView
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.views.widgets.CheckPanel
import com.zalsalix.ext.getDp
import com.zalsalix.ext.simpleAlpha
import app.decoration.GridSpacingDecoration
import app.recycler.ChooseAdapter
import zalnevio.ToneChoice

class Tone5Fragment : BaseFragment() {

	private lateinit var model: ToneChoice
	private var binding: OptionsPinyinBinding? = null
	private var optionAdapter: ChooseAdapter<ChooseItem<RevealableWord>, WordToneItemView>? = null
	private var checkResult: AnswerResult? = null
	private var checkPanel: CheckPanel? = null
	private var options: List<Word> = emptyList()
	private var optionItems: List<ChooseItem<RevealableWord>> = emptyList()
	private var selectedIndex: Int = -1
	/**
	 * Option whose audio was last requested; it is copied into the adapter's eventIndex only once
	 * playback reports it has started.
	 */
	private var pendingIndex: Int = -1
	private var audioPlayer: AudioPlayer? = null

	/**
	 * Zero means the answer clock is not running; otherwise it holds the elapsedRealtime at which
	 * timing resumed.
	 */
	private var questionStartTime: Long = 0
	private var elapsedTime: Long = 0
	private var fadeAnimator: AnimatorSet? = null
	/**
	 * Stays true from the start of a swap until the fade-out finishes and the options are rebuilt,
	 * so resetQuestion can tell whether that rebuild still has to happen.
	 */
	private var isAnimating: Boolean = false

	override fun stopPlayback() {
		forceStopPlay()
	}

	override fun toPinyinList(result: AnswerResult?): List<KnowledgePointState> {
		return ArrayList()
	}

	override fun check(view: View): Any {
		// Returns the cached result, so repeated calls do not grade again or attach a second
		// listener.
		checkResult?.let { return it }
		val panel = view as? CheckPanel
		checkPanel = panel
		val result = super.check(view) as AnswerResult
		checkResult = result
		// The retry button is wired only for a wrong answer. The fadeAnimator check inside it
		// stops a second tap from starting an overlapping swap.
		if (panel != null && !result.isRight) {
			panel.findViewById<View>(R.id.tryAnotherBtn).setOnClickListener {
				val current = checkResult
				if (current != null && !current.isRight) {
					val localBinding = binding
					if (localBinding != null && fadeAnimator == null) {
						panel.clearAnimation()
						panel.visibility = View.GONE
						animateOptionsSwap()
					}
				}
			}
		}
		return result
	}

	override fun forceStopPlay() {
		super<BaseFragment>.forceStopPlay()
		audioPlayer?.stop()
	}

	override fun onQuestionReady() {
		if (!::model.isInitialized) {
			return
		}
		// Automatically plays the first option whose checkState is 0, but selectOption does
		// nothing while a swap is running.
		val defaultIndex = options.indexOfFirst { model.checkState(it) == 0 }
		if (defaultIndex >= 0) {
			selectOption(defaultIndex)
		}
	}

	override fun getCurrentAnswer(): String {
		if (checkResult == null) {
			return ""
		}
		return options.getOrNull(selectedIndex)?.Pinyin ?: ""
	}

	override fun getCurrentQuestionAnswerDuration(): Long {
		val currentDuration = if (questionStartTime != 0L) {
			SystemClock.elapsedRealtime() - questionStartTime
		} else {
			0L
		}
		// Adds the finished time to the running time and rounds to whole seconds. For example,
		// 4200 ms plus 1300 ms is 5500 ms, which rounds to 6.
		return Math.round((elapsedTime + currentDuration) / 1000.0)
	}

	override fun onNextStep() {
		onQuestionReady()
	}

	override fun buildKpList(result: AnswerResult?): MutableList<KnowledgePointState> {
		return ArrayList()
	}

	override fun getAnswerStatus(): Int {
		// With nothing selected it returns 2 before locking the fragment, so the state stays
		// unchanged.
		val selectedWord = options.getOrNull(selectedIndex) ?: return 2
		lockFragment()
		accumulateElapsed()

		val result = model.checkState(selectedWord)
		// Every item is revealed. A flagged item shows the hint state even if it is the selected
		// one. A selected item that is not flagged shows the wrong state.
		optionItems.forEachIndexed { index, item ->
			item.data.revealed = true
			item.state = when {
				item.flagged -> ItemState.HintState()
				index == selectedIndex -> ItemState.WrongState()
				else -> ItemState.DefaultState()
			}
		}
		// Bans further state changes so taps can no longer alter the graded grid.
		optionAdapter?.setStrategy(ChooseAdapter.ChooseStrategy().apply { banStateChange = true })
		optionAdapter?.notifyDataSetChanged()

		setDispAnswer(SentenceBase().apply {
			hideContentWhenCorrect = true
			// A result of 2 adds the word's pinyin to the check panel as a large retry prompt.
			if (result == 2) {
				setPinyin(model.word.Pinyin)
				pinyinTextSizeDp = 48f
				retryFeedback = true
				setCheckPanelTitle(ZalneVioConfig.wrapContext(requireContext()).getString(R.string.txt_word_review))
				hidePlayBtn = true
			}
		})
		return result
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		loadArguments()
		model = questionModel.Model as ToneChoice
		questionId = questionModel.MId.toString()
		val localBinding = OptionsPinyinBinding.inflate(inflater, container, false)
		binding = localBinding
		audioPlayer = AudioPlayer(requireContext()).apply {
			setPlayListener(object : AudioPlayer.PlaybackCallback {
				override fun onPlayStart() {
					playbackStateChange(0)
				}

				override fun onStopPlaying() {
					playbackStateChange(2)
				}

				override fun onCompletion() {
					playbackStateChange(1)
				}

				override fun onError() {
					playbackStateChange(3)
				}
			})
		}
		val typobar = localBinding.baseContainer
		rootView = localBinding.root
		typobar.setTouchCallBack(this)
		val toneContext = ZalneVioConfig.wrapContext(requireContext())
		localBinding.title.text = toneContext.getString(R.string.tone5_question)
		localBinding.options.layoutManager = GridLayoutManager(requireContext(), 2)
		localBinding.options.addItemDecoration(GridSpacingDecoration(
			15.getDp(), 2))
		localBinding.options.itemAnimator = null
		checkDisabled = false
		clearPlayUnits()

		try {
			// Options are created only when empty, so the same options are kept if the view is
			// recreated while this fragment instance lives on.
			if (options.isEmpty()) {
				options = model.createOptions()
			}
			localBinding.pinyin.text = model.word.Pinyin
			setupOptions(false)
		} catch (e: IllegalArgumentException) {
			Log.e("Tone5Fragment", "Invalid Tone5 options", e)
			localBinding.title.text = toneContext.getString(R.string.txt_exception)
			changeCheckState(false)
		}
		return localBinding.root
	}

	override fun onDestroyView() {
		// fadeAnimator is cleared before cancel. Cancelling fires onAnimationEnd, and the
		// listeners ignore an animator that is no longer current, so no rebuild runs on a dead
		// view.
		fadeAnimator.also { animator ->
			fadeAnimator = null
			isAnimating = false
			animator?.cancel()
		}
		audioPlayer?.stop()
		audioPlayer?.setPlayListener(null)
		audioPlayer?.release()
		audioPlayer = null
		forceStopPlay()
		binding?.options?.adapter = null
		optionAdapter?.onItemBound = null
		optionAdapter = null
		binding = null
		checkPanel = null
		rootView = null
		super.onDestroyView()
	}

	override fun onPause() {
		// Ends any running swap at once. The following steps stop audio and fold the running clock
		// into elapsedTime.
		resetQuestion()
		forceStopPlay()
		accumulateElapsed()
		super.onPause()
		pendingIndex = -1
		optionAdapter?.eventIndex = -1
	}

	override fun onResume() {
		super.onResume()
		// The clock is not restarted after an answer, while already timing, or during a swap,
		// because resetQuestion starts it when the swap ends.
		if (checkResult == null && questionStartTime == 0L && fadeAnimator == null) {
			questionStartTime = SystemClock.elapsedRealtime()
		}
	}

	override fun playbackStateChange(state: Int) {
		super.playbackStateChange(state)
		if (binding == null) {
			return
		}
		when (state) {
			// State 0 means playback started, and it highlights the pending option. States 1, 2
			// and 3 end playback, clearing the highlight and resetting the panel's audio icon.
			0 -> optionAdapter?.eventIndex = pendingIndex
			1,
			2,
			3 -> {
				optionAdapter?.eventIndex = -1
				checkPanel?.findViewById<ImageView>(R.id.showAnswer)?.let {
					it.setImageResource(R.drawable.bar_icon_audio_1)
				}
			}
		}
	}

	/**
	 * Resets all per-attempt state. While a swap is running, fragmentState is 0, the clock stays
	 * stopped and the adapter blocks clicks until resetQuestion unlocks it.
	 */
	private fun setupOptions(reshuffle: Boolean) {
		forceStopPlay()
		checkPanel = null
		pendingIndex = -1
		if (reshuffle) {
			options = options.shuffled()
		}
		selectedIndex = -1
		checkResult = null
		initialized = false
		fragmentState = if (fadeAnimator == null) 1 else 0
		elapsedTime = 0
		questionStartTime = if (isResumed && fadeAnimator == null) {
			SystemClock.elapsedRealtime()
		} else {
			0
		}
		val items = createOptionItems(options)

		optionItems = items

		val adapter = ChooseAdapter({ WordToneItemView(requireContext()) }).apply {
			setList(optionItems)
			setStrategy(ChooseAdapter.ChooseStrategy().apply {
				banStateChange = fadeAnimator != null
				banClickBehavior = fadeAnimator != null
			})
			setOnItemClickCallback { _, position, _ ->
				if (checkResult == null) {
					selectedIndex = position
					changeCheckState(true)
				}
				selectOption(position)
			}
			onItemBound = { holder, _, item ->
				holder.binding.chooseCard.run {
					enableAnimation(fadeAnimator == null)
					// Revealed items hide their content and hint views.
					if (item.data.revealed) {
						binding.contentView.visibility = View.GONE
						binding.hintView.visibility = View.GONE
					}
					isSelected = item.state is ItemState.SelectedState
				}
			}
		}
		optionAdapter = adapter
		binding?.options?.adapter = adapter

		fragmentListener.postEvent(EventRegistry().apply {
			putEvent(0, 1)
			putEvent(1, 0)
		})
		// Checking starts disabled and is enabled by the first tap.
		changeCheckState(false)
	}

	private fun selectOption(position: Int) {
		if (fadeAnimator != null) {
			return
		}
		options.getOrNull(position)?.let { word ->
			forceStopPlay()
			pendingIndex = position
			// The highlight is cleared until the new playback reports that it started.
			optionAdapter?.eventIndex = -1
			forceStopped = false
			audioPlayer?.playFileOrAsset(ZalneVioAssets.getAudioAssetPath(word.Pron), true)
		}
	}

	// Fades the options out, reshuffles them while hidden and fades them back in
	private fun animateOptionsSwap() {
		val localBinding = binding ?: return
		forceStopPlay()
		changeCheckState(false)
		optionAdapter?.let { adapter ->
			val lockedStrategy = ChooseAdapter.ChooseStrategy()
			lockedStrategy.lock()
			adapter.setStrategy(lockedStrategy)
		}

		val animator = AnimatorSet()
		fadeAnimator = animator
		isAnimating = true
		val fadeOut = localBinding.options.simpleAlpha(true, ANIMATION_DURATION).apply {
			setInterpolator(LinearInterpolator())
			addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					// A cancelled or replaced animator, or a recreated view, makes this a no-op.
					// Otherwise the options are reshuffled and rebound while the grid is fully
					// transparent.
					if (fadeAnimator != animator || binding != localBinding) {
						return
					}
					isAnimating = false
					setupOptions(true)
				}
			})
		}
		val fadeIn = localBinding.options.simpleAlpha(false, ANIMATION_DURATION).apply {
			setInterpolator(LinearInterpolator())
		}
		animator.playSequentially(fadeOut, fadeIn)
		animator.addListener(object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator) {
				// Unlocks the rebuilt grid only if this swap is still the current one.
				if (fadeAnimator == animator && binding == localBinding) {
					resetQuestion()
				}
			}
		})
		animator.start()
	}

	private fun createOptionItems(options: List<Word>): MutableList<ChooseItem<RevealableWord>> {
		return options.mapTo(mutableListOf()) { option ->
			ChooseItem(
				data = RevealableWord(option),
				flagged = model.checkState(option) == 0
			)
		}
	}

	private fun resetQuestion() {
		// Does nothing without a swap. If the fade-out never finished, the reshuffle it would have
		// done happens here instead.
		val animator = fadeAnimator ?: return
		fadeAnimator = null
		animator.cancel()
		if (isAnimating) {
			isAnimating = false
			setupOptions(true)
		}
		// Alpha is forced back to 1 because a cancelled fade can leave the grid partly
		// transparent.
		binding?.options?.alpha = 1f
		optionAdapter?.setStrategy(ChooseAdapter.ChooseStrategy())
		optionAdapter?.notifyDataSetChanged()
		fragmentState = 1
		questionStartTime = if (isResumed) SystemClock.elapsedRealtime() else 0
	}

	private fun accumulateElapsed() {
		if (questionStartTime != 0L) {
			// For example, a start 2000 ms ago adds 2000 to elapsedTime and stops the clock, so a
			// second call adds nothing.
			elapsedTime += SystemClock.elapsedRealtime() - questionStartTime
			questionStartTime = 0
		}
	}

	companion object {
		private const val ANIMATION_DURATION = 300
	}
}
