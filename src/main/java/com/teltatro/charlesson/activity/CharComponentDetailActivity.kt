/*
 * Shows one character component: its text, translation, pinyin with playback, a button to open
 * writing practice and, if present, its mastery label. onCreate reads the component id from the
 * intent, then runs two chained downloads through the view model. The first loads the component
 * data. The second fetches that item's resources, and only after it finishes is the item bound to
 * the views. Any cancel, error or missing item shows a toast and finishes the activity through
 * restartActivity.
 */
package com.teltatro.charlesson.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.course.ThemeResources
import app.evvilix.DownloadTask2
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.vm.CharInfoViewModel
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.WordHeaderBinding
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.visible

open class CharComponentDetailActivity : MainActivity() {

    /**
     * Created in onCreate before any click listener that plays audio can exist.
     */
    lateinit var mAudioAssistence: ResourceAudioController
    val vm = CharInfoViewModel()

    val binding: WordHeaderBinding by lazy {
        inflateBinding(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first binding access, so it inflates the layout before the typeface is
        // applied.
        PinyinTypefaceHelper.getInstance(this).setSpccTypeface(binding.hanziText)
        binding.hanziText.localeChina()

        val componentId = intent.getStringExtra("intent_kp_id")
        val lang = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())
        mAudioAssistence = ResourceAudioController(this, ThemeResources(this))
        // A captured var, so the callbacks below copy it into a local before null-checking.
        var data: CharPracticeWord? = null

        if (componentId != null) {

            binding.headerBar.setup()

            binding.progressBar.setOnClickListener {
                onEmptyClick(it)
            }

            // After this step succeeds, the item is looked up from the manager by id and language
            // rather than taken from the callback's path.
            vm.loadComponentData(listOf(componentId),lang, object : DownloadTask2.DownloadListener {
                override fun futureStart() {
                    binding.progressBar.visible()
                }
                override fun futureCancel() {
                    toast(R.string.error_load_course)
                    restartActivity()
                }

                override fun futureInPorgress(completedSize: Long, totalSize: Long) {}

                override fun futureComplete(resultPath: String?) {
                    data = CharLessonManager.getLessonItem(componentId, lang)
                    // Kotlin cannot smart-cast a var captured by a lambda, so a local val is taken
                    // for the null check.
                    val item = data
                    if (item != null) {
                        // fetch the component's own resources before showing it
                        vm.checkAndDownload(listOf(item), lang, object : DownloadTask2.DownloadListener {
                            override fun futureStart() {
                                binding.progressBar.visible()
                            }
                            override fun futureCancel() {
                                toast(R.string.error_load_course)
                                restartActivity()
                            }

                            override fun futureInPorgress(completedSize: Long, totalSize: Long) {}

                            override fun futureComplete(resultPath: String?) {
                                binding.progressBar.gone()
                                onComponentLoaded(data, this@CharComponentDetailActivity)
                            }

                            override fun futureError(code: Int, description: String?) {
                                // Error code 102 gets its own storage-full message; any other code
                                // gets the generic load error. Both paths then close the screen.
                                if (code == 102) {
                                    toast(R.string.error_space_is_full)
                                } else {
                                    toast(R.string.error_load_course)
                                }
                                restartActivity()
                            }
                        })
                    }
                    // When the lookup finds nothing, the screen closes instead of staying on the
                    // progress view.
                    if (data == null) {
                        toast(R.string.error_load_course)
                        restartActivity()
                    }
                }

                // Same handling as the inner download's error: code 102 means the storage-full
                // message, then the screen closes.
                override fun futureError(code: Int, description: String?) {
                    if (code == 102) {
                        toast(R.string.error_space_is_full)
                    } else {
                        toast(R.string.error_load_course)
                    }
                    restartActivity()
                }

            })

        } else {
            restartActivity()
        }
    }

    private fun onComponentLoaded(char: CharPracticeWord?, activity: CharComponentDetailActivity) {
        activity.bindComponent(char, activity)
    }

    private fun inflateBinding(obj: CharComponentDetailActivity): WordHeaderBinding  =
            DataBindingUtil.setContentView<WordHeaderBinding>(obj, R.layout.activity_char_component_detail)

    /**
     * A null item leaves the layout untouched.
     */
    private fun bindComponent(char: CharPracticeWord?, activity: CharComponentDetailActivity) {
        if (char != null) {
            activity.binding.hanziText.text = char.text
            activity.binding.transText.text = char.trans

            // Pinyin and the speaker button are made visible only for items with pronunciation.
            // Items without it leave both as the layout sets them.
            if (char.checkHasPron()) {
                activity.binding.speakerButton.visible()
                activity.binding.pinyinText.visible()
                activity.binding.pinyinText.text = char.requireValidPinyin()
                activity.binding.speakerButton.setOnClickListener { v: View? ->
                    activity.mAudioAssistence.playResourceWithSpeed(
                            CharLessonModel.getPronResource(char.pron),
                            activity.binding.speakerButton,
                            1.0f
                    )

                }
                // long press plays the pronunciation slowed down
                activity.binding.speakerButton.setOnLongClickListener { v: View? ->
                    activity.mAudioAssistence.playResourceWithSpeed(
                            CharLessonModel.getPronResource(char.pron),
                            activity.binding.speakerButton,
                            0.65f
                    )
                    // Returning true consumes the long press, so the normal click (speed 1.0) does
                    // not also fire after the slowed 0.65 playback.
                    true
                }

            }
            activity.binding.writeButton.setOnClickListener {
                ActivityUtil.startActivityWithParams(CharWritingActivity::class.java, mapOf(
                        "intent_kp_id" to char.uid
                ))
            }

            // The mastery area is shown only when the user has a stored group for this item's uid,
            // and it is hidden otherwise.
            val group = UserRepository().findSrsGroup(char.uid)
            activity.binding.masteryLayout.changVisible(group != null)
            if (group != null) {
                activity.binding.masteryLabel.updateLabel(group.requireMastery(), false)
            }
        }
    }

    private fun onEmptyClick(view: View?) {

    }

    /**
     * javaClass is the runtime class, so a subclass instance finishes its own activity class.
     * Despite the name, nothing is started again.
     */
    fun restartActivity() {
        ActivityUtil.finishActivities(javaClass)
    }
}
