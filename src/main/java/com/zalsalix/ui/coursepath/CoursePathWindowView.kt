/*
 * Shows a stage's detail window on the course path and wires its buttons to a caller-supplied
 * callback. The constructor inflates the data-bound layout into this FrameLayout once and prepares
 * a looping skeleton animator. Each initWindow call then fills the window in a fixed order: store
 * the callback, stop running animations, apply the unit's colors, reset the header, fill title and
 * subtitle from stage.type and stage.state, hide the optional buttons, and finally set button text
 * and click actions. For chat stages, handleAuth decides the premium tag. The cb and animator
 * fields persist between calls, so later calls reuse and override what earlier calls set.
 */
package com.zalsalix.ui.coursepath

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.course2.Stage
import app.db.entity.SmartReviewProgress
import app.db.entity.SpeakingScore
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.UserDB
import com.teltatro.databinding.ChallengeWindowBinding
import com.teltatro.hc3.CourseModeUtils
import com.teltatro.utils.AppSettings
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.utils.interfaces.CoursePathWIndowButtonCallback

/**
 * Holds no stage data of its own. Everything shown comes from the arguments of the latest
 * initWindow call, applied onto the views held by binding.
 */
class CoursePathWindowView : FrameLayout{

    /**
     * Inflated once in the constructor and attached to this view. Every later update goes through
     * it.
     */
    private val binding: ChallengeWindowBinding

    /**
     * Returned by the skeleton view's crossThrough() but not started there. initWindow ends it at
     * the start of every call and starts it only for a "story" stage in state 2, where the reading
     * quiz button is shown.
     */
    var animator:ValueAnimator?=null

    /**
     * Click listeners read this field when the click happens, through cb?. A later initWindow call
     * that stores a different callback therefore also redirects listeners set earlier. Before the
     * first initWindow call, clicks do nothing.
     */
    private var cb: CoursePathWIndowButtonCallback? = null

    /**
     * Delegates with a null AttributeSet, so this constructor also inflates the layout and builds
     * the animator.
     */
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout,
        // and the returned binding holds its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_course_path_window_view, this, true)
        // Setting even an empty listener makes this view clickable, so taps on the window's empty
        // areas are consumed here and do not reach views behind it.
        setOnClickListener { }

        // 该动画在显示阅读测验按钮时启动
        binding.ppSkeletonView.usingCustomPath = true
        // Both properties are set before crossThrough() is called on the next line, so the
        // skeleton view is already configured when the animator is created.
        binding.ppSkeletonView.customType = 3
        animator = binding.ppSkeletonView.crossThrough()

        // The direction is set explicitly from LanguageUtils, so mirroring follows the app's
        // language check rather than the direction inherited from the parent.
        if (LanguageUtils.isRtlLanguage()) {
            layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

    }

