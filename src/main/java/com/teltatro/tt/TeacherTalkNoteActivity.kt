/*
 * Shows one teacher-talk unit's notes as a vertical stack of views while a shared player,
 * AdvancedTTGlobalManager, plays the unit's audio. onCreate reads the intent extras, closes the
 * screen if the payload is not a TTUnitModel, starts or resumes playback, renders the notes and
 * then wires the play bar. Each player status the screen observes updates the play bar, swaps in
 * another unit when the player moves to a new file, or closes the screen in states 4 and 6. The
 * thumb state is read from the local repository after a network request and toggled in memory
 * through thumbDirty. commintThumbInfo writes it back and sends it to the server when the unit
 * changes or the screen closes.
 */
package com.teltatro.tt

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.prefs.AppSettings
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.DialogNote
import com.teltatro.data.bean.unproguard.common.ExampleNote
import com.teltatro.data.bean.unproguard.common.TTUnitModel
import com.teltatro.data.bean.unproguard.common.TextBlock
import com.teltatro.data.bean.unproguard.common.FileItem
import com.teltatro.data.bean.unproguard.common.ListBlock
import com.teltatro.data.bean.unproguard.common.ChartNote
import com.teltatro.data.bean.unproguard.common.PodImage
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.PlayControlPopupBinding
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.utils.bussiness.PlaybackSpeeds
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.http.task.LikeLessonTask
import com.teltatro.utils.http.task.LessonLikeTask
import com.teltatro.utils.CourseSession
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.views.widgets.AudioPlayControllerLayout
import com.teltatro.views.widgets.RCImageView
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.http.task.BaseRequestTask
import noteview.TTListItemView
import adapter.TipView2
import adapter.TitleColorView
import adapter.TTTitleView
import adapter.TTWordGridView
import adapter.TTDialog
import adapter.TTExampleSentence
import adapter.TTCardTitleView
import app.db.entity.TtThumb
import com.zalsalix.ext.HlTagStyle
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getDefaultLayoutParams
import com.zalsalix.ext.alpha
import com.zalsalix.ext.requireTextPrimaryColor
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.toHtmlSpan
import com.zalsalix.ext.addAndRemoveGlobalLayout
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeacherTalkNoteActivity : MainActivity() , BackNavigationHandler {


    /**
     * Local store for thumb records, used by updateThumbInfo and commintThumbInfo.
     */
    private val repository : UserRepository = UserRepository()

    /**
     * Null until setContentView runs in onCreate; every UI access goes through binding?.let, so
     * those calls do nothing while it is null.
     */
    private var binding : PlayControlPopupBinding? = null

    /**
     * Unit whose notes are on screen; onCreate sets it from the intent and bindUnit replaces it
     * when the player moves to another file.
     */
    private var unit : TTUnitModel? = null

    private var iconPath = ""
    /**
     * In-memory thumb record for the unit on screen: loaded by updateThumbInfo, changed by the
     * thumb click handler, persisted by commintThumbInfo.
     */
    private var thumbInfo : TtThumb? = null

    /**
     * Color code from the intent (default 0), passed to ColorResources for every tint and
     * background on this screen.
     */
    private var colorCode = 0
    /**
     * Set to "" when the extra is missing, so it is non-null after onCreate; onPlayStateChanged
     * relies on this with !!.
     */
    private var teacherTalkId : String? = null

    private var lessonId : String? = null
    /**
     * Falls back to CourseSession's current course when the intent has none; later uses still
     * repeat the fallback.
     */
    private var courseId : String? = null

    /**
     * Flips on every thumb click, so two clicks cancel out and leave nothing to save;
     * commintThumbInfo writes only when it is true and then clears it.
     */
    private var thumbDirty = false

    /**
     * True while the user drags the seek bar, so state-0 progress updates do not move the thumb
     * under the finger.
     */
    private var seeking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on while the notes are shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tt_note)
        // Read before the type check below; a missing or wrong payload ends the screen before any
        // UI is wired.
        val payload = intent.getSerializableExtra("intent_payload")

        teacherTalkId = intent.getStringExtra("intent_t_id")?:""
        lessonId = intent.getStringExtra("intent_l_id")?:""

        colorCode = intent.getIntExtra("intent_colorcode", 0)
        courseId = intent.getStringExtra("intent_c_id")?:CourseSession.getCurrentCourseId()

        iconPath = intent.getStringExtra("intent_t_icon_path")?:""

        // When true, the player is not restarted here; byselfResume (default true) only decides
        // whether play() is called.
        val byself = intent.getBooleanExtra("intent_l_by_self", false)
        val byselfResume = intent.getBooleanExtra("intent_l_by_self_resume", true)

        // finish(2) and return happen before the observers and listeners are set up, so nothing
        // below runs for a bad payload.
        if (payload == null || payload !is TTUnitModel) {
            finish(2)
            return
        }

        enableTimeEngagementStatic()

        binding?.step?.let {
            setStatusBarHeight(it)
        }

        unit = payload

        // The IO context switches straight back to Main, so the progress lookup and the playback
        // calls both run on the main thread.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    if (!byself) {
                        // lessonId was defaulted to "" above, so the !! cannot fail here.
                        val progress = UserRepository().findLessonUnit(lessonId!!)

                        // Playback resumes from the saved progress only when the saved record
                        // belongs to this unit. For example, a saved unitId equal to unit.id with
                        // progress p gives playFileAt(pod, p); any other case starts from 0f.
                        if (progress != null && progress.unitId == unit?.id) {
                            AdvancedTTGlobalManager.playFileAt(payload.pod, progress.progress)
                        } else {
                            AdvancedTTGlobalManager.playFileAt(payload.pod, 0f)
                        }
                    } else {
                        if (byselfResume) {
                            AdvancedTTGlobalManager.play()
                        }
                    }
                }
            }
        }

        // A weak reference, so the play bar does not keep this activity alive after it finishes.
        binding?.playBar?.activity = WeakReference(this)

        binding?.closeBtn?.setOnClickListener {
            onBackClick(this, it)
        }

        binding?.feedback?.setOnClickListener {
            onFeedbackClick(this, it)
        }

        // Rendering also starts the thumb lookup for the unit through changeThumbViewState.
        renderNotes()


        bindPlayerControls()
    }



    /**
     * Themes the play bar, then connects its speed, seek, play, forward and backward controls and
     * the player status stream to this screen.
     */
    private fun bindPlayerControls() {
        binding?.let {layout->

            layout.playBar.applyTheme(colorCode, true)
            layout.playBar.setSpeedChangeOnClickListener {
                onSpeedClick(layout, it)
            }
            layout.playBar.updateSpeedText()
            // Tied to this activity's lifecycle; each TtPlayStatus emitted is sent to
            // onPlayStateChanged.
            AdvancedTTGlobalManager.currentTTTiem.observe(this) {
                onPlayStateChanged(layout, this, it)
            }

            layout.playBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                // For user drags in player states 3 to 6, the time label previews the target
                // position as progress / progressMax × duration. For example, 250 of a max of 1000
                // on a 120000 ms file gives 30000 ms.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        AdvancedTTGlobalManager.currentAudioEntity?.let {
                            when(it.playState) {
                                3, 4, 5, 6 -> {
                                    layout.playBar.setCurrentTime(AudioPlayControllerLayout.formatDuration(
                                        (1f * progress * 1f / layout.playBar.progressMax * it.durationMillis.toFloat()).toInt()
                                    ))
                                }
                                else -> {

                                }
                            }
                        }

                        // Also set here because a drag can report changes without
                        // onStartTrackingTouch having set it yet.
                        seeking = true
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    seeking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The player receives the position as a fraction of progressMax; seeking is
                    // cleared afterwards so normal progress updates resume.
                    AdvancedTTGlobalManager.seekTo(1f * seekBar.progress * 1f / layout.playBar.progressMax)
                    seeking = false
                }

            })

            layout.playBar.setPlayOnClickListener {
                onPlayClick(layout, it)
            }

            layout.playBar.setForwardOnClickListener {
                onForwardClick(it)
            }

            layout.playBar.setBackwardOnClickListener {
                onBackwardClick(it)
            }
        }
    }

    /**
     * Precondition: the payload must be a TTUnitModel, because the cast throws otherwise.
     */
    private fun bindUnit(payload : Serializable) {
        with(payload as TTUnitModel) {
            // The same unit is ignored, so repeated status events neither re-render nor commit
            // thumb state.
            if (this.id == unit?.id) {
                return
            }
            // Commits while unit still points to the old unit, so a pending toggle is saved
            // against the unit it was made on.
            commintThumbInfo()
            unit = this

            renderNotes()
        }

    }

    /**
     * Does nothing unless a net toggle is pending. The pending change is saved locally first, then
     * sent to the server with LikeLessonTask.
     */
    private fun commintThumbInfo() {
        if (thumbDirty) {
            thumbInfo?.let { thumb->
                unit?.let { unit ->
                    var sign = if(thumb.isThumbed) 1 else -1
                    // If a stored record exists, its count is shifted by sign (for example, stored
                    // 10 and now thumbed gives 11). Otherwise the in-memory record, which already
                    // holds the click's change, is saved as is.
                    repository.findUnit(courseId?:CourseSession.getCurrentCourseId(), unit.id)?.let {
                        repository.saveThumbState(courseId?:CourseSession.getCurrentCourseId(), unit.id,
                            it.thumbs + sign, thumb.isThumbed)
                    }?:run {
                        repository.saveThumbState(thumb.courseId, thumb.unitId, thumb.thumbs, thumb.isThumbed)
                    }

                    // GlobalScope is not tied to this activity's lifecycle, so the request can
                    // still run after the screen finishes.
                    GlobalScope.launch (Dispatchers.IO){
                        val task = LikeLessonTask(this@TeacherTalkNoteActivity, thumb.isThumbed)
                        task.startTask(courseId?:CourseSession.getCurrentCourseId(), unit.id)
                    }
                }
            }
            // Cleared even when thumbInfo or unit is null, so a toggle without a loaded record is
            // dropped.
            thumbDirty = false
        }

    }

    /**
     * Rebuilds contentLayout from scratch: a colored title first, then one or more views per note
     * in note order, then a scroll back to the top.
     */
    private fun renderNotes() {
        binding?.let {layout->
            changeThumbViewState()

            layout.contentLayout.removeAllViews()

            unit?.let {
                val titleView : TitleColorView = TitleColorView(this).apply {
                    layoutParams = getDefaultLayoutParams().apply {
                        // Pushes the title below the status bar plus 44dp.
                        topMargin = ScreenUtils.getStatusBarHeight() + 44.getDp()
                    }
                }

                // ChineseTextUtils picks between it.title and it.titleTrad.
                val title = ChineseTextUtils.getChineseContent(it.title, it.titleTrad)

                titleView.setTitle(title)
                titleView.setColor(resolveBackgroundColor(titleView.context, colorCode))

                layout.contentLayout.addView(titleView)

                // Lets the first h1 start with no top margin; each later h1 uses topSpace.
                var hasInsertedFirstTitle = false

                // Gap left by the previous note for the next dialog or h1. Each note type sets it
                // for the note that follows. After a paragraph (30dp), a dialog's first row gets
                // 30 − 20 = 10dp of top margin; after a dialog (20dp), the next dialog's first row
                // gets 0dp.
                var topSpace = 0.getDp()

                it.notes.forEachIndexed { _, mNote ->
                    val note = mNote.note
                    var addedElement : View? = null
                    // Note types not listed here add no view and leave topSpace unchanged.
                    when(mNote.type) {
                        "ss" -> {
                            topSpace = 30.getDp()
                            // The cast throws if a note tagged "ss" does not hold an ExampleNote;
                            // each case below casts the same way.
                            note as ExampleNote
                            // Each row is added straight to contentLayout here, so addedElement
                            // stays null for this type.
                            note.rows.forEachIndexed { index, row ->
                                val sentence = TTExampleSentence(this).apply {
                                    layoutParams = getDefaultLayoutParams()?.apply {
                                        // The last row gets 30dp below it to separate it from the
                                        // next note; the other rows get 15dp.
                                        bottomMargin = if (index == (note.rows.lastIndex)) 30.getDp() else 15.getDp()
                                    }
                                    setContent(row.s.pinyin,
                                        row.s.text,
                                        row.s.trans,
                                        row.type == 0
                                    )
                                }

                                layout.contentLayout.addView(sentence)
                            }
                        }

                        "dlg" -> {
                            note as DialogNote
                            note.rows.forEachIndexed { index, row ->
                                val dialog = TTDialog(this).apply {
                                    layoutParams = getDefaultLayoutParams()?.apply {
                                        bottomMargin = if (index == (note.rows.lastIndex)) 40.getDp() else 15.getDp()
                                        // Only the first row takes the gap from the previous note,
                                        // reduced by 20dp.
                                        topMargin = if (index == 0) (topSpace - 20.getDp()) else (0)
                                    }

                                    setContent(row.s.pinyin,
                                        row.s.text,
                                        row.s.trans,
                                        row.from
                                    )
                                }
                                layout.contentLayout.addView(dialog)
                            }
                            // Set after the rows, so it affects the next note and not this dialog.
                            topSpace = 20.getDp()
                        }

                        "img" -> {
                            note as FileItem
                            topSpace = 30.getDp()
                            // A rounded image, inset 30dp on each side.
                            addedElement = RCImageView(this).apply {
                                layoutParams = getDefaultLayoutParams().apply {
                                    leftMargin = 30.getDp()
                                    rightMargin = 30.getDp()
                                    bottomMargin = 30.getDp()
                                }

                                adjustViewBounds = true
                                setRadius(20)

                                // PodImage derives the local path and the URL from the file name;
                                // both are passed to ImageUtils.loadImage.
                                val podImage = PodImage()
                                podImage.setFileName(note.filename)
                                ImageUtils.loadImage(this@TeacherTalkNoteActivity, this, podImage.path, podImage.url)
                            }
                        }

                        "list" -> {
                            topSpace = 30.getDp()
                            note as ListBlock
                            addedElement = LinearLayout(this).apply {
                                layoutParams = getDefaultLayoutParams().apply {
                                    bottomMargin = 15.getDp()
                                }
                                orientation = LinearLayout.VERTICAL

                                note.rows.forEachIndexed { index, text ->
                                    addView(TTListItemView(this@TeacherTalkNoteActivity).apply {
                                        layoutParams = getDefaultLayoutParams().apply {
                                            bottomMargin = 15.getDp()
                                        }
                                        // "ul" lists get only the color code; any other list type
                                        // numbers its rows from 1 (index + 1).
                                        if (note.type == "ul") {
                                            setColorCode(colorCode)
                                        } else {
                                            bindData(index + 1, ColorResources.getColorForCode(context, colorCode))
                                        }
                                        // Highlight tags in the row text are shown bold in the
                                        // border color for colorCode.
                                        binding.simText.text = text.toHtmlSpan(ColorResources.getBorderColor(context, colorCode), HlTagStyle().apply{
                                            isBold = true
                                        })
                                    })
                                }
                            }
                        }

                        "text"-> {
                            note as TextBlock
                            // Text subtypes not listed add nothing and keep topSpace as it was.
                            when(note.type) {
                                "p"->{
                                    topSpace = 30.getDp()
                                    addedElement = TextView(this).apply {
                                        layoutParams = getDefaultLayoutParams()?.apply{
                                            bottomMargin = 30.getDp()
                                            leftMargin = 30.getDp()
                                            rightMargin = 30.getDp()
                                        }
                                        setLineSpacing(1f, 1.2f)

                                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                                        setTextColor(requireAttrColor(R.attr.ttColorNormal))

                                        text = note.text.toHtmlSpan(requireTextPrimaryColor(context), HlTagStyle().apply {
                                            isBold = true
                                        })
                                    }
                                }

                                "h1" -> {
                                    addedElement = TTTitleView(this).apply {
                                        layoutParams = getDefaultLayoutParams().apply {
                                            // The first h1 sits flush; later ones use the gap left
                                            // by the previous note, such as 30dp after a
                                            // paragraph.
                                            topMargin = if (!hasInsertedFirstTitle) 0 else topSpace
                                        }
                                        setTitle(note.text.toHtmlSpan(requireTextPrimaryColor(context), HlTagStyle().apply {
                                            isBold = true
                                        }))
                                        setTitleColor(ColorResources.getBorderColor(context, colorCode))
                                        setColor(ColorResources.getBorderColor(context, colorCode))
                                    }
                                    hasInsertedFirstTitle = true
                                    // A note after an h1 gets 20dp, so a dialog that follows
                                    // starts with 0dp of extra margin.
                                    topSpace = 20.getDp()
                                }

                                "h2" -> {
                                    topSpace = 30.getDp()
                                    addedElement = TTCardTitleView(this).apply {
                                        layoutParams = getDefaultLayoutParams()
                                        setTitle(note.text.toHtmlSpan(requireTextPrimaryColor(context), HlTagStyle().apply {
                                            isBold = true
                                        }))
                                        setTitleColor(ColorResources.getBorderColor(context, colorCode))
                                        setColor(ColorResources.getColorForCode(context, colorCode))
                                    }
                                }

                                "tip" -> {
                                    topSpace = 30.getDp()
                                    addedElement = TipView2(this).apply {
                                        layoutParams = getDefaultLayoutParams()
                                        binding.content.text = note.text.toHtmlSpan(requireTextPrimaryColor(context), HlTagStyle().apply {
                                            isBold = true
                                        })
                                        binding.tipIcon.imageTintList = ColorStateList.valueOf(ColorResources.getBorderColor(context, colorCode))
                                        binding.content.setBackgroundColor(resolveBackgroundColor(context, colorCode))
                                    }
                                }
                            }
                        }

                        "table" -> {
                            topSpace = 30.getDp()
                            note as ChartNote

                            // The optional title is added at once, before the grid, so it appears
                            // above it.
                            note.title?.let {
                                val titleView = TextView(this).apply {
                                    // Wrapping both sides lets CENTER_HORIZONTAL center the title.
                                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                        leftMargin = 30.getDp()
                                        rightMargin = 30.getDp()
                                        bottomMargin = 10.getDp()
                                        gravity = Gravity.CENTER_HORIZONTAL
                                    }

                                    setTextColor(requireTextPrimaryColor(context))
                                    text = it.toHtmlSpan(requireTextPrimaryColor(context), HlTagStyle().apply { isBold = true })
                                }

                                layout.contentLayout.addView(titleView)
                            }

                            addedElement = TTWordGridView(this).apply {
                                layoutParams = getDefaultLayoutParams().apply {
                                    bottomMargin = 30.getDp()
                                    leftMargin = 30.getDp()
                                    rightMargin = 30.getDp()
                                }

                                // The grid gets the color code, the flattened cells and spanSize.
                                this.bindData(colorCode, note.flatData, note.spanSize)
                            }
                        }
                    }


                    // Single-view note types are added here; multi-row types were already added
                    // inside their case.
                    if (addedElement != null) {
                        layout.contentLayout.addView(addedElement)
                    }
                }
            }


            // Runs once the scroll view lays out the new content, so a newly rendered unit opens
            // at the top instead of at the old scroll offset.
            layout.scrollView.addAndRemoveGlobalLayout {
                resetScroll(layout)

            }
        }
    }

    /**
     * themeMode 2 uses the code color at 15% opacity; every other mode uses
     * ColorResources.getColorForLevel for the same code.
     */
    private fun resolveBackgroundColor(context : Context, colorCode : Int) : Int{
        return if (AppSettings.getInstanceFromContext(MainApplication.getContext()).themeMode == 2) {
            ColorResources.getColorForCode(context, colorCode).alpha(0.15f)
        } else {
            ColorResources.getColorForLevel(context, colorCode)
        }
    }

    private fun resetScroll(layout : PlayControlPopupBinding) {
        layout.scrollView.scrollTo(0, 0)
    }

    private fun changeThumbViewState() {
        // cid and uid are captured when the call is made, and the listener reports for those ids.
        unit?.let { unit ->
            val cid = courseId?:CourseSession.getCurrentCourseId()
            val uid = unit.id
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val task = LessonLikeTask(this@TeacherTalkNoteActivity)
                    // Whatever the outcome of the request, the thumb state is read back from the local store
                    task.setTaskListener(object : BaseRequestTask.TaskListener {
                        // Start needs no action; only the three outcomes below load the thumb
                        // state.
                        override fun onTaskStart() {

                        }

                        override fun onNetworkNotAvailable() {
                            updateThumbInfo(cid, uid)
                        }

                        override fun onTokenInvalid() {
                            updateThumbInfo(cid, uid)
                        }

                        override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                            updateThumbInfo(cid, uid)
                        }
                    })
                    task.startTask(courseId?:CourseSession.getCurrentCourseId(), uid)
                }
            }
        }
    }

    /**
     * Tints the icon and the count with the code color when thumbed, or with ttColorSub when not.
     */
    private fun updateThumbUi(thumbs : Int, thumbed : Boolean) {
        binding?.let { layout->
            layout.thumbIcon.setImageResource(if (thumbed) R.drawable.t_active_score else R.drawable.t_normal_score)
            val color = if (thumbed) ColorResources.getColorForCode(this, colorCode) else requireAttrColor(R.attr.ttColorSub)
            layout.thumbIcon.imageTintList = ColorStateList.valueOf(color)

            // Counts of zero or below show 1 when thumbed and 0 otherwise. For example, −1 and
            // thumbed shows 1.
            val thumbNum = thumbs.let {
                if (it <= 0) {
                    if(thumbed) 1 else 0
                } else {
                    it
                }
            }
            layout.thumbNum.setTextColor(color)

            // 0 shows the default text, 1–999 shows the number, and anything larger shows "999+",
            // for example 1500.
            layout.thumbNum.text = when(thumbNum) {
                0 -> getText(R.string.course_detail_unit_default_score_text)
                in 1..999 -> thumbNum.toString()
                else -> "999+"
            }
        }
    }

    private fun updateThumbInfo(cid : String, uid : String) {
        // A missing local record becomes a zero-count, unthumbed record, so thumbInfo is non-null
        // after this line.
        thumbInfo = repository.findUnit(cid, uid) ?: TtThumb(uid, cid, 0, false)

        // The UI work is moved to the main thread, since this can be reached from the request
        // callbacks.
        lifecycleScope.launch(Dispatchers.Main) {
            thumbInfo?.let { info->
                binding?.let { layout ->
                    updateThumbUi(info.thumbs, info.isThumbed)
                    // setOnClickListener replaces any earlier handler, so only the latest loaded
                    // record is changed by clicks.
                    layout.thumbLayout.setOnClickListener {
                        thumbDirty = !thumbDirty
                        info.isThumbed = !info.isThumbed
                        // The count moves with the new state. For example, 5 and unthumbed becomes
                        // 6 and thumbed with thumbDirty true; a second click returns it to 5 with
                        // thumbDirty false.
                        info.thumbs = info.thumbs + if (!info.isThumbed) -1 else 1

                        updateThumbUi(info.thumbs, info.isThumbed)
                    }
                }
            }
        }
    }

    // Click Actions
    private fun onSpeedClick(layout : PlayControlPopupBinding, it : View?) {
        // Called first, so updateSpeedText and getPodSpeed both read the value it leaves behind.
        PlaybackSpeeds.getDialogLessonSpeedAndAdvance()
        layout.playBar.updateSpeedText()
        AdvancedTTGlobalManager.setPlaybackRate(PlaybackSpeeds.getPodSpeed())
    }

    private fun onPlayClick (layout : PlayControlPopupBinding, it : View?) {
        // 4 pauses, 5 resumes and 6 restarts the current file from 0f; other states are ignored.
        // The icon changes before the player call.
        when(AdvancedTTGlobalManager.currentPlayState) {
            4 -> {
                layout.playBar.showPlayIcon()
                AdvancedTTGlobalManager.pause()
            }

            5 -> {
                layout.playBar.showPauseIcon()
                AdvancedTTGlobalManager.play()
            }

            6 -> {
                layout.playBar.showPauseIcon()
                AdvancedTTGlobalManager.currentAudioEntity?.let {
                    // Restarts whichever file the player holds, not necessarily this unit's pod.
                    AdvancedTTGlobalManager.playFileAt(it.fileName, 0f)
                }
            }

            else -> {
            }
        }
    }

    private fun onForwardClick(it : View?) {
        AdvancedTTGlobalManager.seekForward()
    }

    private fun onBackwardClick(it : View?) {
        AdvancedTTGlobalManager.seekBackward()
    }

    private fun onBackClick(activity : TeacherTalkNoteActivity, it : View?) {
        // Pending thumb changes are committed before the screen finishes, the same as in
        // handleBackNavigation and player states 4 and 6.
        activity.commintThumbInfo()
        activity.finish(2)
    }

    private fun onFeedbackClick(activity : TeacherTalkNoteActivity, v : View) {
        val intent = Intent(activity, TTFeedbackActivity::class.java).apply {
            putExtra("intent_t_id", activity.teacherTalkId)
            putExtra("intent_l_id", activity.lessonId)
            putExtra("intent_c_id", activity.courseId)
            // The feedback screen receives the unit's id string (or ""), not the model itself.
            putExtra("intent_payload", activity.unit?.id?:"")
        }

        activity.startActivity(intent)
    }

    // Play State Change
    private fun onPlayStateChanged(layout : PlayControlPopupBinding, activity : TeacherTalkNoteActivity,
                                   value : AdvancedTTGlobalManager.TtPlayStatus) {
        // States 0, 1, 2, 3, 4 and 6 are handled; any other state is ignored.
        when(value.state) {
            // progress update of the current file
            0 -> {
                // Skips updates for another topic and while the user drags; the !! relies on
                // onCreate having set teacherTalkId.
                if (AdvancedTTGlobalManager.isCurrentTopic(activity.teacherTalkId!!) && !activity.seeking) {
                    value.audioEntry?.let {
                        when(it.playState) {
                            // An entry in play state 5 shows the play icon, matching onPlayClick,
                            // where 5 is the state that resumes.
                            5->{
                                layout.playBar.showPlayIcon()
                            }
                            else->{
                                layout.playBar.showPauseIcon()
                            }
                        }

                        layout.playBar.setCurrentTime(ImmerseUtils.formatDurationMillis(it.currentProgressMillis))
                        layout.playBar.setTotalTime(ImmerseUtils.formatDurationMillis(it.durationMillis))
                        // Scales the entry's progress by progressMax, the same scale the seek
                        // listener divides by.
                        layout.playBar.setProgress((it.currentProgressPercent * layout.playBar.progressMax).toInt())
                    }
                }
            }

            // Swaps in the entry's unit without touching the play bar.
            1 -> {
                if (AdvancedTTGlobalManager.isCurrentTopic(activity.teacherTalkId!!)) {
                    value.audioEntry?.let {
                        activity.bindUnit(it.payload)
                    }
                }
            }

            // a new file was selected: show its unit and reset the play bar
            2 -> {
                if (AdvancedTTGlobalManager.isCurrentTopic(activity.teacherTalkId!!)) {
                    value.audioEntry?.let {
                        activity.bindUnit(it.payload)

                        layout.playBar.setProgress(0)
                        layout.playBar.setCurrentTime(ImmerseUtils.formatDurationMillis(0))
                        layout.playBar.setTotalTime(ImmerseUtils.formatDurationMillis(it.durationMillis))
                        layout.playBar.showPlayIcon()
                        // The bar is reset before the player is told to use the new file.
                        AdvancedTTGlobalManager.setAudioFile(it.fileName)
                    }
                }
            }

            3 -> {
                // State 3 only switches the bar to the play icon.
                layout.playBar.showPlayIcon()
            }

            4 -> {
                // States 4 and 6 save pending thumb changes and close the screen.
                activity.commintThumbInfo()
                activity.finish(2)
            }

            6 -> {
                activity.commintThumbInfo()
                activity.finish(2)
            }
        }
    }

    /**
     * System back takes the same path as the close button.
     */
    override fun handleBackNavigation() {
        commintThumbInfo()
        finish(2)
    }
}
