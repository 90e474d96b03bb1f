/*
 * Shows the user's books in a grid, with an empty-state placeholder and an edit mode for removing
 * books. Construction inflates the layout, works out one card width from the screen width and
 * device type, and sets a two-column grid, or three columns on tablets. The adapter is only
 * created on the first setInfos call, and it captures onClickCb and onRemoveCb as they are at that
 * moment. addInfo, setEditMode and the cancel button all cast the adapter, so they need setInfos
 * to have run first.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.teltatro.R
import com.teltatro.databinding.HskTitleListBinding
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import app.lesson.LessonInfo
import kotlin.math.roundToInt

class HSKBookshelfView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
):FrameLayout(context,attributeSet) {
    private val binding: HskTitleListBinding

    var calculateWidht = 0f

    /**
     * Set on the first setInfos call so the adapter is built only once; later calls just replace
     * its data.
     */
    var isInit = false

    var onClickCb: ((LessonInfo) -> Unit)? = null

    var onRemoveCb: ((LessonInfo) -> Unit)? = null

    var subTitleClickCb :(() -> Unit)? =null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_hsk_bookshelf_view,this,true)

        binding.subTitle.setOnClickListener {
            subTitleClickCb?.invoke()
        }

        binding.title.setInfoRes(R.string.my_book_shelf)

        val spacingCount =getDp(30)

        val isTablet = DeviceUtils.isTablet(context)
        val screenWidth = context.screenSize().x

        // Worked example: take a 1080-wide phone where getDp(10) is 30 and getDp(30) is 90. Then
        // (1080 − 2·30 − 90) / 2 gives a card width of 465.
        calculateWidht = ((screenWidth- (if (isTablet) 3 else 2) * getDp(10)-spacingCount)*1f /(if(isTablet) 3f else 2f))


        binding.recyclerView.layoutManager = GridLayoutManager(context,if(isTablet) 3 else 2)

        binding.cancelBtn.setOnClickListener {
            setEditMode(false)
        }
    }


    /**
     * Both branches hide the cancel button. Only the empty branch also turns the adapter's delete
     * mode off and hides the subtitle.
     */
    private fun updateEmptyState(){
        if(binding.recyclerView.adapter?.itemCount==0){
            binding.noBookLayout.visible()
            setEditMode(false)
            binding.cancelBtn.gone()
            binding.subTitle.gone()
        }else{
            binding.noBookLayout.gone()
            binding.cancelBtn.gone()
            binding.subTitle.visible()
        }
    }

    fun setInfos(infos: List<LessonInfo>){
        if(!isInit){
            isInit=true
            binding.recyclerView.adapter = HskCategoryAdapter(
                initMargin = getDp(5),
                fixedWidth = calculateWidht.roundToInt(),
                using3p4 = false,
                isPopSerial = false,
                onClickCb =onClickCb,
                onRemoveCb=onRemoveCb
            )
        }
        (binding.recyclerView.adapter as HskCategoryAdapter).replaceData(infos)
        // Runs after every replacement, so an empty list always shows the placeholder and leaves
        // edit mode.
        updateEmptyState()
    }

    /**
     * 移除书本后，更新书架的空状态
     */
    fun addInfo(info:LessonInfo){
        (binding.recyclerView.adapter as HskCategoryAdapter).removeItem(info)

        // Unlike updateEmptyState, the non-empty branch leaves the subtitle and cancel button as
        // they are, so edit mode stays on while books remain.
        if(binding.recyclerView.adapter?.itemCount==0){
            binding.noBookLayout.visible()
            setEditMode(false)
            binding.cancelBtn.gone()
            binding.subTitle.gone()
        }else{
            binding.noBookLayout.gone()
        }
    }

    fun setEditMode(on:Boolean){
        // The subtitle and cancel button swap visibility, so exactly one of them shows for a given
        // mode.
        binding.subTitle.changVisible(!on)
        binding.cancelBtn.changVisible(on)
        (binding.recyclerView.adapter as HskCategoryAdapter).updateDeleteMode(on)
    }
}
