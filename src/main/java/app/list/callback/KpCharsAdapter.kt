/*
 * Shows knowledge-point characters in a RecyclerView, mixing plain character rows with locked rows
 * that preview up to two characters behind a premium prompt. setData swaps in a new list, notes
 * whether the first item is a plain character, reloads the current course's difficult-point uids
 * from KnowledgePointStore and redraws everything. getItemViewType maps each item class to view
 * type 1 or 2, onCreateViewHolder inflates the matching card and onBindViewHolder fills it. All
 * rows share the difficult-uid list: collect taps toggle it locally and report through the collect
 * callback, while isCollectMode picks whether rows show a collect or a delete button.
 */
package app.list.callback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppSettings
import app.review2.CharacterEntry
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.databinding.WordCardBinding5
import com.teltatro.databinding.WordCardBinding6
import com.teltatro.event.ResourceEvent
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.ResourceUrlHelper
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.intoCollectButton
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus

/**
 * isCollectMode is only read in the code here, so the choice between collect and delete buttons
 * made at construction holds for every row.
 */
class KpCharsAdapter (private val context: Context, private var isCollectMode: Boolean = true) : RecyclerView.Adapter<KpCharsAdapter.BaseViewHolder>(), SelectionCallbacks {
    /**
     * selectCb gets the uid of a tapped character row; collectCb gets the uid plus true when the
     * tap removed it from the difficult list, false when it added it.
     */
    private var selectCb: ((String) -> Unit)? = null
    private var collectCb: ((String, Boolean) -> Unit)? = null
    /**
     * Unlike the other two callbacks, this one is assigned directly rather than through a
     * SelectionCallbacks setter; it receives the uid of the row whose delete button was tapped.
     */
    var deleteCb: ((String) -> Unit)? = null

    /**
     * Open and memberless so one list can hold both row kinds; any other subclass maps to view
     * type -1, which makes onCreateViewHolder throw.
     */
    open class CharItem
    class CharData(val word: CharacterEntry, val mastery: Float) : CharItem()
    /**
     * Only the first two entries are drawn; any further ones are ignored by onBindViewHolder.
     */
    class LockedCharData(val words: List<CharData>) : CharItem()

