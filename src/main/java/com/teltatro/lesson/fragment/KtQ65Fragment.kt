/*
 * Shows a picture-and-text choice question: a sentence drawn as tappable words, a speaker button
 * for its audio, and a list of options from which the learner picks one. onCreateView inflates the
 * layout through createContentView, then getCheckButtonMode builds everything in setupViews, and a
 * -1 from either step leaves the fragment with no view. Tapping an option stores selectedIndex and
 * enables checking, and getAnswerStatus later grades that option and locks the list. audioState is
 * shared by the speaker clicks, the first onResume and EventBus audio events, and it decides when
 * the speaker animates.
 */
package com.teltatro.lesson.fragment

import action.ActionEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.PicTextQuestion
import com.teltatro.databinding.QuestionLayoutBinding6
import com.teltatro.event.AudioStateEvent
import com.teltatro.hc3.Hc3Flags
import com.teltatro.lesson.activitys.ReadingPracticeActivity
import com.teltatro.utils.DataConverter
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.config.SystemDisplaySettings
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.config.TextStyle
import com.zalsalix.ext.getDp
import com.zalsalix.ext.initStepWordLayout
import com.dorsara.cn.bean.unproguard.question.PicText
import app.decoration.ItemSpacingDecoration
import io.reactivex.Observable
import app.model3.ChooseItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.recycler.ChooseAdapter
import app.recycler.PicTextItem
import app.data.session.Fragment2
import app.data.session.TapEvent

class KtQ65Fragment  : BaseFragment(), TextFlowUtils.WordClickListener, TextFlowUtils.WordLongClickListener {

    /**
     * -1 means no option is chosen, in which case getCurrentAnswer returns "" and getAnswerStatus
     * returns 2.
     */
    private var selectedIndex = -1
    lateinit var binding : QuestionLayoutBinding6
    private lateinit var adapter: ChooseAdapter<ChooseItem<PicText>, PicTextItem>

    private var displayedAnswer: WordEntry? = WordEntry()
    /**
     * Lets onResume autoplay the sentence audio only the first time the fragment resumes.
     */
    private var firstResume3 = true

    /**
     * 0 means this fragment has just asked for playback, 1 means the speaker is animating, and -1
     * means idle.
     */
    private var audioState = -1

