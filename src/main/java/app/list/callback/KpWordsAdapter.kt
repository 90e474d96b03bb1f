/*
 * Shows a list of knowledge-point items as three kinds of RecyclerView rows: open word cards, a
 * locked card that previews up to two words behind a paywall, and a footer with a count. setData
 * replaces the list, reloads the current course's difficult-point Uids from KnowledgePointStore
 * and redraws every row. getItemViewType maps each item class to a view type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills it in. Taps go out through the select,
 * collect and delete callbacks, and speaker taps post a ResourceEvent on the EventBus. The
 * in-memory difficultKps list is shared by setData, the bind step and the collect toggles.
 */
package app.list.callback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import prefs.SettingsHolder
import app.review2.WordEntry
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.databinding.MasteryLockLayoutBinding
import com.teltatro.databinding.WordCardBinding5
import com.teltatro.databinding.WordCardBinding6
import com.teltatro.event.ResourceEvent
import com.teltatro.kotlin.utils.showPaywall
import com.teltatro.utils.CourseSession
import com.teltatro.utils.ResourceUrlHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.intoCollectButton
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus

/**
 * When deleteMode is true, rows hide the delete button and show the collect button; when false,
 * the reverse. resourceFrom is handed to ResourceUrlHelper and to every ResourceEvent the rows
 * post.
 */
