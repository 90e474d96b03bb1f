/*
 * Shows the rows of a finished review (words, characters and grammar points), each with a mastery
 * label and a collect button that marks the point as difficult or for SRS. The item's
 * itemViewHolderType picks the holder, and the adapter's reviewType picks which store is read and
 * written: the immerse SRS store for 1, the HSK repository for 4, and the course difficult-point
 * store otherwise. Each holder creation reloads collectedUids from that store; binds read it to
 * draw collect buttons, and taps update both it and the store. refreshDifficultState reloads the
 * list and redraws only the collect buttons. Tapping the speaker posts a ResourceEvent on the
 * EventBus.
 */
package app.list.callback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.review2.CharacterEntry
import app.review2.LessonEntry
import app.review2.WordEntry
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.ImmerseLocalStore
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.GrammarCardBinding3
import com.teltatro.databinding.WordCardBinding6
import com.teltatro.event.ResourceEvent
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.PremiumUtils
import com.teltatro.immerse.utils.ImmerseLanguageUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.ResourceUrlHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.intoTypedCollectButton
import com.zalsalix.ext.toast
import com.zalsalix.ext.visible
import com.zalsalix.utils.SRS2Utils
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

// Review types: 1 = immerse, 4 = hsk, anything else = course resource
class ReviewFinishAdapter(val context :Context, var reviewType : Int,
                          var data : List<ReviewItem2>, val masteryMap : Map<String,Float>,
                          var clickCb : ((String) -> Unit)?)
    : RecyclerView.Adapter<ReviewFinishAdapter.ReviewViewHolder>() {

    /**
     * Course difficult-point store, used for every reviewType other than 1 and 4, including 5.
     */
    private val difficultRepo = KnowledgePointStore(MainApplication.getContext())
    /**
     * Immerse SRS store, used only when reviewType is 1.
     */
    private val srsRepo = ImmerseLocalStore(MainApplication.getContext())
    /**
     * Read once when the adapter is built, so every course-store call made later uses the course
     * that was current at that moment.
     */
    private val courseId = CourseUtils.getCurrentCourseId()
    /**
     * Local copy of the uids that are marked, which decides how each collect button is drawn.
     * loadDifficultKps replaces it. Click handlers flip an entry here directly, without re-reading
     * the store.
     */
    private var collectedUids: MutableList<String> = mutableListOf()

    /**
     * One row. itemViewHolderType picks the holder (1 word, 2 grammar, anything else character).
     * divider adds top padding, and only grammar rows use it. The item's own reviewType picks
     * where its mastery is read from, separately from the adapter's reviewType.
     */
    class ReviewItem2(val uid: String, val title: String,
                      var divider: Boolean = false,
                      val itemViewHolderType: Int = 1,
                      val reviewType: Int = 1,
                      val timeRecord: TimeRecord? = null) : Serializable {
        // Only the entry that matches the holder is read. When it is null, the bind skips the
        // text, audio and collect setup for that row.
        var word: WordEntry? = null
        var grammar: LessonEntry? = null
        var char: CharacterEntry? = null
        // Cache for currentMastery; null means it has not been resolved yet.
        var mastery :Float? = null

        /** When the item was answered in the session (time2); the finish lists are ordered by it. */
        class TimeRecord(val time2: Long) : Serializable

        // Lazily resolves the mastery from the store matching the review type
        val currentMastery: Float
            get() {
                // Resolves the value once and caches it. For example, with reviewType 4 and no HSK
                // model, 0f is stored, so later reads return 0f without touching the repository
                // again.
                if (mastery==null) {
                    mastery = when(reviewType) {
                        1 -> {
                            // A new store instance is built for each lookup rather than sharing
                            // the adapter's srsRepo.
                            val store = ImmerseLocalStore(MainApplication.getContext())
                            val modelKey = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext())
                            store.getModel(modelKey, uid)?.mastery ?: 0f
                        }
                        4 -> {
                            val repo = UserRepository()
                            repo.getHskReviewModel(uid = uid)?.mastery ?: 0f
                        }
                        else -> SRS2Utils.getMastery(CourseUtils.getCurrentCourseId(), uid) ?: 0f
                    }
                }
                return mastery ?: 0f
            }
    }

    /**
     * uid is set on every bind, payload binds included, so it always matches the row currently
     * shown.
     */
    open class ReviewViewHolder(val view : View): RecyclerView.ViewHolder(view){
        var uid = ""
    }

    class WordViewHolder(val binding: WordCardBinding6) : ReviewViewHolder(binding.root) {

    }

    class CharViewHolder(val binding: WordCardBinding6) : ReviewViewHolder(binding.root) {

    }

    class GrammarViewHolder(val binding: GrammarCardBinding3) : ReviewViewHolder(binding.root) {

    }

    /**
     * Full bind. It sets the click callback, the mastery label, and the audio, text and collect
     * handlers for the holder's entry type.
     */
    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val item = data[position]
        holder.uid = item.uid
        if (holder is WordViewHolder){
            holder.binding.mainContainer.setOnClickListener(View.OnClickListener {
                    clickCb?.invoke(item.uid)

            })
            // Word rows with reviewType 5 and no saved mastery show the current value without
            // animating. Otherwise the label animates from the saved value, or from 0 when there
            // is none. For example, with reviewType 2 and no saved value, it animates from 0 up to
            // currentMastery.
            val savedMastery = masteryMap[item.uid]
            if (reviewType == 5 && savedMastery == null) {
                holder.binding.masteryLabel.updateLabel(item.currentMastery)
            } else {
                holder.binding.masteryLabel.animateTo(savedMastery ?: 0f,
                        item.currentMastery, true)
            }
            item.word?.let {word->
                holder.binding.speakerButton.setOnClickListener {
                    // When no file bean can be built for the pronunciation, nothing is posted and
                    // the tap does nothing.
                    val bean = ResourceUrlHelper.createFileBean(getSourceName(), word.Pron)
                    if (bean != null) {
                        EventBus.getDefault().post(ResourceEvent(getSourceName(), bean, holder.binding.speakerButton))
                    }
                }
                // Long press plays the audio slowly
                holder.binding.speakerButton.setOnLongClickListener {
                    val bean = ResourceUrlHelper.createFileBean(getSourceName(), word.Pron)
                    if (bean != null) {
                        val evt = ResourceEvent(getSourceName(), bean, holder.binding.speakerButton)
                        evt.progress = 0.65f
                        EventBus.getDefault().post(evt)
                    }
                    true
                }

                holder.binding.wordTrans.text = word.Trans

                // Word and character rows share a layout but use different view types, so the
                // visibilities set here are never carried over into a character holder.
                holder.binding.kpPinyinAlt.gone()
                holder.binding.kpTxt.visible()
                holder.binding.kpPinyin.visible()

                holder.binding.kpPinyin.text = word.Pinyin
                holder.binding.kpTxt.text = word.validText

                // The local list is flipped and the button redrawn first. toggleDifficult then
                // decides add or remove from the store's own state via isDifficult, not from
                // collectedUids.
                holder.binding.collectButton.setOnClickListener(View.OnClickListener {
                    if(collectedUids.contains(word.Uid)){
                        collectedUids.remove(word.Uid)
                        holder.binding.collectButton.intoTypedCollectButton(shouldShowCollect(),false)
                    }else{
                        collectedUids.add(word.Uid)
                        holder.binding.collectButton.intoTypedCollectButton(shouldShowCollect(),true)
                    }
                    toggleDifficult(word.Uid)
                })

                // Initial button state, drawn from the list that was loaded when the holder was
                // created or last refreshed.
                holder.binding.collectButton.intoTypedCollectButton(shouldShowCollect(),collectedUids.contains(word.Uid))

            }
            // The delete button is hidden in all three holder types.
            holder.binding.deleteButton.gone()
        }else if (holder is CharViewHolder){
            holder.binding.mainContainer.setOnClickListener(View.OnClickListener {
                clickCb?.invoke(item.uid)

            })
            val savedMastery = masteryMap[item.uid]
            // Unlike word rows, character and grammar rows animate only when a saved mastery
            // exists; otherwise they show the current value directly.
            if (savedMastery != null) {
                holder.binding.masteryLabel.animateTo(savedMastery, item.currentMastery, true)
            } else {
                holder.binding.masteryLabel.updateLabel(item.currentMastery)
            }
            item.char?.let {char->
                holder.binding.speakerButton.setOnClickListener {
                    val bean = ResourceUrlHelper.createFileBean(getSourceName(), char.Pron)
                    if (bean != null) {
                        EventBus.getDefault().post(ResourceEvent(getSourceName(), bean, holder.binding.speakerButton))
                    }
                }
                // Long press plays the audio slowly
                holder.binding.speakerButton.setOnLongClickListener {
                    val bean = ResourceUrlHelper.createFileBean(getSourceName(), char.Pron)
                    if (bean != null) {
                        val evt = ResourceEvent(getSourceName(), bean, holder.binding.speakerButton)
                        evt.progress = 0.65f
                        EventBus.getDefault().post(evt)
                    }
                    true
                }

                holder.binding.wordTrans.text = char.Trans

                holder.binding.kpPinyin.text = char.Pinyin
                holder.binding.kpTxt.text = char.validText

                holder.binding.collectButton.setOnClickListener(View.OnClickListener {
                    if(collectedUids.contains(char.Uid)){
                        collectedUids.remove(char.Uid)
                        holder.binding.collectButton.intoTypedCollectButton(shouldShowCollect(),false)

                    }else{
                        collectedUids.add(char.Uid)
                        holder.binding.collectButton.intoTypedCollectButton(shouldShowCollect(),true)
                    }
                    toggleDifficult(char.Uid)
                })
                holder.binding.collectButton.intoTypedCollectButton(shouldShowCollect(),collectedUids.contains(char.Uid))

            }
            holder.binding.deleteButton.gone()

        }else if (holder is GrammarViewHolder){
            // Padding is reset to 0 when there is no divider, so a recycled holder does not keep
            // the 30dp top gap from an earlier row.
            holder.binding.mainContainer.setPadding(0,if(item.divider) 30.getDp() else 0,0,0)
            holder.binding.mainContainer.setOnClickListener(View.OnClickListener {
                clickCb?.invoke(item.uid)
            })
            val savedMastery = masteryMap[item.uid]
            if (savedMastery != null) {
                holder.binding.masteryLabel.animateTo(savedMastery, item.currentMastery, true)
            } else {
                holder.binding.masteryLabel.updateLabel(item.currentMastery)
            }

            holder.binding.deleteButton.gone()
            // Grammar rows have no audio; only the title and the collect button depend on the
            // entry.
            item.grammar?.let {grammar->
                holder.binding.grammarTitle.text = grammar.validTitle

                holder.binding.collectButton.setOnClickListener(View.OnClickListener {
                    if(collectedUids.contains(grammar.Uid)){
                        collectedUids.remove(grammar.Uid)
                        holder.binding.collectButton.intoTypedCollectButton(shouldShowCollect(),false)
                    }else{
                        collectedUids.add(grammar.Uid)
                        holder.binding.collectButton.intoTypedCollectButton(shouldShowCollect(),true)
                    }
                    toggleDifficult(grammar.Uid)
                })
                holder.binding.collectButton.intoTypedCollectButton(shouldShowCollect(),collectedUids.contains(grammar.Uid))
            }

        }
    }

    /**
     * An empty payload list does a full bind. A "difficult" payload redraws only the collect
     * button, so the mastery label is not animated again. Any other payload is ignored and does
     * not fall back to a full bind.
     */
    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                if (payload is String && payload == "difficult") {
                    val item = data[position]
                    holder.uid = item.uid
                    when (holder) {
                        is WordViewHolder -> item.word?.let { word ->
                            holder.binding.collectButton.intoTypedCollectButton(
                                    shouldShowCollect(), collectedUids.contains(word.Uid))
                        }
                        is CharViewHolder -> item.char?.let { char ->
                            holder.binding.collectButton.intoTypedCollectButton(
                                    shouldShowCollect(), collectedUids.contains(char.Uid))
                        }
                        is GrammarViewHolder -> item.grammar?.let { grammar ->
                            holder.binding.collectButton.intoTypedCollectButton(
                                    shouldShowCollect(), collectedUids.contains(grammar.Uid))
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * These values reach onCreateViewHolder as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].itemViewHolderType
    }

    /**
     * The collected list is reloaded every time a holder is inflated, so newly created rows
     * reflect the store's current state.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        loadDifficultKps()
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType){
            1 -> {
                val binding: WordCardBinding6 = DataBindingUtil.inflate(inflater, R.layout.layout_kp_word_item, parent,false)
                WordViewHolder(binding)
            }
            2 -> {
                val binding: GrammarCardBinding3 = DataBindingUtil.inflate(inflater, R.layout.layout_kp_grammar_item, parent,false)
                GrammarViewHolder(binding)
            }
            else -> {
                val binding: WordCardBinding6 = DataBindingUtil.inflate(inflater, R.layout.layout_kp_word_item, parent,false)
                CharViewHolder(binding)
            }
        }
    }

    /**
     * Replaces collectedUids with the marked uids for the current reviewType. For 4, the Uid of
     * each point returned by PremiumUtils.getKpList is collected.
     */
    private fun loadDifficultKps() {
        collectedUids = when (reviewType) {
            1 -> srsRepo.getAllEnableSRSKpids(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()))
            4 -> PremiumUtils.getKpList(HskReadingUtils.getDBKey(), 1, true).map { it.Uid }.toMutableList()
            else -> difficultRepo.getDifficultPoints(courseId).toMutableList()
        }
    }

    /**
     * This name is passed both to createFileBean and to the posted ResourceEvent.
     */
    private fun getSourceName() : String{
        return when(reviewType){
            1 -> "immerse"
            4 -> "hsk"
            else -> "resource"
        }
    }

    /**
     * False for reviewType 1 and 4. It is passed as the first argument to every
     * intoTypedCollectButton call.
     */
    private fun shouldShowCollect(): Boolean {
        return reviewType != 1 && reviewType != 4
    }

    /**
     * Asks the store that matches reviewType. toggleDifficult relies on this, not on
     * collectedUids.
     */
    private fun isDifficult(uid: String): Boolean {
        return when (reviewType) {
            1 -> srsRepo.isModelActive(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()), uid)
            4 -> UserRepository().isHskDifficult(uid = uid)
            else -> difficultRepo.isDifficultPoint(courseId, uid)
        }
    }

    /**
     * Writes to the store first, then shows a toast. reviewType 5 uses the course store but the
     * immerse SRS toast text.
     */
    private fun addDifficult(uid: String) {
        when (reviewType) {
            1 -> {
                srsRepo.activateModel(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()), uid)
                context.toast(R.string.immerse_add_srs_tip, true)
            }
            4 -> {
                UserRepository().addHskDifficult(uid = uid, callback = null)
                context.toast(R.string.review_hsk_collect_tip, true)
            }
            5 -> {
                difficultRepo.addDifficultPoint(courseId, uid, false)
                context.toast(R.string.immerse_add_srs_tip, true)
            }
            else -> {
                difficultRepo.addDifficultPoint(courseId, uid, false)
                context.toast(R.string.toast_add_difficult, true)
            }
        }
    }

    /**
     * Mirrors addDifficult store by store, with the matching removal toast.
     */
    private fun removeDifficult(uid: String) {
        when (reviewType) {
            1 -> {
                srsRepo.deprecateModel(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()), uid)
                context.toast(R.string.immerse_remove_srs_tip, true)
            }
            4 -> {
                UserRepository().removeHskDifficult(uid = uid)
                context.toast(R.string.review_hsk_uncollect_tip, true)
            }
            5 -> {
                difficultRepo.removeDifficultPoint(courseId, uid)
                context.toast(R.string.immerse_remove_srs_tip, true)
            }
            else -> {
                difficultRepo.removeDifficultPoint(courseId, uid)
                context.toast(R.string.toast_remove_difficult, true)
            }
        }
    }


    /**
     * Exactly one of add or remove runs per tap, chosen by the store's state at the moment of the
     * tap.
     */
    private fun toggleDifficult(uid: String) {
        if (isDifficult(uid)) {
            removeDifficult(uid)
        } else {
            addDifficult(uid)
        }
    }

    /**
     * Reloads the list before notifying, so the "difficult" payload bind draws the buttons from
     * fresh data while the mastery labels stay as they are.
     */
    fun refreshDifficultState() {
        loadDifficultKps()
        notifyItemRangeChanged(0, itemCount, "difficult")
    }

}
