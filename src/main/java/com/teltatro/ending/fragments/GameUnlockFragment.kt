/*
 * Shows the game-unlock screen from the activity_game_unlock layout. When its continue button is
 * tapped, it posts an empty PayloadHolder on the default EventBus, the same event
 * DailyQuestUpdateFragment posts when it is done.
 */
package com.teltatro.ending.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ContentIconBinding2
import com.teltatro.ending.PayloadHolder
import com.zalsalix.BaseFragment
import org.greenrobot.eventbus.EventBus

class GameUnlockFragment : BaseFragment() {

    lateinit var vb : ContentIconBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vb =
            DataBindingUtil.inflate(inflater, R.layout.activity_game_unlock, container, false)
        initView()

        return vb.root
    }

    private fun onContinueClicked(view : View){
        EventBus.getDefault().post(PayloadHolder())
    }

     /**
      * Must run after vb is inflated, since it reads continueButton from it.
      */
     fun initView() {
        // Each tap posts a new event, and nothing here disables the button, so repeated taps post
        // repeated events.
        vb.continueButton.setOnClickListener {
            onContinueClicked(it)
        }
    }
}