    private fun setupViews(): Int {
        // Returning -1 here makes onCreateView return null instead of a half-built view.
        if (!isAdded || (questionModel.Model !is PicTextQuestion)) {
            return -1
        }
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onUserAction()
        })
        binding.speakerButton.setOnCustomButtonClickListener {
            onUserAction()
            audioState = 0
            playWithSlow((questionModel.Model as PicTextQuestion).Sentence.audio , true)
        }
        binding.speakerButton.setOnCustomButtonLongClickListener{
            onUserAction()
            audioState = 0
            fragmentListener.playAudioWithSpeed((questionModel.Model as PicTextQuestion).Sentence.audio, false, "", true, longSlow)
            true
        }
        adapter = ChooseAdapter {
            PicTextItem(requireContext())
        }
        val opts = (questionModel.Model as PicTextQuestion).options
        val arr = ArrayList<ChooseItem<PicText>>()
        for (o in opts) {
            // Each option keeps its own isAnswer flag, so the adapter knows the right choice
            // without further lookups.
            arr.add(ChooseItem(o, o.isAnswer))
        }
        adapter.setList(arr)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        val px = 15.getDp()
        val dec = ItemSpacingDecoration(px, true, true)
        binding.recyclerView.addItemDecoration(dec)

        displayedAnswer = questionModel.Model.displayedAnswer
        val word_contianer = binding.wordLayout
        word_contianer.initStepWordLayout()
        adapter.setOnItemClickCallback { holder, position, data ->
            onSelectItem(holder, position, data)
        }
        val mLayoutParams = TextFlowUtils.WordClickOptions()
        mLayoutParams.clickListener = this

        // Hc3 courses always use 6. Other courses use the highest level among the sentence words
        // and skip null levels, so levels 2, null and 4 give 4. If no word has a level, the value
        // stays -1 and no callback is sent.
        var worsdSize = -1

        if(Hc3Flags.CourseModeUtils.isHc3Course()){
            worsdSize = 6
        }else{
            // the highest word level in the sentence becomes the action id
            for (it in (questionModel.Model as PicTextQuestion).Sentence.Words) {
                val wordSize = Hc3Flags.CourseModeUtils.getWordLevel(it)
                if (wordSize != null && wordSize > worsdSize) {
                    worsdSize = wordSize
                }
            }
        }

        val wordSizeEvent = ActionEvent().apply {
            actionId = worsdSize
        }
        if (worsdSize > 0) {
            fragmentListener.setCallback(wordSizeEvent)
        }

        // Both branches pass the same arguments except the two spacing values, which are 3 with
        // hints and 4 without.
        if (showHint) {
            TextFlowUtils.fillFlowLayout(
                    (questionModel.Model as PicTextQuestion).Sentence, binding.powerFlowLayout,
                    ThemeResources.getThemeAttrColor(context, R.attr.ColorCommonTextDefault),
                    -1, -1, 3, 3, mLayoutParams, null,
                    -1, false, true,
                    true, context, -1, false,
                    TextFontSizeConfig.StrandardSize()
            )
        } else {
            TextFlowUtils.fillFlowLayout(
                    (questionModel.Model as PicTextQuestion).Sentence, binding.powerFlowLayout,
                    ThemeResources.getThemeAttrColor(context, R.attr.ColorCommonTextDefault),
                    -1, -1, 4, 4, mLayoutParams,
                    null, -1, false, true, true,
                    context, -1, false, TextFontSizeConfig.StrandardSize()
            )

        }

        // Any change to the text style redraws every option so they pick up the new style.
        SystemDisplaySettings.textStyle.observe(viewLifecycleOwner) {
            onFlowTextStyleChanged(it)
        }
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onUserAction()
        })

        binding.mainLayout.setOnClickListener {
            onUserAction()
        }

        return 0
    }

    private fun onFlowTextStyleChanged(it: TextStyle) {
        adapter.notifyDataSetChanged()
    }

    override fun createContentView(inflater: LayoutInflater, id: Int, container: ViewGroup?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, id, container, false)
        // The binding is already inflated at this point, but a missing question model still yields
        // no view.
        if (questionModel == null) {
            return null
        }
        try {
            // If MId cannot be converted, questionId keeps its earlier value. If that value is
            // null, getCheckButtonMode later refuses to build the views.
            questionId = questionModel.MId.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rootView = binding.root
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout).setTouchCallBack(this)
        }
        return rootView
    }

    override fun onWordClick(word: Word?, view: View?, callback: BaseFragment.PlayCallback?) {
        if(isRemoving){return;}
        // onBeforePlay runs before the shortcut check, so it is called even when the tap goes no
        // further.
        callback?.onBeforePlay()
        if(this.isShortcut()){return}
        if(this.showHint){
            // Only in hint mode, a tap on a word with a positive level is recorded as a "tap_nw"
            // action.
            val minWords = Hc3Flags.CourseModeUtils.getWordLevel(word);
            if(minWords != null && minWords > 0){
                questionActions.add(TapEvent("tap_nw"))
            }
        }
        onCheckWord(word, view)
        return
    }

    override fun getCheckButtonMode(): Int {
        if (questionId == null) {
            return -1
        }
        // Play units are cleared before setupViews builds the new views, and setupViews then
        // supplies the return code.
        clearPlayUnits()
        return setupViews()
    }

    override fun onQuestionReady() {
        playWithSlow((questionModel.Model as PicTextQuestion).Sentence.audio , true)
    }

    override fun getCurrentAnswer(): String {
        if(selectedIndex == -1){return ""}
        // A null item at the stored position also yields an empty answer.
        val tt = adapter.getItemAt(selectedIndex)?.data
        return if(tt!= null){tt.text}else{""}
    }

    override fun getCurrentQuestionActions(): MutableList<Fragment2>?{
        // A copy is returned so later taps do not change a list already handed out; an empty list
        // becomes null.
        return if(questionActions.isEmpty()){null}else{questionActions.toMutableList()}
    }


    override fun onNextStep() {
        playImmediately((questionModel.Model as PicTextQuestion).Sentence.audio )
    }

    override fun buildKpList(result: AnswerResult): MutableList<KnowledgePointState> {
        val arr = ArrayList<KnowledgePointState>()
        // fromIterable with subscribe runs synchronously here, so arr is full before it is
        // returned. Every knowledge point gets the same isRight result.
        Observable.fromIterable(questionModel.kp).subscribe {
            val st = KnowledgePointState()
            st.state = result.isRight
            st.kpid = it.Id
            arr.add(st)
        }

        return arr
    }

    override fun getAnswerStatus(): Int {
        // The fragment is locked before grading, so no further input can change the answer being
        // checked.
        lockFragment()
        val res : Int
        if (selectedIndex != -1) {
            // The state code from checkState both colours the chosen item and becomes the return
            // value.
            res = questionModel.Model.checkState(adapter.getItemAt(selectedIndex)!!.data)
            adapter.getItemAt(selectedIndex)?.let {
                it.setStateByCode(res)
            }
            adapter.lockInteraction()
        } else {
            res = 2
        }
        var answer = SentenceBase()
        // When displayedAnswer is null, an empty SentenceBase is published instead. Otherwise the
        // converted answer carries the question's own sentence as richSentence.
        displayedAnswer?.let {
            answer = DataConverter.toLessonAnswer(it, false, false)
            answer.richSentence = (questionModel.Model as PicTextQuestion).Sentence
        }
        setDispAnswer(answer)
        return res
    }

    private fun onSelectItem(holder: ChooseAdapter.ChooseViewHolder, position: Int, chooseitem: ChooseItem<PicText>) {
        onUserAction()
        // Picking another option only moves the index, and grading uses whichever option was
        // picked last.
        selectedIndex = position
        changeCheckState(true)
    }

    override fun onWordLongClick(word: Word?, view: View?) {
        if(isRemoving){return}
        if(this.isShortcut()){return}
        // Playback is reset before the practice screen opens over this one with the word passed as
        // an extra.
        notifyPlayerReset()
        val intent = Intent(activity, ReadingPracticeActivity::class.java)
        intent.putExtra("key_parctice_word", word)
        startActivity(intent)
        activity!!.overridePendingTransition(R.anim.word_dialog_show, R.anim.word_dialog_hide)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioPlayerStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            // Only a start event that follows this fragment's own request (audioState 0) animates
            // the speaker and moves the state to 1.
            0 -> {
                if (audioState == 0) {
                    binding.speakerButton.playAnimation()
                    audioState = 1
                }
            }
            // These states always reset the icon. They clear audioState unless a request from this
            // fragment is still waiting for its start event.
            1, 2, 3 -> {
                if (audioState != 0) {
                    audioState = -1
                }
                binding.speakerButton.resetImage()
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = createContentView(inflater, R.layout.fragment_q65, container)
        // The content view is discarded when setup reports -1.
        val buttonMode = getCheckButtonMode()
        return if (buttonMode == -1) {
            null
        } else v
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.speakerButton.clearListeners()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume3) {
            firstResume3 = false
            // Setting audioState to 0 first lets the coming start event animate the speaker.
            audioState = 0
            playWithSlow((questionModel.Model as PicTextQuestion).Sentence.audio , true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart is paired with unregistration in onStop, so audio events arrive
        // only while the fragment is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val NO_INDEX = -1

    }

    /**
     * The list collects the tap actions reported by getCurrentQuestionActions.
     */
    private val questionActions = mutableListOf<Fragment2>()

}
