/*
 * Shows a screen with a header and a continue button, and both controls hand this activity's class
 * to ActivityUtil.finishActivities. The layout is set as the content view the first time binding
 * is read, which happens in onCreate.
 */
package com.teltatro.streak

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.ContinueHeaderBinding
import com.teltatro.kotlin.utils.ActivityUtil

class ReviveSuccActivity : MainActivity() {
    val binding: ContinueHeaderBinding by lazy {
        // Reading binding for the first time sets the content view, so this must happen after
        // super.onCreate.
        DataBindingUtil.setContentView<ContinueHeaderBinding>(this, R.layout.activity_revive_succ)
    }

    private fun onBackClicked(view: View) {
        ActivityUtil.finishActivities(ReviveSuccActivity::class.java)
    }

    private fun onActionClicked(view: View) {
        ActivityUtil.finishActivities(ReviveSuccActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and continue are wired to the same action.
        binding.header.setBackAction(::onBackClicked)
        binding.continueButton.setOnClickListener(::onActionClicked)
    }
}
