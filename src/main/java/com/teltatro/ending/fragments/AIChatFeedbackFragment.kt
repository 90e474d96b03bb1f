package com.teltatro.ending.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.teltatro.R
import com.teltatro.aichat.AIChatFeedbackUtils
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.FeedbackFormBinding2
import com.teltatro.ending.PayloadHolder
import com.zalsalix.BaseFragment
import com.zalsalix.ext.log
import com.zalsalix.network.tasks.BaseTask
import com.zalsalix.network.tasks.SessionTask
import com.zalsalix.utils.IntentHandleUtils
import app.db.entity.UserStuff
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shows the AI chat feedback step: either a Google Form prompt or a difficulty picker.
 * Moving on to the result is signalled by posting [PayloadHolder].
 */
class AIChatFeedbackFragment : BaseFragment() {

    private lateinit var binding: FeedbackFormBinding2

    /** Guard against rapid double-tap so the upload + PayloadHolder post only fires once. */
    private var submitted = false

    companion object {
        private const val TAG = "AIChatFeedbackFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeedbackFormBinding2.inflateViewAttached(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        // Type 1: a Google Form link is available — show the form view.
        val payload = IntentHandleUtils.aiChatPendingFeedback
        if (payload != null && payload.feedbackType == 1) {
            binding.googleFormView.visibility = View.VISIBLE
            binding.feedbackView.visibility = View.GONE
            setupActions()
            return
        }

        // Other types: show the difficulty picker; the result is posted once an option is picked.
        if (payload != null) {
            binding.feedbackView.visibility = View.VISIBLE
            binding.googleFormView.visibility = View.GONE
            binding.feedbackView.reset()
            binding.feedbackView.setOnOptionSelected { difficultyId ->
                onDifficultySelected(difficultyId)
            }
        } else {
            // Nothing to review: drop straight to the result.
            EventBus.getDefault().post(PayloadHolder())
        }
    }

    /** Wires the Google Form buttons. */
    private fun setupActions() {
        binding.googleFormView.bindActions(
            go = { openGoogleForm() },
            later = { dismissFeedback() }
        )
    }

    /**
     * Records the "form opened" marker, opens the Google Form, then clears the pending
     * payload and returns to the result. The marker + URL are read from [IntentHandleUtils].
     */
    private fun openGoogleForm() {
        val url = IntentHandleUtils.aiChatGoogleFormUrl
        // With no URL the payload stays pending and the form stays on screen, because
        // resetPendingFeedback is not reached.
        if (url.isNullOrBlank()) {
            Toast.makeText(requireContext(), R.string.aichat_feedback_form_unavailable, Toast.LENGTH_SHORT).show()
            return
        }
        runCatching {
            // Mark the form as opened.
            val versionCode = IntentHandleUtils.aiChatGoogleFormVersionCode
            val stageId = IntentHandleUtils.aiChatStageID
            // The marker is written only when both values exist; for example, version 3 and stage
            // 12 give the key "AI_CHAT_GOOGLE_FORM_PREFIX_312".
            if (versionCode != null && stageId != null) {
                UserRepository().setStuff(
                    UserStuff(
                        "AI_CHAT_GOOGLE_FORM_PREFIX_$versionCode$stageId",
                        "true"
                    )
                )
            }
            // The marker is stored before the browser opens, so it stays set even if no activity
            // can handle the URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure {
            Toast.makeText(requireContext(), R.string.aichat_feedback_form_unavailable, Toast.LENGTH_SHORT).show()
        }
        // This runs whether or not the form opened, so the user always returns to the result.
        resetPendingFeedback()
    }

    private fun dismissFeedback() {
        resetPendingFeedback()
    }

    /** Difficulty emoji selected: upload the session with the chosen feeling tag, then advance to the result. */
    private fun onDifficultySelected(difficultyId: Int) {
        // This guard belongs to this fragment instance, so a new instance can submit again.
        if (submitted) return
        submitted = true

        // The payload is taken and cleared before the upload starts, so any later read of it finds
        // null.
        val pending = IntentHandleUtils.aiChatPendingFeedback
        IntentHandleUtils.aiChatPendingFeedback = null
        if (pending == null) {
            // Safety net: no pending upload, but still hand off to the result.
            "pending payload missing, skip upload".log(TAG)
            EventBus.getDefault().post(PayloadHolder())
            return
        }

        val feelingTag = AIChatFeedbackUtils.describeDifficulty(difficultyId)
        // Failures are only logged, never surfaced.
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                // Building the task inside runCatching also catches errors from the tag merge.
                val task: BaseTask<Any> = SessionTask(
                    info = addTagToSessionJson(pending.sessionJson, feelingTag)
                )
                task.getCode(
                    onSuccessBlock = { body ->
                        "feedback upload success code=$body".log(TAG)
                    },
                    onFailBlock = { msg ->
                        "feedback upload fail code=$msg".log(TAG)
                    },
                    onExceptionBlock = { error ->
                        "feedback upload exception=$error".log(TAG)
                    }
                )
            }.onFailure {
                "feedback upload build exception=${it.message}".log(TAG)
            }
        }

        // Advance to the result container regardless of upload outcome.
        EventBus.getDefault().post(PayloadHolder())
    }

    /** Adds [tag] to info.tags of the session JSON. */
    private fun addTagToSessionJson(sessionJson: String, tag: String?): String {
        // A null or blank tag returns the JSON unchanged, so the session is still uploaded without
        // a tag.
        if (tag.isNullOrBlank()) return sessionJson
        // Malformed session JSON throws here; the caller builds the task inside runCatching, so
        // the error is only logged and the upload is skipped.
        val root = JSONObject(sessionJson)
        val info = root.optJSONObject("info") ?: JSONObject().also { root.put("info", it) }
        // This replaces any existing info.tags with a one-element array, so
        // {"info":{"tags":["a"]}} with tag "hard" becomes {"info":{"tags":["hard"]}}.
        info.put("tags", JSONArray().put(tag))
        return root.toString()
    }

    /**
     * Clears the aichat pending feedback (and form meta) and posts [PayloadHolder] to
     * return to the result.
     */
    private fun resetPendingFeedback() {
        // aiChatStageID is left as it is; only the payload and the form data are cleared.
        IntentHandleUtils.aiChatPendingFeedback = null
        IntentHandleUtils.aiChatGoogleFormUrl = null
        IntentHandleUtils.aiChatGoogleFormVersionCode = null
        EventBus.getDefault().post(PayloadHolder())
    }
}
