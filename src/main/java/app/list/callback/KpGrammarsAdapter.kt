/*
 * Feeds a RecyclerView with three kinds of rows built from ListItem subclasses: an unlocked
 * grammar card, a locked card that previews up to two grammars, and a count tile. setData stores
 * the list, works out whether an unlocked card leads it and reloads the current course's difficult
 * point Uids. getItemViewType, onCreateViewHolder and onBindViewHolder then use this state to
 * pick, inflate and fill each row. The collectMode flag chooses between collect and delete
 * buttons, and the callbacks receive a grammar Uid on clicks, while locked and count rows open the
 * premium screen.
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
import app.review2.LessonEntry
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.databinding.GrammarCardBinding3
import com.teltatro.databinding.MasteryLockLayoutBinding
import com.teltatro.databinding.WordCardBinding4
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.utils.CourseUtils
import com.zalsalix.ext.*

class KpGrammarsAdapter(private val context: Context, private var collectMode: Boolean = true) :
RecyclerView.Adapter<KpGrammarsAdapter.BaseViewHolder>(), SelectionCallbacks {

    open class ListItem

    class GrammarData(val grammar: LessonEntry, val mastery: Float) : ListItem()

    class LockedGramarData(val grammars: List<GrammarData>) : ListItem()

    class CountData(val size: Int) : ListItem()

    open class BaseViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView)

    class GrammarViewHolder(val binding: GrammarCardBinding3) : BaseViewHolder(binding.root)

    class LockedViewHolder(val binding: WordCardBinding4) : BaseViewHolder(binding.root)

    class CountViewHolder(val binding: MasteryLockLayoutBinding) : BaseViewHolder(binding.root)

    // Replaced as a whole by setData; adapter positions index straight into it.
    private var items: List<ListItem> = listOf()
    // Set from the first item in setData and again whenever a grammar row is bound; locked rows
    // read it to decide on a 50dp top margin.
    private var hasHeader = false
    // Uids marked difficult for the current course. setData reloads them and the collect button
    // toggles them in place, so a rebound row shows the latest state.
    private var difficultKps: MutableList<String> = mutableListOf()
    private var selectCb: ((String) -> Unit)? = null
    private var collectCallback: ((String, Boolean) -> Unit)? = null
    // Gets the grammar Uid when a delete button is tapped; those buttons are visible only when
    // collectMode is false.
    var  deleteCb: ((String) -> Unit)? = null


    // Maps each code from getItemViewType to its layout; any other value, such as the -1 given for
    // an unknown ListItem, throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_KNOWLEDGE_POINT -> {
                return GrammarViewHolder(
                    DataBindingUtil.inflate<GrammarCardBinding3>(layoutInflater, R.layout.layout_kp_grammar_item, parent, false)
                )
            }
            TYPE_NEED_PRO -> {
                val holder = LockedViewHolder(
                    DataBindingUtil.inflate<WordCardBinding4>(layoutInflater, R.layout.layout_loced_kp_grammar_item, parent, false)
                )
                // theme mode 2 shows the night cover
                if (SettingsHolder.getInstance(context).themeMode == 2) {
                    holder.binding.coverNightLayout.visible()
                    holder.binding.coverDayLayout.gone()
                }else{
                    holder.binding.coverNightLayout.gone()
                    holder.binding.coverDayLayout.visible()
                }
                return holder
            }
            TYPE_KP_COUNT -> {
                val binding = DataBindingUtil.inflate<MasteryLockLayoutBinding>(
                    layoutInflater, R.layout.layout_premium_locked_item, parent, false
                )
                // Colours are applied once at creation because binding only changes the label
                // text.
                binding.countLabel.setLabelColors(
                    context.requireAttrColor(2130969031),
                    context.requireColor(R.color.white)
                )
                return CountViewHolder(binding)
            }
            else -> {
                throw Exception("not our support viewType $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun setCollectCallback(cb: (String, Boolean) -> Unit) {
        this.collectCallback = cb
    }

    override fun setSelectCallback(cb: (String) -> Unit) {
        this.selectCb = cb
    }

    // The code follows the item's class, so holder and data types always agree in
    // onBindViewHolder.
    override fun getItemViewType(position: Int): Int {
        val data = this.items[position]
        if (data is GrammarData) {
            return TYPE_KNOWLEDGE_POINT
        } else if (data is LockedGramarData) {
            return TYPE_NEED_PRO
        } else if (data is CountData) {
            return TYPE_KP_COUNT
        } else {
            return -1
        }
    }

    // The casts rely on getItemViewType having chosen the holder from the same item. Listeners are
    // reassigned on every bind, so they capture the item now at this position rather than one from
    // a recycled view.
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemData = this.items[position]
        if (holder is GrammarViewHolder) {
            val data = itemData as GrammarData
            this.hasHeader = true
            if (this.collectMode) {
                holder.binding.deleteButton.gone()
                holder.binding.collectButton.visible()
            }else {
                holder.binding.deleteButton.visible()
                holder.binding.collectButton.gone()
            }
            holder.binding.deleteButton.setOnClickListener {
                this.deleteCb?.invoke(data.grammar.Uid)
            }



            holder.binding.grammarTitle.text = data.grammar.validTitle
            holder.binding.masteryLabel.updateLabel(data.mastery)
            holder.binding.iconLayout.setOnClickListener {
                this.selectCb?.invoke(data.grammar.Uid)
            }
            // If the Uid was already listed it is removed, the button is drawn with false and the
            // callback gets (Uid, true). Otherwise it is added, drawn with true and the callback
            // gets (Uid, false).
            holder.binding.collectButton.setOnClickListener {
                var isCollect = false
                if (this.difficultKps.contains(data.grammar.Uid)) {
                    this.difficultKps.remove(data.grammar.Uid)
                    isCollect = true
                } else {
                    this.difficultKps.add(data.grammar.Uid)
                }
                holder.binding.collectButton.intoCollectButton(!isCollect)
                this.collectCallback?.invoke(data.grammar.Uid, isCollect)
            }
            // Sets the starting look from the list; the click listener above only changes it
            // later.
            holder.binding.collectButton.intoCollectButton(this.difficultKps.contains(data.grammar.Uid))

        } else if (holder is LockedViewHolder) {
            val lockedData = itemData as LockedGramarData
            (holder.binding.contentLayout.layoutParams as FrameLayout.LayoutParams).topMargin =
                if (this.hasHeader) 50.dp else 0.dp
            // Fills the first preview card only; the second card is filled inline below.
            fun bindKnowledge(k: GrammarData) {
                holder.binding.grammarTitleText.text = k.grammar.validTitle
                holder.binding.masteryLabel.updateLabel(k.mastery)
                holder.binding.collectButton.intoCollectButton(
                    this.difficultKps.contains(
                        k.grammar.Uid
                    )
                )
            }
            holder.binding.collapseText.text = holder.binding.collapseText.context.getString(R.string.no_results)
            // Same switch as for unlocked cards, applied to both preview cards.
            if (this.collectMode) {
                holder.binding.deleteButton.gone()
                holder.binding.secondDeleteButton.gone()
                holder.binding.collectButton.visible()
                holder.binding.secondCollectButton.visible()
            }else {
                holder.binding.deleteButton.visible()
                holder.binding.secondDeleteButton.visible()
                holder.binding.collectButton.gone()
                holder.binding.secondCollectButton.gone()
            }


            holder.binding.mainContainer.setOnClickListener {
                this.onLockedClick(it)
            }
            // With zero or one grammar the second card is hidden, and an empty list binds no
            // titles. Grammars after the second are never shown.
            if (lockedData.grammars.size < 2) {
                holder.binding.secondCardContainer.gone()
                lockedData.grammars.firstOrNull()?.let { bindKnowledge(it) }
            } else {
                holder.binding.secondCardContainer.visible()
                lockedData.grammars.firstOrNull()?.let { bindKnowledge(it) }
                lockedData.grammars.getOrNull(1)?.let {
                    holder.binding.secondGrammarTitleText.text = it.grammar.validTitle
                    holder.binding.secondMasteryLabel.updateLabel(it.mastery)
                    holder.binding.secondCollectButton.intoCollectButton(
                        this.difficultKps.contains(
                            it.grammar.Uid
                        )
                    )
                }
            }
        }
        else if (holder is CountViewHolder && itemData is CountData) {
            // Counts below 100 are shown exactly. Larger counts are rounded down to whole
            // hundreds: 257 gives 2 and "200+", 100 gives "100+".
            if (itemData.size < 100) {
                holder.binding.countLabel.setLabelText(itemData.size.toString())
            }else {
                val tempVal = itemData.size / 100
                holder.binding.countLabel.setLabelText("${tempVal}00+")
            }
            holder.binding.poCard.setOnClickListener {
                this.onCountClick(it)
            }


        }
    }

    // Resets hasHeader before checking the new first item, so a list without a leading grammar
    // card clears the margin flag.
    fun setData(data: List<ListItem>) {
        this.hasHeader = false
        this.items = data
        val first = data.firstOrNull()
        if (first != null && first is GrammarData) {
            this.hasHeader = true
        }
        // Reads the difficult points for the course current at this call; a course change needs
        // another setData to refresh them.
        this.difficultKps =
            KnowledgePointStore(MainApplication.getContext()).getDifficultPoints(CourseUtils.getCurrentCourseId())
                .toMutableList()
        // Redraws every row with no diffing.
        this.notifyDataSetChanged()
    }

    // Ignores the view and opens the premium screen with the same source tag as onCountClick.
    private fun onLockedClick(view: View?) {
        PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list")

    }

    private fun onCountClick(view: View?) {
        PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list")

    }


    companion object {
        /**
         * View type codes; only their distinctness matters to the adapter.
         */
        private const val TYPE_KNOWLEDGE_POINT = 1
        private const val TYPE_NEED_PRO = 2
        private const val TYPE_KP_COUNT = 3
    }
}
