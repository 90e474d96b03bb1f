/*
 * Shows a word-choice question: the title gives the question word's translation, and the options
 * appear as picture-word tiles in a two-column grid. onCreateView calls createContentView, which
 * loads arguments, inflates the binding and sets questionId from the model. getCheckButtonMode
 * then calls setupView, which builds the adapter; a result of INVALID_INDEX makes onCreateView
 * return null. The click callback stores the learner's pick in selectedIndex, and getAnswerStatus
 * and getCurrentAnswer read it. The question word's audio plays on the ready and next-step hooks,
 * and each tapped option plays its own audio.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.GridSpacingDecoration
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.PicWordItem
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.WordOptionsQuestion
import com.teltatro.databinding.TitleGuidelineBinding
import com.teltatro.utils.DataConverter
import com.teltatro.utils.WordTextUtils
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.config.SystemDisplaySettings
import com.zalsalix.ext.dp
import io.reactivex.Observable

class KtQ6Fragment : BaseFragment() {

    companion object {
        /**
         * Serves as both the no-selection value of selectedIndex and the failure code of setupView
         * and getCheckButtonMode; the success code is 0.
         */
        private const val INVALID_INDEX = -1
    }

    /**
     * This is the adapter position of the last tapped option. Only the click callback writes it,
     * so it stays INVALID_INDEX until the learner picks.
     */
    private var selectedIndex = INVALID_INDEX
    lateinit var binding: TitleGuidelineBinding
    private var currentWord: Word? = null
    /**
     * setupView replaces this with the question's displayedAnswer; if that is null,
     * getAnswerStatus uses an empty SentenceBase instead.
     */
    private var displayedAnswer: WordEntry? = WordEntry()

    private lateinit var mAdapter: ChooseAdapter<ChooseItem<Word>, PicWordItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = createContentView(inflater, R.layout.fragment_q6, container)
        // A null view is returned when setup fails: no question id, the fragment is not attached,
        // or the model is not a WordOptionsQuestion.
        return if (getCheckButtonMode() == INVALID_INDEX) null else v
    }

    override fun buildKpList(result: AnswerResult): MutableList<KnowledgePointState> {
        return ArrayList<KnowledgePointState>().apply {
            // fromIterable with no scheduler emits synchronously on subscribe. So the list already
            // holds one state per knowledge point, each with the same isRight, when it is
            // returned; an empty kp gives an empty list.
            Observable.fromIterable(questionModel!!.kp).subscribe { kp: KnowledgePoint ->
                val kpState = KnowledgePointState()
                kpState.state = result.isRight
                kpState.kpid = kp.Id
                add(kpState)
            }
        }
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        // With a selection, the tile shows the code from checkState and further taps are locked.
        // With none, 2 is returned and no tile changes.
        val state = if (selectedIndex != INVALID_INDEX) {
            val checkedOption = mAdapter.getItemAt(selectedIndex)!!
            val result = questionModel!!.Model.checkState(checkedOption.data)
            mAdapter.getItemAt(selectedIndex)?.setStateByCode(result)
            mAdapter.lockInteraction()
            result
        } else 2
        val sentenceBase: SentenceBase =
            displayedAnswer?.run { DataConverter.toLessonAnswer(this, false, false) } ?: SentenceBase()
        setDispAnswer(sentenceBase)

        return state
    }

    override fun getCheckButtonMode(): Int {
        // A null questionId means createContentView found no model or could not read MId, so
        // setupView is skipped.
        if (questionId == null) {
            return INVALID_INDEX
        } else {
            clearPlayUnits()
        }
        return setupView()
    }

    override fun getCurrentAnswer(): String {
        if (selectedIndex == INVALID_INDEX) return ""
        val option = mAdapter.getItemAt(selectedIndex)
        // No selection, or no item at that index, gives an empty string; otherwise the option
        // word's Hanzi text is returned.
        return option?.data?.let { WordTextUtils.getHanziText(it)!! } ?: ""
    }

    override fun onQuestionReady() {
        currentWord?.run {
            // currentWord is null until setupView succeeds, so neither playback hook plays
            // anything before then.
            playWithSlow(wordResource, true)
        }
    }

    override fun onNextStep() {
        currentWord?.run {
            playImmediately(wordResource)
        }
    }

    private fun setupView(): Int {
        if (!isAdded) return INVALID_INDEX
        (questionModel!!.Model as? WordOptionsQuestion)?.run {
            // This is the question's own word: its Trans fills the title, and its audio is used by
            // onQuestionReady and onNextStep.
            currentWord = Word

            mAdapter = ChooseAdapter<ChooseItem<Word>, PicWordItem>({ PicWordItem(requireContext()) }).apply {
                val ls = options.map { ChooseItem(it, it.IsAnswer) }
                setList(ls)
            }
            binding.rv.run {
                // The context is qualified because, inside run, a bare context would be the
                // RecyclerView's own.
                layoutManager = GridLayoutManager(this@KtQ6Fragment.context, 2)
                adapter = this@KtQ6Fragment.mAdapter
                addItemDecoration(GridSpacingDecoration(15.dp, 2))
            }
            // The left side is qualified so the write targets the fragment's field and not a
            // member of the run receiver.
            this@KtQ6Fragment.displayedAnswer = questionModel!!.Model.displayedAnswer
            binding.title.text =
                String.format(resources.getString(R.string.trans_args_guideline), (questionModel!!.Model as WordOptionsQuestion).Word.Trans)
            mAdapter.setOnItemClickCallback { _, index, checkedOption ->
                selectedIndex = index
                changeCheckState(true)
                playWithSlow(checkedOption.data.wordResource, true)
            }

            // The observer is bound to viewLifecycleOwner, so it goes away with the view; any
            // text-style change rebinds every tile.
            SystemDisplaySettings.textStyle.observe(viewLifecycleOwner) {
                mAdapter.notifyDataSetChanged()
            }

            //需要根据图片显示的高度调整scroll view的高度
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (!isAdded) return
                    // Removing the listener on its first call makes the adjustment run once; the
                    // isAdded guard skips it once the fragment is detached.
                    binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Passes how much taller main measures than the root view; for example, 1200
                    // px against 1000 px gives 200, and the value can be negative.
                    mAdapter.notifyRangeChanged(binding.main.measuredHeight - rootView!!.measuredHeight)
                }
            })
            return 0
        }
        return INVALID_INDEX
    }

    override fun createContentView(inflater: LayoutInflater, viewId: Int, container: ViewGroup?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, viewId, container, false)
        // With no question model, the binding is still inflated but rootView is not set, and null
        // is returned.
        questionModel ?: return null

        try {
            // An exception here is only logged, so questionId keeps whatever value it had before.
            questionId = questionModel!!.MId.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        rootView = binding.root
        // Only a ToolTipRelativeLayout root gets this fragment as its touch callback.
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout).setTouchCallBack(this)
        }

        return rootView
    }

}
