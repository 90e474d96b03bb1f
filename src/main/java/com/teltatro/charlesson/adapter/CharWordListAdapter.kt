/*
 * Shows practice words in a RecyclerView, with every row using one of two layouts picked by the
 * component flag: a word card with pinyin, translation, mastery label, star, delete, speaker and a
 * tap-to-reveal mask, or a component card that draws the character's strokes. updateData records
 * each word's uid in allUids, and maskAll, clearMask and mask taps edit maskUids; isAllMasked and
 * isNoneMasked compare the two maps. User actions go out through nullable callback fields set by
 * the owner, and starring goes through CharLessonManager.
 */
package com.teltatro.charlesson.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.WordCardBinding7
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.intoCollectButton
import com.zalsalix.ext.toast
import com.zalsalix.ext.visible

class CharWordListAdapter(val context: Context, val showMaster: Boolean = true, val showStar: Boolean = true, val showDelete:Boolean=true, val showSpeaker:Boolean=true) : RecyclerView.Adapter<CharWordListAdapter.BindingViewHolder>() {

    /**
     * Read on each bind, so rows already on screen keep their layout until they are rebound, for
     * example by notifyDataSetChanged.
     */
    var component = false

    init {
        // Ids come from getItemId, which returns the row position.
        setHasStableIds(true)
    }

    /**
     * Gets the pronunciation source, the tapped icon and a scale: -1f for a tap and 0.65f for a
     * long press.
     */
    var speakercb: ((MediaSource, ImageView, Float) -> Unit)?=null

    var itemCb: ((CharPracticeWord) -> Unit)?=null

    /**
     * Gets only the uid. The adapter does not remove the row from items, so it stays until the
     * owner passes new data to updateData.
     */
    var deleteCb: ((String) -> Unit)?=null

    /**
     * Called after a masked uid leaves maskUids, either by tapping its mask or by deleting it.
     */
    var maskAllCb: (() -> Unit)?=null

    /**
     * When true, each bind animates the mastery label from 0 to the item's value. When false, the
     * value is set directly.
     */
    var showMasteryAnimation=true

    /**
     * Reads membership from CharLessonManager, flips it, then reads it again to draw the star, so
     * the icon follows the manager's state.
     */
    fun toggleCollect(res: CharPracticeWord, starBtn:ImageButton){
        if(CharLessonManager.isBookCompleted(res.uid)){
            CharLessonManager.removeCharRecord(res.uid)
            context.toast(R.string.toast_remove_char_ok,true)
        }else{
            CharLessonManager.addCharRecord(res.uid)
            context.toast(R.string.toast_add_char_ok,true)
        }
        starBtn.intoCollectButton(CharLessonManager.isBookCompleted(res.uid))
    }

    /**
     * The maps are used as sets. Copying every uid makes each row show its mask on the next bind.
     */
    fun maskAll(){
        maskUids.clear()
        maskUids.putAll(allUids)
        notifyDataSetChanged()
    }

    fun isAllMasked():Boolean{
        // Compares sizes only: 3 uids with 3 masked gives true. An empty list gives false.
        return maskUids.size==allUids.size&&allUids.size!=0
    }

    fun isNoneMasked():Boolean{
        return maskUids.isEmpty()
    }

