package com.teltatro.newgame.view.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.model.path.PathNode
import com.teltatro.R
import com.teltatro.databinding.GameNodeBinding
import com.teltatro.newgame.view.detail.StateGameNode

/**
 * One row of a game path: the node between its two side decorations (base_game_path_view). The
 * five row kinds differ only in how far the node sits from the centre, as a share of the row's
 * width (negative is left).
 */
open class PathItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val nodeOffset: Float = 0f
) : FrameLayout(context, attrs) {

    val binding: GameNodeBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.base_game_path_view,
        this,
        true
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        binding.gameNode.translationX = w * nodeOffset
    }

    /**
     * The selected row's node grows a little and then reports to the listener, which opens the
     * node's tooltip; any other row's node is back at its normal size.
     */
    fun setSelected(selected: Boolean, listener: ((PathNode, StateGameNode) -> Unit)?, node: PathNode) {
        val gameNode = binding.gameNode
        gameNode.animate().cancel()
        if (selected) {
            gameNode.animate().scaleX(SELECTED_SCALE).scaleY(SELECTED_SCALE).setDuration(SELECT_ANIM_MS)
                .withEndAction { listener?.invoke(node, gameNode) }
                .start()
        } else {
            gameNode.scaleX = 1f
            gameNode.scaleY = 1f
        }
    }

    companion object {
        private const val SELECTED_SCALE = 1.1f
        private const val SELECT_ANIM_MS = 200L
    }
}

class CenterGamePathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PathItemView(context, attrs, 0f)

class Left1GamePathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PathItemView(context, attrs, -0.15f)

class Left2GamePathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PathItemView(context, attrs, -0.3f)

class Right1GamePathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PathItemView(context, attrs, 0.15f)

class Right2GamePathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PathItemView(context, attrs, 0.3f)
