/*
 * Inflates the challenge-success layout and wires its continue button to post a new PayloadHolder
 * on the default EventBus, the same event the reward and badge fragments post to move on.
 */
package com.teltatro.ending.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ContinueDialogBinding
import com.teltatro.ending.PayloadHolder
import com.zalsalix.BaseFragment
import org.greenrobot.eventbus.EventBus

class ChallengeSuccFragment : BaseFragment() {

    lateinit var vb: ContinueDialogBinding

    fun initView()
    {
        vb.continueButton
            .setOnClickListener { EventBus.getDefault().post(PayloadHolder()) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView reads vb, so it has to run after this assignment.
        vb = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_succ, container, false)
        initView()
        return vb.root
    }


}