    /**
     * Both layouts sit in every row, and only one is made visible.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = items[position]
        holder.binding.wordLayout.changVisible(!component)
        holder.binding.componentLayout.changVisible(component)
        val red=R.drawable.ic_wrong
        val green=R.drawable.ic_correct
        if (component){

            // answerRight has three states: null hides the icon, true shows the correct icon and
            // false the wrong one.
            if(model.answerRight!=null){
                holder.binding.cAnswerState.visible()
                holder.binding.cAnswerState.setImageResource(if(model.answerRight!!) green else red)
            }else{
                holder.binding.cAnswerState.gone()
            }

            holder.binding.info.text=model.res.trans
            // requireValidPinyin is only called after checkHasPron has passed.
            if(model.res.checkHasPron()){
                holder.binding.cPron.visible()
                holder.binding.cSpeaker.visible()
                holder.binding.cPron.text = model.res.requireValidPinyin()
                holder.binding.cSpeaker.setOnClickListener { playPronOnClick(model, holder.binding.cSpeaker) }
                holder.binding.cSpeaker.setOnLongClickListener { playPronOnLongClick(model, holder.binding.cSpeaker) }
            }else{
                holder.binding.cPron.gone()
                holder.binding.cSpeaker.gone()
            }

            model.datum?.let {
                holder.binding.charView.graphDatum = it
                holder.binding.charView.handwritingEnabled = false
                // The holder may be recycled from another word, so old listeners and stroke
                // progress are cleared first.
                holder.binding.charView.clearListeners()
                holder.binding.charView.resetStrokeIndex()
                holder.binding.charView.pageListener=object : CharacterView.PageListener{
                    override fun onDemonstrationFinished(characterView: CharacterView) {

                    }

                    // Strokes can only be drawn once the WebView page has loaded: the canvas is
                    // set up first, then the grid, then the strokes in the theme color.
                    override fun onPageLoaded(webview: WebView, url: String) {
                        holder.binding.charView.initCanvas();
                        holder.binding.charView.showGrid();
                        holder.binding.charView.drawGraphStrokesInColor(ThemeResources.getWritingStrokeColor())
                    }

                }
            }

        }else{
            // The header shows only on items the owner flagged as first under a new title.
            holder.binding.title.changVisible(model.title!=null&&model.isFirstDiffTitle())
            holder.binding.title.text= model.title
            holder.binding.masteryLabel.apply {
                if(showMaster){
                    visible()
                    if(showMasteryAnimation){
                        // Starts again from 0 on every rebind, including after each
                        // notifyDataSetChanged.
                        animateTo(0f, model.mastery, true)
                    }else{
                        updateLabel(model.mastery,true)
                    }
                }else{
                    gone()
                }

            }

            holder.binding.pinyin.changVisible(model.res.checkHasPron())
            if(model.res.checkHasPron()) holder.binding.pinyin.text = model.res.requireValidPinyin()
            holder.binding.text.text = model.res.text
            holder.binding.trans.text = model.res.trans
            holder.binding.wordCard.setOnClickListener { onItemClick(model, it) }
            if(model.answerRight!=null){
                holder.binding.answerState.visible()
                holder.binding.answerState.setImageResource(if(model.answerRight!!) green else red)
            }else{
                holder.binding.answerState.gone()
            }
            holder.binding.speaker.setOnClickListener { playPronOnItemClick(model, holder.binding.speaker) }
            holder.binding.speaker.setOnLongClickListener { playPronOnItemLongClick(model, holder.binding.speaker) }
            holder.binding.collect.setOnClickListener { onCollectClick(model, holder, it) }
            // Here the star comes from the item's selected flag. toggleCollect uses the manager's
            // state instead.
            holder.binding.collect.intoCollectButton(model.isSelected())
            holder.binding.delete.setOnClickListener { onDeleteClick(model, it) }
            holder.binding.delete.changVisible(showDelete)
            holder.binding.collect.changVisible(showStar)
            holder.binding.masteryLabel.changVisible(showMaster)
            holder.binding.speaker.changVisible(model.res.checkHasPron())

            // Hides the mask at once. maskAllCb fires only if the uid was actually in maskUids.
            holder.binding.mask.setOnClickListener {
                holder.binding.mask.gone()
                if(maskUids.containsKey(model.res.uid)){
                    maskUids.remove(model.res.uid)
                    maskAllCb?.invoke()
                }
            }
            // Mask visibility is set from maskUids on each bind, so maskAll and clearMask take
            // effect through notifyDataSetChanged.
            holder.binding.mask.changVisible(maskUids.containsKey(model.res.uid))
        }

    }

    /**
     * After the manager toggle, the item's flag is flipped so later binds draw the same star.
     */
    private fun onCollectClick(model: WordItem, holder: BindingViewHolder, it: View) {
        toggleCollect(model.res,holder.binding.collect)
        model.setSelect(!model.isSelected())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding: WordCardBinding7 = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_char_word_list,
                parent,
                false)
        return BindingViewHolder(binding)
    }

    private var items = listOf<WordItem>()

    /**
     * Keys are masked uids. The values carry no meaning.
     */
    var maskUids= hashMapOf<String,Int>()

    var allUids= hashMapOf<String,Int>()

    /**
     * Duplicate uids collapse: items with uids a, a, b leave allUids with 2 entries while items
     * has 3.
     */
    fun updateData(data: List<WordItem>) {
        allUids.clear()
        allUids.putAll(data.associate { it.res.uid to 1 })
        items = data
        notifyDataSetChanged()
    }

    fun clearMask() {
        maskUids.clear()
        notifyDataSetChanged()
    }

    /**
     * Sets selected to true for each item whose uid is listed and to false for the rest. contains
     * is a linear scan of the list.
     */
    fun markCollected(collectIds:List<String>) {
        items.forEach { it.setSelect(collectIds.contains(it.res.uid)) }
        notifyDataSetChanged()
    }

    /**
     * Holds per-row state that the owner fills in: title, mastery, answer result and stroke data.
     */
    class WordItem(val res: CharPracticeWord) {

        private var firstDiffTitle = false

        var title: String ?= null

        var createAt = 0L

        private var revealed = false

        var mastery=0f

        private var selected=false

        var answerRight:Boolean?=null

        var datum:StrokeData?=null

        /**
         * When callback is null, the safe call skips it, so getPronResource is not evaluated
         * either.
         */
        fun playPronunciation(callback: ((MediaSource, ImageView, Float) -> Unit)?, speakView: ImageView, scale:Float) {
            callback?.invoke(CharLessonModel.getPronResource(res.pron),speakView,scale)
        }

        fun isFirstDiffTitle(): Boolean {
            return firstDiffTitle
        }


        fun isRevealed(): Boolean {
            return revealed
        }

        fun setRevealed(revealed: Boolean) {
            this.revealed = revealed
        }

        fun setFirstDiffirentTitle(b:Boolean) {
            firstDiffTitle = b
        }

        fun isSelected(): Boolean {
            return selected
        }

        fun setSelect(select: Boolean) {
            selected = select
        }

    }

    /**
     * Removes the uid from allUids but not from items, so the row keeps showing until the owner
     * rebinds the data.
     */
    private fun onDeleteClick(model: WordItem, it: View) {
        deleteCb?.invoke(model.res.uid)
        allUids.remove(model.res.uid)
        if(maskUids.containsKey(model.res.uid)){
            maskUids.remove(model.res.uid)
            maskAllCb?.invoke()
        }
    }

    private fun playPronOnClick(model: WordItem, it: ImageView) {
        model.playPronunciation(speakercb,it,-1f);
    }

    /**
     * Returns true to consume the long press, so the click listener does not also play.
     */
    private fun playPronOnLongClick(model: WordItem, it: ImageView) :Boolean{
        model.playPronunciation(speakercb,it,0.65f);
        return true
    }

    private fun onItemClick(model: WordItem, it: View) {
        itemCb?.invoke(model.res)
    }

    private fun playPronOnItemClick(model: WordItem, it: ImageView) {
        model.playPronunciation(speakercb,it,-1f);
    }


    private fun playPronOnItemLongClick(model: WordItem, it: ImageView):Boolean {
        model.playPronunciation(speakercb,it,0.65f);
        return true
    }


    class BindingViewHolder(
            val binding: WordCardBinding7
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * The id follows the position, not the word.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