    open class BaseViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView)
    class LockedViewHolder(val binding: WordCardBinding5) : BaseViewHolder(binding.root)
    class CharViewHolder(val binding: WordCardBinding6) : BaseViewHolder(binding.root)

    private var items: List<CharItem> = listOf()
    /**
     * True when a plain character row precedes locked rows; locked cards then get a 50dp top
     * margin instead of 0.
     */
    private var hasCharItems = false
    /**
     * Mutable copy loaded in setData and edited in place by collect taps, so each collect icon
     * reflects taps made since the last load.
     */
    private var difficultKpUids = mutableListOf<String>()

    override fun setSelectCallback(cb: (String) -> Unit) {
        selectCb = cb
    }
    override fun setCollectCallback(cb: (String, Boolean) -> Unit) {
        collectCb = cb
    }

    fun setData(data: List<CharItem>) {
        hasCharItems = false
        items = data
        // Only the first item decides, e.g. [LockedCharData, CharData] leaves this false until a
        // character row is bound.
        items.firstOrNull()?.let {
            if (it is CharData) hasCharItems = true
        }
        // Reloaded on every setData, replacing any toggles made since the previous call.
        difficultKpUids = KnowledgePointStore(MainApplication.getContext()).getDifficultPoints(CourseUtils.getCurrentCourseId()).toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These numbers must match getItemViewType: 1 for CharData, 2 for LockedCharData; -1 falls
        // to the exception.
        return when(viewType) {
            1 -> {
                // The cast throws ClassCastException if this layout's binding is not
                // WordCardBinding6.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.layout_kp_word_item,
                    parent, false
                ) as WordCardBinding6
                CharViewHolder(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.layout_loced_kp_word_item,
                    parent, false
                ) as WordCardBinding5
                val holder = LockedViewHolder(binding)
                // Backgrounds and the day/night cover are set once per created holder, not per
                // bind, so theme changes reach only newly created holders.
                holder.binding.apply {
                    contentCard.background = ThemeResources.getThemeAttrDrawable(context, R.attr.wordCardSlideBgColorDrawable_type2)
                    contentCardSecond.background = ThemeResources.getThemeAttrDrawable(context, R.attr.wordCardSlideBgColorDrawable_type2)
                    // theme mode 2 is the night theme
                    if (AppSettings.getInstance2(context).themeMode == 2) {
                        coverNightView.visible()
                        coverDayView.gone()
                    }
                    else {
                        coverNightView.gone()
                        coverDayView.visible()
                    }
                }
                holder
            }
            else -> throw Exception("not our support viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        if (holder is CharViewHolder) {
            // Any bound character row turns this on, so locked rows bound afterwards get the 50dp
            // top margin.
            hasCharItems = true
            val data = item as CharData
            // Both buttons are set either way on every bind because recycled holders may carry the
            // other state.
            if (isCollectMode) {
                holder.binding.deleteButton.gone()
                holder.binding.collectButton.visible()
            }
            else {
                holder.binding.deleteButton.visible()
                holder.binding.collectButton.gone()
            }
            // Listeners are replaced on each bind so a recycled holder reports the uid of the item
            // it now shows.
            holder.binding.deleteButton.setOnClickListener {
                deleteCb?.invoke(data.word.Uid)
            }
            holder.binding.wordTrans.text = data.word.Trans
            holder.binding.kpPinyin.text = data.word.Pinyin
            holder.binding.kpTxt.text = data.word.validText
            holder.binding.masteryLabel.updateLabel(data.mastery, true)

            holder.binding.mainContainer.setOnClickListener {
                selectCb?.invoke(data.word.Uid)
            }
            holder.binding.collectButton.setOnClickListener {
                // Toggle: uid "a" absent is added, the icon shows collected and collectCb("a",
                // false) fires; tapping again removes it and sends true.
                val isRemove = if (difficultKpUids.contains(data.word.Uid)) {
                    difficultKpUids.remove(data.word.Uid)
                    true
                } else {
                    difficultKpUids.add(data.word.Uid)
                    false
                }
                holder.binding.collectButton.intoCollectButton(!isRemove)
                collectCb?.invoke(data.word.Uid, isRemove)
            }
            // Initial icon state comes from the shared list, not from the entry itself.
            holder.binding.collectButton.intoCollectButton(difficultKpUids.contains(data.word.Uid))

            holder.binding.speakerButton.setOnClickListener {
                // When createFileBean returns null, nothing is posted and the tap does nothing.
                val resource = ResourceUrlHelper.createFileBean("resource", data.word.Pron)
                resource?.let {
                    EventBus.getDefault().post(
                        ResourceEvent("resource", it, holder.binding.speakerButton)
                    )
                }
            }
            // Long press posts the same event with progress set to 0.65F; returning true consumes
            // the press so the plain click does not also play.
            holder.binding.speakerButton.setOnLongClickListener {
                ResourceUrlHelper.createFileBean("resource", data.word.Pron)?.let {
                    val event = ResourceEvent(
                        "resource", it, holder.binding.speakerButton
                    )
                    event.progress = 0.65F
                    EventBus.getDefault().post(event)
                }
                true
            }
        }
        else if (holder is LockedViewHolder) {
            // show unlock
            val data = item as LockedCharData

            (holder.binding.contentLayout.layoutParams as FrameLayout.LayoutParams).topMargin = getDp(if (hasCharItems) 50 else 0)

            // Text and button visibility are reset on every bind because holders are recycled.
            holder.binding.collapseText.text = holder.binding.collapseText.context.getString(R.string.knowledge_point_list_unlocked_tips)

            if (isCollectMode) {
                holder.binding.deleteButton.gone()
                holder.binding.deleteButtonAlt.gone()
                holder.binding.collectButton.visible()
                holder.binding.collectButtonAlt.visible()
            }
            else {
                holder.binding.deleteButton.visible()
                holder.binding.deleteButtonAlt.visible()
                holder.binding.collectButton.gone()
                holder.binding.collectButtonAlt.gone()
            }
            // Any tap on a locked card opens the premium flow rather than selecting a word.
            holder.binding.mainContainer.setOnClickListener {
                PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list")
            }
            // With one word the second card is hidden; with an empty list it is hidden and nothing
            // is bound.
            if (data.words.size < 2) {
                // only one word, so just show that one
                holder.binding.contentCardSecond.gone()
                data.words.firstOrNull()?.let {
                    bindLockedWord(holder, it)
                }
            }
            else {
                holder.binding.contentCardSecond.visible()
                data.words.firstOrNull()?.let { bindLockedWord(holder, it) }
                // The second word fills the Alt views; words past index 1 are not shown.
                data.words.getOrNull(1)?.let {
                    holder.binding.wordTransTextAlt.text = it.word.Trans
                    holder.binding.kpPinyinTextAlt.text = it.word.Pinyin
                    holder.binding.kpTxtTextAlt.text = it.word.validText
                    holder.binding.masteryLabelAlt.updateLabel(it.mastery, true)
                    holder.binding.collectButtonAlt.intoCollectButton(difficultKpUids.contains(it.word.Uid))
                }
            }
        }
    }

    /**
     * Fills the first card of a locked row, taking its collect icon from the shared difficult
     * list.
     */
    private fun bindLockedWord(holder: LockedViewHolder, data: CharData) {
        holder.binding.wordTransText.text = data.word.Trans
        holder.binding.kpPinyinText.text = data.word.Pinyin
        holder.binding.kpTxtText.text = data.word.validText
        holder.binding.masteryLabel.updateLabel(data.mastery, true)
        holder.binding.collectButton.intoCollectButton(difficultKpUids.contains(data.word.Uid))
    }

    override fun getItemCount() = items.size

    /**
     * Dispatches on item class so onCreateViewHolder inflates the matching layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item) {
            is CharData -> 1
            is LockedCharData -> 2
            else -> -1
        }
    }
}
