/*
 * Runs the HSK reading search screen. The user types a query or taps a history entry, and a search
 * runs only when the cached lifetime-membership flag is set; otherwise a premium page opens.
 * onCreate binds the layout and calls init, which wires the search bar, history, result list and
 * keyboard helper. doSearch clears old results, logs the query and runs ReadingSearchTask on the
 * IO dispatcher. Each task callback switches back to Main to update the loading, empty and result
 * views.
 */
package com.teltatro.hskreading.activity

import adapters.SearchModeAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.SearchResultBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.utils.KeyboardUtils
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import com.zalsalix.network.tasks.ReadingSearchTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HSKSearchActivity : MainActivity() {

    /**
     * Used here only to record each submitted query under the "hsk_reading" log name.
     */
    private val searchHistoryRepo = UserRepository()

    private val resultAdapter = SearchModeAdapter()

    /**
     * Starts false and is set in onResume; once it is true, onResume stops rechecking it.
     */
    var hasAuth = false

    /**
     * Only the no-result view is hidden; the result page stays as it was until the search callback
     * toggles it.
     */
    private fun resetResultList() {
        binding.noResultLayout.gone()
        resultAdapter.replaceData(emptyList())
    }

    override fun onResume() {
        super.onResume()
        try {
            if (!hasAuth) {
                    hasAuth = AuthHelper.isLifetimeMember(this)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun doSearch() {
        KeyboardUtils.hideKeyboardForView(binding.searchBar.getSearchInput())

        // 更新UI
        resetResultList()

        if (hasAuth) {
            val key = binding.searchBar.getSearchInput().text.toString().trim()
            // 保存记录
            searchHistoryRepo.saveLog("hsk_reading", key)

            // The history is reloaded so it includes the new query, then hidden so results can
            // take its place.
            binding.searchHistory.reloadHistory()
            binding.searchHistory.gone()

            // 发起搜索
            binding.loadingLayout.visible()
            // The task runs off the main thread, and each callback posts back to Main before
            // touching views.
            launch(Dispatchers.IO) {
                val task = ReadingSearchTask(HskReadingUtils.DBKey, key)
                // The first callback handles results, and a null list counts as empty. Lesson
                // infos for every result are saved before the UI updates. With 3 results, the
                // result page shows, the empty view hides and the list scrolls to the top; with 0
                // results, only the empty view shows.
                task.excute({
                    val data = it ?: emptyList()
                    HSKReadingRepository().saveLessonInfos(infos = data.map { it.lesson })
                    launch(Dispatchers.Main) {
                        binding.loadingLayout.gone()

                        binding.noResultLayout.changVisible(data.isEmpty())
                        binding.resultPage.changVisible(!data.isEmpty())
                        if (!data.isEmpty()) {
                            binding.resultList.scrollToPosition(0)
                        }
                        resultAdapter.replaceData(data)
                    }
                }, {
                    launch(Dispatchers.Main) {
                        toast(R.string.msg_err_try_again_later)
                        binding.loadingLayout.gone()
                    }
                }, {
                    launch(Dispatchers.Main) {
                        toast(R.string.msg_err_try_again_later)
                        binding.loadingLayout.gone()
                    }
                })
            }
        } else {
            // Non-members get the premium page with source "reading" instead of a search.
            PremiumNavigator.openPremiumFrom("reading", true)
        }
    }

    private fun init() {
        val activity = this@HSKSearchActivity
        binding.searchBar.getSearchInput().setHint(R.string.msg_search_hint)
        binding.searchBar.setCancelAction(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish(2)
            }
        })
        binding.searchBar.getSearchInput().isClickable = false
        binding.searchBar.getSearchInput().setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Returns true for every action, so the editor event is consumed even when it is not a
            // search.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch()
                }
                return true
            }
        })
        binding.searchBar.getSearchInput().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // History shows only while the input is empty and it has entries. Emptying the
                // input also hides the results and empties the adapter.
                binding.searchHistory.changVisible(s.isEmpty() && binding.searchHistory.hasAnyItem)
                if (s.isNotEmpty()) {
                    binding.searchBar.setClearVisible(true)
                } else {
                    binding.searchBar.setClearVisible(false)
                    binding.resultPage.gone()
                    binding.noResultLayout.gone()
                    resultAdapter.replaceData(emptyList())
                }
            }
        })

        binding.searchBar.getSearchInput().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KeyboardUtils.showKeyboard(binding.searchBar.getSearchInput())
            }
        })

        binding.searchHistory.reloadHistory()
        // Tapping a history entry fills the bar and searches at once, going through the same
        // membership check.
        binding.searchHistory.setOnSearch { str ->
            binding.searchBar.setSearchText(str)
            doSearch()
        }

        hasKeyboardFunction()
        // Paired with KeyboardUtils.release in onDestroy.
        KeyboardUtils.init(this)

        binding.searchBar.setDeleteListener {
            KeyboardUtils.showKeyboard(binding.searchBar.getSearchInput())

        }

        resultAdapter.setClickCb {
            // Opens the reading screen at the clicked result's lesson and sub-index.
            HskReadingUtils.openReadingActivity(activity, it.lesson, null, it.subIndex)
        }
        binding.resultList.addItemDecoration(FirstItemSpacingDecoration(getDp(10)))
        binding.resultList.addItemDecoration(ItemSpacingDecoration(getDp(10)))
        binding.resultList.addItemDecoration(DividerDecoration(getDp(40)))
        binding.resultList.setAdapter(resultAdapter)

        // After 500 ms, the input takes focus and the keyboard opens.
        binding.searchBar.postDelayed({
            binding.searchBar.getSearchInput().requestFocus()
            KeyboardUtils.showKeyboard(binding.searchBar.getSearchInput())
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.release()
    }

    /**
     * Assigned in onCreate before init runs; reading it earlier throws.
     */
    private lateinit var binding: SearchResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before init, which reads the binding throughout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hsk_search)
        init()
    }
}
