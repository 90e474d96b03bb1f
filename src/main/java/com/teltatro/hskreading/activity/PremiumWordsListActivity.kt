/*
 * Shows a user's saved premium words for one of two sources, either the immersive product or HSK
 * reading. The choice comes from an intent extra read in onCreate, which also sets the id used for
 * every view model call. onResume may first download replacement words and sentences, then asks
 * the view model for a sorted list. The view model's dataList and wannaDelete LiveData drive the
 * list, the counters and the delete button. Edit mode is a shared flag that the adapter, the
 * toolbar buttons and the delete-state observer all read, so it is switched only through
 * enterEditMode, exitEditMode and the delete button.
 */
package com.teltatro.hskreading.activity

import listeners.EditListener
import adapters.PremiumWordListAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.SelectableListBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.immerse.ImmerseResourceWordDetailActivity
import com.teltatro.immerse.utils.ImmerseLanguageUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.AppSettings
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.views.dialog.SortDialog
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.intoCheckBox
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import app.decoration.DividerDecoration
import app.evvilix.DownloadTask2
import app.prefs.SortTypeSettings
import app.course.ThemeResources

class PremiumWordsListActivity : MainActivity() {
    
    /**
     * Assigned in onCreate; any binding access before that throws because the property is
     * lateinit.
     */
    private lateinit var binding: SelectableListBinding

    companion object {
        // sort types
        const val SORT_OPTION_TWO = 2
        /**
         * Unused by this class; only options 0, 1, 2 and 4 appear in the sort lists.
         */
        const val SORT_OPTION_THREE = 3
        const val SORT_OPTION_FOUR = 4

        // premium types
        const val PREMIUM_TYPE_IMMERSE = 0
        /**
         * Chosen in onCreate when the "is_hsk_reading" extra is true; every other case falls back
         * to the immersive type.
         */
        const val PREMIUM_TYPE_HSK = 1
    }

    
    // common
    var premiumType = PREMIUM_TYPE_IMMERSE

    // ui
    var sortBy: Int = 0
    /**
     * True when every adapter row is selected; recomputed only by updateSelectAllState and read by
     * toggleSelectAll to pick clear or select-all.
     */
    var isSelectAll = false
    /**
     * Kept so onSortChanged and onDestroy can dismiss the most recently built dialog.
     */
    var sortDialog: SortDialog? = null
    /**
     * Gates onDeleteStateChanged: outside edit mode the delete button is always hidden, whatever
     * the selection holds.
     */
    var inEditMode: Boolean = false
    
    // sort and select
    lateinit var hskSortList: List<Pair<Int, String>>
    /**
     * Both lists are built in onCreate from string resources and passed whole to SortDialog; each
     * pair is a sort code and its label.
     */
    lateinit var immerseSortList: List<Pair<Int, String>>
    
    // assistence

    lateinit var mAudioAssistence: ResourceAudioController

