package com.teltatro.lesson.fragment.display

import android.view.LayoutInflater
import android.view.ViewGroup
import action.ActionEvent
import com.teltatro.R
import com.teltatro.databinding.ComboDialogBinding
import org.greenrobot.eventbus.EventBus

/**
 * Page the lesson inserts after a run of right answers: the combo count with its animation. Going
 * on posts action 2 with the count, which marks this combo as shown for the rest of the lesson.
 */
abstract class ComboFragment(private val count: Int) : BaseDisplayFragment<ComboDialogBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ComboDialogBinding =
        ComboDialogBinding.inflate(inflater, container, false)

    override fun initView() {
        val binding = vb ?: return
        binding.dialogCombo.text = String.format(getString(R.string.combo_count_hint), count)
        binding.comboAnimation.playAnimation()
        binding.button.setOnClickListener {
            EventBus.getDefault().post(ActionEvent().apply {
                actionId = 2
                payload = count.toString()
            })
        }
    }
}

class Combo5Fragment : ComboFragment(5)

class Combo10Fragment : ComboFragment(10)
