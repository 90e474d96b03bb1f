/*
 * Adapter for a list of choice cards: each row is a shared card layout that hosts a child option
 * view made by the `call` factory. Clicks go through `ChooseStrategy`, which decides whether the
 * item's state changes (select, cancel, single or multiple choice) and whether the click callback
 * fires. After a click every row is rebound. Integer payloads resize the cards without a full
 * rebind. `eventIndex`, `strategy` and the item list are shared by all rows and read again on
 * every bind.
 */
package app.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model3.ChooseItem
import app.model3.ItemState
import app.view.BaseItemView
import com.teltatro.R
import com.teltatro.databinding.ChooseCardBinding
import kotlin.math.roundToInt

/**
 * `call` is invoked once per created holder, so each card gets a fresh child view of type U.
 */
class ChooseAdapter<T, U>(val call: Function0<U>) :
    RecyclerView.Adapter<ChooseAdapter.ChooseViewHolder>() where T : ChooseItem<*>, U : BaseItemView<T> {
    private val list = mutableListOf<T>()

    /**
     * Every change rebinds all rows; the value is passed to each card's `onChooseViewSizeChanged`
     * together with its position.
     */
    var eventIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }
// 事件点击
    private var onItemClick: Function3<ChooseViewHolder, Int, T, Unit>? = null
// 绑定回调
    var onItemBound: Function3<ChooseViewHolder, Int, T, Unit>? = null
    /**
     * Defaults are all false: single selection, no cancelling, and clicks both change state and
     * fire the callback.
     */
    private var strategy = ChooseStrategy()

    init {
        setHasStableIds(true)
    }

    /**
     * Item ids are just positions, so an id identifies a row slot, not a particular item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ChooseViewHolder(val binding: ChooseCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    fun getItemAt(position: Int): T? {
        return list.getOrNull(position)
    }

    /**
     * 重置选择
     */
    fun resetSelection() {
        // Only flagged items go back to a hint state. Nothing is notified here, so the caller must
        // refresh the rows.
        list.forEach {
            if (it.flagged) {
                it.state = ItemState.HintState()
            }
        }
    }

    /**
     * 通知全部选项刷新, 载荷为整型
     */
    fun notifyRangeChanged(payload: Int) {
        if (payload > 0) {
            // `roundToInt` applies only to 0.5f, which rounds to 1, so the payload goes out
            // unchanged (120 stays 120). Zero or negative values send no update.
            notifyItemRangeChanged(0, itemCount, payload * 0.5.toFloat().roundToInt())
        }
    }

    fun setStrategy(strategy: ChooseStrategy) {
        this.strategy = strategy
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ChooseViewHolder, position: Int) {
        val item = list[position]
        // A locked strategy turns off the card's click animation.
        if (strategy.isLocked()) {
            holder.binding.chooseCard.enableAnimation(false)
        }
        // The listener is set once per holder. It reads `adapterPosition` at click time because
        // the holder may since have been rebound to another row.
        if (!holder.binding.chooseCard.hasOnClickListeners()) {
            holder.binding.chooseCard.setOnClickListener {
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = list[position]
                if (!strategy.isLocked()) {
                    if (!strategy.banStateChange) {
                        applyClickState(position, item)
                    }
                    if (!strategy.banClickBehavior) {
                        onItemClick?.invoke(holder, position, item)
                    }
                    // Rebinds every row, since a single-choice click can also clear the selection
                    // on other items.
                    notifyDataSetChanged()
                }
            }
        }
        holder.binding.chooseCard.setData(item)
        holder.binding.chooseCard.onChooseViewSizeChanged(position, eventIndex)
        onItemBound?.invoke(holder, position, item)
    }

    /**
     * 点击修改状态
     */
    private fun applyClickState(position: Int, item: T) {
        val state = item.state
        when (state) {

            is ItemState.HintState -> {
                // A hint item stays a hint; it gets a fresh `HintState` object.
                item.state = ItemState.HintState()
            }

            is ItemState.CorrectState, is ItemState.WrongState -> {
            }

            is ItemState.SelectedState -> {
                // A selected item is unselected only when cancelling is allowed; otherwise
                // clicking it again changes nothing.
                if (strategy.canCancel) {
                    item.state = ItemState.DefaultState()
                }
            }

            is ItemState.DefaultState -> {
                item.state = ItemState.SelectedState()
                // In single-choice mode, selecting one item clears the others. For example, with
                // item 0 selected, a click on item 2 leaves 2 selected and 0 default.
                if (!strategy.mutipleSelect) {
                    item.state = ItemState.SelectedState()
                    list.forEachIndexed { index, chooseItem ->
                        if (index != position && chooseItem.state is ItemState.SelectedState) {
                            chooseItem.state = ItemState.DefaultState()
                        }
                    }
                }
            }
        }
    }

    /**
     * 部分刷新场景
     */
    override fun onBindViewHolder(holder: ChooseViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. Otherwise each payload is cast to Int as a
        // height, so a payload of any other type throws.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.forEach {
                val height = it as Int
                holder.binding.chooseCard.adjustHeight(height)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseViewHolder {
        val binding =
            DataBindingUtil.inflate<ChooseCardBinding>(LayoutInflater.from(parent.context), R.layout.layout_base_choose_item, parent, false)
        val holder = ChooseViewHolder(binding)
        val choose = binding.chooseCard
        val child = call.invoke()
        // The child's layout params are set before it is handed to the card.
        child.applyLayoutParams()
        choose.setChooseView(child)
        return holder
    }

    fun resetAll() {
        list.forEach {
            // Every item returns to the default state, including correct, wrong and hint items.
            it.state = ItemState.DefaultState()
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun lockInteraction() {
        // Sets both ban flags so `isLocked` holds; the following rebind then disables the card
        // animations.
        strategy.lock()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(source: List<T>) {
        // The items are copied into the adapter's own list, so later changes to `source` are not
        // seen.
        list.clear()
        list.addAll(source)
        notifyDataSetChanged()
    }

    class ChooseStrategy {
        // 某些状态不可改变(点击锁定)
        var banStateChange = false

        // 禁用点击行为(但其它事件的点击行为不禁用)
        var banClickBehavior = false

        // 可以取消
        var canCancel = false

        // 允许多个选择
        var mutipleSelect = false

        fun lock() {
            banClickBehavior = true
            banStateChange = true
        }

        fun isLocked(): Boolean {
            // Both flags must be set; setting only one still lets clicks through, with just that
            // part suppressed.
            return banStateChange && banClickBehavior
        }
    }

    /**
     * 设置点击回调
     */
    fun setOnItemClickCallback(call: Function3<ChooseViewHolder, Int, T, Unit>) {
        onItemClick = call
    }
}
