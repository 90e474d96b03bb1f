/*
 * Shows up to six bookshelf books in a horizontal strip, under a subtitle that counts every book
 * passed in. Construction inflates the layout, adds the spacing decorations once, computes a card
 * width that leaves part of a further card in view, and sets a horizontal linear layout. setInfos
 * builds the adapter on its first call, capturing onClickCb at that moment and passing no remove
 * callback. It then writes the count into the subtitle, fills the strip and refreshes the empty
 * state.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.databinding.HskReadingBinding11
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.lesson.LessonInfo
import kotlin.math.roundToInt

class HSKBookshelfView2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {
    private val binding: HskReadingBinding11

    var calculateWidht = 0f

    var isInit = false

    var onClickCb: ((LessonInfo) -> Unit)? = null

    var subTitleClickCb: (() -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_hsk_bookshelf_view2, this, true)

        binding.subTitle.setOnClickListener {
            subTitleClickCb?.invoke()
        }

        // Decorations are added only here; adding them again would stack the spacing.
        binding.rv.addItemDecoration(FirstItemSpacingDecoration(getDp(15), false))
        binding.rv.addItemDecoration(DividerDecoration(getDp(15), null, false))

        binding.title.setInfoRes(R.string.my_book_shelf2)

        val isTablet = DeviceUtils.isTablet(context)
        val screenWidth = context.screenSize().x

        // Worked example: on a 1080-wide phone where getDp(10) is 30, (1080 − 3·30 − 30) / 2.5
        // gives 384. Dividing by 2.5, or 3.5 on tablets, leaves half a card showing past the last
        // full one.
        calculateWidht = ((screenWidth- ((if (isTablet) 4 else 3)) * getDp(10) - getDp(10)) * 1f / if (isTablet) 3.5f else 2.5f)

        binding.rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun updateEmptyState() {
        if (binding.rv.adapter?.itemCount == 0) {
            binding.noBookLayout.visible()
            binding.subTitle.gone()
        } else {
            binding.noBookLayout.gone()
            binding.subTitle.visible()
        }
    }

    fun setInfos(infos: List<LessonInfo>) {
        if (!isInit) {
            isInit = true
            binding.rv.adapter = HskCategoryAdapter(
                initMargin = getDp(5),
                fixedWidth = calculateWidht.roundToInt(),
                using3p4 = false,
                isPopSerial = false,
                onClickCb = onClickCb,
                onRemoveCb = null
            )
        }

        // The bracket style depends on whether the app language is in use. Styled brackets follow
        // the app's current language; otherwise plain brackets are chosen by
        // HskReadingUtils.getDBKey().
        if(LanguageUtils.useAppLanguage()){
            //带括号就可以了
            binding.subTitle.requireText()
                .setText(
                    context.getString(R.string.my_books)+
                            PunctuationHelper.wrapWithStyledBrackets(infos.size.toString(),LanguageUtils.getAppCurrentLanguage(),false)
                )
        }else{
            binding.subTitle.requireText()
                .setText(
                    context.getString(R.string.my_books)+
                            PunctuationHelper.wrapWithBrackets(infos.size.toString(),HskReadingUtils.getDBKey())
                )
        }

        (binding.rv.adapter as HskCategoryAdapter).replaceData(infos.take(6))
        // The adapter holds at most six items, so the empty state appears only when infos itself
        // is empty.
        updateEmptyState()
    }
}
