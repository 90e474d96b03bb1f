/*
 * Lays out a game's path as a scrolling list with a header row, one row per PathNode and a footer
 * row, so adapter position p shows data[p - 1]. Every row is tinted with the game's light color,
 * and node rows also get decorative side images and a StateGameNode bound to the node and
 * clickCallback. The view type of each node row comes from GameManager, keyed by the node's own
 * index. Selection is tracked by adapter position in currentSelect, and binding records the view
 * of the selected row in currentSelectedView so that selectCurrentClick can rebind it later.
 */
package com.teltatro.newgame.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.GamePathBinding
import com.teltatro.databinding.GamePathBinding2
import com.teltatro.databinding.GamePathBinding5
import com.teltatro.databinding.ImagePairBinding
import com.teltatro.databinding.ImagePairBinding3
import com.teltatro.databinding.Left2GamePathBinding
import com.teltatro.databinding.PathViewBinding
import com.teltatro.newgame.GameManager
import com.teltatro.newgame.view.detail.StateGameNode
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import app.model.path.PathNode

/**
 * gameId is the key for every GameManager lookup here: colors, icon pairs, background pairs and
 * view types.
 */
class GamePathAdapter(val gameId: String) : RecyclerView.Adapter<GamePathAdapter.BasePathHolder>() {

    var data: List<PathNode> = emptyList()

    /**
     * This is an adapter position, because updateSelection compares it with the bound position, so
     * data[i] is selected by setting i + 1.
     */
    var currentSelect :Int? = null

    /**
     * This is also an adapter position, since selectCurrentClick passes it to getItemAt, which
     * subtracts one.
     */
    var currentClickIndex :Int? = null

    var clickCallback: ((PathNode, Boolean, StateGameNode) -> Unit)? = null

    /**
     * This holds the view bound to the currentSelect row; it becomes null once that view is
     * recycled for another row.
     */
    var currentSelectedView: PathItemView? = null

    var animatorListener: ((PathNode, StateGameNode) -> Unit)? = null



    // position 0 is the header row, so nodes start at position 1
    private fun getItemAt(position: Int): PathNode {
        // Valid only for 1..data.size; the header (0) and footer (data.size + 1) have no node and
        // would index out of range.
        return data[position - 1]
    }


    /**
     * Gives the highest data index whose node has state 1, or -1 for an empty list or none
     * completed; for states [1, 1, 0] it returns 1, which is adapter position 2.
     */
    fun findLastCompletedIndex(): Int {
        var max = -1
        data.forEachIndexed { index, pathNode ->
            if(pathNode.state == 1){
                if(index > max){
                    max = index
                }
            }
        }

        return max
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePathHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Types 0 to 4 come from GameManager for node rows; getItemViewType uses 5 for the header
        // and 6 for the footer.
        when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<GamePathBinding5>(layoutInflater, R.layout.game_viewholder_3, parent, false)
                return CenterPathHolder(binding)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<GamePathBinding2>(layoutInflater, R.layout.game_viewholder_1, parent, false)
                return Left1PathHolder(binding)
            }

            2 -> {
                val binding = DataBindingUtil.inflate<Left2GamePathBinding>(layoutInflater, R.layout.game_viewholder_2, parent, false)
                return Left2PathHolder(binding)
            }



            3 -> {
                val binding = DataBindingUtil.inflate<GamePathBinding>(layoutInflater, R.layout.game_viewholder_4, parent, false)
                return Right1PathHolder(binding)
            }

            4 -> {
                val binding = DataBindingUtil.inflate<PathViewBinding>(layoutInflater, R.layout.game_viewholder_5, parent, false)
                return Right2PathHolder(binding)
            }

