/*
 * Makes a card that acts as one tile in a matching exercise. Setup calls (setWord, either
 * setSubType, configureTonePair, showHanzi) decide whether the card shows a word, a translation, a
 * picture or an audio icon. The card's look for selected, wrong, correct, hint and finished states
 * is drawn through updateValue. pairIndex stays -1 until performCorrectPair records a match, and
 * that value gates selection, error feedback, hints and audio. Wrong and correct feedback use
 * alpha animators that run from 1.0 to 1.0, so they change nothing visible and only time the state
 * changes in their listeners. Run the setup calls before any match, because the post-match
 * listener reads isOnLeftSide, isShowAudioMode and keepAudioAfterMatch.
 */
package com.zalsalix.ui

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.cardview.widget.CardView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import app.model3.ItemState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.teltatro.databinding.WordCardBinding10
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.alpha
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.intoMatchingChooseStateUI
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class MatchingItem : CardView {
    /**
     * Assigned once in the constructor body, which inflates the layout with attach set to true so
     * the inflated views become children of this card.
     */
    private lateinit var binding: WordCardBinding10
    /**
     * Stays -1 while the card is unmatched. performCorrectPair sets it once, and afterwards
     * performSelect, performUnSelect, performErrorPair and a second performCorrectPair all do
     * nothing.
     */
    var pairIndex = -1
    /**
     * When true, a correct match hides the card after its feedback and skips the faded outline.
     * allowAudio and perfromHint also treat such a card as unavailable.
     */
    var correntThenHide = false
    /**
     * Only the error animator sets this to true. The error and correct animators clear it when
     * they end or are cancelled.
     */
    var isInAnimatingState = false
    /**
     * Set by setWord, both setSubType overloads and configureTonePair. The correct-state end
     * listener in updateValue reads it to decide whether to swap the audio icon back to text.
     */
    var isOnLeftSide = false
    /**
     * Set to true by subtype 2 and by configureTonePair(true). configureTonePair(false) is the
     * only shown call that sets it back to false.
     */
    var isShowAudioMode = false
    /**
     * Once true, a hint animation that ends or is cancelled restores the finished look instead of
     * the correct look.
     */
    var allFinishedState = false
    /**
     * Read only by onTouchEvent, where it decides whether the press and release scale animations
     * run.
     */
    var enabelAnimation = true
    /**
     * Only configureTonePair sets this. When true, the audio icon stays after a match and
     * setToneAudioPlaying is allowed to change it.
     */
    private var keepAudioAfterMatch = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The other two constructors end here. The card gets a 15dp corner radius and 4dp elevation.
     * It then draws the default state, which hides the stroke and celebrate views, before any
     * content is set.
     */
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyle: Int) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, 2131559281, this, true)
        radius = getDp(15).toFloat()
        cardElevation = getDp(4).toFloat()
        updateValue(ItemState.DefaultState())
        binding.wordLayout.setDisplayFlags(false, false, false)
    }

    /**
     * Hides the translation text and the audio icon so that only the word layout is left. The mode
     * value passed in is interpreted by the word layout itself.
     */
    fun showHanzi() {
        binding.wordLayout.setDisplayMode(1)
        binding.trans.visibility = View.GONE
        binding.audioImg.visibility = View.GONE
    }

    /**
     * Used by subtype 3 on right-side cards. It shows the picture and hides the info layout that
     * holds the text views.
     */
    fun showPic() {
        binding.wordPic.visible()
        binding.infoLayout.gone()
    }

    /**
     * Used for left-side audio cards and for tone pairs with keepAudio. The correct-state end
     * listener reverses this swap unless keepAudioAfterMatch is set.
     */
    fun showAudio() {
        binding.infoLayout.gone()
        binding.audioImg.visible()
    }

    /**
     * Stops the word layout's style observing before hiding it, then shows the given text and
     * hides the audio icon. It does not make infoLayout visible, so callers that hid infoLayout
     * earlier must show it again first.
     */
    fun showTrans(content: String) {
        binding.wordLayout.stopObservingStyle()
        binding.wordLayout.gone()
        binding.trans.text = content
        binding.trans.visibility = View.VISIBLE
        binding.audioImg.visibility = View.GONE
    }

    /**
     * With keepAudio true, the card becomes an audio-only tile. With keepAudio false, it shows the
     * pinyin as one line whose size is fitted to the box. All three flags get the same value, so
     * passing false also clears isOnLeftSide and isShowAudioMode.
     */
    fun configureTonePair(keepAudio: Boolean, pinyin: String) {
        keepAudioAfterMatch = keepAudio
        isOnLeftSide = keepAudio
        isShowAudioMode = keepAudio
        binding.wordLayout.stopObservingStyle()
        binding.wordLayout.gone()
        binding.wordPic.gone()
        if (keepAudio) {
            showAudio()
            return
        }
        binding.infoLayout.visible()
        binding.infoLayout.setPadding(getDp(10), getDp(10), getDp(10), getDp(10))
        // The height is changed on the existing params object and then assigned back, because the
        // assignment is what asks for a new layout.
        binding.infoLayout.layoutParams = binding.infoLayout.layoutParams.apply { height = 0 }
        binding.infoLayout.gravity = Gravity.CENTER
        // This call comes after infoLayout.visible() because showTrans never shows infoLayout. The
        // text settings below come after it so that nothing in showTrans overrides them.
        showTrans(pinyin)
        // Single line, no ellipsis and no horizontal scrolling, so the listener's width check
        // alone decides whether the pinyin fits.
        binding.trans.setMaxLines(1)
        binding.trans.ellipsize = null
        binding.trans.setHorizontallyScrolling(false)
        binding.trans.includeFontPadding = false
        // Built-in autosizing is turned off first because TextView ignores setTextSize while
        // autosizing is on. An earlier setWord call may have left it in uniform mode through its
        // post.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.trans,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )
        binding.trans.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48f)
        // Shrink the text step by step until it fits the available area
        binding.trans.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val textView = view as TextView
            // The usable area excludes compound padding. Before the first real layout, the width
            // or height is zero or less, so the listener returns and waits for a later layout
            // pass.
            val availableWidth = textView.width - textView.compoundPaddingLeft - textView.compoundPaddingRight
            val availableHeight = textView.height - textView.compoundPaddingTop - textView.compoundPaddingBottom
            if (availableWidth <= 0 || availableHeight <= 0) {
                return@addOnLayoutChangeListener
            }
            // The measurements use a copy of the paint, so the trial sizes never touch the paint
            // the view draws with.
            val measurePaint = TextPaint(textView.paint)
            // Tries sizes from 48dp downward and stops at the first size where the text width and
            // the line height both fit. For example, with a 200px width and density 2, 48dp is
            // 96px; if the text measures 260px at that size, 36dp (72px, about 195px wide) is the
            // first that fits. If nothing fits, the loop stops at 1dp.
            var candidateSize = 48
            while (candidateSize > 1) {
                measurePaint.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    candidateSize.toFloat(),
                    resources.displayMetrics
                )
                val metrics = measurePaint.fontMetrics
                val textFits = measurePaint.measureText(textView.text.toString()) <= availableWidth &&
                    (metrics.bottom - metrics.top) <= availableHeight
                if (textFits) {
                    break
                }
                candidateSize--
            }
            val targetSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                candidateSize.toFloat(),
                resources.displayMetrics
            )
            // The size is only set when it differs from the current one. setTextSize triggers
            // another layout and runs this listener again; that second pass computes the same size
            // and stops, instead of resizing forever.
            if (textView.textSize != targetSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize)
            }
        }
    }

    /**
     * True only after the card is matched and only if it does not hide itself after a correct
     * match.
     */
    fun allowAudio(): Boolean {
        return pairIndex != -1 && !correntThenHide
    }

    /**
     * Does nothing unless configureTonePair kept the audio icon. Any running frame animation is
     * stopped before the image is swapped. The first resource is used while playing and the second
     * while idle, and the new drawable is started only when playing and only if it is an
     * AnimationDrawable.
     */
    fun setToneAudioPlaying(isPlaying: Boolean) {
        if (!keepAudioAfterMatch) {
            return
        }
        (binding.audioImg.drawable as? AnimationDrawable)?.stop()
        binding.audioImg.setImageResource(
            if (isPlaying) {
                2131232139
            } else {
                2131232143
            }
        )
        if (isPlaying) {
            (binding.audioImg.drawable as? AnimationDrawable)?.start()
        }
    }

    /**
     * A left-side card puts the word into the word layout. A right-side card only sets the
     * translation text and does not change which views are visible.
     */
    fun setWord(leftSide: Boolean, w: Word) {
        isOnLeftSide = leftSide
        if (leftSide) {
            binding.wordLayout.setContent(w)
        } else {
            // Autosizing is turned off so the 18dp size really applies. The post then turns
            // uniform autosizing back on after the queued work, so it starts from the new text and
            // the 18dp base.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                binding.trans,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
            )
            binding.trans.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            binding.trans.text = WordTextUtils.getTrans(w)
            binding.trans.post {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    binding.trans,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                )
            }
        }
    }

    /**
     * Subtype 2 gives an audio icon on the left and a translation on the right. Subtype 3 shows a
     * picture on right-side cards only. Any other value shows the translation on the right. Left
     * cards of subtypes other than 2 get no content here.
     */
    fun setSubType(subType: Int, leftSide: Boolean, word: WordEntry2) {
        isOnLeftSide = leftSide
        when (subType) {
            2 -> {
                isShowAudioMode = true
                if (leftSide) {
                    showAudio()
                } else {
                    showTrans(word.Trans)
                }
            }
            3 -> {
                if (!leftSide) {
                    showPic()
                    // The non-null assertion throws if the mnemonic has no image, so subtype 3
                    // requires every right-side entry to carry one.
                    val imgRes: PathUrlPair = CharLessonModel.getImageResource(word.Mnemonic.image!!, "newhsk")
                    ImageUtils.loadImage(context, binding.wordPic, imgRes.path, imgRes.url)
                }
            }
            else -> {
                if (!leftSide) {
                    showTrans(word.Trans)
                }
            }
        }
    }

    /**
     * Unlike the WordEntry2 overload, a left-side card always gets the word content first. A
     * subtype 2 audio card therefore already holds the word when the correct-state end listener
     * shows infoLayout again.
     */
    fun setSubType(subType: Int, leftSide: Boolean, word: Word) {
        isOnLeftSide = leftSide
        if (leftSide) {
            binding.wordLayout.setContent(word)
        }
        when (subType) {
            2 -> {
                isShowAudioMode = true
                if (leftSide) {
                    showAudio()
                } else {
                    showTrans(WordTextUtils.getTrans(word))
                }
            }
            3 -> {
                if (!leftSide) {
                    showPic()
                    val imgRes = word.picture
                    ImageUtils.loadImage(context, binding.wordPic, imgRes.path, imgRes.url)
                }
            }
            else -> {
                if (!leftSide) {
                    showTrans(WordTextUtils.getTrans(word))
                }
            }
        }
    }

    /**
     * Only a matched card that does not hide itself switches to the hint look. pairIndex is
     * returned in every case, so an unmatched card returns -1.
     */
    fun perfromHint(): Int {
        if (pairIndex != -1 && !correntThenHide) {
            updateValue(ItemState.HintState())
        }
        return pairIndex
    }

    /**
     * The picture becomes invisible but keeps its space. The container height is changed in place
     * and applies at the next layout pass.
     */
    fun toPicMode() {
        binding.wordPic.invisible()
        binding.mainContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Hides the content and removes the shadow and opacity. The card is faded back in by
     * showSelf's 400ms alpha animation.
     */
    fun hideSelf() {
        binding.mainContainer.visibility = View.INVISIBLE
        cardElevation = 0f
        alpha = 0f
    }

    /**
     * Each animator takes 100ms. A press shrinks the card to 0.95 and a release grows it back to
     * 1.0.
     */
    private val mScaleUpAnimator = AnimatorUtils.createScaleAnimator(100, this, true, true, 0.95f, 1.0f)
    private val mScaleDownAnimator = AnimatorUtils.createScaleAnimator(100, this, true, true, 1.0f, 0.95f)

    fun showSelf() {
        alphaShow.start()
    }

    /**
     * Fades the card in from 0 to 1 over 400ms. Cancelling it sets alpha to 1, so select, error or
     * match calls that cancel it never leave the card partly transparent.
     */
    val alphaShow = AnimatorUtils.createAlphaAnimator(400, this, 0.0f, 1.0f).apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                alpha = 1.0f
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }
    /**
     * This 300ms animator keeps alpha at 1.0 and only times the wrong feedback. On start it shows
     * the wrong state, and on end or cancel it returns to the default state and clears
     * isInAnimatingState. A cancel runs both the cancel and end callbacks, so the reset can run
     * twice, which does no harm.
     */
    val error = AnimatorUtils.createAlphaAnimator(300, this, 1.0f, 1.0f).apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isInAnimatingState = true
                updateValue(ItemState.WrongState())
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                updateValue(ItemState.DefaultState())
                isInAnimatingState = false
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
                updateValue(ItemState.DefaultState())
                isInAnimatingState = false
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }
    /**
     * A 400ms timer used when correntThenHide is true. On start it draws the correct state, which
     * starts updateValue's own 300ms animator. On end or cancel it hides the card if required,
     * clears the animating flag and runs the stored callback.
     */
    val alphaCorret = AnimatorUtils.createAlphaAnimator(400, this, 1.0f, 1.0f).apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                updateValue(ItemState.CorrectState())
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (correntThenHide) {
                    invisible()
                }
                isInAnimatingState = false
                correctEndCallBack?.invoke()
                correctEndCallBack = null
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
                if (correntThenHide) {
                    invisible()
                }
                isInAnimatingState = false
                // The callback is cleared right after it runs. Cancelling an animator fires
                // onAnimationCancel and then onAnimationEnd, and clearing it here makes sure the
                // callback runs only once.
                correctEndCallBack?.invoke()
                correctEndCallBack = null
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }
    /**
     * Built with the same 400ms duration, values and listeners as alphaCorret. performCorrectPair
     * starts this one when correntThenHide is false.
     */
    val correct = AnimatorUtils.createAlphaAnimator(400, this, 1.0f, 1.0f).apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                updateValue(ItemState.CorrectState())
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (correntThenHide) {
                    invisible()
                }
                isInAnimatingState = false
                correctEndCallBack?.invoke()
                correctEndCallBack = null
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
                if (correntThenHide) {
                    invisible()
                }
                isInAnimatingState = false
                correctEndCallBack?.invoke()
                correctEndCallBack = null
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }
    /**
     * Set by performCorrectPair before the correct animator starts. It is used once by the end or
     * cancel listener and then cleared.
     */
    var correctEndCallBack: Function0<Unit>? = null

    /**
     * The flag is set before the finished look is drawn, so a hint animation still running will
     * also end in the finished look.
     */
    fun intoAllFinishedState() {
        allFinishedState = true
        updateFinishAll()
    }

    fun enableAnimation(boolean: Boolean) {
        enabelAnimation = boolean
    }

    /**
     * Scales the card down on press and back up on release or cancel when enabelAnimation is set.
     * It always returns the superclass result, so clicks are still handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (enabelAnimation) {
                    mScaleDownAnimator.start()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (enabelAnimation) {
                    mScaleUpAnimator.start()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * A matched card keeps its correct look, so only an unmatched card goes back to the default
     * state.
     */
    fun performUnSelect() {
        if (pairIndex == -1) {
            updateValue(ItemState.DefaultState())
        }
    }

    /**
     * Cancelling the fade-in first jumps alpha to 1 through its cancel listener, so the selected
     * state is shown fully opaque.
     */
    fun performSelect() {
        if (pairIndex == -1) {
            alphaShow.cancel()
            updateValue(ItemState.SelectedState())
        }
    }

    /**
     * Ignored once matched, so an already matched card cannot flash the wrong state.
     */
    fun performErrorPair() {
        if (pairIndex != -1) {
            return
        }
        alphaShow.cancel()
        error.start()
    }

    /**
     * Only the first match is accepted. The callback and the index are stored before the animator
     * starts, so its end or cancel listener finds the callback and later calls see the card as
     * matched.
     */
    fun performCorrectPair(pairIndex: Int, callback: Function0<Unit>) {
        if (this.pairIndex != -1) {
            return
        }
        alphaShow.cancel()
        correctEndCallBack = callback
        this.pairIndex = pairIndex
        if (correntThenHide) {
            alphaCorret.start()
        } else {
            correct.start()
        }
    }

    /**
     * Draws the default text styling and background, hides the celebrate view, and shows the same
     * half-alpha outline a matched card keeps.
     */
    private fun updateFinishAll() {
        binding.wordPic.alpha = 1f
        setCardBackgroundColor(context.requireAttrColor(2130968919))
        binding.wordLayout.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.DefaultState())
        binding.trans.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.DefaultState())
        binding.audioImg.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.DefaultState())
        binding.celebrate.gone()
        binding.strokeBoard.visible()
        binding.strokeBoard.strokeColor = context.requireAttrColor(2130968917).alpha(0.5f)
    }

    /**
     * The text, word and icon views get the matching styling for the given state first, and the
     * picture alpha is reset to 1. The card-level styling for each state is then applied below.
     */
    fun updateValue(state: ItemState) {
        binding.wordLayout.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), state)
        binding.trans.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), state)
        binding.audioImg.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), state)
        binding.wordPic.alpha = 1f
        when (state) {
            is ItemState.CorrectState -> {
                // Drops the shadow, dims the picture to 0.3 and shows the colored outline and
                // background.
                cardElevation = 0.toFloat()
                binding.wordPic.alpha = 0.3f
                binding.strokeBoard.visible()
                binding.strokeBoard.strokeColor = context.requireColor(2131099837)
                setCardBackgroundColor(context.requireAttrColor(2130969008))
                // A new 300ms animator is created on every correct state and is not stored, so the
                // feedback runs on its own. On start it switches the views to the choose-state
                // styling and plays the celebrate animation. On end or cancel it hides the
                // celebrate view, restores the matching styling and puts back the default
                // background.
                val animator = AnimatorUtils.createAlphaAnimator(300, this, 1.0f, 1.0f)
                animator.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {
                        binding.wordLayout.intoChooseStateUI(context.requireAttrColor(2130969030), state)
                        binding.trans.intoChooseStateUI(context.requireAttrColor(2130969030), state)
                        binding.audioImg.intoChooseStateUI(context.requireAttrColor(2130969030), state)

                        binding.celebrate.visible()
                        binding.celebrate.playAnimations()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                animator.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {
                        binding.celebrate.gone()
                        binding.wordLayout.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), state)
                        binding.trans.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), state)
                        binding.audioImg.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), state)
                        // A card that hides itself after a match skips the faded outline, since it
                        // becomes invisible.
                        if (!correntThenHide) {
                            binding.strokeBoard.visible()
                            binding.strokeBoard.strokeColor = context.requireAttrColor(2130968917).alpha(0.5f)
                        }
                        setCardBackgroundColor(context.requireAttrColor(2130968919))
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.celebrate.gone()
                        binding.wordLayout.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), state)
                        binding.trans.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), state)
                        binding.audioImg.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), state)
                        if (!correntThenHide) {
                            binding.strokeBoard.visible()
                            binding.strokeBoard.strokeColor = context.requireAttrColor(2130968917).alpha(0.5f)
                        }
                        setCardBackgroundColor(context.requireAttrColor(2130968919))

                        // Swaps a left audio card back to its text once matched. For example,
                        // setSubType(2, true, word) leaves isOnLeftSide and isShowAudioMode true
                        // and keepAudioAfterMatch false, so the word shows.
                        // configureTonePair(true, ...) sets keepAudioAfterMatch, so the icon
                        // stays.
                        if (isOnLeftSide && isShowAudioMode && !keepAudioAfterMatch) {
                            binding.infoLayout.visible()
                            binding.audioImg.gone()
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                animator.start()
            }

            is ItemState.SelectedState -> {
                // A colored outline marks the selection at normal elevation. The celebrate view is
                // hidden in case it is still showing.
                cardElevation = getDp(4).toFloat()
                binding.strokeBoard.visible()
                binding.strokeBoard.strokeColor = context.requireColor(2131099911)
                binding.celebrate.gone()
                setCardBackgroundColor(context.requireAttrColor(2130968919))
            }

            is ItemState.DefaultState -> {
                // Hides the outline and celebrate view and puts back the normal elevation and
                // background.
                cardElevation = getDp(4).toFloat()
                binding.strokeBoard.gone()
                binding.celebrate.gone()
                setCardBackgroundColor(context.requireAttrColor(2130968919))
            }

            is ItemState.WrongState -> {
                // The wrong state uses its own outline color and background. The error animator's
                // end listener sets the card back to the default state.
                cardElevation = getDp(4).toFloat()
                binding.strokeBoard.visible()
                binding.strokeBoard.strokeColor = context.requireColor(2131100011)
                setCardBackgroundColor(context.requireAttrColor(2130969009))
            }

            else -> {// Hint
                // Any state other than the four above gets the hint look: no shadow, a dimmed
                // picture and a 600ms animator. On start it draws the hint styling and outline. On
                // end or cancel it draws the finished look if allFinishedState is set, and
                // otherwise the correct text styling with the half-alpha outline.
                cardElevation = 0f
                binding.wordPic.alpha = 0.3f
                val animator = AnimatorUtils.createAlphaAnimator(600, this, 1.0f, 1.0f)
                animator.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {
                        binding.wordLayout.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.HintState())
                        binding.trans.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.HintState())
                        binding.audioImg.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.HintState())
                        binding.strokeBoard.visible()
                        binding.strokeBoard.strokeColor = context.requireColor(2131099837)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                animator.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {
                        if (allFinishedState) {
                            updateFinishAll()
                            return
                        }
                        binding.wordLayout.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.CorrectState())
                        binding.trans.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.CorrectState())
                        binding.audioImg.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.CorrectState())
                        binding.celebrate.gone()
                        binding.strokeBoard.visible()
                        binding.strokeBoard.strokeColor = context.requireAttrColor(2130968917).alpha(0.5f)
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        if (allFinishedState) {
                            updateFinishAll()
                            return
                        }
                        binding.wordLayout.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.CorrectState())
                        binding.trans.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.CorrectState())
                        binding.audioImg.intoMatchingChooseStateUI(context.requireAttrColor(2130969030), ItemState.CorrectState())
                        binding.celebrate.gone()
                        binding.strokeBoard.visible()
                        binding.strokeBoard.strokeColor = context.requireAttrColor(2130968917).alpha(0.5f)
                    }

                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                animator.start()
            }
        }
    }
}