    /**
     * Sets the chat tag from stage.premium, converted with toInt(). A value of 0 or below hides
     * the tag. A value of 1 shows the non-lifetime premium tag, checked against paid membership. A
     * value of 2 or more shows the lifetime tag, checked against lifetime membership. A null
     * premium hides the tag. For example, premium 1 and a user who is not a paid member gives
     * setPremiumTag(false) and a visible tag.
     */
    private fun handleAuth(dataItem: Stage){
        // Clears the beta form of the tag, which the chat branch of initWindow turns on with
        // updateTagVisibility(true) when stage.beta is positive.
        binding.chatTag.updateTagVisibility(false)
        val premium = dataItem.premium
        if(premium != null){
            val level = premium.toInt()
            when {
                level <= 0 -> {
                    binding.chatTag.gone()
                }
                level == 1 -> {
                    // changVisible receives the negation of this value, so a paying user does not
                    // see the tag. The same holds for lifetime members in the branch below.
                    val mPremiumLevel = AuthHelper.isPaidMember(MainApplication.getContext())
                    binding.chatTag.setPremiumTag(false)
                    binding.chatTag.changVisible(!mPremiumLevel)
                }
                else -> {
                    val mPremiumLevel = AuthHelper.isLifetimeMember(MainApplication.getContext())
                    binding.chatTag.setPremiumTag(true)
                    binding.chatTag.changVisible(!mPremiumLevel)
                }
            }
        }else{
            // A stage with no premium value is treated like level 0, so the tag stays hidden.
            binding.chatTag.gone()
        }
    }
    /**
     * Fills the window for one stage and wires its buttons to callback. color is a color code, and
     * 1000 selects the checkpoint style. Views that some branches hide are reset to visible or
     * gone near the top, so values from the previous call only survive where a branch sets
     * nothing.
     */
    fun initWindow(color: Int, unit: Topic, stage: Stage, callback: CoursePathWIndowButtonCallback) {

        // Stored before any listener is attached, because the listeners below call into cb.
        this.cb = callback

        // Stops the quiz animator and both tab animations left running by a previous "story" stage
        // in state 2. Only that case starts them again further down.
        animator?.end()
        binding.tabLeftRiv.cancelAnimation()
        binding.tabRightRiv.cancelAnimation()

        // Only the exact value 1000 switches to the checkpoint colors. Every other code is
        // resolved through ColorResources.
        val isCheckPointUnit = (color == 1000)
        val plainColor = if(isCheckPointUnit){
           context.requireColor(R.color.checkpoint_head)
        }else{
            ColorResources.getColorForCode(context,color)
        }
        // Used both as the button shadow and, outside checkpoint units, as the text color of the
        // header.
        val colorShadow = context.requireColor(R.color.colorShadow)

        // 如果是测试窗口
        if(isCheckPointUnit){
            // Checkpoint units tint the category icon and recolor all header texts with fixed
            // word-cube colors instead of the unit color.
            val cubeInkColor = context.requireColor(R.color.wordCubeInkColor)
            binding.categoryIcon.imageTintList =
                ColorStateList.valueOf(context.requireColor(R.color.wordCubeBackgroundColor))
            binding.categoryTitle.setTextColor(cubeInkColor)
            binding.windowTitle.setTextColor(cubeInkColor)
            binding.windowSubtitle.setTextColor(cubeInkColor)
            binding.highScore.setTextColor(cubeInkColor)
        }else{
            val cubeInkColor = context.requireColor(R.color.colorShadow)
            // Clears any tint left by a checkpoint unit shown in an earlier call, so the icon
            // keeps its own colors.
            binding.categoryIcon.imageTintList = null
            binding.categoryTitle.setTextColor(cubeInkColor)
            binding.windowTitle.setTextColor(cubeInkColor)
            binding.windowSubtitle.setTextColor(cubeInkColor)
            binding.highScore.setTextColor(cubeInkColor)
        }

        // The challenge background appears only for checkpoint units.
        binding.challengeBg.changVisible(isCheckPointUnit)
        binding.headerLayout.setBackgroundColor(plainColor)
        binding.firstButton.setPrimaryColor(plainColor,colorShadow)
        binding.secondButton.setPrimaryColor(plainColor,colorShadow)
        // The third button inverts the scheme: a shadow-colored background with text in the unit
        // color.
        binding.thirdBtn.setImgBackgroundColor(colorShadow)
        binding.thirdBtn.textView.setTextColor(plainColor)

        // Restores the header to its baseline before the per-type branches. Several branches hide
        // the icon, the category title or the subtitle, and without this reset those elements
        // would stay hidden for the next stage.
        binding.categoryIcon.visible()
        binding.categoryTitle.visible()
        binding.windowTitle.visible()
        binding.windowSubtitle.visible()
        binding.highScoreLabel.gone()
        binding.chatTag.gone()


        // 设置icon
        val iconId = Stage.getCategoryRes(stage.type, true)
        // The same category lookup gives the image resource when passed true and the text resource
        // when passed false, both keyed by stage.type.
        val descId = Stage.getCategoryRes(stage.type, false)
        binding.categoryIcon.setImageResource(iconId)
        binding.categoryTitle.setText(descId)
        // Both texts are cleared so that a type or state that sets nothing shows an empty line
        // instead of the previous stage's text.
        binding.windowTitle.text = ""
        binding.windowSubtitle.text = ""

        // "s1", "s2" and "tt" share the subtitle logic. Only the title differs: "tt" uses a fixed
        // string and the others use stage.title. States 1 and 5 show requireFinishProgress()
        // through stage_desc_format, 4 hides the subtitle, and 0 shows h5_11. Any other state
        // leaves the subtitle visible but empty.
        if (listOf("s1", "s2", "tt").contains(stage.type)) {
            if (stage.type == "tt") {
                binding.windowTitle.setText(R.string.chinese)
            } else {
                binding.windowTitle.text = stage.title
            }
            binding.windowSubtitle.visible()
            when(stage.state){
                1 -> {
                    binding.windowSubtitle.text = String.format(
                        context.getString(R.string.stage_desc_format),
                        stage.requireFinishProgress())
                }
                2 -> {
                    // In state 2, "tt" hides the subtitle while "s1" and "s2" show the complete
                    // text.
                    binding.windowSubtitle.changVisible(stage.type != "tt")
                    binding.windowSubtitle.setText(R.string.complete)
                }
                5 -> {
                    binding.windowSubtitle.text = String.format(
                        context.getString(R.string.stage_desc_format),
                        stage.requireFinishProgress())
                }
                4 -> {
                    binding.windowSubtitle.gone()
                }
                0 -> {
                    binding.windowSubtitle.text = context.getString(R.string.h5_11)
                }
            }


        } else if (stage.type == "s3") {
            // "s3" follows the same state rules as the branch above, but with a fixed title. It
            // has no case for state 5, so there the subtitle stays visible and empty.
            binding.windowSubtitle.visible()
            binding.windowTitle.text = context.getString(R.string.h5_125)
            when(stage.state){
                1 -> {
                    binding.windowSubtitle.text = String.format(
                        context.getString(R.string.stage_desc_format),
                        stage.requireFinishProgress())
                }
                2 -> {
                    binding.windowSubtitle.text = context.getString(R.string.complete)
                }
                4 -> {
                    binding.windowSubtitle.gone()
                }
                0 -> {
                    binding.windowSubtitle.text = context.getString(R.string.h5_11)
                }
            }
        } else if (stage.type == "chat") {
            // The title and subtitle come directly from the stage. After that, only the tag
            // depends on beta and premium.
            binding.windowSubtitle.visible()
            binding.windowTitle.text = stage.title
            binding.windowSubtitle.text = stage.subtitle

            // 先检测是否是beta
            if(stage.beta != null){
                // A beta value above 0 shows the tag in its beta form and skips the premium check.
                // A beta of 0 or below, or a null beta, falls through to handleAuth.
                if(stage.beta!!.toInt() > 0){
                    binding.chatTag.visible()
                    binding.chatTag.updateTagVisibility(true)
                }else{
                    handleAuth(stage)
                }
            }else{
                handleAuth(stage)
            }
        } else if (stage.type == "speak") {
            // The score background uses the border color for the raw color code, so a checkpoint's
            // 1000 is also passed through here.
            binding.highScoreBg.setBackgroundColor(ColorResources.getBorderColor(context, color))
            binding.windowSubtitle.visible()
            binding.windowTitle.setText(R.string.speaking)
            // Looks up the stored speaking score by stage id. The safe call leaves speakingData
            // null when no record exists.
            val speakingData = UserDB.getInstance().speakingScoreDao.findByStageId(stage.id)?.score
            // Compares with true so that a missing score counts as not perfect and keeps the
            // high-score label hidden.
            val isPerfect = speakingData?.let { SpeakingScore.isPerfect(it) } == true
            binding.highScoreLabel.changVisible(isPerfect)
            binding.highScore.text = speakingData.toString()
            // The subtitle shows h5_11 only in state 0. Every other state hides it, leaving the
            // score as the only detail.
            if(stage.state == 0){
                binding.windowSubtitle.setText(R.string.h5_11)
            }else{
                binding.windowSubtitle.gone()
            }
        } else if (stage.type == "sr") {
            // For "sr" in state 1, the subtitle shows stored review progress. State 0 shows h5_11.
            // Any other state replaces the header with a single title.
            binding.windowSubtitle.visible()
            binding.windowTitle.setText(R.string.sr)
            when(stage.state){
                1 -> {
                    // If no stored progress exists yet, one is created and saved here, so later
                    // openings read the same record.
                    var process = UserDB.getInstance().smartReviewDao.getSmartReviewProgressByStageId(stage.id)
                    if (process == null) {
                        val total = CourseModeUtils.getTotalCount(stage.id)
                        // The new record starts with current 0, total from CourseModeUtils for
                        // this stage, and the time in whole seconds. For example, a total of 20
                        // passes (0, 20) to formatProgress.
                        process = SmartReviewProgress(
                            stage.id,
                            total,
                            0,
                            System.currentTimeMillis() / 1000
                        )
                        // insertReplace writes the record even though it was just checked to be
                        // missing, so a row created meanwhile under the same stage id would be
                        // replaced.
                        UserDB.getInstance().smartReviewDao.insertReplace(process)
                    }
                    binding.windowSubtitle.text = String.format(context.getString(R.string.stage_desc_format),
                        AppSettings.formatProgress(process.current,process.total))
                }
                0 -> {
                    binding.windowSubtitle.text = context.getString(R.string.h5_11)
                }
                else -> {
                    // States other than 0 and 1 drop the icon and category title and show only
                    // stage_message_great.
                    binding.categoryIcon.gone()
                    binding.categoryTitle.gone()
                    binding.windowTitle.setText(R.string.stage_message_great)
                    binding.windowSubtitle.gone()
                }
            }
        } else if (stage.type == "pie") {
            // "pie" never shows the category. State 0 shows the lock title alone. State 4 formats
            // stage_message_good with the stage title. Every other state formats
            // stage_message_lock with it.
            binding.categoryIcon.gone()
            binding.categoryTitle.gone()
            when(stage.state){
                0 -> {
                    binding.windowSubtitle.gone()
                    binding.windowTitle.setText(R.string.lock)
                }
                4 -> {
                    binding.windowSubtitle.visible()
                    binding.windowTitle.text = stage.title
                    binding.windowSubtitle.text =
                        String.format(context.getString(R.string.stage_message_good), stage.title)
                }
                else -> {
                    binding.windowSubtitle.visible()
                    binding.windowTitle.text = stage.title
                    binding.windowSubtitle.text =
                        String.format(context.getString(R.string.stage_message_lock), stage.title)
                }
            }

        } else if (stage.type == "hanzi_intro") {
            // The three intro types share one pattern. State 0 shows h5_11 as the title with no
            // subtitle. Any other state shows that intro's fixed title and subtitle. The category
            // row is hidden in every state.
            binding.categoryIcon.gone()
            binding.categoryTitle.gone()
            if(stage.state == 0){
                binding.windowTitle.setText(R.string.h5_11)
                binding.windowSubtitle.gone()
            }else{
                binding.windowSubtitle.visible()
                binding.windowTitle.setText(R.string.hanzi_intro_window_title)
                binding.windowSubtitle.setText(R.string.hanzi_intro_window_subtitle)
            }
        } else if (stage.type == "story_intro") {
            binding.categoryIcon.gone()
            binding.categoryTitle.gone()
            if(stage.state == 0){
                binding.windowTitle.setText(R.string.h5_11)
                binding.windowSubtitle.gone()
            }else{
                binding.windowSubtitle.visible()
                binding.windowTitle.setText(R.string.story_intro_window_title)
                binding.windowSubtitle.setText(R.string.story_intro_window_subtitle)
            }
        } else if (stage.type == "immerse_intro") {
            binding.categoryIcon.gone()
            binding.categoryTitle.gone()
            if(stage.state == 0){
                binding.windowTitle.setText(R.string.h5_11)
                binding.windowSubtitle.gone()
            }else{
                binding.windowSubtitle.visible()
                binding.windowTitle.setText(R.string.immerse_intro_window_title)
                binding.windowSubtitle.setText(R.string.immerse_intro_window_subtitle)
            }
        } else if (stage.type == "s4") {
            // "s4" uses fixed strings for states 1 and 2 instead of a progress count. Other states
            // follow the shared pattern.
            binding.windowSubtitle.visible()
            binding.windowTitle.text = stage.title
            when(stage.state){
                1 -> {
                    binding.windowSubtitle.setText(R.string.h5_43)
                }
                2 -> {
                    binding.windowSubtitle.setText(R.string.complete)
                }
                4 -> {
                    binding.windowSubtitle.gone()
                }
                0 -> {
                    binding.windowSubtitle.setText(R.string.h5_11)
                }
            }
        } else if (stage.type == "local_intro") {
            // "local_intro" shows only the stage title, whatever its state.
            binding.windowTitle.text = stage.title
            binding.windowSubtitle.gone()
        } else if (stage.type == "hz") {
            // "hz" shows the progress text in states 1 and 5 and h5_11 in state 0. Every other
            // state hides the subtitle.
            binding.windowSubtitle.visible()
            binding.windowTitle.text = stage.title
            when(stage.state){
                1 -> {
                    binding.windowSubtitle.text = String.format(
                        context.getString(R.string.stage_desc_format),
                        stage.requireFinishProgress())
                }
                0 -> {
                    binding.windowSubtitle.text = context.getString(R.string.h5_11)
                }
                5 -> {
                    binding.windowSubtitle.text= String.format(
                        context.getString(R.string.stage_desc_format),
                        stage.requireFinishProgress())
                }
                else -> {
                    binding.windowSubtitle.gone()

                }
            }
        } else if (stage.type == "story") {
            // The story_tag subtitle appears only in state 2, the same state in which the reading
            // quiz button is shown below.
            binding.windowTitle.text = stage.title
            if(stage.state == 2){
                binding.windowSubtitle.visible()
                binding.windowSubtitle.setText(R.string.story_tag)
            }else{
                binding.windowSubtitle.gone()
            }
        }else {
            // Types without a branch get just the stage title. The subtitle stays visible with the
            // empty text set above.
            binding.windowTitle.text = stage.title
        }

        // Hides every optional control, so the branches below only have to show what they need.
        // The first button is never hidden and is always relabeled in the state 0 path.
        binding.secondLayout.gone()
        binding.readingQuizBtn.gone()
        binding.secondButton.gone()
        binding.thirdBtn.gone()

        // State 0 gets the same single button for every type: lq_test, which dismisses the window
        // through the callback. The return skips all type-specific wiring below.
        if(stage.state == 0){
            binding.firstButton.setText(R.string.lq_test)
            binding.firstButton.setOnClickListener { cb?.dismissWindow(unit, stage) }
            return
        }


        // From here on, state is never 0. Each type sets the first button's text and action and
        // shows the second or third button only in the states that use them.
        when(stage.type){
            "hanzi_intro" -> {
                // Both buttons first check the state and then call the callback in either case.
                // The skip button is shown only in state 1.
                binding.firstButton.setText(R.string.intro_start)
                binding.firstButton.setOnClickListener {
                    if(stage.state == 1){
                    }else{
                    }
                    cb?.gotoLearn(unit, stage) }
                binding.secondButton.setText(R.string.intro_skip)
                binding.secondButton.setOnClickListener {
                    if(stage.state == 1){
                    }else{
                    }
                    cb?.gotoSkip(unit, stage)
                }
                if(stage.state == 1){
                    binding.secondLayout.visible()
                    binding.secondButton.visible()
                }else{
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                }
            }
            "story_intro" -> {
                // Only the start button is used. Its listener calls gotoLearn in every state.
                binding.firstButton.setText(R.string.intro_start)
                binding.firstButton.setOnClickListener {
                    if(stage.state == 1){
                    }else{
                    }
                    cb?.gotoLearn(unit, stage) }
                binding.secondButton.gone()
                binding.secondLayout.gone()
            }

            "s4" -> {
                // State 2 adds a challenge button beside redo. State 4 offers redo alone.
                if(stage.state == 1){
                    binding.firstButton.setText(R.string.enter_to_level)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                }else if(stage.state == 2){
                    binding.firstButton.setText(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.secondButton.visible()
                    binding.secondLayout.visible()
                    binding.secondButton.setText(R.string.lq_challenge)
                    binding.secondButton.setOnClickListener { cb?.gotoChanllenge(unit, stage) }
                }else if(stage.state == 4){
                    binding.firstButton.setText(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                }
            }
            "s1" -> {
                // "s1", "s2" and "s3" are wired the same way. State 1 enters the level. State 2
                // offers redo, challenge and the third button. State 4 offers redo and the third
                // button.
                if(stage.state == 1){
                    binding.firstButton.setText(R.string.enter_to_level)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                    binding.thirdBtn.gone()
                }else if(stage.state == 2){
                    binding.firstButton.setText(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.secondButton.visible()
                    binding.secondLayout.visible()
                    binding.secondButton.setText(R.string.lq_challenge)
                    binding.secondButton.setOnClickListener { cb?.gotoChanllenge(unit, stage) }
                    binding.thirdBtn.visible()
                    // The third button shows the redo progress text. Each click calls
                    // CourseUtils.advanceStageProgress(stage) and then reads requireRedoProgress()
                    // again, so the label updates while the window stays open.
                    binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    binding.thirdBtn.setOnCustomButtonClickListener {
                        CourseUtils.advanceStageProgress(stage)
                        binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    }
                }else if(stage.state == 4){
                    binding.firstButton.setText(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.thirdBtn.visible()
                    binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    binding.thirdBtn.setOnCustomButtonClickListener {
                        CourseUtils.advanceStageProgress(stage)
                        binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    }
                }
            }
            "s2" -> {
                // Same wiring as "s1": enter in state 1, redo and challenge plus the progress
                // button in state 2, and redo plus the progress button in state 4.
                if(stage.state == 1){
                    binding.firstButton.setText(R.string.enter_to_level)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                    binding.thirdBtn.gone()
                }else if(stage.state == 2){
                    binding.firstButton.setText(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.secondButton.visible()
                    binding.secondLayout.visible()
                    binding.secondButton.setText(R.string.lq_challenge)
                    binding.secondButton.setOnClickListener { cb?.gotoChanllenge(unit, stage) }
                    binding.thirdBtn.visible()
                    binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    binding.thirdBtn.setOnCustomButtonClickListener {
                        CourseUtils.advanceStageProgress(stage)
                        binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    }
                }else if(stage.state == 4){
                    binding.firstButton.setText(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.thirdBtn.visible()
                    binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    binding.thirdBtn.setOnCustomButtonClickListener {
                        CourseUtils.advanceStageProgress(stage)
                        binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    }
                }
            }
            "s3" -> {
                // Same wiring as "s1" and "s2". The third button again advances and relabels the
                // stage's redo progress in place.
                if(stage.state == 1){
                    binding.firstButton.setText(R.string.enter_to_level)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                    binding.thirdBtn.gone()
                }else if(stage.state == 2){
                    binding.firstButton.setText(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.secondButton.visible()
                    binding.secondLayout.visible()
                    binding.secondButton.setText(R.string.lq_challenge)
                    binding.secondButton.setOnClickListener { cb?.gotoChanllenge(unit, stage) }
                    binding.thirdBtn.visible()
                    binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    binding.thirdBtn.setOnCustomButtonClickListener {
                        CourseUtils.advanceStageProgress(stage)
                        binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    }
                }else if(stage.state == 4){
                    binding.firstButton.setText(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.thirdBtn.visible()
                    binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    binding.thirdBtn.setOnCustomButtonClickListener {
                        CourseUtils.advanceStageProgress(stage)
                        binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    }
                }
            }
            "pie" -> {
                // With state 0 already handled, every other "pie" state also gets the lq_test
                // label and dismisses the window.
                binding.firstButton.setText(R.string.lq_test)
                binding.firstButton.setOnClickListener { cb?.dismissWindow(unit, stage) }
            }

            "chat" -> {
                // Chat buttons use setTextWithLessonRecordIcon instead of setText. Skip is offered
                // only in state 1. States 2 and 4 redo, and state 5 enters without skip.
                if(stage.state == 1){
                    binding.firstButton.setTextWithLessonRecordIcon(R.string.enter_to_level)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.visible()
                    binding.secondLayout.visible()
                    binding.secondButton.setText(R.string.skip_new)
                    binding.secondButton.setOnClickListener { cb?.gotoSkip(unit, stage) }
                    binding.thirdBtn.gone()
                }else if(stage.state == 2 || stage.state == 4){
                    binding.firstButton.setTextWithLessonRecordIcon(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                }else if(stage.state == 5){
                    binding.firstButton.setTextWithLessonRecordIcon(R.string.enter_to_level)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                }
            }

            "speak" -> {
                // Same state split as chat, but with plain labels and enter_to_speak as the entry
                // text.
                if(stage.state == 1){
                    binding.firstButton.setText(R.string.enter_to_speak)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.visible()
                    binding.secondLayout.visible()
                    binding.secondButton.setText(R.string.skip)
                    binding.secondButton.setOnClickListener { cb?.gotoSkip(unit, stage) }
                    binding.thirdBtn.gone()
                }else if(stage.state == 2 || stage.state == 4){
                    binding.firstButton.setText(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                }else if(stage.state == 5){
                    binding.firstButton.setText(R.string.enter_to_speak)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                }
            }
            "story" -> {
                // State 2 adds the reading quiz button, starts the skeleton animator and plays
                // both tab animations. All three are stopped at the start of the next initWindow
                // call. In other states, only the reading button is set.
                if(stage.state == 2){
                    binding.firstButton.setText(R.string.lq_start_book_reading)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondLayout.visible()
                    binding.readingQuizBtn.visible()
                    animator?.start()
                    binding.tabLeftRiv.playAnimation()
                    binding.tabRightRiv.playAnimation()
                    binding.readingQuizBtn.setOnClickListener { cb?.gotoQuiz(unit, stage) }
                }else{
                    binding.firstButton.setText(R.string.lq_start_book_reading)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                }

            }
            "sr" -> {
                // State 1 opens smart review through gotoSmartReview rather than gotoLearn. Every
                // other state dismisses the window with the lq_test label.
                if (stage.state == 1) {
                    binding.firstButton.setText(R.string.enter_to_level)
                    binding.firstButton.setOnClickListener { cb?.gotoSmartReview(unit, stage) }
                } else if (listOf<Int>(2, 4).contains(stage.state)) {
                    binding.firstButton.setText(R.string.lq_test)
                    binding.firstButton.setOnClickListener { cb?.dismissWindow(unit, stage) }
                } else {
                    binding.firstButton.setText(R.string.lq_test)
                    binding.firstButton.setOnClickListener { cb?.dismissWindow(unit, stage) }
                }
            }


            "immerse_intro" -> {
                // Like the other intro types, the listener calls gotoLearn in both branches of its
                // state check. No second button is offered.
                binding.firstButton.setText(R.string.intro_start)
                binding.firstButton.setOnClickListener {
                    if(stage.state == 1){
                    }else{
                    }
                    cb?.gotoLearn(unit, stage) }
                binding.secondButton.gone()
                binding.secondLayout.gone()
            }
            "local_intro" -> {
                // The listener does not depend on state. States 1 and 5 are labeled as entering
                // the level, and any other state is labeled as redo.
                binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                if(listOf(1,
                        1,
                        5,
                    ).contains(stage.state)){
                    binding.firstButton.setText(R.string.enter_to_level)
                }else{
                    binding.firstButton.setText(R.string.lq_redo)
                }
            }
            "hz" -> {

                // State 1 offers enter plus skip. States 2 and 4 offer redo plus the progress
                // button. State 5 offers enter alone.
                if(stage.state == 1){

                    binding.firstButton.setText(R.string.enter_to_level)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.visible()
                    binding.secondLayout.visible()
                    binding.secondButton.setText(R.string.skip)
                    binding.secondButton.setOnClickListener { cb?.gotoSkip(unit, stage) }
                    binding.thirdBtn.gone()
                }else if(listOf<Int>(2,4).contains(stage.state)){
                    binding.firstButton.setText(R.string.lq_redo)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                    binding.thirdBtn.visible()
                    binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    binding.thirdBtn.setOnCustomButtonClickListener {
                        CourseUtils.advanceStageProgress(stage)
                        binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    }
                }else if(stage.state == 5){
                    binding.firstButton.setText(R.string.enter_to_level)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                    binding.thirdBtn.gone()
                }
            }
            "tt" -> {
                // "tt" enters with sc_title in states 1 and 5, adding skip only in state 1. States
                // 2 and 4 review through gotoRedo and add the progress button, which advances the
                // stage's progress on each click.
                if(stage.state == 1){
                    binding.firstButton.setText(R.string.sc_title)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.visible()
                    binding.secondLayout.visible()
                    binding.secondButton.setText(R.string.skip)
                    binding.secondButton.setOnClickListener { cb?.gotoSkip(unit, stage) }
                    binding.thirdBtn.gone()
                }else if(stage.state == 5){
                    binding.firstButton.setText(R.string.sc_title)
                    binding.firstButton.setOnClickListener { cb?.gotoLearn(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                    binding.thirdBtn.gone()
                }else if(listOf<Int>(2,4).contains(stage.state)){
                    binding.firstButton.setText(R.string.tt_review)
                    binding.firstButton.setOnClickListener { cb?.gotoRedo(unit, stage) }
                    binding.secondButton.gone()
                    binding.secondLayout.gone()
                    binding.thirdBtn.visible()
                    binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    binding.thirdBtn.setOnCustomButtonClickListener {
                        CourseUtils.advanceStageProgress(stage)
                        binding.thirdBtn.textView.text = stage.requireRedoProgress()
                    }
                }
            }
            else -> {

            }
        }

    }
}
