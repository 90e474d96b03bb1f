package com.teltatro.hskreading.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.GrammarEditAdapter
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.immerse.ImmerseResourceGrammarDetailActivity
import com.teltatro.immerse.utils.ImmerseLanguageUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

/**
 * The premium grammar list of the immersion course (opened from the review tab's grammar card):
 * every grammar point in review, grouped by the day it was added; a tap opens its detail page.
 */
class PremiumGrammarListActivity : MainActivity() {

    private lateinit var viewModel: PremiumResourceListViewModel
    private val adapter = GrammarEditAdapter()
    private lateinit var specificId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[PremiumResourceListViewModel::class.java]
        specificId = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext())
        adapter.itemCb = { _, uid -> ImmerseResourceGrammarDetailActivity.launch(this, uid) }
        setContentView(buildViews())
        viewModel.dataGrammarList.observe(this) { adapter.updateData(it) }
    }

    override fun onResume() {
        super.onResume()
        // Sort type 4: newest first, grouped by day.
        viewModel.updateGrammarListBySortType(PremiumWordsListActivity.PREMIUM_TYPE_IMMERSE, specificId, 4)
    }

    private fun buildViews(): LinearLayout {
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(requireAttrColor(R.attr.color_background))
        }
        val header = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(getDp(8), getDp(8), getDp(8), getDp(8))
        }
        header.addView(ImageButton(this).apply {
            setImageResource(R.drawable.ic_back)
            setBackgroundColor(0)
            setOnClickListener { finish() }
        }, LinearLayout.LayoutParams(getDp(44), getDp(44)))
        header.addView(TextView(this).apply {
            setText(R.string.premium_grammar_list)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(requireAttrColor(R.attr.readingTextColor))
        })
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@PremiumGrammarListActivity)
            adapter = this@PremiumGrammarListActivity.adapter
        }
        column.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return column
    }
}
