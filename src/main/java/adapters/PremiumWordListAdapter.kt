/*
 * Shows word entries in a RecyclerView, each row with an optional group title, a mastery label,
 * the word, its pinyin, its translation and a speaker button. Callers load rows with setItems and
 * switch modes with setEditMode. In edit mode a check icon replaces the speaker, and taps mark
 * Uids in kpsDeleteState while mEditListener hears each change. Outside edit mode a row tap goes
 * to itemCb, and the speaker has each PremiumWordItem build a media source for speakercb.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.data.bean.unproguard.common.CategoryMedia
import com.teltatro.data.bean.unproguard.common.HskWordAudio
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.KnowledgePointItemBinding
import com.teltatro.utils.WordTextUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.intoCheckBox
import com.zalsalix.ext.setOnSingleClickCallback
import listeners.EditListener
import app.review2.WordEntry

class PremiumWordListAdapter : RecyclerView.Adapter<PremiumWordListAdapter.PremiumWordViewHolder>() {
    private var items: List<PremiumWordItem> = emptyList()
    private var editMode = false
    /**
     * Uids currently marked in edit mode. A key is present only while marked, always with the
     * value true, and setEditMode swaps in a new empty map, so a reference held elsewhere goes
     * stale.
     */
    var kpsDeleteState = mutableMapOf<String, Boolean>()
    var mEditListener: EditListener? = null
    var itemCb: ((Int, String) -> Unit)? = null
    var speakercb: ((MediaSource, ImageView, Float) -> Unit)? = null

    class PremiumWordViewHolder(val binding: KnowledgePointItemBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: PremiumWordViewHolder, position: Int) {
        val item = items[position]
        /**
         * The header shows only when a title exists and the item is flagged as the first of its
         * group; the text is set either way.
         */
        holder.binding.title.changVisible(item.title != null && item.firstDiffirentTitle)
        holder.binding.title.text = item.title
        holder.binding.masteryLabel.updateLabel(item.mastery,true)
        /**
         * A tap passes -1f and a long press passes 0.65f as the speed base; the long-press handler
         * returns true, which consumes the press so the tap handler does not also fire.
         */
        holder.binding.speaker.setOnClickListener {
            item.playSpeech(speakercb, holder.binding.speaker, -1f)
        }
       holder.binding.speaker.setOnLongClickListener {
           item.playSpeech(speakercb,holder.binding.speaker,0.65f)
           true
       }
        holder.binding.kpTxt.text = item.res.getValidText()
        holder.binding.kpPinyin.text = item.res.getValidPinyin()
        holder.binding.wordTrans.text = item.res.Trans
        // 根据是否编辑模式来设置图标的可见性
        holder.binding.speaker.changVisible(!editMode)
        holder.binding.kpEditIcon.changVisible(editMode)
        if (editMode) {
           refreshCheckBox(item.res.Uid,holder.binding.kpEditIcon)
        }
        /**
         * Row taps are ignored in edit mode, so marking happens only through the edit icon.
         */
        holder.binding.root.setOnSingleClickCallback {
            if (!editMode) {
                itemCb?.invoke(item.type, item.res.Uid)
            }
        }
        /**
         * Toggles the mark: for Uid a, the first tap stores a=true and reports (a, true), and the
         * next tap removes a and reports (a, false); the icon is redrawn after either branch.
         */
        holder.binding.kpEditIcon.setOnClickListener {
            if (kpsDeleteState.containsKey(item.res.Uid)) {
                kpsDeleteState.remove(item.res.Uid)
                this.mEditListener?.onEditChanged(item.res.Uid, false)
            }else {
                kpsDeleteState[item.res.Uid] = true
                this.mEditListener!!.onEditChanged(item.res.Uid, true)
            }
            refreshCheckBox(item.res.Uid,holder.binding.kpEditIcon)
        }
    }

    /**
     * The box is checked only when the stored value is exactly true, so an absent Uid draws
     * unchecked.
     */
    private fun refreshCheckBox(id: String, view: ImageButton) {
        val s = kpsDeleteState[id] == true
        view.intoCheckBox(s)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumWordViewHolder {
        val binding = KnowledgePointItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PremiumWordViewHolder(binding)
    }

    override fun getItemCount() = items.size

    fun setItems(data: List<PremiumWordItem>) {
        items = data
        notifyDataSetChanged()
    }

    fun setEditMode(editMode: Boolean) {
        kpsDeleteState = mutableMapOf()
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun getAllKpIds(): List<String>{
        return items.mapNotNull {
            it.res.Uid
        }
    }



    class PremiumWordItem(val type: Int = 0,
                          val res:WordEntry){
        var firstDiffirentTitle = false
        var title: String?=null
        var createAt:Long=0
        var selected = false
        var mastery =0.0f
        /**
         * 播放音频
         * @param playSpeech 播放回调
         * @param speakView 发音图标
         * @param base 速度基数
         *
         */
        fun playSpeech(playSpeech:((MediaSource,ImageView,Float)->Unit)?,speakView: ImageView,base: Float){
            // Type 0 builds a CategoryMedia and type 1 an HskWordAudio, both named from res.Pron;
            // any other type, or a null callback, plays nothing.
            when (type) {
                0 -> {
                    val wordMedia = CategoryMedia()
                    wordMedia.FileName= WordTextUtils.getPronAudioName( res.Pron)
                    playSpeech?.invoke(wordMedia,speakView,base)
                }

                1 -> {
                    val media = HskWordAudio()
                    media.fileName = WordTextUtils.getPronAudioName(res.Pron)
                    playSpeech?.invoke(media, speakView, base)
                }
            }

        }

    }
}
