/*
 * Lists topics with checkboxes in a RecyclerView under two modes, each keeping its own set of
 * selected topic ids. init replaces the topics and clears both sets, setMode switches which set
 * rows read and write, and selectAll checks every authorized topic or clears the active set,
 * reporting the result. Tapping a row toggles its id in the active set and reports the id, while
 * topics without hasAuth show a VIP icon and open the premium flow instead. The subtitle is chosen
 * from each topic's subTitle map using the current mode value as key.
 */
package app.list.callback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.course2.Hc3Unit
import com.teltatro.R
import com.teltatro.databinding.TopicItemBinding5
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.alpha
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.intoCheckBox

class TopicSelectAdapter : RecyclerView.Adapter<TopicSelectAdapter.TopicViewHolder>() {
    companion object {
        const val MODE_PRIMARY = 0
        const val MODE_SECONDARY = 1
    }

    /**
     * subTitle is keyed by MODE_PRIMARY or MODE_SECONDARY, and color is a code resolved through
     * ColorResources.getColorForCode.
     */
    class TopicData(
        val id: String,
        val title: String,
        val subTitle: Map<Int, String>,
        var hasAuth: Boolean, // privilege
        var topicIconKey: String,
        var color: Int,
        val order: Int
    )

    class TopicViewHolder(val binding: TopicItemBinding5) :
        RecyclerView.ViewHolder(binding.root)

    private var mode = MODE_PRIMARY

    private val topics = mutableListOf<TopicData>()
    /**
     * Separate sets let each mode keep its own selection across setMode switches.
     */
    private val secondarySelectedIds = mutableSetOf<String>()
    private val primarySelectedIds = mutableSetOf<String>()

    var topicClickCb: ((String) -> Unit)? = null
    var topicSelectAllCb: ((List<String>, Boolean) -> Unit)? = null

    /**
     * Empties both selections without notifying; rows show the empty state only when next bound.
     */
    fun clear() {
        secondarySelectedIds.clear()
        primarySelectedIds.clear()
    }

    fun init(newTopics: List<TopicData>) {
        secondarySelectedIds.clear()
        primarySelectedIds.clear()
        topics.clear()
        topics.addAll(newTopics)
        notifyDataSetChanged()
    }

    fun setMode(newMode: Int) {
        // Redraws only on a real change, since every row's checkbox depends on the mode.
        if (mode != newMode) {
            mode = newMode
            notifyDataSetChanged()
        }
    }

    /**
     * Checking adds ids of authorized topics to the active set, keeping earlier picks without
     * duplicates; unchecking clears it. With three topics, two authorized, the callback gets those
     * two ids and true.
     */
    fun selectAll(checked: Boolean) {
        if (mode == MODE_PRIMARY) {
            if (checked) topics.forEach {
                if (it.hasAuth) primarySelectedIds.add(it.id)
            }
            else {
                primarySelectedIds.clear()
            }
            // toList passes a copy, so later toggles do not change the list the callback received.
            topicSelectAllCb?.invoke(primarySelectedIds.toList(), checked)
        }
        else {
            if (checked) topics.forEach {
                if (it.hasAuth) secondarySelectedIds.add(it.id)
            }
            else {
                secondarySelectedIds.clear()
            }
            topicSelectAllCb?.invoke(secondarySelectedIds.toList(), checked)

        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_topic_select_adapter,
            parent,
            false
        ) as TopicItemBinding5

        return TopicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val td = topics[position]
        holder.binding.apply {
            topicSelect.changVisible(td.hasAuth)
            vipIcon.changVisible(!td.hasAuth)
            // The checkbox ignores taps so the root click listener alone toggles selection.
            topicSelect.setClickable(false)
            if (mode == MODE_PRIMARY) {
                topicSelect.intoCheckBox(primarySelectedIds.contains(td.id))
            } else {
                topicSelect.intoCheckBox(secondarySelectedIds.contains(td.id))
            }
            topicTitle.setText(td.title)
            // Picks the format string by mode and inserts subTitle[mode], e.g. mode 1 uses the
            // random-course format with the entry under key 1.
            topicSubTitle.setText(String.format(topicSubTitle.context.getString(if (mode == MODE_PRIMARY) R.string.topic_from_course else R.string.topic_random_course_format), td.subTitle.get(mode)))
            ImageUtils.loadImageWithPlaceholder(
                icon.context,
                icon.requireHC3Img(),
                Hc3Unit.getBgFilePath(td.id, td.topicIconKey),
                Hc3Unit.getBgUrl(td.id, td.topicIconKey),
                -1
            )
            // Tints the icon with the topic color at 10% alpha.
            icon.setImageColor(ColorResources.getColorForCode(icon.context, td.color).alpha(0.1F))

            root.setOnClickListener {
                // Unauthorized topics open the premium flow and return before touching selection
                // or the callback.
                if (!td.hasAuth) {
                    PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list")
                    return@setOnClickListener
                }
                // Updates the checkbox directly instead of notifying, so only this row changes.
                if (mode == MODE_PRIMARY) {
                    if (primarySelectedIds.contains(td.id)) {
                        primarySelectedIds.remove(td.id)
                        topicSelect.intoCheckBox(false)
                    } else {
                        primarySelectedIds.add(td.id)
                        topicSelect.intoCheckBox(true)
                    }
                } else {
                    if (secondarySelectedIds.contains(td.id)) {
                        secondarySelectedIds.remove(td.id)
                        topicSelect.intoCheckBox(false)
                    } else {
                        secondarySelectedIds.add(td.id)
                        topicSelect.intoCheckBox(true)
                    }
                }
                // Only the id is reported; the new checked state is not passed.
                topicClickCb?.invoke(td.id)
            }
        }
    }

    override fun getItemCount() = topics.size
}
