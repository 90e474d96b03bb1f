package com.teltatro.streak.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.utils.bussiness.UserItemUtils
import com.zalsalix.ext.getDp

/**
 * The user's shield storage in the item purchase dialog: one slot per shield the user may hold,
 * the owned ones drawn in full and the free ones faded.
 */
class UserItemStorageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Draws the storage for the item type: as many slots as the limit, the owned ones filled. */
    fun bind(type: String) {
        removeAllViews()
        val max = UserItem.userSheildMaxCount
        val owned = UserItemUtils.getSheidNum().coerceAtMost(max)
        val size = 28.getDp()
        for (i in 0 until max) {
            val slot = ImageView(context)
            slot.setImageResource(UserItemUtils.getShieldIconRes(type))
            slot.alpha = if (i < owned) 1f else 0.3f
            addView(slot, LayoutParams(size, size).apply { marginEnd = 4.getDp() })
        }
    }

    /** Empties the storage; the next bind draws it again. */
    fun clear() {
        removeAllViews()
    }
}
