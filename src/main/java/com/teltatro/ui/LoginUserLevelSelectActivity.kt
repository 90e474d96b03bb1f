/*
 * Lets the user confirm a level, decline or skip, then routes to the next screen based on whether
 * topic 0 of the current course is already downloaded. Confirm and decline both go through
 * checkTopicAndContinue, and confirm first sets levelChosen, which later picks between the
 * introduction/home path and the topic-list path. When no topic is present, a TopicDownloadTask
 * runs behind the loading view. A failed download opens a non-cancelable dialog whose OK button
 * retries, so the screen repeats until a download succeeds or the user skips. trackingParams is
 * shared across checks and keeps entries from earlier calls.
 */
package com.teltatro.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.AnalyticsHelper
import com.teltatro.data.bean.unproguard.common.TopicInfo
import com.teltatro.data.business.UserSettings
import com.teltatro.databinding.LoginUserLevelSelectBinding
import com.teltatro.introduction.IntroductLessonActivity
import com.teltatro.lesson.activitys.LessonListActivity
import com.teltatro.utils.http.task.NetworkTask
import com.teltatro.utils.http.task.TopicDownloadTask
import com.teltatro.utils.CourseManager
import com.teltatro.utils.PrefsHelper

import messages.MessageCenter

class LoginUserLevelSelectActivity : MainActivity() {

    /**
     * Holds the most recent retry dialog so the OK handler and onDestroy can dismiss it; each
     * showConfirmDialog call replaces it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Set only by confirm and never reset, so a confirm after an earlier decline still takes the
     * level-chosen path.
     */
    private var levelChosen: Boolean = false

    /**
     * The first access inflates the layout and sets it as the content view; that happens in
     * onCreate after super.onCreate.
     */
    val binding: LoginUserLevelSelectBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.login_user_level_select)
    }

    // Topic details collected while checking for a downloaded topic.
    private val trackingParams = java.util.HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.skipButton.setOnClickListener { onSkipClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.declineButton.setOnClickListener { onDeclineClick(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog that is still showing from outliving its activity window.
        dialog?.dismiss()
    }

    private fun onDeclineClick(v: View) {
        checkTopicAndContinue()
    }

    private fun checkTopicAndContinue() {
        val topic: TopicInfo? = CourseManager
            .getInstance(PrefsHelper.getCurrentCourseId()).topicManager
            .getDownloadTopic(this, PrefsHelper.getCurrentCourseId(), 0)

        // The map is never cleared, so topic_id and topic_title from an earlier successful check
        // remain after a later call that finds no topic.
        trackingParams["downloadTopicNullable"] = if (topic == null) "null" else "not"
        if (topic != null) {
            trackingParams["topic_id"] = topic.id
            trackingParams["topic_title"] = topic.title
        }
        if (topic != null) {
            proceedToNextScreen()
        } else {
            // Without a local topic, routing waits until the download finishes.
            startDownloadTask()
        }
    }

    private fun onConfirmClick(v: View) {
        levelChosen = true
        checkTopicAndContinue()
    }

    private fun startDownloadTask() {
        // The loading view stays visible until the download reports completion or an error.
        showProgress(false)
        val task: NetworkTask = TopicDownloadTask(this)
        task.setTaskListener(object : NetworkTask.TaskListener {
            override fun onStart() {}

            override fun onComplete(result: NetworkTask.TaskResult?) {
                hideProgress()
                // An unsuccessful result gets the same retry dialog as onError.
                if (NetworkTask.isSuccess(result)) {
                    proceedToNextScreen()
                } else {
                    showConfirmDialog()
                }
            }

            override fun onError() {
                hideProgress()
                showConfirmDialog()
            }

            override fun onCancel() {}
        })
        task.execute(PrefsHelper.getCurrentCourseId())
    }

    private fun proceedToNextScreen() {
        // The unread message count is reset to 0 before any route is taken.
        MessageCenter.getInstance(this).setMessageUnreadCount(0)
        val settings = UserSettings()
        // Routing: chosen with an introduction lesson goes to the introduction, chosen without one
        // goes to home, and not chosen goes to navigateAfterTopicCheck.
        if (levelChosen) {
            if (PrefsHelper.hasIntroductionLesson()) {
                settings.setUserPYTipShowed(true)
                navigateToIntroduction()
            } else {
                navigateToHome()
            }
        } else {
            settings.setUserPYTipShowed(true)
            navigateAfterTopicCheck()
        }
    }

    private fun navigateAfterTopicCheck() {
        // The topic is looked up again because a download may have run since the first check; if
        // it is still null the user goes home.
        val topic: TopicInfo? = CourseManager
            .getInstance(PrefsHelper.getCurrentCourseId()).topicManager
            .getDownloadTopic(this, PrefsHelper.getCurrentCourseId(), 0)

        if (topic == null) {
            navigateToHome()

            val paramResult = trackingParams.entries
                .map { Pair(it.key, it.value) }
        } else {
            // The extras carry the topic id from the lookup, plus the fixed values 0 for
            // intent_t_t and true for intent_payload.
            val intent = Intent(this, LessonListActivity::class.java)
            intent.putExtra("intent_t_t", 0)
            intent.putExtra("intent_t_id", topic.id)
            intent.putExtra("intent_payload", true)
            AnalyticsHelper.b()
            startActivity(intent, 1)
        }
    }

    private fun navigateToIntroduction() {
        AnalyticsHelper.b()
        val intent = Intent(this, IntroductLessonActivity::class.java)
        intent.putExtra("intent_payload", true)
        startActivity(intent, 1)
    }

    private fun navigateToHome() {
        AnalyticsHelper.b()
        startActivity(Intent(this, HomeActivity::class.java), 1)
    }

    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme))
        // Not cancelable, so OK, which dismisses and restarts the download, is the only way to
        // close it.
        builder.setTitle("")
            .setCancelable(false)
            .setMessage(R.string.failed_to_download_sth)
            .setPositiveButton(R.string.ok) { _, _ ->
                dialog?.dismiss()
                startDownloadTask()
            }
        dialog = builder.create()
        // Showing a dialog on a finishing or destroyed activity can fail with a window token
        // error, so it is only shown while the activity is alive.
        if (!isFinishing && !isDestroyed) {
            dialog?.show()
            // The button color can only be set after show(), because the dialog's buttons exist
            // only then.
            dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimary)
            )
        }
    }

    /**
     * Restarts from the preload screen, clearing the task stack.
     */
    private fun onSkipClick(v: View) {
        AnalyticsHelper.b()
        val intent = Intent(this, PreLoadActivity::class.java)
        // NEW_TASK with CLEAR_TOP brings PreLoadActivity to the top and removes activities above
        // it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun showProgress(cancelable: Boolean) {
        // The loading view covers the screen until hideProgress runs from a download callback.
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.loadingView.visibility = View.GONE
    }
}
