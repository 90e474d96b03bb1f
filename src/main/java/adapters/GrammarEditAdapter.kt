/*
 * Shows lesson entries as mastery cards and lets the user either open one or, in edit mode, mark
 * entries for deletion. Callers push rows through updateData, and each bind fills a card from its
 * ListItem and wires its clicks. Outside edit mode a card tap goes to itemCb. In edit mode the
 * edit icon toggles the entry's Uid in kpsDeleteState and reports the change to mEditListener.
 * setEditMode empties that map and rebinds every row, so marks do not carry over from one edit
 * session to the next.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.review2.LessonEntry
import com.teltatro.R
import com.teltatro.databinding.MasteryCardBinding
import com.teltatro.utils.ChineseTextUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.intoCheckBox
import com.zalsalix.ext.setOnSingleClickCallback
import java.util.Locale
import listeners.EditListener

class GrammarEditAdapter : RecyclerView.Adapter<GrammarEditAdapter.ListItemHolder>() {

    /**
     * Receives the item's type and its entry Uid when a card is tapped outside edit mode.
     */
    var itemCb: ((Int, String) -> Unit)? = null

    /**
     * A Uid is a key here only while it is marked, so a missing key means unmarked; the code only
     * ever stores true as a value.
     */
    var kpsDeleteState = mutableMapOf<String, Boolean>()
    var mEditListener: EditListener? = null
    private var editMode = false

    class ListItem {
        var isFirstDiffirentTitle: Boolean = false
        var isSelected: Boolean = false
        val type: Int
        var title: String? = null
        val res: LessonEntry
        var createAt: Long = 0L
        var mastery = 0F
        constructor(
            type: Int = 0,
            res: LessonEntry,
        ) {
            this.type = type
            this.res = res
        }
    }

    class ListItemHolder
        (val binding: MasteryCardBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<ListItem> = listOf()
    /**
     * Taps on the card are ignored while editing, so selecting rows cannot also open an entry.
     */
    private fun dispatchItemClick(item: ListItem) {
        if (editMode) {
            return
        } else {
            itemCb?.invoke(item.type, item.res.Uid)
        }
    }

    /**
     * Toggling works by key presence. A Uid that is already present is removed and reported as
     * false; otherwise it is added and reported as true. The icon is then redrawn from the map.
     */
    private fun toggleSelection(item: ListItem, holder: ListItemHolder, v: View) {
        if (kpsDeleteState.containsKey(item.res.Uid)) {
            kpsDeleteState.remove(item.res.Uid)
            mEditListener?.onEditChanged(item.res.Uid, false)
        } else {
            kpsDeleteState[item.res.Uid] = true;
            mEditListener!!.onEditChanged(item.res.Uid, true)
        }
        refreshCheckBox(item.res.Uid, holder.binding.editIcon)
    }

    private fun refreshCheckBox(id: String, button: ImageButton) {
        // An absent key reads as false, so an unmarked row shows an unchecked box.
        button.intoCheckBox(kpsDeleteState.get(id) ?: false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ListItemHolder(
            DataBindingUtil.inflate<MasteryCardBinding>(inflater, R.layout.item_premium_grammar_list, parent, false)!!
        )
    }

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        val item = items[position]
        holder.binding.title.apply {
            // The header appears only when a title exists and the row is flagged as the first of
            // its title group; the text is assigned either way.
            changVisible(item.title != null && item.isFirstDiffirentTitle)
            text = item.title
        }
        holder.binding.apply {
            masteryLabel.updateLabel(item.mastery, true)
            keyPointTitle.text = ChineseTextUtils.chooseChineseText(item.res.Title, item.res.Title_Trad)
            keyPointTitle.setTextLocale(Locale.CHINESE)
            editIcon.changVisible(editMode)
            // The check state is redrawn only in edit mode, because outside edit mode the icon's
            // state is not used.
            if (editMode) {
                refreshCheckBox(item.res.Uid, editIcon)
            }
            // Both listeners are reattached on every bind so they capture this position's item,
            // not the item a recycled holder showed before.
            root.setOnSingleClickCallback({
                dispatchItemClick(item = item);
            })
            editIcon.setOnClickListener { v -> toggleSelection(item, holder, v) }
        }
    }

    fun updateData(data: List<ListItem>) {
        this.items = data
        notifyDataSetChanged()
    }

    fun setEditMode(mode: Boolean) {
        // A new empty map drops all marks when edit mode is entered or left, and the full rebind
        // updates every icon to the new mode.
        kpsDeleteState = mutableMapOf<String, Boolean>()
        editMode = mode
        notifyDataSetChanged()
    }

    fun getAllKpIds(): List<String> {
        // Returns every row's Uid in display order, whether or not it is marked.
        return items.mapNotNull { item -> item.res.Uid }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
