/*
 * Shows course topics as expandable groups in a RecyclerView, with word, character or grammar
 * knowledge points as the children of each group, a mastery label on each point and a mark for
 * difficult points. The caller hands in TopicItem groups through setItems, and the bind methods
 * read from that list. Two LiveData observers refresh the difficult-point list and the mastery
 * map, and every change redraws the whole list. Taps on points, collect toggles, topic selection
 * and expansion are reported through the nullable callback fields, while speaker taps post a
 * ResourceEvent on the default EventBus. Expansion state lives in TopicItem.isExpanded and is
 * flipped by the title and arrow handlers, not by the library's group click handling.
 */
package app.list.callback

import android.animation.Keyframe
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.course2.Hc3Unit
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.databinding.MasteryCardBinding6 as MasteryCardBinding
import com.teltatro.databinding.TopicItemBinding4 as TopicItemBinding
import com.teltatro.databinding.WordCardItemBinding
import com.teltatro.event.ResourceEvent
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.kotlin.widget.MasteryCornerLabel
import com.teltatro.review.hc3.viewmodel.HC3KpListViewModel
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.ResourceUrlHelper
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.bussiness.TopicUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.alpha
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.checkDisable
import com.zalsalix.ext.gone
import com.zalsalix.ext.intoCheckBox
import com.zalsalix.ext.intoCollectButton
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.toast
import com.zalsalix.ext.visible
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter as ExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder as ExpandableItemViewHolder
import org.greenrobot.eventbus.EventBus
import app.review2.CharacterEntry
import app.review2.LessonEntry
import app.review2.WordEntry
import java.util.Locale

/**
 * Observes refreshFlag and liveMap through lifecycleOwner, so the owner's lifecycle must cover the
 * list's life. Group ids are positions and child ids come from ChildItem.flatIndex, and
 * setHasStableIds makes the library rely on both.
 */
