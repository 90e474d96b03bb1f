/*
 * Shows word-recognition questions as rows with an answer-state icon, pinyin, characters,
 * translation, a star button and a speaker button. Each row reads its result from ansResults. The
 * star toggles the word as a difficult point in KnowledgePointStore for the current course. The
 * speaker plays the word's audio through one shared ResourceAudioController, which releaseAudio
 * frees.
 */
package com.teltatro.newgame.panda

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.game.adapter.BaseListAdapter
import com.teltatro.utils.CourseSession
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.zalsalix.ext.intoCollectButton
import com.zalsalix.ui.WgrTextView
import com.teltatro.utils.AppSettings
import app.course.ThemeResources

class WordRecognitionAdapter(
    context: Context,
    list: List<WordRecognitionQuestion>,
    var ansResults: HashMap<String, Int>
) : BaseListAdapter<WordRecognitionQuestion>(context, list) {

    var mAudioPlayerAssistant: ResourceAudioController =
        ResourceAudioController(context, ThemeResources(context))
    var mChineseDisplay = AppSettings.getInstance2(context).chineseDisplay
    var manager: KnowledgePointStore? = null

    init {
        manager = KnowledgePointStore(context)
    }

    var courseId = CourseSession.getCurrentCourseId()

    /**
     * The stored state is read before toggling, so the icon is set to its opposite, which is the
     * state just written.
     */
    private fun onStarClick(item: WordRecognitionQuestion, holder: ViewHolder, view: View) {
        val isExisted = manager!!.isDifficultPoint(this.courseId, item.Word.Id)
        if (isExisted) {
            manager!!.removeDifficultPoint(this.courseId, item.Word.Id)
        } else {
            manager!!.addDifficultPoint(this.courseId, item.Word.Id, false)
        }
        holder.star?.let { it.intoCollectButton(!isExisted) }
    }

    private fun onSpeakerClick(item: WordRecognitionQuestion, holder: ViewHolder, view: View) {
        // Passes a speed of -1.0f, where the long press passes 0.65f.
        mAudioPlayerAssistant.playResourceWithSpeed(
            item.Word.wordResource,
            holder.speaker,
            -1.0f
        )
    }

    // a long press plays the word at a reduced speed
    private fun onSpeakerLongClick(
        item: WordRecognitionQuestion,
        holder: ViewHolder,
        view: View
    ): Boolean {
        mAudioPlayerAssistant.playResourceWithSpeed(
            item.Word.wordResource,
            holder.speaker,
            0.65f
        )
        // Returning true consumes the long press, so the plain click listener does not fire as
        // well.
        return true
    }

    override fun createItemView(position: Int, view: View?, group: ViewGroup?): View? {
        var convertView = view

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.l_item_review_event, null)
        }

        // A new holder is built and the views are looked up on every call, even for a reused view,
        // since the holder is never stored on the view.
        val holder = ViewHolder()
        val item = list[position]
        holder.ivState = convertView!!.findViewById(R.id.iv_play_state) as ImageView?
        holder.tvPinyin = convertView.findViewById(R.id.tv_pinyin) as WgrTextView?
        holder.tvHanyu = convertView.findViewById(R.id.tv_hanyu) as WgrTextView?
        holder.tvOtherLanguage = convertView.findViewById(R.id.tv_other_language) as TextView?
        holder.star = convertView.findViewById(R.id.star) as ImageButton?
        holder.speaker = convertView.findViewById(R.id.speaker) as ImageButton?

        // questions without a recorded result are shown in state 2
        val state = ansResults[item.Uid] ?: 2

        // Only 0, 1 and 2 set an icon; any other stored value leaves whatever icon a reused row
        // already showed.
        when (state) {
            0 -> {
                holder.ivState?.setImageResource(R.drawable.state_red_icon)
            }
            1 -> {
                holder.ivState?.setImageResource(R.drawable.state_green_icon)
            }
            2 -> {
                holder.ivState?.setImageResource(R.drawable.state_normal_icon)
            }
        }

        holder.tvPinyin?.text = item.Word.sepPinyin
        holder.tvHanyu?.text = WordTextUtils.getHanziText(item.Word)
        holder.tvOtherLanguage?.text = item.Word.Trans

        // The star state is read from the store on every bind, so a reused row does not keep the
        // previous word's state.
        holder.star?.let {
            val isExisted = manager!!.isDifficultPoint(this.courseId, item.Word.Id)
            it.intoCollectButton(isExisted)
        }
        // The listeners are set again on each bind, so a reused row acts on its current item and
        // not on the one it showed before.
        holder.star?.setOnClickListener { onStarClick(item, holder, it) }
        holder.speaker?.setOnClickListener { onSpeakerClick(item, holder, it) }
        holder.speaker?.setOnLongClickListener { onSpeakerLongClick(item, holder, it) }

        return convertView
    }

    /**
     * The row count comes from ansResults while rows read list[position], so list must hold at
     * least ansResults.size entries.
     */
    override fun getCount(): Int {
        return ansResults.size
    }

    fun releaseAudio() {
        mAudioPlayerAssistant.releasePlayer()
    }

    /**
     * Every view field is nullable and is used with ?., so a layout lacking one of the ids just
     * skips that part of the row.
     */
    class ViewHolder {
        var ivState: ImageView? = null
        var tvPinyin: WgrTextView? = null
        var tvHanyu: WgrTextView? = null
        var tvOtherLanguage: TextView? = null
        var star: ImageButton? = null
        var speaker: ImageButton? = null

        constructor()
    }
}