            5 -> {
                val binding = DataBindingUtil.inflate<ImagePairBinding>(layoutInflater, R.layout.game_viewholder_6, parent, false)
                return BgImageHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<ImagePairBinding3>(layoutInflater, R.layout.game_viewholder_7, parent, false)
                return ImagePairHolder(binding)
            }
        }
    }

    /**
     * The list is replaced and every row is rebound, but currentSelect and currentClickIndex keep
     * their old positions.
     */
    fun replaceData(list: List<PathNode>) {
        this.data = list
        notifyDataSetChanged()
    }


    /**
     * Binds the clicked node into the game node of the view recorded for the selected row, which
     * is the clicked row's own view only when currentClickIndex equals currentSelect. It returns
     * null when there is no click index or no recorded view.
     */
    fun selectCurrentClick() : Pair<PathNode, StateGameNode>?{
        currentClickIndex?.let {
            val node = getItemAt(it)
            // getItemAt runs before the view check, so a click index outside 1..data.size throws
            // even when no view is recorded.
            currentSelectedView?.binding?.gameNode?.bindNode(node, clickCallback)
            currentSelectedView?.binding?.gameNode?.let {gNode->
                return node to gNode
            }
        }
        return null
    }



    override fun onBindViewHolder(holder: BasePathHolder, position: Int) {
        fun applyPathBackground(view: View){
            view.setBackgroundColor(GameManager.getGameLightColor(gameId))
        }

        fun updateIconPair(leftImage: ImageView, rightImage: ImageView){
            val iconPair = GameManager.getGameIconPair(gameId)
            leftImage.setImageResource(iconPair.first)
            rightImage.setImageResource(iconPair.second)
        }

        fun bindPathIcons(pathNode: PathNode, leftImage: ImageView, rightImage: ImageView){
            // The pair is keyed by the node's index, not by its position. A null side is set to
            // gone rather than left showing a stale image from a recycled view.
            val iconPair = GameManager.getBackgroundPair(gameId, pathNode.index)
            if(iconPair.first != null){
                leftImage.visible()
                leftImage.setImageResource(iconPair.first!!)
            }else{
                leftImage.gone()
            }

            if(iconPair.second!= null){
                rightImage.visible()
                rightImage.setImageResource(iconPair.second!!)
            }else{
                rightImage.gone()
            }
        }

        fun bindGameNode(pathNode: PathNode, gameNode: StateGameNode){
            gameNode.bindNode(pathNode, clickCallback)
        }

        // The index passed in is the adapter position, the same unit as currentSelect.
        fun updateSelection(index: Int, pathView: PathItemView, pathNode: PathNode){
            // currentSelectedView is set when the selected row is bound, and cleared when its view
            // is bound to any other row.
            if(currentSelect != null && currentSelect == index){
                currentSelectedView = pathView
            }else if(currentSelectedView === pathView){
                currentSelectedView = null
            }

            // The flag is always passed, so a recycled view that was selected is set back to
            // unselected when it is bound to another row.
            pathView.setSelected((currentSelect != null && currentSelect == index), animatorListener, pathNode)
        }

        // The header and footer return early because getItemAt cannot serve their positions.
        if(holder is BgImageHolder){
            applyPathBackground(holder.binding.background)
            updateIconPair(holder.binding.imageLeft, holder.binding.imageRight)
            return
        }

        if(holder is ImagePairHolder) {
            applyPathBackground(holder.binding.backgroundContainer)
            // For the footer, position - 1 equals data.size, one past the last node index; with 10
            // nodes the footer sits at 11 and looks up key 10.
            val iconPair = GameManager.getBackgroundPair(gameId, position - 1)
            if(iconPair.first != null){
                holder.binding.leftImage.visible()
                holder.binding.leftImage.setImageResource(iconPair.first!!)
            }else{
                holder.binding.leftImage.gone()
            }

            if(iconPair.second!= null){
                holder.binding.rightImage.visible()
                holder.binding.rightImage.setImageResource(iconPair.second!!)
            }else{
                holder.binding.rightImage.gone()
            }

            return
        }

        // Every node layout follows the same order, and selection comes last so that
        // currentSelectedView points at a view that has already been bound.
        if (holder is Left1PathHolder) {
            applyPathBackground(holder.binding.pathView)
            bindPathIcons(getItemAt(position), holder.binding.pathView.binding.leftImage, holder.binding.pathView.binding.rightImage)
            bindGameNode(getItemAt(position), holder.binding.pathView.binding.gameNode)
            updateSelection(position, holder.binding.pathView, getItemAt(position))
            return
        }

        if (holder is Left2PathHolder) {
            applyPathBackground(holder.binding.pathView)
            bindPathIcons(getItemAt(position), holder.binding.pathView.binding.leftImage, holder.binding.pathView.binding.rightImage)
            bindGameNode(getItemAt(position), holder.binding.pathView.binding.gameNode)
            updateSelection(position, holder.binding.pathView, getItemAt(position))

            return
        }



        if (holder is Right1PathHolder) {
            applyPathBackground(holder.binding.pathView)
            bindPathIcons(getItemAt(position), holder.binding.pathView.binding.leftImage, holder.binding.pathView.binding.rightImage)
            bindGameNode(getItemAt(position), holder.binding.pathView.binding.gameNode)
            updateSelection(position, holder.binding.pathView, getItemAt(position))

            return
        }

        if (holder is Right2PathHolder) {
            applyPathBackground(holder.binding.pathView)
            bindPathIcons(getItemAt(position), holder.binding.pathView.binding.leftImage, holder.binding.pathView.binding.rightImage)
            bindGameNode(getItemAt(position), holder.binding.pathView.binding.gameNode)
            updateSelection(position, holder.binding.pathView, getItemAt(position))

            return
        }

        if (holder is CenterPathHolder) {
            applyPathBackground(holder.binding.pathView)
            bindPathIcons(getItemAt(position), holder.binding.pathView.binding.leftImage, holder.binding.pathView.binding.rightImage)
            bindGameNode(getItemAt(position), holder.binding.pathView.binding.gameNode)
            updateSelection(position, holder.binding.pathView, getItemAt(position))

            return
        }
    }

    /**
     * This is the common holder type the adapter is declared with; each subclass only exposes its
     * own binding.
     */
    open class BasePathHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    }


    class CenterPathHolder(val binding: GamePathBinding5) : BasePathHolder(binding.root) {

    }

    class ImagePairHolder(val binding: ImagePairBinding3) : BasePathHolder(binding.root) {

    }

    class BgImageHolder(val binding: ImagePairBinding) : BasePathHolder(binding.root) {

    }

    class Left1PathHolder(val binding: GamePathBinding2) : BasePathHolder(binding.root) {

    }

    class Left2PathHolder(val binding: Left2GamePathBinding) : BasePathHolder(binding.root) {

    }

    class Right1PathHolder(val binding: GamePathBinding) : BasePathHolder(binding.root) {

    }

    class Right2PathHolder(val binding: PathViewBinding) : BasePathHolder(binding.root) {

    }

    // position 0 is the header, the nodes follow, the last position is the footer
    override fun getItemViewType(position: Int): Int {
        // With 3 nodes, position 0 is type 5, positions 1 to 3 take GameManager's type for each
        // node's index, and position 4 is type 6.
        return when(position){
            0 -> 5
            in 1..data.size -> { GameManager.getViewTypeAt(data[position - 1].index) }
            else -> 6
        }
    }

    override fun getItemCount(): Int {
        // The two extra rows are the header and footer, so an empty list still shows 2 rows.
        return data.size + 2
    }

    override fun getItemId(position: Int): Long {
        // The id is the position itself, so a row's id changes whenever nodes are inserted or
        // removed before it.
        return position.toLong()
    }
}
