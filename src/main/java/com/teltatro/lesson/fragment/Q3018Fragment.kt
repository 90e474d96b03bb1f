package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.ToolTipListBinding
import com.teltatro.utils.DataConverter
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.highlight
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireHighlightColor
import app.decoration.GridSpacingDecoration
import app.model3.ChooseItem
import app.model3.ItemState
import app.recycler.ChooseAdapter
import app.recycler.TextItem

class Q3018Fragment : BaseFragment() {
    private lateinit var binding: ToolTipListBinding
    private var model: CharLessonModel.ListAnswerQuestionAlt? = null
    var mAdapter: ChooseAdapter<ChooseItem<TextSegment>, TextItem>? = null

    /**
     * Holds the correct answers joined into one string, set in setupViews and shown as the
     * displayed answer once getAnswerStatus runs; it stays null if setupViews returns before
     * reaching it.
     */
    private var lessonText: WordEntry? = null

    // option text -> adapter position, -1 once deselected
    private val selectedIndexes = mutableMapOf<String, Int>()

    /**
     * A selection counts only while its stored position is zero or more, because deselected
     * options stay in the map with -1; the check state is left alone while the fragment is locked.
     */
    private fun updateCheckState() {
        val hasSelection = selectedIndexes
            .filter { it.value >= 0 }
            .isNotEmpty()
        if (!isInLockState()) {
            changeCheckState(hasSelection)
        }
    }

    private fun setupViews() {
        try {
            // A model of any other type is rethrown as a ClassCastException, so the fragment fails
            // during setupViews instead of running with a null model.
            model = questionModel.Model as CharLessonModel.ListAnswerQuestionAlt
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw (ClassCastException("Wrong model intalled!"))
        }

        clearPlayUnits()

        // This local copy shadows the field so the rest of setupViews works with a non-null value.
        val model = model ?: return

        binding.title.text = String.format(
            binding.title.context.getString(R.string.phrase_make_question),
            model.component.getRealText()
        ).highlight(requireContext().requireHighlightColor(2131099993))
        binding.title.localeChina()

        // Each answer string becomes an option flagged isAnswer, which getAnswerStatus later reads
        // to mark it right or wrong.
        val correctItems = model.answers.map {
            ChooseItem(
                TextSegment().also { seg ->
                    seg.Text = it
                    seg.isAnswer = true
                }
            )
        }

        // fill up to six options with randomly picked distractors
        val wrongCount = 6 - correctItems.size
        // For example, 2 answers give wrongCount 4, so four shuffled options are taken. With six
        // or more answers no distractors are added, and if there are fewer options than needed,
        // take returns all of them.
        val wrongItems = if (wrongCount > 0) {
            model.options.shuffled().take(wrongCount).map {
                ChooseItem(
                    TextSegment().also { seg ->
                        seg.Text = it
                    }
                )
            }
        } else {
            emptyList()
        }

        mAdapter = ChooseAdapter<ChooseItem<TextSegment>, TextItem>({
            TextItem(requireContext()).also { item ->
                item.usingLocaleCN = true
                item.setRatio("1:1", TextItem.TextStyle2(false, 44))
            }
        }).also {
            it.setStrategy(ChooseAdapter.ChooseStrategy().also { strategy ->
                strategy.mutipleSelect = true
                strategy.canCancel = true
            })
            // Answers and distractors are shuffled together, so correct options don't always come
            // first.
            it.setList((correctItems + wrongItems).shuffled())
            // Entries are keyed by option text, so two options with the same text share one entry,
            // and the later click decides whether it counts as selected.
            it.setOnItemClickCallback { holder, itemPosition, model ->
                if (model.state is ItemState.SelectedState) {
                    selectedIndexes[model.data.Text] = itemPosition
                } else {
                    selectedIndexes[model.data.Text] = -1
                }
                updateCheckState()
            }
        }

        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                15.getDp(), 2
            )
        )
        // Two columns, matching the span count given to the spacing decoration above.
        binding.recyclerView.layoutManager = GridLayoutManager(
            context, 2
        )
        binding.recyclerView.adapter = mAdapter

        lessonText = WordEntry().also {
            // Answers are joined with a full-width comma, and the same string fills both the
            // simplified and traditional fields.
            val result = model.answers.joinToString("，")
            it.Txt = result
            it.Txt_Trad = result
        }

        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // When the fragment is not added, the listener returns without removing itself and
                // runs again on the next layout.
                if (!isAdded) {
                    return
                }
                binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                // The adapter receives the difference between the measured height of binding.main
                // and that of rootView.
                mAdapter?.notifyRangeChanged(binding.main.measuredHeight - rootView.measuredHeight)
            }
        })
    }

    override fun onQuestionReady() {

    }

    override fun getCurrentAnswer(): String? {
        val res = selectedIndexes
            .filter { it.value >= 0 }
            .map { it.key }

        // Keys come out in the order they were first inserted, since mutableMapOf keeps insertion
        // order, and are joined with the default ", " separator.
        return res.joinToString()
    }

    override fun onNextStep() {

    }

    override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> {
        return mutableListOf()
    }

    override fun getAnswerStatus(): Int {
        // The fragment is locked first, so no further selection changes the check state while
        // results are shown.
        lockFragment()

        selectedIndexes
            .filter { it.value >= 0 }
            .map { it.value }
            .forEach {
                // Stored positions index the adapter directly. They stay valid because the list is
                // set once in setupViews and never replaced.
                mAdapter!!.getItemAt(it)!!.also { option ->
                    val code = if (!option.data.isAnswer) {
                        // Code 2 marks a selected option that isn't an answer and code 0 marks a
                        // correct one. Unselected options keep their state.
                        2
                    } else {
                        0
                    }

                    mAdapter!!.getItemAt(it)!!.setStateByCode(code)
                }
            }

        mAdapter!!.lockInteraction()

        val res = selectedIndexes
            .filter { it.value >= 0 }
            .map { it.key }

        val answerStatus = questionModel.Model.checkState(res);

        // An empty SentenceBase is shown when setupViews returned before lessonText was set.
        setDispAnswer(lessonText?.let { DataConverter.toLessonAnswer(it, false, false) } ?: SentenceBase())

        return answerStatus
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are loaded and the binding is inflated before setupViews, which reads
        // questionModel and binding. rootView is also set before the layout listener reads its
        // height.
        loadArguments()

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.tooltip_list, container, false
        )
        rootView = binding.baseContainer

        setupViews()

        return rootView
    }


}
