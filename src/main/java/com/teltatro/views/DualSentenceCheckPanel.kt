/*
 * Panel that stacks one SentenceView per dialog line into the container from DualSentenceBinding.
 * It keeps each sentence's speakerLayout card in btns, in dialog order, so callers can reach a
 * line's button by its index.
 */
package com.teltatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil

import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.RoledSentence2
import com.teltatro.databinding.DualSentenceBinding
import com.teltatro.views.widgets.SentenceView
import com.zalsalix.ext.dp

import java.util.ArrayList

class DualSentenceCheckPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: DualSentenceBinding = DualSentenceBinding.inflate(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        this,
        true
    )

    var btns : MutableList<CardView> = ArrayList()
    var hasInit = false

    fun addDialogs(dialogs: List<RoledSentence2>, showTrans: Boolean) {
        // Only the first call builds views. Later calls are ignored even with different dialogs,
        // and btns is never cleared. An empty list still sets hasInit, so nothing can be added
        // afterwards.
        if(!hasInit){
            hasInit = true
            for(i in dialogs.indices){
                val sentence2 = SentenceView(context)
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
                // Margins go between items only: three dialogs get top margins of 0, 20.dp and
                // 20.dp.
                if(i!=0){
                    lp.topMargin = 20.dp
                }

                sentence2.layoutParams = lp
                sentence2.bindSentence(dialogs[i],showTrans)

                val btn = sentence2.speakerLayout
                btns.add(btn)

                binding.container.addView(sentence2)
            }
        }
    }
}
