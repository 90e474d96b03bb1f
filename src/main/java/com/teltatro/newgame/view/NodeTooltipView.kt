/*
 * Builds its whole layout in code, stacked vertically: topic list, intro link, a row of two
 * equal-width buttons and a hidden spinner. The host fills the topics with setTopics and reacts
 * through the two event setters, whose lambdas receive a Boolean telling which option was tapped.
 * Until an event is set, taps on its control do nothing.
 */
package com.teltatro.newgame.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.path.PathNode
import com.teltatro.R
import com.teltatro.newgame.view.adapter.TopicAdapter

/**
 * The tooltip under a game-path node: the course topics the node practises, a link to the game's
 * intro, and the two ways to play it (normal, or rush). While the node's resources download the
 * buttons give way to a spinner.
 */
class NodeTooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val topicList = RecyclerView(context)
    private val introLink = TextView(context)
    private val buttons = LinearLayout(context)
    private val playButton = Button(context)
    private val rushButton = Button(context)
    private val loading = ProgressBar(context)

    private var introEvent: ((Boolean) -> Unit)? = null
    private var playEvent: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        // Padding and corner radius are 12dp turned into pixels by screen density, for example 36
        // px at density 3.
        val pad = (resources.displayMetrics.density * 12).toInt()
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = resources.displayMetrics.density * 12
        }
        topicList.layoutManager = LinearLayoutManager(context)
        addView(topicList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        introLink.setText(R.string.game_intro_tab)
        introLink.setTextColor(Color.parseColor("#1A9F72"))
        introLink.gravity = Gravity.CENTER
        introLink.setPadding(0, pad, 0, pad)
        // The link only ever reports true, so this view sends just the how-to-play choice.
        introLink.setOnClickListener { introEvent?.invoke(true) }
        addView(introLink, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        buttons.orientation = HORIZONTAL
        playButton.text = "Play"
        // Play sends false and Rush sends true to the same event, so one handler covers both
        // modes.
        playButton.setOnClickListener { playEvent?.invoke(false) }
        rushButton.text = "Rush"
        rushButton.setOnClickListener { playEvent?.invoke(true) }
        buttons.addView(playButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(rushButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buttons, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // The spinner starts hidden so the buttons show until setLoading(true).
        loading.visibility = View.GONE
        addView(loading, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTopics(node: PathNode) {
        // A fresh adapter is made on each call, replacing the list when the tooltip moves to
        // another node.
        topicList.adapter = TopicAdapter(node.topics)
    }

    /**
     * The event hears true for the how-to-play page and false for the modes page.
     */
    fun setIntroEvent(event: (Boolean) -> Unit) {
        introEvent = event
    }

    /**
     * The event hears whether rush mode was chosen.
     */
    fun setPlayButtonEvent(event: (Boolean) -> Unit) {
        playEvent = event
    }

    fun setLoading(isLoading: Boolean) {
        loading.visibility = if (isLoading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the row's space, so the tooltip does not change height
        // as loading starts and stops; the buttons are also disabled for as long as loading lasts.
        buttons.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        playButton.isEnabled = !isLoading
        rushButton.isEnabled = !isLoading
    }
}
