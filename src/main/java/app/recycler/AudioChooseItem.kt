/*
 * Shows one audio option inside the choose card, as a view that inflates its own layout into
 * itself. The adapter and base class drive it through overridable hooks for size, layout params
 * and icon ratio. `updateAudioState` swaps the icon between an animated playing drawable and a
 * stop drawable. `bindValue` only tints the icon to match the item's choose state.
 */
package app.recycler

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import app.model3.ChooseItem
import app.view.BaseItemView
import com.teltatro.R
import com.teltatro.databinding.AudioItemBinding
import com.zalsalix.ext.dp
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.requireAttrColor

class AudioChooseItem :
    BaseItemView<ChooseItem<ItemResource>> {
    private val binding: AudioItemBinding

    constructor(
        context: Context,
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes this view's child and the binding
        // holds its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_t48_view, this, true)
    }

    override fun applyMaxHeight(maxHeight: Int) {
        // Sets a minimum rather than a fixed height, so the row is at least as tall as the tallest
        // option but can still grow.
        binding.audioMain.minHeight = maxHeight
    }

    override fun applyLayoutParams() {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun applyIconRatio() {
        val cs = ConstraintSet()
        cs.clone(binding.audioMain)
        // Passing null clears any dimension ratio the layout gave the icon, so its size comes from
        // its other constraints.
        cs.setDimensionRatio(binding.audioIcon.id, null)
        cs.applyTo(binding.audioMain)
    }

    override fun updateAudioState(currentState: Int, state: Int) {
        // The item counts as playing only when both values are equal; any mismatch shows the stop
        // icon.
        if (currentState == state) {
            // 播放
            binding.audioIcon.setImageDrawable(context.resources.getDrawable(R.drawable.audio_playing))
            // The cast requires `audio_playing` to be an animation-list drawable; `start` runs its
            // frames.
            val animatable = binding.audioIcon.drawable as AnimationDrawable
            animatable.start()
        } else {
            // 停止播放
            binding.audioIcon.setImageDrawable(context.resources.getDrawable(R.drawable.audio_stop))
        }
    }

    override fun getPreferredHeight(): Int? {
        // Preferred height is a fixed 70dp, converted to pixels by the `dp` extension.
        return 70.dp
    }

    override fun bindValue(value: ChooseItem<ItemResource>) {
        binding.audioIcon.intoChooseStateUI(context.requireAttrColor(R.attr.color_main), value.state)
    }
}
