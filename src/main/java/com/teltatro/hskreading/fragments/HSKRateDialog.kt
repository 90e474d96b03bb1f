package com.teltatro.hskreading.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.teltatro.R
import com.teltatro.databinding.RateDialogBinding4
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.common.ToastHelper
import com.zalsalix.network.tasks.RateGradedStoryTask
import com.zalsalix.ui.base.BaseDialogFragment
import kotlinx.coroutines.launch

/**
 * Review sheet of a graded story: the stars preset to "intent_score", a comment, and a submit
 * that sends the rating and review of lesson "intent_l_id" with RateGradedStoryTask. A successful
 * submit calls the finish callback and closes.
 */
class HSKRateDialog : BaseDialogFragment<RateDialogBinding4>() {

    private var finishCall: (() -> Unit)? = null

    fun setFinishCall(call: () -> Unit) {
        finishCall = call
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RateDialogBinding4 {
        return RateDialogBinding4.inflate(inflater, container, false)
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        val binding = vb ?: return
        val args = arguments ?: return
        val lessonId = args.getString("intent_l_id") ?: ""
        binding.rateWindowStar.setStar(args.getInt("intent_score"))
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
            val review = binding.inputText.text.toString().trim()
            val task = RateGradedStoryTask(HskReadingUtils.getDBKey(), lessonId, binding.rateWindowStar.score, review)
            lifecycleScope.launch {
                task.excute({
                    val context = context ?: return@excute
                    binding.progressBar.visibility = View.GONE
                    ToastHelper.createResToastStyled(context, R.string.toast_submit_success, Toast.LENGTH_SHORT, true).show()
                    finishCall?.invoke()
                    dismiss()
                }, {
                    val context = context ?: return@excute
                    binding.progressBar.visibility = View.GONE
                    ToastHelper.createResToast(context, R.string.toast_request_error, Toast.LENGTH_SHORT).show()
                }, {
                    val context = context ?: return@excute
                    binding.progressBar.visibility = View.GONE
                    ToastHelper.createResToast(context, R.string.network_not_available, Toast.LENGTH_SHORT).show()
                })
            }
        }
    }
}
