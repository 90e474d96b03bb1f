package com.teltatro.views.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model3.ItemState
import com.teltatro.lesson.question.choose.base.view.TextPlainChooseCard

/**
 * The option list of the choice questions: one text card per option (a String, or a Pair whose
 * first value is the shown text). A tap selects the card; a check result given back through
 * showResult/setCheckState paints the selected card correct (0) or wrong (any other value but 2,
 * which means nothing was chosen).
 */
class ChoiceAdapter(context: Context, val config: ChoiceAdapterConfig) : BaseRecyclerAdapter<Any>(context) {

    /**
     * How the cards look: the text size in sp, bold text for button-like options, a card ratio
     * for grid layouts, text that shrinks to fit, and the smallest height cards may shrink to.
     */
    class ChoiceAdapterConfig(
        val showScaledOnly: Boolean = false,
        val extendedWidth: Int = 20,
        val forSelector: Boolean = false,
        val footerItem: Boolean = false,
        val buttonMode: Boolean = false,
        val lineMargin: Int = 0,
        val enableLongClick: Boolean = false
    ) {
        var shrinkHeight: Int = 0
        var enableTextSizeAdjust: Boolean = false
        var ratio: String? = null

        fun getTextSizeInDp(): Float = (if (lineMargin > 0) lineMargin else extendedWidth).toFloat()

        fun isBold(): Boolean = buttonMode

        fun hasRatioLayout(): Boolean = forSelector
    }

    var onItemClickListener: ((Int, View, BaseViewHolder) -> Unit)? = null
        set(value) {
            field = value
            setOnItemClickListener(value?.let { f -> BaseRecyclerAdapter.OnItemClickListener { i, v, h -> f(i, v, h) } })
        }

    private var recyclerView: RecyclerView? = null
    private var itemHeight = 0
    private var checkState: Int? = null
    private var checkedPosition = BaseRecyclerAdapter.INVALID_POSITION
    private var autoCheckAnswer: String? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    // Cards are built in code, so no layout is inflated.
    override fun getLayoutID(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val card = TextPlainChooseCard(parent.context)
        card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        card.setTextParam(config)
        val holder = BaseViewHolder(card)
        onViewHolderCreated(holder)
        return holder
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        val card = holder.itemView as TextPlainChooseCard
        val item = getItem(position)
        card.setContent(if (item is Pair<*, *>) item.first.toString() else item?.toString() ?: "")
        if (itemHeight > 0) {
            card.layoutParams.height = itemHeight
        }
        if (config.enableLongClick) {
            card.setOnLongClickListener { v ->
                itemLongClickListener?.onItemLongClick(position, v, holder)
                true
            }
        }
        val state = checkState
        card.applyState(
            when {
                position != selectedPosition -> ItemState.DefaultState()
                state == null || position != checkedPosition -> ItemState.SelectedState()
                state == 0 -> ItemState.CorrectState()
                else -> ItemState.WrongState()
            }
        )
    }

    override fun onItemSelected(holder: BaseViewHolder, position: Int) {
        if (position != checkedPosition) {
            checkState = null
        }
    }

    override fun onItemBound(holder: BaseViewHolder, position: Int) {
    }

    /** The question's check result for the selected option: the options lock and show it. */
    override fun onAnswerChecked(answerState: Int) {
        showResult(answerState)
    }

    fun showResult(result: Int) {
        checkState = result
        checkedPosition = selectedPosition
        reset()
        notifyDataSetChanged()
    }

    fun setCheckState(result: Int) = showResult(result)

    fun showCheckResult(result: Int) = showResult(result)

    /** With an answer set here, checkAnswer tells and shows at once whether an option is right. */
    fun setAutoCheckAnswer(answer: String?) {
        autoCheckAnswer = answer
    }

    fun checkAnswer(position: Int): Int {
        val item = getItem(position)
        val text = if (item is Pair<*, *>) item.first.toString() else item?.toString()
        val result = if (text != null && text == autoCheckAnswer) 0 else 1
        checkState = result
        checkedPosition = position
        notifyDataSetChanged()
        return result
    }

    /** Spreads the given height over the rows of cards, never below the config's shrinkHeight. */
    fun setAvailableHeight(height: Int) {
        val span = (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val rows = ((itemCount + span - 1) / span).coerceAtLeast(1)
        itemHeight = (height / rows).coerceAtLeast(config.shrinkHeight)
        notifyDataSetChanged()
    }

    fun setHeightOffset(height: Int) = setAvailableHeight(height)
}