    // scope
    val viewModel: PremiumResourceListViewModel by viewModels()
    /**
     * Created with the activity and attached to the RecyclerView in onCreate; its kpsDeleteState
     * map mirrors the view model's delete selection.
     */
    val adapter: PremiumWordListAdapter = PremiumWordListAdapter()
    /**
     * Initialised at construction from the application context; onCreate overwrites it with the
     * HSK database key when the HSK extra is set.
     */
    var specificId = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext())


    fun isImmerseMode(): Boolean {
        return premiumType == PREMIUM_TYPE_IMMERSE
    }
    
    fun updateSelectAllState(selectedCount: Int) {
        // For example, 5 rows with 5 selected gives true and 4 selected gives false; an empty list
        // with no selection also gives true.
        isSelectAll = selectedCount == adapter.itemCount
        binding.topicSelect.intoCheckBox(isSelectAll)
    }
    
    /**
     * Called from both the topic checkbox and the select-all button, so the two controls always
     * toggle the same state.
     */
    private fun toggleSelectAll() {
        if (isSelectAll) {
            adapter.kpsDeleteState.clear()
            viewModel.updateDeleteSelectionAll(emptyList(), false)
        } else {
            // Selecting all writes every id as true into the adapter's map and also hands the same
            // ids to the view model.
            val allKpIds = adapter.getAllKpIds()
            adapter.kpsDeleteState.clear()
            adapter.kpsDeleteState.putAll(allKpIds.associateWith { true })
            viewModel.updateDeleteSelectionAll(adapter.getAllKpIds(), true)
        }
        // A full refresh redraws every row's checkbox, since the selection changed for all rows at
        // once.
        adapter.notifyDataSetChanged()
    }
    
    private fun setupViews() {
        binding.header.apply {
            setBackAction { _ -> finish() }
            
            // When any of the three compact header settings is on, the title is left blank instead
            // of using the default text.
            val useNewLayout = AppSettings.isCompactHeader() || AppSettings.isMinimalHeader() || AppSettings.isPlainHeader()
            if (!useNewLayout) {
                setTitle(R.string.title_add_realm_words)
            }else {
                setTitle("")
            }
        }
        
        
        // Depends on premiumType, so onCreate must set the type before calling this method.
        binding.sortBtn.setContent(if (premiumType == PREMIUM_TYPE_IMMERSE) R.string.title_sort_words else R.string.panal_revision)
        binding.selectAllText.setText(R.string.title_words_select_all)
        binding.noWordsLayout.setTitle(R.string.title_empty_real_words)
    }
    
    /**
     * Receives each list emitted by the view model and applies it to the counters, the empty view
     * and the adapter.
     */
    private fun onDataListChanged(newList: List<PremiumWordListAdapter.PremiumWordItem>) {
        binding.progressBar.gone()
        binding.totalCount.text = String.format(getString(if (isImmerseMode()) R.string.title_total_count else R.string.title_total_count_story), newList.size)
        binding.noWordsLayout.changVisible(newList.isEmpty())
        // The subheader and header lose their shadow when the list is empty, so the empty view
        // shows flat; otherwise both get 4dp.
        binding.subHeader.elevation = if (newList.isEmpty()) 0f else 4.dp.toFloat()
        binding.header.elevation = if (newList.isEmpty()) 0f else 4.dp.toFloat()
        binding.totalCount.changVisible(newList.isNotEmpty())
        binding.sortBtn.changVisible(newList.isNotEmpty())
        binding.editBtn.changVisible(newList.isNotEmpty())
        
        // With no rows there is nothing to delete, so the delete button and its blur backdrop are
        // hidden even in edit mode.
        if (newList.isEmpty()) {
            binding.checkBtn.gone()
            binding.btnBlur.gone()
        }
        
        binding.goWalkman.changVisible(newList.isNotEmpty())
        // The exercise button label ends with the row count, for example 12 rows shows the label
        // followed by a bracketed 12.
        binding.goWalkman.setText(getString(R.string.start_exercise) + 
            PunctuationHelper.wrapWithStyledBrackets(newList.size.toString(), style = true))
        
        adapter.setItems(newList)
    }
    
    private fun onTopicSelectClicked(view: View) {
        toggleSelectAll()
    }
    
    private fun onSelectAllClicked(view: View) {
        toggleSelectAll()
    }
    
    private fun showSortDialog(view: View) {
        val nameRes = if (premiumType == PREMIUM_TYPE_IMMERSE) {
            R.string.title_sort_words
        } else {
            R.string.panal_revision
        }
        // The dialog gets the current sortBy so it can mark the active option; its callback routes
        // the choice to onSortChanged.
        val sortList = if (premiumType == PREMIUM_TYPE_IMMERSE) immerseSortList else hskSortList
        
        sortDialog = SortDialog.Builder(this).build(nameRes, sortList, sortBy) { selectedOption ->
            onSortChanged(selectedOption)
        }
        
        // Skips showing when the activity is finishing, since a dialog cannot be shown on a window
        // that is being torn down.
        if (!this.isFinishing) {
            sortDialog?.show()
        }
    }
    
    private fun onSortChanged(newSortBy: Number) {
        // The value is stored per source, so the immersive and HSK lists each remember their own
        // order across launches.
        sortBy = newSortBy.toInt()
        
        if (isImmerseMode()) {
            SortTypeSettings.INSTANCE.setImmerseWordSortType(sortBy)
        } else {
            SortTypeSettings.INSTANCE.setStoryWordSortType(sortBy)
        }
        
        viewModel.updateListBySortType(premiumType, specificId, sortBy)
        sortDialog?.dismiss()
    }
    
    /**
     * Observes wannaDelete and rebuilds the bottom action area from the current selection map.
     */
    private fun onDeleteStateChanged(selectedIds: Map<String, Boolean>) {
        if (inEditMode) {
            if (adapter.itemCount != 0) {
                binding.checkBtn.visible()
                binding.btnBlur.visible()
                binding.goWalkman.gone()
                
                if (selectedIds.isEmpty()) {
                    // An empty selection gives state 2 and a label without a count; a non-empty
                    // one gives state 1, blue colours and the count, e.g. 3 ids shows "(3)".
                    binding.checkBtn.updateState(2)
                    binding.checkBtn.setText(if (isImmerseMode()) R.string.title_delete_words_complete else R.string.delete)
                } else {
                    binding.checkBtn.updateState(1)
                    binding.checkBtn.setPrimaryColor(
                        this@PremiumWordsListActivity.requireColor(R.color.btn_text_blue),
                        this@PremiumWordsListActivity.requireColor(R.color.dp8_blue)
                    )
                    binding.checkBtn.setText("${getString(if (isImmerseMode()) R.string.title_delete_words_complete else R.string.delete)} (${selectedIds.size})")
                }
            } else {
                binding.checkBtn.gone()
                binding.btnBlur.gone()
            }
            updateSelectAllState(selectedIds.size)
        } else {
            binding.checkBtn.gone()
            binding.btnBlur.gone()
            // Leaving edit mode restores the exercise button, but only if there are rows to
            // practise.
            binding.goWalkman.changVisible(adapter.itemCount != 0)
        }
    }
    
    /**
     * Bound to the delete button: it leaves edit mode, deletes the selected items, then requests a
     * fresh sorted list so the removed rows disappear.
     */
    private fun onEditButtonClicked(view: View) {
        inEditMode = false
        binding.sortBtn.visible()
        binding.selectAllBtn.gone()
        binding.cancelBtn.gone()
        binding.editBtn.visible()
        // Deletion is requested before the reload so the list query runs after the selection has
        // been passed on.
        viewModel.deleteSelected(premiumType, specificId)
        viewModel.updateListBySortType(premiumType, specificId, sortBy)
        
        adapter.setEditMode(false)
        binding.checkBtn.gone()
        binding.btnBlur.gone()
    }
    
    private fun onActionButtonClicked(view: View) {
        viewModel.openWalkManPage(premiumType)
    }
    
    private fun setKpSelected(kpId: String, selected: Boolean) {
        viewModel.updateDeleteSelection(kpId, selected)
    }
    
    private fun onSpeakerClicked(ms: MediaSource, view: ImageView, speed: Float) {
        mAudioAssistence.playResourceWithSpeed(ms, view, speed)
    }
    
    /**
     * Type 0 opens the immersive word detail and 1 the HSK detail; any other type is ignored.
     */
    private fun onWordItemClicked(type: Int, uid: String) {
        when (type) {
            0 -> ImmerseResourceWordDetailActivity.launch(this, uid)
            1 -> HSKResourceWordDetailActivity.launch(this, uid)
        }
    }
    
    private fun enterEditMode(view: View) {
        // Edit mode is refused on an empty list, so the select and cancel buttons never appear
        // without rows.
        if (adapter.itemCount != 0) {
            inEditMode = true
            adapter.setEditMode(true)
            // Clears the view model's delete selection so a new edit session starts with nothing
            // selected.
            viewModel.clearDeleteCache()
            
            binding.sortBtn.gone()
            binding.editBtn.gone()
            binding.selectAllBtn.visible()
            binding.cancelBtn.visible()
        }
    }
    
    /**
     * Cancel leaves the list unchanged and only resets the pending selection through
     * resetDeleteCache; nothing is deleted.
     */
    private fun exitEditMode(view: View) {
        inEditMode = false
        adapter.setEditMode(false)
        viewModel.resetDeleteCache()
        
        binding.sortBtn.visible()
        binding.editBtn.visible()
        binding.selectAllBtn.gone()
        binding.cancelBtn.gone()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The layout and the RecyclerView wiring come first, because setupViews and the observers
        // below touch these views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hsk_word_list)
        mAudioAssistence = ResourceAudioController(this, ThemeResources(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerDecoration(160.dp))
        binding.backTopBtn.bindingRecycler(binding.recyclerView)
        // get value
        premiumType = if (intent.getBooleanExtra("is_hsk_reading", false)) {
            specificId = HskReadingUtils.getDBKey()
            PREMIUM_TYPE_HSK
        } else {
            specificId = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext())
            PREMIUM_TYPE_IMMERSE
        }
        // Falls back to sort code 0 when no preference has been stored for the chosen source.
        sortBy = if (isImmerseMode()) {
            SortTypeSettings.INSTANCE.getImmerseWordSortType(0)
        } else {
            SortTypeSettings.INSTANCE.getStoryWordSortType(0)
        }
        
        // setup views
        setupViews()
        
        // init lists
        hskSortList = listOf(
            1 to getString(R.string.title_sort_hsk_long_summary),
            SORT_OPTION_FOUR to getString(R.string.title_sort_hsk_long_summary),
            SORT_OPTION_TWO to getString(R.string.title_sort_hsk_short_summary),
            0 to getString(R.string.title_sort_hsk_repetition)
        )

        immerseSortList = listOf(
            1 to getString(R.string.title_sort_immerse_longSummary),
            SORT_OPTION_FOUR to getString(R.string.title_sort_immerse_longSummary),
            SORT_OPTION_TWO to getString(R.string.title_sort_immerse_shortSummary),
            0 to getString(R.string.title_sort_immerse_repetition)
        )

        binding.header.setBackIconDefault()

        viewModel.dataList.observe(this) { newList ->
            onDataListChanged(newList)
        }
        
        viewModel.wannaDelete.observe(this) { selectedIds ->
            onDeleteStateChanged(selectedIds)
        }
        
        binding.checkBtn.setOnClickListener { view ->
            onEditButtonClicked(view)
        }
        
        binding.goWalkman.setOnClickListener { view ->
            onActionButtonClicked(view)
        }
        
        // Each row's checkbox change is sent to the view model, which then feeds wannaDelete and
        // onDeleteStateChanged.
        adapter.mEditListener = object : EditListener {
            override fun onEditChanged(kpId: String, selected: Boolean) {
                setKpSelected(kpId, selected)
            }
        }
        
        adapter.speakercb = { ms, view, speed ->
            onSpeakerClicked(ms, view, speed.toFloat())
        }
        
        adapter.itemCb = { type, uid ->
            onWordItemClicked(type.toInt(), uid)
        }
        
        binding.editBtn.setOnClickListener { view ->
            enterEditMode(view)
        }
        
        binding.cancelBtn.setOnClickListener { view ->
            exitEditMode(view)
        }
        
        binding.topicSelect.setOnClickListener { view ->
            onTopicSelectClicked(view)
        }
        
        binding.selectAllBtn.setOnClickListener { view ->
            onSelectAllClicked(view)
        }
        
        binding.sortBtn.setOnClickListener { view ->
            showSortDialog(view)
        }
    }

    
    /**
     * Releases the audio player and closes any open sort dialog so neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAudioAssistence.releasePlayer()
        sortDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Playback is blocked while paused and unblocked in onResume, so audio does not play when
        // the screen is in the background.
        mAudioAssistence.blockPlayback()
    }


    override fun onResume() {
        super.onResume()

        mAudioAssistence.unblockPlayback()
        // Both id lists are fetched for the current source and id; a non-empty result means some
        // items may need fresh content downloaded.
        var replaceWordIds = viewModel.getEnabledKpIds(premiumType, specificId, true);
        var replaceStoryIds = viewModel.getRelatedSentenceIds(premiumType, specificId, true);

        // With nothing to download, or no network, the list is loaded at once from what is already
        // stored.
        if ((replaceWordIds.isEmpty() && replaceStoryIds.isEmpty())
                || !HttpRequest.isNetworkAvailable(this)) {
            viewModel.updateListBySortType(premiumType, specificId, sortBy)
            return
        }

        // Completion, cancel and error all end in the same reload, so the list appears even when
        // the download fails; progress and start are ignored.
        viewModel.downloadWordKpAndSentence(premiumType, specificId, replaceWordIds, replaceStoryIds, object: DownloadTask2.DownloadListener {
            override fun futureInPorgress(downloaded: Long, total: Long) {

            }

            override fun futureCancel() {
                // runOnUiThread keeps the reload on the main thread, whichever thread the download
                // listener calls back on.
                runOnUiThread {
                    viewModel.updateListBySortType(premiumType, specificId, sortBy)
                }
            }

            override fun futureStart() {

            }

            override fun futureComplete(url: String?) {
                runOnUiThread {
                    viewModel.updateListBySortType(premiumType, specificId, sortBy)
                }
            }

            override fun futureError(code: Int, message: String?) {
                runOnUiThread {
                    viewModel.updateListBySortType(premiumType, specificId, sortBy)
                }
            }

        })

    }
}
