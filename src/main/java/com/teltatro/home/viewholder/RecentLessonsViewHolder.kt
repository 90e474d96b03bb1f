/*
 * A list row whose only behaviour is a click on its entry view, which opens
 * `ImmerseRecentlyLessonsActivity`. `bind` and `bindPayloads` do nothing, so the row shows just
 * what the `item_immerse` layout holds.
 */
package com.teltatro.home.viewholder

import android.content.Context
import android.view.View
import com.teltatro.R
import com.teltatro.immerse.ImmerseRecentlyLessonsActivity
import com.teltatro.kotlin.utils.ActivityUtil
import app.list.item.BaseListItem

class RecentLessonsViewHolder(val context: Context, val view: View) :
    BaseViewHolder(context, view) {

    companion object {
        val layoutResId: Int
            get() = R.layout.item_immerse
    }

    private var entryButton: View? = null

    init {
        entryButton = view.findViewById(R.id.adapter_immerse_item)
        entryButton?.setOnClickListener { ActivityUtil.startActivityWithParams(ImmerseRecentlyLessonsActivity::class.java) }
    }

    override fun bind(position: Int, item: BaseListItem?) {
    }

    override fun bindPayloads(position: Int, item: BaseListItem?, payloads: MutableList<Any>?) {
    }
}
