/*
 * Binds each MatchingAnswer to a list row that shows the question picture, a status icon picked
 * from answerState, the answer word with its translation, a star that toggles the word in the
 * difficult-point store for the current course, and a speaker that plays the word's audio. The
 * store, course id and audio controller are set up once in init and shared by every row. The owner
 * should call release() when the list is no longer shown, so the shared player is freed.
 */
package com.teltatro.newgame.matching

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.game.matching.MatchingAnswer
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.game.adapter.BaseListAdapter
import com.teltatro.utils.CourseSession
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.common.ImageUtils
import com.teltatro.views.widgets.RCImageView
import com.teltatro.views.widgets.WordLayout
import com.zalsalix.ext.intoCollectButton
import com.teltatro.utils.AppSettings
import app.course.ThemeResources

class MatchingAdapter(context: Context, list: List<MatchingAnswer>) :
    BaseListAdapter<MatchingAnswer>(context, list) {
    private val displaySetting: Int
    private val collectionStore: KnowledgePointStore
    private val courseId: String
    private val audioPlayer: ResourceAudioController
    /**
     * A new ViewHolder is built on every call and is never stored on the view, so findViewById
     * runs each time a row is bound. A recycled convertView is reused; otherwise the row is
     * inflated with no parent.
     */
    override fun createItemView(position: Int, convertView: View?, group: ViewGroup?): View? {
        val data = list[position]!!
        val question = data.mQuestion
        val holder: ViewHolder = ViewHolder()
        var view = convertView
        if (view == null) {
            view = inflater!!.inflate(R.layout.item_matching, null)
        }
        holder.ivState = if (view == null) null else view.findViewById<ImageView>(R.id.iv_state)
        holder.wordLayout =
            if (view == null) null else view.findViewById<WordLayout>(R.id.word_layout)
        holder.tvOtherLanguage =
            if (view == null) null else view.findViewById<TextView>(R.id.tv_other_language)
        holder.star = if (view == null) null else view.findViewById<ImageButton>(R.id.item_star)
        holder.speaker =
            if (view == null) null else view.findViewById<ImageButton>(R.id.item_speaker)
        holder.circleImg =
            if (view == null) null else view.findViewById<RCImageView>(R.id.circle_img)
        ImageUtils.loadImage(context, holder.circleImg, question.picture.path, question.picture.url)
        // The icon comes from answerState: 0 gives the "no" icon, 1 gives the "ok" icon, and any
        // other value gives the red icon.
        when (data.answerState) {
            0 -> holder.ivState?.setImageResource(R.drawable.ic_matching_no)
            1 -> holder.ivState?.setImageResource(R.drawable.ic_matching_ok)
            else -> holder.ivState?.setImageResource(R.drawable.ic_answer_red)
        }
        // wordLayout and tvOtherLanguage use !!, so the row layout must contain both ids or this
        // throws.
        holder.wordLayout!!.setDisplayFlags(true, false, false)
        holder.wordLayout!!.setDisplayMode(2)
        holder.wordLayout!!.setContent(question.Answer)
        holder.tvOtherLanguage!!.text = question.Answer.Trans
        // The star shows the stored state, looked up by the course id captured in init and the
        // answer word's Id.
        holder.star?.let {
            it.intoCollectButton(
                collectionStore.isDifficultPoint(courseId, question.Answer.Id)
            )
        }
        // The click reads the store again rather than relying on the drawn state. It removes the
        // word or adds it with false, then redraws the star with the opposite of what it read.
        // Each bind replaces the listener, so a recycled row acts on its current word.
        holder.star?.setOnClickListener {
            val collected = collectionStore.isDifficultPoint(courseId, question.Answer.Id)
            if (collected) {
                collectionStore.removeDifficultPoint(courseId, question.Answer.Id)
            } else {
                collectionStore.addDifficultPoint(courseId, question.Answer.Id, false)
            }
            holder.star?.let { it.intoCollectButton(!collected) }
        }
        // A tap plays at -1.0f and a long press plays at 0.65f. Both use the same word resource
        // and pass the speaker button to the controller.
        holder.speaker?.setOnClickListener { v: View? ->
            audioPlayer.playResourceWithSpeed(
                question.Answer.wordResource,
                holder.speaker,
                -1.0f
            )
        }
        holder.speaker?.setOnLongClickListener { v: View? ->
            audioPlayer.playResourceWithSpeed(
                question.Answer.wordResource,
                holder.speaker,
                0.65f
            )
            // Returning true consumes the long press, so the tap handler does not also fire.
            true
        }
        return view
    }

    /**
     * Frees the audio controller that all rows share; it should not be used after this call.
     */
    fun release() {
        audioPlayer.releasePlayer()
    }

    class ViewHolder {
        var ivState: ImageView? = null
        var wordLayout: WordLayout? = null
        var tvOtherLanguage: TextView? = null
        var star: ImageButton? = null
        var speaker: ImageButton? = null
        var circleImg: RCImageView? = null
    }

    /**
     * Runs once at construction, so a course change made later is not picked up by an existing
     * adapter.
     */
    init {
        displaySetting = AppSettings.getInstance2(context).displaySetting
        collectionStore = KnowledgePointStore(context)
        courseId = CourseSession.getCurrentCourseId()
        val colorRes = ThemeResources(context)
        audioPlayer = ResourceAudioController(context, colorRes)
    }
}
