/*
 * Shows a card holding two game boxes and reveals only the boxes for the games listed on a node.
 * The init block configures the boxes once, using the config looked up for the "matching" and
 * "recognition" keys, and tints the card. After that, setAttachedNode controls visibility: a null
 * node hides the whole card, while a non-null node shows the card and each box whose key appears
 * in its game list.
 */
package com.teltatro.newgame.view.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.GameCardBinding
import com.teltatro.newgame.GameManager
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import app.model.path.AttachedGameNode

class GameArcardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    /**
     * Passing this with attachToRoot true makes the layout's views children of this FrameLayout,
     * so the binding is ready before init runs.
     */
    private val binding: GameCardBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_game_arcade_view,
        this,
        true
    )

    init {
        binding.matchingBox.setGameInfo(GameManager.getGameConfigFor("matching"))
        binding.pandaBox.setGameInfo(GameManager.getGameConfigFor("recognition"))
        binding.gameCard.setCardBackgroundColor(ThemeResources.getContrastColor(context, 5))
    }

    fun setAttachedNode(attachedNode: AttachedGameNode?) {
        // Both boxes are hidden first so a rebind with a shorter list works; for example, binding
        // ["matching"] after ["matching","recognition"] leaves only matchingBox visible.
        binding.matchingBox.gone()
        binding.pandaBox.gone()
        if (attachedNode != null) {
            this.visible()
            attachedNode.games.forEach {
                // Keys other than the two handled here are ignored, and a repeated key just calls
                // visible again.
                when (it) {
                    "recognition" -> binding.pandaBox.visible()
                    "matching" -> binding.matchingBox.visible()
                }
            }
        } else {
            this.gone()
        }
    }

}
