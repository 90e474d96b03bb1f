package com.teltatro.hskreading.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.hskreading.HskReadingUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

/**
 * Detail page of one word collected from the HSK readings (intent_uid): hanzi, pinyin, HSK level
 * and translation, read from the stored reading words of the current language key.
 */
class HSKResourceWordDetailActivity : MainActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, uid: String) {
            context.startActivity(Intent(context, HSKResourceWordDetailActivity::class.java).putExtra("intent_uid", uid))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uid = intent.getStringExtra("intent_uid")
        val word = uid?.let { HSKReadingRepository().getWord(HskReadingUtils.getDBKey(), it) }
        val textColor = requireAttrColor(R.attr.readingTextColor)
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(getDp(20), getDp(10), getDp(20), getDp(20))
            setBackgroundColor(requireAttrColor(R.attr.color_background))
        }
        column.addView(ImageButton(this).apply {
            setImageResource(R.drawable.ic_back)
            setBackgroundColor(Color.TRANSPARENT)
            setOnClickListener { finish() }
        }, LinearLayout.LayoutParams(getDp(44), getDp(44)))
        column.addView(TextView(this).apply {
            text = word?.Pinyin ?: ""
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(requireAttrColor(R.attr.color_gray_6))
        })
        column.addView(TextView(this).apply {
            text = word?.Txt ?: ""
            gravity = Gravity.CENTER_HORIZONTAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
            setTextColor(textColor)
        })
        column.addView(TextView(this).apply {
            text = word?.let { HskReadingUtils.getHskLabel(it.Hsk.toString()) } ?: ""
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(textColor)
        })
        column.addView(TextView(this).apply {
            text = word?.Trans ?: ""
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(textColor)
            setPadding(0, getDp(16), 0, 0)
        })
        setContentView(column)
    }
}
