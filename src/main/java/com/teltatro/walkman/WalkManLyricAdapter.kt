/*
 * Binds lyric sentences to RecyclerView rows drawn by ReadingView, with one highlighted row and an
 * optional jump button on another row. The caller sets data, currentHighlightIndex and
 * currentJumpToIndex and then notifies the adapter. A full bind rebuilds a row's reading blocks.
 * The string payloads "jump" and "part" only restyle the jump button or the highlight. Tapping a
 * visible jump button reports the row's current adapter position through jumpClickCallback.
 */
package com.teltatro.walkman

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.ReadingSentenceBinding
import com.teltatro.reading.views.ReadingView
import com.teltatro.utils.StringTextUtils
import com.zalsalix.ext.alpha
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class WalkManLyricAdapter : RecyclerView.Adapter<WalkManLyricAdapter.LyricViewHolder>() {

    /**
     * The setter is the default one, so the caller must notify the adapter after replacing the
     * list.
     */
    var data: List<JASentenceWalkManUnit> = emptyList()

    /**
     * When false, the first non-Type-1 word of each sentence is marked as leading during a full
     * bind; when true, that flag is set false instead.
     */
    var isWordMode = false

    var currentHighlightIndex = 0

    /**
     * The default -1 matches no position, so no row shows the jump button.
     */
    var currentJumpToIndex = -1

    var jumpClickCallback: ((Int) -> Unit)? = null

    class LyricViewHolder(val binding: ReadingSentenceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Payloads are applied in order, and anything other than the strings "jump" or "part" is
     * skipped. An empty payload list falls back to the full bind.
     */
    override fun onBindViewHolder(holder: LyricViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        for (i in payloads) {
            if (i is String) {
                if (i == "jump") {
                    // The jump button shows only on the jump row, and only when that row is not
                    // also highlighted.
                    if (currentJumpToIndex == position && currentJumpToIndex != currentHighlightIndex) {
                        holder.binding.jump.visible()
                    } else {
                        holder.binding.jump.invisible()
                    }
                } else if (i == "part") {
                    if (currentHighlightIndex == position) {
                        // The jump button never shows on the highlighted row, so a row that
                        // becomes highlighted hides it here.
                        if (holder.binding.jump.visibility == View.VISIBLE) {
                            holder.binding.jump.invisible()
                        }
                        // This styling must match the full bind below: alpha 1 and levelColor at
                        // 60% for the highlighted row, alpha 0.7 and convertTextColor for the
                        // others.
                        holder.binding.mainContainer.alpha = (1f)
                        holder.binding.transLayout.setTextColor(
                            holder.binding.transLayout.context.requireAttrColor(R.attr.levelColor).alpha(
                                .6f
                            )
                        )
                    } else {
                        holder.binding.mainContainer.alpha = (0.7f)
                        holder.binding.transLayout.setTextColor(
                            holder.binding.transLayout.context.requireAttrColor(
                                R.attr.convertTextColor
                            )
                        )
                    }
                    if (currentHighlightIndex == position) {
                        holder.binding.sentenceLayout.applyCustomColor(
                            holder.binding.sentenceLayout.context.requireColor(
                                R.color.colorPrimary
                            )
                        )
                    } else {
                        holder.binding.sentenceLayout.applyCustomColor(
                            holder.binding.sentenceLayout.context.requireAttrColor(
                                R.attr.readingTextColor
                            )
                        )
                    }
                }
            }
        }
    }


    override fun onBindViewHolder(holder: LyricViewHolder, position: Int) {
        // This local value shadows the data field for the rest of the method.
        val data = data[position]
        holder.binding.transLayout.setText(data.sentence.trans)

        // 操作view变更
        if (currentHighlightIndex == position) {
            holder.binding.mainContainer.alpha = (1f)
            holder.binding.transLayout.setTextColor(
                holder.binding.transLayout.context.requireAttrColor(R.attr.levelColor).alpha(
                    .6f
                )
            )
        } else {
            holder.binding.mainContainer.alpha = (.7f)
            holder.binding.transLayout.setTextColor(
                holder.binding.transLayout.context.requireAttrColor(
                    R.attr.convertTextColor
                )
            )
        }

        if (currentJumpToIndex == position && currentJumpToIndex != currentHighlightIndex) {
            holder.binding.jump.visible()
        } else {
            holder.binding.jump.invisible()
        }

        val readingBlocks = mutableListOf<ReadingView.ReadingBlock>()
        // firsttime marks that the next non-Type-1 word starts a sentence. Type-1 words never take
        // the mark. The flag resets after any word whose Txt contains end punctuation. Example:
        // "Hi"(0), "."(0), "Go"(0) → "Hi" is marked, "." is not but sets firsttime again, and "Go"
        // is marked.
        var firsttime = true
        for (j in data.sentence.toRichSentence().Words) {
            val id = j.Id ?: ""
            // Type-1 words become block type 1 and every other word becomes type 0. The word's Id
            // fills both id arguments, with "" when Id is null.
            val readBlock = ReadingView.ReadingBlock(if (j.Type == 1) 1 else 0, id, id)
            if (firsttime && j.Type != 1) {
                // The flag is written onto the word object itself and then attached as the block
                // payload.
                j.isSentenceLeading = !isWordMode
                firsttime = false
            }
            readBlock.payload = j
            readBlock.forceStartNewLine = false
            readBlock.blockIndex = 0
            readingBlocks.add(readBlock)
            if (StringTextUtils.containsEndPunctuation(j.Txt)) {
                firsttime = true
            }
        }

        holder.binding.sentenceLayout.setAlignCenter(true)
        holder.binding.sentenceLayout.setConfigAndBlocks(
            ReadingView.ReadingViewConfig(
                true,
                true,
                disableAddSentencLeading = true
            ), readingBlocks
        )

        if (currentHighlightIndex == position) {
            holder.binding.sentenceLayout.applyCustomColor(
                holder.binding.sentenceLayout.context.requireColor(
                    R.color.colorPrimary
                )
            )
        } else {
            holder.binding.sentenceLayout.applyCustomColor(
                holder.binding.sentenceLayout.context.requireAttrColor(
                    R.attr.readingTextColor
                )
            )
        }
    }

    /**
     * Clicks are acted on only while the button is visible. absoluteAdapterPosition is read at
     * click time, so a recycled holder reports its current row, and NO_POSITION (the row is
     * unbound or pending) is skipped.
     */
    private fun onJumpClick(
        binding: ReadingSentenceBinding,
        holder: LyricViewHolder,
        adapter: WalkManLyricAdapter,
        view: View
    ) {
        if (binding.jump.visibility == View.VISIBLE) {
            val position = holder.absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.jumpClickCallback?.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricViewHolder {
        val binding =
            DataBindingUtil.inflate<ReadingSentenceBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_walkman_lyric_item,
                parent,
                false
            )
        val viewHolder = LyricViewHolder(binding)

        // The listener is set once per created holder, not on every bind.
        binding.jump.setOnClickListener { view ->
            onJumpClick(binding, viewHolder, this, view)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