class KpTopicAdapter(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val refreshFlag: MutableLiveData<Boolean>,
    val liveMap: MutableLiveData<Map<String, Float>>,
) : ExpandableItemAdapter<KpTopicAdapter.TopicHolder, KpTopicAdapter.ItemHolder>() {
    public var topicIconIsRive: Boolean = false

    /**
     * When true, a topic that is not yet selected cannot be selected: its checkbox is disabled on
     * bind, and a tap shows a toast naming the limit. Setting this field does not redraw anything;
     * the change appears on the next full rebind.
     */
    public var disableAllUnSelect: Boolean = false

    /**
     * Receives the point's Uid and a flag after the local difficult set has been toggled and the
     * collect icon has already been redrawn.
     */
    var onKpCollectCallback: ((String, Boolean) -> Unit)? = null

    /**
     * Receives the Uid of the word, character or grammar point whose row was tapped.
     */
    var onKpItemClickCallback: ((String) -> Unit)? = null

    /**
     * Called after the topic's isSelect has been flipped, with the same TopicItem, so the receiver
     * reads the new value.
     */
    var onTopicSelectCallback: ((TopicItem) -> Unit)? = null

    /**
     * Called with the group position and item after isExpanded has been flipped and before the
     * arrow and title are redrawn.
     */
    var onTopicClickCallback: ((Int, TopicItem) -> Unit)? = null

    /**
     * Holds the same list instance passed to setItems; the click handlers change TopicItem flags
     * in place on those objects.
     */
    private var items: List<TopicItem> = emptyList()

    /**
     * Maps a Uid to a mastery value; a point missing from the map shows as 0.
     */
    private var masteryMap: Map<String, Float> = emptyMap()

    /**
     * Holds the Uids marked difficult. Each refreshFlag emission replaces it, and collect taps
     * edit it locally so the icons stay correct on rebind until the next reload.
     */
    private var difficultKps: MutableList<String> = mutableListOf()

    /**
     * Read once at construction and used only for topic icon paths; the refresh observer reads the
     * current course id again each time.
     */
    private val courseId: String = CourseUtils.getCurrentCourseId()

    init {
        setHasStableIds(true)
        // The emitted value is ignored: any emission reloads the difficult points from
        // KnowledgePointStore and redraws every row.
        refreshFlag.observe(lifecycleOwner) {
            val points = KnowledgePointStore(MainApplication.getContext()).getDifficultPoints(CourseUtils.getCurrentCourseId())
            difficultKps = points.toMutableList()
            notifyDataSetChanged()
        }
        // Replaces the whole mastery map, so a Uid absent from the new map shows at 0.
        liveMap.observe(lifecycleOwner) { map ->
            masteryMap = map
            notifyDataSetChanged()
        }
    }

    /**
     * Treats a missing value as 0.0, for example a Uid that masteryMap does not contain.
     */
    private fun bindMasteryLabel(label: MasteryCornerLabel, value: Float?) {
        if (value != null) {
            label.updateLabel(value)
        } else {
            label.updateLabel(0.0f)
        }
    }

    /**
     * Copies the callback field before the null check, so the invoke uses the same value that was
     * checked.
     */
    private fun onWordClick(word: WordEntry, view: View) {
        var callback = onKpItemClickCallback
        if (callback != null) {
            callback.invoke(word.Uid)
        }
    }

    /**
     * Toggles the Uid in difficultKps and redraws only this collect button, without notifying the
     * adapter. The cast to WordHolder holds because this is wired only from word rows.
     */
    private fun onWordCollectClick(word: WordEntry, holder: ItemHolder, view: View) {
        var isChecked = true
        if (difficultKps.contains(word.Uid)) {
            difficultKps.remove(word.Uid)
            val wordHolder = holder as WordHolder
            val ib = wordHolder.binding.collect
            ib.intoCollectButton(false)
        } else {
            difficultKps.add(word.Uid)
            val wordHolder = holder as WordHolder
            val ib = wordHolder.binding.collect
            ib.intoCollectButton(true)
            isChecked = false
        }
        onKpCollectCallback?.invoke(word.Uid, isChecked)
    }

    /**
     * Builds a file bean from the word's Pron under the resource category and posts nothing when
     * none can be built. The event carries the speaker view along with the file.
     */
    private fun onWordPlayClick(word: WordEntry, holder: ItemHolder, view: View) {
        val file = ResourceUrlHelper.createFileBean("resource", word.Pron)
        if (file != null) {
            val bus = EventBus.getDefault()
            val wordHolder = holder as WordHolder
            val event = ResourceEvent("resource", file, wordHolder.binding.speaker)
            bus.post(event)
        }
    }

    /**
     * Posts the same event as a tap, but with progress set to 0.65 first. Returns true, so Android
     * treats the long press as consumed and no click follows it.
     */
    private fun onWordLongPlay(word: WordEntry, holder: ItemHolder, view: View): Boolean {
        val file = ResourceUrlHelper.createFileBean("resource", word.Pron)
        if (file != null) {
            val bus = EventBus.getDefault()
            val wordHolder = holder as WordHolder
            val event = ResourceEvent("resource", file, wordHolder.binding.speaker)
            event.progress = 0.65f
            bus.post(event)
        }
        return true
    }

    /**
     * Works like onWordClick, for a character row.
     */
    private fun onCharClick(char: CharacterEntry, view: View) {
        var callback = onKpItemClickCallback
        if (callback != null) {
            callback.invoke(char.Uid)
        }
    }

    /**
     * Same toggle as onWordCollectClick but casts to CharHolder. Character and word rows share one
     * binding class, so only the holder class tells them apart.
     */
    private fun onCharCollectClick(char: CharacterEntry, holder: ItemHolder, view: View) {
        var isChecked = true
        if (difficultKps.contains(char.Uid)) {
            difficultKps.remove(char.Uid)
            val charHolder = holder as CharHolder
            val ib = charHolder.binding.collect
            ib.intoCollectButton(false)
        } else {
            difficultKps.add(char.Uid)
            val charHolder = holder as CharHolder
            val ib = charHolder.binding.collect
            ib.intoCollectButton(true)
            isChecked = false
        }
        onKpCollectCallback?.invoke(char.Uid, isChecked)
    }

    /**
     * Works like onWordPlayClick, using the character's Pron and the CharHolder speaker.
     */
    private fun onCharPlayClick(char: CharacterEntry, holder: ItemHolder, view: View) {
        val file = ResourceUrlHelper.createFileBean("resource", char.Pron)
        if (file != null) {
            val bus = EventBus.getDefault()
            val charHolder = holder as CharHolder
            val event = ResourceEvent("resource", file, charHolder.binding.speaker)
            bus.post(event)
        }
    }

    /**
     * Works like onWordLongPlay, for a character row, and also returns true to consume the long
     * press.
     */
    private fun onCharLongPlay(char: CharacterEntry, holder: ItemHolder, view: View): Boolean {
        val file = ResourceUrlHelper.createFileBean("resource", char.Pron)
        if (file != null) {
            val bus = EventBus.getDefault()
            val charHolder = holder as CharHolder
            val event = ResourceEvent("resource", file, charHolder.binding.speaker)
            event.progress = 0.65f
            bus.post(event)
        }
        return true
    }

    /**
     * Works like onWordClick, reporting the grammar lesson's Uid.
     */
    private fun onGrammarClick(grammar: LessonEntry, view: View) {
        var callback = onKpItemClickCallback
        if (callback != null) {
            callback.invoke(grammar.Uid)
        }
    }

    /**
     * Same toggle as the word version, but the grammar layout names its button collectButton.
     */
    private fun onGrammarCollectClick(grammar: LessonEntry, holder: ItemHolder, view: View) {
        var isChecked = true
        if (difficultKps.contains(grammar.Uid)) {
            difficultKps.remove(grammar.Uid)
            val grammarHolder = holder as GrammarHolder
            val ib = grammarHolder.binding.collectButton
            ib.intoCollectButton(false)
        } else {
            difficultKps.add(grammar.Uid)
            val grammarHolder = holder as GrammarHolder
            val ib = grammarHolder.binding.collectButton
            ib.intoCollectButton(true)
            isChecked = false
        }
        onKpCollectCallback?.invoke(grammar.Uid, isChecked)
    }

    /**
     * Flips isExpanded first, so the callback, the step view, the arrow and the title all see the
     * new state. The step view is shown only while the group is collapsed.
     */
    private fun toggleTopicExpanded(item: TopicItem, adapter: KpTopicAdapter, i: Int, holder: TopicHolder, animated: Boolean) {
        item.isExpanded = !item.isExpanded

        var callback = adapter.onTopicClickCallback
        if (callback != null) {
            callback.invoke(i, item)
        }

        val stepBtn = holder.binding.step
        stepBtn.changVisible(!item.isExpanded)
        updateExpandState(item, holder, adapter, animated)
        updateTitleEllipsis(holder, item)
    }

    /**
     * Only selecting can be refused. With disableAllUnSelect true, an unselected topic gets a
     * toast and stays unselected, while a selected one can still be cleared. For example,
     * isSelect=true with disableAllUnSelect=true takes the else branch and becomes false.
     */
    private fun onTopicSelectClick(item: TopicItem, adapter: KpTopicAdapter, holder: TopicHolder, view: View) {
        if (!item.isSelect && adapter.disableAllUnSelect) {
            val message = adapter.context.getString(R.string.app_function_review2_select_fail)
            // The string resource is a format pattern that takes the maximum selection size.
            val formatted = String.format(message, HC3KpListViewModel.maxSize)
            adapter.context.toast(formatted)
        } else {
            item.isSelect = !item.isSelect
            adapter.onTopicSelectCallback?.invoke(item)
            val checkBox = holder.binding.topicSelect
            checkBox.intoCheckBox(item.isSelect)
        }
    }

    /**
     * A locked topic opens the paywall with the kp-list source tag instead of expanding; an
     * unlocked one toggles with animation.
     */
    private fun onTopicTitleClick(item: TopicItem, adapter: KpTopicAdapter, i: Int, holder: TopicHolder) {
        if (item.isLocked) {
            PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list")
        } else {
            toggleTopicExpanded(item, adapter, i, holder, true)
        }
    }

    /**
     * Behaves the same as onTopicTitleClick, for taps on the arrow.
     */
    private fun onTopicExpandClick(item: TopicItem, adapter: KpTopicAdapter, i: Int, holder: TopicHolder) {
        if (item.isLocked) {
            PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list")
        } else {
            toggleTopicExpanded(item, adapter, i, holder, true)
        }
    }

    /**
     * Expanded: the arrow sits at 180 degrees with the disabled-text tint on a theme_or
     * background. Collapsed: it sits at 0 degrees with a theme_or tint on the list item
     * background. Animated changes run a 200 ms rotation between the two angles; unanimated ones
     * set the angle directly.
     */
    private fun updateExpandState(item: TopicItem, holder: TopicHolder, adapter: KpTopicAdapter, animated: Boolean) {
        if (item.isExpanded) {
            holder.binding.topicExpand.setRotation(180.0f)
            if (animated) {
                val v1 = Keyframe.ofFloat(0.0f, 0.0f)
                val v2 = Keyframe.ofFloat(1.0f, 180.0f)
                val anim = AnimatorUtils.createRotateAnimator(200, holder.binding.topicExpand, v1, v2)
                anim.start()
            } else {
                holder.binding.topicExpand.setRotation(180.0f)
            }
            holder.binding.arrowIcon.setImageTintList(ColorStateList.valueOf(adapter.context.requireColor(R.color.text_disable)))
            holder.binding.arrowIcon.setBackgroundColor(adapter.context.requireColor(R.color.theme_or))
        } else {
            if (animated) {
                val v1 = Keyframe.ofFloat(0.0f, 180.0f)
                val v2 = Keyframe.ofFloat(1.0f, 0.0f)
                val anim = AnimatorUtils.createRotateAnimator(200, holder.binding.topicExpand, v1, v2)
                anim.start()
            } else {
                holder.binding.topicExpand.setRotation(0.0f)
            }
            holder.binding.arrowIcon.setImageTintList(ColorStateList.valueOf(adapter.context.requireColor(R.color.theme_or)))
            holder.binding.arrowIcon.setBackgroundColor(adapter.context.requireAttrColor(R.attr.colorListItemBackground))
        }
    }

    /**
     * Expanded titles show in full; collapsed titles are cut to one line with a trailing ellipsis.
     */
    private fun updateTitleEllipsis(holder: TopicHolder, item: TopicItem) {
        if (item.isExpanded) {
            holder.binding.topicTitle.setMaxLines(Integer.MAX_VALUE)
            holder.binding.topicTitle.setEllipsize(null)
        } else {
            holder.binding.topicTitle.setMaxLines(1)
            holder.binding.topicTitle.setEllipsize(TextUtils.TruncateAt.END)
        }
    }

    /**
     * Every group uses the same topic layout, whatever the viewType.
     */
    public override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<TopicItemBinding>(inflater, R.layout.topiced_kp_topic_item, parent, false)
        return TopicHolder(binding)
    }

    /**
     * The holder's class decides which entry field of the ChildItem is read, so a group's type
     * must match the entries its children carry. The delete control is hidden before the null
     * check, and a null entry binds nothing else. Listeners are set again on each bind because
     * holders are recycled between children.
     */
    public override fun onBindChildViewHolder(holder: ItemHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        if (holder is WordHolder) {
            val word = items[groupPosition].children[childPosition].word
            holder.binding.delete.gone()
            if (word != null) {
                bindMasteryLabel(holder.binding.masteryLabel, masteryMap[word.Uid])
                holder.binding.wordTrans.setText(word.Trans)
                holder.binding.kpTxt.setText(ChineseTextUtils.getDisplayChinese(word.Txt, word.Txt_Trad))
                holder.binding.kpTxt.setTextLocale(Locale.CHINESE)
                // Words use getValidPinyin, while characters join their syllables with
                // PinyinUtils2.
                holder.binding.kpPinyin.setText(word.getValidPinyin())
                holder.binding.mainContainer.setOnClickListener { onWordClick(word, it) }
                holder.binding.collect.setOnClickListener { onWordCollectClick(word, holder, it) }
                // The icon state comes from difficultKps, so local toggles survive scrolling and
                // rebinding.
                holder.binding.collect.intoCollectButton(difficultKps.contains(word.Uid))
                holder.binding.speaker.setOnClickListener { onWordPlayClick(word, holder, it) }
                holder.binding.speaker.setOnLongClickListener { onWordLongPlay(word, holder, it) }
                return
            }
        } else if (holder is CharHolder) {
            val char = items[groupPosition].children[childPosition].char
            holder.binding.delete.gone()
            if (char != null) {
                bindMasteryLabel(holder.binding.masteryLabel, masteryMap[char.Uid])
                holder.binding.wordTrans.setText(char.Trans)
                holder.binding.kpTxt.setText(ChineseTextUtils.getDisplayChinese(char.Txt, char.Txt_Trad))
                holder.binding.kpTxt.setTextLocale(Locale.CHINESE)
                holder.binding.kpPinyin.setText(PinyinUtils2.joinPinyinSyllables(char.Pinyin))
                holder.binding.mainContainer.setOnClickListener { onCharClick(char, it) }
                holder.binding.collect.setOnClickListener { onCharCollectClick(char, holder, it) }
                holder.binding.collect.intoCollectButton(difficultKps.contains(char.Uid))
                holder.binding.speaker.setOnClickListener { onCharPlayClick(char, holder, it) }
                holder.binding.speaker.setOnLongClickListener { onCharLongPlay(char, holder, it) }
                return
            }
        } else if (holder is GrammarHolder) {
            val grammar = items[groupPosition].children[childPosition].grammar
            holder.binding.deleteButton.gone()
            if (grammar != null) {
                bindMasteryLabel(holder.binding.masteryLabel, masteryMap[grammar.Uid])
                holder.binding.grammarTitle.setText(ChineseTextUtils.getDisplayChinese(grammar.Title, grammar.Title_Trad))
                holder.binding.grammarTitle.setTextLocale(Locale.CHINESE)
                holder.binding.mainContainer.setOnClickListener { onGrammarClick(grammar, it) }
                holder.binding.deleteButton.gone()
                holder.binding.collectButton.setOnClickListener { onGrammarCollectClick(grammar, holder, it) }
                holder.binding.collectButton.intoCollectButton(difficultKps.contains(grammar.Uid))
            }
        }
    }

    /**
     * Because stable ids are on, flatIndex must be unique across every group, not only within one
     * group.
     */
    public override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return items[groupPosition].children[childPosition].flatIndex.toLong()
    }

    public override fun getGroupCount(): Int {
        return items.size
    }

    /**
     * Positions serve as ids, so an id follows the position rather than the topic when setItems
     * brings a different order.
     */
    public override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    // Children take the view type of their topic group
    public override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        return items[groupPosition].type
    }

    /**
     * Listeners capture item and groupPosition again on every bind, because a holder can be reused
     * for another group.
     */
    public override fun onBindGroupViewHolder(holder: TopicHolder, groupPosition: Int, viewType: Int) {
        val item = items[groupPosition]
        val topic = item.topic
        holder.binding.topicTitle.setText(ChineseTextUtils.formatTitle(topic.title, true))
        holder.binding.icon.hideProgress()
        val isLocked = item.isLocked
        // An HC3 topic loads a background image keyed by topic id and hc3BgVersion and tints it
        // with the topic colour at 0.1 alpha. Any other topic loads an icon from a path built from
        // courseId, the icon name and the lock state.
        if (topic.isHC3Topic) {
            ImageUtils.loadImageWithPlaceholder(
                context,
                holder.binding.icon.requireHC3Img(),
                Hc3Unit.getBgFilePath(topic.id, topic.hc3BgVersion),
                Hc3Unit.getBgUrl(topic.id, topic.hc3BgVersion),
                -1
            )
            holder.binding.icon.setImageColor(ColorResources.getColorForCode(context, topic.color).alpha(0.1f))
        } else {
            TopicUtils.loadTopicIcon(TopicUtils.getTopicIconPath(courseId, topic.icon, isLocked), holder.binding.icon.requireImg())
        }
        // A locked topic hides its select and expand controls and shows the VIP mark. Its title
        // colour, and for non-HC3 topics its icon tint, come from theme attributes.
        if (isLocked) {
            holder.binding.topicSelect.gone()
            holder.binding.topicExpand.gone()
            holder.binding.vipIcon.visible()
            holder.binding.topicTitle.setTextColor(holder.binding.topicTitle.context.requireAttrColor(2130968941))
            if (!topic.isHC3Topic) {
                holder.binding.icon.setImageColor(ThemeResources.getThemeAttrColor(context, 2130969047), true)
            }
        } else {
            holder.binding.topicSelect.visible()
            holder.binding.topicExpand.visible()
            holder.binding.vipIcon.gone()
            holder.binding.topicTitle.setTextColor(holder.binding.topicTitle.context.requireAttrColor(2130969030))
            if (!topic.isHC3Topic) {
                holder.binding.icon.setImageColor(ColorResources.getColorForCode(context, topic.color), true)
            }
        }
        holder.binding.topicSelect.setOnClickListener { onTopicSelectClick(item, this, holder, it) }
        // Not animated, so rebinding never replays the rotation.
        updateExpandState(item, holder, this, false)
        updateTitleEllipsis(holder, item)
        holder.binding.topicLayout.setOnSingleClickCallback { onTopicTitleClick(item, this, groupPosition, holder) }
        holder.binding.topicExpand.setOnSingleClickCallback { onTopicExpandClick(item, this, groupPosition, holder) }
        if (item.isExpanded) {
            holder.binding.topicExpand.setRotation(180.0f)
        } else {
            holder.binding.topicExpand.setRotation(0.0f)
        }
        holder.binding.step.changVisible(!item.isExpanded)
        // With the limit reached, a selected topic keeps a checked box and every other topic's box
        // is disabled.
        if (disableAllUnSelect) {
            if (item.isSelect) {
                holder.binding.topicSelect.intoCheckBox(item.isSelect)
                return
            }
            holder.binding.topicSelect.checkDisable(true)
            return
        }
        holder.binding.topicSelect.intoCheckBox(item.isSelect)
    }

    public override fun getChildCount(groupPosition: Int): Int {
        return items[groupPosition].children.size
    }

    /**
     * Replaces the list wholesale and redraws everything; no diffing is done.
     */
    fun setItems(data: List<TopicItem>) {
        this.items = data
        this.notifyDataSetChanged()
    }

    /**
     * Returning false stops the library's touch handling from expanding or collapsing groups, so
     * the state changes only through the title and arrow handlers.
     */
    public override fun onCheckCanExpandOrCollapseGroup(holder: TopicHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        return false
    }

    /**
     * The viewType follows TopicItem.type: 0 is a word, 1 a character and 2 grammar. Any other
     * value throws.
     */
    public override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val binding = DataBindingUtil.inflate<WordCardItemBinding>(inflater, R.layout.layout_kp_word_item_topiced, parent, false)
            return WordHolder(binding)
        }
        if (viewType == 1) {
            val binding = DataBindingUtil.inflate<WordCardItemBinding>(inflater, R.layout.layout_kp_word_item_topiced, parent, false)
            return CharHolder(binding)
        }
        if (viewType == 2) {
            val binding = DataBindingUtil.inflate<MasteryCardBinding>(inflater, R.layout.layout_kp_grammar_item_topiced, parent, false)
            return GrammarHolder(binding)
        }
        throw Exception("not our support Topic ViewType")
    }

    /**
     * Common base that lets all three child kinds fit the adapter's child holder type; each
     * subclass only carries its binding.
     */
    public open class ItemHolder(view: View) : ExpandableItemViewHolder(view)
    public class CharHolder(val binding: WordCardItemBinding) : ItemHolder(binding.root)
    public class GrammarHolder(val binding: MasteryCardBinding) : ItemHolder(binding.root)
    public class WordHolder(val binding: WordCardItemBinding) : ItemHolder(binding.root)
    public class TopicHolder(val binding: TopicItemBinding) : ExpandableItemViewHolder(binding.root)

    /**
     * One child row. Of word, grammar and char, binding reads only the field that matches the
     * group's type.
     */
    public class ChildItem {
        var flatIndex: Int = 0
        var word: WordEntry? = null
        var grammar: LessonEntry? = null
        var char: CharacterEntry? = null
    }

    /**
     * Holds the UI state of one topic group. The click handlers flip isSelect and isExpanded in
     * place, type picks the child layout, and children supplies the rows.
     */
    public class TopicItem(val topic: Topic) {
        var isSelect: Boolean = false
        var isExpanded: Boolean = false
        var type: Int = 0
        var children: List<ChildItem> = emptyList()

        // An HC3 topic is locked without enter permission; other topics when any normal lesson can't be entered
        val isLocked: Boolean
            get() {
                if (topic.isHC3Topic) {
                    return !Topic.checkEnterPermission(topic.isPro)
                }
                // A topic with no lessons of type 0 is not locked, because firstOrNull then
                // returns null. The property is computed again on every read.
                return topic.lessons.firstOrNull { it.type == 0 && !it.checkEnterPermission() } != null
            }
    }
}
