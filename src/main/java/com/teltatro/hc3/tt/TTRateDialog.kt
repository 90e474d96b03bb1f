/*
 * Builds the sheet from its arguments when the view is set up: preset stars, a live counter on the
 * comment, close and submit. Submit shows the loading layer, then packs the file name, trimmed
 * comment and star score into a SpeechRecord inside a LessonLocator and hands it to
 * LessonRateManager. Each result callback except onTaskStart hides the loading layer again, and
 * the result callback toasts success or failure.
 */
package com.teltatro.hc3.tt

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.LessonLocator
import com.teltatro.data.bean.unproguard.common.SpeechRecord
import com.teltatro.databinding.RateDialogBinding4
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.LessonRateManager
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.zalsalix.ui.base.BaseDialogFragment

/**
 * Rating sheet opened from a star of TTEndingDialog: the tapped score ("intent_score") preset on
 * the stars, an optional comment, and a submit that sends lesson "intent_l_id" and audio
 * "intent_file_name" through LessonRateManager. A successful submit calls finishCall and closes.
 */
class TTRateDialog : BaseDialogFragment<RateDialogBinding4>() {

    /**
     * Set by the opener; it is invoked only after a submit returns code "0", just before the sheet
     * closes.
     */
    var finishCall: (() -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): RateDialogBinding4 {
        return RateDialogBinding4.inflate(inflater, group, false)
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        // With no binding or no arguments nothing is wired, so the sheet has no working buttons.
        val binding = vb ?: return
        val args = arguments ?: return
        val lessonId = args.getString("intent_l_id") ?: ""
        // May be null; it is sent as is.
        val fileName = args.getString("intent_file_name")
        // A missing intent_score reads as 0.
        binding.rateWindowStar.setStar(args.getInt("intent_score"))
        // afterTextChanged keeps this counter at the comment's length, counting untrimmed text.
        binding.tvCount.text = "0"
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvCount.text = (s?.length ?: 0).toString()
            }
        })
        // The loading layer swallows taps while a submit runs.
        binding.progressBar.setOnClickListener { }
        binding.rateCloseBtn.setOnClickListener { dismiss() }
        binding.rateSubmitBtn.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            LessonRateManager(requireContext()).submitRate(buildRequest(binding, lessonId, fileName), object : BaseRequestTask.TaskListener {
                override fun onTaskStart() {}

                override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                    // Once the fragment is detached, context is null and the result is dropped,
                    // leaving the loading layer as it was.
                    val context = context ?: return
                    binding.progressBar.visibility = View.GONE
                    // Only code "0" is success. A null result or any other code keeps the sheet
                    // open so the user can submit again.
                    if (result != null && result.code == "0") {
                        ToastHelper.createResToastStyled(context, R.string.toast_submit_success, Toast.LENGTH_SHORT, true).show()
                        finishCall?.invoke()
                        dismiss()
                    } else {
                        ToastHelper.createResToast(context, R.string.toast_request_error, Toast.LENGTH_SHORT).show()
                    }
                }

                // An invalid token only hides the loading layer, with no toast.
                override fun onTokenInvalid() {
                    binding.progressBar.visibility = View.GONE
                }

                override fun onNetworkNotAvailable() {
                    val context = context ?: return
                    binding.progressBar.visibility = View.GONE
                    ToastHelper.createResToast(context, R.string.network_not_available, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    private fun buildRequest(binding: RateDialogBinding4, lessonId: String, fileName: String?): LessonLocator {
        val record = SpeechRecord()
        record.fileName = fileName
        // Trimmed, so a comment of only spaces is sent empty, while the on-screen counter still
        // counted the spaces.
        record.input = binding.inputText.text.toString().trim()
        // The score sent is the one on the stars, which the user may have changed.
        record.rateScore = binding.rateWindowStar.score
        // This sheet sends no tags.
        record.rateTags = emptyList()
        val locator = LessonLocator()
        locator.lessonId = lessonId
        locator.productId = PRODUCT_ID
        // The language is read at submit time, not when the sheet opens.
        locator.productLanguage = LanguageUtils.getAppCurrentLanguage()
        locator.info = record
        return locator
    }

    companion object {
        /** LessonRateManager's product id of the TT lessons (the immerse lessons use "0"). */
        const val PRODUCT_ID = "1"
    }
}
