/*
 * Shows the people credited for a book in up to three sections: authors, translators and voicers.
 * Each section is filled from staff ids in a BookCredits object passed as "intent_payload". The
 * ids are resolved against a staff map loaded from HSKReadingRepository with the key from
 * HskReadingUtils. A section is made visible only when at least one of its ids resolves, so empty
 * or unknown roles stay hidden.
 */
package com.teltatro.hskreading.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.lesson.BookCredits
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.StaffSectionsBinding
import com.teltatro.hskreading.HskReadingUtils
import com.zalsalix.ext.visible

class StaffListActivity : MainActivity() {

    lateinit var binding: StaffSectionsBinding
    val repo = HSKReadingRepository()

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finish(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_staff_list)
        // The caller must put a BookCredits under "intent_payload". The cast has no fallback for
        // another type or a missing extra.
        val credits = intent.getSerializableExtra("intent_payload") as BookCredits
        binding.header.setTitle(R.string.string_author)
        binding.header.setBackAction {
            onBackClick(it)
        }
        val dbKey = HskReadingUtils.getDBKey()
        // This is the lookup table for all three roles, keyed by staff id.
        val map = HSKReadingRepository().getStaffs(dbKey)
        credits.let {
            // Ids missing from the map are dropped and the rest keep their order. For example, ids
            // [x, y] with only y known yield [(y, staff)]. A null id list skips the section
            // entirely.
            it.authors?.let { ids ->
                val list = ids.mapNotNull { id ->
                    map[id]?.let { obj ->
                        id to obj
                    }
                }
                if (list.isNotEmpty()) {
                    binding.sectionA.apply {
                        visible()
                        // The section is given the same database key used for the lookup, plus a
                        // short role tag.
                        bindSection("a", dbKey, list)
                    }
                }
            }
            it.translators?.let { ids ->
                val list = ids.mapNotNull { id ->
                    map[id]?.let { obj ->
                        id to obj
                    }
                }
                if (list.isNotEmpty()) {
                    binding.sectionT.apply {
                        visible()
                        bindSection("t", dbKey, list)
                    }
                }
            }
            it.voicers?.let { ids ->
                val list = ids.mapNotNull { id ->
                    map[id]?.let { obj ->
                        id to obj
                    }
                }
                if (list.isNotEmpty()) {
                    binding.sectionVoice.apply {
                        visible()
                        bindSection("v", dbKey, list)
                    }
                }
            }
        }
    }
}