class KpWordsAdapter(
    private val context: Context,
    private val deleteMode: Boolean = true,
    val resourceFrom: String = "resource") : RecyclerView.Adapter<KpWordsAdapter.BaseViewHolder>(), SelectionCallbacks {

    /**
     * Called with the word's Uid when a word row's delete button is tapped; while it is null,
     * those taps do nothing.
     */
    var deleteCb: ((String) -> Unit)? = null
    private var items = emptyList<KpItem>()
    private var selectCb: ((String) -> Unit)? = null
    private var collectCb: ((String, Boolean) -> Unit)? = null
    /**
     * Holds the Uids drawn as collected. setData refills it from the store, and collect taps add
     * or remove Uids here directly.
     */
    private var difficultKps: MutableList<String> = ArrayList()
    /**
     * Decides whether a locked card gets a 50dp top margin. setData sets it when the first item is
     * a WordData, and binding any word row also sets it.
     */
    private var hasWordItems = false

    override fun setSelectCallback(cb: (String) -> Unit) {
        selectCb = cb
    }

    override fun setCollectCallback(cb: (String, Boolean) -> Unit) {
        collectCb = cb
    }

    /**
     * Accepts only the three TYPE_ constants. An item of any other KpItem subclass gets -1 from
     * getItemViewType and makes this throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_WORD -> {
                val itemBinding = DataBindingUtil.inflate<WordCardBinding6>(layoutInflater, R.layout.layout_kp_word_item, parent, false)
                return WordViewHolder(itemBinding)
            }
            TYPE_LOCKED_WORD -> {
                val binding = DataBindingUtil.inflate<WordCardBinding5>(layoutInflater, R.layout.layout_loced_kp_word_item, parent, false)
                val holder = LockedWordViewHolder(binding)
                // theme mode 2 is the night theme
                if (SettingsHolder.AppSettings.getInstance2(context).themeMode == 2) {
                    holder.binding.coverNightView.visible()
                    holder.binding.coverDayView.gone()
                } else {
                    holder.binding.coverNightView.gone()
                    holder.binding.coverDayView.visible()
                }
                return holder
            }
            TYPE_FOOTER -> {
                val footerBinding = DataBindingUtil.inflate<MasteryLockLayoutBinding>(
                    layoutInflater, R.layout.layout_premium_locked_item, parent, false,
                )
                // The footer label colours are set once here, when the row is created, and are not
                // changed while binding.
                footerBinding.countLabel.setLabelColors(
                    requireAttrColor(context, R.attr.Footer_LabelBgColor),
                    requireColor(context, R.color.colorYellow1))
                return FooterViewHolder(footerBinding)
            }
            else -> throw Exception("not our support viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]

        if (holder is WordViewHolder) {
            hasWordItems = true
            // This cast holds because WordViewHolder is only created for TYPE_WORD, and
            // getItemViewType returns that only for WordData.
            item as WordData
            if (deleteMode) {
                holder.binding.deleteButton.gone()
                holder.binding.collectButton.visible()
            } else {
                holder.binding.deleteButton.visible()
                holder.binding.collectButton.gone()
            }
            // Listeners are set again on every bind and capture the current item, so a recycled
            // holder acts on the word it now shows.
            holder.binding.deleteButton.setOnClickListener {
                if (deleteCb != null) {
                    deleteCb!!(item.word.Uid)
                }
            }
            holder.binding.wordTrans.text = item.word.Trans

            holder.binding.kpPinyin.text = item.word.getValidPinyin()
            holder.binding.kpTxt.text = item.word.getValidText()

            holder.binding.masteryLabel.updateLabel(item.mastery, true)

            holder.binding.mainContainer.setOnClickListener {
                if (selectCb != null) {
                    selectCb!!(item.word.Uid)
                }
            }
            holder.binding.collectButton.setOnClickListener {
                // isLiked is the state before the toggle. The button is redrawn with the new
                // state, but collectCb gets the old one: tapping an unmarked word passes false
                // while its Uid is being added.
                val isLiked = difficultKps.contains(item.word.Uid)
                if (difficultKps.contains(item.word.Uid)) {
                    difficultKps.remove(item.word.Uid)
                } else {
                    difficultKps.add(item.word.Uid)
                }
                holder.binding.collectButton.intoCollectButton(!isLiked)
                collectCb?.invoke(item.word.Uid, isLiked)
            }
            // Draws the collect state from difficultKps on each bind, so it matches the latest
            // toggles and the last setData.
            holder.binding.collectButton.intoCollectButton(difficultKps.contains(item.word.Uid))
            holder.binding.speakerButton.setOnClickListener {
                val fileBean = ResourceUrlHelper.createFileBean(resourceFrom, item.word.Pron)
                if (fileBean != null) {
                    val event = ResourceEvent(
                        resourceFrom,
                        fileBean, holder.binding.speakerButton)
                    EventBus.getDefault().post(event)
                }
            }
            holder.binding.speakerButton.setOnLongClickListener {
                val fileBean = ResourceUrlHelper.createFileBean(resourceFrom, item.word.Pron)
                if (fileBean != null) {
                    val event = ResourceEvent(
                        resourceFrom,
                        fileBean, holder.binding.speakerButton)
                    // Identical to the short tap except that it sets progress on the event before
                    // posting it.
                    event.progress = 0.65f
                    EventBus.getDefault().post(event)
                }
                true
            }
        } else if (holder is LockedWordViewHolder) {
            // The cast relies on TYPE_LOCKED_WORD coming only from LockedWordData.
            item as LockedWordData
            (holder.binding.contentLayout.layoutParams as FrameLayout.LayoutParams).topMargin = if (hasWordItems) 50.getDp() else 0.getDp()
            holder.binding.collapseText.text = holder.binding.collapseText.context.getString(R.string.v2_kp_list_paywall_header)
            if (deleteMode) {
                holder.binding.deleteButton.gone()
                holder.binding.deleteButtonAlt.gone()
                holder.binding.collectButton.visible()
                holder.binding.collectButtonAlt.visible()
            } else {
                holder.binding.deleteButton.visible()
                holder.binding.deleteButtonAlt.visible()
                holder.binding.collectButton.gone()
                holder.binding.collectButtonAlt.gone()
            }
            // The locked card has no per-word listeners; tapping anywhere on it opens the paywall.
            holder.binding.mainContainer.setOnClickListener {
                showPaywall("main_course_paywall_kp_list")
            }
            // With one word, the second card is hidden. With an empty list, the second card is
            // also hidden and the first card's views are not changed.
            if (item.words.size < 2) {
                holder.binding.contentCardSecond.gone()
                item.words.firstOrNull()?.let { firstWord ->
                    holder.binding.wordTransText.text = firstWord.word.Trans

                    holder.binding.kpPinyinText.text = firstWord.word.getValidPinyin()
                    holder.binding.kpTxtText.text = firstWord.word.getValidText()

                    holder.binding.masteryLabel.updateLabel(firstWord.mastery, true)

                    holder.binding.collectButton.intoCollectButton(difficultKps.contains(firstWord.word.Uid))
                }
            } else {
                holder.binding.contentCardSecond.visible()
                item.words.firstOrNull()?.let { firstWord ->
                    holder.binding.wordTransText.text = firstWord.word.Trans

                    holder.binding.kpPinyinText.text = firstWord.word.getValidPinyin()
                    holder.binding.kpTxtText.text = firstWord.word.getValidText()

                    holder.binding.masteryLabel.updateLabel(firstWord.mastery, true)

                    holder.binding.collectButton.intoCollectButton(difficultKps.contains(firstWord.word.Uid))
                }
                // Only the first two words are shown; any further entries in words are ignored.
                item.words.getOrNull(1)?.let { secondWord ->
                    holder.binding.wordTransTextAlt.text = secondWord.word.Trans

                    holder.binding.kpPinyinTextAlt.text = secondWord.word.getValidPinyin()
                    holder.binding.kpTxtTextAlt.text = secondWord.word.getValidText()

                    holder.binding.masteryLabelAlt.updateLabel(secondWord.mastery, true)

                    holder.binding.collectButtonAlt.intoCollectButton(difficultKps.contains(secondWord.word.Uid))
                }
            }
        } else if (holder is FooterViewHolder) {
            // If the item at this position is not a CountItem, the label keeps whatever text it
            // had before.
            if (item is CountItem) {
                // Counts below 100 are shown exactly. Larger counts are rounded down to whole
                // hundreds with a plus sign: 250 gives "200+" and 1099 gives "1000+".
                if (item.size < 100) {
                    holder.binding.countLabel.setLabelText(item.size.toString())
                } else {
                    val countStr = "${item.size / 100}00+"
                    holder.binding.countLabel.setLabelText(countStr)
                }
            }
            holder.binding.poCard.setOnClickListener {
                showPaywall("main_course_paywall_kp_list")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each KpItem subclass maps to one row type. Any other subclass yields -1.
        return when (items[position]) {
            is WordData -> TYPE_WORD
            is LockedWordData -> TYPE_LOCKED_WORD
            is CountItem -> TYPE_FOOTER
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Clears hasWordItems before the new list is checked, so a value left over from the old list
     * cannot carry over.
     */
    fun setData(data: List<KpItem>) {
        hasWordItems = false
        items = data
        if (data.firstOrNull() != null) {
            if (data.first() is WordData) {
                hasWordItems = true
            }
        }
        // Replaces the difficult list with a fresh mutable copy for the current course, which
        // drops any toggles made on the previous list.
        difficultKps = KnowledgePointStore(MainApplication.getContext()).getDifficultPoints(CourseSession.getCurrentCourseId()).toMutableList()
        // Rebinds every row, so each row picks up the new items and the new difficult list.
        notifyDataSetChanged()
    }

    class WordViewHolder(val binding: WordCardBinding6) : BaseViewHolder(binding.root)

    class LockedWordViewHolder(val binding: WordCardBinding5) : BaseViewHolder(binding.root)

    class FooterViewHolder(val binding: MasteryLockLayoutBinding) : BaseViewHolder(binding.root)

    open class BaseViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Base type for all rows. Which subclass an item is decides its row type.
     */
    open class KpItem() {

    }

    /**
     * mastery is passed to the row's mastery label through updateLabel.
     */
    class WordData(val word: WordEntry, val mastery: Float) : KpItem() {

    }

    class LockedWordData(val words: List<WordData>) : KpItem()

    class CountItem(var size: Int) : KpItem()

    companion object {
        const val TYPE_WORD = 1
        const val TYPE_LOCKED_WORD = 2
        const val TYPE_FOOTER = 3
    }
}
