/*
 * Shows a header made of a Lottie animation, a title and an optional button, filled from a
 * DialogConfig. bind swaps the animation only when the config's type differs from the stored type,
 * so rebinding the same type does not restart playback. It then sets the title, shows or hides the
 * button, and routes taps on the whole view to the config's btnAction.
 */
package com.teltatro.streak.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.DialogConfig
import com.teltatro.databinding.LottieHeaderBinding2
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class StreakAssistantView  @JvmOverloads constructor( context: Context, attrs: AttributeSet?=null )
    : FrameLayout(context,attrs){

    companion object{
        val TYPE_UNDONE = 1
        val TYPE_DONE = 2
        val TYPE_NEED_REVIEV = 3
    }
    private val binding = DataBindingUtil.inflate<LottieHeaderBinding2>(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_streak_assistant_view,
        this,
        true
    )



    /**
     * Starts at -1, which matches none of the constants, so the first bind loads an animation
     * unless the config's type is also -1.
     */
    var type = -1

    private fun updateAnimation(){
        // Any type outside the three constants falls back to the same asset as TYPE_UNDONE.
        val asset  = when(type){
            TYPE_UNDONE -> "lottie/streak_old_man_unfinish.json"
            TYPE_DONE -> "lottie/streak_old_man_finished.json"
            TYPE_NEED_REVIEV -> "lottie/streak_old_man_revive.json"
            else -> "lottie/streak_old_man_unfinish.json"
        }
        binding.animation.setAnimation(asset)
        binding.animation.playAnimation()
    }


    private fun onActionClick(dialogConfig:DialogConfig, view:View){
        dialogConfig.btnAction?.invoke()
    }

    fun bind(streakAssistantInfo:DialogConfig){
        if(streakAssistantInfo.type!=type){
            type = streakAssistantInfo.type
            updateAnimation()
        }

        // With a non-null titlePayload the title resource is used as a format string with the
        // payload as its only argument, e.g. "Day %s" with payload 3 gives "Day 3"; only a null
        // payload reaches the plain getString branch.
        val title = streakAssistantInfo.titlePayload?.run{
            String.format(context.getString(streakAssistantInfo.title),this)
        }?:kotlin.run{
            context.getString(streakAssistantInfo.title)
        }

        binding.title.text = title
        // A btnStr of -1 means no button; any other value is read as a string resource id.
        if(streakAssistantInfo.btnStr!=-1){
            binding.button.text = context.getString(streakAssistantInfo.btnStr)
            binding.button.visible()
        }else{
            binding.button.gone()
        }
        // The listener sits on the whole view, not on binding.button, and each bind replaces it,
        // so only the latest config's action runs; a null btnAction makes taps do nothing.
        this.setOnClickListener{
            onActionClick(streakAssistantInfo, it)
        }
    }

}
