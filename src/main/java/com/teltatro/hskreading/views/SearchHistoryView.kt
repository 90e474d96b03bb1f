/*
 * Lists recent "hsk_reading" search terms from UserRepository as wrapping chips in a flexbox list.
 * Tapping a term logs it again, passes it to onSearch and reloads up to 10 entries. The delete
 * button clears the log and reloads. reloadHistory also sets hasAnyItem and shows or hides this
 * whole view depending on whether any entries exist.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import adapters.TextListAdapter as SearchHistoryAdapter
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.HistoryBinding
import com.zalsalix.ext.changVisible

class SearchHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var onSearch: ((String) -> Unit)? = null

    fun setOnSearch(cb: ((String) -> Unit)?) {

        onSearch = cb

    }
    /**
     * Declared above init, so this initializer runs first and the reloadHistory call in init then
     * sets the real value.
     */
    var hasAnyItem = false
    /**
     * Must be declared before the init block, because Kotlin runs initializers in source order and
     * init uses the binding.
     */
    private val binding: HistoryBinding = DataBindingUtil.inflate<HistoryBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,R.layout.history,this,true)
    init{

        // 1. 配置 FlexboxLayoutManager
        binding.recyclerView.layoutManager = FlexboxLayoutManager(context)

        // 2. 添加标准的“Flexbox”分割线装饰器
        val horizontalDecoration = FlexboxItemDecoration(context)
        horizontalDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.flex_divider))
        binding.recyclerView.addItemDecoration(horizontalDecoration)

        val adapter = SearchHistoryAdapter()
        // The term is saved before the reload, so the refreshed list includes the term just
        // tapped.
        adapter.onClick = { his->
            UserRepository().saveLog("hsk_reading",his.content);
            onSearch?.invoke(his.content)
            adapter.replaceData(UserRepository().getLogs("hsk_reading",10))
        }

        binding.recyclerView.adapter = adapter

        // After the log is cleared, the reload finds an empty list and hides the view.
        binding.deleteButton.setOnClickListener { _->
            UserRepository().deleteLogs("hsk_reading");
            reloadHistory()
        }

        reloadHistory()
    }

    fun reloadHistory(){
        // At most 10 entries are loaded.
        val list = UserRepository().getLogs("hsk_reading", 10)
        // The cast depends on init having installed a SearchHistoryAdapter before this first runs.
        val adapter = binding.recyclerView.adapter as SearchHistoryAdapter
        adapter.replaceData(list)

        hasAnyItem = list.isNotEmpty()
        changVisible(list.isNotEmpty())
    }

}
