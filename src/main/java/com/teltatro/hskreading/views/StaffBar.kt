/*
 * Shows up to three staff avatars for a book's credits. bindStaff merges the author, translator
 * and voicer keys and keeps only those found in the repository's staff map. It loads each kept
 * avatar into an icon slot and returns whether any were shown.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.lesson.BookCredits
import app.lesson.StaffInfo
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.IconRowBinding
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.visible

class StaffBar : FrameLayout {

    private val binding: IconRowBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_staff_bar, this, true)
    }

    /**
     * Returns null when the key has no entry in the map, which lets bindStaff drop unknown staff
     * with filterNotNull.
     */
    private fun pairWithStaff(map: Map<String, StaffInfo>, key: String): Pair<String, StaffInfo>? {
        val staffInfo = map[key]
        if (staffInfo != null) {
            return Pair(key, staffInfo)
        }
        return null
    }

    private fun loadAvatar(view: ImageView, local: String, url: String) {
        ImageUtils.loadImageWithPlaceholder(context, view, local, url, R.drawable.icon_avatar_placeholder)
    }

    fun bindStaff(key: String, staff: BookCredits): Boolean {
        val repo = HSKReadingRepository()
        val map: Map<String, StaffInfo> = repo.getStaffs()


        // A missing credit list counts as empty. Keys come in order: authors, then translators,
        // then voicers.
        val list = (staff.authors ?: listOf()) +
                (staff.translators ?: listOf()) +
                (staff.voicers ?: listOf())

        // Up to three distinct staff members that have an entry in the staff map
        val staffInfos = list.distinct().asSequence()
            .map {
                pairWithStaff(map, it)
            }
            .filterNotNull()
            .take(3)
            .toMap().toList()

        val first = staffInfos.firstOrNull()
        if (first != null) {
            // Slots fill in reverse: the first pair goes to icon3, the second to icon2 and the
            // third to icon1. Icons are only made visible here, never hidden.
            binding.icon3.visible()
            loadAvatar(binding.icon3, StaffInfo.avatarLocalPath(first.second, true), StaffInfo.avatar(first.first, first.second, true))
        }
        val second = staffInfos.getOrNull(1)
        if (second != null) {
            binding.icon2.visible()
            loadAvatar(binding.icon2, StaffInfo.avatarLocalPath(second.second, true), StaffInfo.avatar(second.first, second.second, true))
        }
        val third = staffInfos.getOrNull(2)
        if (third != null) {
            binding.icon1.visible()
            loadAvatar(binding.icon1, StaffInfo.avatarLocalPath(third.second, true), StaffInfo.avatar(third.first, third.second, true))
        }

        // True when at least one credited key was found in the staff map.
        return staffInfos.isNotEmpty()
    }
}
